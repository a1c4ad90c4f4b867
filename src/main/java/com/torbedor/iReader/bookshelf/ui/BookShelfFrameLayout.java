/*
 * Draws an animated dimming layer and a growing or shrinking light circle over the shelf, and
 * draws its children only when fully open. animateShadow records the direction and the circle's
 * start. Opening sets progress to -1 and invalidates, so the next dispatchDraw resets it to 0 and
 * starts ShadowAnimation. applyTransformation then moves animProgress between 0 and 1 and redraws
 * on each frame. Geometry defaults are filled in lazily on the first draw from the view size and
 * the shared cover size, and a touch down anywhere is consumed and reported to the listener.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;

import listener.IClickShadowAreaListener;

public class BookShelfFrameLayout extends FrameLayout {

    /**
     * Set on the animation in initialize, so it applies each time the animation starts.
     */
    public static final int ANIMATION_DURATION_MS = 250;
    public int centerX;
    public int centerY;
    public float maxRadius;
    /**
     * -1 marks an opening animation waiting for the next draw; 0 and 1 are the rest states, and
     * values between them mean mid-animation.
     */
    public float animProgress = 0.0f;
    public Rect topAreaRect;
    public Paint shadowPaint;
    public int circleHalfWidth;
    public int circleHalfHeight;
    public int originX;
    public int originY;

    public String tag;

    public boolean isStarting;
    public ShadowAnimation shadowAnimation = new ShadowAnimation();

    public IClickShadowAreaListener
            clickShadowAreaListener;

    public BookShelfFrameLayout(Context context) {
        super(context);
        init();
    }


    public BookShelfFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookShelfFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        // The top band spans the display width and is HomeBookShelfFragment.z1 pixels high, the
        // same height below which the circle's clip starts.
        topAreaRect = new Rect(0, 0, DeviceInfor.DisplayWidth(), HomeBookShelfFragment.z1);
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
    }

    public void resetTopAreaRect() {
        if (topAreaRect == null) {
            topAreaRect = new Rect(0, 0, DeviceInfor.DisplayWidth(), HomeBookShelfFragment.z1);
        } else {
            topAreaRect.set(0, 0, DeviceInfor.DisplayWidth(), HomeBookShelfFragment.z1);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (isStarting) {
            if (animProgress == -1) {
                animProgress = 0;
                startAnimation(shadowAnimation);
            }
        }

        // Zero means unset, so these defaults are computed once from the current size and cover
        // size and then kept; a real coordinate of 0 is also treated as unset.
        if (originX == 0) {
            originX = getWidth() / 2;
        }
        if (originY == 0) {
            originY = getHeight() / 2;
        }
        if (circleHalfWidth == 0) {
            circleHalfWidth = BookImageView.coverWidth / 2;
        }
        if (circleHalfHeight == 0) {
            circleHalfHeight = BookImageView.coverHeight / 2;
        }
        if (centerX == 0) {
            centerX = originX - circleHalfWidth;
        }
        if (centerY == 0) {
            centerY = originY - circleHalfHeight;
        }

        float h = getHeight() / 2.0f;
        if (maxRadius == 0f) {
            // Half the diagonal when originX is half the width: a 1080 by 1920 view gives the
            // square root of 540 squared plus 960 squared, about 1101.
            maxRadius = (float) Math.sqrt(originX * originX + h * h);
        }

        // 画阴影
        shadowPaint.setColor(Color.argb((int) (animProgress * 100), 0, 0, 0));

        // The alpha is animProgress times 100, so the dim layer rises from 0 to 100 out of 255; at
        // 0.5 it is 50.
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadowPaint);

        // save and restore bracket the clip so it affects only the circle.
        canvas.save();
        // 画圆
        shadowPaint.setColor(0xFFFCFCFC);

        // 剪切画布
        canvas.clipRect(0, HomeBookShelfFragment.z1, getWidth(), getHeight());

        // The circle starts centered on the cover box whose top-left corner is (centerX, centerY)
        // and moves linearly toward originX and z1 plus half the view height. At progress 0.5 it
        // sits halfway there with half of maxRadius.
        float x = centerX + circleHalfWidth + (originX - (centerX + circleHalfWidth)) * animProgress;
        float y = centerY + circleHalfHeight + (HomeBookShelfFragment.z1 + h - (centerY + circleHalfHeight)) * animProgress;
        float r = maxRadius * animProgress;

        canvas.drawCircle(x, y, r, shadowPaint);
        canvas.restore();

        // Children are drawn only at exactly 1, so during either animation only the shadow and
        // circle show.
        if (animProgress == 1) {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public void startAnimation(Animation animation) {
        // Ignored mid-animation, so a second call cannot restart it; dispatchDraw sets progress to
        // 0 before calling, so the first start passes.
        if (animProgress == -1 || animProgress == 0 || animProgress == 1) {
            super.startAnimation(animation);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (clickShadowAreaListener != null) {
                    clickShadowAreaListener.onClickShadowArea(this);
                }
                // Returning true on down keeps the rest of the gesture's events for this view.
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void animateShadow(boolean isStart, int circleCenterX, int circleCenterY, Animation.AnimationListener listener) {
        isStarting = isStart;
        // Non-positive values keep the previous center, or the default computed on the first draw.
        if (circleCenterX > 0) {
            centerX = circleCenterX;
        }
        if (circleCenterY > 0) {
            centerY = circleCenterY;
        }

        shadowAnimation.setAnimationListener(listener);
        if (isStarting) {
            animProgress = -1;
            invalidate();
        } else {
            // Closing starts at once, and applyTransformation then runs progress from 1 down to 0.
            startAnimation(shadowAnimation);
        }
    }

    public void setmIClickShadowAreaListener(IClickShadowAreaListener mIClickShadowAreaListener) {
        this.clickShadowAreaListener = mIClickShadowAreaListener;
    }

    public class ShadowAnimation extends Animation {
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(ANIMATION_DURATION_MS);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {

            if (isStarting) {
                animProgress = interpolatedTime;
            } else {
                // Reversed so closing runs from 1 to 0 over the same duration.
                animProgress = 1.0f - interpolatedTime;
            }

            invalidate();
        }
    }
}
