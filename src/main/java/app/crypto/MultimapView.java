/*
 * Presents a multimap held by MapContainer as a map from each key to its collection of values.
 * Lookups and entries wrap the raw collections through owner.wrapCollection, so changes made
 * through them reach the owner, and remove keeps the owner's total value count in step. map is
 * either the owner's backing map or another map, and which one it is decides how clear works.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfsb;
import com.google.android.gms.internal.ads.zzfsm;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckForNull;

public class MultimapView extends CachedMap {
    public final MapContainer owner;
    public final transient Map map;

    public MultimapView(MapContainer owner, Map map2) {
        this.owner = owner;
        this.map = map2;
    }

    @Override
    @CheckForNull
    public final Object get(@CheckForNull Object id) {
        // A key with no collection gives null, not an empty collection.
        Collection collection = (Collection) zzfsm.IReader(this.map, id);
        if (collection == null) {
            return null;
        }
        return this.owner.wrapCollection(id, collection);
    }

    @Override
    @CheckForNull
    public final Object remove(@CheckForNull Object key) {
        Collection collection = (Collection) this.map.remove(key);
        if (collection == null) {
            return null;
        }
        // The removed values are copied into a new collection before the original is cleared, so
        // the caller keeps them. The total must be lowered using collection.size() before clear,
        // or it would subtract 0; for example, removing a key with 3 values lowers the owner's
        // total by 3.
        Collection list = this.owner.createCollection();
        list.addAll(collection);
        MapContainer owner2 = this.owner;
        MapContainer.setTotalSize(owner2, MapContainer.totalSize(owner2) - collection.size());
        collection.clear();
        return list;
    }

    @Override
    public Set keySet() {
        return this.owner.keySet();
    }

    @Override
    public final Set createEntrySet() {
        return new EntrySetView(this);
    }

    @Override
    public final boolean containsKey(@CheckForNull Object o) {
        // A key of the wrong type, or a null key in a map that rejects nulls, reports false
        // instead of throwing.
        boolean z;
        Map map2 = this.map;
        Objects.requireNonNull(map2);
        try {
            z = map2.containsKey(o);
        } catch (ClassCastException | NullPointerException e) {
            z = false;
        }
        return z;
    }

    @Override
    public final boolean equals(@CheckForNull Object o) {
        // Equality and hash follow the underlying map of raw collections, not the wrapped views.
        return this == o || this.map.equals(o);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }

    public final Map.Entry wrapEntry(Map.Entry entry) {
        // Each entry is rebuilt around a wrapped collection, so writes through the entry's value
        // reach the owner.
        Object key = entry.getKey();
        Collection collection = this.owner.wrapCollection(key, (Collection) entry.getValue());
        return new ImmutableEntry(key, collection);
    }

    @Override
    public final void clear() {
        // When this view covers the owner's whole backing map, clearing goes to owner.zzp.
        // Otherwise an AsMapIterator over this view is passed to zzfsb.reading.
        if (this.map == MapContainer.backingMap(this.owner)) {
            this.owner.zzp();
        } else {
            zzfsb.reading(new AsMapIterator(this));
        }
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
