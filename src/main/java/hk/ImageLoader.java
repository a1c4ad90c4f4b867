/*
 * Loads remote images into views along two paths. Every displayImage and load overload for a plain
 * ImageView ends in loadWithGlide, which loads through Glide with an optional placeholder.
 * displayBookCover and loadBackground use VolleyLoader's bitmap cache, keyed by a hash of the URL
 * from FileDownloadConfig. A cached, unrecycled bitmap shows at once; otherwise a request is made,
 * and its result shows only if the view's tag still holds the same URL.
 */
package hk;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowBookCoverImageView;
import com.torbedor.read.R;

public class ImageLoader {
    public static final String TAG = "ImageUtil";

    public static void displayImage(final ImageView v, String url, final int defaultRes) {
        displayImageInternal(v, url, defaultRes, true);
    }

    public static void displayBookCover(final ShadowBookCoverImageView v, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //给图片加缓存的TAG
        String key = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
        Bitmap cachedBitmap = VolleyLoader.getInstance().getCachedBitmap(key);
        // The tag is set even on a cache hit, so a late response for a URL this view showed
        // earlier finds a different tag and is dropped.
        v.setTag(R.id.store_volley_image_tag, url);
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            v.setBitmapNoAnim(cachedBitmap);
        } else {
            VolleyLoader.getInstance().get(url, key, new ImageListener() {
                // Load errors leave the cover unchanged.
                @Override
                public void onErrorResponse(ErrorVolley error) {

                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (BitmapCache.BitmapUtil.isNullOrRecycled(response.bitmap)) {
                        return;
                    }
                    // The response is dropped when the view has since taken another URL or has
                    // none.
                    if (null == v.getTag(R.id.store_volley_image_tag) || !v.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                        return;
                    }
                    APP.runOnUiThread(()-> {
                        v.setBitmap(response.getBitmap());
                    });
                }
            });
        }
    }


    /**
     * An empty url returns without touching v, so v keeps its current image. When enabled, the
     * placeholder is defaultRes if positive and img_store_default_custom otherwise;
     * displayImage(v, url) passes 0 and true, so it gets the generic placeholder.
     */
    public static void loadWithGlide(final ImageView v, String url, final int defaultRes, boolean isSetPlaceholder, String keyString) {
        if (TextUtils.isEmpty(url)) {
            return;
        }


        // With the application context, the request is not tied to an activity's lifecycle.
        com.bumptech.glide.RequestBuilder<Drawable> builder = com.bumptech.glide.Glide.with(APP.getAppContext()).load(url);

        if (isSetPlaceholder) {
            if (defaultRes > 0) {
                builder.placeholder(defaultRes);
            } else {
                builder.placeholder(R.drawable.img_store_default_custom);
            }
        }

        builder.into(v);
    }

    //控制占位图是否显示的
    public static void displayImage(final ImageView v, String url, boolean isSetPlaceholder) {
        // This passes 0 as defaultRes, so an enabled placeholder is always the generic one.
        displayImageInternal(v, url, 0, isSetPlaceholder);
    }

    public static void displayImage(final ImageView v, String url) {
        displayImage(v, url, 0);
    }

    public static void load(ImageView v, String url) {
        displayImage(v, url);
    }

    public static void load(ImageView v, String url, boolean isSetPlaceholder) {
        displayImage(v, url, isSetPlaceholder);
    }

    public static void load(ImageView v, String url, int defaultRes) {
        displayImage(v, url, defaultRes);
    }

    /** Loads url into v at the given size in pixels, with the store's default cover meanwhile. */
    public static void loadImage(ImageView v, String url, android.content.Context context, int width, int height) {
        if (v == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Unlike the other Glide paths, this one uses the caller's context and decodes at width by
        // height.
        com.bumptech.glide.Glide.with(context).load(url).override(width, height)
                .placeholder(R.drawable.store_item_book_default_cover).into(v);
    }

    public static void loadBackground(final View view, String url) {
        final int defaultRes = R.drawable.img_store_default_custom;
        // The default background shows first and stays when no cached bitmap exists or the request
        // fails or goes stale; url is not checked for empty here.
        view.setBackgroundResource(defaultRes);
        final String key = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
        Bitmap cachedBitmap = VolleyLoader.getInstance().getCachedBitmap(key);
        view.setTag(R.id.store_volley_image_tag, url);
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            view.setBackground(new BitmapDrawable(APP.getResources(), cachedBitmap));

        } else {
            view.setBackgroundResource(defaultRes);
            VolleyLoader.getInstance().get(url, key, new ImageListener() {

                @Override
                public void onErrorResponse(ErrorVolley error) {

                }

                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    if (BitmapCache.BitmapUtil.isNullOrRecycled(response.bitmap)) {
                        return;
                    }
                    // This is the same stale-response check as for covers, and here the background
                    // is set directly inside the callback.
                    if (null == view.getTag(R.id.store_volley_image_tag) || !view.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                        return;
                    }
                    view.setBackground(new BitmapDrawable(APP.getResources(), response.getBitmap()));
                }
            });
        }
    }


    public static void release() {


    }

    /**
     * Shared end point of the ImageView overloads, passing an empty keyString.
     */
    public static void displayImageInternal(final ImageView v, String url, final int defaultRes, boolean isSetPlaceholder) {
        loadWithGlide(v, url, defaultRes, isSetPlaceholder, "");
    }

}
