package app.util;

import java.util.HashMap;

import common.KeyValue;

/**
 * Builds a map from key, value pairs; a later pair with the same key wins.
 */
public class PairMapUtil {

    public static HashMap<String, String> toMap(KeyValue... pairs) {
        HashMap<String, String> map = new HashMap<>();
        for (KeyValue pair : pairs) {
            if (pair != null) {
                map.put(pair.key, pair.value);
            }
        }
        return map;
    }

    public static HashMap<String, String> mapOf(KeyValue... pairs) {
        return toMap(pairs);
    }
}
