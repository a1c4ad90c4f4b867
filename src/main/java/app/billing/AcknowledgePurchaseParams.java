/*
 * Holds the purchase token of an acknowledge request. Callers get a Builder from newBuilder, set
 * the token and call build, which copies the token into a new instance; AcknowledgeTask hands that
 * instance to the billing client.
 */
package app.billing;

import androidx.annotation.NonNull;

public final class AcknowledgePurchaseParams {
    public String purchaseToken;

    public AcknowledgePurchaseParams() {
    }

    public AcknowledgePurchaseParams(PurchaseTokenParamsToken purchaseTokenParamsToken) {
    }

    /**
     * Static setter that build uses to place the token on the instance it has just created.
     */
    public static void setPurchaseToken(AcknowledgePurchaseParams acknowledgePurchaseParams, String str) {
        acknowledgePurchaseParams.purchaseToken = str;
    }

    /**
     * The returned Builder has a null token until setPurchaseToken is called.
     */
    @NonNull
    public static Builder newBuilder() {
        return new Builder(null);
    }

    @NonNull
    public String getPurchaseToken() {
        return this.purchaseToken;
    }

    public static final class Builder {
        public String purchaseToken;

        public Builder() {
        }

        public Builder(PurchaseParamsToken purchaseParamsToken) {
        }

        @NonNull
        public Builder setPurchaseToken(@NonNull String str) {
            this.purchaseToken = str;
            return this;
        }

        @NonNull
        public AcknowledgePurchaseParams build() {
            // Only null is rejected, so an empty token string still builds. The check runs before
            // any instance is created.
            String str = this.purchaseToken;
            if (str != null) {
                AcknowledgePurchaseParams acknowledgePurchaseParams = new AcknowledgePurchaseParams(null);
                AcknowledgePurchaseParams.setPurchaseToken(acknowledgePurchaseParams, str);
                return acknowledgePurchaseParams;
            }
            throw new IllegalArgumentException("Purchase token must be set");
        }
    }
}
