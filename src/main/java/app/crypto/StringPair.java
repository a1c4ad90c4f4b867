/*
 * Value pair of two non-null strings, equal when both fields are equal.
 */
package app.crypto;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class StringPair {
    @NonNull
    public final String first;
    @NonNull
    public final String second;

    public StringPair(@NonNull String first, @NonNull String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringPair)) {
            return false;
        }
        StringPair pair = (StringPair) obj;
        // Order matters: ("a", "b") does not equal ("b", "a").
        return this.first.equals(pair.first) && this.second.equals(pair.second);
    }

    @Override
    public final int hashCode() {
        // Hashing the concatenation agrees with equals, although pairs such as ("ab", "c") and
        // ("a", "bc") get the same hash.
        return (String.valueOf(this.first) + String.valueOf(this.second)).hashCode();
    }
}
