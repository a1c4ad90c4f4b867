/*
 * Success callback that hands a zzcfb result to its zzdgx owner. It then calls owner.transient__3
 * with the stored source and true, and passes Boolean.TRUE to the owner's private__3 target.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzdgx;
import com.google.android.gms.internal.ads.zzfvn;

public final class GoogleResultCallback implements zzfvn {
    public final zzdgx owner;
    public final String source;

    @Override
    public final void zzb(Object result) {
        zzcfb cfb = (zzcfb) result;
        zzdgx.finally__3(owner).break__3(cfb);
        owner.transient__3(source, true);
        zzdgx.private__3(owner).novel(Boolean.TRUE);
    }

    @Override
    public final void zza(Throwable th) {
    }

    public GoogleResultCallback(zzdgx owner, String source, boolean z) {
        this.owner = owner;
        // The given source is ignored; the callback always reports "Google".
        this.source = "Google";
    }
}
