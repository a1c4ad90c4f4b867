/*
 * Shows a payment page as a bottom-anchored window that loads a URL from its starting intent into
 * a CustomWebView. onCreate reads the extras, sizes the window, and hides the header when opened
 * from the reading page; onStart loads the URL once or finishes when there is none. The back key
 * at the start of history and the close button both send 603, which resets BookOrderInfo and
 * finishes; other messages go to the base class's dispatcher.
 */
package com.torbedor.iReader.online.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import bi.ChapterPackDownloadManager;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.backup.BookOrderInfo;

import webview.WebViewEventListener;

public class ActivityReFee extends ActivityOnlineBase {
    /**
     * Read from the "url" extra in onCreate and loaded in onStart.
     */
    public String url;
    /**
     * Ensures the URL loads only on the first onStart, not again when the activity restarts.
     */
    public boolean urlLoaded;
    /**
     * When true, the header is hidden, the frame takes the full height, and no title view or close
     * button is wired.
     */
    public boolean fromReadPage = false;
    /**
     * Stays null when opened from the reading page, so title events are ignored.
     */
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_fee);
        Intent intent = getIntent();
        if (intent != null) {
            fromReadPage = intent.getBooleanExtra("isFromReadPage", false);
        }
        //阅读页面隐藏title
        if (fromReadPage) {
            findViewById(R.id.online_fee_top_layout).setVisibility(View.GONE);
        }
        // Paired with the "pop0301" event logged in finish.
        BEvent.event("pop03");
        ChapterPackDownloadManager.getInstance().setNeedRefresh(true);
        // Must follow the line that sets fromReadPage, because resetDialog reads it, and must
        // follow setContentView, because it looks up views.
        resetDialog();

        webView = (CustomWebView) findViewById(R.id.online_fee_webview);
        // The listener field is assigned at construction, so it is already non-null here.
        webView.initWithListener(webEventListener);

        setGuestureEnable(false);
        if (intent != null) {
            url = intent.getStringExtra("url");
        }
        //防止截屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public WebViewEventListener webEventListener = new WebViewEventListener() {

        @Override
        public void onWebEvent(CustomWebView view, int cmdId, Object object) {
            // Command 4 sets the header title from a String, and command 5 hides the progress
            // dialog through the handler.
            switch (cmdId) {
                case 4:
                    // 更新页面标题
                    if (getTitleView() != null) {
                        String title = (String) object;
                        getTitleView().setText(title);
                    }
                    break;
                case 5:
                    mHandler.sendEmptyMessage(MSG.MSG_APP_HIDE_PROGRESS_DIALOG);
                    break;
            }
        }
    };

    private TextView getTitleView() {
        return this.titleView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!urlLoaded) {
            urlLoaded = true;
            if (url != null)
                webView.loadUrl(url);
            else {
                // Without a URL the window closes instead of showing an empty page.
                finish();
            }
        }
    }

    //设置弹框的位置和大小
    private void resetDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 设置布局为居下
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        //宽高
        int width;
        int height;
        DisplayMetrics displayMetrics = APP.getDisplayMetrics(this);
        // Tablets keep the raw metrics. Phones always use the shorter side as width, so landscape
        // 1920x1080 gives width 1080 and height 1920, and the frame becomes 1920*3/4 = 1440 tall
        // unless opened from the reading page.
        if (APP.isTablet()) {
            width = displayMetrics.widthPixels;
            height = displayMetrics.heightPixels;
        } else {
            width = displayMetrics.widthPixels;
            height = displayMetrics.heightPixels;
            int smallSize = width < height ? width : height;
            int bigSize = width > height ? width : height;
            width = smallSize;
            height = bigSize;
        }
        findViewById(R.id.online_fee_frame).setLayoutParams(new FrameLayout.LayoutParams(
                width,
                !fromReadPage ? height * 3 / 4 : height));

        if (!fromReadPage) {
            titleView = (TextView) findViewById(R.id.tv_order_title);
            // The close button routes through message 603 rather than calling finish directly.
            findViewById(R.id.online_fee_x).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    APP.sendEmptyMessage(603);
                }
            });
        }
    }

    @Override
    public void finish() {
        BEvent.event("pop0301");
        super.finish();
        // The slide-out animation is set after super.finish so that it applies to this exit.
        Util.overridePendingTransition(ActivityReFee.this, 0, R.anim.slide_out_bottom_500);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first walks the page history, and only at its start sends 603 to close.
                if (getWebView().canGoBack()) {
                    getWebView().goBack();
                    return true;
                }
                APP.sendEmptyMessage(603);
                return true;
            //屏蔽音量键
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Key-up is consumed too, so the volume keys never reach the system in either phase.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG.MSG_ONLINE_LOAD_CANCAL:
                // MSG_ONLINE_LOAD_CANCAL closes the activity only when the web view has no history to go back to.
                if (!webView.canGoBack()) {
                    finish();
                }
                break;
            // Replaces the base handling of 603, so smsSendConfirm(false) is not called from this
            // activity.
            case 603: {
                BookOrderInfo.getInstance().reset();
                hideProgressDialog();
                finish();
                break;
            }
            // Closes without resetting BookOrderInfo, unlike 603.
            case 80050: {
                hideProgressDialog();
                finish();
                break;
            }
            case MSG.MSG_JNI_AUTOSCROLL_STOP:
                APP.showToast(APP.getString(R.string.quit_auto_read));
                break;
            default:
                super.onHandleMessage(msg);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base call runs first so that pay results are still recorded in payResult.
        super.onActivityResult(requestCode, resultCode, data);
        //通知页面关闭窗口
        if (resultCode == 24576) {
            webView.loadUrl("javascript:clientWindowClose()");
        }
    }

    @Override
    public boolean isCanInitStatusBar() {
        return false;
    }
}
