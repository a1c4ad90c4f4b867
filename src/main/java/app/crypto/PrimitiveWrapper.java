/*
 * A zzgee for the given key and primitive classes that turns a zzfxb key into a primitive by
 * delegating to the supplied zzgec; the superclass receives null as its third constructor
 * argument.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfxb;
import com.google.android.gms.internal.ads.zzgec;
import com.google.android.gms.internal.ads.zzgee;

import java.security.GeneralSecurityException;

public final class PrimitiveWrapper extends zzgee {
    public final zzgec wrapper;

    public PrimitiveWrapper(Class keyClass, Class primitiveClass, zzgec constructor) {
        super(keyClass, primitiveClass, null);
        wrapper = constructor;
    }

    @Override
    public final Object IReader(zzfxb key) throws GeneralSecurityException {
        return wrapper.IReader(key);
    }
}
