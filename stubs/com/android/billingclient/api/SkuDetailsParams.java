// Stand-in for Google Play Billing's product query parameters
// (com.android.billingclient.api.SkuDetailsParams), with the members the app calls under the names it
// calls them (read() = newBuilder, reading = setSkusList / getSkusList, read = setType, IReader =
// build / getSkuType). The billing service is not rebuilt.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsParams {
    private final String skuType;
    private final List<String> skusList;

    private SkuDetailsParams(String skuType, List<String> skusList) {
        this.skuType = skuType;
        this.skusList = skusList;
    }

    /** newBuilder */
    public static IReader read() {
        return new IReader();
    }

    /** getSkuType */
    public String IReader() {
        return skuType;
    }

    /** getSkusList */
    public List<String> reading() {
        return skusList;
    }

    /** The builder. */
    public static final class IReader {
        private String skuType;
        private List<String> skusList;

        private IReader() {
        }

        /** setSkusList */
        public IReader reading(List<String> skusList) {
            this.skusList = new ArrayList<>(skusList);
            return this;
        }

        /** setType */
        public IReader read(String skuType) {
            this.skuType = skuType;
            return this;
        }

        /** build */
        public SkuDetailsParams IReader() {
            if (skuType == null) {
                throw new IllegalArgumentException("SKU type must be set");
            }
            if (skusList == null) {
                throw new IllegalArgumentException("SKU list must be set");
            }
            return new SkuDetailsParams(skuType, skusList);
        }
    }
}
