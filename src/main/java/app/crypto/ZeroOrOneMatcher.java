/*
 * A zzgpa whose reading accepts only 0 and 1; INSTANCE is a shared instance.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgpa;

public final class ZeroOrOneMatcher implements zzgpa {
    public static final zzgpa INSTANCE = new ZeroOrOneMatcher();

    public ZeroOrOneMatcher() {
    }

    @Override public final boolean reading(int number) {
        return number == 0 || number == 1;
    }
}
