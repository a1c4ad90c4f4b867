/*
 * A ViewHolder that caches child views by id so repeated lookups skip findViewById. Its setters
 * return the holder so calls can be chained. loadImage tags the target view with the requested url
 * and drops any response whose url no longer matches, so a recycled holder does not show an older
 * image. The static factories all build the same holder; the ones taking layout params also set
 * them on the view.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;

public class BaseRVHolder extends RecyclerView.ViewHolder {

    public Context context;
    /**
     * Maps view id to child view. A missing id is looked up again on every call, because a stored
     * null reads the same as no entry.
     */
    public SparseArray<View> viewCache;

    public BaseRVHolder(Context c, View itemView) {
        super(itemView);
        context = c;
        // Starts with room for 6 cached views; SparseArray grows as needed.
        viewCache = new SparseArray<>(6);
    }

    public static BaseRVHolder createWithParams(Context ctx, View view, RecyclerView.LayoutParams lp) {
        if (view != null) {
            view.setLayoutParams(lp);
        }
        return new BaseRVHolder(ctx, view);
    }

    public static BaseRVHolder create(Context ctx, View view) {
        return new BaseRVHolder(ctx, view);
    }

    public static BaseRVHolder createViewHolder(Context ctx, View view) {
        return create(ctx, view);
    }

    public static BaseRVHolder getRecyclerHolder(Context ctx, View view) {
        return create(ctx, view);
    }

    public static BaseRVHolder getRecyclerHolder(Context ctx, View view, RecyclerView.LayoutParams lp) {
        return createWithParams(ctx, view, lp);
    }

    /**
     * Only setText skips a missing view; the image setters assume the view exists.
     */
    public BaseRVHolder setText(int viewId, String text) {
        TextView view = findView(viewId);
        if (view != null) {
            view.setText(text);
        }
        return this;
    }

    public BaseRVHolder loadImage(final int viewId, final String url) {
        // The tag is keyed by viewId, which must be a resource id for View.setTag(int, Object). It
        // holds the latest url, so a holder rebound to another url ignores the earlier response.
        findView(viewId).setTag(viewId, url);
        VolleyLoader.getInstance().get(url, null, new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                ImageView view = findView(viewId);
                if (!TextUtils.equals(url, (String) view.getTag(viewId))) {
                    return;
                }
                // A missing or recycled bitmap leaves the current image in place.
                if (response.getBitmap() == null || response.getBitmap().isRecycled()) {
                    return;
                }
                view.setImageBitmap(response.getBitmap());
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
            }
        });
        return this;
    }

    public SparseArray<View> getViewCache() {
        return viewCache;
    }

    public BaseRVHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = findView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    public BaseRVHolder setImageResource(int viewId, int redId) {
        ImageView view = findView(viewId);
        view.setImageResource(redId);
        return this;
    }

    public <T extends View> T getView(int viewId) {
        return findView(viewId);
    }

    /**
     * The cast is unchecked, so a caller assigning to the wrong view type gets a
     * ClassCastException at its own assignment.
     */
    public <T extends View> T findView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }
}
