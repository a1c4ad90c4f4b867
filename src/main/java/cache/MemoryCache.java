/*
 * Contract for a String-keyed Bitmap cache that can be trimmed by memory level.
 */
package cache;

import android.graphics.Bitmap;

public interface MemoryCache {
    Bitmap get(String key);

    Bitmap put(String key, Bitmap value);

    void clear();

    void trimToLevel(int level);

    Bitmap remove(String key);
}
