/*
 * RecyclerView holder with cached view lookups and chainable setters. findView looks each id up in
 * the item view once and reuses the result. The setters and loadImage all go through findView and
 * return the holder, so calls can be chained.
 */
package com.torbedor.iReader.ChatStory.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;

public class BaseRVHolder extends RecyclerView.ViewHolder {

	public Context mContext;
	/**
	 * Keyed by view id. An id that is not found in itemView is cached as null, and it is looked up
	 * again on the next call.
	 */
	public SparseArray<View> viewCache;

	public BaseRVHolder(Context context, View itemView) {
		super(itemView);
		this.mContext = context;
		viewCache = new SparseArray<>(6);
	}

	public static BaseRVHolder create(Context context, View itemView) {
		return new BaseRVHolder(context, itemView);
	}

	public BaseRVHolder setText(@IdRes int id, String text) {
		TextView tv = findView(id);
		tv.setText(text);
		return this;
	}

	public SparseArray<View> getViewCache() {
		return viewCache;
	}

	/**
	 * Unchecked cast: the caller's expected type must match the view with that id, otherwise a
	 * ClassCastException appears where the result is used.
	 */
	public <T extends View> T findView(@IdRes int id) {
		View view = viewCache.get(id);
		if (view == null) {
			view = itemView.findViewById(id);
			viewCache.put(id, view);
		}
		return (T) view;
	}

	public <T extends View> T getView(@IdRes int id) {
		return findView(id);
	}

	public BaseRVHolder setImageResource(@IdRes int id, @DrawableRes int drawableRes) {
		ImageView imageView = findView(id);
		imageView.setImageResource(drawableRes);
		return this;
	}

	public BaseRVHolder setImageBitmap(@IdRes int id, Bitmap bitmap) {
		ImageView iv = findView(id);
		iv.setImageBitmap(bitmap);
		return this;
	}

	/**
	 * The url is stored on the view as a tag keyed by the view id, and the response is applied
	 * only if that tag still equals the url. A holder rebound to another url therefore ignores a
	 * late image. Errors are ignored, and a null or recycled bitmap is skipped.
	 */
	public BaseRVHolder loadImage(@IdRes final int viewId, final String url) {
		findView(viewId).setTag(viewId, url);
		VolleyLoader.getInstance().get(url, null, new ImageListener() {
			@Override
			public void onErrorResponse(ErrorVolley error) {
			}

			@Override
			public void onResponse(ImageContainer response, boolean isImmediate) {
				ImageView imageView = findView(viewId);
				if (!TextUtils.equals(url, (String) imageView.getTag(viewId))) {
					return;
				}
				if (response.getBitmap() != null && !response.getBitmap().isRecycled()) {
					imageView.setImageBitmap(response.getBitmap());
				}
			}
		});
		return this;
	}
}
