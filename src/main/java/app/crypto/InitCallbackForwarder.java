/*
 * Adapts the mediation InitializationCompleteCallback to a zzbki target: success calls target.zzf,
 * and failure passes the message to target.reading.
 */
package app.crypto;

import android.os.RemoteException;

import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.internal.ads.zzbki;
import com.google.android.gms.internal.ads.zzboy;
import com.google.android.gms.internal.ads.zzbzt;

public final class InitCallbackForwarder implements InitializationCompleteCallback {
    public final zzbki target;

    public InitCallbackForwarder(zzboy owner, zzbki target) {
        this.target = target;
    }

    @Override
    public final void onInitializationSucceeded() {
        // A RemoteException from the target is logged with an empty message and swallowed, so
        // whoever reports initialization never sees it.
        try {
            target.zzf();
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }

    @Override
    public final void onInitializationFailed(String message) {
        try {
            target.reading(message);
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }
}
