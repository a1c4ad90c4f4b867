/*
 * Bottom-anchored window that inflates a title bar, a close button and a WindowWebView into
 * itself, and decides what happens to touches outside a mask rectangle. A size code picks both the
 * slide duration and, through WindowWebView.setSize, the web view height. setMaskArea must be
 * called before touch filtering applies; until then every touch is dispatched normally. Outside
 * the rectangle, dismissByTouchMask and penetrateMask choose between swallowing the touch,
 * dismissing and swallowing, or dismissing and still passing the touch on. Close-button and mask
 * dismissals both go to dismissListener, and the back key is consumed.
 */
package com.torbedor.iReader.bookCityWindow;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.read.R;

import callback.DismissCallback;

public class CommonWindow extends AbsCommonWindow {

    public RelativeLayout titleBarLayout;
    public TextView titleView;
    public ImageView closeButton;

    public Rect maskRect;

    public LayoutInflater layoutInflater;

    // 遮罩是否显示 , 默认显示
    public boolean showMask = true;
    // title bar 是否显示，默认显示
    public boolean showTitleBar = true;
    // 是否显示关闭按钮
    public boolean showCloseBtn = true;
    // 設置tagId
    public int tagId;
    // 遮罩 背景点击是否关闭
    public boolean dismissByTouchMask;
    // 遮罩是否穿透
    public boolean penetrateMask;

    /**
     * Size code shared with the web view. Values 1 and 2 select specific durations and heights;
     * any other value falls back to the 300 ms duration and the five-eighths height.
     */
    public int size;


    public CommonWindow(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public CommonWindow(Context context) {
        super(context);
    }

    public CommonWindow(Context context, AttributeSet attr, int styles) {
        super(context, attr, styles);
    }

    public WindowWebView webView;

    @Override
    public Animation createShowAnimation() {
        // Slides up from one full parent height below (y from 1.0 to 0.0 of the parent) to its
        // laid-out position. Size 1 takes 500 ms, size 2 takes 400 ms, and anything else takes 300
        // ms.
        TranslateAnimation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        showAnimation.setDuration(size == 1 ? 500 : (size == 2 ? 400 : 300));
        return showAnimation;
    }

    @Override
    public Animation createHideAnimation() {
        // Mirror of the show animation: the window moves down by one parent height, with the same
        // size-based duration.
        TranslateAnimation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
        hideAnimation.setDuration(size == 1 ? 500 : (size == 2 ? 400 : 300));
        return hideAnimation;
    }

    @Override
    public void initView(Context context) {
        setClickable(true);
        // Inflating with attachToRoot true returns this window itself, so the lookups below search
        // its new children. They must run before initListeners, which uses closeButton.
        View rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.common_window, this, true);

        titleBarLayout = (RelativeLayout) rootView.findViewById(R.id.rl_window_title);
        closeButton = (ImageView) rootView.findViewById(R.id.iv_window_close);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        webView = (WindowWebView) rootView.findViewById(R.id.window_webview);

        initListeners();
    }

    /**
     * 设置title
     */
    public void setTitle(boolean isShowTitle, String title) {
        // When isShowTitle is false, the current text is kept and the title bar's visibility is
        // left unchanged; setShowTitleBar controls visibility.
        if (isShowTitle) {
            titleView.setText(title);
        }
    }

    public final void initListeners() {

        closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.doDismiss();
                }
            }
        });
        // An empty listener makes the title clickable, so taps on it are consumed by the title
        // instead of falling through to this window's own click handling.
        titleView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 获取触摸遮罩时是否可以关闭窗口
     */
    public boolean getIsDismissByTouchMask() {
        return dismissByTouchMask;
    }

    /**
     * 获取是否可以穿透遮罩操作
     */
    public boolean getIsPenetrateMask() {
        return penetrateMask;
    }

    /**
     * 获取是否显示遮罩
     */
    public boolean getIsShowMask() {
        return showMask;
    }

    public int getTagId() {
        return tagId;
    }

    public WindowWebView getWebView() {
        return webView;
    }

    /**
     * 窗口是否被触摸遮罩时关闭
     *
     * @param isCloseByTouchMask true: 点击遮罩关闭窗口 false: 点击遮罩不关闭窗口,默认情况
     */
    public void setDismissByTouchMask(boolean isCloseByTouchMask) {
        dismissByTouchMask = isCloseByTouchMask;
    }

    public void setIClickCloseIconListener(DismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * 根据顶部位置设置遮罩区域
     */
    public void setMaskArea(int statusBarHeight) {
        maskRect = new Rect();
        android.widget.RelativeLayout.LayoutParams maskLayout = new android.widget.RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        maskLayout.addRule(RelativeLayout.ALIGN_BOTTOM, RelativeLayout.TRUE);

        // The rectangle's top is the given height, less the title bar height when the bar is
        // shown: 60 with a 48-pixel bar gives a top of 12. The rectangle spans the full display
        // width down to the display height. showTitleBar is read only here, so setShowTitleBar
        // must be called first.
        int mHeight = statusBarHeight;
        if (showTitleBar) {
            mHeight -= (int) APP.getResources().getDimension(R.dimen.default_public_top_hei);
        }
        maskRect.set(0, mHeight, DeviceInfor.DisplayWidth(), DeviceInfor.DisplayHeight());
    }

    /**
     * 由使用者设置点击事件
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        // A listener is attached only when dismissByTouchMask is already true, so
        // setDismissByTouchMask(true) must come first; otherwise the listener is dropped silently.
        if (!dismissByTouchMask) {
            return;
        }
        super.setOnClickListener(l);
    }

    /**
     * 设置点击遮罩 是否穿透窗口进行操作
     */
    public void setPenetrateMask(boolean isPenetrateMask) {
        penetrateMask = isPenetrateMask;
    }

    /**
     * 设置关闭按钮是否可见
     */
    public void setShowCloseBtn(boolean isShowCloseBtn) {
        showCloseBtn = isShowCloseBtn;
        if (!showCloseBtn) {
            // INVISIBLE keeps the button's space in the layout, so the title bar contents do not
            // shift.
            closeButton.setVisibility(View.INVISIBLE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 是否显示遮罩色值
     */
    public void setShowMask(boolean isShowMask) {
        showMask = isShowMask;
    }

    /**
     * 是否显示title bar
     */
    public void setShowTitleBar(boolean isShowTitleBar) {
        showTitleBar = isShowTitleBar;
        if (showTitleBar) {
            titleBarLayout.setVisibility(View.VISIBLE);
        } else {
            titleBarLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void setSize(int size) {
        this.size = size;
        // Requires initView to have found the web view. The new size also changes the duration of
        // later show and hide animations.
        webView.setSize(size);
    }

    /**
     * 设置id
     */
    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event's coordinates are relative to this view. Touches inside the rectangle, and any
        // touch made before setMaskArea, are dispatched normally.
        if (maskRect != null) {
            if (!maskRect.contains((int) ev.getX(), (int) ev.getY())) {
                // Outside the mask without touch-to-dismiss, the touch is consumed and nothing
                // else happens.
                if (!dismissByTouchMask) {
                    return true;
                }
                if (penetrateMask) {
                    // Turning animation off makes a later dismiss() skip the hide animation and
                    // call onDismiss directly. It also stays off for later show() calls until
                    // setShowAnimation(true). In this branch the touch still continues to the
                    // children afterwards.
                    this.showAnimation = false;
                    if (dismissListener != null) {
                        dismissListener.doDismiss();
                    }
                } else if (!penetrateMask && dismissByTouchMask) {
                    this.showAnimation = false;
                    if (dismissListener != null) {
                        dismissListener.doDismiss();
                    }
                    // Here the touch is consumed after dismissing, so nothing under it reacts.
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes back presses delivered to this view; all other keys go to
            // the default handling.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

}
