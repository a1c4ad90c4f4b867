/*
 * Flips the image by rotating the canvas between 0 and 180 degrees over 300 ms. showBack animates
 * from 0 to 180 degrees, and showFront from 180 back to 0. Each frame, the inner animation writes
 * a rotation value from 0 to 1 into the view and invalidates it, and onDraw turns that value into
 * degrees. Fill-after keeps the last frame's value once the flip ends.
 */
package com.torbedor.iReader.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatImageView;

public class RotateMagazineImageView extends AppCompatImageView {
    public float rotation;
    public boolean reverse = false;
    public RotateAnimation rotateAnimation;

    public RotateMagazineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    public RotateMagazineImageView(Context context) {
        super(context);
        initAnimation();
    }

    public void showFront() {
        reverse = false;
        // Clearing first makes the flip start over from its beginning, even if one is already
        // running.
        clearAnimation();
        startAnimation(rotateAnimation);
    }

    public void showBack() {
        reverse = true;
        clearAnimation();
        startAnimation(rotateAnimation);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // rotation counts half-turns, so 0.5 draws the image at 90 degrees around its centre.
        canvas.rotate(rotation * 180, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }

    public final void initAnimation() {
        rotateAnimation = new RotateAnimation();
        rotateAnimation.setDuration(300);
    }

    public class RotateAnimation extends Animation {
        public RotateAnimation() {}

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // When reverse is true, the value runs from 0 up to 1; otherwise 1 - time runs it from
            // 1 down to 0. For example, at time 0.25 the front flip is at 0.75, which is 135
            // degrees.
            if (isReverse(RotateMagazineImageView.this)) {
                setRotationValue(RotateMagazineImageView.this, interpolatedTime);
            } else {
                setRotationValue(RotateMagazineImageView.this, 1 - interpolatedTime);
            }
            RotateMagazineImageView.this.invalidate(); // 会导致重绘
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setFillAfter(true);
            // Linear interpolation makes the angle change at a constant rate across the 300 ms.
            setInterpolator(new LinearInterpolator());
        }
    }

    public static void setRotationValue(RotateMagazineImageView view, float rotation) {
        view.rotation = rotation;
    }

    public static boolean isReverse(RotateMagazineImageView view) {
        return view.reverse;
    }

}
