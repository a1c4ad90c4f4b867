/*
 * Accessors for enable state, limits, timeout and per-key entry lists.
 */
package settings;

import java.util.List;

public interface Settings {

    List<String> getEntries(String key);

    boolean isEnabled();

    int getMaxDepth();

    long getTimeoutMillis();

    int getRetryCount();
}
