package imagecache;

import android.graphics.Bitmap;
import android.util.LruCache;

import oh.BitmapCache;

/**
 * Bitmaps kept in memory by key, least recently used dropped first, up to an eighth of the heap.
 */
public class MemoryCache implements BitmapCache {

    private final LruCache<String, Bitmap> cache;

    public MemoryCache() {
        this((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE));
    }

    public MemoryCache(int maxBytes) {
        cache = new LruCache<String, Bitmap>(Math.max(maxBytes, 1)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public Bitmap getBitmap(String key) {
        return key == null ? null : cache.get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }

    public Bitmap remove(String key) {
        return key == null ? null : cache.remove(key);
    }

    public void evictAll() {
        cache.evictAll();
    }

    @Override
    public Bitmap get(String key) {
        return getBitmap(key);
    }

    @Override
    public Bitmap put(String key, Bitmap bitmap) {
        putBitmap(key, bitmap);
        return getBitmap(key);
    }

    @Override
    public void trim(int percent) {
        cache.trimToSize((int) ((long) cache.maxSize() * Math.max(percent, 0) / 100));
    }

    @Override
    public void clear() {
        evictAll();
    }
}
