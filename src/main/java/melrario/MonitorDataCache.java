/*
 * Caches monitoring data for each WebView as an ordered list of page records and later turns that
 * cache into report payloads. onInitStart stores a start time, onNavigationStart closes the newest
 * record and appends a new one, and most other callbacks write into the newest record
 * (currentPage) or into the newest record with a matching URL (findPage). report removes a
 * WebView's whole list and, for each record, builds performance and custom events from its native
 * info, client info and custom arrays, then passes them to PageRecord.putInfo and the per-WebView
 * custom callback. Changes to the record lists are made while holding this object's lock, but
 * fields of a record are written outside it.
 */
package melrario;

import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.android.monitor.logger.MonitorLog;
import com.bytedance.android.monitor.webview.WebViewMonitorHelper;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Caches the monitoring data of WebView pages and builds the event data reported from it.
 */
public class MonitorDataCache implements MonitorDataHandler {

    public static volatile MonitorDataCache instance;

    /**
     * The newest page is always last in each list. Weak keys let a discarded WebView's records go
     * with it, and report removes the list explicitly.
     */
    public Map<WebView, List<PageRecord>> pageRecords = new WeakHashMap<>();

    /**
     * Read only when a new page record is created; a WebView with no entry gives its pages an init
     * start time of 0.
     */
    public Map<WebView, Long> startTimes = new WeakHashMap<>();

    @Override
    public void onNativeError(WebView webView, final String url, final int code, final String msg) {
        final JSONObject data = new JSONObject();
        // Each put has its own try block, so a failure on one key does not stop the others from
        // being added.
        try {
            data.put("event_type", "nativeError");
        } catch (Exception e) {
        }
        try {
            data.put("error_code", code);
        } catch (Exception e) {
        }
        try {
            data.put("error_msg", msg);
        } catch (Exception e) {
        }
        // 给定一个默认的 scene 值 requestMainFrame
        try {
            data.put("scene", "requestMainFrame");
        } catch (Exception e) {
        }
        // The event is dropped if no record for this WebView has exactly this URL.
        reportNativeError(webView, url, "nativeError", data);
    }

    @Override
    public void onProgress(WebView webView, int progress) {
        PageRecord pageRecord = currentPage(webView);
        // Only the first time progress reaches 100 is kept for the newest record; later 100s are
        // ignored, and nothing happens before the first navigation.
        if (pageRecord != null && progress == 100 && pageRecord.progress100Time == 0) {
            pageRecord.progress100Time = System.currentTimeMillis();
        }
    }

    /**
     * WebView 初始化开始
     */
    @Override
    public synchronized void onInitStart(WebView webView) {
        // A second call for the same WebView overwrites the earlier time; only navigations started
        // after it pick up the new value.
        startTimes.put(webView, System.currentTimeMillis());
    }

    @Override
    public void onNavigationStart(WebView view, String url) {
        PageRecord pageRecord = currentPage(view);
        // A record with a non-empty URL gets its showEndTime stamped before the new record is
        // appended; a record with a null or empty URL is left open.
        if (!TextUtils.isEmpty(pageRecord == null ? null : pageRecord.url)) {
            // 如果当前存在页面记录，就先结束当前的页面记录
            onPageExit(view);
        }
        MonitorLog.d("MonitorCacheInfoHandler", "buildNewNavigation new url : " + url);
        WebViewDetector ttWebviewDetect = WebViewMonitorHelper.getInstance().getTTWebviewDetect(view);
        // The label depends on both a detector being configured for this WebView and that detector
        // recognising it; otherwise the plain label is used.
        String webviewType = ttWebviewDetect != null && ttWebviewDetect.isTtWebView(view) ? "ttweb" : "web";

        // The lookup and append of the list happen under one lock, so two navigations on the same
        // WebView cannot each create their own list and lose a record.
        synchronized (this) {
            // 0 marks an unknown init start, and updateInitTime skips such records.
            long initStartTime = startTimes.containsKey(view) ? startTimes.get(view) : 0;
            PageRecord page = new PageRecord(webviewType, url, initStartTime);

            // 添加页面记录
            List<PageRecord> pages = pageRecords.get(view);
            if (pages == null) {
                pages = new ArrayList<>();
                pageRecords.put(view, pages);
            }
            pages.add(page);
        }

        // 获取当前页面记录并设置相关时间
        PageRecord current = currentPage(view);
        // The newest record is read again outside the lock, so a navigation racing on another
        // thread could make this the other record.
        if (current != null) {
            // showStartTime is reset on every navigation, while pageStartTime is set only if it is
            // still 0.
            current.showStartTime = System.currentTimeMillis();
            MonitorLog.d("WebViewMonitorDataCache",
                    "handlePageEnter url : " + current.url + "   startTime: " + current.showStartTime + "   navigation: " + current.navigationType);
            if (current.pageStartTime == 0) {
                current.pageStartTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        PageRecord pageRecord = currentPage(webView);
        // Only the first finish of the newest record counts; later finishes for the same record
        // are ignored.
        if (pageRecord != null && pageRecord.pageFinishTime == 0) {
            pageRecord.pageFinishTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPageExit(WebView webView) {
        // Also called by onNavigationStart to close the previous page; calling it again overwrites
        // showEndTime with the later time.
        PageRecord pageRecord = currentPage(webView);
        if (pageRecord != null) {
            pageRecord.showEndTime = System.currentTimeMillis();
            MonitorLog.d("WebViewMonitorDataCache",
                    "handlePageExit url : " + pageRecord.url + "   showEnd: " + pageRecord.showEndTime + "   navigation: " + pageRecord.navigationType);
        }
    }

    @Override
    public void setPageMeta(WebView webView, String url, String metaName, String metaContent) {
        // Matched by exact URL, newest first; if nothing matches, the meta pair is ignored. The
        // content goes to sendEvent and the name to setMarker.
        PageRecord page = findPage(webView, url);
        if (page != null) {
            page.sendEvent(metaContent);
            page.setMarker(metaName);
        }
    }

    /**
     * Scans from newest to oldest, so the latest record with a URL wins: for pages [A(u1), B(u2),
     * C(u1)], findPage(u1) returns C. The url argument must be non-null because equals is called
     * on it.
     */
    public final synchronized PageRecord findPage(WebView webView, String url) {
        List<PageRecord> pages = pageRecords.get(webView);
        if (pages != null && pages.size() > 0) {
            for (int i = pages.size() - 1; i >= 0; i--) {
                PageRecord each = pages.get(i);
                if (each != null && url.equals(each.url)) {
                    return each;
                }
            }
        }
        return null;
    }

    /**
     * Returns null when the WebView has no list or an empty one; it shares the lock with the
     * appends in onNavigationStart.
     */
    public final synchronized PageRecord currentPage(WebView webView) {
        List<PageRecord> pages = pageRecords.get(webView);
        if (pages != null && pages.size() > 0) {
            return pages.get(pages.size() - 1);
        }
        return null;
    }

    @Override
    public void handleFetchError(WebView webView, WebViewErrors.FetchError error) {
        final JSONObject d = new JSONObject();
        try {
            d.put("event_type", "fetchError");
        } catch (Exception e) {
        }
        throw null;
    }

    @Override
    public void handleJSBError(WebView webView, WebViewErrors.JsbError error) {
        final JSONObject d = new JSONObject();
        try {
            d.put("event_type", "jsbError");
        } catch (Exception e) {
        }
        throw null;
    }

    @Override
    public void setFilter(WebView webView, String url, boolean filter) {
        PageRecord pageRecord = currentPage(webView);
        if (pageRecord != null) {
            Map<String, Boolean> filterFlags = pageRecord.filterFlags;
            if (filterFlags == null) {
                filterFlags = new LinkedHashMap<>();
            }
            if (filter == true) {
                filterFlags.put(pageRecord.toKey(url), filter);
            } else {
                filterFlags.remove(pageRecord.toKey(url));
            }
            pageRecord.filterFlags = filterFlags;
        }
    }

    @Override
    public boolean hasPage(WebView webView) {
        // Uses the URL the WebView is showing now; a null URL gives false, and otherwise the
        // result is true only if some record has exactly that URL.
        String currentUrl = webView.getUrl();
        PageRecord pageRecord = currentUrl == null ? null : findPage(webView, currentUrl);
        return pageRecord != null;
    }

    @Override
    public void reportEvent(WebView webView, String url, String bid, String navigationId, String evType, String eventJson) {
        // 获取当前页面记录
        PageRecord pageRecord = currentPage(webView);
        if (pageRecord == null) {
            return;
        }

        // 创建事件数据的 JSONObject
        JSONObject eventData = new JSONObject();
        try {
            eventData.put("bid", bid);
        } catch (org.json.JSONException e) {
            // 捕获 JSON 异常并忽略
        }
        try {
            eventData.put("navigation_id", navigationId);
        } catch (org.json.JSONException e) {
            // 捕获 JSON 异常并忽略
        }

        String host = "";
        try {
            // Host and path come from java.net.URL and stay empty strings when the URL cannot be
            // parsed: a URL with host h and path /p?x=1 gives host h and path /p.
            host = new URL(url).getHost();
        } catch (Exception e) {
            // 捕获异常并忽略
        }
        try {
            eventData.put("host", host);
        } catch (org.json.JSONException e) {
            // 捕获 JSON 异常并忽略
        }

        String path = "";
        try {
            path = new URL(url).getPath();
        } catch (Exception e) {
            // 捕获异常并忽略
        }
        try {
            eventData.put("path", path);
        } catch (org.json.JSONException e) {
            // 捕获 JSON 异常并忽略
        }

        try {
            eventData.put("ev_type", evType);
        } catch (org.json.JSONException e) {
            // 捕获 JSON 异常并忽略
        }
        try {
            // The normalised key is stored, not the raw URL, matching how other per-URL maps on
            // the record are keyed.
            eventData.put("url", pageRecord.toKey(url));
        } catch (org.json.JSONException e) {
            // 捕获 JSON 异常并忽略
        }
        // The event text is parsed and nested as an object under event rather than kept as a
        // string.
        JSONObject eventJsonObject = NativeJsonUtils.json.toJsonObject(eventJson);

        try {
            eventData.put("event", eventJsonObject);
        } catch (org.json.JSONException e) {
            // 捕获 JSON 异常并忽略
        }

        // The record receives the serialised text of the whole envelope.
        pageRecord.sendEvent(eventData.toString());
    }

    @Override
    public void setMetricKeys(WebView webView, Set<String> metricKeys) {
        PageRecord pageRecord = currentPage(webView);
        if (pageRecord != null) {
            // The whole set is replaced; report reads it once to choose which client_metric values
            // to copy, then clears it.
            pageRecord.metricKeys = metricKeys;
        }
    }

    @Override
    public void setExtraFlag(WebView webView, String metricUrl, boolean need) {
        PageRecord pageRecord = currentPage(webView);
        if (pageRecord != null) {
            Map<String, Boolean> flags = pageRecord.reportFlags;
            if (flags == null) {
                flags = new LinkedHashMap<>();
            }

            if (need == true) {
                flags.put(pageRecord.toKey(metricUrl), need);
            } else {
                flags.remove(pageRecord.toKey(metricUrl));
            }
            pageRecord.reportFlags = flags;
        }
    }

    @Override
    public void setExtraJson(WebView webView, String ttJson) {
        PageRecord pageRecord = currentPage(webView);
        if (pageRecord != null) {
            // Stored as raw text; report parses it once for each native info entry and passes it
            // to addCustomEvent.
            pageRecord.extraJson = ttJson;
        }
    }

    @Override
    public void report(WebView webView) {
        List<PageRecord> pages = null;
        synchronized (this) {
            pages = pageRecords.remove(webView);
        }

        if (pages != null) {
            for (PageRecord pageRecord : pages) {
                Map<String, JSONObject> nativeInfos = pageRecord.nativeInfos;
                Map<String, JSONObject> clientInfos = pageRecord.clientInfos;
                Map<String, JSONArray> customArrays = pageRecord.customArrays;
                Set<String> metricKeys = pageRecord.metricKeys;
                String extraJson = pageRecord.extraJson;

                // The record's fields are cleared before the passes, which work from the local
                // copies, so a later pass over the same record finds nothing to send again.
                pageRecord.customArrays = null;
                pageRecord.clientInfos = null;
                pageRecord.nativeInfos = null;
                pageRecord.metricKeys = null;
                pageRecord.extraJson = null;

                // 处理 nativeInfo 相关数据
                if (nativeInfos != null && !nativeInfos.isEmpty()) {
                    Set<String> urls = nativeInfos.keySet();
                    // Every native info entry of a record gets a performance block built from the
                    // same record-level timestamps.
                    for (String url : urls) {
                        JSONObject oldJsonObj = nativeInfos.get(url);
                        // The service value is read before the entry is changed and becomes the
                        // type passed to putInfo.
                        String service = NativeJsonUtils.json.getString(oldJsonObj, "service");
                        // 构造 performance 相关信息
                        JSONObject performanceJson = new JSONObject();
                        try {
                            performanceJson.put("event_type", "performance");
                        } catch (Exception e) {
                            // 捕获异常并忽略
                        }

                        // Timestamps are epoch milliseconds, and 0 means that stage never happened
                        // for this page; initTime is instead a duration.
                        long showStartTime = pageRecord.showStartTime;
                        try {
                            performanceJson.put("show_start", showStartTime);
                        } catch (Exception e) {
                            // 捕获异常并忽略
                        }

                        long showEndTime = pageRecord.showEndTime;
                        try {
                            performanceJson.put("show_end", showEndTime);
                        } catch (Exception e) {
                            // 捕获异常并忽略
                        }

                        // 获取 initTime
                        long initTime = pageRecord.initTime;
                        try {
                            performanceJson.put("initTime", initTime);
                        } catch (Exception e) {
                            // 捕获异常并忽略
                        }

                        // 获取 eventCounts
                        JSONObject eventCounts = pageRecord.eventCounts;
                        try {
                            performanceJson.put("event_counts", eventCounts);
                        } catch (org.json.JSONException e) {
                            // 捕获 JSON 异常并忽略
                        }

                        // 获取 pageStartTime 和 pageFinishTime
                        long pageStartTime = pageRecord.pageStartTime;
                        try {
                            performanceJson.put("page_start", pageStartTime);
                        } catch (Exception e) {
                        }
                        long pageFinishTime = pageRecord.pageFinishTime;
                        try {
                            performanceJson.put("page_finish", pageFinishTime);
                        } catch (Exception e) {
                            // 捕获异常并忽略
                        }

                        long progress100Time = pageRecord.progress100Time;
                        try {
                            performanceJson.put("page_progress_100", progress100Time);
                        } catch (Exception e) {
                            // 捕获异常并忽略
                        }

                        try {
                            // The entry is changed in place, so the client and custom passes below
                            // see it with this block added when they look it up by page key.
                            oldJsonObj.put("nativeInfo", performanceJson);
                        } catch (org.json.JSONException e) {
                            // 捕获 JSON 异常并忽略
                        }

                        // 将带有 nativeInfo 的数据交给 pageRecord
                        pageRecord.putInfo(webView, service, oldJsonObj);

                        // 构造新的 JSONObject 用于 customEvent
                        JSONObject customEventJsonObj = new JSONObject();
                        JSONObject eventJsonObject = NativeJsonUtils.json.getJsonObject(oldJsonObj, "event");
                        // The event's navigation object is copied as performanceTiming.
                        JSONObject navigationJsonObject = NativeJsonUtils.json.getJsonObject(eventJsonObject, "navigation");
                        try {
                            customEventJsonObj.put("performanceTiming", navigationJsonObject);
                        } catch (org.json.JSONException e) {
                            // 捕获 JSON 异常并忽略
                        }
                        // url, bid and pid are copied as stored in the native info, with no
                        // normalisation.
                        Object urlValue = NativeJsonUtils.json.getValue(oldJsonObj, "url");
                        try {
                            customEventJsonObj.put("url", urlValue);
                        } catch (org.json.JSONException e) {
                            // 捕获 JSON 异常并忽略
                        }
                        Object bidValue = NativeJsonUtils.json.getValue(oldJsonObj, "bid");
                        try {
                            customEventJsonObj.put("bid", bidValue);
                        } catch (org.json.JSONException e) {
                            // 捕获 JSON 异常并忽略
                        }
                        Object pidValue = NativeJsonUtils.json.getValue(oldJsonObj, "pid");
                        try {
                            customEventJsonObj.put("pid", pidValue);
                        } catch (org.json.JSONException e) {
                            // 捕获 JSON 异常并忽略
                        }
                        try {
                            customEventJsonObj.put("ev_type", "custom");
                        } catch (org.json.JSONException e) {
                            // 捕获 JSON 异常并忽略
                        }

                        JSONObject ttJsonObj = NativeJsonUtils.json.toJsonObject(extraJson);
                        // These metric fields are added after the addCustomEvent call and before
                        // the custom callback receives the object.
                        pageRecord.addCustomEvent(customEventJsonObj, ttJsonObj);
                        if (clientInfos != null && !clientInfos.isEmpty()) {
                            // The client entry is found by the normalised URL of the native info.
                            // Only keys in metricKeys are copied as top-level fields: with
                            // metricKeys {fcp} and client_metric {"fcp":120,"lcp":300}, only
                            // fcp:120 is added.
                            JSONObject clientInfo = clientInfos.get(pageRecord.toKey(NativeJsonUtils.json.getString(oldJsonObj, "url")));
                            JSONObject clientMetric = NativeJsonUtils.json.getJsonObject(clientInfo, "client_metric");
                            if (clientMetric != null) {
                                if (metricKeys != null) {
                                    Iterator<String> metricKeyIterator = metricKeys.iterator();
                                    while (metricKeyIterator.hasNext()) {
                                        String metricKey = metricKeyIterator.next();
                                        Object metricValue = NativeJsonUtils.json.getValue(clientMetric, metricKey);
                                        try {
                                            customEventJsonObj.put(metricKey, metricValue);
                                        } catch (org.json.JSONException e) {
                                            // 捕获 JSON 异常并忽略
                                        }
                                    }
                                }
                            }
                        }
                        String urlStr = NativeJsonUtils.json.getString(customEventJsonObj, "url");
                        // The callback is skipped for an empty URL, for any URL containing
                        // about:blank, and when this WebView has no callback configured.
                        if (!TextUtils.isEmpty(urlStr) && !urlStr.contains("about:blank")) {
                            CustomCallback customCallback = WebViewMonitorHelper.getInstance().getCustomCallback(webView);
                            if (customCallback != null) {
                                customCallback.accept(customEventJsonObj);
                            }
                        }
                    }
                }

                // 处理 clientInfo 相关数据
                if (clientInfos != null && !clientInfos.isEmpty()) {
                    Set<String> urls = clientInfos.keySet();
                    // Each client entry gets the bid and pid of the native info found through the
                    // record's pageIds map; with no native info at all, they are taken from an
                    // empty object.
                    for (String url : urls) {
                        JSONObject clientInfoData = clientInfos.get(pageRecord.toKey(url));

                        String clientPageKey = pageRecord.pageIds.get(pageRecord.toKey(url));

                        JSONObject nativeInfoJson;
                        // 如果 nativeInfos 为空，则创建一个空的 JSON 对象
                        if (nativeInfos != null && !nativeInfos.isEmpty()) {
                            nativeInfoJson = nativeInfos.get(clientPageKey);
                        } else {
                            nativeInfoJson = new JSONObject();
                        }

                        // 从 nativeInfo 中获取 bid 和 pid
                        String bid = NativeJsonUtils.json.getString(nativeInfoJson, "bid");
                        String pid = NativeJsonUtils.json.getString(nativeInfoJson, "pid");

                        try {
                            clientInfoData.put("bid", bid);
                        } catch (Exception e) {
                        }
                        try {
                            clientInfoData.put("pid", pid);
                        } catch (Exception e) {
                        }

                        // 将 clientInfo 数据交给 pageRecord
                        pageRecord.putInfo(webView, "custom", clientInfoData);
                    }
                }

                // 处理 customArrays 相关数据
                if (customArrays != null && !customArrays.isEmpty()) {
                    Set<String> it = customArrays.keySet();
                    // Each JSONObject element of a URL's array gets the bid and pid, then is sent
                    // as custom; elements of other types are skipped.
                    for (String url : it) {
                        // 从 customArrays 中获取当前 URL 对应的 JSONArray 数据
                        JSONArray arrayData = customArrays.get(pageRecord.toKey(url));

                        // 获取与该 URL 相关的 pageKey，用于查找对应的 nativeInfo
                        String clientPageKey = pageRecord.pageIds.get(pageRecord.toKey(url));

                        JSONObject nativeInfoJson;
                        // 如果 nativeInfos 为空，则创建一个空的 JSONObject 作为默认值
                        if (nativeInfos != null && !nativeInfos.isEmpty()) {
                            nativeInfoJson = nativeInfos.get(clientPageKey);
                        } else {
                            nativeInfoJson = new JSONObject();
                        }

                        // 从 nativeInfoJson 中提取 bid 和 pid
                        String bid = NativeJsonUtils.json.getString(nativeInfoJson, "bid");
                        String pid = NativeJsonUtils.json.getString(nativeInfoJson, "pid");

                        // 如果数组为空或长度为零，跳出循环
                        if (arrayData == null || arrayData.length() <= 0) {
                            // This is a break, not a continue: a null or empty array stops the
                            // pass for this record's remaining URLs, so with keys [u1, u2] and an
                            // empty u1 array, u2 is never sent.
                            break;
                        }
                        // 遍历 arrayData 中的每一项数据
                        for (int j = 0; j < arrayData.length(); j++) {
                            Object data;
                            try {
                                // 从 arrayData 中获取指定位置的元素
                                data = arrayData.opt(j);
                            } catch (Exception e) {
                                // The plain Object fallback fails the instanceof check below, so a
                                // failed read skips that element.
                                data = new Object();
                            }
                            // 检查 data 是否是一个 JSONObject 类型
                            if (data instanceof JSONObject) {
                                JSONObject jsonObjectData = (JSONObject) data;
                                // 将提取的 bid 和 pid 添加到 JSONObject 中
                                try {
                                    jsonObjectData.put("bid", bid);
                                } catch (Exception e) {
                                    // 捕获异常并忽略
                                }
                                try {
                                    jsonObjectData.put("pid", pid);
                                } catch (Exception e) {
                                    // 捕获异常并忽略
                                }
                                // 将处理后的 JSONObject 交给 pageRecord
                                pageRecord.putInfo(webView, "custom", jsonObjectData);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 直接报表
     */
    @Override
    public void reportDirectly(WebView webView, String type, String oldJsonStr) {
        // The text is parsed once to read the url and again for the object given to putInfo. An
        // empty url targets the newest record, while any other url must match a record exactly, or
        // the data is dropped.
        JSONObject jsonObject = NativeJsonUtils.json.toJsonObject(oldJsonStr);
        String url = NativeJsonUtils.json.getString(jsonObject, "url");
        if (TextUtils.isEmpty(url)) {
            PageRecord pageRecord = currentPage(webView);
            if (pageRecord != null) {
                pageRecord.putInfo(webView, type, NativeJsonUtils.json.toJsonObject(oldJsonStr));
                pageRecord.setMarker(type);
            }
        } else {
            PageRecord pageRecord = findPage(webView, url);
            if (pageRecord != null) {
                pageRecord.putInfo(webView, type, NativeJsonUtils.json.toJsonObject(oldJsonStr));
                pageRecord.setMarker(type);
            }
        }
    }

    /**
     * 报告原生错误信息
     */
    public void reportNativeError(WebView webView, String url, String type, JSONObject errorObj) {
        // The page is matched by exact URL. With an empty type, only setMarker runs and no event
        // is sent. Otherwise the record gets the event through putEvent, then the payload is
        // wrapped under nativeInfo, and that one wrapper goes both to sendJson and to the
        // WebView's monitor listener.
        PageRecord pageRecord = findPage(webView, url);
        if (pageRecord != null) {
            if (!TextUtils.isEmpty(type)) {
                pageRecord.putEvent(webView, type, errorObj);
                JSONObject json = new JSONObject();
                try {
                    json.put("nativeInfo", errorObj);
                } catch (org.json.JSONException e) {
                    // 捕获 JSON 异常并忽略
                }
                // 发送 JSON 到页面记录
                pageRecord.sendJson(json);
                // 获取 webView 的监听器并执行回调
                MonitorListener webViewExceptionListener = WebViewMonitorHelper.getInstance().getMonitor(webView);
                webViewExceptionListener.accept(json);
            }
            // Runs whether or not an event was sent, as long as a record matched.
            pageRecord.setMarker(type);
        }
    }

    /**
     * 更新客户端数据
     */
    @Override
    public void updateClientData(WebView webView, String url, String category, String metric, String extra) {
        // An empty url falls back to the newest record's URL. Each of category, metric and extra
        // is parsed and included only when non-empty.
        PageRecord pageRecord = currentPage(webView);
        if (pageRecord != null) {
            String urlValue = url;
            if (TextUtils.isEmpty(url)) {
                urlValue = pageRecord.url;
            }
            JSONObject dataJson = new JSONObject();
            if (!TextUtils.isEmpty(category)) {
                JSONObject jsonCategory = NativeJsonUtils.json.toJsonObject(category);
                try {
                    dataJson.put("client_category", jsonCategory);
                } catch (org.json.JSONException e) {
                    // 捕获 JSON 异常并忽略
                }
            }

            if (!TextUtils.isEmpty(metric)) {
                JSONObject currentMetric = NativeJsonUtils.json.toJsonObject(metric);
                try {
                    dataJson.put("client_metric", currentMetric);
                } catch (org.json.JSONException e) {
                    // 捕获 JSON 异常并忽略
                }
            }
            if (!TextUtils.isEmpty(extra)) {
                JSONObject currentExtra = NativeJsonUtils.json.toJsonObject(extra);
                try {
                    dataJson.put("client_extra", currentExtra);
                } catch (org.json.JSONException e) {
                    // 捕获 JSON 异常并忽略
                }
            }

            // When customEvent already exists, that same object is changed in place and, in the
            // URL branch, also stored in clientInfos.
            JSONObject eventJson = pageRecord.customEvent;
            if (eventJson == null) {
                eventJson = new JSONObject();
            }

            try {
                eventJson.put("ev_type", "custom");
            } catch (Exception e) {
            }

            if (TextUtils.isEmpty(urlValue)) {
                // Only when both the argument and the record have no URL do the fields merge into
                // the record's single customEvent.
                pageRecord.mergeField(eventJson, dataJson, "client_category");
                pageRecord.mergeField(eventJson, dataJson, "client_metric");
                pageRecord.mergeField(eventJson, dataJson, "client_extra");
                pageRecord.customEvent = eventJson;
            } else {
                Map<String, JSONObject> clientInfos = pageRecord.clientInfos;
                if (clientInfos == null) {
                    clientInfos = new LinkedHashMap<>();
                }
                try {
                    eventJson.put("url", urlValue);
                } catch (Exception e) {
                }
                pageRecord.mergeField(eventJson, dataJson, "client_category");
                pageRecord.mergeField(eventJson, dataJson, "client_metric");
                pageRecord.mergeField(eventJson, dataJson, "client_extra");
                // put replaces any earlier entry for this key, so update keeps one object per URL,
                // unlike appendClientData.
                clientInfos.put(pageRecord.toKey(urlValue), eventJson);
                pageRecord.clientInfos = clientInfos;
            }
        }
    }

    /**
     * 追加客户端数据
     */
    @Override
    public void appendClientData(WebView webView, String url, String category, String metric, String extra) {
        // Builds its payload the same way as updateClientData but accumulates instead of
        // replacing. With no URL, each payload is appended to noUrlEvents; otherwise it is
        // appended to the array for the normalised URL. Two calls with the same URL give an array
        // of two objects, each sent separately by report.
        PageRecord pageRecord = currentPage(webView);
        if (pageRecord != null) {
            String urlValue = url;
            if (TextUtils.isEmpty(url)) {
                urlValue = pageRecord.url;
            }
            JSONObject dataJson = new JSONObject();
            if (!TextUtils.isEmpty(category)) {
                JSONObject categoryJson = NativeJsonUtils.json.toJsonObject(category);
                try {
                    dataJson.put("client_category", categoryJson);
                } catch (org.json.JSONException e) {
                    // 捕获 JSON 异常并忽略
                }
            }

            if (!TextUtils.isEmpty(metric)) {
                JSONObject metricJson = NativeJsonUtils.json.toJsonObject(metric);
                try {
                    dataJson.put("client_metric", metricJson);
                } catch (org.json.JSONException e) {
                    // 捕获 JSON 异常并忽略
                }
            }

            if (!TextUtils.isEmpty(extra)) {
                JSONObject extraJson = NativeJsonUtils.json.toJsonObject(extra);
                try {
                    dataJson.put("client_extra", extraJson);
                } catch (org.json.JSONException e) {
                    // 捕获 JSON 异常并忽略
                }
            }
            try {
                // The type is set on each appended payload itself, not on a shared event object.
                dataJson.put("ev_type", "custom");
            } catch (Exception e) {
            }

            if (TextUtils.isEmpty(urlValue)) {
                JSONArray noUrlEvents = pageRecord.noUrlEvents;
                if (noUrlEvents == null) {
                    noUrlEvents = new JSONArray();
                }
                noUrlEvents.put(dataJson);
                pageRecord.noUrlEvents = noUrlEvents;
            } else {
                try {
                    dataJson.put("url", urlValue);
                } catch (Exception e) {
                }

                JSONArray eachArray;
                Map<String, JSONArray> customArrays = pageRecord.customArrays;
                if (customArrays == null) {
                    customArrays = new LinkedHashMap<>();
                }
                // Lookup and store use the same normalised key, so differently written forms of
                // one URL collect into one array only if toKey maps them together.
                eachArray = customArrays.get(pageRecord.toKey(urlValue));
                if (eachArray == null) {
                    eachArray = new JSONArray();
                }
                eachArray.put(dataJson);
                customArrays.put(pageRecord.toKey(urlValue), eachArray);
                pageRecord.customArrays = customArrays;
            }
        }
    }

    /**
     * 更新 WebView 的初始化时间
     */
    @Override
    public void updateInitTime(WebView webView, String time) {
        String initTimeStr = time;
        PageRecord pageRecord = currentPage(webView);
        if (pageRecord != null && pageRecord.initStartTime != 0) {
            // time must be a decimal epoch-millisecond string; a non-numeric value makes
            // Long.parseLong throw NumberFormatException to the caller. With initStartTime 1000
            // and time "1250" the result is 250, and with "900" it is clamped to 0.
            long initTimeValue = Long.parseLong(initTimeStr) - pageRecord.initStartTime;
            if (initTimeValue < 0) {
                initTimeValue = 0;
            }
            pageRecord.initTime = initTimeValue;
            MonitorLog.d("WebViewMonitorDataCache", " updateMonitorInitTimeData initTime : " + pageRecord.initTime);
        }
    }
}
