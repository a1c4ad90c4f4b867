// Stand-in for ByteDance's WebView monitor (com.bytedance.android.monitor.webview.WebViewMonitorHelper).
// The SDK is not served by any registry; this
// stand-in keeps the last URL each WebView loaded (weakly) and has no detector, custom callback
// or monitor registered for any view.
package com.bytedance.android.monitor.webview;

import android.webkit.WebView;

import java.util.Map;
import java.util.WeakHashMap;

public class WebViewMonitorHelper {
    private static final WebViewMonitorHelper INSTANCE = new WebViewMonitorHelper();

    private final Map<WebView, String> loadedUrls = new WeakHashMap<>();

    public static WebViewMonitorHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void onLoadUrl(WebView view, String url) {
        if (view != null) {
            loadedUrls.put(view, url);
        }
    }

    public <T> T getTTWebviewDetect(WebView view) {
        return null;
    }

    public <T> T getCustomCallback(WebView view) {
        return null;
    }

    public <T> T getMonitor(WebView view) {
        return null;
    }
}
