/*
 * Shows a bitmap that swings into place by rotating and scrolling, driven by RevealAnimation. show
 * and hide set visible and restart the same animation. applyTransformation turns interpolated time
 * into progress, which rises from 0 to 1 when showing and falls from 1 to 0 when hiding, and it
 * calls the listener at the end of a hide. onDraw draws the bitmap 150dp below the top. As
 * progress grows, it scrolls the content up by that distance and rotates it up to 180 degrees
 * about a point half the view width below the bitmap's top.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class ViewIv extends View {
    public RevealAnimation animation = new RevealAnimation();
    public float progress = 0;
    public boolean visible = false;
    //本身和屏幕间的距离
    public float hiddenY;
    public static final int ANIM_DURATION = 250;

    public Bitmap bitmap;
    public Paint paint;
    public OnAnimationEndListener listener;

    //////////////////构造//////////////////

    public ViewIv(Context context) {
        super(context);
        init();
    }

    public ViewIv(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 隐藏
     */
    public void hide() {
        visible = false;
        startAnimation(animation);
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * 重写ondraw在里面旋转，画背景图
     *
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        // The pivot is horizontally centered and lies 150dp plus half the width below the top,
        // which is the bitmap's center if it is as tall as the view is wide.
        canvas.rotate(progress * 180, getWidth() / 2, -hiddenY + getWidth() / 2);
        scrollTo(0, (int) (-hiddenY * progress));
        canvas.drawBitmap(bitmap, 0, -hiddenY, paint);
    }

    //////////////////生命周期/Action//////////////////

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches in the top 150dp band are not handled, so they can reach views behind.
        if (event.getY() < -hiddenY) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 显示
     */
    public void show() {
        visible = true;
        startAnimation(animation);
    }

    //////////////////public方法//////////////////

    /**
     * 设置动画结束时会调用的回调接口
     *
     * @param task
     */
    public void setIAnimationListener(OnAnimationEndListener task) {
        this.listener = task;
    }

    /**
     * 根据不同控件尺寸，计算初始位置
     */
    public final void init() {
        paint = new Paint();
        hiddenY = -Util.dipToPixel2(getContext(), 75) * 2;
        // The bitmap is loaded once and reused for every draw.
        bitmap = ((BitmapDrawable) APP.getResources().getDrawable(R.drawable.booklist_intuduce_iv)).getBitmap();
    }

    /**
     * 此接口会在隐藏动画结束的时候回调
     */
    public interface OnAnimationEndListener {
        public void onAnimationEnd();
    }

    /********************************************************************内部类**********************************************************************/
    public class RevealAnimation extends Animation {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            if (visible) {
                progress = interpolatedTime;
            } else {
                progress = 1 - interpolatedTime;
                // Only the hide run reports completion, on the frame where interpolated time is
                // exactly 1.
                if (listener != null && interpolatedTime == 1) {
                    listener.onAnimationEnd();
                }
            }
            invalidate();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setFillAfter(true);
            setDuration(ANIM_DURATION);
            // The overshoot interpolator lets progress pass its target before settling, so the
            // image swings past and back.
            setInterpolator(new OvershootInterpolator(1.5f));
        }
    }
}
