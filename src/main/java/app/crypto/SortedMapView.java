/*
 * A SortedMap view over a sorted submap belonging to a MapContainer, built on MultimapView.
 * Comparator and first or last key queries go to the underlying sorted map. headMap, subMap and
 * tailMap wrap the narrowed map in a new view on the same owner, so nested ranges behave like the
 * outer view.
 */
package app.crypto;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

import javax.annotation.CheckForNull;

public class SortedMapView extends MultimapView implements SortedMap {
    @CheckForNull
    public SortedSet keySetCache;
    /**
     * This is kept in this class as well so that range views and the key set can be created
     * against the same owner.
     */
    public final MapContainer owner2;

    public SortedMapView(MapContainer owner, SortedMap submap) {
        super(owner, submap);
        this.owner2 = owner;
    }

    @Override
    @CheckForNull
    public final Comparator comparator() {
        return sortedMap().comparator();
    }

    @Override
    public final Object firstKey() {
        return sortedMap().firstKey();
    }

    @Override
    public SortedMap headMap(Object toElement) {
        return new SortedMapView(this.owner2, sortedMap().headMap(toElement));
    }

    @Override
    public Set keySet() {
        return keySetView();
    }

    @Override
    public final Object lastKey() {
        return sortedMap().lastKey();
    }

    @Override
    public SortedMap subMap(Object fromElement, Object toElement) {
        return new SortedMapView(this.owner2, sortedMap().subMap(fromElement, toElement));
    }

    @Override
    public SortedMap tailMap(Object fromElement) {
        return new SortedMapView(this.owner2, sortedMap().tailMap(fromElement));
    }

    @Override
    public SortedSet createKeySet() {
        return new SortedKeySetView(this.owner2, sortedMap());
    }

    /**
     * Creates the key set on the first call and caches it, so later calls return the same set
     * object; a subclass that overrides createKeySet changes what gets cached.
     */
    public SortedSet keySetView() {
        SortedSet sortedSet = this.keySetCache;
        if (sortedSet != null) {
            return sortedSet;
        }
        sortedSet = createKeySet();
        this.keySetCache = sortedSet;
        return sortedSet;
    }

    public SortedMap sortedMap() {
        return (SortedMap) delegateMap;
    }
}
