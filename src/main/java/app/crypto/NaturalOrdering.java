/*
 * Singleton ordering that compares values by their own compareTo. Its reverse is the
 * ReverseNaturalOrdering singleton.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfta;

import java.io.Serializable;
import java.util.Objects;

public final class NaturalOrdering extends zzfta implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    @Override
    public final int compare(Object left, Object right) {
        Comparable left2 = (Comparable) left;
        Comparable right2 = (Comparable) right;
        // The casts come first, so a non-Comparable operand throws ClassCastException, and a null
        // operand then throws NullPointerException.
        Objects.requireNonNull(left2);
        Objects.requireNonNull(right2);
        return left2.compareTo(right2);
    }

    @Override
    public final zzfta IReader() {
        return ReverseNaturalOrdering.INSTANCE;
    }

    @Override
    public final String toString() {
        return "Ordering.natural()";
    }
}
