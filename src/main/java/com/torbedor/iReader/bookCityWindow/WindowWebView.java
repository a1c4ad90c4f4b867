/*
 * Web view for the window content. initWebView, run from both constructors, enables JavaScript
 * with a TorbeDorJS bridge object, turns off file access and installs monitoring clients. Link
 * navigation goes either to the external browser or back through this class's loadUrl, which
 * reports each URL to the monitor helper before loading. Page title, finish and error events reach
 * progListener as codes 2, 3 and 4, and the listener may be null. setSize replaces the layout
 * params with a bottom-aligned height taken as a fraction of the display height.
 */
package com.torbedor.iReader.bookCityWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bytedance.android.monitor.webview.WebViewMonitorHelper;
import com.bytedance.android.monitor.webview.WebViewMonitorWebChromeClient;
import com.bytedance.android.monitor.webview.WebViewMonitorWebViewClient;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.read.R;

import eh.WebViewCallback;

public class WindowWebView extends AbsDownloadWebView {

    public WebViewCallback progListener;

    public WindowWebView(Context context) {
        super(context);
        initWebView();
    }

    public WindowWebView(Context context, AttributeSet attr) {
        super(context, attr);
        initWebView();
    }

    public void setSize(int size) {
        RelativeLayout.LayoutParams webViewParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        webViewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Multiplying before dividing keeps the fraction. On a 1920-pixel display, size 2 gives
        // 1920 * 3 / 7 = 822 after integer division, while 3 / 7 alone would be 0. Size 1 gives a
        // quarter; size 3 and any other value give five eighths.
        switch (size) {
            case 1:
                webViewParam.height = DeviceInfor.DisplayHeight() * 1 / 4;
                break;
            case 2:
                webViewParam.height = DeviceInfor.DisplayHeight() * 3 / 7;
                break;
            case 3:
                webViewParam.height = DeviceInfor.DisplayHeight() * 5 / 8;
                break;
            default:
                webViewParam.height = DeviceInfor.DisplayHeight() * 5 / 8;
                break;
        }
        // The new params replace any existing ones, keeping full width and bottom alignment.
        setLayoutParams(webViewParam);
    }

    public void setmIWbViewProgListener(WebViewCallback listener) {
        progListener = listener;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    public final void initWebView() {
        final WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        addJavascriptInterface(new JavascriptAction(this), "TorbeDorJS");
        setWebViewClient(new WebViewMonitorWebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Lowercasing makes the launch=outside check case-insensitive. Because &&
                    // binds tighter than ||, a URL is also sent out when its host is not trusted
                    // and either there is no current page or the page has a different origin.
                    String lowerCase = url.toLowerCase();
                    String currentUrl = view.getUrl();
                    // Only the app's own hosts or the current page's origin load here, with the bridge.
                    if (lowerCase.contains("launch=outside")
                            || !URL.isTrustedHost(url) && (currentUrl == null || !isSameOrigin(currentUrl, url))) {
                        APP.openInBrowser(url);
                        return true;
                    }
                } catch (Exception e) {
                    APP.showToast(APP.getString(R.string.need_web_browser));
                    return true;
                }
                // Calling view.loadUrl reaches this class's override, so in-place navigations are
                // reported to the monitor too. Returning true keeps the web view from loading the
                // URL again by itself.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progListener != null) {
                    // Code 3 marks a finished page; the message is always empty.
                    progListener.onWebViewEvent(WindowWebView.this, 3,"");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Error code 4 is sent without calling super, and its message is empty.
                if (progListener != null) {
                    progListener.onWebViewEvent(WindowWebView.this, 4,"");
                }
            }
        });
        setWebChromeClient(new WebViewMonitorWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (progListener != null) {
                    progListener.onWebViewEvent(WindowWebView.this, 2, title);
                }
                super.onReceivedTitle(view, title);
            }
        });
    }

    /**
     * Uri.getPort returns -1 when no port is written, so a URL without a port and the same URL
     * with an explicit :443 count as different origins. A null scheme or host on the first URL
     * gives false.
     */
    private static boolean isSameOrigin(String first, String second) {
        Uri a = Uri.parse(first);
        Uri b = Uri.parse(second);
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getPort() == b.getPort();
    }

    @Override
    public void loadUrl(@NonNull String url) {
        //发送url
        WebViewMonitorHelper.getInstance().onLoadUrl(this, url);
        super.loadUrl(url);
    }

}
