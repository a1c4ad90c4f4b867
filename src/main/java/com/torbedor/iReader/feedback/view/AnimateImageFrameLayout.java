/*
 * Draws a bitmap animating between a thumbnail window and a fit-center position that fills this
 * layout, over a black backdrop whose alpha follows the progress. setImage stores the window,
 * computes the center-cropped image rectangle inside it, and creates the animation; onMeasure
 * computes the fit-center rectangle. zoomIn and zoomOut restart the animation. dispatchDraw steps
 * it each frame, interpolates the clip and destination rectangles from interpolatedTime, and tells
 * the listener once an end point is reached. setImage must run before zoomIn, which uses the
 * animation it creates.
 */
package com.torbedor.iReader.feedback.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.animation.IreaderAnimation;

import BitmapCache.BitmapUtil;

public class AnimateImageFrameLayout extends FrameLayout {


    /** 放大时间 */
    public final long zoomInDuration = 400L;
    /** 缩放时间 */
    public final long zoomOutDuration = 200L;
    /**
     * Created by setImage; null before that.
     */
    public IreaderAnimation animation;
    /**
     * Set true once the current zoom reaches its end. From then on dispatchDraw paints only the
     * backdrop and children, and the listener is not called again.
     */
    public boolean animating = false;
    public Bitmap bitmap;
    public int imageWidth;
    public int imageHeight;
    public Paint paint;
    public Rect destRect = new Rect();
    /** 缩略图左位置 */
    public int thumbStartX;
    /** 缩略图顶位置 */
    public int thumbStartY;
    /** 缩略图宽 */
    public int thumbWidth;
    /** 缩略图高 */
    public int thumbHeight;
    /** 缩略图起始X坐标 */
    public int startX;
    /** 缩略图起始Y坐标 */
    public int startY;
    /** 缩略图宽 */
    public int viewWidth;
    /** 缩略图高 */
    public int viewHeight;

    /**
     * Fit-center rectangle of the image in the measured view, computed by onMeasure. This is where
     * the image sits at progress 1.
     */
    public int fitWidth;
    public int fitHeight;
    public int fitLeft;
    public int fitTop;
    /**
     * Progress from 0 (thumbnail) to 1 (fit-center). Zooming out runs it from 1 back to 0.
     */
    public float interpolatedTime;
    public Rect clipRect = new Rect();
    public boolean zoomingIn = true;
    public OnImageAnimateListener listener;

    public AnimateImageFrameLayout(@NonNull Context context) {
        super(context);
    }

    public AnimateImageFrameLayout(@NonNull Context context,
                                   @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimateImageFrameLayout(@NonNull Context context,
                                   @Nullable AttributeSet attrs,
                                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnImageAnimateListener(OnImageAnimateListener listener) {
        this.listener = listener;
    }

    public void setImage(Bitmap bitmap, int startX, int startY,
                       int viewWidth, int viewHeight) {
        paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.bitmap = bitmap;
        this.startX = startX;
        this.startY = startY;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        imageWidth = bitmap.getWidth();
        imageHeight = bitmap.getHeight();
        // Center-crop into the thumbnail window: the matching side equals the window and the other
        // side overflows equally at both ends. Example: a 100x100 window and a 200x400 image give
        // ratio 2 > 1, so the thumb is 100x200 with thumbStartY = startY - 50.
        if (imageHeight * 1.0F / imageWidth > this.viewHeight * 1.0F / this.viewWidth) {
            thumbWidth = this.viewWidth;
            thumbHeight = viewWidth * imageHeight / imageWidth;
            thumbStartX = startX;
            thumbStartY = startY - (thumbHeight - this.viewHeight) / 2;
        } else {
            thumbWidth = imageWidth * this.viewHeight / imageHeight;
            thumbHeight = this.viewHeight;
            thumbStartX = startX - (thumbWidth - this.viewWidth) / 2;
            thumbStartY = startY;
        }
        animation = new IreaderAnimation() {
            @Override
            public void applyTransformation(float
                                                       interpolatedTime) {
                // Zooming out reverses the progress, so the same 0-to-1 run of the animation moves
                // the image back to the thumbnail.
                if (zoomingIn) {
                    AnimateImageFrameLayout.this.interpolatedTime
                            = interpolatedTime;
                } else {
                    AnimateImageFrameLayout.this.interpolatedTime = 1 - interpolatedTime;
                }
                LOG.I("ZoomImage", "mInterpolatedTime Animate:" + AnimateImageFrameLayout.this.interpolatedTime);
            }

            @Override
            public void cancel() {
                super.cancel();
            }
        };
    }

    /**
     * Linear blend from startValue at progress 0 to endValue at 1. Example: lerp(0, 40) at 0.25
     * gives 30.
     */
    public final float lerp(float endValue, float startValue) {
        return (endValue - startValue) *
                interpolatedTime + startValue;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (BitmapUtil.isNullOrRecycled(bitmap)) {
            canvas.drawColor(Color.BLACK);
            super.dispatchDraw(canvas);
            return;
        }
        // The backdrop darkens with progress; for example, 0.5 gives alpha 127.
        int alpha = (int) (interpolatedTime * 255);
        canvas.drawColor(Color.argb(alpha, 0, 0, 0));
        if (animating) {
            super.dispatchDraw(canvas);
            return;
        }
        // interpolatedTime is written only by applyTransformation of the animation that is handed
        // this frame here.
        if (animation != null) {
            animation.onCallDraw(this);
        }
        LOG.I("ZoomImage", "mInterpolatedTime:" + interpolatedTime);
        // Exact float checks: an end point counts only when progress is exactly 1 or 0. Setting
        // animating makes the next draw return early above, so each listener call happens once per
        // zoom.
        if (zoomingIn && interpolatedTime == 1) {
            animating = true;
            if (listener != null) {
                listener.onZoomInFinished();
            }
        } else if (!zoomingIn && interpolatedTime == 0) {
            animating = true;
            if (listener != null) {
                listener.onZoomOutFinished();
            }
        }
        // The clip moves from the thumbnail window to the fit rectangle while the image moves from
        // its center-cropped size to that same rectangle. The cropped overflow therefore stays
        // hidden until both meet at progress 1.
        int clipRectLeft = (int) lerp(fitLeft, startX);
        int clipRectTop = (int) lerp(fitTop, startY);
        int clipRectRight = (int) lerp(fitWidth, viewWidth) + clipRectLeft;
        int clipRectBottom = (int) lerp(fitHeight, viewHeight) + clipRectTop;

        int destRectLeft = (int) lerp(fitLeft, thumbStartX);
        int destRectTop = (int) lerp(fitTop, thumbStartY);
        int destRectRight = (int) lerp(fitWidth, thumbWidth) + destRectLeft;
        int destRectBottom = (int) lerp(fitHeight, thumbHeight) + destRectTop;

        clipRect.set(clipRectLeft, clipRectTop, clipRectRight,
                     clipRectBottom);
        destRect.set(destRectLeft, destRectTop, destRectRight,
                     destRectBottom);
        // When the two rectangles match, as at progress 1, clipping is skipped.
        if (!clipRect.equals(destRect)) canvas.clipRect(clipRect);
        canvas.drawBitmap(bitmap, null, destRect, paint);
        super.dispatchDraw(canvas);
    }

    public void zoomOut() {
        // With no bitmap or animation there is nothing to play, so the zoom-out is reported
        // finished at once.
        if (BitmapUtil.isNullOrRecycled(bitmap) || animation == null) {
            if (listener != null) {
                listener.onZoomOutFinished();
            }
            return;
        }
        // Skipped only when a zoom-out has already finished. A call during a running zoom-out
        // restarts it from the full-size state.
        if (zoomingIn || !animating) {
            zoomingIn = false;
            animating = false;
            animation.reset();
            animation.setDuration(zoomOutDuration);
            animation.start();
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                        heightMeasureSpec);
        if (BitmapUtil.isNullOrRecycled(bitmap)) {
            return;
        }
        // Fit-center: when the view is relatively taller than the image, the width fills and the
        // image is centered vertically. Example: a 1080x1920 view and a 1000x500 image give 1.78 >
        // 0.5, so the fit is 1080x540 with fitTop 690.
        if (getMeasuredHeight() * 1.0F / getMeasuredWidth()
                > imageHeight * 1.0F / imageWidth) {
            fitWidth = getMeasuredWidth();
            fitHeight = fitWidth * imageHeight / imageWidth;
            fitLeft = 0;
            fitTop = (getMeasuredHeight() - fitHeight) / 2;
        } else {
            fitHeight = getMeasuredHeight();
            fitWidth = fitHeight * imageWidth / imageHeight;
            fitLeft = (getMeasuredWidth() - fitWidth) / 2;
            fitTop = 0;
        }
    }

    public void zoomIn() {
        if (BitmapUtil.isNullOrRecycled(bitmap)) {
            if (listener != null) {
                listener.onZoomInFinished();
                return;
            }
        }
        // Clearing animating lets dispatchDraw draw the bitmap again for the new run.
        zoomingIn = true;
        animating = false;
        animation.reset();
        animation.setDuration(zoomInDuration);
        animation.start();
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Each callback runs from dispatchDraw when a zoom reaches its end, or straight away from
     * zoomIn or zoomOut when there is nothing to animate.
     */
    public interface OnImageAnimateListener {
        void onZoomInFinished();

        void onZoomOutFinished();
    }
}
