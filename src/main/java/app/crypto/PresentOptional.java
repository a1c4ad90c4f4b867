/*
 * Present-value form of zzfov that holds one reference. reading ignores its fallback argument and
 * returns the reference, while IReader maps the reference through a function into a new
 * PresentOptional.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfon;
import com.google.android.gms.internal.ads.zzfov;
import com.google.android.gms.internal.ads.zzfoz;

import javax.annotation.CheckForNull;

public final class PresentOptional extends zzfov {
    /**
     * Must be non-null, because equals, hashCode and toString all call methods on it.
     */
    public final Object reference;

    public PresentOptional(Object reference) {
        this.reference = reference;
    }

    @Override
    public final Object reading(Object object) {
        return this.reference;
    }

    @Override
    public final zzfov IReader(zzfon function) {
        Object apply = function.apply(this.reference);
        zzfoz.read(apply, "the Function passed to Optional.transform() must not return null.");
        return new PresentOptional(apply);
    }

    @Override
    public final boolean equals(@CheckForNull Object object) {
        if (object instanceof PresentOptional) {
            return this.reference.equals(((PresentOptional) object).reference);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.reference.hashCode() + 1502476572;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.reference.toString());
        // The extra capacity of 13 covers the 12 characters of "Optional.of(" plus the closing
        // parenthesis. A reference that prints as abc gives Optional.of(abc), with capacity 16.
        return new StringBuilder(valueOf.length() + 13).append("Optional.of(").append(valueOf).append(")").toString();
    }
}
