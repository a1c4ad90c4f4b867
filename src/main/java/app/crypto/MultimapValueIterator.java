/*
 * Iterates over every value of a MapContainer by walking its map's entries and, within each entry,
 * that entry's collection. The value iterator starts empty, so the first next call pulls the first
 * entry. remove deletes through the current collection, drops the entry once that collection is
 * empty, and decrements the container's total size.
 */
package app.crypto;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import javax.annotation.CheckForNull;

public class MultimapValueIterator implements Iterator {
    public final MapContainer multimap;
    public final Iterator keyIterator;
    @CheckForNull
    public Object currentKey = null;
    @CheckForNull
    public Collection currentValues = null;
    public Iterator valueIterator = EmptyIterator.INSTANCE;

    public MultimapValueIterator(MapContainer mapContainer) {
        this.multimap = mapContainer;
        this.keyIterator = MapContainer.getMap(mapContainer).entrySet().iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.keyIterator.hasNext() || this.valueIterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // Moves to the next entry only when the current collection is used up; currentKey and
        // currentValues keep that entry for remove.
        if (!this.valueIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) this.keyIterator.next();
            this.currentKey = entry.getKey();
            Collection collection = (Collection) entry.getValue();
            this.currentValues = collection;
            this.valueIterator = collection.iterator();
        }
        return this.valueIterator.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        this.valueIterator.remove();
        Collection collection = this.currentValues;
        Objects.requireNonNull(collection);
        // An emptied collection would leave a key with no values, so its entry is removed from the
        // map through the entry iterator.
        if (collection.isEmpty()) {
            this.keyIterator.remove();
        }
        MapContainer mapContainer = this.multimap;
        // Keeps the container's cached total in step with the single value just removed.
        MapContainer.setTotalSize(mapContainer, MapContainer.getTotalSize(mapContainer) - 1);
    }
}
