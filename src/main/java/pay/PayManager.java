/*
 * Drives Google Play purchases through one shared PayManager. start() builds a BillingManager on
 * the UI thread, and its listener turns setup, consume, purchase-update and query callbacks into
 * events, reconnects and order handling. Each launch caches its purchase parameters under a key
 * and hands that key to the billing flow. When a purchase returns, its profile identifier is
 * looked up in that cache, and handlePurchaseSuccess creates or checks the order through the base
 * class. Purchases found by query go through handleQuerySuccess and are then acknowledged for
 * subscriptions or consumed for in-app items. Orders whose server step must be retried are kept as
 * JSON in shared preferences under "sKeyFailedPayInfo", and retryFailedPayCache replays them for
 * up to twelve hours.
 */
package pay;

import app.billing.AcknowledgePurchaseParams;
import app.billing.SkuDetailsResponseListener;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import bq.EventTracker;
import bq.TechEventTracker;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.vending.billing.BillingManager;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Login.ui.LoginDialogActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.UserInfo;
import com.torbedor.read.kt.pay.model.ParamOnPurchase;
import com.torbedor.read.kt.statistic.model.PayFailure;
import com.torbedor.read.kt.statistic.model.PaySuccess;
import com.torbedor.read.kt.statistic.model.StartPay;
import com.torbedor.read.kt.statistic.model.StartSubscription;
import com.torbedor.read.kt.statistic.model.SubscriptionFailure;
import com.torbedor.read.kt.statistic.model.SubscriptionSuccess;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;

import app.backup.ActivityTracker;
import charge.BasePayOrder;

import events.EventHelper;

import startup.BillingReadyNotifier;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import pm.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.deeplink.AnalyticsHelper;

import app.api.UserProfileApi;

/**
 * Order creation, subscription checks, retry counters, the processing flag, path and listener are
 * not declared here and come from BasePayOrder. This class binds that flow to the Google Play
 * billing client.
 */
public class PayManager extends BasePayOrder {
    /** 本地失败订单缓存有效期 */
    public static final long expireMillis = 12L * 60 * 60 * 1000;
    /**
     * start() checks and sets this before posting initBillingManager, so extra calls before the
     * post runs do nothing. release() and every setup-finished callback set it back to false. A
     * later start() then posts again, but initBillingManager returns early while billingManager is
     * still set.
     */
    public static volatile boolean initialized = false;
    /**
     * Token of the last result that handlePayResult saw as SUCCESS; other results leave it
     * unchanged.
     */
    public String lastToken;
    /**
     * Created when the class loads, and getInstance returns this same object, so the billing state
     * below is shared by all callers.
     */
    public static PayManager instance = new PayManager();

    /**
     * Log tag used when billing setup succeeds.
     */
    public String channelName = "FeeGooglePlay";

    /**
     * Created on the first launchPayFlow that gets past the connection check, and given the
     * current activity on each such launch. The failure paths of onPurchasesUpdated hide its
     * dialogs and clear it, and release() clears it.
     */
    public ActivityTracker progressDialog;

    /**
     * Null until initBillingManager runs, and null again after release(). isServiceConnected and
     * most callers check for null before use.
     */
    public BillingManager billingManager;
    @NonNull
    public final Map<String, String> extras = new HashMap<>();

    public final String seedKey = "YOUR_SEED_KEY";
    public final byte[] encodedPart1 = {};
    public final byte[] encodedPart2 = {};
    public final byte[] encodedPart3 = {};
    public final byte[] encodedPart4 = {};
    public final byte[] encodedPart5 = {};
    public final byte[] encodedPart6 = {};
    public final byte[] encodedPart7 = {};
    public final byte[] encodedPart8 = {};
    public final byte[] encodedPart9 = {};
    public final byte[] encodedPart10 = {};
    public final byte[] encodedPart11 = {};
    public final byte[] encodedPart12 = {};
    public byte[][] encodedParts = {
            encodedPart1, encodedPart2, encodedPart3, encodedPart4,
            encodedPart5, encodedPart6, encodedPart7, encodedPart8,
            encodedPart9, encodedPart10, encodedPart11, encodedPart12
    };
    public byte[] encodedTail = {};
    public final String primaryPublicKey = "YOUR_GOOGLE_PLAY_PUBLIC_KEY";
    public final String secondaryPublicKey = "YOUR_BACKUP_GOOGLE_PLAY_PUBLIC_KEY";

    /**
     * Launch parameters keyed by ParamOnPurchase.Companion.getParamKey. onPurchasesUpdated looks
     * up a returned purchase's profile identifier here, so that identifier has to equal the key
     * given to the purchase flow for the purchase to be matched.
     */
    public ConcurrentHashMap<String, ParamOnPurchase> pendingParams = new ConcurrentHashMap<>();
    /**
     * Key of the most recent launch. getCurrentParam reads it to attach amount, sku and page to
     * failure reports for callbacks that carry no key. Empty means nothing has been launched.
     */
    public String lastParamKey = "";
    /**
     * Set by handlePurchaseSuccess for in-app purchases only. handlePayResult reads it on success
     * and resets it to empty when it names one of the three order pages.
     */
    public String lastRechargePage = "";

    /**
     * Failure code used in reports when building or launching a purchase throws in startPayFull or
     * startSubscribe.
     */
    private static final int PAY_ERROR_CODE_UN_KONWN = 6;

    /**
     * 初始化 BillingManager 并注册事件回调
     */
    private void initBillingManager() {
        // Keeps a single BillingManager and listener across repeated calls. The key from
        // getGooglePublicKey is fixed when the manager is built.
        if (billingManager != null) {
            return;
        }
        billingManager = new BillingManager(APP.getAppContext(), getGooglePublicKey(), new BillingManager.BillingUpdatesListener() {
            @Override
            public void onBillingClientSetupFinished(BillingResult billingResult, boolean success) {
                initialized = false;
                if (success) {
                    LOG.I(channelName, "Setup successful. Querying inventory.");
                    // Both steps are skipped when APP reports billing as disabled, so no owned
                    // purchases are queried and no readiness is announced.
                    if (!APP.isBillingDisabled()) {
                        queryOwnedPurchases();
                    }
                    if (!APP.isBillingDisabled()) {
                        BillingReadyNotifier.INSTANCE.notifyReady();
                    }
                } else if (billingResult != null) {
                    // Only the listed codes trigger a reconnect. In the Play Billing library -3 is
                    // a service timeout, -1 a disconnected service, 2 service unavailable and 6 a
                    // general error. Any other setup failure is left without a retry.
                    switch (billingResult.getResponseCode()) {
                        case -3: // 超时
                        case -1:
                        case 2:
                        case 6:
                            if (billingManager != null) {
                                // 建立失败 尝试重试
                                billingManager.startServiceConnection(null, "onBillingClientSetupFinished");
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onConsumeFinished(String token, int result, String msg) {
                // Packs the consume outcome into a string map for the manager's consume event
                // hook. No purchase state changes here.
                HashMap<String, String> map = new HashMap<>();
                map.put("token", token);
                map.put("code", result + "");
                map.put("msg", msg);
                if (billingManager != null) {
                    billingManager.onConsumeFinishedEvent(map);
                }
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases, int resultCode, String message) {
                // Every update is first forwarded to the manager as an event map, whatever its
                // code. String.valueOf writes "null" when the list is null.
                Map<String, String> map = new HashMap<>();
                map.put("resultCode", String.valueOf(resultCode));
                map.put("list", String.valueOf(purchases));
                map.put("msg", message);
                if (billingManager != null) {
                    billingManager.onPurchasesUpdatedEvent(map, resultCode + "");
                }

                // Code 2 also asks the manager for its service-unavailable reconnect. The toast
                // for code 2 further down therefore does not reconnect again.
                if (billingManager != null && resultCode == 2) {
                    billingManager.startServiceConnectionOnServiceUnavailable("OnPurchase");
                }
                // By operator precedence this reads: (code is neither 0 nor 7) or the list is null
                // or empty. Code 0 with an empty list therefore takes this failure branch and is
                // reported as "其他" with code 0, while code 0 or 7 with purchases goes to the
                // success loop.
                if (resultCode != 0 && resultCode != 7 || purchases == null || purchases.isEmpty()) {

                    Map<String, String> error = new HashMap<>();

                    // Code 7 (item already owned) is not reported as a failure. The dialogs close,
                    // processing resets and a fresh query lets the owned purchase be handled on
                    // the query path.
                    if (resultCode == 7) {
                        APP.hideProgressDialog();
                        if (progressDialog != null) {
                            progressDialog.hideAllDialogs();
                            progressDialog.clear();
                        }
                        processing = false;
                        queryOwnedPurchases();
                        return;
                    }
                    // Code 1 is the user cancelling. Every other code is logged under pchs_upst_
                    // plus the code, passed to onError, and reported with the cached parameters
                    // when there are any, or otherwise with empty item fields.
                    if (resultCode != 1) {
                        BEvent.logPayFailedInfoByFba("pchs_upst_" + resultCode);
                        onError(String.valueOf(resultCode));
                        if (resultCode == -3) { // 超时
                            error.put("message", message);
                            ParamOnPurchase param = getCurrentParam();
                            if (param != null) {
                                reportFailureDetailed("超时", resultCode, param.getAmount(), param.getSkuType(), param.getSkuId(), param.getProductId(), param.getRechargePage(), error);
                            } else {
                                reportFailureWithMap("超时", resultCode, error);
                            }

                        } else {
                            error.put("m", "onPurchasesUpdated_2");
                            error.put("resultCode", String.valueOf(resultCode));
                            error.put("message", message);
                            ParamOnPurchase param = getCurrentParam();
                            if (param != null) {
                                reportFailureDetailed("其他", resultCode, param.getAmount(), param.getSkuType(), param.getSkuId(), param.getProductId(), param.getRechargePage(), error);
                            } else {
                                reportFailureWithMap("其他", resultCode, error);
                            }
                        }
                    } else {
                        // Cancel path: posts an EventPayResult with 1, then sends event 660 with
                        // result 2 together with a "cancel" failure report.
                        onPayCanceled();
                        EventHelper.post(new EventPayResult(1, getRechargeType()));
                        error.put("message", message);

                        ParamOnPurchase param = getCurrentParam();
                        if (param != null) {
                            reportPayResult(2, param.getSkuId(), param.isRenew());
                            reportFailureDetailed("cancel", 1, param.getAmount(), param.getSkuType(), param.getSkuId(), param.getProductId(), param.getRechargePage(), error);
                        } else {
                            reportPayResult(2, "", false);
                            reportFailureWithMap("cancel", 1, error);
                        }
                    }
                    // The follow-up depends on the code. -3 and -1 toast and reconnect. 2 only
                    // toasts, since its reconnect was requested above. 6 asks the user to clear
                    // the store cache and reconnects. 1 logs a cancel click.
                    if (resultCode == -3 || resultCode == -1) {
                        APP.showToast(R.string.recharge_no_gp_service_tip_and_retry);
                        billingManager.startServiceConnection(null, "onPurchasesUpdated");

                    } else if (resultCode == 2) {
                        APP.showToast(R.string.recharge_no_gp_service_tip_and_retry);
                    } else if (resultCode == 6) {
                        // 清除googleplay缓存
                        APP.showToast(R.string.please_clear_google_play_cache);
                        billingManager.startServiceConnection(null, "onPurchasesUpdated");
                    } else if (resultCode == 1) {
                        ParamOnPurchase param = getCurrentParam();
                        if (param != null) {
                            BEvent.firebaseEvent("recharge_click", "topupcancel", param.getSkuId(), String.valueOf(getRechargeType()));//用户点击取消支付按钮
                        } else {
                            BEvent.firebaseEvent("recharge_click", "topupcancel", "", String.valueOf(getRechargeType()));
                        }
                    }
                    // Reached by every failure except code 7, which returned early. Clearing
                    // processing here lets the next startPayFull pass its guard.
                    processing = false;
                    APP.hideProgressDialog();
                    if (progressDialog != null) {
                        progressDialog.hideAllDialogs();
                        progressDialog.clear();
                    }
                } else {
                    // Each purchase in the update is handled separately, so one update holding
                    // several purchases can start several server orders.
                    for (Purchase currentPurchase : purchases) {
                        int state = currentPurchase.getPurchaseState();
                        // State 1 is PURCHASED in the Play Billing library. A purchase in any
                        // other state, or one whose shll() list is empty, goes to the else branch
                        // and is reported as a failure.
                        if (state == 1 && !currentPurchase.shll().isEmpty()) {
                            // 显示支付进度
                            APP.showProgressDialog(APP.getString(R.string.progressing), false);
                            // With no account identifiers the key stays null, and getParamByKey
                            // then returns null rather than querying the map.
                            String key = null;
                            if (currentPurchase.getAccountIdentifiers() != null) {
                                key = currentPurchase.getAccountIdentifiers().getObfuscatedProfileId();
                                LOG.E("PurchaseMap ", " getObfuscatedAccountId " + currentPurchase.getAccountIdentifiers().getObfuscatedAccountId());
                            }
                            LOG.E("PurchaseMap ", " getObfuscatedProfileId " + key);
                            ParamOnPurchase param = getParamByKey(key);
                            // Without matching parameters the purchase cannot be tied to its
                            // launch. It is traced with its key, the UI is reset, and a query
                            // hands it to the query path instead.
                            if (param != null) {
                                handlePurchaseSuccess(param, currentPurchase);
                            } else {
                                Map<String, String> error = new HashMap<>();
                                error.put("key", key);
                                error.put("purchase", currentPurchase.toString());
                                TechEventTracker.trackFailWithSearch(TechEventTracker.SubType.PAY.toString(), "paraIsNullOnPurchasesUpdated", error, key);

                                APP.hideProgressDialog();
                                processing = false;
                                if (progressDialog != null) {
                                    progressDialog.hideAllDialogs();
                                    progressDialog.clear();
                                }
                                queryOwnedPurchases();
                            }
                        } else {
                            APP.hideProgressDialog();
                            processing = false;
                            if (progressDialog != null) {
                                progressDialog.hideAllDialogs();
                                progressDialog.clear();
                            }

                            // The failure key includes the purchase state, for example pchs_st_2
                            // for state 2.
                            BEvent.logPayFailedInfoByFba("pchs_st_" + state);
                            Map<String, String> error = new HashMap<>();
                            error.put("m", "onPurchasesUpdated_1");
                            error.put("resultCode", String.valueOf(resultCode));
                            ParamOnPurchase param = getCurrentParam();
                            if (param != null) {
                                // Failure code 101 marks a purchase whose state is not 1. A
                                // purchased one with an empty shll() list is reported with the
                                // update's own result code instead.
                                if (state != 1) {
                                    reportFailureDetailed("其他", 101, param.getAmount(), param.getSkuType(), param.getSkuId(), param.getProductId(), param.getRechargePage(), error);
                                } else {
                                    reportFailureDetailed("其他", resultCode, param.getAmount(), param.getSkuType(), param.getSkuId(), param.getProductId(), param.getRechargePage(), error);
                                }
                            } else {
                                if (state != 1) {
                                    reportFailureWithMap("其他", 101, error);
                                } else {
                                    reportFailureWithMap("其他", resultCode, error);
                                }
                            }
                        }
                    }
                }
            }

            // queryPurchases In-App Purchases or subscriptions
            @Override
            public void onQueryPurchasesFinished(List<Purchase> purchases, int resultCode, String message, String skuType) {
                // As in onPurchasesUpdated, the outcome is forwarded to the manager first, and
                // code 2 triggers the manager's service-unavailable reconnect.
                Map<String, String> map = new HashMap<>();
                map.put("resultCode", String.valueOf(resultCode));
                map.put("message", message);
                map.put("list", String.valueOf(purchases));
                if (billingManager != null) {
                    billingManager.onQueryPurchasesFinishedEvent(map, resultCode + "");
                }

                if (billingManager != null && resultCode == 2) {
                    billingManager.startServiceConnectionOnServiceUnavailable("onQuery");
                }

                // Only a successful query with a non-empty list is walked, and only purchases in
                // state 1 are processed. Others stay with Google Play until a later query.
                if (resultCode == 0 && purchases != null && !purchases.isEmpty()) {
                    for (Purchase purchase : purchases) { // 只处理已购买状态的订单
                        if (purchase.getPurchaseState() == 1) {
                            processOwnedPurchase(purchase, skuType);
                        }
                    }
                }

                // -3, -1 and 6 reconnect here. Code 2 is absent because it was already handled
                // above.
                if (resultCode == -3 || resultCode == -1 || resultCode == 6) {
                    billingManager.startServiceConnection(null, "onQueryPurchasesFinished");
                }
            }

            // An unacknowledged purchase with a non-empty shll() list is first sent to the server
            // through handleQuerySuccess. Then, whether acknowledged or not, a subscription is
            // acknowledged and an in-app purchase is consumed. isAcknowledged is read before these
            // calls and ends up in the failure keys of the callbacks.
            public final void processOwnedPurchase(Purchase purchase, String skuType) {
                if (billingManager == null) {
                    return;
                }
                boolean isAcknowledged = purchase.isAcknowledged();
                purchase.isAutoRenewing();

                if (!isAcknowledged) {
                    if (!purchase.shll().isEmpty()) {
                        handleQuerySuccess(skuType, purchase);
                    }
                }

                if ("subs".equals(skuType)) {
                    // 订阅需确认
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    // The acknowledge and consume callbacks only emit events and log non-zero
                    // codes. No retry happens here.
                    billingManager.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {// 进行确认
                        onSubsAcknowledged(isAcknowledged, purchase, billingResult);
                    });

                } else {
                    // 内购需消费
                    billingManager.consumeAsync(purchase.getPurchaseToken(), (billingResult, purchaseToken) -> {
                        onInappConsumed(isAcknowledged, purchase, billingResult, purchaseToken);
                    });
                }
            }

            // Reports the consume result with isRenew "false". A non-zero code logs a key built
            // from the acknowledged flag and the code, so false and 8 give qpf_csm_false_8, tagged
            // with the order id.
            private void onInappConsumed(boolean isAcknowledged, Purchase purchase, BillingResult billingResult, String purchaseToken) {
                Map<String, String> map = new HashMap<>();
                map.put("resultCode", String.valueOf(billingResult.getResponseCode()));
                map.put("isRenew", "false");
                if (billingManager != null) {
                    billingManager.onQueryPurchasesFinishedResultEvent(map, billingResult.getResponseCode() + "");
                }
                if (billingResult.getResponseCode() != 0) {
                    BEvent.logPayFailedInfoByFba("qpf_csm_" + isAcknowledged + "_" + billingResult.getResponseCode(), purchase.getOrderId());
                }
            }

            // Subscription counterpart of onInappConsumed: isRenew is "true" and the failure
            // prefix is qpf_csmr_, so true and 5 give qpf_csmr_true_5.
            private void onSubsAcknowledged(boolean isAcknowledged, Purchase purchase, BillingResult billingResult) {
                Map<String, String> map = new HashMap<>();
                map.put("resultCode", String.valueOf(billingResult.getResponseCode()));
                map.put("isRenew", "true");
                if (billingManager != null) {
                    billingManager.onQueryPurchasesFinishedResultEvent(map, billingResult.getResponseCode() + "");
                }
                if (billingResult.getResponseCode() != 0) {
                    BEvent.logPayFailedInfoByFba("qpf_csmr_" + isAcknowledged + "_" + billingResult.getResponseCode(), purchase.getOrderId());
                }
            }
        });
    }


    /**
     * Sends app event 660 with the product, the renew flag, the inherited path as orderId, and the
     * result. Callers in this class pass 0 for success, 1 for any other handled result and 2 for a
     * user cancel.
     */
    public final void reportPayResult(int result, String sku, boolean isRenew) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productId", sku);
            jsonObject.put("isRenew", isRenew);
            jsonObject.put("orderId", path);
            jsonObject.put("resultCode", result);

            APP.dispatchEvent(660, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepare() {

    }


    /**
     * query current owned purchases
     */
    public void queryOwnedPurchases() {
        // Quietly does nothing without a connection. Owned purchases are then picked up by the
        // query made on the next successful setup or refreshPurchases.
        if (!isServiceConnected()) {
            return;
        }
        billingManager.queryPurchases();
    }

    /**
     * 查询商品详情
     */
    public void querySkuDetails(final String itemType,
                                final List<String> skuList,
                                final SkuDetailsResponseListener listener) {
        // Without a connection the listener is called at once with response code 6 and a null
        // list, so callers still get an answer instead of waiting.
        if (!isServiceConnected()) {

            if (listener != null) {
                // 未连接时直接回调错误
                listener.onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(6).build(), null);
            }
            return;
        }
        billingManager.querySkuDetailsAsync(itemType, skuList, listener);
    }

    @Override
    public void notifyPayResult(PayResult result, String token, boolean isRenew, String sku, float sendVoucherPrice, String infoJson) {
        // Always passes true for isShowToast, so results reported through this path show toasts.
        handlePayResult(result, token, isRenew, sku, sendVoucherPrice, infoJson, true);
    }

    public static void onAckDone(BillingResult billingResult) {

    }

    /**
     * Walks every cached entry, each keyed by purchase token. Live entries are resubmitted;
     * expired ones are removed through the iterator and tracked. The preference is rewritten only
     * when something was removed. A parse or retry exception is printed and ends the walk, leaving
     * the stored string as it was.
     */
    public void retryFailedPayCache() {
        SPHelper sp = SPHelper.getInstance();
        String s = sp.getString("sKeyFailedPayInfo", "");
        try {
            if (StringUtil.isNotNullWord(s)) {
                JSONObject failedPayCache = new JSONObject(s);
                Iterator<String> iterator = failedPayCache.keys();
                boolean update = false;
                for (; iterator.hasNext(); ) {
                    String next = iterator.next();
                    JSONObject o = failedPayCache.optJSONObject(next);
                    if (o != null) {
                        if (!isExpired(o)) {
                            boolean byQuery = o.optBoolean("byQuery", false);
                            String sku = o.optString("sku");
                            String outerOrderId = o.optString("orderId");
                            // Records from onSkuRetryScheduled carry only sku, renew flag and
                            // order id, so they are retried by sku. Full records from
                            // onRetryScheduled rebuild a ParamOnPurchase below.
                            if (byQuery) {
                                boolean isRenew = o.optBoolean("isRenew", false);
                                if (isRenew) {
                                    checkSubscriptionBySku(sku, next, outerOrderId, false, false, "reTryAllUnNotifiedPurchase");
                                } else {
                                    createOrder(sku, next, outerOrderId, false, true, "reTryAllUnNotifiedPurchase");
                                }
                            } else {
                                String skuType = o.optString("skuType");
                                String amount = o.optString("amount");
                                String redeemCode = o.optString("redeemCode");
                                // optDouble returns NaN for a missing key, so an entry without
                                // sendVoucherPrice yields NaN here. optInt below returns 0 for
                                // missing ids.
                                float sendVoucherPrice = (float) o.optDouble("sendVoucherPrice");
                                int useVoucherId = o.optInt("useVoucherId");
                                String rechargePage = o.optString("rechargePage");
                                String rechargePageKey = o.optString("rechargePageKey");
                                int builtInVoucherID = o.optInt("builtInVoucherID");
                                String actType = o.optString("actType");
                                String gearId = o.optString("gearId");
                                String actId = o.optString("actId");
                                String recharge_page = o.optString("recharge_page");
                                String recharge_page_key = o.optString("recharge_page_key");
                                String source = o.optString("source");
                                String sub_source = o.optString("sub_source");
                                String productId = o.optString("productId");
                                String bookId = o.optString("bookId");
                                String scene = o.optString("scene");
                                // Argument order matches startPayFull's constructor call, with
                                // scene, productId and bookId in the last three slots as
                                // onRetryScheduled stored them.
                                ParamOnPurchase purchase = new ParamOnPurchase(skuType, sku, amount, redeemCode, useVoucherId, sendVoucherPrice, rechargePage, rechargePageKey, builtInVoucherID, actType, gearId, actId,
                                        recharge_page, recharge_page_key, source, sub_source, scene, productId, bookId);
                                if (purchase.isRenew()) {
                                    checkSubscription(purchase, next, outerOrderId, false, false, "reTryAllUnNotifiedPurchase");
                                } else {
                                    createOrderWithPurchase(purchase, next, outerOrderId, false, false, "reTryAllUnNotifiedPurchase");
                                }
                            }

                            // Shown once for each live entry resubmitted, not once per walk.
                            APP.showProgressDialog(APP.getString(R.string.online_back_restore), true);

                        } else {
                            // Expired entries are dropped without a retry. Their content is
                            // tracked as remove_local_cache before the map is saved.
                            iterator.remove();
                            Map<String, String> m = new HashMap<>();
                            m.put("t", next);
                            m.put("msg", o.toString());
                            TechEventTracker.trackInfoWithSearch(TechEventTracker.SubType.PAY.name(), "remove_local_cache", m, "invalid");
                            update = true;
                        }
                    }
                }

                if (update) {
                    sp.setString("sKeyFailedPayInfo", failedPayCache.toString());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing lastTime reads as 0, so such an entry counts as expired, while a null object never
     * does. Example: lastTime 13 hours ago gives 46,800,000 > 43,200,000, so the result is true. A
     * clock set backwards gives a negative difference and keeps the entry.
     */
    public final boolean isExpired(JSONObject o) {
        if (o != null) {
            long currentTimeMillis = System.currentTimeMillis();
            long lastTime = o.optLong("lastTime");
            return currentTimeMillis - lastTime > expireMillis;
        }
        return false;
    }

    public void refreshPurchases() {
        // Owned purchases are queried first, then cached failed orders are replayed; both run on
        // each refresh.
        queryOwnedPurchases();
        retryFailedPayCache();
    }

    /**
     * 购买
     */
    public void startPay(boolean isRenew, String feeId, String amount) {
        startPayWithCode(isRenew, feeId, amount, "");
    }

    public void startPayWithCode(boolean isRenew, String feeId, String amount, String redeemCode) {
        // Every optional field is filled with 0, 0.0F or an empty string.
        startPayFull(isRenew, feeId, amount, redeemCode, 0, 0.0F, "", "", 0, "", "", 0, "", "", "", "");
    }

    public void startPayFull(boolean isRenew, String feeId, String amount, String redeemCode,
                             int useVoucherId, float sendVoucherPrice, String rechargePage, String rechargePageKey,
                             int builtInVoucherID, String actType, String gearId, int actId,
                             String recharge_page, String recharge_page_key, String source, String sub_source) {
        // Rejects a double tap, a missing fee id or amount, or a flow already running. Only the
        // last case shows the progress dialog again.
        if (Util.doubleClickFilter(0L) || StringUtil.isNullWord(feeId) || StringUtil.isNullWord(amount) || processing) {
            if (processing) {
                APP.showProgressDialog(" ", true);
            }
            return;
        }
        try {
            LOG.E("uilibcontrol", " source " + AnalyticsHelper.getSource());
            // The renew flag selects subs or inapp, which later decides between acknowledging and
            // consuming the token.
            String s = isRenew ? "subs" : "inapp";
            ParamOnPurchase paramOnPurchase = new ParamOnPurchase(s, feeId, amount, redeemCode, useVoucherId, sendVoucherPrice, rechargePage, rechargePageKey, builtInVoucherID, actType, gearId, "" + actId,
                    recharge_page, recharge_page_key, source, sub_source, "", "", "");
            launchPay(paramOnPurchase);
        } catch (Throwable e) {
            // Resetting processing keeps later taps from being blocked after a throw. The
            // exception message goes into the failure map.
            processing = false;
            Map<String, String> error = new HashMap<>();
            error.put("m", "startPay");
            error.put("exception", e.getMessage());
            reportFailureDetailed("其他", PAY_ERROR_CODE_UN_KONWN, amount, "inapp", feeId, "", rechargePage, error);
        }
    }

    public void startSubscribe(String feeId, String amount, String productId, String subscribeScene, String rechargePage, String bookId) {
        // Same guards as startPayFull, but with no dialog when a flow is already running.
        if (Util.doubleClickFilter(0L) || StringUtil.isNullWord(feeId) || StringUtil.isNullWord(amount) || processing) {
            return;
        }

        try {
            // The subscription scene, productId and bookId fill the last three constructor slots,
            // which startPayFull leaves empty.
            ParamOnPurchase param = new ParamOnPurchase("subs", feeId, amount, "", 0, 0.0F,
                    rechargePage, "", 0, "", "", "", "", "", "",
                    "", subscribeScene, productId, bookId);
            launchPay(param);
        } catch (Throwable e) {
            e.printStackTrace();
            Map<String, String> error = new HashMap<>();
            error.put("m", "startPaySubscribe");
            error.put("exception", e.getMessage());
            reportFailureDetailed("其他", PAY_ERROR_CODE_UN_KONWN, amount, "subs", feeId, productId, rechargePage, error);
        }
    }

    public final void launchPay(ParamOnPurchase param) {
        launchPayFlow(false, param);
    }

    public final void launchPayFlow(boolean isChangeSubscribe, ParamOnPurchase param) {

        // Null or invalid parameters return before any event, dialog or processing change.
        if (param == null || !param.isValid()) return;

        // The start event depends on app mode. The trace event below uses productId as the inner
        // id for subscriptions and gearId for in-app items.
        if (APP.isSubscriptionMode()) {
            EventTracker.trackEvent(new StartSubscription("" + param.getAmount(), param.getSkuId(), param.getProductId(), param.getRechargePage()));
        } else {
            EventTracker.trackEvent(StartPay.Companion.getStarPayEvent("36", "" + param.getAmount(), param.getSkuId(), param.getRechargePage(), "none", ""));
        }

        Map<String, String> map = new HashMap<>();
        map.put("outer_item_id", param.getSkuId());
        if (param.getSkuType().equals("subs")) {
            // 内部ID
            map.put("inner_item_id", param.getProductId());
            PayModelFunKt.traceSubsEvent("SUBS", map);
        } else {
            map.put("inner_item_id", param.getGearId());
            PayModelFunKt.tracePayEvent("INAPPS", map);
        }

        // Without a connection nothing is launched. The user is told, a reconnect is requested,
        // and code 100 is reported only when the manager already holds a billing client.
        if (!isServiceConnected()) {
            APP.showToast(R.string.recharge_no_gp_service_tip);
            billingManager.startServiceConnection(null, "startPurchase");
            Map<String, String> error = new HashMap<>();
            error.put("ServiceConnected", "false");
            if (billingManager.getBillingClient() != null) {
                reportFailureDetailed("其他", 100, param.getAmount(), param.getSkuType(), param.getSkuId(), param.getProductId(), param.getRechargePage(), error);
            }
            return;
        }
        // From here the flow is committed. The dialog shows, the current activity is registered,
        // and processing blocks further launches until a result path clears it.
        APP.showProgressDialog(" ", false);
        if (progressDialog == null) {
            progressDialog = new ActivityTracker();
        }
        progressDialog.register(APP.getCurrActivity());
        processing = true;
        // Parameters are cached before the flow starts, so the purchase callback can find them.
        // The same key goes to the manager together with the sku and amount.
        String paramKey = cacheParamKey(param);
        if (isChangeSubscribe) {
            billingManager.updateSubscribe(param.getSkuId(), param.getAmount(), paramKey);
        } else {
            billingManager.initiatePurchaseFlow(param.getSkuId(), param.getSkuType(), param.getAmount(), paramKey);
        }
    }

    /** 失败上报 */
    public void reportFailure(String failType, int failCode, String mount, String skuType, String feeId, String productId, String rechargePage) {
        // Same report with no extra map entries.
        reportFailureDetailed(failType, failCode, mount, skuType, feeId, productId, rechargePage, null);
    }

    /**
     * 失败上报
     * @param failType   失败的类型
     * @param failCode   失败的code
     * @param mount      失败的金额
     * @param skuType    失败的skuType
     * @param feeId      失败的skuId
     * @param productId  失败的商品id
     * @param rechargePage 充值页面
     */
    public void reportFailureDetailed(String failType, int failCode, String mount,
                                      String skuType, String feeId, String productId, String rechargePage, Map<String, String> map) {
        // c tags subscription failures as vip for the PayFailure event. f is q when skuType is
        // empty, which is always the case for reportFailureWithMap, and b otherwise.
        String c = "subs".equals(skuType) ? "vip" : "";

        Map<String, String> event = new HashMap<>();
        event.put("outer_item_id", feeId);
        event.put("f", TextUtils.isEmpty(skuType) ? "q" : "b");
        event.put("msg", "{type:" + failType + ",code:" + failCode + "}");
        // Caller entries are merged last, so a caller key equal to one of the generated keys
        // replaces it.
        if (map != null) {
            event.putAll(map);
        }

        if ("subs".equals(skuType)) {
            PayModelFunKt.traceSubsErrorEvent("SUBS_failure", event);
        } else {
            PayModelFunKt.tracePayErrorEvent("INAPPS_failure", event);
        }

        // In subscription mode an empty recharge page is reported as queue. The PayFailure event
        // receives the page as given.
        if (APP.isSubscriptionMode()) {
            String p = TextUtils.isEmpty(rechargePage) ? "queue" : rechargePage;
            SubscriptionFailure subscriptionFailure = new SubscriptionFailure("" + mount, feeId, productId, p);
            subscriptionFailure.setPay_failure_type(failType);
            subscriptionFailure.setPay_failure_code("" + failCode);
            EventTracker.trackEvent(subscriptionFailure);
        } else {
            EventTracker.trackEvent(PayFailure.Companion.getPayFailureEvent(failCode, failType, "36", mount, feeId, rechargePage, c));
        }
    }

    public void reportFailureWithMap(String failType, int failCode, Map<String, String> map) {
        // Used when no cached parameters exist. With an empty skuType the event goes to the in-app
        // error trace with f set to q.
        reportFailureDetailed(failType, failCode, "", "", "", "", "", map);
    }

    // 同一 token 只上报一次
    public void reportPaySuccess(String token, String mount, String skuId, Boolean isSubscribe, String rechargePage, String productId) {
        PaySuccess.Companion Companion = PaySuccess.Companion;
        // The token is saved only after the event is sent. A second call with the same token, for
        // example from both the update and the query path, sends nothing.
        boolean contains = Companion.tokenHasReportToken(token);
        if (!contains) {

            if (APP.isSubscriptionMode()) {
                String p = TextUtils.isEmpty(rechargePage) ? "queue" : rechargePage;
                SubscriptionSuccess subscriptionSuccess = new SubscriptionSuccess(mount, skuId, productId, p);
                subscriptionSuccess.setToken(token);
                EventTracker.trackEvent(subscriptionSuccess);
            } else {
                EventTracker.trackEvent(Companion.getPaySuccessEvent(token, "36", mount, skuId, rechargePage, isSubscribe ? "vip" : ""));
            }
            Companion.saveTokenToCache(token);
        }
    }

    // 检查是否已绑定账号，未绑定则打开登录页
    public void checkBindingThen(final ResultCallback resultCallback) {
        // The context is taken before the request, so the login screen opens from the activity
        // that was current at call time. The callback runs when the account has bindings, when the
        // response body is missing, or when the request fails. An unbound account opens the login
        // dialog instead, and the callback is not called.
        final Context context = APP.getCurrContext();
        new UserProfileApi().userInfo().enqueue(new Callback<Result<UserInfo>>() {
            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                if (response != null && response.body() != null && response.body().body != null) {
                    boolean b = response.body().body.toPersionalBean().isHasBindings();
                    if (!b) {
                        startActivityLogged(context, new Intent(context, LoginDialogActivity.class));
                    } else if (resultCallback != null) {
                        resultCallback.onResult();
                    }
                } else if (resultCallback != null) {
                    resultCallback.onResult();
                }
            }

            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
                if (resultCallback != null) {
                    resultCallback.onResult();
                }
            }

            private void startActivityLogged(Context context, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * checkBindingThen calls this at most once and passes no data.
     */
    public interface ResultCallback {
        void onResult();
    }

    /**
     * Stores the key as lastParamKey for failure reports and puts the parameters in pendingParams.
     * A later launch whose parameters produce the same key replaces the earlier entry.
     */
    public final String cacheParamKey(ParamOnPurchase param) {
        String key = ParamOnPurchase.Companion.getParamKey(param);
        LOG.E("PurchaseMap ", " key " + key);
        LOG.E("PurchaseMap ", " param " + param.toString());
        lastParamKey = key;
        pendingParams.put(key, param);
        return key;
    }

    public void updateSubscription(String feeId, String amount) {
        // Same guards as startPayFull. A throw resets processing so the next attempt is not
        // blocked.
        if (Util.doubleClickFilter(0L) || StringUtil.isNullWord(feeId) || StringUtil.isNullWord(amount) || processing) {
            return;
        }

        try {
            clearState();
            launchPayFlow(true, null);
        } catch (Throwable e) {
            processing = false;
            e.printStackTrace();
        }
    }


    // 确认交易
    public final void acknowledgeToken(String token) {
        // onAckDone is the callback and does nothing with the result. A missing manager only logs
        // cfm_rnphs_null.
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(token)
                .build();
        if (billingManager != null) {
            billingManager.acknowledgePurchase(acknowledgePurchaseParams, PayManager::onAckDone);
        } else {
            BEvent.logPayFailedInfoByFba("cfm_rnphs_null");
        }
    }

    // 消费
    public final void consumeToken(@NonNull String token) {
        // A missing manager only logs csm_asyc_null, and the token stays unconsumed.
        if (billingManager != null) {
            billingManager.consumeAsync(token);
        } else {
            BEvent.logPayFailedInfoByFba("csm_asyc_null");
        }
    }

    // 从 sku 末段解析金额，"d" 表示小数点
    public final String amountFromSku(String sku) {
        // Takes the text after the last underscore and turns every d into a point, so coins_4d99
        // gives 4.99. A sku without underscores is used whole. A sku made only of underscores
        // splits into no parts and gives an empty string.
        if (StringUtil.isNotNullWord(sku)) {
            String[] parts = sku.split("_");
            if (parts.length > 0) {
                return parts[parts.length - 1].replace("d", ".");
            }
        }
        return "";
    }

    @Override
    public void onSkuRetryScheduled(boolean isSubscribe, String skuId, String token, String orderId, String traceMsg) {
        // Saves a minimal record keyed by token, only when sku and token are both set and no
        // record for that token exists yet. byQuery true makes retryFailedPayCache retry by sku
        // alone. If the stored JSON cannot be parsed, the error is tracked and nothing is saved.
        if (!TextUtils.isEmpty(skuId) && !TextUtils.isEmpty(token)) {
            String string = SPHelper.getInstance().getString("sKeyFailedPayInfo", "");
            try {
                JSONObject cache;
                if (StringUtil.isNullWord(string)) {
                    cache = new JSONObject();
                } else {
                    cache = new JSONObject(string);
                }
                if (cache.optJSONObject(token) != null) {
                    return;
                }
                JSONObject item = new JSONObject();
                item.put("sku", skuId);
                item.put("isRenew", isSubscribe);
                // lastTime is the start of the twelve-hour window that isExpired measures.
                item.put("lastTime", System.currentTimeMillis());
                item.put("orderId", orderId);
                item.put("byQuery", true);
                cache.put(token, item);
                SPHelper.getInstance().setString("sKeyFailedPayInfo", cache.toString());
                Map<String, String> map = new HashMap<>();
                map.put("t", token);
                map.put("msg", item.toString());
                TechEventTracker.trackInfoWithSearch(TechEventTracker.SubType.PAY.name(), "save_local_cache", map, "" + traceMsg);
            } catch (Exception e) {
                Map<String, String> map = new HashMap<>();
                map.put("t", token);
                map.put("msg", Log.getStackTraceString(e));
                TechEventTracker.trackInfoWithSearch(TechEventTracker.SubType.PAY.name(), "save_local_cache_error", map, traceMsg);
            }
        }
    }

    /**
     * Returns the parameters of the latest launch, or null when none has been launched.
     */
    public final ParamOnPurchase getCurrentParam() {
        if (TextUtils.isEmpty(lastParamKey)) {
            return null;
        }
        return pendingParams.get(lastParamKey);
    }

    public final ParamOnPurchase getParamByKey(String key) {
        // The check is needed because ConcurrentHashMap.get throws on a null key. An empty key
        // also returns null.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return pendingParams.get(key);
    }

    @Override
    public void handlePayResult(PayResult result, String token, boolean isRenew, String sku, float sendVoucherPrice, String infoJson, boolean isShowToast) {
        // After the base handling, a success from one of three order entry pages clears
        // lastRechargePage and checks account binding without a callback. Every result then has
        // its token acknowledged for subscriptions or consumed for in-app items, and is reported
        // through event 660 as 0 or 1.
        super.handlePayResult(result, token, isRenew, sku, sendVoucherPrice, infoJson, isShowToast);
        if (result == PayResult.SUCCESS && !TextUtils.isEmpty(lastRechargePage)) {
            // 判断来自哪一个支付入口  如果来自  "orderpluginpopup"， "recharge"， "orderPlugin"
            if ("orderpluginpopup".equals(lastRechargePage) || "recharge".equals(lastRechargePage) || "orderPlugin".equals(lastRechargePage)) {
                lastRechargePage = "";
                // 支付成功后检查账号绑定
                checkBindingThen(null);
            }
        }

        if (isRenew) {
            acknowledgeToken(token);
        } else {
            consumeToken(token);
        }
        if (result == PayResult.SUCCESS) {
            lastToken = token;
        }
        reportPayResult(result == PayResult.SUCCESS ? 0 : 1, sku, isRenew);
    }

    public final String getGooglePublicKey() {
        // The key comes from a string resource, so it changes with resources, not with code.
        return APP.getString(R.string.google_public_key);
    }

    /**
     * XORs every byte with the low eight bits of key and decodes the result with the platform
     * default charset. For example, byte 0x41 with key 1 becomes 0x40. The output has the same
     * length as the input.
     */
    public final String xorDecode(byte[] bytes, int key) {
        byte[] decoded = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            decoded[i] = (byte) (bytes[i] ^ key);
        }
        return new String(decoded);
    }

    /**
     * 异步初始化 BillingManager
     */
    public void start() {
        // The flag is set before posting, so a second start before the posted task runs does not
        // queue a second init.
        if (initialized) {
            return;
        }
        initialized = true;
        APP.runOnUiThread(this::initBillingManager);
    }

    /**
     * Reads the web payload. IsRenew selects subs or inapp, and ProductId serves as the sku and,
     * through amountFromSku, as the amount source. The click is traced before any check. Returns
     * true once launchPay is called. An empty product id, a double tap or a missing connection
     * return false, and only the last shows a toast.
     */
    public boolean startPayFromWeb(JSONObject data) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("recharge_type", "36");
            map.put("inner_item_id", "");
            map.put("outer_item_id", data.optString("ProductId"));
            map.put("from", "h5");
            PayModelFunKt.tracePayEvent("pay_click", map);
            if (isServiceConnected() && !Util.doubleClickFilter(0L)) {
                LOG.debug(" data:  " + data.toString());
                String skuType = data.optBoolean("IsRenew") ? "subs" : "inapp";
                String productId = data.optString("ProductId");
                if (TextUtils.isEmpty(productId)) {
                    return false;
                }
                ParamOnPurchase param = new ParamOnPurchase(skuType, productId, amountFromSku(productId), "", data.optInt("outerVoucherId"), 0.0F,
                        "", "", data.optInt("innerVoucherId"), data.optString("ActType"), "", data.optString("ActId"),
                        "", "", data.optString("source"), data.optString("subSource"), "", "", "");
                EventTracker.trackEvent(StartPay.Companion.getStarPayEvent("36", "" + param.getAmount(), param.getSkuId(),
                        "operationAct", "none", ""));
                launchPay(param);
                return true;
            }
            if (!isServiceConnected()) {
                APP.showToast(R.string.recharge_no_gp_service_tip);
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public synchronized void onRetryScheduled(ParamOnPurchase param, String token, String orderId, String traceMsg) {
        // Stores the full parameter set under the token so retryFailedPayCache can rebuild it. An
        // existing full record (byQuery false) is kept, while a minimal record from
        // onSkuRetryScheduled is overwritten. synchronized serialises this read-modify-write among
        // calls of this method.
        if (param != null && param.isValid() && !TextUtils.isEmpty(token)) {
            String string = SPHelper.getInstance().getString("sKeyFailedPayInfo", "");
            try {
                JSONObject cache;
                if (StringUtil.isNullWord(string)) {
                    cache = new JSONObject();
                } else {
                    cache = new JSONObject(string);
                }
                JSONObject existing = cache.optJSONObject(token);
                if (existing != null && !existing.optBoolean("byQuery", false)) {
                    return;
                }
                JSONObject item = new JSONObject();
                item.put("skuType", param.getSkuType());
                item.put("sku", param.getSkuId());
                item.put("amount", param.getAmount());
                item.put("redeemCode", param.getRedeemCode());
                item.put("isRenew", param.isRenew());
                item.put("lastTime", System.currentTimeMillis());
                item.put("sendVoucherPrice", param.getSendVoucherPrice());
                item.put("useVoucherId", param.getUseVoucherId());
                item.put("rechargePage", param.getRechargePage());
                item.put("rechargePageKey", param.getRechargePageKey());
                item.put("builtInVoucherID", param.getBuiltInVoucherID());
                item.put("actType", param.getActType());
                item.put("gearId", param.getGearId());
                item.put("actId", param.getActId());
                item.put("recharge_page", param.getRecharge_page());
                item.put("recharge_page_key", param.getRecharge_page_key());
                item.put("source", param.getSource());
                item.put("sub_source", param.getSub_source());
                item.put("productId", param.getProductId());
                item.put("bookId", param.getBookId());
                item.put("scene", param.getSubscribeScene());
                item.put("orderId", orderId);
                item.put("byQuery", false);
                cache.put(token, item);
                SPHelper.getInstance().setString("sKeyFailedPayInfo", cache.toString());
                Map<String, String> map = new HashMap<>();
                map.put("t", token);
                map.put("msg", item.toString());
                TechEventTracker.trackInfoWithSearch(TechEventTracker.SubType.PAY.name(), "save_local_cache", map, "" + traceMsg);
            } catch (Exception e) {
                Map<String, String> map = new HashMap<>();
                map.put("t", token);
                map.put("msg", Log.getStackTraceString(e));
                TechEventTracker.trackInfoWithSearch(TechEventTracker.SubType.PAY.name(), "save_local_cache_error", map, traceMsg);
            }
        }
    }

    public boolean isServiceConnected() {
        // The field is read once into a local, so a release() between the null check and the call
        // cannot null it mid-check.
        BillingManager manager = billingManager;
        return manager != null && manager.isServiceConnected();
    }

    @Override
    public void hideProgress(String token, boolean isRenew) {
        // After the base class hides progress, the token is finished the same way as in
        // handlePayResult: acknowledged for subscriptions, consumed for in-app items.
        super.hideProgress(token, isRenew);
        if (isRenew) {
            acknowledgeToken(token);
        } else {
            consumeToken(token);
        }
    }

    /**
     * Resets the subscription retry count, then sends the purchase to the server by type. In-app
     * creates an order with the full parameters and records the recharge page for handlePayResult;
     * subscriptions are checked. An unknown sku type only traces SkuType_Error, so no order is
     * created.
     */
    public final void handlePurchaseSuccess(ParamOnPurchase param, Purchase purchase) {
        Map<String, String> map = new HashMap<>();
        map.put("outer_item_id", param.getSkuId());
        map.put("f", "b");
        map.put("outer_order", purchase.getOrderId());
        map.put("token", purchase.getPurchaseToken());
        resetSubRetryCount();
        if ("inapp".equals(param.getSkuType())) {
            createOrderWithPurchase(param, purchase.getPurchaseToken(), purchase.getOrderId(), true, true, "onPurchaseSuccess");
            PayModelFunKt.tracePayEvent("INAPPS_success", map);
            reportPaySuccess(purchase.getPurchaseToken(), param.getAmount(), param.getSkuId(), Boolean.FALSE, param.getRechargePage(),
                    param.getProductId());
            lastRechargePage = param.getRechargePage();
        } else if ("subs".equals(param.getSkuType())) {
            checkSubscription(param, purchase.getPurchaseToken(), purchase.getOrderId(), true, true, "onPurchaseSuccess");
            PayModelFunKt.traceSubsEvent("SUBS_success", map);
            reportPaySuccess(purchase.getPurchaseToken(), param.getAmount(), param.getSkuId(), Boolean.TRUE, param.getRechargePage(),
                    param.getProductId());
        } else {
            PayModelFunKt.tracePayErrorEvent("SkuType_Error", map);
        }
    }

    /**
     * Handles purchases found by query, which have no launch parameters. The first shll() entry
     * becomes the sku, amount, page and product are empty in the success report, and f is q rather
     * than b. The general retry count is reset here, not the subscription one.
     */
    public final void handleQuerySuccess(String skuType, Purchase purchase) {
        String sku;
        if (purchase.shll().size() > 0) {
            sku = purchase.shll().get(0);
        } else {
            sku = "";
        }
        Map<String, String> map = new HashMap<>();
        map.put("outer_item_id", sku);
        map.put("f", "q");
        map.put("outer_order", purchase.getOrderId());
        map.put("token", purchase.getPurchaseToken());
        resetRetryCount();
        if ("inapp".equals(skuType)) {
            createOrder(sku, purchase.getPurchaseToken(), purchase.getOrderId(), true, true, "onQuerySuccess");
            PayModelFunKt.tracePayEvent("INAPPS_success", map);
            reportPaySuccess(purchase.getPurchaseToken(), "", sku, Boolean.FALSE, "", "");
        } else if ("subs".equals(skuType)) {
            checkSubscriptionBySku(sku, purchase.getPurchaseToken(), purchase.getOrderId(), true, true, "onQuerySuccess");
            PayModelFunKt.traceSubsEvent("SUBS_success", map);
            reportPaySuccess(purchase.getPurchaseToken(), "", sku, Boolean.TRUE, "", "");
        } else {
            PayModelFunKt.tracePayErrorEvent("SkuType_Error", map);
        }
    }

    /**
     * 释放 BillingManager 及相关状态
     */
    public void release() {
        // clearState runs first. The manager is then destroyed and nulled, so isServiceConnected
        // stays false until start() builds a new one. The cached params and the failed-order
        // preference are left as they are.
        clearState();
        initialized = false;
        listener = null;
        if (billingManager != null) {
            billingManager.destroy();
            billingManager = null;
        }
        extras.clear();
        if (progressDialog != null) {
            progressDialog.clear();
        }
    }

    public void clearState() {

    }

    public final String getAppId() {
        return "YOUR_APP_ID";
    }

    public final void onPayCanceled() {

    }

    public final void onError(String errorCode) {

    }

    public static PayManager getInstance() {
        return instance;
    }
}
