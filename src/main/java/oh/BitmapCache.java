package oh;

import android.graphics.Bitmap;

/**
 * Bitmaps kept in memory by key.
 */
public interface BitmapCache {

    Bitmap get(String key);

    /** Keeps bitmap under key and returns the bitmap now held for it. */
    Bitmap put(String key, Bitmap bitmap);

    /** Shrinks the cache to the given percent of its size. */
    void trim(int percent);

    void clear();

    Bitmap remove(String key);
}
