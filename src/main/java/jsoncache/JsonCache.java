/*
 * Holds one process-wide BoundedCache of JSONObject, built with 20, behind a lazily created
 * singleton.
 */
package jsoncache;

import org.json.JSONObject;

import cache.BoundedCache;

public class JsonCache {

    public static volatile JsonCache instance;

    /**
     * Double-checked locking; the volatile field lets other threads see the fully built instance.
     */
    public static JsonCache getInstance() {
        if (instance == null) {
            synchronized (JsonCache.class) {
                if (instance == null) {
                    instance = new JsonCache();
                }
            }
        }
        return instance;
    }

    public JsonCache() {
    }

    public BoundedCache<JSONObject> cache = new BoundedCache<>(20);
}
