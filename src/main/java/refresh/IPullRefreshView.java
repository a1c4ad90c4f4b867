package refresh;

import org.json.JSONObject;

/**
 * Callback contract: onReady signals readiness, and onRefresh delivers JSON with a refresh flag.
 */
public interface IPullRefreshView {

    /**
     * 传入数据，并判断是否是刷新调用
     *
     * @param jsonObject
     * @param isRefresh  true为刷新，false是非刷新
     */
    void onRefresh(JSONObject jsonObject, boolean isRefresh);

    /**
     * 就绪回调
     */
    void onReady();
}
