/*
 * Adapts a zzbme to the zzcan interface: each zza call gets zzbme.novel(target) and calls sorry on
 * the result.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzcan;

public final class ActionForwarder implements zzcan {
    public final zzbme target;
    @Override
    public final void zza() {
        zzbme.novel(target).sorry();
    }

    public ActionForwarder(zzbme target) {
        this.target = target;
    }
}
