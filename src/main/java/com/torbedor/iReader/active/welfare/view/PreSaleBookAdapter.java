/*
 * Feeds a load-more RecyclerView with pre-sale books: createItemViewHolder builds a
 * PreSaleItemView for each row, and bindItemViewHolder fills it with the book's text and cover.
 * The cover comes from the Volley cache when present and is requested otherwise, with the view's
 * tag used to drop covers that arrive after the row has been reused for another book. A tap opens
 * PreSaleBookDetailFragment through BookStoreFragmentManager with the activity and book ids.
 */
package com.torbedor.iReader.active.welfare.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.active.welfare.fragment.PreSaleBookDetailFragment;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.read.R;

import BitmapCache.BitmapUtil;

import bean.PreSaleBook;

import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;

public class PreSaleBookAdapter extends BaseRVLoadMoreAdapter<PreSaleBook> {

	public PreSaleBookAdapter(Activity activity) {
		super(activity);
	}

	@Override
	public void bindItemViewHolder(BaseRVHolder holder, int position) {

		final PreSaleBook book = items.get(position);

		final PreSaleItemView bookView = (PreSaleItemView)holder.itemView;
		bookView.setBookNameText(book.bookName);
		bookView.setBookDescriptionText(book.bookDescription);
		bookView.setAuthorNameText(book.bookAuthor);
		// The active-time line is the localized label followed directly by the book's time range,
		// with no separator added.
		bookView.setActiveTime(APP.getString((R.string.text_active_time)) + book.timeRange);
		bookView.resetCover();

		// The cache key is a download path derived from the picture URL, and the same path serves
		// both the cache lookup and the load request below.
		String imagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(book.picUrl);
		Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(imagePath);
		// The tag is set before any asynchronous load so that a late response can be checked
		// against the URL this view shows now.
		bookView.setTag(R.id.store_volley_image_tag, book.picUrl);
		if (bitmap != null)
			bookView.setCover(bitmap);
		else {
			bookView.resetCover();
			VolleyLoader.getInstance().get(book.picUrl, imagePath, new ImageListener() {

				// On error nothing is drawn, so the cover keeps its reset state.
				@Override
				public void onErrorResponse(ErrorVolley error) {
				}

				@Override
				public void onResponse(ImageContainer response, boolean isImmediate) {
					// A recycled view may by now show another book, so the cover is applied only
					// when the bitmap is usable and the tag still equals this response's URL.
					if (!BitmapUtil.isNullOrRecycled(response.bitmap) && bookView.getTag(R.id.store_volley_image_tag) != null
							&& bookView.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
						bookView.setCover(response.getBitmap());
					}
				}
			});
		}
		bookView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PreSaleBookDetailFragment fragment = new PreSaleBookDetailFragment();
				Bundle bundle = new Bundle();
				bundle.putString("id", String.valueOf(book.activityId));
				bundle.putString("book_id", String.valueOf(book.bookId));
				BookStoreFragmentManager.getInstance().addFragment(R.id.fragment_container, fragment, bundle);
			}
		});
	}

	@Override
	public BaseRVHolder createItemViewHolder(ViewGroup parent, int viewType) {
		PreSaleItemView itemView = new PreSaleItemView(getActivity());
		return BaseRVHolder.create(getActivity(), itemView);
	}

	@Override
	public PreSaleBook createFooterItem() {
		return new PreSaleBook();
	}


	@Override
	public int getItemType(int position) {
		// Every row has the same view type, so every holder is a PreSaleItemView.
		return 0;
	}
}
