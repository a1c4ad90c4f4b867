/*
 * Parameters object that PendingPurchasesBuilder creates from two support flags and a token.
 */
package app.billing;

public final class PendingPurchasesParams {

    public PendingPurchasesParams(boolean oneTimeProductsSupported, boolean prepaidPlansSupported, PendingPurchasesToken pendingPurchasesToken) {
    }
}
