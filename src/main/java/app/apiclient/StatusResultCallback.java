/*
 * Completes an operation when a Status result arrives. It calls sorry on the Storage for the
 * client, and runs sorry and path on the client only if the status succeeded and class__3 returns
 * true. It then passes the status to the pending result and, if requested at construction, calls
 * sorry on the GoogleApiClient.
 */
package app.apiclient;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zabe;

public final class StatusResultCallback implements ResultCallback {
    public final GoogleApiClient googleApiClient;
    public final StatusPendingResult statusResult;
    public final boolean shouldDisconnect;
    public final zabe client;

    @Override
    public final void onResult(@NonNull Result result) {
        // This assumes every delivered result is a Status; any other type throws
        // ClassCastException.
        Status status = (Status) result;
        Storage.reading(zabe.default__3(this.client)).sorry();
        if (status.isSuccess() && this.client.class__3()) {
            this.client.sorry();
            this.client.path();
        }
        // The status is passed on after the client steps, whether or not it succeeded.
        this.statusResult.IReader(status);
        if (this.shouldDisconnect) {
            this.googleApiClient.sorry();
        }
    }

    public StatusResultCallback(zabe client, StatusPendingResult statusResult, boolean shouldDisconnect, GoogleApiClient googleApiClient) {
        this.client = client;
        this.statusResult = statusResult;
        this.shouldDisconnect = shouldDisconnect;
        this.googleApiClient = googleApiClient;
    }
}
