/*
 * Turns a key format into a zzgll object, built from fmt.abstract__3().book() and
 * fmt.private__3().default__3(); the primitive class goes unchanged to the zzgef superclass.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgef;
import com.google.android.gms.internal.ads.zzghx;
import com.google.android.gms.internal.ads.zzgll;
import com.google.android.gms.internal.ads.zzgqg;

import java.security.GeneralSecurityException;

public final class AesGcmSivKeyFactory extends zzgef {
    public AesGcmSivKeyFactory(Class primitiveClass) {
        super(primitiveClass);
    }
    public final Object IReader(zzgqg format) throws GeneralSecurityException {
        // Any zzgqg that is not a zzghx fails here with a ClassCastException.
        zzghx fmt = (zzghx) format;
        return new zzgll(fmt.abstract__3().book(), fmt.private__3().default__3());
    }
}
