/*
 * Future callback that, on success, calls zza on the object zzcuf.IReader returns for the owner,
 * whatever the Boolean value is. The failure callback has an empty body.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzcuf;
import com.google.android.gms.internal.ads.zzfvn;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ResultHandler implements zzfvn {

    public final zzcuf owner;

    public ResultHandler(zzcuf owner) {
        this.owner = owner;
    }

    @Override
    public final void zza(Throwable ignored) {
    }

    @Override
    public final void zzb(@NullableDecl Object result) {
        // A non-Boolean result throws ClassCastException here; null passes the cast.
        Boolean bool = (Boolean) result;
        zzcuf.IReader(owner).zza();
    }
}
