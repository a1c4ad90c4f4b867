/*
 * Relays three callbacks to the zzedr held in the owner's read field: reading reports the message
 * with code 0 through ok, zzf passes the error to c, and zzg calls zzo.
 */
package app.crypto;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbpf;
import com.google.android.gms.internal.ads.zzeby;
import com.google.android.gms.internal.ads.zzecm;
import com.google.android.gms.internal.ads.zzedr;

public final class AdInvocationBridge extends zzbpf {
    public final zzeby owner;

    /**
     * Each call casts owner.read, so it throws ClassCastException if that field holds another
     * type.
     */
    @Override
    public final void reading(String message) throws RemoteException {
        ((zzedr) this.owner.read).ok(0, message);
    }

    @Override
    public final void zzf(zze error) throws RemoteException {
        ((zzedr) this.owner.read).c(error);
    }

    @Override
    public final void zzg() throws RemoteException {
        ((zzedr) this.owner.read).zzo();
    }

    /**
     * The access marker is not stored.
     */
    public AdInvocationBridge(zzeby owner, zzecm accessMarker) {
        this.owner = owner;
    }
}
