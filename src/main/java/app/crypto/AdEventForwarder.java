/*
 * Adapts ad lifecycle callbacks to a zzdrg listener. Each handled callback computes
 * zzdrn.reading(adHolder) at call time and forwards it to the matching listener method.
 */
package app.crypto;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzbg;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzdrg;
import com.google.android.gms.internal.ads.zzdrn;

public final class AdEventForwarder extends zzbg {
    public final zzdrn adHolder;
    public final zzdrg listener;

    public AdEventForwarder(zzdrn adHolder, zzdrg listener) {
        this.adHolder = adHolder;
        this.listener = listener;
    }

    @Override
    public final void zzc() throws RemoteException {
        listener.reading(zzdrn.reading(adHolder));
    }

    @Override
    public final void zzd() throws RemoteException {
        listener.read(zzdrn.reading(adHolder));
    }

    /**
     * Both error callbacks end in listener.book. zze receives the code directly, while zzf takes
     * it from the error object's zza field, so a null error throws NullPointerException before the
     * listener is reached.
     */
    @Override
    public final void zze(int errorCode) throws RemoteException {
        listener.book(zzdrn.reading(adHolder), errorCode);
    }

    @Override
    public final void zzf(zze error) throws RemoteException {
        int errorCode = error.zza;
        listener.book(zzdrn.reading(adHolder), errorCode);
    }

    @Override
    public final void zzi() throws RemoteException {
        listener.story(zzdrn.reading(adHolder));
    }

    @Override
    public final void zzj() throws RemoteException {
        listener.path(zzdrn.reading(adHolder));
    }

    /**
     * These three callbacks forward nothing to the listener.
     */
    @Override
    public final void zzg() {}

    @Override
    public final void zzh() {
    }

    @Override
    public final void zzk() {
    }
}
