/*
 * Wraps a Play Billing client: the constructor builds it and starts connecting, and every
 * purchase, query and consume request goes through executeServiceRequest. That method runs the
 * request at once when the client is ready, or hands it to startServiceConnection to run once
 * setup succeeds. Connection state is shared through mBillingClient, one reused
 * ZyBillingClientStateListener, lastStartConnectionTime and restartDelayTime. Dropped or failed
 * connections schedule ConnectRunnable with a growing delay, and each connection attempt schedules
 * a status check two minutes later. Purchase callbacks pass a signature check in handlePurchase
 * before they reach the BillingUpdatesListener, which also gets setup, consume and query results.
 */
package com.android.vending.billing;

import app.billing.AcknowledgePurchaseParams;
import app.billing.AcknowledgeResponseListener;
import app.billing.BillingClientStateListener;
import app.billing.ConsumeParams;
import app.billing.ConsumeResponseListener;
import app.billing.PurchasesUpdatedListener;
import app.billing.SkuDetails;
import app.billing.SkuDetailsResponseListener;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.pay.model.ParamOnPurchase;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;

import bq.TechEventTracker;
import pm.StringUtil;
import sku.pay;
import app.deeplink.AnalyticsHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles all the interactions with Play Store (via Billing library), maintains connection to
 * it through BillingClient and caches temporary states/data if needed
 */
public class BillingManager implements PurchasesUpdatedListener {
    /**
     * Tag passed as from for the constructor's first connection; startServiceConnection skips the
     * DISCONNECTED-state read() call only for this tag, and the tag is also attached to tracking
     * events.
     */
    public static final String FROM_INIT = "init";
    /**
     * Holds purchases that passed the signature check; onPurchasesUpdated compares its size before
     * and after handlePurchase to learn whether one purchase was accepted, and both purchase flows
     * clear it before starting.
     */
    private final List<Purchase> mPurchases = new ArrayList<>();
    /**
     * Public key handed to Security.verifyPurchase for every incoming purchase.
     */
    private final String mPublickKey;
    /**
     * Created lazily by the first consumeAsync(String) call; a token leaves the set only when its
     * consume result is OK.
     */
    private Set<String> mTokensToBeConsumed;
    private final Context mContext;
    /**
     * Set once in the constructor; onPurchasesUpdated and the consume listener call it without a
     * null check, while the setup and query paths check it first.
     */
    private final BillingUpdatesListener mBillingUpdatesListener;
    /**
     * Volatile because it is read and replaced from posted runnables, UI-thread lambdas and
     * billing callbacks; destroy sets it to null and reCreateBillingClient swaps in a new client.
     */
    @Nullable private volatile BillingClient mBillingClient;
    /**
     * True while a launched billing flow awaits its result; initiatePurchaseFlow and
     * updateSubscribe refuse to start while it is set, and onPurchasesUpdated and every setup
     * callback clear it.
     */
    private volatile boolean mIsPurchasing;
    /**
     * One listener is reused for every connection attempt; startServiceConnection overwrites its
     * executeOnSuccess and from just before connecting, so only the latest pending request is
     * attached. destroy sets it to null and the next connection attempt builds a new one.
     */
    private ZyBillingClientStateListener mBillingClientStateListener = null;
    /**
     * Set just before each connect call; used to spot a connection stuck in CONNECTING for over
     * 60000 ms and to throttle startServiceConnectionOnServiceUnavailable.
     */
    public volatile long lastStartConnectionTime = 0;
    /**
     * Measured in seconds, since it is compared with a gap computed as milliseconds divided by
     * 1000.
     */
    public final int MAX_RETRY_TIME = 20;
    /**
     * Makes the bodies of posted startServiceConnection calls run one at a time, so two attempts
     * cannot both check and replace the client together.
     */
    private final Object connectLock = new Object();
    /**
     * Exponent counter for the reconnect delay; each scheduled retry increments it and a
     * successful setup or an already connected ConnectRunnable resets it to 0.
     */
    private int restartDelayTime = 0;


    /**
     * Listener to the updates that happen when purchases list was updated or consumption of the
     * item was finished
     */
    public interface BillingUpdatesListener {
        /**
         * success is true only for an OK result; a SERVICE_DISCONNECTED failure is not reported
         * here because it is retried instead.
         */
        void onBillingClientSetupFinished(BillingResult billingResult, boolean success);

        /**
         * On OK this receives only the purchases that passed the signature check (or null when the
         * library sent null); for other codes it receives the list as the library passed it.
         */
        void onPurchasesUpdated(List<Purchase> purchases, int responseCode, String debugMessage);

        /**
         * token is the consumed purchase token; result and msg come from the consume
         * BillingResult.
         */
        void onConsumeFinished(String token, int result, String msg);

        /**
         * Called once per queried sku type, so one queryPurchases call may produce one or two
         * calls.
         */
        void onQueryPurchasesFinished(List<Purchase> purchases, int resultCode, String msg, String skuType);

    }


    /**
     * A single reused runnable; restartServiceConnectionDelay removes any queued copy before
     * reposting, so at most one reconnect is pending and it carries the last executeOnSuccess
     * assigned.
     */
    private final ConnectRunnable mConnectRunnable = new ConnectRunnable();

    /**
     * Reused the same way: startServiceConnection removes a pending copy before posting it again,
     * so only the latest attempt is checked.
     */
    private final CheckConnectionStatusRunnable mCheckConnectionStatusRunnable = new CheckConnectionStatusRunnable();

    /**
     * Listener for the Billing client state to become connected
     */
    public class ZyBillingClientStateListener implements BillingClientStateListener {

        /**
         * Request to run after a successful setup; on a disconnect it is handed to the delayed
         * retry so it survives the reconnect.
         */
        public Runnable executeOnSuccess = null;

        /**
         * Label of whoever started the connection, attached to every setup tracking event.
         */
        public String from = null;

        /**
         * Splits on the setup result: OK notifies the listener, runs the pending request and
         * records success; SERVICE_DISCONNECTED schedules a delayed reconnect; other codes report
         * failure to the listener. Three unavailable-type codes also record the Play Store
         * version.
         */
        @Override
        public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
            // The code read through reading() is compared with BillingClient.BillingResponseCode
            // values below.
            int responseCode = billingResult.reading();
            LOG.I(TAG, "Setup finished. Response code: " + responseCode);

            if (responseCode == BillingClient.BillingResponseCode.OK) {
                // Clearing the counter here means the next retry after a later drop starts again
                // at the 2-second step.
                restartDelayTime = 0;

                if ( mBillingUpdatesListener != null ) {
                    mBillingUpdatesListener.onBillingClientSetupFinished(billingResult, true);
                }


                // Runs after the listener hears of the setup, so a queued request sees a client
                // that is ready.
                if ( executeOnSuccess != null ) {
                    executeOnSuccess.run();
                }

                Map<String, String> info = new HashMap<>();
                info.put("m", "onBillingSetupFinished");
                info.put("code", String.valueOf(responseCode));
                onSetupSuccessEvent(info, from);


            } else {
                Map<String, String> info = new HashMap<>();
                info.put("m", "onBillingSetupFinished");
                info.put("code", String.valueOf(responseCode));
                // Failure events carry the message text read through IReader() next to the code.
                info.put("msg", billingResult.IReader());
                onSetupFailEvent(info, from);

                // Because the counter is cleared before the retry below, a SERVICE_DISCONNECTED
                // setup result always schedules its retry at the 2-second step (counter 1, 2^1 *
                // 1000 ms).
                restartDelayTime = 0;

                // Only this code retries, carrying the same pending request; any other failure is
                // reported with success false and no retry is scheduled from here.
                if (responseCode == BillingClient.BillingResponseCode.SERVICE_DISCONNECTED){ //重启
                    PayModelFunKt.tracePayEvent("reCreateBillingClient", info, from);
                    restartServiceConnectionDelay(executeOnSuccess);
                } else {
                    if ( mBillingUpdatesListener != null ) {
                        mBillingUpdatesListener.onBillingClientSetupFinished(billingResult, false);
                    }
                }

                // These three codes additionally trigger a record of the installed Play Store
                // version, independent of the retry decision above.
                if (responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED
                        ||responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE
                        ||responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {

                    traceGPVersion();

                }



            }

            // Every setup result, success or failure, clears the purchasing flag.
            mIsPurchasing = false;
        }

        /**
         * Schedules a reconnect with the same pending request; unlike the setup callback it does
         * not clear restartDelayTime first, so repeated drops lengthen the wait step by step.
         */
        @Override
        public void onBillingServiceDisconnected() {
            PayModelFunKt.tracePayEvent("reCreateBillingClient", new HashMap<String, String>(), from);

            restartServiceConnectionDelay(executeOnSuccess);


            Map<String, String> info = new HashMap<>();
            info.put("m", "onBillingServiceDisconnected");
            onSetupFailEvent(info, "onBillingServiceDisconnected_" + from);
        }
    }

    private static final String TAG = "BillingManager";

    /**
     * Builds the client and starts connecting at once with no pending request; the connect itself
     * runs later, posted through APP.post.
     */
    public BillingManager(
            Context context, final String publickKey, final BillingUpdatesListener updatesListener) {
        mPublickKey = publickKey;
        LOG.I(TAG, "Creating Billing client.");
        mContext = context;
        mBillingUpdatesListener = updatesListener;
        // Passes this manager, a PurchasesUpdatedListener, into the builder chain;
        // reCreateBillingClient repeats the same chain with the application context.
        mBillingClient = BillingClient.mynovel(context).read().book(this).IReader();
        LOG.I(TAG, "Starting setup.");
        // Created here so the first posted connect finds a listener whose fields it can set.
        mBillingClientStateListener = new  ZyBillingClientStateListener();
        startServiceConnection(null, FROM_INIT);
    }

    /**
     * Posts ConnectRunnable after a delay that doubles with each consecutive retry, capped at the
     * seventh step.
     */
    private void restartServiceConnectionDelay(Runnable runnable){
        restartDelayTime ++;
        // Example: counter 1 gives 2^1 * 1000 = 2000 ms, counter 3 gives 8000 ms, and counter 9
        // gives min(9, 7) = 7, so 2^7 * 1000 = 128000 ms.
        long delayTime = (long)Math.pow(2, Math.min(restartDelayTime, 7)) * 1000L;//2,4,8,16,32,64,128 seconds
        mConnectRunnable.executeOnSuccess = runnable;
        // Removing the queued runnable first replaces any earlier pending retry instead of
        // stacking a second one.
        IreaderApplication.getInstance().getHandler().removeCallbacks(mConnectRunnable);
        IreaderApplication.getInstance().getHandler().postDelayed(mConnectRunnable, delayTime);
    }

    /**
     * Posted two minutes after each connection attempt; it records the client's state and, if the
     * client is still CONNECTING, starts another attempt with its executeOnSuccess.
     */
    public class CheckConnectionStatusRunnable implements Runnable {

        public Runnable executeOnSuccess = null;

        @Override
        public void run() {
            if (mBillingClient != null) {
                // The state read through book() is compared with BillingClient.ConnectionState
                // values, and it is recorded for tracking before any action.
                int status = mBillingClient.book();
                HashMap<String, String> error_msg = new HashMap<>();
                error_msg.put("status ", "" + status);
                TechEventTracker.trackInfoWithSearch(TechEventTracker.SubType.BILL.name(), "checkConnectStatus", error_msg, "" + status);

                // In startServiceConnection a CONNECTING client is reset only when over 60000 ms
                // have passed since lastStartConnectionTime; two minutes after an attempt that
                // holds unless a newer attempt was started in between.
                if (status == BillingClient.ConnectionState.CONNECTING) {
                    //尝试重新连接
                    startServiceConnection(executeOnSuccess, "checkConnect");
                }
            }
        }
    }

    /**
     * Runs the delayed reconnect: it starts a new connection only if the client is not ready,
     * otherwise it clears the backoff counter.
     */
    public class ConnectRunnable implements Runnable {

        public Runnable executeOnSuccess = null;

        @Override
        public void run() {
            if (!isServiceConnected()) {
                startServiceConnection(executeOnSuccess, "reStart");
            } else {
                restartDelayTime = 0;
            }
        }
    }

    /**
     * May return null once destroy has run.
     */
    public BillingClient getBillingClient() {
        return mBillingClient;
    }

    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Invoked by the library for purchase results and also internally with an empty list when
        // a sku details query fails, so the listener sees that query's code.
        int responseCode = billingResult.reading();
        // For codes other than OK the library's list is reported unchanged, possibly null.
        List<Purchase> reportedPurchases = purchases;
        switch (responseCode) {
            case BillingClient.BillingResponseCode.OK:
                if (purchases != null) {
                    reportedPurchases = new ArrayList<>();
                    for (Purchase purchase : purchases) {
                        // handlePurchase adds to mPurchases only when the signature checks out, so
                        // a size increase marks this purchase as verified; rejected purchases are
                        // left out of the report.
                        int countBefore = mPurchases.size();
                        handlePurchase(purchase);
                        if (mPurchases.size() > countBefore) {
                            reportedPurchases.add(purchase);
                        }
                    }
                }
                break;
            case BillingClient.BillingResponseCode.USER_CANCELED:
                LOG.I(TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
                break;
            default:
                LOG.E(TAG, "onPurchasesUpdated() got unknown resultCode: " + responseCode);
        }
        // Called for every code, including USER_CANCELED, and the purchasing flag is cleared
        // afterwards so a new flow may start.
        mBillingUpdatesListener.onPurchasesUpdated(reportedPurchases, responseCode, billingResult.IReader());
        mIsPurchasing = false;

    }

    /**
     * Start a purchase flow
     */
    public void initiatePurchaseFlow(final String skuId, final String billingType, final String price, String postId) {
        // Refuses when the sku or type fails the StringUtil.isNullWord check, when a flow is
        // already running, or when skuId is digits only; each refusal is recorded with the
        // request's values.
        if (StringUtil.isNullWord(skuId) ||
                StringUtil.isNullWord(billingType) ||
                mIsPurchasing||TextUtils.isDigitsOnly(skuId)) {
            Map<String, String> info = new HashMap<>();
            info.put("skuId", skuId);
            info.put("type", billingType);
            info.put("amount", price);
            info.put("mIsPurchasing", mIsPurchasing + "");
            PayModelFunKt.tracePayErrorEvent("initiatePurchaseFlow_fail", info);
            return;
        }

        // Cleared so the size comparison in onPurchasesUpdated counts only this flow's purchases.
        mPurchases.clear();

        // Wrapped in a runnable so executeServiceRequest can defer it until the client has
        // connected.
        Runnable purchaseFlowRequest =
                () -> {
                    LOG.I(TAG, "Launching in-app purchase flow. SKU= " + skuId);
                    List<String> skuList = new ArrayList<>();
                    skuList.add(skuId);
                    SkuDetailsParams skuParams = SkuDetailsParams.read().reading(skuList).read(billingType).IReader();
                    // The activity is read when the runnable runs, not when the call was made, so
                    // a connection delay can change it or leave it null.
                    Activity activity = APP.getCurrActivity();
                    if (mBillingClient == null || activity == null) {
                        return;
                    }

                    // A cached SkuDetails for the requested type launches the flow directly
                    // without a query; the cache is filled by the query branch further down.
                    if (billingType.equals(BillingClient.SkuType.INAPP)) {
                        SkuDetails skuDetails = pay.INSTANCE.findInAppSkuDetails(skuId);
                        if (skuDetails != null) {
                            Map<String, String> skuInfo = new HashMap<>();
                            skuInfo.put("c", String.valueOf(skuDetails));
                            skuInfo.put("skuId", skuId);
                            skuInfo.put("type", billingType);
                            skuInfo.put("amount", price);
                            skuInfo.put("paramsGetSkuType", skuParams.IReader());
                            skuInfo.put("paramsGetSkusList", String.valueOf(skuParams.reading()));
                            PayModelFunKt.tracePayErrorEvent("querySkuDetailsFromCache_ok", skuInfo, skuId);
                            BillingFlowParams.IReader builder = BillingFlowParams.IReader()
                                    .novel(skuDetails);
                            builder.read(ParamOnPurchase.Companion.getAccountMd5());
                            builder.book(postId);

                            // Cache hit: launch and record the click, then return so the query
                            // below is skipped.
                            launchBillingFlow(activity, builder.IReader());
                            String trackEventId = BillingClient.SkuType.SUBS.equals(billingType) ? "subscription_click" : "top_up_click";
                            AnalyticsHelper.INSTANCE.trackPairs(
                                    trackEventId,
                                    "source", AnalyticsHelper.getSource(),
                                    "type", "GooglePay",
                                    "amount", Util.parseDouble(price),
                                    "billing_id", skuId,
                                    "is_normal_expose", true,
                                    "error_code", "0"
                            );
                            return;
                        }
                    } else if (billingType.equals(BillingClient.SkuType.SUBS)) {
                        SkuDetails skuDetails = pay.INSTANCE.findSubsSkuDetails(skuId);
                        if (skuDetails != null) {
                            Map<String, String> skuInfo = new HashMap<>();
                            skuInfo.put("c", String.valueOf(skuDetails));
                            skuInfo.put("skuId", skuId);
                            skuInfo.put("type", billingType);
                            skuInfo.put("amount", price);
                            skuInfo.put("paramsGetSkuType", skuParams.IReader());
                            skuInfo.put("paramsGetSkusList", String.valueOf(skuParams.reading()));
                            PayModelFunKt.tracePayErrorEvent("querySkuDetailsFromCache_ok", skuInfo, skuId);
                            BillingFlowParams.IReader builder = BillingFlowParams.IReader()
                                    .novel(skuDetails);
                            builder.read(ParamOnPurchase.Companion.getAccountMd5());
                            builder.book(postId);

                            launchBillingFlow(activity, builder.IReader());
                            String trackEventId =  "subscription_click";
                            AnalyticsHelper.INSTANCE.trackPairs(
                                    trackEventId,
                                    "source", AnalyticsHelper.getSource(),
                                    "type", "GooglePay",
                                    "amount", Util.parseDouble(price),
                                    "billing_id", skuId,
                                    "is_normal_expose", true,
                                    "error_code", "0"
                            );
                            return;
                        }
                    }

                    //null sku
                    mBillingClient.if__3(skuParams,
                            (billingResult, skuDetailsList) -> {
                                // Reached on a cache miss, or when billingType is neither INAPP
                                // nor SUBS; only an OK result with a non-empty list launches a
                                // flow.
                                if (billingResult.reading() == BillingClient.BillingResponseCode.OK &&
                                        skuDetailsList != null &&
                                        !skuDetailsList.isEmpty()) {

                                    Map<String, String> skuInfo = new HashMap<>();
                                    skuInfo.put("resultCode", String.valueOf(billingResult.reading()));
                                    skuInfo.put("list", String.valueOf(skuDetailsList));
                                    skuInfo.put("msg", billingResult.IReader());
                                    skuInfo.put("skuId", skuId);
                                    skuInfo.put("type", billingType);
                                    skuInfo.put("amount", price);
                                    skuInfo.put("paramsGetSkuType", skuParams.IReader());
                                    skuInfo.put("paramsGetSkusList", String.valueOf(skuParams.reading()));
                                    PayModelFunKt.tracePayErrorEvent("querySkuDetailsAsync_ok", skuInfo, billingResult.reading() + "");
                                    // Only the first entry is used, and it is cached under the
                                    // requested skuId according to its own type so later flows for
                                    // this sku skip the query.
                                    final SkuDetails skuDetails = skuDetailsList.get(0);
                                    if (skuDetails.getType().equals(BillingClient.SkuType.INAPP)) {
                                        pay.INSTANCE.putInAppSkuDetails(skuId, skuDetails);
                                    } else if (skuDetails.getType().equals(BillingClient.SkuType.SUBS)) {
                                        pay.INSTANCE.putSubsSkuDetails(skuId, skuDetails);
                                    }
                                    BillingFlowParams.IReader builder = BillingFlowParams.IReader()
                                            .novel(skuDetails);
                                    builder.read(ParamOnPurchase.Companion.getAccountMd5());

                                    builder.book(postId);

                                    final BillingFlowParams flowParams = builder.IReader();
                                    // Rechecked because this callback may arrive after destroy has
                                    // nulled the client or after the activity has gone.
                                    if (mBillingClient == null || APP.getCurrActivity() == null) {
                                        return;
                                    }
                                    launchBillingFlow(APP.getCurrActivity(), flowParams);
                                    String trackEventId =  BillingClient.SkuType.SUBS.equals(billingType) ? "subscription_click" : "top_up_click";
                                    AnalyticsHelper.INSTANCE.trackPairs(
                                            trackEventId,
                                            "source", AnalyticsHelper.getSource(),
                                            "type", "GooglePay",
                                            "amount", Util.parseDouble(price),
                                            "billing_id", skuId,
                                            "is_normal_expose", true,
                                            "error_code", "0"
                                    );
                                } else {
                                    Map<String, String> skuInfo = new HashMap<>();
                                    skuInfo.put("resultCode", String.valueOf(billingResult.reading()));
                                    skuInfo.put("list", String.valueOf(skuDetailsList));
                                    skuInfo.put("msg", billingResult.IReader());
                                    skuInfo.put("skuId", skuId);
                                    skuInfo.put("type", billingType);
                                    skuInfo.put("amount", price);
                                    skuInfo.put("paramsGetSkuType", skuParams.IReader());
                                    skuInfo.put("paramsGetSkusList", String.valueOf(skuParams.reading()));
                                    PayModelFunKt.tracePayErrorEvent("querySkuDetailsAsync", skuInfo, billingResult.reading() + "");
                                    // A failed or empty query is reported through
                                    // onPurchasesUpdated with an empty list, which passes the code
                                    // to the listener and clears the purchasing flag.
                                    onPurchasesUpdated(billingResult, new ArrayList<Purchase>());
                                }
                            });
                };
        // The label is used as from if a connection has to be started first.
        executeServiceRequest(purchaseFlowRequest, "initiatePurchaseFlow");
    }

    /**
     * Clear the resources
     */
    public void destroy() {
        // Clears the state listener and the pending reconnect; the client is released only if it
        // reports ready.
        LOG.I(TAG, "Destroying the manager.");
        mBillingClientStateListener = null;
        IreaderApplication.getInstance().getHandler().removeCallbacks(mConnectRunnable);
        // When novel() is true, read() is called and the field set to null; otherwise the client
        // is left in place.
        if (mBillingClient != null && mBillingClient.novel()) {
            mBillingClient.read();
            mBillingClient = null;
        }
    }

    public void queryPurchases() {
        Runnable queryToExecute =
                () -> {
                    // Taken when the runnable starts, so both elapsed-time logs measure from the
                    // same moment.
                    long time = System.currentTimeMillis();
                    if (mBillingClient == null) return;
                    // Every result, error or not, goes to onQueryPurchasesFinished; the error is
                    // only logged in addition.
                    mBillingClient.do__3(BillingClient.SkuType.INAPP,
                            (billingResult, purchases) -> {
                                onQueryPurchasesFinished(billingResult, purchases, BillingClient.SkuType.INAPP);
                                if (billingResult.reading() != BillingClient.BillingResponseCode.OK) {
                                    LOG.E(
                                            TAG,
                                            "queryPurchasesAsync(SkuType.INAPP) got an error response code: " + billingResult.reading());
                                }
                                LOG.I(TAG, "Querying purchases elapsed time: " + (System.currentTimeMillis() - time) + "ms");
                            });

                    // Subscriptions are queried only when the feature check passes, so the
                    // listener gets one callback for INAPP and possibly a second for SUBS, in
                    // whatever order they arrive.
                    if (areSubscriptionsSupported()) {
                        mBillingClient.do__3(BillingClient.SkuType.SUBS,
                                (billingResult, purchases) -> {
                                    onQueryPurchasesFinished(billingResult, purchases, BillingClient.SkuType.SUBS);
                                    if (billingResult.reading() != BillingClient.BillingResponseCode.OK) {
                                        LOG.E(
                                                TAG,
                                                "queryPurchasesAsync(SkuType.SUBS) got an error response code: " + billingResult.reading());
                                    }
                                    LOG.I(TAG, "Querying subscriptions elapsed time: " + (System.currentTimeMillis() - time) + "ms");
                                });
                    } else {
                        LOG.I(TAG, "Skipped subscription purchases query since they are not supported");
                    }


                };
        executeServiceRequest(queryToExecute, "queryPurchases");
    }

    /**
     * Checks if subscriptions are supported for current client
     */
    public boolean areSubscriptionsSupported() {
        // A null client reports false without querying.
        if (mBillingClient == null) {
            //noinspection UnnecessaryLocalVariable
            boolean areSubscriptionsSupported = false;
            return areSubscriptionsSupported;
        }

        // The feature check's code read through reading() decides the result; any code other than
        // OK is logged and yields false.
        int responseCode = mBillingClient.story("subscriptions").reading();
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            LOG.E(TAG, "areSubscriptionsSupported() got an error response: " + responseCode);
        }
        return responseCode == BillingClient.BillingResponseCode.OK;
    }

    /**
     * Queries sku details for itemType through the connection-deferred path and forwards the raw
     * result to listener, which may be null.
     */
    public void querySkuDetailsAsync(
            @BillingClient.SkuType final String itemType,
            final List<String> skuList,
            final SkuDetailsResponseListener listener) {
        Runnable queryRequest =
                () -> {
                    // Creating a runnable from the request to use it inside our connection retry policy below
                    SkuDetailsParams.IReader params = SkuDetailsParams.read();
                    // The builder is filled before the null check, so no query is sent when the
                    // client has gone.
                    params.reading(skuList).read(itemType);
                    if (mBillingClient == null) {
                        return;
                    }
                    mBillingClient.if__3(params.IReader(),
                            new SkuDetailsResponseListener() {
                                @Override
                                public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList) {
                                    // The caller's listener receives the result first, whatever it
                                    // is.
                                    if (listener != null) {
                                        listener.onSkuDetailsResponse(billingResult, skuDetailsList);
                                    }
                                    // A failed code, a null list or an empty list additionally
                                    // records the Play Store version.
                                    if (billingResult.reading() != BillingClient.BillingResponseCode.OK ||
                                            skuDetailsList == null ||
                                            skuDetailsList.size() == 0) {
                                        traceGPVersion();
                                    }
                                }
                            });
                };

        executeServiceRequest(queryRequest, "querySkuDetailsAsync");
    }

    /**
     * Forwards a purchases query result to the BillingUpdatesListener with its code and message.
     */
    private void onQueryPurchasesFinished(BillingResult billingResult, List<Purchase> purchases,
                                          @BillingClient.SkuType String skuType) {
        // Have we been disposed of in the meantime? If so, then quit
        if (mBillingClient == null) {
            // A client set to null by destroy means no further reports are made for queries still
            // in flight.
            LOG.E(TAG, "Billing client was null  - quitting");
            return;
        }

        LOG.I(TAG, skuType.toUpperCase() + ", " + "Query inventory was finished. size : " + (purchases!=null?purchases.size():null));
        if (mBillingUpdatesListener != null) {
            mBillingUpdatesListener.onQueryPurchasesFinished(purchases, billingResult.reading(), billingResult.IReader(), skuType);
        }
    }

    /**
     * Handle a purchase
     */
    private void handlePurchase(Purchase purchase) {
        // book() and shin() of the purchase are passed as the signed data and the signature; a
        // failed check records a sign_error event and leaves mPurchases unchanged.
        if (!verifyValidSignature(purchase.book(), purchase.shin())) {
            LOG.I(TAG, "Got a purchase: " + purchase + "; but signature is bad. Skipping...");
            BEvent.logPayFailedInfoByFba("sign_error");
            return;
        }
        LOG.I(TAG, "Got a verified purchase: " + purchase);
        mPurchases.add(purchase);
    }

    /**
     * Consumes a token and reports the result to the BillingUpdatesListener, keeping the token in
     * mTokensToBeConsumed until a consume returns OK.
     */
    public void consumeAsync(final String purchaseToken) {
        // A token that is already scheduled is only reported; it is consumed again
        if (mTokensToBeConsumed == null) {
            mTokensToBeConsumed = new HashSet<>();
        } else if (mTokensToBeConsumed.contains(purchaseToken)) {
            LOG.I(TAG, "Token was already scheduled to be consumed - skipping...");
            BEvent.logPayFailedInfoByFba("pay_tk_al_csmd");
        }
        // Adding an existing token leaves the set unchanged.
        mTokensToBeConsumed.add(purchaseToken);

        // Generating Consume Response listener
        final ConsumeResponseListener onConsumeListener = (billingResult, purchaseToken1) -> {
            // Only an OK result removes the token, so a failed consume keeps it and the next call
            // with the same token hits the reporting branch above.
            if (billingResult.reading() == BillingClient.BillingResponseCode.OK) {
                mTokensToBeConsumed.remove(purchaseToken1);
            }
            // The listener hears every result, OK or not, with the token the library echoes back.
            mBillingUpdatesListener.onConsumeFinished(purchaseToken1, billingResult.reading(), billingResult.IReader());
        };

        // Params are built when the call is made, so the deferred runnable consumes the token
        // passed here even if it runs later.
        final ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();

        // Creating a runnable from the request to use it inside our connection retry policy below
        Runnable consumeRequest =
                () -> {
                    if (mBillingClient == null) {
                        return;
                    }
                    // Skips silently when the client has been destroyed before the deferred
                    // request ran.
                    mBillingClient.reading(consumeParams, onConsumeListener);
                };

        executeServiceRequest(consumeRequest, "consumeAsync");
    }

    /**
     * Any IOException from the check is logged and treated as an invalid signature.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        // Verifies that the purchase was signed correctly for this developer's public key.
        try {
            return Security.verifyPurchase(mPublickKey, signedData, signature);
        } catch (IOException e) {
            LOG.E(TAG, "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    /**
     * Connects the BillingClient to the Play Billing service.
     * <p>
     * {@code executeOnSuccess} runs once the setup has finished successfully.
     */
    public void startServiceConnection(
            final Runnable executeOnSuccess, String from) {
        // The body is posted through APP.post and then serialized on connectLock. A null client
        // only records a failure, and a ready client returns without running executeOnSuccess,
        // since executeServiceRequest runs requests directly in that case.
        APP.post(() -> {
            synchronized (connectLock) {
                if (mBillingClient == null) {
                    Map<String, String> error_msg = new HashMap<>();
                    error_msg.put("m", "startServiceConnection");
                    error_msg.put("info", "mBillingClient is null");
                    onSetupFailEvent(error_msg, from);
                    return;
                }

                if (mBillingClient.novel()) {
                    PayModelFunKt.tracePayEvent("Client_isReady", new HashMap<String, String>(), from);
                    return;
                }


                // Example: a client still CONNECTING 90 seconds after lastStartConnectionTime has
                // read() called on it and the attempt continues, while one started 30 seconds ago
                // makes this call return without attaching its executeOnSuccess.
                int status = mBillingClient.book();
                if (status == BillingClient.ConnectionState.CONNECTING) {
                    if ((System.currentTimeMillis() - lastStartConnectionTime ) > 60000) {//无限转圈时间大于1min则重启
                        PayModelFunKt.tracePayEvent("StartConnectionTooLong", new HashMap<String, String>(), from);
                        mBillingClient.read();
                    } else {
                        PayModelFunKt.tracePayEvent("hasStartConnection", new HashMap<String, String>(), from);

                        return;
                    }
                }

                // Other callers call read() on a DISCONNECTED client before reconnecting; the
                // first connection from the constructor skips this.
                if (!FROM_INIT.equals(from) && status == BillingClient.ConnectionState.DISCONNECTED) {
                    mBillingClient.read();
                }

                // A client whose state is CLOSED is replaced with a fresh one built from the
                // application context before connecting.
                if (mBillingClient.book() == BillingClient.ConnectionState.CLOSED) {
                    Map<String, String> error_msg = new HashMap<>();
                    error_msg.put("m", "startServiceConnection");
                    PayModelFunKt.tracePayEvent("reCreateBillingClient", error_msg, from);
                    reCreateBillingClient();
                }

                onSetupInitEvent(new HashMap<String, String>(), from);

                // Rebuilt here when destroy has cleared it, then both fields are overwritten so
                // the callback carries this call's request and label.
                if (mBillingClientStateListener == null) {
                    mBillingClientStateListener = new ZyBillingClientStateListener();
                }
                mBillingClientStateListener.executeOnSuccess = executeOnSuccess;
                mBillingClientStateListener.from = from;
                // Stamped just before the connect call so the 60000 ms stuck-connection test and
                // the ServiceUnavailable throttle measure from this attempt.
                lastStartConnectionTime = System.currentTimeMillis();
                // else__3 starts the connection with the shared listener, whose callbacks drive
                // success, retry or failure.
                mBillingClient.else__3(mBillingClientStateListener);

                IreaderApplication.getInstance().getHandler().removeCallbacks(mCheckConnectionStatusRunnable);
                // 2 * 60 * 1000 = 120000 ms; the earlier pending check is removed first, so only
                // the newest attempt is checked.
                IreaderApplication.getInstance().getHandler().postDelayed(mCheckConnectionStatusRunnable, 2 * 60 * 1000);//2分钟后检测Client的状态
            }
        });
    }

    /**
     * Reconnects only when more than MAX_RETRY_TIME seconds have passed since the last attempt.
     * Example: a 25000 ms gap gives 25 > 20, so read() is called and a new connection starts; a
     * 20999 ms gap gives 20, which is not greater than 20, so nothing happens.
     */
    public void startServiceConnectionOnServiceUnavailable(String from) {
        APP.post(() -> {
            long gapSeconds = (System.currentTimeMillis() - lastStartConnectionTime) / 1000;
            boolean canReconnect = gapSeconds > MAX_RETRY_TIME;
            if (canReconnect) {
                mBillingClient.read();
                startServiceConnection(null, "ServiceUnavailable_" + from);
            }
        });
    }

    /**
     * Replaces the field with a fresh client built from the application context, with this manager
     * passed into the builder chain as in the constructor.
     */
    private void reCreateBillingClient() {
        mBillingClient = BillingClient.mynovel(IreaderApplication.getInstance())
                .read().book(BillingManager.this)
                .IReader();

    }

    /**
     * Records the installed Play Store package's version name and code, or the failure of the
     * lookup.
     */
    private void traceGPVersion() {
        try {
            // PackageManager throws NameNotFoundException when this package is not installed; the
            // catch below records it by name only.
            PackageInfo gpInfo = IreaderApplication.getInstance().getPackageManager().getPackageInfo("com.android.vending", 0);
            if (gpInfo != null) {
                Map<String, String> info = new HashMap<>();
                info.put("v", gpInfo.versionName);
                info.put("vc", gpInfo.versionCode + "");

                TechEventTracker.trackInfoWithSearch(TechEventTracker.SubType.PAY.name(), "googlePlayVersion", info, "" + gpInfo.versionCode);
            } else {
                TechEventTracker.trackInfoWithSearch(TechEventTracker.SubType.PAY.name(), "googlePlayVersion", new HashMap<String, String>(), "null");
            }

        } catch (Exception e) {
            HashMap<String, String> error_msg = new HashMap<>();
            if (e instanceof PackageManager.NameNotFoundException) {
                error_msg.put("msg", "NameNotFoundException");
            } else {
                // Any other exception is recorded with its full stack trace and class name.
                error_msg.put("msg", Log.getStackTraceString(e));
            }
            TechEventTracker.trackInfoWithSearch(TechEventTracker.SubType.PAY.name(), "googlePlayVersion",
                    error_msg, e.getClass().getName());
        }
    }

    /**
     * Launches a prepared billing flow on the activity's UI thread; a null activity or params only
     * records a failure.
     */
    private void launchBillingFlow(final Activity act, final BillingFlowParams params) {
        if(act == null || params == null ) {
            HashMap<String, String> errorMsg = new HashMap<>();
            errorMsg.put("actIsNull", (act == null) +"");
            errorMsg.put("billingIsNull", (params == null) +"");
            PayModelFunKt.tracePayErrorEvent("initiatePurchaseFlow_fail",  errorMsg, null);
            return;
        }

        // runOnUiThread runs at once when already on the UI thread, otherwise it posts, so the
        // client may have become null by then.
        act.runOnUiThread(() -> {
            if (mBillingClient == null) {
                HashMap<String, String> error_msg = new HashMap<>();
                error_msg.put("clientIsNull", "true");

                PayModelFunKt.tracePayErrorEvent("initiatePurchaseFlow_fail", error_msg, null);
                return;
            }

            BillingResult result = mBillingClient.path(act, params);
            // Only an OK launch marks a flow as running; the result is recorded either way.
            if (result.reading() == BillingClient.BillingResponseCode.OK) {
                mIsPurchasing = true;
            }
            HashMap<String, String> error_msg = new HashMap<>();
            error_msg.put("msg", result.IReader());
            error_msg.put("code", result.reading() + "");

            PayModelFunKt.tracePayErrorEvent("initiatePurchaseFlow_result",  error_msg, result.reading() + "");

        });

    }

    /**
     * Sends the acknowledgement directly without connecting first; when the client is null nothing
     * happens and the listener is never called.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams acknowledgePurchaseParams, AcknowledgeResponseListener listener) {
        if (mBillingClient != null) {
            mBillingClient.IReader(acknowledgePurchaseParams, listener);
        }
    }

    /**
     * Changes the current subscription to newSkuId: it queries owned subscriptions first, falls
     * back to a normal subscription purchase when there are none, and otherwise launches an update
     * flow built from the first owned purchase.
     */
    public void updateSubscribe(final String newSkuId, final String price, String postId) {
        if (StringUtil.isNullWord(newSkuId) || mIsPurchasing || mBillingClient == null) {
            return;
        }
        // This query is sent directly, not through executeServiceRequest, so it relies on the
        // client being connected at call time.
        mBillingClient.do__3(BillingClient.SkuType.SUBS,
                (billingResult, purchases) -> {

                    if (purchases.isEmpty()) {
                        initiatePurchaseFlow(newSkuId, BillingClient.SkuType.SUBS, price, postId);
                        return;
                    }
                    mPurchases.clear();
                    // Only the first owned subscription becomes the one to replace.
                    Purchase oldPurchase = purchases.get(0);
                    Runnable purchaseFlowRequest =
                            () -> {
                                LOG.I(TAG, "Launching in-app purchase flow. SKU= " + newSkuId);
                                List<String> skuList = new ArrayList<>();
                                skuList.add(newSkuId);
                                SkuDetailsParams skuParams = SkuDetailsParams.read().reading(skuList).read(BillingClient.SkuType.SUBS).IReader();

                                if (mBillingClient == null) {
                                    return;
                                }

                                mBillingClient.if__3(skuParams, (detailsResult, skuDetailsList) -> {
                                    if (detailsResult.reading() == BillingClient.BillingResponseCode.OK &&
                                            skuDetailsList != null &&
                                            !skuDetailsList.isEmpty()) {
                                        final SkuDetails skuDetails = skuDetailsList.get(0);
                                        // The update flow combines the old purchase's details,
                                        // read through sorry(), with the new sku's details.
                                        final BillingFlowParams params = BillingFlowParams
                                                .IReader()
                                                .path(
                                                        BillingFlowParams.SubscriptionUpdateParams.IReader()
                                                                .read(oldPurchase.sorry())
                                                                .novel(4) // deferred proration
                                                                .IReader())
                                                .novel(skuDetails)
                                                .IReader();

                                        if (mBillingClient == null || APP.getCurrActivity() == null) {
                                            return;
                                        }
                                        // Unlike launchBillingFlow, this call runs on the query
                                        // callback's thread and sets the purchasing flag whatever
                                        // the launch result.
                                        mBillingClient.path(APP.getCurrActivity(), params);
                                        mIsPurchasing = true;
                                        AnalyticsHelper.INSTANCE.trackPairs(
                                                "subscription_click",
                                                "source", AnalyticsHelper.getSource(),
                                                "type", "GooglePay",
                                                "amount", Util.parseDouble(price),
                                                "billing_ids", skuDetails.getSku(),
                                                "is_normal_expose", true,
                                                "error_code", "0"
                                        );
                                    } else {
                                        // A failed or empty query is reported through
                                        // onPurchasesUpdated with an empty list, which also clears
                                        // the purchasing flag.
                                        onPurchasesUpdated(detailsResult, new ArrayList<Purchase>());
                                    }
                                });
                            };
                    executeServiceRequest(purchaseFlowRequest, "updateSubscribe");
                });
    }

    /**
     * Consumes a token with a caller-supplied listener; unlike the one-argument form it does not
     * track tokens or report to the BillingUpdatesListener.
     */
    public void consumeAsync(final String purchaseToken, ConsumeResponseListener onConsumeListener) {

        final ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();

        // Creating a runnable from the request to use it inside our connection retry policy below
        Runnable consumeRequest =
                () -> {
                    if (mBillingClient == null) {
                        return;
                    }
                    mBillingClient.reading(consumeParams, onConsumeListener);
                };

        executeServiceRequest(consumeRequest, "consumeAsync");
    }

    public Context getContext() {
        return this.mContext;
    }

    /**
     * True only when a client exists and reports ready through novel().
     */
    public boolean isServiceConnected() {
        return mBillingClient != null && mBillingClient.novel();
    }

    /**
     * Runs the request at once if connected, otherwise after the connection has been set up
     */
    private void executeServiceRequest(Runnable runnable, String from) {
        // The readiness check runs inside the posted runnable, so the decision uses the state at
        // run time; a runnable that is not run now is kept as executeOnSuccess and runs only after
        // a successful setup.
        APP.post(() -> {
            if (isServiceConnected()) {
                runnable.run();
            } else {
                startServiceConnection(runnable, from);
            }
        });
    }

    /**
     * These helpers only forward a fixed event name, the map and the second argument to
     * PayModelFunKt; the setup helpers receive the connection label there, not a sku type.
     */
    public void onQueryPurchasesFinishedEvent(Map<String, String> msg, String skuType) {
        PayModelFunKt.tracePayErrorEvent("onQueryPurchasesFinished", msg, skuType);

    }

    public void onQueryPurchasesFinishedResultEvent(Map<String, String> msg, String skuType) {
        PayModelFunKt.tracePayErrorEvent("onQueryPurchasesFinishedResult", msg, skuType);
    }
    public void onSetupInitEvent(Map<String, String> msg, String skuType) {
        PayModelFunKt.tracePayEvent("Setup_init", msg, skuType);
    }

    /**
     * Called only from the OK branch of the setup callback.
     */
    public void onSetupSuccessEvent(Map<String, String> msg, String skuType) {
        PayModelFunKt.tracePayEvent("Setup_success", msg, skuType);
    }

    /**
     * Used for null clients, failed setups and disconnects, with the label prefixed for
     * disconnects.
     */
    public void onSetupFailEvent(Map<String, String> msg, String skuType) {
        PayModelFunKt.tracePayErrorEvent("Setup_failure", msg, skuType);
    }

    public void onPurchasesUpdatedEvent(Map<String, String> msg, String skuId) {
        PayModelFunKt.tracePayErrorEvent("onPurchasesUpdated", msg, skuId);
    }

    public void onConsumeFinishedEvent(Map<String, String> msg) {
        PayModelFunKt.tracePayErrorEvent("ConsumeFinished", msg);
    }

}
