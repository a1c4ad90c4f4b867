// Stand-in for Google Play Billing's product details (com.android.billingclient.api.ProductDetails).
// The billing service is not rebuilt, so it lists no products; the app only passes the type along.
package com.android.billingclient.api;

public final class ProductDetails {
    private ProductDetails() {
    }
}
