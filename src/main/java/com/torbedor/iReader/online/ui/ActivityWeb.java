/*
 * Hosts a web page inside the online activity base, configured from intent extras read in
 * onCreate. A bookshelf-launch flag disables gestures and back toggling. A payment mode strips the
 * title bar to a centred title and an optional close icon. Further extras add a download-manager
 * button and give the URL to load. Back presses go first to the reader, then to WebView history,
 * then to the base class, and the page finishes only when none of them acts; finish returns to
 * HomeActivity after a bookshelf launch and otherwise sets a fixed result code.
 */
package com.torbedor.iReader.online.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.DownloadReceiver;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import launcher.PluginLauncher;

public class ActivityWeb extends ActivityOnline {

    /**
     * Set once in onCreate from the "needStartBookShelf" extra; it also makes setBackEnabled a
     * no-op and makes finish launch HomeActivity.
     */
    public boolean startFromBookShelf;
    /**
     * Stays -1 unless a payment launch with a title bar reads "payType"; onAttachedToWindow
     * installs the back listener only while it is still -1.
     */
    public int payType = -1; // 付款方式

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTopTab();

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            startFromBookShelf = bundle.getBoolean("needStartBookShelf", false);
            if (startFromBookShelf) {
                setGuestureEnable(false);
            }

            // Payment launches show a progress dialog that is hidden after a fixed 5000 ms,
            // whether or not the page has loaded.
            boolean isForPay = intent.getExtras().getBoolean("isForPay", false);
            if (isForPay) {
                APP.showDefaultProgressDialog();
                APP.runDelayed(5000L, new Runnable() {
                    @Override
                    public void run() {
                        APP.hideProgressDialog();
                    }
                });
                if (titleBar != null) {
                    payType = intent.getExtras().getInt("payType");
                    if (titleBar.getLeftIconView() != null) {
                        // Type 127 keeps a close icon that finishes the activity; any other value,
                        // including 0 when the extra is missing, removes the left icon.
                        if (payType == 127) {
                            titleBar.setIcon(R.drawable.sort_icon_cross);
                            titleBar.setIconOnClickListener(view -> onCloseClicked(view));
                        } else {
                            titleBar.removeLeftIcon();
                        }
                    }
                    if (titleBar.getRightLayout() != null) {
                        titleBar.removeView(titleBar.getRightLayout());
                    }
                    if (titleBar.getTitleView() != null) {
                        titleBar.removeView(titleBar.getTitleView());
                    }
                    if (titleBar.getmCenterTitleTextView() != null) {
                        if (titleBar.getmCenterTitleTextView().getLayoutParams() instanceof LinearLayout.LayoutParams) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleBar.getmCenterTitleTextView().getLayoutParams();
                            // With the close icon on the left, a right margin of the icon's width
                            // keeps the title centred; without it the margin is cleared.
                            if (payType == 127) {
                                lp.rightMargin = OnlineTitleBar.iconWidth;
                            } else {
                                lp.rightMargin = 0;
                            }

                            titleBar.getmCenterTitleTextView().setLayoutParams(lp);
                        }
                        String title = intent.getExtras().getString("title");
                        if (!TextUtils.isEmpty(title)) {
                            titleBar.setCenterTitleText(title);
                        } else {
                            // An empty or missing "title" extra falls back to a fixed title.
                            titleBar.setCenterTitleText("PayPal");
                        }
                    }
                }
            }
        }
        String url = intent.getStringExtra("url");
        boolean haveDownloadManager = intent.getBooleanExtra("haveDownloadManager", false);
        if (haveDownloadManager) {
            addDownloadManagerIcon();
        }
        // Nothing is loaded when the "url" extra is absent or empty.
        if (!TextUtils.isEmpty(url))
            loadUrlDirect(url);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void onBackClicked(View v) {
        handleBackPress();
    }

    private void onCloseClicked(View v) {
        finish();
    }

    /**
     * Stops at the first handler that acts: the reader, then one step back in WebView history,
     * then the base class's handleBack; finish runs only if all three decline.
     */
    private void handleBackPress() {
        if (reader.handleBackPress()) {
            return;
        }
        WebView webView = this.webView;
        if (webView != null && webView.canGoBack()) {
            this.webView.goBack();
        } else {
            if (!handleBack()) {
                finish();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after onCreate, so payType is settled; payment pages are skipped so they keep the
        // icon state set there.
        if (titleBar != null && titleBar.getVisibility() == View.VISIBLE) {
            if (payType == -1) {
                titleBar.setIconOnClickListener(view -> onBackClicked(view));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the default behaviour never closes the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setBackEnabled(boolean enable) {
        // 从书架跳转进来时忽略
        if (!startFromBookShelf) {
            super.setBackEnabled(enable);
        }
    }

    public void hideTitleBar() {
        if (titleBar != null && titleBar.getVisibility() == View.VISIBLE) {
            titleBar.setVisibility(View.GONE);
        }
    }

    public WebView getMainWebView() {
        return webView;
    }

    /**
     * 增加右上角"下载管理"按钮
     */
    public final void addDownloadManagerIcon() {
        // Builds a 50dp wide clickable container around the download icon that logs an event and
        // opens the download screen, then sets it as the title bar's right view; titleBar must be
        // non-null here.
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setImageResource(R.drawable.game_center__game_center_activity__title_bar_download_icon);
        int size = Util.dipToPixel(getApplicationContext(), 50);
        LinearLayout rightLayout = new LinearLayout(getApplicationContext());
        rightLayout.setBackgroundResource(R.drawable.online_selector_back_bg);
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BEvent.event("manage_games");
                PluginLauncher.openDownload(ActivityWeb.this, null);
            }
        });
        rightLayout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, LinearLayout.LayoutParams.WRAP_CONTENT);
        rightLayout.addView(imageView, layoutParams);
        titleBar.setRightView(rightLayout);
    }

    @Override
    public void finish() {
        // 将下载器对话框代理置空
        DownloadReceiver.getInstance().setCallback(null);
        // After a bookshelf launch HomeActivity is started instead of setting a result; otherwise
        // the caller receives result code 24576.
        if (startFromBookShelf) {
            safeStartActivity(this, new Intent(this, HomeActivity.class));
        } else {
            setResult(24576);
        }
        super.finish();
        // The transition override follows super.finish so it applies to this activity's closing
        // animation.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Logs the call and does nothing for a null intent; otherwise starts it from the given
     * activity.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
