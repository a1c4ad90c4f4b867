/*
 * Pairs a required Context with optional hermetic file overrides, as a value object. Equality and
 * hashing cover both fields. The comparison goes through the BaseFlagsContext getters, so this
 * class can match any BaseFlagsContext implementation that holds the same values.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzih;

import java.util.Objects;

import javax.annotation.Nullable;

public final class FlagsContext extends BaseFlagsContext {
    public final Context context;
    public final zzih hermeticFileOverrides;

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    @Nullable
    public final zzih getHermeticFileOverrides() {
        return this.hermeticFileOverrides;
    }

    public FlagsContext(Context context, @Nullable zzih hermeticFileOverrides) {
        Objects.requireNonNull(context, "Null context");
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any BaseFlagsContext can compare equal, not just this class. Contexts must be equal
        // under equals(). A null override matches only a null override.
        if (obj instanceof BaseFlagsContext) {
            BaseFlagsContext other = (BaseFlagsContext) obj;
            if (this.context.equals(other.getContext())) {
                zzih overrides = this.hermeticFileOverrides;
                if (overrides == null ? other.getHermeticFileOverrides() == null : overrides.equals(other.getHermeticFileOverrides())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 1000003 mixing. The context hash is XORed with 1000003 and multiplied by
        // it, then XORed with the overrides hash, which is 0 when the overrides are null.
        int hashCode = (this.context.hashCode() ^ 1000003) * 1000003;
        zzih overrides = this.hermeticFileOverrides;
        int overridesHash;
        if (overrides == null) {
            overridesHash = 0;
        } else {
            overridesHash = overrides.hashCode();
        }
        return hashCode ^ overridesHash;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.context.toString());
        String valueOf2 = String.valueOf(this.hermeticFileOverrides);
        // The capacity of 82 is only a presizing hint covering the fixed text, so a wrong estimate
        // only costs a resize.
        StringBuilder stringBuilder = new StringBuilder((valueOf.length() + 82) + valueOf2.length());
        stringBuilder.append("FlagsContext{context=");
        stringBuilder.append(valueOf);
        stringBuilder.append(", hermeticFileOverrides=");
        stringBuilder.append(valueOf2);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
