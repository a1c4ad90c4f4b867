/*
 * Drives the VIP page: it fetches page data and pay info through RequestUtil, parses the replies
 * and reports to the VipPageView given to the constructor. requestVipInfo leads to parseVipInfo,
 * which stores vipPageData for getPayParams; requestPayInfo leads to handlePayInfo, which trims
 * the pay payload before handing the body to the view. After a payment, queryPayStatus and
 * handleQueryResult call each other through delayed posts on the application handler, raising
 * queryTime each round until a final state is set on the view.
 */
package pg;

import android.text.TextUtils;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import vm.TaskExecutor;
import pay.PayManager;

import org.json.JSONObject;

public class VipPagePresenter {

    public static final long QUERY_DELAY_MS = 3000;
    /**
     * queryPayStatus sends requests while queryTime is at most this value and reports a timeout
     * once it is exceeded.
     */
    public static final int MAX_QUERY_TIMES = 3;
    public VipPageData vipPageData;
    public VipPageView view;

    public VipPagePresenter(VipPageView view) {
        this.view = view;
    }

    public void refreshVipStatus() {

        TaskExecutor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        PayManager.getInstance().retryFailedPayCache();
                    }
                });
    }

    public final void handlePayInfo(boolean isSubscribe, String response) {

        try {
            JSONObject jRoot = new JSONObject(response);
            jRoot.optInt("code");
            // The code read above is ignored; a missing body makes the next line throw, which ends
            // in view.onError().
            JSONObject jBody = jRoot.optJSONObject("body");

            String sPayPlore = jBody.optString("PayLoad");
            if (!TextUtils.isEmpty(sPayPlore)) {
                try {
                    // keep only feeId, user, orderId and amount in the payload
                    JSONObject jPayLoad = new JSONObject(sPayPlore);
                    StringBuffer sBuffer = new StringBuffer();
                    // The JSON is built by hand: each value's closing quote comes from the next
                    // fragment, so orderId is closed by the amount fragment or by the final one.
                    // For example feeId a, user u, orderId o and an empty amount give
                    // {"feeId":"a","user":"u","orderId":"o"}.
                    sBuffer.append("{\"feeId\":\"");
                    sBuffer.append(jPayLoad.optString("feeId"));
                    sBuffer.append("\",\"user\":\"");
                    sBuffer.append(jPayLoad.optString("user"));
                    sBuffer.append("\",\"orderId\":\"");
                    sBuffer.append(jPayLoad.optString("orderId"));
                    String sAmount = jPayLoad.optString("amount");
                    if (!TextUtils.isEmpty(sAmount)) {
                        sBuffer.append("\",\"amount\":\"");
                        sBuffer.append(sAmount);
                    }
                    sBuffer.append("\"}");
                    // If the payload is not valid JSON, the empty catch leaves the original
                    // PayLoad in the body unchanged.
                    jBody.put("PayLoad", sBuffer.toString());
                } catch (Exception e) {

                }
            }

            view.onPayInfoLoaded(isSubscribe, jBody);
        } catch (Exception e) {
            e.printStackTrace();
            view.onError();
        }
    }

    /**
     * Returns null when no data is loaded, the prices list is missing, or position is not below
     * its size; e.g. with two prices, position 2 gives null.
     */
    public PayParams getPayParams(int position) {
        if (vipPageData != null && vipPageData.getPrices() != null && vipPageData.getPrices().size() > position) {
            return vipPageData.getPrices().get(position);
        }
        return null;
    }

    public void requestPayInfo(final boolean isSubs, String feeId) {
        String url = "https://api.books.example/account/charge/info/android?recharge_type=36&fee_id=" + feeId;
        // Only the success path hides the loading indicator; the failure path calls onError
        // without hideLoading.
        view.showLoading();
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isRequestSuccess, int type, Object data) {
                String retData = null;
                // Type 0 is treated as failure and type 5 as a string response; other types are
                // ignored.
                switch (type) {
                    case 0:
                        view.onError();
                        break;
                    case 5:
                        retData = (String) data;
                        view.hideLoading();
                        handlePayInfo(isSubs, retData);
                        break;
                }
            }
        });

    }

    // polls the pay status, giving up after MAX_QUERY_TIMES retries
    public final void queryPayStatus(final String queryUrl, final int queryTime) {

        // Example: starting at 1, calls with 1, 2 and 3 send requests, and the call with 4 sets
        // STATE_TIMEOUT without a request.
        if (queryTime > MAX_QUERY_TIMES) {
            view.setLoadState(VipPageView.STATE_TIMEOUT);
            return;
        }

        RequestUtil.onGetData(false, queryUrl, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isRequestSuccess, int type, Object data) {

                String response = null;
                switch (type) {
                    // A failed request also uses up an attempt and is retried after
                    // QUERY_DELAY_MS.
                    case 0:
                        IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                queryPayStatus(queryUrl, queryTime + 1);
                            }
                        }, QUERY_DELAY_MS);
                        break;
                    case 5:
                        response = (String) data;
                        handleQueryResult(queryUrl, response, queryTime);
                        break;
                }
            }
        });
    }

    public final void parseVipInfo(String result, boolean showLoading) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            LOG.I("vipPageData", "response code=" + code);
            JSONObject jsonBody = jsonObject.optJSONObject("body");
            // A missing body makes VipPageData.fromJson return null, and that null is still passed
            // to onVipDataLoaded.
            vipPageData = VipPageData.fromJson(jsonBody);
            view.onVipPageLoaded(showLoading);
            view.onVipDataLoaded(vipPageData);
        } catch (Exception e) {
            // Also reached when a view callback throws; onFinished is called on this path only,
            // not after a successful parse.
            view.onFinished();
        }
    }

    public void requestVipInfo(final boolean showLoading) {
        view.setLoading(showLoading);
        RequestUtil.onGetData(false, "https://api.books.example/account/charge/vip", new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean b, int type, Object data) {
                String retData = null;
                switch (type) {
                    case 0:
                        view.onVipPageLoaded(showLoading);
                        view.onFinished();
                        break;
                    case 5:
                        retData = (String) data;
                        parseVipInfo(retData, showLoading);
                        break;
                }
            }
        });

    }

    public final void handleQueryResult(final String queryUrl, String result, final int queryTime) {
        try {
            JSONObject jRoot = new JSONObject(result);
            JSONObject jBody = jRoot.optJSONObject("body");
            // optInt gives 0 for a missing status, so a body without one is treated as pending and
            // polled again.
            int status = jBody.optInt("status");
            if (status == 1) {
                //成功
                view.setLoadState(VipPageView.STATE_SUCCESS);
            } else if (status == 0) {
                // still pending, query again later
                IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        queryPayStatus(queryUrl, queryTime + 1);
                    }
                }, QUERY_DELAY_MS);
            } else {
                // Any status other than 0 or 1, and below any parse error, ends polling as failed.
                view.setLoadState(VipPageView.STATE_FAILED);
            }
        } catch (Exception e) {
            view.setLoadState(VipPageView.STATE_FAILED);
        }
    }

}
