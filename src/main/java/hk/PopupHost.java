package hk;

import android.text.TextUtils;

import bj.DiskCache;
import bj.HttpRequest;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import loader.StoreCallback;

/**
 * Fetches store pages with signed headers, caching fresh bodies on disk under the logged URL.
 */
public class PopupHost {

    /**
     * Action 0 passes obj as the error message, and action 5 carries the JSON body. Other actions
     * and null payloads reach no listener callback.
     */
    public static void onHomeResponse(final StoreCallback<HomePageBean> listener, final String url, boolean isCache, int action, Object obj) {
        switch (action) {
            case 0:
                if (obj == null) {
                    return;
                }
                listener.onError((String) obj);
                break;
            case 5:
                if (obj == null)
                    return;
                String result = (String) obj;
                LOG.I("HOME_PAGE_DATA", result);
                HomePageBean homePageData = HomeDataParser.parseHomePage(result);
                // Only network bodies are written back, so a cache hit is not rewritten.
                if (!isCache) {
                    try {
                        DiskCache.getInstance().put(url, result.getBytes("UTF-8"));
                    } catch (Exception e) {
                        //缓存已关闭时会抛出 "cache is closed" 异常，忽略这种情况
                        if (!"cache is closed".equals(e.getMessage())) {
                            e.printStackTrace();
                        }
                    }
                }
                // A code other than 0 is reported as an error even though the body was already
                // cached.
                if (homePageData.code == 0) {
                    listener.onSuccess(homePageData, isCache);
                } else {
                    listener.onError("code error");
                }
                break;
            default:
                break;
        }
    }

    public static void fetchNavPage(int navType, final StoreCallback<HomePageBean> listener) {
        fetchNavPage(navType, listener, false);
    }

    /**
     * onLoading always fires before the request is built. isOnlyUseCache is handed to the request
     * unchanged.
     */
    public static void fetchNavPage(int navType, final StoreCallback<HomePageBean> listener, boolean isOnlyUseCache) {
        String url = "https://api.store.example/store/nav?nav_type=" + navType;
        final String sourceUrl = url;
        String client = URL.getClientInfo();
        final String urlLog = url + "&" + URL.buildParams(false);

        listener.onLoading();
        HttpRequest request = HttpRequest.createWithMemoryCache(isOnlyUseCache, true,
                (isCache, action, obj) -> onHomeResponse(listener, urlLog, isCache, action, obj));

        // The signature covers timestamp and nav_type sorted by key. The same timestamp string
        // goes into the header so it matches what was signed.
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("nav_type", String.valueOf(navType));

        String param = Util.getSortedParamStr(map);
        String sign = Security.hash(param);
        Map<String, String> headMap = new HashMap<>();
        headMap.put("X-ZY-Sign", sign);
        headMap.put("X-ZY-Client", client);
        headMap.put("X-ZY-Timestamp", timestamp);

        request.fetch(sourceUrl, urlLog, headMap);
    }

    public static void onStoreChannelResponse(final StoreCallback<List<BaseStoreItemBean>> listener, final String url, boolean isCache, int action, Object obj) {
        switch (action) {
            case 0:
                if (obj == null) {
                    return;
                }
                listener.onError((String) obj);
                break;
            case 5:
                if (obj == null)
                    return;
                String result = (String) obj;
                List<BaseStoreItemBean> parseChannelItems;
                // Parsing comes before the cache write, so a body that fails to parse is reported
                // through onError and never stored.
                try {
                    parseChannelItems = HomeDataParser.parseHomeJson(result);
                    if (!isCache) {
                        try {
                            DiskCache.getInstance().put(url, result.getBytes("UTF-8"));
                        } catch (Exception e) {
                            //缓存已关闭时会抛出 "cache is closed" 异常，忽略这种情况
                            if (!"cache is closed".equals(e.getMessage())) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    listener.onError(e.getMessage());
                    return;
                }

                listener.onSuccess(parseChannelItems, isCache);
                break;
            default:
                break;
        }
    }

    public static void fetchChannelPage(String channelId, String sortType, final StoreCallback<List<BaseStoreItemBean>> listener, boolean isOnlyUseCache) {
        String url = "https://api.store.example/store/channel?channel_id=" + channelId;
        url = PrePageTrackUtil.appendTrack(url, sortType);
        final String sourceUrl = url;
        String client = URL.getClientInfo();
        final String urlLog = url + URL.buildParams(false);

        listener.onLoading();
        HttpRequest request = HttpRequest.createWithMemoryCache(isOnlyUseCache, true,
                (isCache, action, obj) -> onStoreChannelResponse(listener, urlLog, isCache, action, obj));

        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, String> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("channel_id", channelId);
        // track is part of the signed map only when sortType is non-empty.
        if (!TextUtils.isEmpty(sortType))
            map.put("track", sortType);

        String param = Util.getSortedParamStr(map);
        String sign = Security.hash(param);
        Map<String, String> headMap = new HashMap<>();
        headMap.put("X-ZY-Sign", sign);
        headMap.put("X-ZY-Client", client);
        headMap.put("X-ZY-Timestamp", timestamp);

        request.fetch(sourceUrl, urlLog, headMap);
    }
}
