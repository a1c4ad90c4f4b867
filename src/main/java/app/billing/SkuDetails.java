/*
 * Wraps the JSON text that describes one SKU, parsing it once in the constructor and reading each
 * property from the parsed object on demand. Getters use optString, optLong and optInt, so an
 * absent key yields an empty string or zero instead of throwing. Two getters fall back to the
 * current price, and one checks two key spellings. Equality and hashing use the raw text, so
 * differently formatted JSON for the same SKU counts as a different object.
 */
package app.billing;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class SkuDetails {
    /**
     * Raw text exactly as given; getOriginalJson, toString, equals and hashCode all use it.
     */
    public final String originalJson;
    /**
     * Parsed form of originalJson, read by every property getter.
     */
    public final JSONObject jsonObject;

    public final String getSkuDetailsToken() {
        return this.jsonObject.optString("skuDetailsToken");
    }

    @NonNull
    public final String getPackageName() {
        return this.jsonObject.optString("packageName");
    }

    /**
     * Throws JSONException for malformed text. It then throws IllegalArgumentException if
     * productId is missing or empty, and checks this before type; for example, {"productId":"a"}
     * fails with the SkuType message.
     */
    public SkuDetails(@NonNull String str) throws JSONException {
        this.originalJson = str;
        JSONObject jSONObject = new JSONObject(this.originalJson);
        this.jsonObject = jSONObject;
        if (TextUtils.isEmpty(jSONObject.optString("productId"))) {
            throw new IllegalArgumentException("SKU cannot be empty.");
        } else if (TextUtils.isEmpty(this.jsonObject.optString("type"))) {
            throw new IllegalArgumentException("SkuType cannot be empty.");
        }
    }

    @NonNull
    public String getSku() {
        return this.jsonObject.optString("productId");
    }

    @NonNull
    public String getType() {
        return this.jsonObject.optString("type");
    }

    @NonNull
    public String getPrice() {
        return this.jsonObject.optString("price");
    }

    /**
     * Returns 0 when the key is absent or its value can't be read as a number.
     */
    public long getPriceAmountMicros() {
        return this.jsonObject.optLong("price_amount_micros");
    }

    @NonNull
    public String getPriceCurrencyCode() {
        return this.jsonObject.optString("price_currency_code");
    }

    /**
     * Falls back to getPrice only when the key is absent; an original_price that is present but
     * empty is returned as an empty string.
     */
    @NonNull
    public String getOriginalPrice() {
        if (this.jsonObject.has("original_price")) {
            return this.jsonObject.optString("original_price");
        }
        return getPrice();
    }

    /**
     * A present key with a non-numeric value gives 0 from optLong, with no fallback to
     * getPriceAmountMicros.
     */
    public long getOriginalPriceMicros() {
        if (this.jsonObject.has("original_price_micros")) {
            return this.jsonObject.optLong("original_price_micros");
        }
        return getPriceAmountMicros();
    }

    @NonNull
    public String getOfferId() {
        return this.jsonObject.optString("offer_id");
    }

    public int getOfferType() {
        return this.jsonObject.optInt("offer_type");
    }

    /**
     * Prefers offerIdToken. When that key is absent or empty it reads offer_id_token, which may
     * itself give an empty string.
     */
    @NonNull
    public String getOfferIdToken() {
        String optString = this.jsonObject.optString("offerIdToken");
        return optString.isEmpty() ? this.jsonObject.optString("offer_id_token") : optString;
    }

    @NonNull
    public String getTitle() {
        return this.jsonObject.optString("title");
    }

    @NonNull
    public String getDescription() {
        return this.jsonObject.optString("description");
    }

    @NonNull
    public String getIntroductoryPrice() {
        return this.jsonObject.optString("introductoryPrice");
    }

    public long getIntroductoryPriceAmountMicros() {
        return this.jsonObject.optLong("introductoryPriceAmountMicros");
    }

    @NonNull
    public String getIntroductoryPricePeriod() {
        return this.jsonObject.optString("introductoryPricePeriod");
    }

    public int getIntroductoryPriceCycles() {
        return this.jsonObject.optInt("introductoryPriceCycles");
    }

    @NonNull
    public String getSubscriptionPeriod() {
        return this.jsonObject.optString("subscriptionPeriod");
    }

    @NonNull
    public String getFreeTrialPeriod() {
        return this.jsonObject.optString("freeTrialPeriod");
    }

    @NonNull
    public String getIconUrl() {
        return this.jsonObject.optString("iconUrl");
    }

    @NonNull
    public String getSerializedDocid() {
        return this.jsonObject.optString("serializedDocid");
    }

    @NonNull
    public String getOriginalJson() {
        return this.originalJson;
    }

    @Override
    @NonNull
    public String toString() {
        // Prefixes the raw JSON with "SkuDetails: "; both branches give the same text when the
        // JSON is empty.
        String valueOf = String.valueOf(this.originalJson);
        return valueOf.length() != 0 ? "SkuDetails: ".concat(valueOf) : new String("SkuDetails: ");
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkuDetails)) {
            return false;
        }
        return TextUtils.equals(this.originalJson, ((SkuDetails) obj).originalJson);
    }

    @Override
    public int hashCode() {
        return this.originalJson.hashCode();
    }
}
