/*
 * A base pop-up panel built on RelativeLayout that reports opening and closing to a ListenerWindow
 * under the id given to build. While focus is enabled, a touch detector consumes every touch and
 * closes the panel when a press lands outside the area accepted by contains; the Back key also
 * closes it. Subclasses supply the enter and close animations. The end of a close animation passed
 * through onCloseAnimation(View, Animation) notifies the listener, then clears isClosing through
 * onCloseAnimationEnd. The isClosing flag is what keeps overlapping close requests from running
 * twice.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.bridge.AppBridge;

import com.torbedor.iReader.tools.Util;

import listener.ListenerWindow;

/**
 * 弹窗抽象类
 */
public abstract class AbsWindow extends RelativeLayout {
    public AbsWindow(Context context) {
        super(context);
        init(context);
    }

    public AbsWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LayoutInflater mInflater;
    public int mBottomAdjust;
    private ListenerWindow mListenerWindow;
    private ListenerWindowStatus mListenerWindowStatus;
    private boolean mEnableAnimation;
    private boolean mFocus;
    public boolean isImmersive = false;

    /** windows是否正在执行关闭动画 */
    private boolean isClosing = false;

    /**
     * Runs from every constructor. The current activity's inflater is preferred over the given
     * context when an activity exists. While focus is on, the touch listener returns true, so the
     * panel swallows touches instead of letting them reach views beneath it; with focus off it
     * returns false and nothing reaches the gesture detector.
     */
    public void init(Context context) {
        mFocus = true;
        if (AppBridge.getCurrentActivity() == null)
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        else
            mInflater = (LayoutInflater) AppBridge.getCurrentActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mEnableAnimation = true;
        mBaseGestureDetector = new TouchDetector(new GestureListener());
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mFocus) {
                    mBaseGestureDetector.onTouchEvent(event);
                    return true;
                }
                return false;
            }
        });
    }

    public boolean isClosing() {
        return isClosing;
    }

    public abstract void onEnterAnimation();

    public abstract void onCloseAnimation();

    /**
     * 准备打开窗口(此时动画未开始)
     */
    public void onOpen() {
        // Cleared first so a panel reopened while a close was still pending can be closed again;
        // the listener hears about the open before the enter animation starts.
        isClosing = false;
        if (mListenerWindow != null) {
            mListenerWindow.onWindowOpened(AbsWindow.this.getId(), this);
        }
        if (mEnableAnimation) {
            onEnterAnimation();//开始执行动画
        }
    }

    /**
     * 窗口关闭之前调用
     */
    public void onCloseAnimation(View view, Animation animation) {
        if (view == null) {
            return;
        }
        // Attaching mAnimationListener here is what makes the end of this animation report the
        // close and reset isClosing.
        animation.setAnimationListener(mAnimationListener);
        view.startAnimation(animation);
    }

    public Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The listener is told before onCloseAnimationEnd runs. A subclass that overrides
            // onCloseAnimationEnd without calling super leaves isClosing true, and every later
            // close() then returns early.
            if (mListenerWindow != null) {
                mListenerWindow.onWindowClosed(AbsWindow.this.getId(), AbsWindow.this);
            }
            onCloseAnimationEnd();
        }
    };

    /**
     * 窗口全部关闭后调用,子类使用
     */
    public void onCloseAnimationEnd() {
        isClosing = false;
    }
    /**
     * Unlike the close variant, no listener is attached, so the end of this animation triggers
     * nothing.
     */
    public void onOpenAnimation(View view, Animation animation) {
        if (view == null) {
            return;
        }
        view.startAnimation(animation);
    }

    public void build(int id) {
        setId(id);
        // Bottom padding is applied only for immersive panels with a current activity, and only in
        // portrait, judged by width below height (for example 1080 by 2340). It is zero when
        // AppBridge.isPrivate(), mBottomAdjust from setBottomAdjust on API 20 and later, and the
        // navigation bar height before that. An immersive panel in landscape keeps whatever
        // padding it had.
        if (isImmersive && AppBridge.getCurrentActivity() != null) {
            Display display = AppBridge.getCurrentActivity().getWindowManager().getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            if (point.x < point.y) {//当前竖屏
                setPadding(0, 0, 0, AppBridge.isPrivate() ? 0 :
                        (Build.VERSION.SDK_INT >= 20 ? mBottomAdjust : Util.getNavigationBarHeight(AppBridge.getCurrentActivity())));
            }
        } else {
            setPadding(0, 0, 0, 0);
        }
        isClosing = false;
    }

    /**
     * Repeated close requests are dropped until the current close finishes. With animation,
     * isClosing stays true until onCloseAnimationEnd; without it, or while the window is not
     * shown on screen (an animation that is never drawn never ends), the listener is told at once.
     */
    public void close() {
        if (isClosing()) {
            return;
        }
        // Set before either branch, so a close() made from inside onWindowClosed while this call
        // is still running is dropped.
        isClosing = true;
        if (mEnableAnimation && getWindowVisibility() == VISIBLE)
        {
            onCloseAnimation();
        } else {
        	if (mListenerWindow != null) {
                mListenerWindow.onWindowClosed(AbsWindow.this.getId(), this);
            }
            isClosing = false;
        }
    }

    public void addRoot(View view, LinearLayout.LayoutParams params) {
        this.addView(view, params);
    }

    public void addRoot(View view) {
        this.addView(view);
    }


    /**
     * With focus off, the touch listener stops consuming events, so touches fall through and
     * outside presses no longer close the panel.
     */
    public void disableFocus() {
        mFocus = false;
    }

    public void enableFocus() {
        mFocus = true;
    }

    public void enableAnimation() {
        mEnableAnimation = true;
    }

    public void disableAnimation() {
        mEnableAnimation = false;
    }
    
    /**
     * Only notifies the listener; neither the enter animation nor isClosing is touched.
     */
    public void openWithoutAnimation() {
        if (mListenerWindow != null) {
            mListenerWindow.onWindowOpened(AbsWindow.this.getId(), this);
        }
    }
    
    /**
     * Notifies without touching isClosing, so a close already in progress stays flagged.
     */
    public void closeWithoutAnimation() {
    	if (mListenerWindow != null) {
    		mListenerWindow.onWindowClosed(AbsWindow.this.getId(), this);
    	}
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public abstract boolean contains(float x, float y);

    private TouchDetector mBaseGestureDetector;

    public void setBackground(int id) {
        setBackgroundResource(id);
    }

    public void setBottomAdjust(int bottomAdjust) {
        mBottomAdjust = bottomAdjust;
    }

    public void setListenerWindow(ListenerWindow listenerWindow) {
        mListenerWindow = listenerWindow;
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returns true in every branch so the detector keeps the gesture. A null event or a press
         * outside contains closes the panel; a press inside is consumed with no further action.
         */
        @Override
        public boolean onDown(MotionEvent e) {

            if (e != null) {
                if (contains(e.getX(), e.getY())) {
                    return true;
                } else {
                    close();
                    return true;
                }

            } else {
                close();
                return true;
            }

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    public class TouchDetector extends GestureDetector {
        public TouchDetector(OnGestureListener listener) {
            super(listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(ev);
        }
    }

    public ListenerWindowStatus getListenerWindowStatus() {
        return mListenerWindowStatus;
    }

    public void setListenerWindowStatus(ListenerWindowStatus listenerWindowStatus) {
        mListenerWindowStatus = listenerWindowStatus;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    public boolean isEnableAnimation() {
        return mEnableAnimation;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the panel and consumes the key; while a close is in progress, further Back
        // presses are dropped by isClosing.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                close();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
