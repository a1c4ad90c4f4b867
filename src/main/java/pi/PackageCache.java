package pi;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The package names found installed during this run, so that a later check skips PackageManager.
 */
public final class PackageCache {
    private static final Set<String> installed = Collections.synchronizedSet(new HashSet<String>());

    public static boolean contains(String packageName) {
        return installed.contains(packageName);
    }

    public static void put(String packageName) {
        installed.add(packageName);
    }
}
