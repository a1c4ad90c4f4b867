/*
 * Forwards each connection failure to a zak, together with the client id given at construction,
 * after logging the result at debug level under the AutoManageHelper tag.
 */
package app.apiclient;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zak;

public final class AutoManageFailureListener implements GoogleApiClient.OnConnectionFailedListener {
    public final int clientId;
    public final GoogleApiClient apiClient;
    public final zak autoManager;
    @Nullable
    public final GoogleApiClient.OnConnectionFailedListener delegate;

    /**
     * The GoogleApiClient may be null, as the annotation allows.
     */
    public AutoManageFailureListener(zak zak, int i, @Nullable GoogleApiClient googleApiClient, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        this.autoManager = zak;
        this.clientId = i;
        this.apiClient = googleApiClient;
        this.delegate = onConnectionFailedListener;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        String valueOf = String.valueOf(connectionResult);
        // The capacity 27 is the length of "beginFailureResolution for ", so the builder fits the
        // prefix plus the result text without growing. String.valueOf turns a null result into
        // "null".
        StringBuilder sb = new StringBuilder(27 + valueOf.length());
        sb.append("beginFailureResolution for ");
        sb.append(valueOf);
        Log.d("AutoManageHelper", sb.toString());
        // This runs after the log call, so the log line appears even if mynovel throws.
        this.autoManager.mynovel(connectionResult, this.clientId);
    }
}
