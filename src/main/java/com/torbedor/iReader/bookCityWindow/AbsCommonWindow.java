/*
 * Base layout for a window that slides in and out. Each constructor hands off to the subclass's
 * initView. show and dismiss optionally run the subclass's Animation objects, and the two listener
 * fields forward animation start and end to the registered callbacks as numeric states. The
 * showAnimation flag is shared state: it decides whether show and dismiss animate, and whether
 * dismiss reports to statusListener directly. A null listener is simply skipped.
 */
package com.torbedor.iReader.bookCityWindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import callback.AnimationCallback;
import callback.BkshAnimationCallback;
import callback.DismissCallback;
import callback.WindowStatusCallback;

public abstract class AbsCommonWindow extends RelativeLayout {

    public AnimationCallback animationCallback;

    public BkshAnimationCallback bkshAnimationListener;

    public boolean showAnimation = true;

    public WindowStatusCallback statusListener;

    public DismissCallback dismissListener;

    /**
     * initView runs inside this constructor, before any subclass field initializers run. A
     * subclass therefore cannot rely on its own initialized fields there, and any value it assigns
     * to a field that has an initializer is overwritten afterwards.
     */
    public AbsCommonWindow(Context context) {
        super(context);
        initView(context);
    }

    public AbsCommonWindow(Context context, AttributeSet attr) {
        super(context, attr);
        initView(context);
    }

    public AbsCommonWindow(Context context, AttributeSet attr, int styles) {
        super(context, attr, styles);
        initView(context);
    }

    public final void hideWithAnimation() {
        Animation hideAnimation = createHideAnimation();
        // The hide listener attached here is the only way the animated dismiss path reports its
        // end, as state 4.
        hideAnimation.setAnimationListener(hideAnimationListener);
        startAnimation(hideAnimation);
    }

    public final void showWithAnimation() {
        Animation showAnimation = createShowAnimation();
        showAnimation.setAnimationListener(showAnimationListener);
        startAnimation(showAnimation);
    }

    public void setStatusListener(WindowStatusCallback statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * 创建 展示动画
     */
    public abstract Animation createShowAnimation();

    /**
     * 创建 隐藏动画
     */
    public abstract Animation createHideAnimation();

    /**
     * 初始化
     */
    public abstract void initView(Context context);

    /**
     * 展示
     */
    public void show() {
        // onShow fires right after the animation is started, not when it ends; the state 2
        // callback is what signals that the window is in place.
        if (showAnimation) {
            showWithAnimation();
        }
        if (statusListener != null) {
            statusListener.onShow();
        }
    }

    /**
     * @return true 展示动画;
     * false 取消展示动画
     */
    public boolean isShowAnimation() {
        return showAnimation;
    }

    /**
     * 影藏
     */
    public void dismiss() {
        // With animation on, onDismiss is not called from here; only the hide animation's
        // callbacks report the outcome, as states 3 and 4.
        if (showAnimation) {
            hideWithAnimation();
        } else {
            if (statusListener != null) {
                statusListener.onDismiss();
            }
        }
    }

    public void setAnimationListener(AnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
    }

    public void setBkshAnimationListener(BkshAnimationCallback bkshAnimationListener) {
        this.bkshAnimationListener = bkshAnimationListener;
    }

    /**
     * 设置是否显示动画，
     */
    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    // 展示动画的回调状态：1 开始，2 结束
    public Animation.AnimationListener showAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            // Both callbacks receive the same state code, animationCallback first, and either one
            // may be null.
            if (animationCallback != null) {
                animationCallback.onAnimationStatus(1);
            }

            if (bkshAnimationListener != null){
                bkshAnimationListener.onBkshAnimationStatus(1);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animationCallback != null) {
                animationCallback.onAnimationStatus(2);
            }

            if (bkshAnimationListener != null){
                bkshAnimationListener.onBkshAnimationStatus(2);
            }
        }
    };

    // 隐藏动画的回调状态：3 开始，4 结束
    public Animation.AnimationListener hideAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            if (animationCallback != null) {
                animationCallback.onAnimationStatus(3);
            }

            if (bkshAnimationListener != null){
                bkshAnimationListener.onBkshAnimationStatus(3);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animationCallback != null) {
                animationCallback.onAnimationStatus(4);
            }

            if (bkshAnimationListener != null){
                bkshAnimationListener.onBkshAnimationStatus(4);
            }
        }
    };

}
