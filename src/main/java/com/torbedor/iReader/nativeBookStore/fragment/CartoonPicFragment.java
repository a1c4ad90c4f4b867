/*
 * Shows a zoomable full-size cartoon image preview for a book detail page. Each time the fragment
 * resumes, it shows the full image at once if it is already in the bitmap cache. Otherwise it
 * shows the cached thumbnail, if any, while VolleyLoader fetches the full image. Taps on the image
 * and the back key are forwarded to the owning BookDetailFragment so that it can close the
 * preview.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.cartoon.view.ZoomImageView;
import com.torbedor.read.R;

import BitmapCache.BitmapUtil;

public class CartoonPicFragment extends CommonFragmentBase {
	public View loadingProgress;
	public ZoomImageView zoomImageView;
	public String smallUrl;
	public String normalUrl;
	public BookDetailFragment detailFragment;

	public CartoonPicFragment() {
	}

	/**
	 * detailFragment is only set through this constructor. The click listener and handleBackKey
	 * both call into it.
	 */
	public CartoonPicFragment(BookDetailFragment detailFragment) {
		this.detailFragment = detailFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = View.inflate(getContext(), R.layout.book_detail_cartoon_fragment, null);
		loadingProgress = view.findViewById(R.id.loading_progress);
		zoomImageView = (ZoomImageView) view.findViewById(R.id.zoom_imageview);
		zoomImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the image's current display rectangle so the detail fragment can animate
				// or position the preview as it closes.
				detailFragment.closePreview(zoomImageView.getDisplayRect());
			}
		});
		smallUrl = getArguments().getString("smallUrl");
		normalUrl = getArguments().getString("normalUrl");
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		loadingProgress.setVisibility(View.VISIBLE);
		// The cache key is derived from the URL. The same key is passed to the loader below, so
		// the lookup and the later fetch refer to the same entry.
		String normalKey = FileDownloadConfig.getDownloadFullIconPathHashCode(normalUrl);
		Bitmap normalBitmap = VolleyLoader.getInstance().getCachedBitmap(normalKey);
		// A recycled bitmap is treated the same as a missing one, because drawing it would fail.
		if (normalBitmap != null && !normalBitmap.isRecycled()) {
			zoomImageView.setVisibility(View.VISIBLE);
			zoomImageView.setImageBitmap(normalBitmap);
			loadingProgress.setVisibility(View.GONE);
			return;
		}
		// show the cached thumbnail while the full image is loading
		String smallKey = FileDownloadConfig.getDownloadFullIconPathHashCode(smallUrl);
		Bitmap smallBitmap = VolleyLoader.getInstance().getCachedBitmap(smallKey);
		if (smallBitmap != null && !smallBitmap.isRecycled()) {
			zoomImageView.setImageBitmap(smallBitmap);
			zoomImageView.setVisibility(View.VISIBLE);
		}
		VolleyLoader.getInstance().get(normalUrl, normalKey, new ImageListener() {
			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				// The callback can fire without a bitmap. In that case the progress indicator
				// stays visible until a later response or an error arrives.
				if (!BitmapUtil.isNullOrRecycled(response.bitmap)) {
					zoomImageView.setVisibility(View.VISIBLE);
					zoomImageView.setImageBitmap(response.getBitmap());
					loadingProgress.setVisibility(View.GONE);
				}
			}

			@Override
			public void onErrorResponse(ErrorVolley error) {
				// On error only the indicator is hidden, so any thumbnail already shown stays on
				// screen.
				loadingProgress.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public boolean handleBackKey(int keyCode, KeyEvent event) {
		// The back key is routed to the detail fragment so that it can close the preview. Other
		// keys go to the base handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return detailFragment.handleBackKey(keyCode, event);
		}
		return super.handleBackKey(keyCode, event);
	}
}
