/*
 * Accepts only the states 0, 1 and 2 and rejects every other int; INSTANCE is a shared instance of
 * the checker.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgpa;

public final class ValidStateChecker implements zzgpa {
    public static final zzgpa INSTANCE = new ValidStateChecker();

    public final boolean reading(int state) {
        return state == 0 || state == 1 || state == 2;
    }
}
