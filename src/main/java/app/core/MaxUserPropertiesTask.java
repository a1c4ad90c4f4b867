/*
 * Asks the bound service for the maximum user properties of one app name. The answer goes to the
 * given callback.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzbz;
import com.google.android.gms.internal.measurement.zzee;

public final class MaxUserPropertiesTask extends ServiceTask {
    public final String appName;
    public final zzbz callback;
    public final zzee service;

    public MaxUserPropertiesTask(zzee service, String appName, zzbz callback) {
        super(service, true);
        this.service = service;
        this.appName = appName;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        // checkNotNull throws NullPointerException if zzee.while__3 yields null, before any remote
        // call.
        Preconditions.checkNotNull(zzee.while__3(this.service)).getMaxUserProperties(this.appName, this.callback);
    }

    @Override
    public final void onFailure() {
        // On failure the callback still gets exactly one answer, and that answer is null.
        this.callback.goto__3(null);
    }
}
