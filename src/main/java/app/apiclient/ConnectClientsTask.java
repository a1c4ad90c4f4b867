/*
 * Runs under the zaaw lock through LockedTask and decides whether the clients can connect. It
 * sorts clients into those that require Google Play services and are not optional, and all the
 * others, then checks availability with a zal. On failure it posts a ConnectionFailureAction.
 * Otherwise it may call novel on zaaw.ff, then connects each client or posts a
 * ServiceUnavailableAction for any client whose check fails.
 */
package app.apiclient;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.concurrent.GuardedBy;

public final class ConnectClientsTask extends LockedTask {
    public final Map<Api.Client, ClientConnectionCallbacks> clientStates;
    public final zaaw manager;

    public ConnectClientsTask(zaaw manager, Map<Api.Client, ClientConnectionCallbacks> map) {
        super(manager, null);
        this.manager = manager;
        this.clientStates = map;
    }

    @Override
    @WorkerThread
    @GuardedBy("mLock")
    public final void execute() {
        // One zal checker is reused for every check, both in the first pass and in the connect
        // loop.
        zal checker = new zal(zaaw.catch__3(this.manager));
        List<Api.Client> requiredClients = new ArrayList<>();
        List<Api.Client> otherClients = new ArrayList<>();
        for (Api.Client client : this.clientStates.keySet()) {
            if (client.requiresGooglePlayServices() && !ClientConnectionCallbacks.isOptional(this.clientStates.get(client))) {
                requiredClients.add(client);
            } else {
                otherClients.add(client);
            }
        }
        // errCode starts at -1, so with an empty map both lists are empty, no check runs, and the
        // failure path reports code -1.
        int errCode = -1;
        if (requiredClients.isEmpty()) {
            // One available client is enough.
            int size = otherClients.size();
            // The loop ends holding the code of the last client checked. For example, codes 2 then
            // 0 stop at 0 and succeed, while codes 2 then 3 end with 3 and fail.
            for (int i = 0; i < size; i++) {
                errCode = checker.reading(zaaw.break__3(this.manager), otherClients.get(i));
                if (errCode == 0) {
                    break;
                }
            }
        } else {
            // Stops at the first required client that is not available.
            int size = requiredClients.size();
            // The result is 0 only if every required client checks 0. For example, codes 0, 2, 0
            // stop at the second client and report 2; the other clients are not checked here.
            for (int i = 0; i < size; i++) {
                errCode = checker.reading(zaaw.break__3(this.manager), requiredClients.get(i));
                if (errCode != 0) {
                    break;
                }
            }
        }
        if (errCode != 0) {
            ConnectionResult connectionResult = new ConnectionResult(errCode, null);
            zaaw manager = this.manager;
            // The manager is passed as the action's target, so LockedStateAction.apply runs the
            // action only while zabi.IReader still returns this manager.
            zaaw.class__3(manager).break__3(new ConnectionFailureAction(this, manager, connectionResult));
            return;
        }
        // novel is called only when return__3 is true and ff is non-null, and always before any
        // client connects.
        if (zaaw.return__3(this.manager) && zaaw.ff(this.manager) != null) {
            zaaw.ff(this.manager).novel();
        }
        for (Api.Client client2 : this.clientStates.keySet()) {
            BaseGmsClient.ConnectionProgressReportCallbacks callbacks = this.clientStates.get(client2);
            // Every client that requires Google Play services is checked again here. This includes
            // an optional one that the first pass skipped because required clients existed. A
            // non-zero code posts a ServiceUnavailableAction instead of connecting that client.
            if (client2.requiresGooglePlayServices() && checker.reading(zaaw.break__3(this.manager), client2) != 0) {
                zaaw manager = this.manager;
                zaaw.class__3(manager).break__3(new ServiceUnavailableAction(this, manager, callbacks));
            } else {
                // Clients that do not require Google Play services, or that pass the check,
                // connect using their own callbacks from the map.
                client2.connect(callbacks);
            }
        }
    }
}
