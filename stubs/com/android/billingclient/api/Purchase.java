// Stand-in for Google Play Billing's purchase (com.android.billingclient.api.Purchase). The billing
// service is not rebuilt, so no purchase comes from it unless a test pays one
// (BillingClient.payNextForTest); a purchase is read from its JSON as Play writes it. shll() is the product id list, book() the JSON, shin() the signature and sorry() the
// token, under the names their callers use.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String book() {
        return originalJson;
    }

    public String shin() {
        return signature;
    }

    public String sorry() {
        return getPurchaseToken();
    }

    public String getOrderId() {
        String orderId = json.optString("orderId");
        return orderId.isEmpty() ? null : orderId;
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    /** Play stores 0 for purchased and 4 for pending. */
    public int getPurchaseState() {
        switch (json.optInt("purchaseState", 1)) {
            case 0:
                return PurchaseState.PURCHASED;
            case 4:
                return PurchaseState.PENDING;
            default:
                return PurchaseState.UNSPECIFIED_STATE;
        }
    }

    public List<String> shll() {
        List<String> products = new ArrayList<>();
        JSONArray array = json.optJSONArray("productIds");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                products.add(array.optString(i));
            }
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return products;
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }

    public boolean isAutoRenewing() {
        return json.optBoolean("autoRenewing");
    }

    public AccountIdentifiers getAccountIdentifiers() {
        String accountId = json.optString("obfuscatedAccountId", null);
        String profileId = json.optString("obfuscatedProfileId", null);
        if (accountId == null && profileId == null) {
            return null;
        }
        return new AccountIdentifiers(accountId, profileId);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
