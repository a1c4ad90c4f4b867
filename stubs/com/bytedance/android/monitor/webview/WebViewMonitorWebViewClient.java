// Stand-in for ByteDance's monitored WebViewClient (com.bytedance.android.monitor.webview.WebViewMonitorWebViewClient).
// The SDK is not served by any registry; this client behaves as the platform WebViewClient.
package com.bytedance.android.monitor.webview;

import android.webkit.WebViewClient;

public class WebViewMonitorWebViewClient extends WebViewClient {
}
