package melrario;

import android.webkit.WebView;

/**
 * WebView 监控接口
 */
public interface WebViewMonitorConfig {

    /**
     * 是否需要监控 WebView
     * @param webView 需要判断的 WebView 实例
     * @return true 表示需要监控，false 表示不需要
     */
    boolean isNeedMonitor(WebView webView);

    /**
     * 是否需要自动上报数据
     * @param webView 需要判断的 WebView 实例
     * @return true 表示需要自动上报，false 表示不需要
     */
    boolean isNeedAutoReport(WebView webView);

    /**
     * 获取 WebView 异常监听器
     * @param webView 需要获取监听器的 WebView 实例
     * @return WebView 异常监听器
     */
    MonitorListener getMonitor(WebView webView);

    /**
     * 获取自定义回调接口
     * @param webView 需要获取回调的 WebView 实例
     * @return 自定义回调接口
     */
    CustomCallback getCustomCallback(WebView webView);

    /**
     * 直接报表数据
     * @param webView 需要报表的 WebView 实例
     * @param type 数据类型
     * @param data 数据对象
     */
    void reportDirectly(WebView webView, String type, String data);

    /**
     * 更新 WebView 初始化时间
     * @param webView 需要更新的 WebView 实例
     * @param time 初始化时间
     */
    void initTime(WebView webView, String time);

    /**
     * 设置页面元数据
     * @param webView 需要设置的 WebView 实例
     * @param url 页面 URL
     * @param key 元数据 Key
     * @param value 元数据 Value
     */
    void setPageMeta(WebView webView, String url, String key, String value);

    /**
     * 获取 TTWebview 检测工具
     * @param webView 需要获取检测工具的 WebView 实例
     * @return TTWebviewDetect 实例
     */
    WebViewDetector getTTWebviewDetect(WebView webView);

    /**
     * 映射服务名称
     * @param webView 需要映射服务名称的 WebView 实例
     * @param url 服务对应的 URL
     * @return 映射后的服务名称
     */
    String mapService(WebView webView, String url);
}
