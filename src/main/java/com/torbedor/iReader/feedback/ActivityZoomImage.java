/*
 * Shows one image full screen and animates it out of, and back into, the on-screen rectangle of
 * the view that launched it. The caller passes a local cache path, a URL, and the source view's
 * position and size as intent extras, and onCreate reads them before initViews, which depends on
 * them. initViews tries the in-memory cache and then the file at imagePath. With a usable bitmap
 * it animates from the source rectangle; otherwise loadOriginalImage fetches the image by URL and
 * shows it without the zoom-in. Taps on the image or its frame, and Back, start the collapse, and
 * the activity finishes only when the collapse animation reports completion.
 */
package com.torbedor.iReader.feedback;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.feedback.view.AnimateImageFrameLayout;
import com.torbedor.iReader.cartoon.view.ZoomImageView;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

import BitmapCache.BitmapUtil;

public class ActivityZoomImage extends Activity {
    /**
     * These are the intent extra keys; FeedbackInfoAdapter's click listener fills all six.
     */
    public static final String EXTRA_IMAGE_URL = "image_url";
    public static final String EXTRA_IMAGE_PATH = "image_path";
    public static final String EXTRA_VIEW_IMAGE_X = "view_image_x";
    public static final String EXTRA_VIEW_IMAGE_Y = "view_image_y";
    public static final String EXTRA_VIEW_WIDTH = "view_width";
    public static final String EXTRA_VIEW_HEIGHT = "view_height";

    public AnimateImageFrameLayout imageFrameLayout;
    public ZoomImageView zoomImageView;
    public MaterialProgressBar loadingProgress;

    /**
     * The local file path serves as the cache key and disk location, while imageUrl is the network
     * fallback.
     */
    public String imagePath;
    public String imageUrl;

    // View's coordinates on screen and its size.
    public int viewImageX;
    public int viewImageY;
    /**
     * Missing extras leave these at 0, and they are passed unchanged to the frame layout as the
     * start rectangle.
     */
    public int viewHeight;
    public int viewWidth;

    @Override
    public void finish() {
        super.finish();
        // Zero animation ids ask for no window transition, so only the frame layout's own zoom
        // animation is visible.
        Util.overridePendingTransition(this, 0, 0);
    }

    public final void hideZoomImage() {
        // The zoom view is hidden first so that only the frame layout's animated copy shrinks;
        // finish is called from onZoomOutFinished, not here.
        zoomImageView.setVisibility(View.GONE);
        imageFrameLayout.zoomOut();
    }

    public final void initViews() {
        imageFrameLayout = (AnimateImageFrameLayout) findViewById(R.id.zoom_image_root_layout);
        loadingProgress = (MaterialProgressBar) findViewById(R.id.loading_progress);
        zoomImageView = (ZoomImageView) findViewById(R.id.zoom_imageview);
        zoomImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideZoomImage();
            }
        });
        imageFrameLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideZoomImage();
            }
        });
        imageFrameLayout.setOnImageAnimateListener(new AnimateImageFrameLayout.OnImageAnimateListener() {
            @Override
            public void onZoomInFinished() {
                // The zoom view stays hidden until the image has zoomed in.
                zoomImageView.setVisibility(View.VISIBLE);
            }

            // Finishing only after the zoom-out ends lets the collapse play fully before the
            // activity closes.
            @Override
            public void onZoomOutFinished() {
                finish();
            }
        });
        // load image
        if (!TextUtils.isEmpty(imagePath)) {
            try {
                Bitmap cacheBitmap = VolleyLoader.getInstance().getCachedBitmap(imagePath);
                // On a cache miss the file is decoded only if it exists, so a missing file goes
                // straight to the network load.
                if (BitmapUtil.isNullOrRecycled(cacheBitmap) && FILE.isExist(imagePath)) {
                    cacheBitmap = VolleyLoader.getInstance().get(this, imagePath);
                }
                if (!BitmapUtil.isNullOrRecycled(cacheBitmap)) {
                    loadingProgress.setVisibility(View.GONE);
                    zoomImageView.setImageBitmap(cacheBitmap);
                    // The bitmap animates from the source view's rectangle; the zoom view becomes
                    // visible only in onZoomInFinished.
                    imageFrameLayout.setImage(cacheBitmap, viewImageX, viewImageY, viewWidth, viewHeight);
                    imageFrameLayout.zoomIn();
                    return;
                }
            } catch (Exception e) {
                LOG.E("ActivityZoomImage", e.getMessage());
            }
        }

        // This point is reached on an empty path, a missing or recycled bitmap, or an exception.
        loadOriginalImage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zoom_image_layout);
        readIntentExtras();
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideZoomImage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void loadOriginalImage() {
        // The image is fetched by URL and stored under imagePath; on error a toast is shown and
        // the activity closes.
        VolleyLoader.getInstance().get(imageUrl, imagePath, new ImageListener() {
            @Override
            public void onErrorResponse(ErrorVolley error) {
                APP.showToast(R.string.chapter_page_load_error);
                finish();
            }

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                // This path skips the zoom-in and shows the zoom view directly; a null bitmap
                // leaves the progress bar showing.
                if (response.bitmap != null) {
                    loadingProgress.setVisibility(View.GONE);
                    zoomImageView.setVisibility(View.VISIBLE);
                    zoomImageView.setImageBitmap(response.bitmap);
                }
            }

        });
    }

    /**
     * This must run before initViews, which reads every field set here.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        imageUrl = intent.getStringExtra(EXTRA_IMAGE_URL);
        viewImageX = intent.getIntExtra(EXTRA_VIEW_IMAGE_X, 0);
        viewImageY = intent.getIntExtra(EXTRA_VIEW_IMAGE_Y, 0);
        viewWidth = intent.getIntExtra(EXTRA_VIEW_WIDTH, 0);
        viewHeight = intent.getIntExtra(EXTRA_VIEW_HEIGHT, 0);
    }
}
