/*
 * Immutable pair of a BillingResult and an int response code, both fixed in the constructor. The
 * code is stored apart from the result, and nothing here checks that the two agree.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;

public final class BillingResultWithCode {
    public final BillingResult billingResult;
    public final int responseCode;

    public BillingResultWithCode(BillingResult result, int i) {
        this.billingResult = result;
        this.responseCode = i;
    }

    public final BillingResult getBillingResult() {
        return this.billingResult;
    }

    public final int getResponseCode() {
        return this.responseCode;
    }
}
