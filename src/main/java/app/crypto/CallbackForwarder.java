/*
 * Routes a future's outcome to two objects. A value goes to callback.zza, while a failure only
 * calls target.zza() with no arguments, so the Throwable itself is not passed on.
 */
package app.crypto;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzcan;
import com.google.android.gms.internal.ads.zzcap;
import com.google.android.gms.internal.ads.zzcas;
import com.google.android.gms.internal.ads.zzfvn;

public final class CallbackForwarder implements zzfvn {
    public final zzcap callback;
    public final zzcan target;

    public CallbackForwarder(zzcas parent, zzcap callback, zzcan target) {
        this.callback = callback;
        this.target = target;
    }

    public final void zza(Throwable error) {
        this.target.zza();
    }

    public final void zzb(@Nullable Object value) {
        this.callback.zza(value);
    }
}
