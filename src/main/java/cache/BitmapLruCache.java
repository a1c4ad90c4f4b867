package cache;

import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class BitmapLruCache extends SizedLruCache<String, Bitmap> implements
        MemoryCache {
    /**
     * Evicted bitmaps are held weakly so get can revive them until the garbage collector takes
     * them. Entries leave this map only when get looks them up.
     */
    public HashMap<String, WeakReference<Bitmap>> weakReferences = new HashMap<String, WeakReference<Bitmap>>();

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public void trimToLevel(int level) {
        // MODERATE and above empty the cache, and from BACKGROUND up to MODERATE the cache is
        // halved. Lower levels do nothing.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            clear();
        } else if (level >= ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            trimToSize(getSize() / 2);
        }


    }

    @Override
    public void onEntryEvicted(String key, Bitmap value) {
        super.onEntryEvicted(key, value);
        // put the value to weakReferences
        weakReferences.put(key, new WeakReference<Bitmap>(value));
    }

    @Override
    public int sizeOf(Bitmap value) {
        // A null value counts as 0 bytes.
        int byteCount = 0;
        if (value != null) {
            byteCount = value.getByteCount();
        }
        return byteCount;
    }

    //fetch the value from weakReferences!If  found it are,
    // put the value back into the cache and return value

    @Override
    public synchronized Bitmap get(String key) {

        Bitmap bitmap = super.get(key);

        if (bitmap == null) {
            WeakReference<Bitmap> bitmapWeakReference = weakReferences.get(key);

            if (bitmapWeakReference != null) {
                bitmap = bitmapWeakReference.get();

                // The weak entry is removed before put, because a rejected put re-adds it through
                // onEntryEvicted and removing afterwards would drop that entry.
                weakReferences.remove(key);

                //The gc may collect the object at any time;
                if (bitmap != null) {
                    // Recycled bitmaps are dropped rather than put back into the cache.
                    if (bitmap.isRecycled()) {
                        bitmap = null;
                    } else {
                        // put the value back into the cache
                        // to allow it to be held in the regular cache longer;
                        put(key, bitmap);
                    }
                }
            }

        }

        return bitmap;
    }

}
