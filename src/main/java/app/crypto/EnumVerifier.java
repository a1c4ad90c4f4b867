package app.crypto;

import com.google.android.gms.internal.ads.zzgpa;
import com.google.android.gms.internal.ads.zzgub;

/**
 * Accepts a number when {@code zzgub} maps it to a non-zero value.
 */
public final class EnumVerifier implements zzgpa {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final zzgpa INSTANCE = new EnumVerifier();

    @Override
    public final boolean reading(int number) {
        return zzgub.IReader(number) != 0;
    }
}
