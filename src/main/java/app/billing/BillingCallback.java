/*
 * Callback interface, annotated @zzd, whose onResult receives a story value.
 */
package app.billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.zzd;

@zzd
public interface BillingCallback {
    @zzd
    void onResult(@NonNull com.android.billingclient.api.story callbackForActivity);
}
