/*
 * Forwards remote ad callbacks to the zzedr held in holder.read. A loaded ad is first handed to
 * the target through zzeev.read, and only then is zzo called. A message string goes to ok with
 * code 0, and a zze goes to c.
 */
package app.crypto;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbon;
import com.google.android.gms.internal.ads.zzbpo;
import com.google.android.gms.internal.ads.zzeby;
import com.google.android.gms.internal.ads.zzedr;
import com.google.android.gms.internal.ads.zzeet;
import com.google.android.gms.internal.ads.zzeev;

public final class RemoteAdCallback extends zzbpo {
    public final zzeev target;
    public final zzeby holder;

    /**
     * The config argument is accepted but not stored.
     */
    public RemoteAdCallback(zzeev target, zzeby holder, zzeet config) {
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final void n2(zzbon ad) throws RemoteException {
        zzeev.read(this.target, ad);
        ((zzedr) this.holder.read).zzo();
    }

    @Override
    public final void reading(String msg) throws RemoteException {
        ((zzedr) this.holder.read).ok(0, msg);
    }

    @Override
    public final void zzf(zze config) throws RemoteException {
        ((zzedr) this.holder.read).c(config);
    }
}
