/*
 * A zzfvn callback that only logs through zze.zza. zza logs a fixed failure message and ignores
 * the Throwable, and zzb logs a fixed success message and ignores the value. The constructor
 * discards its argument.
 */
package app.crypto;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzewi;
import com.google.android.gms.internal.ads.zzfvn;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class CacheHitCallback implements zzfvn {
    @Override public final void zza(Throwable throwable) {
        zze.zza("Notification of cache hit failed.");
    }

    @Override public final void zzb(@NullableDecl Object obj) {
        Void ignored = (Void) obj;
        zze.zza("Notification of cache hit successful.");
    }

    public CacheHitCallback(zzewi logger) {
    }
}
