/*
 * Drives a title bar's background alpha from vertical nested scrolling inside a CoordinatorLayout.
 * onStartNestedScroll cancels any running snap and accepts vertical scrolls. onNestedScroll moves
 * mOffset within 0 to mMaxOffset and writes mOffset / mMaxOffset as the alpha. onNestedFling flags
 * a fling, and onStopNestedScroll animates mOffset to the nearer end. onLayoutChild must set
 * mShadowView before any scroll or animation callback runs, because those callbacks use it without
 * a null check.
 */
package com.torbedor.iReader.nativeBookStore.helper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.ui.view.ShadowLinearLayout;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class TitleBehavior extends CoordinatorLayout.Behavior<ViewGroup> {

    /**
     * Current offset in pixels, kept between 0 and mMaxOffset; dividing it by mMaxOffset gives the
     * alpha.
     */
    public float mOffset = 0;
    public float mMaxOffset;
    /**
     * The snap animator; it is cancelled when a scroll starts or another stop replaces it, so only
     * one animator drives mOffset at a time.
     */
    public ValueAnimator mAnimator;
    public ShadowLinearLayout mShadowView;
    public boolean mSettlePending;//惯性滚动
    /**
     * Set by onNestedFling and cleared at the end of every onStopNestedScroll.
     */
    public boolean mFlinging;

    public TitleBehavior() {
        initMaxOffset();
    }

    public TitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMaxOffset();
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewGroup child, @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        // A touch stop that follows a fling skips the snap so the fling's non-touch scroll can
        // run; the later non-touch stop, or a touch stop with no fling, does the snap.
        if (ViewCompat.TYPE_NON_TOUCH == type || !mFlinging) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            // Snaps to the nearer end. With mMaxOffset at 210 px (70dp at density 3), an offset of
            // 120 is above 105 and animates to 210, while 90 animates to 0.
            if (this.mOffset > mMaxOffset / 2) {
                mAnimator = ValueAnimator.ofFloat(this.mOffset, mMaxOffset);
            } else {
                mAnimator = ValueAnimator.ofFloat(this.mOffset, 0f);
            }
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    mOffset = value;
                    mShadowView.setBackgroundAlpha(mOffset / mMaxOffset);
                }
            });
            mAnimator.setDuration(400);
            // At mMaxOffset there is nothing to animate; any other offset, 0 included, starts the
            // animator.
            if (this.mOffset != mMaxOffset) {
                mAnimator.start();
            }
        }
        this.mFlinging = false;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewGroup child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Consumed distance moves the offset, then it is clamped: 200 plus a dy of 30 is 230,
        // which is limited to 210.
        mOffset = transitionLimit(mMaxOffset, mOffset + dyConsumed);
        // Unconsumed distance means the scrolling view reached its edge, so the offset jumps
        // straight to the matching end.
        if (dyUnconsumed > 0) {
            mOffset = mMaxOffset;
        } else if (dyUnconsumed < 0) {
            mOffset = 0;
        }
        mShadowView.setBackgroundAlpha(mOffset / mMaxOffset);
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, ViewGroup child, int layoutDirection) {
        if (mShadowView == null) {
            mShadowView = child.findViewById(R.id.home_tab_content);
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewGroup child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        mFlinging = true;
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewGroup child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Only an axes value exactly equal to vertical is accepted here; any other value is left
        // to the superclass.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    public final void initMaxOffset() {
        // 70dp is converted to pixels, so the range follows screen density.
        mMaxOffset = Util.dipToPixel(APP.getAppContext(), 70);
    }

    private float transitionLimit(float max, float value) {
        float result;
        result = Math.max(Math.min(max, value), 0);
        return result;
    }

}
