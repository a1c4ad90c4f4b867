/*
 * Task that sets up CSI reporting for its zzbzc owner. It builds a zzbbq from two values the owner
 * exposes, then passes it with a third value to zzbbt.IReader while holding the lock object the
 * owner returns from shll.
 */
package app.crypto;

import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzbbq;
import com.google.android.gms.internal.ads.zzbbt;
import com.google.android.gms.internal.ads.zzbzc;
import com.google.android.gms.internal.ads.zzbzt;

public final class CsiReporterTask extends zzb {

    public final zzbzc owner;

    public CsiReporterTask(zzbzc owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void zza() {
        zzbbq zzbbq = new zzbbq(zzbzc.reading(owner), zzbzc.sorry(owner).book);
        // Synchronising on the owner's lock orders this setup with other code that locks the same
        // object.
        synchronized (zzbzc.shll(owner)) {
            try {
                zzt.zze();
                zzbbt.IReader(zzbzc.story(owner), zzbbq);
            } catch (IllegalArgumentException e) {
                zzbzt.zzk("Cannot config CSI reporter.", e);
            }
        }
    }
}
