/*
 * Builds PendingPurchasesParams. build throws IllegalArgumentException unless
 * enableOneTimeProducts was called first; otherwise it passes true for one-time products, false
 * for prepaid plans and a null token.
 */
package app.billing;

public final class PendingPurchasesBuilder {

    public boolean oneTimeProductsSupported = false;

    public PendingPurchasesBuilder() {
    }

    public PendingPurchasesBuilder(PlaceholderPrivate placeholderPrivate) {
        this();
    }

    public final PendingPurchasesBuilder enableOneTimeProducts() {
        this.oneTimeProductsSupported = true;
        return this;
    }

    public final PendingPurchasesParams build() {
        if (oneTimeProductsSupported) {
            return new PendingPurchasesParams(true, false, null);
        }
        throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
    }
}
