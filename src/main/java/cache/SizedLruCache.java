/*
 * Size-bounded least-recently-used cache. Entries live in an access-ordered LinkedHashMap, and
 * size holds the sum of sizeOf over the stored values. put adds an entry and then trims from the
 * least-recently-used end until size is at most maxSize, calling onEntryEvicted for each entry
 * dropped. Subclasses supply sizeOf and may override onEntryEvicted.
 */
package cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class SizedLruCache<T, Y> {
    /**
     * With accessOrder true, get moves an entry to the end, so the iterator's first entry is
     * always the least recently used one, which trimToSize removes first.
     */
    public final LinkedHashMap<T, Y> map = new LinkedHashMap<T, Y>(100, 0.75f, true);
    public final int initialMaxSize;
    public int maxSize;
    public int size = 0;

    public SizedLruCache(int maxSize) {
        this.initialMaxSize = maxSize;
        this.maxSize = maxSize;
    }

    public synchronized boolean contains(T key) {
        return map.containsKey(key);
    }

    public synchronized void resize(float multiplier) {
        if (multiplier < 0) {
            throw new IllegalArgumentException("Multiplier 必须大于或等于0");
        }
        // The new limit is scaled from initialMaxSize, not from the current maxSize, so calls do
        // not compound; for example, an initial 1000 with multiplier 0.5 gives 500, and 2 gives
        // 2000.
        maxSize = Math.round(multiplier * initialMaxSize);
        trimToMaxSize();
    }

    public synchronized void trimToSize(int size) {
        // The loop drops head entries until size reaches the target. It stops early if the map
        // empties while size is still above the target.
        while (this.size > size) {
            Iterator<Map.Entry<T, Y>> iterator = map.entrySet().iterator();
            if (!iterator.hasNext()) {
                break;
            }
            Map.Entry<T, Y> entity = iterator.next();
            Y value = entity.getValue();
            this.size -= sizeOf(value);
            T key = entity.getKey();
            map.remove(key);
            onEntryEvicted(key, value);
        }
    }

    public synchronized int getMaxSize() {
        return maxSize;
    }

    public synchronized Y get(T key) {
        return map.get(key);
    }

    public synchronized int getSize() {
        return size;
    }

    public void clear() {
        trimToSize(0);
    }

    public void onEntryEvicted(T key, Y value) {

    }

    public abstract int sizeOf(Y value);

    public synchronized Y put(T key, Y value) {
        // A value whose size is at least maxSize is not stored; with maxSize 100, a value of size
        // 100 is reported through onEntryEvicted and put returns null.
        if (sizeOf(value) >= maxSize) {
            onEntryEvicted(key, value);
            return null;
        }
        // When the key already exists, the new value's size is added and the old one's subtracted,
        // so size keeps matching the stored values.
        Y previous = map.put(key, value);
        if (value != null) {
            size += sizeOf(value);
        }
        if (previous != null) {
            size -= sizeOf(previous);
        }
        trimToMaxSize();
        return previous;
    }

    public synchronized Y remove(T key) {
        // Unlike trimming, explicit removal does not call onEntryEvicted.
        Y value = map.remove(key);
        if (value != null) {
            size -= sizeOf(value);
        }
        return value;
    }

    public final void trimToMaxSize() {
        trimToSize(maxSize);
    }

}
