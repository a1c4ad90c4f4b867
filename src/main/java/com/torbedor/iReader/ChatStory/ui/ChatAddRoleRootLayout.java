/*
 * Paints a black dimming layer behind its children, with the strength set by
 * backgroundAlphaPercent between 0 and 1. Either ChatAddRoleLayout sets that value through
 * setBackgroundAlphaPercent while it slides, or RootAlphaAnimation writes it directly. A value of
 * exactly 1 makes the layout clickable, and any value below 1 makes it not clickable.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.ui.animation.IreaderAnimation;

public class ChatAddRoleRootLayout extends RelativeLayout {
    public float backgroundAlphaPercent = 0f;
    public RootAlphaAnimation alphaAnimation;

    public ChatAddRoleRootLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChatAddRoleRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatAddRoleRootLayout(Context context) {
        super(context);
    }

    /**
     * 此方法建议设置clickable=true;用以拦截掉该页面下的其他界面的触摸事件
     *
     * @param percent 取值（0，1）
     */
    public void setBackgroundAlphaPercent(float percent) {
        backgroundAlphaPercent = percent;
        // Only a value of exactly 1 turns clicking on; any value below 1 turns it off again.
        if (percent == 1 && !isClickable()) {
            setClickable(true);
        } else if (percent < 1 && isClickable()) {
            setClickable(false);
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Called before the dim layer is painted, so a value the animation writes during this call
        // is used in the same frame.
        if (alphaAnimation != null) {
            alphaAnimation.onCallDraw(this);
        }
        // At most 60 percent black: a value of 1 gives alpha 153, and 0.5 gives 76 after the cast
        // truncates 76.5.
        float alpha = 0.6f * backgroundAlphaPercent;
        canvas.drawColor(Color.argb((int) (alpha * 255), 0, 0, 0));
        // Children are drawn after the dim layer, so they stay undimmed on top of it.
        super.dispatchDraw(canvas);
    }

    public void startAlphaAnimation(){
        resetAlphaAnimation();
        // Any running animation is cancelled and the value reset to 0 first, so each start fades
        // from 0 over 100 ms.
        alphaAnimation = new RootAlphaAnimation();
        alphaAnimation.setDuration(100);
        alphaAnimation.start();
        invalidate();
    }

    public void resetAlphaAnimation() {
        if (alphaAnimation != null) {
            alphaAnimation.cancel();
            alphaAnimation = null;
        }
        backgroundAlphaPercent = 0f;
    }

    public class RootAlphaAnimation extends IreaderAnimation {
        @Override
        public void initialize() {
            super.initialize();
        }

        @Override
        public void applyTransformation(float interpolatedTime) {
            // The interpolated time is stored as the dim value as it is, so it goes from 0 to 1
            // over the animation.
            backgroundAlphaPercent = interpolatedTime;
        }

        @Override
        public void cancel() {
            super.cancel();
            backgroundAlphaPercent = 0f;
        }
    }
}
