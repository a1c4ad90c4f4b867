/*
 * Holds the purchase token of a consume request. newBuilder, setPurchaseToken and build produce
 * it, and ConsumeTask hands it to the billing client.
 */
package app.billing;

import androidx.annotation.NonNull;

public final class ConsumeParams {
    public String purchaseToken;

    public ConsumeParams() {
    }

    public ConsumeParams(PlaceholderFinal placeholderFinal) {
    }

    /**
     * Static setter that build uses to fill in the token on the instance it has just created.
     */
    public static void setPurchaseToken(ConsumeParams consumeParams, String str) {
        consumeParams.purchaseToken = str;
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

        public Builder(PlaceholderBlank placeholderBlank) {
        }

        @NonNull
        public Builder setPurchaseToken(@NonNull String str) {
            this.purchaseToken = str;
            return this;
        }

        @NonNull
        public ConsumeParams build() {
            // Only a null token throws; an empty string passes and builds.
            String str = this.purchaseToken;
            if (str != null) {
                ConsumeParams consumeParams = new ConsumeParams(null);
                ConsumeParams.setPurchaseToken(consumeParams, str);
                return consumeParams;
            }
            throw new IllegalArgumentException("Purchase token must be set");
        }
    }
}
