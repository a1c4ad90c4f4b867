/*
 * Waits for a GoogleApiClient to connect. It then passes the client read from the shared
 * AtomicReference to zabe.finally__3, along with the stored StatusPendingResult and true.
 * Suspension does nothing.
 */
package app.apiclient;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.atomic.AtomicReference;

public final class ConnectedCallback implements GoogleApiClient.ConnectionCallbacks {
    public final AtomicReference clientReference;
    public final StatusPendingResult statusResult;
    public final zabe client;

    public ConnectedCallback(zabe zabe, AtomicReference atomicReference, StatusPendingResult statusPendingResult) {
        this.client = zabe;
        this.clientReference = atomicReference;
        this.statusResult = statusPendingResult;
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
       // The reference must already hold a client when onConnected runs; if it is still empty,
       // checkNotNull throws.
       zabe.finally__3(this.client, Preconditions.checkNotNull((GoogleApiClient) this.clientReference.get()), this.statusResult, true);
    }
}
