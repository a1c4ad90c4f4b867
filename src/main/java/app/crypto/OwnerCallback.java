/*
 * Callback on a zzbug result that reports only the outcome: success, even with a null result,
 * calls ok(true) and any failure calls ok(false) on zzcsm.reading(owner), and both the result and
 * the error are dropped.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzcsm;
import com.google.android.gms.internal.ads.zzfvn;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class OwnerCallback implements zzfvn<zzbug> {
    public final zzcsm owner;

    public OwnerCallback(zzcsm owner) {
        this.owner = owner;
    }

    @Override // com.google.android.gms.internal.ads.zzfvn
    public final void zza(Throwable th) {
        zzcsm.reading(this.owner).ok(false);
    }

    @Override // com.google.android.gms.internal.ads.zzfvn
    public final void zzb(@NullableDecl zzbug result) {
        zzcsm.reading(this.owner).ok(true);
    }
}
