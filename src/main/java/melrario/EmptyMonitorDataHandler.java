/*
 * A no-op MonitorDataHandler: every callback ignores its arguments and stores nothing, and hasPage
 * always answers false. Putting it in place of a collecting handler drops all page, error, metric
 * and client data without changing any call site. Callers that branch on hasPage will always take
 * the path for an untracked page.
 */
package melrario;

import android.webkit.WebView;

import java.util.Set;

/**
 * 空实现的数据处理器
 */
public class EmptyMonitorDataHandler implements MonitorDataHandler {
    // 单例实例
    public static volatile EmptyMonitorDataHandler instance;


    @Override
    public void handleFetchError(WebView webView, WebViewErrors.FetchError error) {
        // 空实现，不处理 FetchError
    }


    @Override
    public void handleJSBError(WebView webView, WebViewErrors.JsbError error) {
        // 空实现，不处理 JsbError
    }

    @Override
    public void setFilter(WebView webView, String key, boolean filter) {
        // 空实现，不执行任何操作
    }

    @Override
    public void onInitStart(WebView webView) {
        // 空实现，不执行任何操作
    }

    @Override
    public void onNavigationStart(WebView view, String url) {
        // 空实现，不执行任何操作
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // 空实现，不执行任何操作
    }

    @Override
    public void onPageExit(WebView webView) {
        // 空实现，不执行任何操作
    }

    /**
     * Returning false means no WebView is ever reported as having a tracked page, whatever it has
     * loaded.
     */
    @Override
    public boolean hasPage(WebView webView) {
        // 空实现，不执行任何操作
        return false;
    }

    @Override
    public void setPageMeta(WebView webView, String url, String metaName, String metaContent) {
        // 空实现，不执行任何操作
    }

    @Override
    public void reportEvent(WebView webView, String url, String bid, String navigationId, String evType, String content) {
        // 空实现，不执行任何操作
    }

    @Override
    public void setMetricKeys(WebView webView, Set<String> metricKeys) {
        // 空实现，不执行任何操作
    }

    @Override
    public void setExtraFlag(WebView webView, String metricUrl, boolean need) {
        // 空实现，不执行任何操作
    }

    @Override
    public void reportDirectly(WebView webView, String url, String data) {
        // 空实现，不执行任何操作
    }

    @Override
    public void setExtraJson(WebView webView, String ttJson) {
        // 空实现，不执行任何操作
    }

    @Override
    public void report(WebView webView) {
        // 空实现，不执行任何操作
    }


    @Override
    public void updateClientData(WebView webView, String type, String category, String metric, String extra) {
        // 空实现，不执行任何操作
    }

    @Override
    public void appendClientData(WebView webView, String url, String category, String metric, String extra) {
        // 空实现，不执行任何操作
    }

    @Override
    public void updateInitTime(WebView webView, String time) {
        // 空实现，不执行任何操作
    }

    /**
     * The second argument is named scene here; the caching handler reads the same position as a
     * page URL.
     */
    @Override
    public void onNativeError(WebView webView, String scene, int errorCode, String errorMsg) {
        // 空实现，不执行任何操作
    }

    /**
     * Progress values are ignored, so no completion time is ever recorded.
     */
    @Override
    public void onProgress(WebView view, int progress) {
        // 空实现，不执行任何操作
    }
}
