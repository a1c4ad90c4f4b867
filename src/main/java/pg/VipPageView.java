/*
 * Callback contract the presenter reports to: loading control, loaded data, pay info, errors and a
 * final pay state.
 */
package pg;

import org.json.JSONObject;

public interface VipPageView {
    /**
     * Values passed to setLoadState by the presenter's pay-status polling.
     */
    int STATE_SUCCESS = 0;
    int STATE_FAILED = -1;
    int STATE_TIMEOUT = -2;

    void showLoading();

    void hideLoading();

    void onVipDataLoaded(VipPageData data);

    void setLoading(boolean showLoading);
    void onError();
    void onEmpty();

    void setLoadState(int state);
    void  onPayInfoLoaded(boolean isSubscribe, JSONObject jsonObject);
    void onVipPageLoaded(boolean showLoading);

    void onFinished();

}
