/*
 * Immutable pair of two nullable strings, fixed in the constructor and readable through public
 * final fields or getters.
 */
package app.billing;

import androidx.annotation.Nullable;

public final class StringPair {

    @Nullable
    public final String first;

    @Nullable
    public final String second;

    public StringPair(@Nullable String first, @Nullable String second) {
        this.first = first;
        this.second = second;
    }

    @Nullable
    public String getFirst() {
        return first;
    }

    @Nullable
    public String getSecond() {
        return second;
    }
}
