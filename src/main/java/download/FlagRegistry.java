/*
 * Keeps a synchronized, insertion-ordered map of string keys, each set to FLAG, so callers can
 * mark, unmark and test keys; each method ignores null-word keys.
 */
package download;

import java.util.LinkedHashMap;

import pm.StringUtil;

public class FlagRegistry {
    public static final LinkedHashMap<String, Integer> flagMap = new LinkedHashMap<>();
    public static final int FLAG = 6;
    public static final boolean ENABLED = true;

    public synchronized static void add(String key) {
        if (StringUtil.isNullWord(key)) {
            return;
        }
        flagMap.put(key, FLAG);
    }

    public synchronized static void remove(String key) {
        if (StringUtil.isNullWord(key)) {
            return;
        }
        flagMap.remove(key);
    }

    public synchronized static boolean isFlagged(String key) {
        if (!StringUtil.isNullWord(key) && flagMap.containsKey(key)) {
            // Stored values are FLAG, so any present key reports ENABLED.
            return flagMap.get(key) == FLAG ? ENABLED : false;
        }
        return false;
    }
}
