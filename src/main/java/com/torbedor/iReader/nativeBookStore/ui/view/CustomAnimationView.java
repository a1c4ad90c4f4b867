package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.ui.animation.IreaderAnimation;

/**
 * A view that fades in what it draws: startAnimation runs mInterpolatedTime from 0 to 1 over the
 * next frames, which the subclass reads in onDraw after calling mCoverAnimation.onCallDraw(this).
 */
public class CustomAnimationView extends View {

    public static final long ANIMATION_DURATION = 300;

    public float mInterpolatedTime;
    public IreaderAnimation mCoverAnimation;

    public CustomAnimationView(Context context) {
        super(context);
        initAnimation();
    }

    public CustomAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    public CustomAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimation();
    }

    public final void initAnimation() {
        mCoverAnimation = new IreaderAnimation() {
            @Override
            public void applyTransformation(float interpolatedTime) {
                mInterpolatedTime = interpolatedTime;
            }
        };
        mCoverAnimation.setDuration(ANIMATION_DURATION);
    }

    /**
     * Back to the start: nothing of the faded content shows until the next startAnimation.
     */
    public void resetAnimation() {
        mCoverAnimation.reset();
        mInterpolatedTime = 0;
    }

    public void startAnimation() {
        mCoverAnimation.start();
        invalidate();
    }
}
