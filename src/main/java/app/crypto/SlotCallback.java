/*
 * Records a result on its zzezc owner while holding the owner's lock: failure stores null, and
 * success stores the delivered zzdmo.
 */
package app.crypto;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzdmo;
import com.google.android.gms.internal.ads.zzeju;
import com.google.android.gms.internal.ads.zzezc;

public final class SlotCallback implements zzeju {
    public final zzezc owner;

    public SlotCallback(zzezc owner) {
        this.owner = owner;
    }

    @Override
    public final void zza() {
        synchronized (this.owner) {
            zzezc.P2(this.owner, null);
        }
    }

    @Override
    public final void zzb(Object obj) {
        synchronized (this.owner) {
            zzezc.P2(this.owner, (zzdmo) obj);
            // When the f2 flag is on, the object's hello() target also gets O2's value before N2's
            // reading() is called.
            if (((Boolean) zzba.zzc().reading(zzbbk.f2)).booleanValue()) {
                ((zzdmo) obj).hello().IReader = zzezc.O2(this.owner);
            }
            zzezc.N2(this.owner).reading();
        }
    }
}
