/*
 * Callback that takes the BillingResult of an acknowledge request.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;

public interface AcknowledgeResponseListener {
    void onAcknowledgeResponse(@NonNull BillingResult billingResult);
}
