/*
 * Stateless predicate that accepts only the ints 0 and 1, shared through INSTANCE.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgpa;

public final class ZeroOrOnePredicate implements zzgpa {
    public static final zzgpa INSTANCE = new ZeroOrOnePredicate();

    @Override
    public final boolean reading(int value) {
        return value == 0 || value == 1;
    }
}
