/*
 * Fixed fallback settings: disabled, retry count 4, depth 15, 600 ms timeout, with the same shared
 * entry list returned for any key.
 */
package settings;

import java.util.List;

public class DefaultSettings implements Settings {

    @Override
    public int getRetryCount() {
        return 4;
    }

    @Override
    public List<String> getEntries(String s) {
        return defaults.Defaults.entries;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getMaxDepth() {
        return 15;
    }

    @Override
    public long getTimeoutMillis() {
        return 600;
    }
}
