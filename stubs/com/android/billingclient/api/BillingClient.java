// Stand-in for Google Play Billing's client (com.android.billingclient.api.BillingClient), with the
// members the app calls under the names it calls them (mynovel = newBuilder, else__3 =
// startConnection, path = launchBillingFlow, ...). The Play billing service is not rebuilt: the
// client connects at once and owns nothing. A product query answers the products asked for (their
// ids and the type asked), at the price the app's server stand-in sells them for when it runs, else
// at a plain price; a purchase flow then starts and ends unpaid (USER_CANCELED). Only a test's own
// call (addProductForTest, payNextForTest) lists a product of its own or makes the next flow return
// a purchase.
// Answers reach the listeners on the main thread, as from the real client.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.billing.AcknowledgePurchaseParams;
import app.billing.AcknowledgeResponseListener;
import app.billing.BillingClientStateListener;
import app.billing.ConsumeParams;
import app.billing.ConsumeResponseListener;
import app.billing.PurchaseQueryListener;
import app.billing.PurchasesUpdatedListener;
import app.billing.SkuDetails;
import app.billing.SkuDetailsResponseListener;

public class BillingClient {
    @Retention(RetentionPolicy.SOURCE)
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
        int CLOSED = 3;
    }

    /** Products a test has listed, as Play's product JSON. */
    private static final List<String> products = new ArrayList<>();
    /** Purchases the store holds, with their product type: bought by a paid flow and not consumed. */
    private static final List<Purchase> owned = new ArrayList<>();
    private static final List<String> ownedTypes = new ArrayList<>();
    private static Purchase nextPurchase;

    private final PurchasesUpdatedListener purchasesListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = ConnectionState.DISCONNECTED;

    BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** Test hook: lists a product (Play's SkuDetails JSON, with "productId" and "type"). */
    public static synchronized void addProductForTest(String skuDetailsJson) {
        products.add(skuDetailsJson);
    }

    /** Test hook: the next purchase flow ends paid, returning this purchase. */
    public static synchronized void payNextForTest(Purchase purchase) {
        nextPurchase = purchase;
    }

    /** Test hook: forgets listed products, owned purchases and a pending payment. */
    public static synchronized void resetForTest() {
        products.clear();
        owned.clear();
        ownedTypes.clear();
        nextPurchase = null;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** newBuilder */
    public static Builder mynovel(Context context) {
        return new Builder();
    }

    /** getConnectionState */
    public int book() {
        return state;
    }

    /** endConnection */
    public void read() {
        state = ConnectionState.CLOSED;
    }

    /** isReady */
    public boolean novel() {
        return state == ConnectionState.CONNECTED;
    }

    /** startConnection */
    public void else__3(BillingClientStateListener listener) {
        if (state == ConnectionState.CLOSED) {
            handler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR)));
            return;
        }
        state = ConnectionState.CONNECTED;
        handler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    /** isFeatureSupported */
    public BillingResult story(String feature) {
        return result(novel() ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED);
    }

    /**
     * querySkuDetailsAsync: each asked id, of the asked type: as a test listed it, else at the server's
     * price for it, else at a plain price.
     */
    public void if__3(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!novel()) {
            handler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (String sku : params.reading()) {
                SkuDetails details = listed(sku, params.IReader());
                try {
                    found.add(details != null ? details : new SkuDetails(productJson(sku, params.IReader())));
                } catch (Exception ignored) {
                    // an empty id or type is not a product
                }
            }
        }
        handler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK), found));
    }

    /** The product a test listed under this id and type, or null. */
    private static SkuDetails listed(String sku, String type) {
        for (String json : products) {
            try {
                SkuDetails details = new SkuDetails(json);
                if (details.getType().equals(type) && details.getSku().equals(sku)) {
                    return details;
                }
            } catch (Exception ignored) {
                // a malformed listing is not offered
            }
        }
        return null;
    }

    /** Play's product JSON for an id and type, priced as the server sells it ("$0.99" when it doesn't run or sell it). */
    private static String productJson(String sku, String type) throws org.json.JSONException {
        String price = stubserver.TopUpApi.storePrice(sku);
        price = price != null ? price : PLAIN_PRICE;
        long micros = Math.round(Double.parseDouble(price.substring(1)) * 1_000_000);
        return new org.json.JSONObject().put("productId", sku).put("type", type).put("price", price)
                .put("price_amount_micros", micros).put("price_currency_code", "USD").put("title", sku).toString();
    }

    private static final String PLAIN_PRICE = "$0.99";

    /** queryPurchasesAsync: the purchases of this type that the store holds. */
    public void do__3(String skuType, PurchaseQueryListener listener) {
        if (!novel()) {
            handler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), Collections.emptyList()));
            return;
        }
        List<Purchase> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (int i = 0; i < owned.size(); i++) {
                if (skuType.equals(ownedTypes.get(i))) {
                    found.add(owned.get(i));
                }
            }
        }
        handler.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), found));
    }

    /**
     * launchBillingFlow: the flow starts (OK); its end reaches the purchases listener: the purchase a
     * test set to pay, else USER_CANCELED with no purchase.
     */
    public BillingResult path(Activity activity, BillingFlowParams params) {
        if (!novel()) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        Purchase paid;
        synchronized (BillingClient.class) {
            paid = nextPurchase;
            nextPurchase = null;
            if (paid != null) {
                paid = withAccount(paid, params);
                owned.add(paid);
                ownedTypes.add(params.getSkuDetails() != null ? params.getSkuDetails().getType() : SkuType.INAPP);
            }
        }
        if (paid == null) {
            handler.post(() -> purchasesListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        } else {
            List<Purchase> list = Collections.singletonList(paid);
            handler.post(() -> purchasesListener.onPurchasesUpdated(result(BillingResponseCode.OK), list));
        }
        return result(BillingResponseCode.OK);
    }

    /** Play returns a purchase with the account and profile ids that its flow was launched with. */
    private static Purchase withAccount(Purchase purchase, BillingFlowParams params) {
        try {
            org.json.JSONObject json = new org.json.JSONObject(purchase.getOriginalJson());
            if (!json.has("obfuscatedProfileId") && params.getObfuscatedProfileId() != null) {
                json.put("obfuscatedProfileId", params.getObfuscatedProfileId());
            }
            if (!json.has("obfuscatedAccountId") && params.getObfuscatedAccountId() != null) {
                json.put("obfuscatedAccountId", params.getObfuscatedAccountId());
            }
            return new Purchase(json.toString(), purchase.getSignature());
        } catch (org.json.JSONException e) {
            return purchase;
        }
    }

    /** acknowledgePurchase */
    public void IReader(AcknowledgePurchaseParams params, AcknowledgeResponseListener listener) {
        int code = find(params.getPurchaseToken()) != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        handler.post(() -> listener.onAcknowledgeResponse(result(novel() ? code : BillingResponseCode.SERVICE_DISCONNECTED)));
    }

    /** consumeAsync: the store no longer holds the purchase. */
    public void reading(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        int code;
        synchronized (BillingClient.class) {
            Purchase purchase = find(token);
            if (!novel()) {
                code = BillingResponseCode.SERVICE_DISCONNECTED;
            } else if (purchase == null) {
                code = BillingResponseCode.ITEM_NOT_OWNED;
            } else {
                ownedTypes.remove(owned.indexOf(purchase));
                owned.remove(purchase);
                code = BillingResponseCode.OK;
            }
        }
        handler.post(() -> listener.onConsumeResponse(result(code), token));
    }

    private static synchronized Purchase find(String token) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(token)) {
                return purchase;
            }
        }
        return null;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        Builder() {
        }

        /** enablePendingPurchases */
        public Builder read() {
            return this;
        }

        /** setListener */
        public Builder book(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** build */
        public BillingClient IReader() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
