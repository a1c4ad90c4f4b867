/*
 * Shows a full-screen popup with a pinch-zoomable image decoded from a resource stream that the
 * passed core object opens. showImage first decodes a preview sized to the source rectangle,
 * caches it and shows the popup, with the view set to start from the rectangle's center. When the
 * view reports it is shown, loadImage decodes the secondary path at screen size and swaps that
 * bitmap in. The download and share controls post messages carrying imagePath to the app's current
 * handler. The dismiss callback calls recycle, which closes the window and frees all three
 * bitmaps, and then nulls imageView, so isShowing turns false.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.iReader.ui.extension.view.PinchImageView;
import com.torbedor.read.R;

import java.io.IOException;
import java.io.InputStream;

import model.ShareItem;

import sharemenu.OnShareItemClickListener;

import BitmapCache.BitmapUtil;
import pm.StringUtil;

public class ImagePopupViewer {

    /**
     * Wraps frameLayout and fills the parent; it is shown by showImage and dismissed only inside
     * recycle.
     */
    public PopupWindow popupWindow = null;
    public PinchImageView imageView = null;
    public ViewGroup parentView = null;
    public Rect imageRect = null;
    public Activity activity = null;
    public FrameLayout frameLayout = null;
    public PinchImageView.onImageViewStateChangeListener stateListener = null;
    public boolean multiPoint = false;
    /**
     * Preview decoded by showImage at a sample size fitted to imageRect; recycle frees it.
     */
    public Bitmap bitmap = null;
    public Bitmap frameBackground = null;

    public ImageView downloadButton = null;
    public ImageView shareButton = null;
    public String imagePath = null;
    public RelativeLayout shareLayout = null;
    /**
     * Shared by both buttons, so a tap on either within 250 ms of the last accepted tap on either
     * is ignored.
     */
    public long lastClickTime = 0;
    /**
     * Screen-sized bitmap decoded by loadImage after the show animation; it replaces the preview
     * in the view.
     */
    public Bitmap scaledBitmap = null;
    public String secondaryPath = null;

    public boolean shareAble = false;

    /**
     * Posts the same messages as the two buttons, with no 250 ms throttle. removeMessages drops a
     * pending message of the same code first, so only the latest path stays queued.
     */
    public OnShareItemClickListener shareMenuListener = new OnShareItemClickListener() {

        @Override
        public void onItemClick(View view, ShareItem item) {
            // type 1 downloads the image, type 2 shares it
            int type = item.type;
            if (type == 1) {
                if (!StringUtil.isBlank(imagePath) && APP.getCurrHandler() != null) {
                    APP.getCurrHandler().removeMessages(10102);
                    Message message = APP.getCurrHandler().obtainMessage();
                    message.what = 10102;
                    message.obj = imagePath;
                    APP.getCurrHandler().sendMessage(message);
                }
            } else if (type == 2 && !StringUtil.isBlank(imagePath) && APP.getCurrHandler() != null) {
                APP.getCurrHandler().removeMessages(10101);
                Message message = APP.getCurrHandler().obtainMessage();
                message.what = 10101;
                message.obj = imagePath;
                APP.getCurrHandler().sendMessage(message);
            }
        }
    };

    /**
     * Inflates the layout once and wires both buttons; nothing is displayed until showImage calls
     * showAtLocation.
     */
    public ImagePopupViewer(Activity activity, ViewGroup parentView, Rect rect, PinchImageView.onImageViewStateChangeListener listener, boolean isShareAble) {

        this.activity = activity;
        this.parentView = parentView;
        this.imageRect = rect;
        this.stateListener = listener;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.frameLayout = (FrameLayout) inflater.inflate(R.layout.book_image_pop, null);
        this.imageView = (PinchImageView) frameLayout.findViewById(R.id.book_image);
        this.popupWindow = new BasePopupWindow(frameLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.shareLayout = (RelativeLayout) frameLayout.findViewById(R.id.llShare);
        this.downloadButton = (ImageView) frameLayout.findViewById(R.id.download);
        this.shareButton = (ImageView) frameLayout.findViewById(R.id.share);

        this.shareAble = isShareAble;
        if (shareAble) {
            this.downloadButton.setVisibility(View.VISIBLE);
            this.shareButton.setVisibility(View.VISIBLE);
        } else {
            this.downloadButton.setVisibility(View.GONE);
            this.shareButton.setVisibility(View.GONE);
        }

        // The share bar starts hidden and is toggled only by the view's onShareShow and
        // onShareHide callbacks.
        this.shareLayout.setVisibility(View.INVISIBLE);
        this.shareAble = isShareAble;

        this.downloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Accepts the tap only if more than 250 ms have passed, then records the time
                // before posting.
                if (System.currentTimeMillis() - lastClickTime > 250) {
                    lastClickTime = System.currentTimeMillis();
                    if (!StringUtil.isBlank(imagePath) && APP.getCurrHandler() != null) {
                        APP.getCurrHandler().removeMessages(10102);
                        Message message = APP.getCurrHandler().obtainMessage();
                        message.what = 10102;
                        message.obj = imagePath;
                        APP.getCurrHandler().sendMessage(message);
                    }
                }
            }
        });

        this.shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (System.currentTimeMillis() - lastClickTime > 250) {
                    lastClickTime = System.currentTimeMillis();
                    if (!StringUtil.isBlank(imagePath) && APP.getCurrHandler() != null) {
                        APP.getCurrHandler().removeMessages(10101);
                        Message message = APP.getCurrHandler().obtainMessage();
                        message.what = 10101;
                        message.obj = imagePath;
                        APP.getCurrHandler().sendMessage(message);
                    }
                }
            }
        });
    }

    public void setMultiPoint(boolean isMutilPoint) {
        this.multiPoint = isMutilPoint;
    }

    /**
     * Tries sample sizes from 1 up to the screen-fitted size and keeps the first that decodes. An
     * exception or OutOfMemoryError at one size moves on to the next size. A failure leaves the
     * preview in place.
     */
    public final void loadImage(core jniMain, String largePath) {
        imageView.setIsFirstFix(false);

        InputStream inputStream = null;

        try {
            inputStream = jniMain.createResStream(largePath);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();

        // The bounds pass only fills outWidth and outHeight and allocates no pixels, so the stream
        // has to be reset before a real decode.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeStream(inputStream, null, options);

        // Zero or negative bounds mean the stream could not be read as an image, so the stream is
        // closed and nothing changes.
        if (options.outWidth < 1 || options.outHeight < 1) {
            FILE.close(inputStream);
            return;
        }

        // The screen size is the target, so sampleNum is the largest reduction tried; for a
        // 4000x3000 image on a 1080x1920 screen it is 3.
        final int width = APP.getAppContext().getResources().getDisplayMetrics().widthPixels;
        final int height = APP.getAppContext().getResources().getDisplayMetrics().heightPixels;
        final int sampleNum = calculateInSampleSize(options, width, height);

        options.inSampleSize = 1;

        LOG.I("jordanTest", "-----:" + options.inSampleSize);

        options.inJustDecodeBounds = false;

        String key = buildCachePath(largePath, options.inSampleSize);

        // Lookup uses the key for sample size 1; the loop below runs only on a cache miss or a
        // recycled entry.
        scaledBitmap = VolleyLoader.getInstance().get(key, 0, 0);

        // retry with growing sample sizes until a bitmap could be decoded
        for (int i = 1; BitmapUtil.isNullOrRecycled(scaledBitmap) && i <= sampleNum; i++) {
            try {
                options.inSampleSize = i;
                // Each attempt rewinds, because the bounds pass or the failed attempt has consumed
                // the stream.
                inputStream.reset();
                scaledBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            } catch (Exception e) {
            } catch (OutOfMemoryError error) {
            }
        }

        FILE.close(inputStream);

        // The bitmap is cached under the sample size that succeeded, for example path_2 after
        // sizes 1 and 2.
        if (!BitmapUtil.isNullOrRecycled(scaledBitmap)) {
            VolleyLoader.getInstance().addCache(buildCachePath(largePath, options.inSampleSize), scaledBitmap);
        }

        if (scaledBitmap == null || scaledBitmap.isRecycled()) {
            return;
        }

        this.imageView.setImageBitmap(scaledBitmap);
    }

    /**
     * Returns without showing anything if the path is empty, the stream cannot be opened, the
     * bounds are unreadable or no bitmap results. Otherwise it stores the paths and mode used
     * later by the show and dismiss callbacks.
     */
    public void showImage(final core jniMain, final String largePath, String largePathSecondary,
            boolean isMutilPoint, boolean isFormOut) {
        if (TextUtils.isEmpty(largePath))
            return;

        this.imageView.setIsFirstFix(true);
        this.imagePath = largePath;
        this.secondaryPath = largePathSecondary;
        this.multiPoint = isMutilPoint;
        InputStream inputStream = null;

        try {
            inputStream = jniMain.createResStream(largePath);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);

        if (options.outWidth < 1 || options.outHeight < 1) {
            FILE.close(inputStream);
            return;
        }

        // Fits the preview to the on-page rectangle: a 1600x1200 image in a 400x300 rect gets size
        // 4, which decodes to 400x300.
        options.inSampleSize = calculateInSampleSize(options, imageRect.width(), imageRect.height());

        LOG.I("jordanTest", "options.inSampleSize:" + options.inSampleSize);

        options.inJustDecodeBounds = false;

        // Rewinds after the bounds pass so that the decode below starts from the first byte.
        if (inputStream != null) {
            try {
                inputStream.reset();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String key = buildCachePath(largePath, options.inSampleSize);

        bitmap = VolleyLoader.getInstance().get(key, 0, 0);

        if (BitmapUtil.isNullOrRecycled(bitmap)) {
            bitmap = BitmapUtil.decodeStreamBitmap(inputStream, options);
        }
        FILE.close(inputStream);
        // Stores under the same key used for lookup, so a later showImage of this path and rect
        // size reuses it.
        VolleyLoader.getInstance().addCache(key, bitmap);

        if (bitmap == null) {
            return;
        }

        // Loaded from a drawable resource and passed to the view as its frame background; recycle
        // frees it along with the image bitmaps.
        frameBackground = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.image_frame_bg);

        imageView.setImageViewRect(imageRect);
        imageView.setImageViewBgNinePath(frameBackground);
        // The view starts from the center of the source rectangle, and in multi-point mode the
        // show animation is turned off.
        imageView.setStartingPosition(imageRect.centerX(), imageRect.centerY());
        imageView.setisNeedAnimationOnShow(!isMutilPoint);
        // Makes the bitmap's width match the rectangle's width at first: a 200-pixel-wide bitmap
        // in a 400-wide rect starts at scale 2.0.
        imageView.setInitalScale((float) imageRect.width() / (float) bitmap.getWidth());
        imageView.setImageBitmap(bitmap);

        imageView.setonImageViewStateChangeListener(new PinchImageView.onImageViewStateChangeListener() {

            @Override
            public void onImageViewShow() {
                // Upgrades to the screen-sized decode only after the view has finished showing the
                // preview.
                loadImage(jniMain, secondaryPath);
            }

            @Override
            public void onImageViewDismiss() {
                // The caller is told first, while imageView is still set, and then the bitmaps are
                // freed.
                if (stateListener != null)
                    stateListener.onImageViewDismiss();
                recycle();
                imageView = null;

                multiPoint = false;
            }

            @Override
            public void onShareHide() {
                shareLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onShareShow() {
                shareLayout.setVisibility(View.VISIBLE);
            }
        });

        // No gravity at offset 0,0 places the full-size popup over the whole parent.
        popupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
    }

    public boolean isMultiPoint() {
        return this.multiPoint;
    }

    public boolean isShowing() {
        // Becomes false once the dismiss callback has nulled imageView.
        return (imageView != null && imageView.isShown());
    }

    public final void recycle() {
        // Bitmaps are freed only while the window is still showing; if it is already closed,
        // nothing here runs.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();

            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }

            if (frameBackground != null && !frameBackground.isRecycled()) {
                frameBackground.recycle();
                frameBackground = null;
            }

            if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
                scaledBitmap = null;
            }

            // A collection hint after freeing the bitmap memory.
            System.gc();
        }
    }

    /**
     * Returns true to consume the key. Menu and Back close a showing popup. Search and both volume
     * keys are swallowed while it shows. Every other key, or any key while hidden, returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU: {
                if (isShowing()) {
                    dismiss();
                    return true;
                }
            }
                break;
            case KeyEvent.KEYCODE_BACK:
                if (isShowing()) {
                    dismiss();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_SEARCH:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                if (isShowing()) {
                    return true;
                }
                break;
            }
            default: {
                break;
            }
        }

        return false;
    }

    public final String buildCachePath(String origin, int inSampleSize) {
        // Example: ("pics/a.png", 4) gives "pics/a.png_4"; an empty or null path gives "".
        return TextUtils.isEmpty(origin) ? "" : origin + "_" + inSampleSize;
    }

    /**
     * Starts from the ratio on the shorter side of the source, then raises the size until the
     * sampled pixel count fits the requested area. Example: 4000x3000 to 1080x1920 gives
     * round(3000/1920)=2, then 12,000,000/4 exceeds 2,073,600 while /9 does not, so the result is
     * 3.
     */
    public final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // A zero target dimension means there is nothing to fit, so no reduction is made.
        if (reqHeight == 0 || reqWidth == 0) {
            return inSampleSize;
        }

        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }

            final float totalPixels = width * height;
            final float totalReqPixelsCap = reqWidth * reqHeight;

            // The result is always at least 1, because it starts at 1 and only grows.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }

        return inSampleSize;
    }

    public void dismiss() {
        // Only asks the view to close; the cleanup in recycle runs when the view calls
        // onImageViewDismiss.
        if (imageView != null && imageView.isShown()) {
            imageView.dismiss();
        }
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Hands the raw event to the zoom view so its own pinch and drag handling applies.
        return imageView.onTouchEvent(event);
    }
}
