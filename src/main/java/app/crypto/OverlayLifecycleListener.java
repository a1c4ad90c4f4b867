/*
 * Forwards the zzbj and zzbk callbacks to zzb and zzc on the object that zzdnk.reading returns for
 * the owner, looked up on each call.
 */
package app.crypto;

import com.google.android.gms.ads.internal.zzl;
import com.google.android.gms.internal.ads.zzdnk;

public final class OverlayLifecycleListener implements zzl {
    public final zzdnk owner;

    public OverlayLifecycleListener(zzdnk owner) {
        this.owner = owner;
    }

    @Override
    public final void zzbj() {
        zzdnk.reading(this.owner).zzb();
    }

    @Override
    public final void zzbk() {
        zzdnk.reading(this.owner).zzc();
    }
}
