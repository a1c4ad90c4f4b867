package webview;

/**
 * Told of a web view's scrolling; CustomWebView keeps the one it is given.
 */
public interface WebViewScrollListener {
}
