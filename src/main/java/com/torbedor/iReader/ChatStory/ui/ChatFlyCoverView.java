/*
 * Draws a bitmap that flies between an on-screen rectangle and a full-screen, aspect-preserving
 * crop. startFlyFromRect records the clip rectangle to start from (startRect), the rectangle the
 * bitmap is drawn in at the start (endRect) and the full-screen fit (fitRect), then runs
 * FlyAnimation. That animation's applyTransformation sets animationProgress and invalidates, and
 * dispatchDraw interpolates both the clip and the draw rectangle by that progress.
 * animationPending chooses the direction: forward from 0 to 1 after startFlyFromRect, and backward
 * from 1 to 0 once startFlyAnimation clears it, so the two must be called in that order.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;

import com.chaozh.iReader.ChatStory.R;
import com.torbedor.iReader.ChatStory.fragment.ChatStoryDetailFragment;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

public class ChatFlyCoverView extends View {
    ///////////////////////////////////////////////////////////////////////////
    // Member Fields
    ///////////////////////////////////////////////////////////////////////////
    public Paint paint;
    public Drawable shadeDrawable;
    public final long animationDuration = 400;

    public Bitmap bitmap;

    public boolean animationPending;
    public boolean visible;

    public FlyAnimation flyAnimation;

    /**
     * At 0 the bitmap is drawn in endRect, clipped to startRect; at 1 it is drawn in fitRect with
     * the clip grown to the whole screen.
     */
    public float animationProgress;

    public int screenWidth;

    /**
     * Includes the display cutout height, so the fitted image also spans the cutout area.
     */
    public int screenHeight;

    public RectF drawRect = new RectF();

    public RectF startRect = new RectF();

    public RectF fitRect = new RectF();

    public RectF endRect = new RectF();

    public RectF clipRect = new RectF();

    public float scale;

    public static final int DEFAULT_WIDTH_PX = Util.dipToPixel(APP.getAppContext(), 100);

    public static final int PADDING_PX = Util.dipToPixel2(APP.getAppContext(), 4);

    ///////////////////////////////////////////////////////////////////////////
    // Construction Methods
    ///////////////////////////////////////////////////////////////////////////
    public ChatFlyCoverView(Context context) {
        super(context);
        initResources();
    }

    private void initResources() {
        shadeDrawable = getContext().getResources().getDrawable(R.drawable.chat_story_shade_cover);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);

        screenWidth = DeviceInfor.DisplayWidth();
        screenHeight = DeviceInfor.DisplayHeight() + ChatStoryDetailFragment.getDisplayCutoutHeight();
    }

    public ChatFlyCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources();
    }

    public ChatFlyCoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Override Methods
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (!visible) {
            return;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            // Linear interpolation from startRect to the screen bounds; for example,
            // startRect.left 100 at progress 0.5 gives a clip left of 50.
            clipRect.left = startRect.left + (0 - startRect.left) * animationProgress;
            clipRect.top = startRect.top + (0 - startRect.top) * animationProgress;
            clipRect.right = startRect.right + (screenWidth - startRect.right) * animationProgress;
            clipRect.bottom = startRect.bottom + (screenHeight - startRect.bottom) * animationProgress;

            // The draw rectangle moves from endRect to fitRect by the same progress, so the bitmap
            // grows while the clip opens.
            drawRect.left = endRect.left + (fitRect.left - endRect.left) * animationProgress;
            drawRect.top = endRect.top + (fitRect.top - endRect.top) * animationProgress;
            drawRect.right = endRect.right + (fitRect.right - endRect.right) * animationProgress;
            drawRect.bottom = endRect.bottom + (fitRect.bottom - endRect.bottom) * animationProgress;

            LOG.I("ChatStoryFly", "clipRect left=" + clipRect.left + " top=" + clipRect.top + " right=" + clipRect.right + " bottom=" + clipRect.bottom);
            LOG.I("ChatStoryFly", "bitmapRect left=" + drawRect.left + " top=" + drawRect.top + " right=" + drawRect.right + " bottom=" + drawRect.bottom);

            canvas.clipRect(clipRect);
            // The shade takes the bitmap's rectangle and is drawn after it, so it lies on top and
            // is cut by the same clip.
            shadeDrawable.setBounds(new Rect((int) drawRect.left, (int) drawRect.top, (int) drawRect.right, (int) drawRect.bottom));

            canvas.drawBitmap(bitmap, null, drawRect, paint);
            shadeDrawable.draw(canvas);
        }

    }

    ///////////////////////////////////////////////////////////////////////////
    // Public Methods
    ///////////////////////////////////////////////////////////////////////////
    public boolean isCoverShown() {
        return visible;
    }

    /**
     * An originWidth of zero or less is replaced by DEFAULT_WIDTH_PX minus both paddings, while
     * originHeight is used as given. With a null or recycled bitmap, progress jumps to 1, no
     * animation runs and the listener is not called.
     */
    public void startFlyFromRect(Bitmap bitmap, int originX, int originY, float originWidth, float originHeight, int toX, int toY, float toWidth,
            float toHeight, Animation.AnimationListener listener) {
        animationPending = true;
        this.bitmap = bitmap;

        float w;
        if (originWidth <= 0) {
            w = DEFAULT_WIDTH_PX - PADDING_PX * 2;
        } else {
            w = originWidth;
        }

        visible = true;
        startRect.left = originX;
        startRect.top = originY;
        startRect.right = startRect.left + w;
        startRect.bottom = startRect.top + originHeight;
        endRect.left = toX;
        endRect.top = toY;
        endRect.right = endRect.left + toWidth;
        endRect.bottom = endRect.top + toHeight;
        fitBitmapRect(bitmap);

        if (bitmap == null || bitmap.isRecycled()) {
            animationProgress = 1;
            invalidate();
            return;
        }

        flyAnimation = new FlyAnimation();
        flyAnimation.setDuration(animationDuration);
        flyAnimation.setAnimationListener(listener);
        startAnimation(flyAnimation);
    }

    private void fitBitmapRect(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // 假设宽铺满屏幕
        float bitmapRatio = bitmap.getHeight() * 1.0f / bitmap.getWidth();
        // Scales so the screen is filled: the bitmap's relatively shorter side matches the screen,
        // and the other overflows evenly on both ends. For example, a 1080x2160 screen (ratio 2.0)
        // and a 600x1500 bitmap (ratio 2.5) give scale 1.8, height 2700, top -270 and bottom 2430.
        float screenRatio = screenHeight * 1.0f / screenWidth;
        if (bitmapRatio > screenRatio) {// 以宽铺满
            scale = screenWidth * 1.0f / bitmap.getWidth();
            fitRect.left = 0;
            fitRect.right = screenWidth;
            fitRect.top = (int) ((screenHeight - scale * bitmap.getHeight()) / 2);
            fitRect.bottom = screenHeight - fitRect.top;
        } else {// 以高铺满
            // For example, a 1000x1000 bitmap on that screen gives scale 2.16, width 2160, left
            // -540 and right 1620.
            scale = screenHeight * 1.0f / bitmap.getHeight();
            fitRect.top = 0;
            fitRect.bottom = screenHeight;
            fitRect.left = (int) ((screenWidth - scale * bitmap.getWidth()) / 2);
            fitRect.right = screenWidth - fitRect.left;
        }
    }

    /**
     * Shows the bitmap as a background stretched to the view and turns off the flying drawing;
     * showBitmap undoes both.
     */
    public void setBitmapNoAnimation(Bitmap bitmap) {
        this.bitmap = bitmap;
        visible = false;
        setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

    public void showBitmap(Bitmap bitmap) {
        visible = true;
        animationProgress = 1;
        this.bitmap = bitmap;
        fitBitmapRect(bitmap);
        setBackgroundDrawable(null);
        invalidate();
    }

    /**
     * Returns false unless an earlier startFlyFromRect left a pending flight with an animation
     * object and the view is still visible. Clearing animationPending before starting makes
     * FlyAnimation run backwards, from full screen to the start rectangles.
     */
    public boolean startFlyAnimation(Animation.AnimationListener listener) {
        if (!animationPending) {
            return false;
        }
        if (flyAnimation == null || !visible) {
            return false;
        }
        animationPending = false;

        flyAnimation = new FlyAnimation();
        clearAnimation();
        flyAnimation.setDuration(animationDuration);
        flyAnimation.setAnimationListener(listener);
        startAnimation(flyAnimation);
        return true;
    }

    public boolean isInProgress() {
        // A new view has progress 0, so this stays false until an animation produces a value
        // strictly between 0 and 1.
        return animationProgress != 0 && animationProgress != 1;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Inner Class
    ///////////////////////////////////////////////////////////////////////////
    public class FlyAnimation extends Animation {
        /**
         * The decelerate interpolator is set on each initialization; at half the duration it
         * yields 1 - 0.25 = 0.75 of the distance.
         */
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setInterpolator(new DecelerateInterpolator());
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // The flag is read on every frame, so the direction follows its current value.
            if (animationPending) {
                animationProgress = interpolatedTime;
            } else {
                animationProgress = 1 - interpolatedTime;
            }
            invalidate();
        }
    }
}
