/*
 * Represents an empty value as one shared object: reading falls back to the caller's default,
 * IReader keeps the result empty, and equality is by identity.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfon;
import com.google.android.gms.internal.ads.zzfov;

import java.util.Objects;

import javax.annotation.CheckForNull;

public final class AbsentOptional extends zzfov {
    public static final AbsentOptional instance = new AbsentOptional();

    @Override // com.google.android.gms.internal.ads.zzfov
    public final Object reading(Object defaultValue) {
        return defaultValue;
    }

    @Override // com.google.android.gms.internal.ads.zzfov
    public final zzfov IReader(zzfon function) {
        // The function is checked for null but never applied, since there is no value to map.
        Objects.requireNonNull(function);
        return instance;
    }

    @Override // com.google.android.gms.internal.ads.zzfov
    public final boolean equals(@CheckForNull Object obj) {
        // Identity comparison, so code comparing empty values relies on sharing instance.
        return obj == this;
    }

    @Override // com.google.android.gms.internal.ads.zzfov
    public final int hashCode() {
        return 2040732332;
    }

    @Override // com.google.android.gms.internal.ads.zzfov
    public final String toString() {
        return "Optional.absent()";
    }
}
