/*
 * Spins the image as a refresh indicator. startRefresh runs an animation that repeats forever;
 * each 400 ms pass writes a progress from 0 to 1 into the view and invalidates it. onDraw rotates
 * the canvas by progress times 360 degrees. stopRefresh only clears the flag, and the spin ends
 * later in onDraw, once progress lands exactly on 0 or 1.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

public class RotateRefreshImageView extends AppCompatImageView {
    public float progress;
    public boolean refreshing = false;
    public RefreshAnimation refreshAnimation;

    public RotateRefreshImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    public RotateRefreshImageView(Context context) {
        super(context);
        initAnimation();
    }

    /**
     * Sets the flag and starts the repeating spin.
     */
    public void startRefresh() {
        refreshing = true;
        startAnimation(refreshAnimation);
    }

    public void stopRefresh() {
        // Clears the flag; onDraw then ends the spin at the next start or end point.
        refreshing = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A progress of 0.25 turns the image 90 degrees around its centre.
        canvas.rotate(progress * 360, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
        // 转到起点或终点时停止动画
        if (!refreshing) {
            // The comparisons are exact, so the spin keeps going until a frame's progress equals
            // one of these values.
            if (progress == 0 || progress == 1) {
                clearAnimation();
            }
        }
    }

    public final void initAnimation() {
        refreshAnimation = new RefreshAnimation();
        refreshAnimation.setDuration(400);
    }

    public class RefreshAnimation extends Animation {
        public RefreshAnimation() {}

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            setProgress(RotateRefreshImageView.this, interpolatedTime);
            RotateRefreshImageView.this.invalidate(); // 会导致重绘
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setFillAfter(true);
            // RESTART jumps back to 0 after each turn, so the image keeps turning the same way.
            // Fill-after keeps the last progress applied once the animation is cleared or ends.
            setRepeatMode(Animation.RESTART);
            setRepeatCount(Animation.INFINITE);
            setInterpolator(new LinearInterpolator());
        }
    }

    public static void setProgress(RotateRefreshImageView rotateRefreshImageView, float progress) {
        rotateRefreshImageView.progress = progress;
    }

}
