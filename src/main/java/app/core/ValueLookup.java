/*
 * Declares one lookup from a string key to a value that may be null.
 */
package app.core;

import androidx.annotation.Nullable;

public interface ValueLookup {
    @Nullable
    Object lookupValue(String with);
}
