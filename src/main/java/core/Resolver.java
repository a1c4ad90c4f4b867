/*
 * Resolves a type and path pair to a string, or to null.
 */
package core;

import androidx.annotation.Nullable;

public interface Resolver {
    @Nullable
    String resolve(String type, String path);
}
