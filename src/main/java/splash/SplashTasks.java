/*
 * Keeps a static map of SplashInfo objects that are downloading, keyed by string. All three
 * methods lock the class, and put keeps the first entry for a key.
 */
package splash;

import java.util.HashMap;

/**
 * Registry of running splash download tasks
 *
 */
public class SplashTasks {
    public static HashMap<String, SplashInfo> splashes = new HashMap<>();

    public synchronized static void put(String key, SplashInfo splash) {
        if (!splashes.containsKey(key)) {
            splashes.put(key, splash);
        }
    }

    public synchronized static void remove(String key) {
        splashes.remove(key);
    }

    public synchronized static boolean contains(String key) {
        return splashes.containsKey(key);
    }
}
