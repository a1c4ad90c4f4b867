// Stand-in for Google Play Billing's purchase flow parameters
// (com.android.billingclient.api.BillingFlowParams), with the members the app calls under the names
// it calls them (IReader() = newBuilder, novel = setSkuDetails, read = setObfuscatedAccountId, book =
// setObfuscatedProfileId, path = setSubscriptionUpdateParams). The billing service is not rebuilt.
package com.android.billingclient.api;

import app.billing.SkuDetails;

public final class BillingFlowParams {
    private final SkuDetails skuDetails;
    private final String obfuscatedAccountId;
    private final String obfuscatedProfileId;
    private final SubscriptionUpdateParams subscriptionUpdateParams;

    private BillingFlowParams(IReader builder) {
        this.skuDetails = builder.skuDetails;
        this.obfuscatedAccountId = builder.obfuscatedAccountId;
        this.obfuscatedProfileId = builder.obfuscatedProfileId;
        this.subscriptionUpdateParams = builder.subscriptionUpdateParams;
    }

    /** newBuilder */
    public static IReader IReader() {
        return new IReader();
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    public String getObfuscatedProfileId() {
        return obfuscatedProfileId;
    }

    public SubscriptionUpdateParams getSubscriptionUpdateParams() {
        return subscriptionUpdateParams;
    }

    /** The builder. */
    public static final class IReader {
        private SkuDetails skuDetails;
        private String obfuscatedAccountId;
        private String obfuscatedProfileId;
        private SubscriptionUpdateParams subscriptionUpdateParams;

        private IReader() {
        }

        /** setSkuDetails */
        public IReader novel(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /** setObfuscatedAccountId */
        public IReader read(String obfuscatedAccountId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        /** setObfuscatedProfileId */
        public IReader book(String obfuscatedProfileId) {
            this.obfuscatedProfileId = obfuscatedProfileId;
            return this;
        }

        /** setSubscriptionUpdateParams */
        public IReader path(SubscriptionUpdateParams params) {
            this.subscriptionUpdateParams = params;
            return this;
        }

        /** build */
        public BillingFlowParams IReader() {
            if (skuDetails == null) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            return new BillingFlowParams(this);
        }
    }

    public static final class SubscriptionUpdateParams {
        private final String oldPurchaseToken;
        private final int prorationMode;

        private SubscriptionUpdateParams(String oldPurchaseToken, int prorationMode) {
            this.oldPurchaseToken = oldPurchaseToken;
            this.prorationMode = prorationMode;
        }

        /** newBuilder */
        public static Builder IReader() {
            return new Builder();
        }

        public String getOldPurchaseToken() {
            return oldPurchaseToken;
        }

        public int getProrationMode() {
            return prorationMode;
        }

        public static final class Builder {
            private String oldPurchaseToken;
            private int prorationMode;

            private Builder() {
            }

            /** setOldSkuPurchaseToken */
            public Builder read(String oldPurchaseToken) {
                this.oldPurchaseToken = oldPurchaseToken;
                return this;
            }

            /** setReplaceSkusProrationMode */
            public Builder novel(int prorationMode) {
                this.prorationMode = prorationMode;
                return this;
            }

            /** build */
            public SubscriptionUpdateParams IReader() {
                return new SubscriptionUpdateParams(oldPurchaseToken, prorationMode);
            }
        }
    }
}
