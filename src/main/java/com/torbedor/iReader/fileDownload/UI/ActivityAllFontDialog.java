/*
 * Shows the font download list as a bottom sheet over the reading screen. It reuses the parent
 * font activity's tabbed list, but swaps in dialog item, footer and tab layouts, uses zero padding
 * and skips status-bar setup. onCreate pushes the shadow panel down by a top margin taken from the
 * "orientation" extra, hides the title, restyles the tabs and makes a tap on the surrounding
 * container close the screen. dispatchTouchEvent finishes the activity when a gesture both starts
 * and ends outside the panel, and finish always plays the bottom slide animation. Font list
 * results arrive through FontSelectCallback.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import skin.SkinHelper;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

import em.TabLayoutUtil;

import java.util.ArrayList;

import ni.DownloadInfo;
import download.DownloadListLoader;

public class ActivityAllFontDialog extends ActivityAllFont {
    /**
     * Reused buffer that is refilled with the panel's bounds on every touch event, so no Rect is
     * allocated per event.
     */
    public Rect mVisibleRect = new Rect();
    public ZYShadowLinearLayout shadowLayout;
    /**
     * Set on ACTION_DOWN and read on the matching ACTION_UP, so it carries the start of a gesture
     * to its end.
     */
    public boolean mIsTouchOutSide = false;

    @Override
    public boolean isCanInitStatusBar() {
        return false;
    }

    @Override
    public int getItemLayout() {
        return R.layout.download_list_status_item_dialog_layout;
    }

    @Override
    public int getFooterLayoutRes() {
        return R.layout.list_drak_footer_load_more_layout;
    }

    @Override
    public int getTabBackgroundResId() {
        return R.drawable.read_setting_tablayout_selector;
    }

    @Override
    public void initPadding() {
        padding = Util.dipToPixel(APP.getAppContext(), 0);
    }

    @Override
    public DownloadListLoader.Listener createFontListCallback(int fontType) {
        return new FontSelectCallback(fontType);
    }

    public class FontSelectCallback implements DownloadListLoader.Listener {
        public int fontType;

        public FontSelectCallback(int fontType) {
            this.fontType = fontType;
        }

        @Override
        public void onResult(int status, ArrayList<DownloadInfo> items) {
            // Any status other than 5 or 0 is ignored, and the progress dialog is left as it is.
            switch (status) {
                // font list loaded
                case 5:
                    // The delivered items are not used; the page is rebuilt from getPageItems for
                    // this callback's font type.
                    bindPageItems(getPageItems(fontType), fontType);
                    APP.hideProgressDialog();
                    break;
                case 0:
                    APP.showToast(R.string.tip_net_error);
                    APP.hideProgressDialog();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In immersive reading mode the dialog goes fullscreen too. FLAG_FORCE_NOT_FULLSCREEN is
        // cleared first because it would override FLAG_FULLSCREEN.
        if (ConfigMgr.getInstance().getReadConfig().isImmersive()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // The extra defaults to 1, so a missing value takes the second branch. For example,
        // orientation 0 on a 1920 px wide display gives a 480 px margin, and otherwise a 2400 px
        // tall display gives 1200 px.
        int orientation = getIntent().getIntExtra("orientation", 1);
        int cancelHeight;
        if (orientation == 0) {
            cancelHeight = (DeviceInfor.DisplayWidth() / 4);
        } else {
            cancelHeight = (DeviceInfor.DisplayHeight() / 2);
        }
        shadowLayout = findViewById(R.id.themell_skin_and_font);
        shadowLayout.resetShadowTop();
        shadowLayout.setBackgroundColor(getResources().getColor(R.color.read_menu_bg));

        setGuestureEnable(false);
        findViewById(R.id.public_title).setVisibility(View.GONE);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) shadowLayout
                .getLayoutParams();
        lp.topMargin = cancelHeight;
        shadowLayout.setLayoutParams(lp);
        // Making the panel clickable makes it consume taps inside itself, so only taps on the
        // container reach its listener, which closes the screen.
        if (shadowLayout.getParent() instanceof ViewGroup) {
            shadowLayout.setClickable(true);
            ((ViewGroup) shadowLayout.getParent()).setOnClickListener(v -> onContainerClick(v));
        }
        SkinHelper.applySkin(shadowLayout, SkinHelper.currentSkin());
        findViewById(R.id.tablayout_below_line).setVisibility(View.VISIBLE);
        // A single 50 dp LayoutParams instance is applied to both the tab row and the tab layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 50));
        findViewById(R.id.tab_params).setLayoutParams(params);
        tabLayout.setLayoutParams(params);
        TabLayoutUtil.applyColors(tabLayout, getResources().getColor(R.color.read_menu_bg),
                getResources().getColor(R.color.public_white),
                getResources().getColor(R.color.font_tablout_textcolor),
                getResources().getColor(R.color.font_tablout_textcolor));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When touch interception is globally disabled, events pass straight through and outside
        // taps no longer close the screen.
        if (APP.isTouchInterceptDisabled())
            return super.dispatchTouchEvent(ev);
        // Global visible bounds are screen coordinates, which makes them comparable with
        // getRawX/getRawY.
        shadowLayout.getGlobalVisibleRect(mVisibleRect);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsTouchOutSide = !mVisibleRect.contains((int) ev.getRawX(), (int) ev.getRawY());
                break;
            case MotionEvent.ACTION_UP:
                // Both checks are needed: a gesture that starts inside and ends outside, or the
                // reverse, does not close the screen.
                if (mIsTouchOutSide && !mVisibleRect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    finish();
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so views inside the panel still receive it.
        return super.dispatchTouchEvent(ev);
    }

    private void onContainerClick(View v) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Set right after super.finish so the slide replaces the default exit animation.
        Util.overridePendingTransition(this, R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    /**
     * Empty overrides suppress the activity's own progress dialog; FontSelectCallback hides the
     * app-wide one instead.
     */
    @Override
    public void showProgressDialog(String msg) {
    }

    @Override
    public void hideProgressDialog() {
    }
}
