package webview;

import com.torbedor.iReader.online.ui.CustomWebView;

/**
 * Told of a CustomWebView's events: what is the event's number (0 error, 1 start, 2 finish, 3 page
 * started, 4 title, 5 loaded, 6 error check, 7 progress, 8 url loading) and param its value.
 */
public interface WebViewEventListener {
    void onWebEvent(CustomWebView view, int what, Object param);
}
