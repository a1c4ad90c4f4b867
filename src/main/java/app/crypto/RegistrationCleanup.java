/*
 * A completion callback that removes its registration from zzbwp.book() when the watched work
 * ends, whether it fails (zza) or succeeds (zzb). The owner argument is not stored.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzbwp;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzfwb;

public final class RegistrationCleanup implements zzfvn {
    public final zzfwb registration;

    @Override
    public final void zza(Throwable th) {
        zzbwp.book().remove(this.registration);
    }

    @Override
    public final void zzb(Object obj) {
        zzbwp.book().remove(this.registration);
    }

    public RegistrationCleanup(zzbwp owner, zzfwb registration) {
        this.registration = registration;
    }
}
