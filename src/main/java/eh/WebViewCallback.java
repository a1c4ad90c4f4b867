/*
 * Reports an event from a WindowWebView with one of four type codes and an untyped payload.
 */
package eh;

import com.torbedor.iReader.bookCityWindow.WindowWebView;

public interface WebViewCallback {
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
    int TYPE_4 = 4;
    void onWebViewEvent(WindowWebView webView, int type, Object data);
}
