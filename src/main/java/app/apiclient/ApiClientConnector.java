/*
 * Links one Api.Client and its ApiKey to the GoogleApiManager. It takes connection progress
 * reports and sign-in replies, stores the account accessor and scopes, and asks the client for its
 * remote service only once both permission and an accessor are present. Reports are routed to the
 * zabq that the manager maps to apiKey. IReader posts a ConnectionFailureRunnable, which may set
 * permitted and call requestService, and the static helpers expose the fields to that runnable.
 */
package app.apiclient;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zacs;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public final class ApiClientConnector implements BaseGmsClient.ConnectionProgressReportCallbacks, zacs {
    public final Api.Client client;
    public final ApiKey<?> apiKey;
    /**
     * Starts false and changes only through setPermitted; while it is false, tryGetRemoteService
     * does nothing.
     */
    public boolean permitted;
    @Nullable
    public IAccountAccessor accountAccessor;
    @Nullable
    public Set<Scope> scopes;
    public final GoogleApiManager manager;

    public ApiClientConnector(GoogleApiManager googleApiManager, Api.Client client, ApiKey<?> apiKey) {
        this.accountAccessor = null;
        this.scopes = null;
        this.permitted = false;
        this.manager = googleApiManager;
        this.client = client;
        this.apiKey = apiKey;
    }

    @Override
    @WorkerThread
    public final void read(ConnectionResult connectionResult) {
        // The zabq is looked up by apiKey on each call; if none is registered, the result is
        // dropped.
        zabq connection = (zabq) GoogleApiManager.static__3(this.manager).get(this.apiKey);
        if (connection != null) {
            connection.return__3(connectionResult);
        }
    }

    @Override
    @WorkerThread
    public final void reading(@Nullable IAccountAccessor iAccountAccessor, @Nullable Set<Scope> set) {
        // Either value being null counts as a failed sign-in: it is logged and reported as
        // ConnectionResult code 4 through read, and the stored fields stay unchanged.
        if (iAccountAccessor == null || set == null) {
            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
            read(new ConnectionResult(4));
            return;
        }
        // Both values are stored before the attempt, so a later requestService call, made after
        // permission arrives, can still use them.
        this.accountAccessor = iAccountAccessor;
        this.scopes = set;
        tryGetRemoteService();
    }

    @Override
    public final void IReader(@NonNull ConnectionResult connectionResult) {
        // The result is handled later by ConnectionFailureRunnable on the queue reached through
        // GoogleApiManager.break__3, not on the calling thread.
        GoogleApiManager.break__3(this.manager).post(new ConnectionFailureRunnable(this, connectionResult));
    }

    @WorkerThread
    public final void tryGetRemoteService() {
        // Both conditions are needed. For example, if permitted is true but the sign-in reply has
        // not yet arrived, nothing happens until reading stores the accessor and calls this method
        // again.
        if (this.permitted) {
            IAccountAccessor accountAccessor = this.accountAccessor;
            if (accountAccessor != null) {
                this.client.getRemoteService(accountAccessor, this.scopes);
            }
        }
    }

    public static Api.Client getClient(ApiClientConnector connector) {
        return connector.client;
    }

    public static void setPermitted(ApiClientConnector connector, boolean permitted) {
        connector.permitted = permitted;
    }

    public static void requestService(ApiClientConnector connector) {
        connector.tryGetRemoteService();
    }

    public static ApiKey getApiKey(ApiClientConnector connector) {
        return connector.apiKey;
    }
}
