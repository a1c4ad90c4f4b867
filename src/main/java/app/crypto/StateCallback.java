/*
 * Callback that records an outcome on the owner while holding the owner's lock. zza stores null,
 * and zzb stores the zzddp result and then calls reading on the object N2 returns, both within one
 * locked step.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzddp;
import com.google.android.gms.internal.ads.zzejn;
import com.google.android.gms.internal.ads.zzeju;

public final class StateCallback implements zzeju {
    public final zzejn owner;

    public StateCallback(zzejn owner) {
        this.owner = owner;
    }

    @Override
    public final void zza() {
        // Locking the owner keeps these writes ordered with other code that synchronizes on the
        // same object.
        synchronized (this.owner) {
            zzejn.O2(this.owner, null);
        }
    }

    @Override
    public final void zzb(Object obj) {
        zzddp result = (zzddp) obj;
        synchronized (this.owner) {
            zzejn.O2(this.owner, result);
            zzejn.N2(this.owner).reading();
        }
    }
}
