/*
 * Slides its content in from above and then shows the keyboard, driving the movement by scrolling
 * its own content with a ScrollerCompat. While hidden, the scroll offset is minus the measured
 * height; show animates it to 0, and hide animates it back. Each animation frame in computeScroll
 * sends the visible fraction to the ChatAddRoleRootLayout, if one is set, which dims the
 * background. The keyboard request happens only on the frame where that fraction reaches 1, and
 * only if a root layout is set.
 */
package com.torbedor.iReader.ChatStory.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.widget.ScrollerCompat;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.UiUtil;

/**
 * desc : 添加角色的弹框 -- 滑入完成后弹出键盘
 */
public class ChatAddRoleLayout extends FrameLayout {
    public static final int SCROLL_DURATION = 300;
    public ScrollerCompat scroller;
    public boolean shown = false;
    public boolean keyboardPending = false;
    public boolean hiding = false;
    public ChatAddRoleRootLayout rootLayout;
    public EditText roleEditText;

    public ChatAddRoleLayout(Context context) {
        super(context);
        initScroller(context);
    }

    public ChatAddRoleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller(context);
    }

    public ChatAddRoleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    private void initScroller(Context context) {
        // A quintic ease-out curve, (t - 1)^5 + 1: it starts fast and slows at the end; at t = 0.5
        // it gives 0.96875 of the distance.
        scroller = ScrollerCompat.create(context, new Interpolator() {
            public float getInterpolation(float t) {
                float x = t - 1;
                return x * x * x * x * x + 1;
            }
        });
    }

    public void show() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // A scroll offset of 0 means the content is already fully in place, so nothing is started
        // and shown stays unchanged.
        if (getScrollY() == 0) {
            return;
        }
        shown = true;
        keyboardPending = true;
        // The distance is minus the current offset, so the scroll always ends at 0; from -600 it
        // moves 600 px down over SCROLL_DURATION ms.
        scroller.startScroll(getScrollX(), getScrollY(), 0, 0 - getScrollY(), SCROLL_DURATION);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void hide() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        if (getScrollY() == -getMeasuredHeight()) {
            return;
        }
        hiding = true;
        // The target is minus the measured height; from 0 with a height of 600 the distance is
        // -600.
        scroller.startScroll(getScrollX(), getScrollY(), 0, -getMeasuredHeight()-getScrollY(), SCROLL_DURATION);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            scrollTo(scroller.getCurrX(), currY);
            ViewCompat.postInvalidateOnAnimation(this);

            if (rootLayout != null) {
                // The fraction is 1 minus the offset over the height: with a height of 600 and an
                // offset of -150 it gives 0.75, and at an offset of 0 it gives exactly 1.
                float percent = 1 - Math.abs(currY) * 1.0f / getMeasuredHeight();
                LOG.I("mChatAddRootLayout", "percent=" + percent+" ScrollY="+currY);
                rootLayout.setBackgroundAlphaPercent(percent);
                // keyboardPending is cleared after the request, so the keyboard is asked for only
                // once per show.
                if (keyboardPending && percent == 1) {
                    UiUtil.requestVirtualKeyboard(getContext(), roleEditText);
                    keyboardPending = false;
                }
            }


        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until show has run, each measure pass moves the content one full height out of view, so
        // the layout starts hidden at whatever size it gets.
        if (!shown) {
            scrollTo(0, -getMeasuredHeight());
        }
    }

    public void setChatAddRoleEditText(EditText editText) {
        roleEditText = editText;
    }
    public void setChatAddRootLayout(ChatAddRoleRootLayout rootLayout) {
        this.rootLayout = rootLayout;
    }
}
