// Stand-in for ByteDance's monitored WebChromeClient (com.bytedance.android.monitor.webview.WebViewMonitorWebChromeClient).
// The SDK is not served by any registry; this client behaves as the platform WebChromeClient.
package com.bytedance.android.monitor.webview;

import android.webkit.WebChromeClient;

public class WebViewMonitorWebChromeClient extends WebChromeClient {
}
