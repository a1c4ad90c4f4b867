/*
 * Live Collection view over a map's values. Size, emptiness, membership and clear go straight to
 * the map, and iteration wraps the entry-set iterator in an EntryValueIterator. remove, removeAll
 * and retainAll first try AbstractCollection's iterator-based versions. If the iterator rejects
 * removal with UnsupportedOperationException, they fall back to removing through the map's own
 * keys.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfou;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckForNull;

public final class MapValuesView extends AbstractCollection {
    public final Map map;

    public MapValuesView(Map map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        Iterator entries = this.map.entrySet().iterator();
        return new EntryValueIterator(entries);
    }

    @Override
    public int size() {
        return this.map.size();
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public boolean contains(@CheckForNull Object obj) {
        return this.map.containsValue(obj);
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public boolean remove(@CheckForNull Object obj) {
        try {
            // The inherited version removes through iterator(), so it works only if
            // EntryValueIterator supports remove.
            return super.remove(obj);
        } catch (UnsupportedOperationException e) {
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Only the first matching entry, in entry-set order, is removed. For {a=1, b=1},
                // removing 1 leaves one entry. The method returns right after the removal, so the
                // now-stale iterator is never advanced.
                if (zzfou.IReader(obj, entry.getValue())) {
                    map.remove(entry.getKey());
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        // A null collection fails with NullPointerException before anything is removed.
        Objects.requireNonNull(collection);
        try {
            return super.removeAll(collection);
        } catch (UnsupportedOperationException e) {
            // Keys are collected first and removed after the loop, because removing from the map
            // mid-iteration would break the entry-set iterator.
            HashSet keys = new HashSet();
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (collection.contains(entry.getValue())) {
                    keys.add(entry.getKey());
                }
            }
            // Every entry with a matching value is collected, so duplicate values all go. Returns
            // true if any key was removed.
            return map.keySet().removeAll(keys);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        Objects.requireNonNull(collection);
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException e) {
            HashSet keys = new HashSet();
            Iterator it = map.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (collection.contains(entry.getValue())) {
                    keys.add(entry.getKey());
                }
            }
            // Keeps only the keys whose value is in collection. For {a=1, b=2}, retaining [1]
            // removes b.
            return map.keySet().retainAll(keys);
        }
    }
}
