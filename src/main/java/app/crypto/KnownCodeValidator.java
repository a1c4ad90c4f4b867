/*
 * Accepts only the codes 0, 1, 2 and 3 and rejects every other int. One shared instance is kept in
 * the static field.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgpa;

public final class KnownCodeValidator implements zzgpa {
    public static final zzgpa instance = new KnownCodeValidator();

    @Override
    public final boolean reading(int accessCode) {
        return accessCode == 0 || accessCode == 1 || accessCode == 2 || accessCode == 3;
    }
}
