package charge;

import android.text.TextUtils;
import android.util.Log;

import app.bridge.SmsSender;

import com.appsflyer.AppsFlyerLib;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.pay.model.ParamOnPurchase;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;

import app.api.NewUserRechargeManager;
import app.deeplink.AnalyticsHelper;
import bq.TechEventTracker;
import events.EventHelper;
import vm.HttpChannel;
import pm.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Workflow for creating a purchase order and checking subscription after billing.*/
public abstract class BasePayOrder {
    /**
     * Preference key for a JSON object whose entries are keyed by purchase token.
     * removeFailedPayInfo deletes a token's entry once the server has given a final answer for it.
     */
    public static final String FAILED_PAY_INFO_KEY = "sKeyFailedPayInfo";
    /**
     * Delay before a scheduled retry runs through APP.postDelayed. At 2000 a failed request is
     * sent again two seconds later.
     */
    public static final long RETRY_DELAY_MS = 2000L;
    public static final int STATE_INIT = 1;
    public static final int STATE_PENDING = 2;
    public static final int STATE_DONE = 3;
    /**
     * Called only on a successful result, with the server order id held in path. Failures never
     * reach it here; they arrive only through the posted EventPayResult.
     */
    public OnPayResultListener listener;
    public int bookIndex;
    /**
     * Order id from the body of the last successful create-order reply. It is set before
     * notifyPayResult, so the listener receives the new id. The subscription callbacks read it for
     * onSubscribeSuccess but never assign it.
     */
    public String path;
    /** attempt counters for product order retries and sku order retries */
    public byte subRetryCount = 1, retryCount = 1;
    /**
     * Volatile because it is read through isProcessing while request callbacks write it. Each
     * early return on bad input and each reply callback sets it to false before doing anything
     * else.
     */
    public volatile boolean processing;

    /**
     * handlePayResult tests only for SUCCESS, so any other value takes its failure branch.
     */
    public enum PayResult {
        SUCCESS, PAY_FAIL, CONSUM_FAIL
    }

    /**
     * orderId is the server order id kept in path, not the store order id passed into the
     * requests.
     */
    public interface OnPayResultListener {
        void onResult(PayResult result, String orderId);
    }

    /**
     * Does nothing for a token that StringUtil treats as null. Otherwise it always logs a
     * remove_local_cache tech event, with the server code as its last argument. The event carries
     * the removed entry as msg, or the exception trace, or no msg when the token had no entry. The
     * stored JSON is rewritten only when an entry was actually removed.
     */
    public final void removeFailedPayInfo(String token, int code) {
        if (StringUtil.isNullWord(token))
            return;
        Map<String, String> map = new HashMap<>();
        map.put("t", token);
        String allStr = SPHelper.getInstance().getString(FAILED_PAY_INFO_KEY, "");
        try {
            if (StringUtil.isNotNullOrNullWord(allStr)) {
               JSONObject allJson = new JSONObject(allStr);
                Object o = allJson.remove(token);
                if (o != null) {
                    SPHelper.getInstance().setString(FAILED_PAY_INFO_KEY, allJson.toString());
                    map.put("msg", o.toString());
                }
            }
        } catch (Exception e) {
            // A stored string that is not valid JSON lands here, and the stored value is left as
            // it was.
            map.put("msg", Log.getStackTraceString(e));
        }
        TechEventTracker.trackInfoWithSearch(TechEventTracker.SubType.PAY.name(), "remove_local_cache",
                map, "" + code);
    }

    /** setPayResultListener under the name the subscription page uses. */
    public void setPayCallback(OnPayResultListener listener) {
        setPayResultListener(listener);
    }

    public void setPayResultListener(OnPayResultListener listener) {
        this.listener = listener;
    }

    /**
     * Default recharge type, sent as recharge_type in every create-order request and used in the
     * success and failure analytics. Subclasses override it. The subscription callbacks skip
     * onSubscribeSuccess when it returns 75.
     */
    public int getRechargeType() {
        return 36;
    }

    public boolean isProcessing() {
        return this.processing;
    }

    /** Create an order with product details and notify the recharge server.*/
    public void createOrderWithPurchase(ParamOnPurchase param, String pToken, String orderId,
                                        boolean isShowProgress, boolean tryWhenFail, String fromMethod) {
        // Rejects a null or invalid param or an empty purchase token before anything is traced. It
        // clears processing and hides any dialog a caller already showed, and reports no result to
        // the listener.
        if (param == null || !param.isValid() || TextUtils.isEmpty(pToken)) {
            this.processing = false;
            APP.hideProgressDialog();
            return;
        }
        // The trace map is kept apart from the request map and handed to the callback. The
        // callback adds inner_order, msg or c to it for the result event.
        Map<String, String> trace = new HashMap<>();
        trace.put("outer_item_id", param.getSkuId());
        trace.put("outer_order", orderId);
        trace.put("token", pToken);
        trace.put("inner_item_id", param.getGearId());
        PayModelFunKt.tracePayEvent("INAPPS_create_order", trace, fromMethod);
        if (isShowProgress) {
            APP.showProgressDialog(APP.getString(R.string.progressing), false);
        }
        Map<String, String> map = new HashMap<>();
        map.put("fee_id", param.getSkuId());
        map.put("token", pToken);
        map.put("fee", param.getAmount());
        map.put("pkg_name", APP.getPackageName());
        map.put("recharge_type", String.valueOf(getRechargeType()));
        map.put("promo_code", param.getRedeemCode());
        map.put("client_id", DeviceInfor.getGaid());
        String source = AnalyticsHelper.getOrderFrom();
        // The param's own source wins; AnalyticsHelper.getOrderFrom is only the fallback when that
        // source is empty.
        if (!TextUtils.isEmpty(param.getSource())) {
            map.put("order_from", param.getSource());
        } else {
            map.put("order_from", source);
        }
        if (!TextUtils.isEmpty(param.getActId())) {
            map.put("act_id", param.getActId());
        }
        // Both parts must be present to be joined: act type "sale" with gear id "12" gives
        // "sale_12". Otherwise the act type is sent alone, even when it is empty.
        if (!TextUtils.isEmpty(param.getActType())&&!TextUtils.isEmpty(param.getGearId())) {
            map.put("act_type", param.getActType()+"_"+param.getGearId());
        } else {
            map.put("act_type", param.getActType());
        }
        // Only a voucher id above zero marks the voucher as used, so id 0 sends use_voucher "0"
        // together with voucher_id "0".
        map.put("use_voucher", (param.getUseVoucherId() > 0) ? "1" : "0");
        map.put("voucher_id", String.valueOf(param.getUseVoucherId()));
        String recharge_page;
        // This local value, not the request field, decides recharge_page_key below, even when a
        // non-empty getRecharge_page replaces it in the request.
        if("operationAct".equals(param.getSource())) {
            recharge_page = "operationAct";
        }else{
            recharge_page = param.getRechargePage();
        }
        if (!TextUtils.isEmpty(param.getRecharge_page())) {
            map.put("recharge_page", param.getRecharge_page());
        } else {
            map.put("recharge_page", recharge_page);
        }
        // Example: source "operationAct" with act id "a9" sends recharge_page_key "a9", whatever
        // the param's page keys hold. Any other page sends getRecharge_page_key, then
        // getRechargePageKey when that is empty.
        if ("operationAct".equals(recharge_page)) {
            map.put("recharge_page_key", param.getActId());
        } else if (!TextUtils.isEmpty(param.getRecharge_page_key())) {
            map.put("recharge_page_key", param.getRecharge_page_key());
        } else {
            map.put("recharge_page_key", param.getRechargePageKey());
        }
        if (!TextUtils.isEmpty(param.getGearId())){
            map.put("client_item_id", param.getGearId());
        }
        // Fallback order is the param's sub_source, then its act id if StringUtil treats it as
        // set, then the analytics channel.
        if (!TextUtils.isEmpty(param.getSub_source())) {
           map.put("sub_source",param.getSub_source());
        } else if (!TextUtils.isEmpty(param.getSub_source())){
            map.put("sub_source",param.getSub_source());
        } else{
            map.put("sub_source",StringUtil.isNotNullOrNullWord(param.getActId())?param.getActId():AnalyticsHelper.getChannel());
        }

        // Same rule as the voucher above: only a built-in voucher id above zero sends "1".
        if(param.getBuiltInVoucherID()>0) {
            map.put("use_built_in_voucher", "1");
        } else {
            map.put("use_built_in_voucher", "0");
        }
        map.put("built_in_voucher_id", String.valueOf(param.getBuiltInVoucherID()));
        map.put("af_id", AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext()));
        map.put("gaid", DeviceInfor.getGaid());
        map.put("third_order_id", orderId);
        // The reply reaches onCreateOrderWithPurchaseResult together with the trace map, the
        // caller's retry flag and the store order id captured here. getNotifyUrl lets a subclass
        // change the endpoint.
        RequestUtil.onPostData(getNotifyUrl(), map, (i, j, k) -> onCreateOrderWithPurchaseResult(trace, fromMethod,
                tryWhenFail, pToken, param, pToken, orderId, i, j, k));
    }

    /**
     * Counter of the sku-based flows. It starts at 1 and counts as exhausted once it reaches 4,
     * which scheduleRetryCheckOrder reaches after three retries.
     */
    public boolean isRetryExhausted() {
        return this.retryCount > 3;
    }

    public void resetRetryCount() {
        this.retryCount = 1;
    }

    /**
     * Always shows the failure toast; callers that must stay quiet call handlePayResult with false
     * instead.
     */
    public void notifyPayResult(PayResult result, String token, boolean isRenew, String sku,
                                float sendVoucherPrice, String infoJson) {
        handlePayResult(result, token, isRenew, sku, sendVoucherPrice, infoJson, true);
    }

    /**
     * On success it posts EventPayResult with code 0 and infoJson, and shows a toast only while
     * the app is in the foreground. It then refreshes the new-user recharge state and calls the
     * listener. On failure it posts code 2, logs topupfailed and shows a toast only if isShowToast
     * is set. token and isRenew are not read here.
     */
    public void handlePayResult(PayResult result, String token, boolean isRenew, String sku,
                                float sendVoucherPrice, String infoJson, boolean isShowToast) {
        /* Hide the waiting dialog. */
        APP.hideProgressDialog();
        /* Handle the payment result. */
        if (result == PayResult.SUCCESS) {
            EventPayResult event = new EventPayResult(0, getRechargeType());
            event.setInfoJson(infoJson);
            EventHelper.post(event);
            // A voucher price of zero or less picks the plain success toast; a positive price
            // picks the top-up tip.
            if (sendVoucherPrice <= 0) {
                if (!APP.isInBackground())
                    APP.showToast(R.string.vip_buy_succ);
            } else {
                if (!APP.isInBackground())
                    APP.showToast(R.string.top_up_tip_after_recharge);
            }
            NewUserRechargeManager.Companion.refresh();
            if (listener != null) {
                listener.onResult(result, path);
            }
        } else {
            EventPayResult event = new EventPayResult(2, getRechargeType());
            EventHelper.post(event);
            if (isShowToast)
                APP.showToast(R.string.vip_buy_fail);
            BEvent.firebaseEvent("recharge_click","topupfailed",sku,String.valueOf(getRechargeType()));
        }
    }

    /**
     * The product and subscription flows share this counter. With retries on, attempts made at
     * counts 1, 2 and 3 each raise it and schedule a retry. The attempt made at 4 finds it
     * exhausted, reports CONSUM_FAIL and schedules nothing, so four requests are sent in all.
     */
    public boolean isSubRetryExhausted() {
        return this.subRetryCount > 3;
    }

    /**
     * Only the success branches in this class call it; failure paths leave the counter where it
     * stands.
     */
    public void resetSubRetryCount() {
        this.subRetryCount = 1;
    }

    /** callback after create an order*/
    private void onCreateOrderWithPurchaseResult(Map<String, String> trace, String cps,
                                                 boolean tryOnFail, String pToken, ParamOnPurchase param,
                                                 String token, String orderId, HttpChannel result, int j, Object k) {
        // j gives the kind of reply: 0 is a network error with the error in k, and 5 is a reply
        // with the response text in k. Any other value does nothing beyond clearing processing.
        this.processing = false;
        int code = -1;
        String fromMethod = null;
        switch (j) {
            case 0:
                fromMethod = "net error: " + (k == null ? "" : k.toString());
                trace.put("msg", fromMethod);
                PayModelFunKt.tracePayErrorEvent("INAPPS_create_order_failure", trace, cps);
                // The failure is reported only when no retry will follow, either because retries
                // are off or because the counter is already exhausted. The report comes before
                // scheduling, so an exhausted counter yields one CONSUM_FAIL and no new request.
                if (isSubRetryExhausted() || !tryOnFail) {
                    notifyPayResult(PayResult.CONSUM_FAIL, pToken, param.isRenew(),
                            param.getSkuId(), param.getSendVoucherPrice(), null);
                }
                BEvent.logPayFailedInfoByFba("nt_fail_ht_er");
                if (tryOnFail) {
                    scheduleRetryPurchase(param, token, orderId, fromMethod);
                }
                break;
            case 5:
                // ok becomes true only for code 0 with a body whose order_id StringUtil treats as
                // set. A parse failure, a non-string k or a missing body leaves it false, with
                // code at whatever was read, or -1 if nothing was.
                boolean ok = false;
                try {
                    String result1 = (String) k;
                    JSONObject root = new JSONObject(result1);
                    code = root.optInt("code");
                    JSONObject body = root.optJSONObject("body");
                    if (code == 0 && body != null) {
                        // path is written here, before notifyPayResult below, so the listener gets
                        // this order id.
                        path = body.optString("order_id");
                        body.optString("amount");
                        ok = StringUtil.isNotNullOrNullWord(path);
                        trace.put("inner_order", path);
                        PayModelFunKt.tracePayEvent("INAPPS_create_order_success", trace, cps);
                    }
                } catch (Exception ignored) {
                } finally {
                    // The finally block makes the decision in every case, even after an exception
                    // was swallowed.
                    if (!ok) {
                        trace.put("c", "" + code);
                        // Code 400007 is recorded under the success event name. Further down, it
                        // only hides progress through the overridable hook and reports no result.
                        if (code == 400007) {
                            PayModelFunKt.tracePayEvent("INAPPS_create_order_success", trace, cps);
                        } else {
                            PayModelFunKt.tracePayErrorEvent("INAPPS_create_order_failure", trace, cps);
                        }
                        // Codes 8, 2, 3 and 400007 are final: no retry is scheduled and the
                        // token's stored entry is removed. Any other code takes the retry path,
                        // including 0 with an empty order id.
                        if (code == 8 || code == 2 || code == 400007 || code == 3) {
                            if (code == 400007) {
                                hideProgress(pToken, param.isRenew());
                            } else {
                                notifyPayResult(PayResult.CONSUM_FAIL, pToken, param.isRenew(),
                                        param.getSkuId(), param.getSendVoucherPrice(), null);
                                BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                            }
                            removeFailedPayInfo(pToken, code);
                        } else {
                            if (isSubRetryExhausted() || !tryOnFail) {
                                notifyPayResult(PayResult.CONSUM_FAIL, pToken, param.isRenew(),
                                        param.getSkuId(), param.getSendVoucherPrice(), null);
                            }
                            BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                            if (tryOnFail) {
                                scheduleRetryPurchase(param, token, orderId, code + "");
                            }
                        }
                    } else {
                        // Success resets the product counter first, so a later purchase starts
                        // again from 1.
                        resetSubRetryCount();
                        notifyPayResult(PayResult.SUCCESS, pToken, param.isRenew(),
                                param.getSkuId(), param.getSendVoucherPrice(), null);
                        BEvent.firebaseEvent("recharge_click", "topupsuccess", param.getSkuId(), String.valueOf(getRechargeType()));
                        removeFailedPayInfo(pToken, code);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks the flow by param.isRenew, so a retry from either product callback repeats the
     * matching request with progress and retries on. The tag carries the counter as already
     * raised, e.g. saveFailedPayInfoAndTryAgain_2 for the first retry.
     */
    private void retryPurchase(ParamOnPurchase param, String pToken, String orderId) {
        if (param.isRenew()) {
            checkSubscription(param, pToken, orderId, true, true,
                    "saveFailedPayInfoAndTryAgain_" + (int) this.subRetryCount);
        } else {
            createOrderWithPurchase(param, pToken, orderId, true, true,
                    "saveFailedPayInfoAndTryAgain_" + (int) this.subRetryCount);
        }
    }

    /** Check the purchased subscription with the server.*/
    public void checkSubscription(ParamOnPurchase param, String pToken,
                                  String orderId, boolean isShowProgress, boolean tryWhenFail, String fromMethod) {
        // Unlike createOrderWithPurchase, it does not check the token. An invalid param logs
        // sku_null, clears processing and hides the dialog.
        if (param == null || !param.isValid()) {
            BEvent.logPayFailedInfoByFba("sku_null");
            this.processing = false;
            APP.hideProgressDialog();
            return;
        }
        if (isShowProgress) {
            APP.showProgressDialog(APP.getString(R.string.progressing), false);
        }
        // map is the analytics trace and param_ the request body. The trace also travels to the
        // callback, which adds msg or c to it.
        Map<String, String> map = new HashMap<>();
        map.put("outer_item_id", param.getSkuId());
        map.put("outer_order", orderId);
        map.put("token", pToken);
        map.put("inner_item_id", param.getProductId());
        PayModelFunKt.traceSubsEvent("SUBS_check_order", map, fromMethod);
        Map<String, String> param_ = new HashMap<>();
        param_.put("purchase_token", pToken);
        param_.put("product_id", param.getProductId());
        param_.put("package_name", APP.getPackageName());
        param_.put("external_product_id", param.getSkuId());
        // The subscription request carries the scene and sends the book id as scene_key; the
        // product order sends neither.
        param_.put("subscribe_scene", param.getSubscribeScene());
        param_.put("scene_key", param.getBookId());
        param_.put("gaid", DeviceInfor.getGaid());
        param_.put("third_order_id", orderId);
        // This endpoint is fixed and is not taken from getNotifyUrl. isShowProgress is passed on
        // and later decides whether a final server failure shows a toast.
        RequestUtil.onPostData("https://api.bookstore.example/account/charge/google/vip_subscribe", param_,
                (i, j, k) -> onSubscribeCheckResult(tryWhenFail, pToken,
                        param, orderId, map, fromMethod, isShowProgress, i, j, k));
    }

    /** Retry checking or creating an order by sku after a failed attempt.*/
    private void retryCheckOrder(boolean isRenew, String skuId, String pToken, String orderId) {
        // isRenew comes from the caller: the create-order callback passes false and the sku
        // subscription callback passes true, so each retry repeats the same kind of request. The
        // tag uses retryCount.
        if (isRenew) {
            checkSubscriptionBySku(skuId, pToken, orderId, true, true,
                    "saveFailedPayInfoAndTryAgain_" + (int) this.retryCount);
        } else {
            createOrder(skuId, pToken, orderId, true, true,
                    "saveFailedPayInfoAndTryAgain_" + (int) this.retryCount);
        }
    }

    /** callback of check renewing subscription */
    private void onSubscribeCheckResult(boolean tryOnFail, String pToken, ParamOnPurchase param,
                                        String orderId, Map<String, String> map, String cps, boolean showProgress, HttpChannel result, int j, Object k) {
        // Reads j the same way as the order callbacks: 0 for a network error, 5 for the response
        // text, and any other value is ignored.
        int code = -1;
        String msg = "";
        this.processing = false;
        switch (j) {
            case 0:
                // A network failure is reported through notifyPayResult, so it always shows the
                // toast. A server failure below uses showProgress to decide instead.
                if (isSubRetryExhausted() || !tryOnFail) {
                    notifyPayResult(PayResult.CONSUM_FAIL, pToken,
                            true, param.getSkuId(), 0, null);
                }
                BEvent.logPayFailedInfoByFba("nt_fail_ht_er");
                String errMsg = "net error: " + (k == null ? "" : k.toString());
                if (tryOnFail) {
                    scheduleRetryPurchase(param, pToken, orderId, errMsg);
                }
                map.put("msg", errMsg);
                PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", map, cps);
                break;
            case 5:
                boolean ok = false;
                String subSuccessInfo=null;
                try {
                    String result1 = (String) k;
                    LOG.E("recharge", " result " + result1);
                    JSONObject root = new JSONObject(result1);
                    code = root.optInt("code");
                    if (code == 0) {
                        PayModelFunKt.traceSubsEvent("SUBS_check_order_success", map, cps);
                        // a confirmed subscription stays a success even if its body can't be read
                        ok=true;
                        JSONObject body = root.optJSONObject("body");
                        if (body != null) {
                            // The added infoType tags the body that receivers of EventPayResult
                            // get as infoJson.
                            body.put("infoType", "vipSuccessTip");
                            subSuccessInfo = body.toString();
                            // A missing price gives NaN from optDouble, so msg becomes "NaN"; a
                            // price of 4.99 gives "4.99". msg is what onSubscribeSuccess receives
                            // as amount.
                            double price=body.optDouble("price");
                            msg=price+"";
                        }
                    }
                } catch (Exception e) {
                    // Any exception is traced here. The finally block then decides: if ok was not
                    // yet set, it takes the failure path below with code as read so far.
                    map.put("msg", "Exception " + Log.getStackTraceString(e));
                    PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", map, cps);
                } finally {
                    if (ok) {
                        resetSubRetryCount();
                        notifyPayResult(PayResult.SUCCESS, pToken,
                                true, param.getSkuId(), 0, subSuccessInfo);
                        // Recharge type 75 gets the result events but no onSubscribeSuccess call.
                        // The order id passed is whatever the last create-order reply left in
                        // path.
                        if(getRechargeType()!=75) {
                            onSubscribeSuccess(path, msg, "US", param.getSkuId(), true);
                        }
                        BEvent.firebaseEvent("recharge_click", "topupsuccess",
                                param.getSkuId(), String.valueOf(getRechargeType()));
                        removeFailedPayInfo(pToken, code);
                    } else {
                        map.put("c", "" + code);
                        // Codes 400007 and -2062 end without a failure result: they only call
                        // hideProgress with isRenew true and drop the token's stored entry.
                        if (code == 400007 || code == -2062) {
                            PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_success", map, cps);
                        } else {
                            PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", map, cps);
                        }
                        // Codes 8, 2 and 3 fail at once. Any other code, including -1 after a
                        // parse failure, is retried while the product counter allows it.
                        if (code == 8 || code == 2 || code == 400007 ||
                                code == 3 || code == -2062) {
                            if (code == 400007 || code == -2062) {
                                hideProgress(pToken, true);
                            } else {
                                // showProgress doubles as the toast flag, so a check that showed
                                // no dialog also shows no failure toast.
                                handlePayResult(PayResult.CONSUM_FAIL, pToken,
                                        true, param.getSkuId(), 0, null, showProgress);
                                BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                            }
                            removeFailedPayInfo(pToken, code);
                        } else {
                            if (isSubRetryExhausted() || !tryOnFail) {
                                handlePayResult(PayResult.CONSUM_FAIL, pToken,
                                        true, param.getSkuId(), 0, null, showProgress);
                            }
                            BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                            if (tryOnFail) {
                                scheduleRetryPurchase(param, pToken, orderId, code + "");
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /* Schedule another attempt for a product order when the previous one failed.*/
    public final void scheduleRetryPurchase(ParamOnPurchase param, String token, String orderId, String traceMsg) {
        // Calls the hook before the limit check, so a subclass sees every failed attempt with
        // retries on, the last one included. If the counter is not exhausted, it is raised and
        // retryPurchase is posted after RETRY_DELAY_MS with the same param, token and store order
        // id.
        onRetryScheduled(param, token, orderId, traceMsg);
        if (isSubRetryExhausted())
            return;
        this.subRetryCount++;
        APP.postDelayed(() -> retryPurchase(param, token, orderId), RETRY_DELAY_MS);
    }

    /**
     * Empty hook. msg is "net error: " plus the error text for a network failure, or the server
     * code as a string.
     */
    public void onRetryScheduled(ParamOnPurchase param, String token, String orderId, String msg) {
    }

    public void createOrder(String skuId, String pToken,
                            String orderId, boolean isShowProgress, boolean tryWhenFail, String fromMethod) {
        // Both sku and token are required; an empty one ends the request quietly, with no listener
        // call.
        if (TextUtils.isEmpty(skuId) || TextUtils.isEmpty(pToken)) {
            this.processing = false;
            APP.hideProgressDialog();
            return;
        }
        Map<String, String> trace = new HashMap<>();
        trace.put("outer_item_id", skuId);
        trace.put("outer_order", orderId);
        trace.put("token", pToken);
        PayModelFunKt.tracePayEvent("INAPPS_create_order", trace, fromMethod);
        if(isShowProgress) {
            APP.showProgressDialog(APP.getString(R.string.progressing), false);
        }
        Map<String, String> map = new HashMap<>();
        map.put("fee_id", skuId);
        map.put("token", pToken);
        // This flow has no ParamOnPurchase, so the fee is a fixed "1" and no voucher, activity or
        // page fields are sent.
        map.put("fee", "1");
        map.put("pkg_name", APP.getPackageName());
        map.put("recharge_type", String.valueOf(getRechargeType()));
        map.put("client_id", DeviceInfor.getGaid());
        map.put("order_from", AnalyticsHelper.getOrderFrom());
        map.put("sub_source",AnalyticsHelper.getChannel());
        map.put("use_built_in_voucher", "0");
        map.put("af_id", AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext()));
        map.put("gaid", DeviceInfor.getGaid());
        map.put("third_order_id", orderId);
        // The reply goes to onCreateOrderResult, which retries on retryCount instead of
        // subRetryCount.
        RequestUtil.onPostData(getNotifyUrl(), map, (i, j, k) -> onCreateOrderResult(trace, fromMethod,
                tryWhenFail, pToken, skuId, orderId, i,j, k));
    }

    /** the callback of create an order */
    private void onCreateOrderResult(Map<String, String> trace, String cps,
                                     boolean tryOnFail, String pToken, String skuId,
                                     String orderId, HttpChannel result, int j,Object k) {
        // Works like onCreateOrderWithPurchaseResult, with isRenew fixed to false and a voucher
        // price of 0 in every result. Retries go through scheduleRetryCheckOrder(false, …) on the
        // sku counter.
        this.processing = false;
        int code = -1;
        String errMsg;
        switch (j) {
            case 0:
                errMsg = "net error: " + (k == null ? "" : k.toString());
                trace.put("msg", errMsg);
                PayModelFunKt.tracePayErrorEvent("INAPPS_create_order_failure", trace, cps);
                if (isRetryExhausted() || !tryOnFail) {
                    notifyPayResult(PayResult.CONSUM_FAIL, pToken, false, skuId, 0, null);
                }
                BEvent.logPayFailedInfoByFba("nt_fail_ht_er");
                if (tryOnFail) {
                    scheduleRetryCheckOrder(false, skuId, pToken, orderId, errMsg);
                }
                break;
            case 5:
                boolean ok = false;
                try {
                    String result1 = (String) k;
                    JSONObject root = new JSONObject(result1);
                    code = root.optInt("code");
                    JSONObject body = root.optJSONObject("body");
                    if (code == 0 && body != null) {
                        path = body.optString("order_id");
                        body.optString("amount");
                        ok = StringUtil.isNotNullOrNullWord(path);
                        trace.put("inner_order", path);
                        PayModelFunKt.tracePayEvent("INAPPS_create_order_success", trace, cps);
                    }
                } catch (Exception ignored) {
                } finally {
                    if (!ok) {
                        trace.put("c", "" + code);
                        if (code == 400007) {
                            PayModelFunKt.tracePayEvent("INAPPS_create_order_success", trace, cps);
                        } else {
                            PayModelFunKt.tracePayErrorEvent("INAPPS_create_order_failure", trace, cps);
                        }
                        // The final codes match the product flow: 8, 2 and 3 fail, 400007 only
                        // hides progress, and each of them drops the token's stored entry.
                        if (code == 8 || code == 2 || code == 400007 || code == 3) {
                            if (code == 400007) {
                                hideProgress(pToken, false);
                            } else {
                                notifyPayResult(PayResult.CONSUM_FAIL, pToken, false, skuId, 0, null);
                                BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                            }
                            removeFailedPayInfo(pToken, code);
                        } else {
                            if (isRetryExhausted() || !tryOnFail) {
                                notifyPayResult(PayResult.CONSUM_FAIL, pToken, false, skuId, 0, null);
                            }
                            BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                            if (tryOnFail) {
                                scheduleRetryCheckOrder(false, skuId, pToken, orderId, code + "");
                            }
                        }
                    } else {
                        resetRetryCount();
                        notifyPayResult(PayResult.SUCCESS, pToken, false, skuId, 0, null);
                        BEvent.firebaseEvent("recharge_click","topupsuccess",skuId,String.valueOf(getRechargeType()));
                        removeFailedPayInfo(pToken, code);
                    }
                }
                break;
            default:
                break;
        }
    }

    /** Check a subscription that is known only by its sku.*/
    public void checkSubscriptionBySku(String skuId, String pToken,
                                       String orderId, boolean isShowProgress, boolean tryWhenFail, String fromMethod) {
        // Unlike checkSubscription, this one also requires a token; an empty sku or token logs
        // sku_null.
        if (TextUtils.isEmpty(skuId) || TextUtils.isEmpty(pToken)) {
            BEvent.logPayFailedInfoByFba("sku_null");
            this.processing = false;
            APP.hideProgressDialog();
            return;
        }
        if (isShowProgress) {
            APP.showProgressDialog(APP.getString(R.string.progressing), false);
        }
        Map<String, String> map = new HashMap<>();
        map.put("outer_item_id", skuId);
        map.put("outer_order", orderId);
        map.put("token", pToken);
        PayModelFunKt.traceSubsEvent("SUBS_check_order", map, fromMethod);
        Map<String, String> param = new HashMap<>();
        param.put("purchase_token", pToken);
        // No product id is known in this flow, so an empty one is sent and the server gets only
        // the sku as external_product_id.
        param.put("product_id", "");
        param.put("package_name", APP.getPackageName());
        param.put("external_product_id", skuId);
        param.put("gaid", DeviceInfor.getGaid());
        param.put("third_order_id", orderId);
        // Same fixed endpoint as checkSubscription; the reply goes to onSubscribeBySkuResult.
        RequestUtil.onPostData("https://api.bookstore.example/account/charge/google/vip_subscribe", param,
                (i, j, k) -> onSubscribeBySkuResult(tryWhenFail, pToken, skuId,
                        orderId, map, fromMethod, isShowProgress, i,j, k));
    }

    /** the callback of check the subscription of a product by itself*/
    private void onSubscribeBySkuResult(boolean tryOnFail, String pToken, String skuId,
                                        String orderId, Map<String, String> map, String cps, boolean showDialog,
                                        HttpChannel result, int j, Object k) {
        // Makes the same decisions as onSubscribeCheckResult, but its retries use retryCount and
        // scheduleRetryCheckOrder(true, …). showDialog is the toast flag for final server
        // failures.
        this.processing = false;
        int code = -1;
        String msg="";
        switch (j) {
            case 0:
                if (isRetryExhausted() || !tryOnFail) {
                    notifyPayResult(PayResult.CONSUM_FAIL, pToken, true, skuId, 0, null);
                }
                BEvent.logPayFailedInfoByFba("nt_fail_ht_er");
                String errMsg = "net error: " + (k == null ? "" : k.toString());
                if (tryOnFail) {
                    scheduleRetryCheckOrder(true, skuId, pToken, orderId, errMsg);
                }
                map.put("msg", errMsg);
                PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", map, cps);
                break;
            case 5:
                boolean ok = false;
                String subSuccessInfo=null;
                try {
                    String result1 = (String) k;
                    LOG.E("recharge", " result " + result1);
                    JSONObject root = new JSONObject(result1);
                    code = root.optInt("code");
                    if (code == 0) {
                        PayModelFunKt.traceSubsEvent("SUBS_check_order_success", map, cps);
                        // a confirmed subscription stays a success even if its body can't be read
                        ok=true;
                        JSONObject body = root.optJSONObject("body");
                        if (body != null) {
                            body.put("infoType", "vipSuccessTip");
                            subSuccessInfo = body.toString();
                            double price=body.optDouble("price");
                            msg=price+"";
                        }
                    }
                } catch (Exception e) {
                    map.put("msg", "Exception " + Log.getStackTraceString(e));
                    PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", map, cps);
                } finally {
                    if (ok) {
                        resetRetryCount();
                        notifyPayResult(PayResult.SUCCESS, pToken, true, skuId, 0,subSuccessInfo);
                        if(getRechargeType()!=75) {
                            onSubscribeSuccess(path, msg, "US", skuId, true);
                        }
                        BEvent.firebaseEvent("recharge_click","topupsuccess",skuId,String.valueOf(getRechargeType()));
                        removeFailedPayInfo(pToken, code);
                    } else {
                        map.put("c", "" + code);
                        if (code == 400007 || code == -2062) {
                            PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_success", map, cps);
                        } else {
                            PayModelFunKt.traceSubsErrorEvent("SUBS_check_order_failure", map, cps);
                        }
                        // Codes 400007 and -2062 only hide progress, while 8, 2 and 3 report
                        // CONSUM_FAIL. All five drop the token's stored entry.
                        if (code == 8 || code == 2 || code == 400007 || code == 3 || code == -2062) {
                            if (code == 400007 || code == -2062) {
                                hideProgress(pToken, true);
                            } else {
                                handlePayResult(PayResult.CONSUM_FAIL, pToken, true, skuId, 0, null, showDialog);
                                BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                            }
                            removeFailedPayInfo(pToken, code);
                        } else {
                            if (isRetryExhausted() || !tryOnFail) {
                                handlePayResult(PayResult.CONSUM_FAIL, pToken, true, skuId, 0, null, showDialog);
                            }
                            BEvent.logPayFailedInfoByFba("nt_fail_" + code);
                            if (tryOnFail) {
                                scheduleRetryCheckOrder(true, skuId, pToken, orderId, code + "");
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /** Schedule another attempt for an order by sku when the previous one failed */
    public final void scheduleRetryCheckOrder(boolean skuType, String sku,
                                              String token, String orderId, String traceMsg) {
        // As in scheduleRetryPurchase, the hook runs first on every call. A retry is posted only
        // while retryCount is at most 3, and the count is raised first, so at most three retries
        // follow the first attempt.
        onSkuRetryScheduled(skuType, sku, token, orderId, traceMsg);
        if (isRetryExhausted())
            return;
        this.retryCount++;
        APP.postDelayed(() -> retryCheckOrder(skuType, sku, token, orderId), RETRY_DELAY_MS);
    }

    /**
     * Empty hook. isSubscribe is true when the failed request was a subscription check and false
     * when it was an order.
     */
    public void onSkuRetryScheduled(boolean isSubscribe, String skuId, String token,
                                    String orderId, String msg) {

    }

    /**
     * Empty hook, reached only from the two subscription callbacks, always with currency "US" and
     * isRenew true, and with amount set to the price text.
     */
    public void onSubscribeSuccess(String orderId, String amount, String currency, String feeId, boolean isRenew) {

    }

    /**
     * Always false here, so no payload is accepted unless a subclass overrides it.
     */
    public boolean isSmsValid(JSONObject jsonSMS) {
        return false;
    }

    /** What the payment is for, as the page gave it: 1 an order of a download, 2 a recharge. */
    public int payPurpose;

    /**
     * Starts the payment of a valid order. No channel here takes one (isSmsValid answers false),
     * so nothing is paid.
     */
    public void pay() {
    }

    public void showTip(String tip) {
        // Only the confirm action is given; it runs onTipConfirmed with the object the dialog
        // hands back.
        APP.showConfirmDialog(tip, obj -> onTipConfirmed(obj), null);
    }

    /**
     * Resets SmsSender, removes any queued APP message 606, and then sends 603.
     */
    public static void onTipConfirmed(Object obj) {
        SmsSender.reset();
        APP.removeMessage(606);
        APP.sendEmptyMessage(603);
    }

    /**
     * The default only hides the dialog. It is called for codes 400007 and -2062, so a subclass
     * can act on them with the token and the renewal flag.
     */
    public void hideProgress(String token, boolean isRenew) {
        APP.hideProgressDialog();
    }

    /**
     * Empty here; a subclass may override it.
     */
    public void prepare(){
    }

    /**
     * Endpoint for both create-order flows; the subscription checks post to a fixed address
     * instead.
     */
    public String getNotifyUrl(){
        return "https://api.bookstore.example/account/charge/googleplay/notify";
    }

    /**
     * Empty here; a subclass may override it.
     */
    public void release()
    {
    }
}
