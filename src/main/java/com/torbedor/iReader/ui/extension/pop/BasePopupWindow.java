/*
 * Delays showing the popup by posting the work to the anchor view's message queue, and skips it
 * when the anchor or content belongs to a finishing Activity. Both show methods set a shared
 * pending flag and post a runnable. The runnable acts only while that flag is still set, so
 * dismiss or an earlier queued show cancels it. After each attempt the content view is registered
 * with NightThemeManager.
 */
package com.torbedor.iReader.ui.extension.pop;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torbedor.iReader.theme.NightThemeManager;

/**
 * PopupWindow 基类：仅在宿主 Activity 未结束时延后显示，并在显示后应用夜间主题
 */
public class BasePopupWindow extends PopupWindow {
    /**
     * Each show call sets this flag, and the first posted runnable or dismiss clears it. If show
     * is called twice before the queue runs, only the first runnable shows the popup.
     */
    private boolean showPending;

    public BasePopupWindow() {
        super();
    }

    public BasePopupWindow(View contentView) {
        super(contentView);
    }

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(final View anchor, final int xoff, final int yoff, final int gravity) {
        if (!checkIsShowAble(anchor)) {
            return;
        }
        showPending = true;
        anchor.post(() -> {
            if (!showPending) return;
            showPending = false;
            if (isShowing()) {
                return;
            }
            if (android.os.Build.VERSION.SDK_INT >= 19) {
                BasePopupWindow.super.showAsDropDown(anchor, xoff, yoff, gravity);
            } else {
                BasePopupWindow.super.showAsDropDown(anchor, xoff, yoff);
            }
            NightThemeManager.addNightView(getContentView());
        });
    }

    @Override
    public void showAtLocation(final View parent, final int gravity, final int x, final int y) {
        if (!checkIsShowAble(parent)) {
            return;
        }
        showPending = true;
        parent.post(() -> {
            if (!showPending) return;
            showPending = false;
            // The Activity may have begun finishing between posting and running, so this is
            // checked again here. A null content view or a non-Activity context does not block
            // showing.
            if (!isShowing() && (getContentView() == null || !(getContentView().getContext() instanceof Activity) || !((Activity) getContentView().getContext()).isFinishing())) {
                showAtLocationWithCatch(parent, gravity, x, y);
            }
            NightThemeManager.addNightView(getContentView());
        });
    }

    @Override
    public void dismiss() {
        // Cleared before dismissing, so any show runnable still in the queue returns without
        // showing.
        showPending = false;
        super.dismiss();
    }

    /**
     * 显示前防止 contentView 之前已经被其他 父容器持有
     *
     * @see #showAtLocation(View, int, int, int)
     */
    private void showAtLocationWithCatch(View parent, int gravity, int x, int y) {
        try {
            // A view can have only one parent, so the content view is detached from any earlier
            // container first. Any exception is printed and swallowed, and the popup then stays
            // hidden.
            if (getContentView().getParent() instanceof ViewGroup) {
                ((ViewGroup) getContentView().getParent()).removeView(getContentView());
            }
            BasePopupWindow.super.showAtLocation(parent, gravity, x, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkIsShowAble(View parent) {
        if (parent == null) {
            return false;
        }
        if (parent.getContext() instanceof Activity) {
            return !((Activity) parent.getContext()).isFinishing();
        } else {
            return true;
        }
    }
}
