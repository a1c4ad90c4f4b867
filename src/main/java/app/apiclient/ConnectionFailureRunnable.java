/*
 * Handles a connection report for an ApiClientConnector. It looks up the connector's zabq by
 * ApiKey and does nothing if none is registered. A failed result goes to zabq.public__3. A success
 * marks the connector permitted, then either goes through requestService for clients that need
 * sign-in or asks the client for its remote service directly.
 */
package app.apiclient;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabq;

public final class ConnectionFailureRunnable implements Runnable {
    public final ApiClientConnector connector;
    public final ConnectionResult result;

    public ConnectionFailureRunnable(ApiClientConnector connector, ConnectionResult connectionResult) {
        this.connector = connector;
        this.result = connectionResult;
    }

    @Override
    public final void run() {
        zabq connection = (zabq) GoogleApiManager.static__3(this.connector.manager).get(ApiClientConnector.getApiKey(this.connector));
        if (connection == null) {
             return;
        }
        if (!this.result.isSuccess()) {
            connection.public__3(this.result, null);
            return;
        }
        // This must be set before requestService, which does nothing while permitted is false.
        ApiClientConnector.setPermitted(this.connector, true);
        // For a client that needs sign-in, requestService proceeds only if an account accessor has
        // already arrived; otherwise the later sign-in reply triggers the request.
        if (ApiClientConnector.getClient(this.connector).requiresSignIn()) {
            ApiClientConnector.requestService(this.connector);
            return;
        }
        // A SecurityException here does not propagate: the client is disconnected and
        // ConnectionResult code 10 is reported to the zabq.
        try {
            ApiClientConnector.getClient(connector)
                    .getRemoteService(null, ApiClientConnector.getClient(connector)
                    .reading());
        } catch (SecurityException securityException) {
            Log.e("GoogleApiManager", "Failed to get service from broker. ", securityException);
            ApiClientConnector.getClient(this.connector)
                    .disconnect("Failed to get service from broker.");
            connection.public__3(new ConnectionResult(10), null);
        }
    }
}
