/*
 * A SortedSet view of a SortedMap's keys. first, last and comparator delegate to the map. headSet,
 * tailSet and subSet each wrap the matching submap in a new view that shares the same root, so
 * range views stay backed by the original map.
 */
package app.crypto;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

import javax.annotation.CheckForNull;

public class SortedKeySetView extends KeySetViewBase implements SortedSet {
    public final MapContainer root;

    public SortedKeySetView(MapContainer root, SortedMap map) {
        super(root, map);
        this.root = root;
    }

    public SortedMap sortedMap() {
        // The cast holds because the constructor gives the superclass a SortedMap.
        return (SortedMap) this.map;
    }

    public final @CheckForNull Comparator comparator() {
        return sortedMap().comparator();
    }

    public final Object first() {
        // By the SortedMap contract, firstKey and lastKey throw NoSuchElementException when the
        // view is empty.
        return sortedMap().firstKey();
    }

    public final Object last() {
        return sortedMap().lastKey();
    }

    public SortedSet headSet(Object toElement) {
        return (SortedSet) new SortedKeySetView(this.root, sortedMap().headMap(toElement));
    }

    public SortedSet tailSet(Object fromElement) {
        return (SortedSet) new SortedKeySetView(this.root, sortedMap().tailMap(fromElement));
    }

    /**
     * Uses the submap's half-open range: over keys a, b, c, d, subSet("b", "d") contains b and c.
     */
    public SortedSet subSet(Object fromElement, Object toElement) {
        return (SortedSet) new SortedKeySetView(this.root, sortedMap().subMap(fromElement, toElement));
    }
}
