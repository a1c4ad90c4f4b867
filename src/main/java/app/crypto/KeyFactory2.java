/*
 * Key factory that builds a zzglr from the value of a zzgjb key's package__3().book(); a key of
 * any other type makes the cast throw ClassCastException.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgef;
import com.google.android.gms.internal.ads.zzgjb;
import com.google.android.gms.internal.ads.zzglr;
import com.google.android.gms.internal.ads.zzgqg;

import java.security.GeneralSecurityException;

public final class KeyFactory2 extends zzgef {
    public KeyFactory2(Class cls) {
        super(cls);
    }

    @Override
    public final Object IReader(zzgqg key) throws GeneralSecurityException {
        return new zzglr(((zzgjb) key).package__3().book());
    }
}
