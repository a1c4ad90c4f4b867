/*
 * Presents the values of a CompactMap as a live collection. size and clear act on the map
 * directly, and iteration uses the map's delegate when it has one, otherwise a
 * CompactValuesIterator over the map itself.
 */
package app.crypto;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

public final class MapValuesCollection extends AbstractCollection {
    public final CompactMap map;

    public MapValuesCollection(CompactMap map2) {
        this.map = map2;
    }

    @Override
    public final Iterator iterator() {
        CompactMap map2 = this.map;
        // The delegate is checked on each iterator() call, so each iterator follows the form the
        // map had when it was created.
        Map delegate = map2.delegateOrNull();
        if (delegate != null) {
            return delegate.values().iterator();
        }
        return new CompactValuesIterator(map2);
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final void clear() {
        this.map.clear();
    }
}
