package com.torbedor.iReader.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;

import java.io.File;

import imagecache.MemoryCache;
import mh.DiskBasedCache;
import mh.ImageLoader;

/**
 * The app's entry to image loading: bitmaps from resources, local files and URLs, held in a memory
 * cache, with downloads kept on disk at the path each caller gives. The work is done by
 * {@link ImageLoader}.
 */
public class VolleyLoader {

    public static final String DEFAULT_CACHE_NAME = "lru";

    /** Delay within which finished downloads are handed to their listeners together. */
    public static final long BATCH_DELAY_MS = 100;

    private static volatile VolleyLoader instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader imageLoader;

    private String skinName;

    public static VolleyLoader getInstance() {
        if (instance == null) {
            synchronized (VolleyLoader.class) {
                if (instance == null) {
                    instance = new VolleyLoader();
                }
            }
        }
        return instance;
    }

    public static ImageListener getImageListener(ImageView view, int defaultImageResId, int errorImageResId) {
        return ImageLoader.imageViewListener(view, defaultImageResId, errorImageResId);
    }

    /** Sets up the loader with its disk cache under dir/name, unless it is set up already. */
    public synchronized void initCache(String dir, String name) {
        if (imageLoader != null) {
            return;
        }
        File root = new File(dir, name);
        root.mkdirs();
        imageLoader = new ImageLoader(new DiskBasedCache(root), new MemoryCache(), BATCH_DELAY_MS);
        APP.getAppContext().registerComponentCallbacks(imageLoader);
    }

    public synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            initCache(PATH.getCacheDir(), DEFAULT_CACHE_NAME);
        }
        return imageLoader;
    }

    public ImageLoader getCache() {
        return getImageLoader();
    }

    /**
     * Requests the image at url, kept on disk at path (or, with none, under the url's name). The
     * listener is called at once and again with the bitmap or the error, on the main thread.
     */
    public ImageContainer get(String url, String path, ImageListener listener) {
        return get(url, path, listener, 0, 0);
    }

    public ImageContainer get(final String url, final String path, final ImageListener listener,
            final int maxWidth, final int maxHeight) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    get(url, path, listener, maxWidth, maxHeight);
                }
            });
            return null;
        }
        // Without a path (callers that only show the image) the download is kept under the url's name.
        String file = TextUtils.isEmpty(path) ? PATH.getCacheFilePath(url == null ? "" : url) : path;
        return getImageLoader().requestImageDefaultConfig(url, file, listener, maxWidth, maxHeight);
    }

    /** Like get, for a view that shows the image; the view is where the request comes from. */
    public ImageContainer loadImage(View view, String url, String path, ImageListener listener,
            int maxWidth, int maxHeight, int position) {
        return get(url, path, listener, maxWidth, maxHeight);
    }

    /** A drawable resource, cached by its id. */
    public Bitmap get(Context context, int resId) {
        return getImageLoader().loadResourceById(context, resId);
    }

    /** A drawable resource, cached under the given key. */
    public Bitmap get(String cacheKey, int resId) {
        return getImageLoader().loadResource(APP.getAppContext(), cacheKey, resId);
    }

    /** A bitmap from a local path, "/assets/..." or "/res/raw/...". */
    public Bitmap get(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return getImageLoader().loadBitmapFromPath(context, path);
    }

    public Bitmap get(Context context, String path, int width, int height) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return getImageLoader().loadBitmapSized(context, path, width, height);
    }

    /** A bitmap from a local file scaled to at most width x height (0: no limit). */
    public Bitmap get(String path, int width, int height) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return getImageLoader().loadLocalBitmap(path, width, height);
    }

    /** A plug-in's drawable resource, cached apart from the app's own under the plug-in's name. */
    public Bitmap loadBitmap(Context context, int resId, String pluginName) {
        return getImageLoader().loadResourceWithKey(context, resId, pluginName + "_" + resId);
    }

    public Bitmap getCachedBitmap(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return getImageLoader().getCachedBitmap(key);
    }

    public Bitmap getCachedBitmap(String key, int width, int height) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return getImageLoader().getCachedBitmapSized(key, width, height);
    }

    public boolean isCached(String key) {
        return getImageLoader().isBitmapCached(key);
    }

    public void addCache(String key, Bitmap bitmap) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        getImageLoader().setCache(key, bitmap);
    }

    /**
     * Resource bitmaps are drawn from the current skin, so a change of skin drops the cached ones.
     */
    public void setSkinName(String name) {
        if (TextUtils.equals(skinName, name)) {
            return;
        }
        boolean changed = skinName != null;
        skinName = name;
        if (changed && imageLoader != null && imageLoader.getMemoryCache() != null) {
            imageLoader.getMemoryCache().evictAll();
        }
    }
}
