/*
 * Relays each of the seven zzbvr callbacks to the delegate. Every method calls
 * zzdrr.read(delegate) to get a target, then invokes one of its methods with
 * zzdrr.reading(delegate) as the first argument. No callback keeps any state beyond the delegate
 * reference.
 */
package app.crypto;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbvm;
import com.google.android.gms.internal.ads.zzbvr;
import com.google.android.gms.internal.ads.zzdrr;

public final class AdServiceCallbackBridge extends zzbvr {
    /**
     * Set once in the constructor, so the call target and its first argument always come from the
     * same delegate.
     */
    public final zzdrr delegate;

    public AdServiceCallbackBridge(zzdrr delegate) {
        super();
        this.delegate = delegate;
    }

    @Override public final void q0(zze arg0) throws RemoteException {
        zzdrr d = this.delegate;
        // Only the zza field of the incoming zze is forwarded, to the same if__3 target that sorry
        // calls with its int.
        zzdrr.read(d).if__3(zzdrr.reading(d), arg0.zza);
    }

    @Override public final void r2(zzbvm arg0) throws RemoteException {
        zzdrr d = this.delegate;
        zzdrr.read(d).shll(zzdrr.reading(d), arg0);
    }

    @Override public final void sorry(int arg0) throws RemoteException {
        zzdrr d = this.delegate;
        zzdrr.read(d).if__3(zzdrr.reading(d), arg0);
    }

    @Override public final void zze() throws RemoteException {
        zzdrr d = this.delegate;
        zzdrr.read(d).hello(zzdrr.reading(d));
    }

    @Override public final void zzf() throws RemoteException {
        zzdrr d = this.delegate;
        zzdrr.read(d).for__3(zzdrr.reading(d));
    }

    @Override public final void zzg() throws RemoteException {
        zzdrr d = this.delegate;
        zzdrr.read(d).shin(zzdrr.reading(d));
    }

    @Override public final void zzj() throws RemoteException {
        zzdrr d = this.delegate;
        zzdrr.read(d).this__3(zzdrr.reading(d));
    }
}
