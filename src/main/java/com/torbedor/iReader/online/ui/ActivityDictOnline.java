/*
 * A web page for an online dictionary lookup, whose address arrives as the "url" intent extra.
 * onCreate sets the layout, and initViews wires the close, back, forward and refresh buttons to
 * onClick, starts the refresh spinner and loads the page. webListener receives the web view's
 * events. It stops the spinner when a page finishes, shows the error page or schedules an error
 * check, and swaps the back and forward icons once loading reaches 100 percent.
 */
package com.torbedor.iReader.online.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbedor.iReader.guide.RotateRefreshImageView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import webview.WebViewEventListener;

public class ActivityDictOnline extends ActivityOnlineBase implements View.OnClickListener {
    public RotateRefreshImageView refreshButton;
    public ImageView backButton;
    public ImageView forwardButton;
    public ImageView closeButton;
    public LinearLayout titleBar;
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGuestureEnable(false);
        setContentView(R.layout.dict_online);
        // A missing extra yields null, which is passed unchanged to loadPage.
        url = getIntent().getStringExtra("url");
        initViews();
    }

    public final void initViews() {
        titleBar = (LinearLayout) findViewById(R.id.dict_online_titlebar);
        webView = (CustomWebView) findViewById(R.id.dict_webview);
        closeButton = (ImageView) findViewById(R.id.dict_baidu_close);
        backButton = (ImageView) findViewById(R.id.dict_baidu_goback);
        forwardButton = (ImageView) findViewById(R.id.dict_baidu_goforward);
        refreshButton = (RotateRefreshImageView) findViewById(R.id.dict_baidu_refresh);

        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        // The spinner is started before loading and keeps running until event 5 stops it.
        refreshButton.startRefresh();
        webView.initWithListener(webListener);
        loadPage(url);
    }

    public final void loadPage(String url) {
        // History is cleared before loading so that earlier entries stay out of the back stack.
        webView.clearHistory();
        webView.loadUrl(url);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish, with no enter animation for the window
        // underneath.
        Util.overridePendingTransition(this, 0, R.anim.options_panel_exit);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dict_baidu_goback) {
            // Back and forward do nothing when history has no entry in that direction.
            if (webView.canGoBack()) {
                webView.goBack();
            }
        } else if (v.getId() == R.id.dict_baidu_goforward) {
            if (webView.canGoForward()) {
                webView.goForward();
            }
        } else if (v.getId() == R.id.dict_baidu_refresh) {
            // A reload restarts the spinner, and event 5 stops it again.
            webView.reload();
            refreshButton.startRefresh();
        } else if (v.getId() == R.id.dict_baidu_close) {
            finish();
        }
    }

    public WebViewEventListener webListener = new WebViewEventListener() {
        @Override
        public void onWebEvent(CustomWebView view, int what, Object param) {
            switch (what) {
                // Event 0 shows the error page at once, while event 6 defers the decision to
                // scheduleErrorViewCheck.
                case 0:
                    showErrorPage();
                    break;
                case 5:
                    // page loaded
                    hideProgressDialog();
                    refreshButton.stopRefresh();
                    break;
                case 6:
                    scheduleErrorViewCheck();
                    break;
                case 7:
                    // loading progress changed
                    int progress = (Integer) param;

                    // Icons are refreshed only at 100 percent. Images ending in 1 are used when
                    // that direction has history, and images ending in 2 when it has none.
                    if (progress >= 100) {
                        if (webView.canGoBack()) {
                            backButton.setImageResource(R.drawable.dict_baidu_goback1);
                        } else {
                            backButton.setImageResource(R.drawable.dict_baidu_goback2);
                        }
                        if (webView.canGoForward()) {
                            forwardButton.setImageResource(R.drawable.dict_baidu_goforward1);
                        } else {
                            forwardButton.setImageResource(R.drawable.dict_baidu_goforward2);
                        }
                    }
                    
                    break;
            }
        }
    };
}
