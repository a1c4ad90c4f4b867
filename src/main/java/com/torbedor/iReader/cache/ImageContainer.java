package com.torbedor.iReader.cache;

import android.graphics.Bitmap;

/**
 * One caller's image request and its result. cacheKey and cachePath are the disk path the caller
 * gave, which callers compare to tell whether a response is still theirs.
 */
public class ImageContainer {

    public Bitmap bitmap;

    public ImageListener listener;

    public final String requestUrl;

    public final String cachePath;

    public final String cacheKey;

    /** The memory cache key (path and size) the loader files the request under. */
    public final String memCacheKey;

    public ImageContainer(Bitmap bitmap, String requestUrl, String cachePath, String memCacheKey,
            ImageListener listener) {
        this.bitmap = bitmap;
        this.requestUrl = requestUrl;
        this.cachePath = cachePath;
        this.cacheKey = cachePath;
        this.memCacheKey = memCacheKey;
        this.listener = listener;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    /** Drops the listener, so the pending result is not delivered to this caller. */
    public void cancelRequest() {
        listener = null;
    }
}
