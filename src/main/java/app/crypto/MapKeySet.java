/*
 * Exposes a map's keys as a Set view with no storage of its own. Lookups, size, clearing and
 * removal act on the map, and iteration wraps the entry-set iterator in KeyIterator.
 */
package app.crypto;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class MapKeySet extends BaseSet {

    public final Map map;

    public MapKeySet(Map map) {
        Objects.requireNonNull(map);
        this.map = map;
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override

    public final boolean contains(@javax.annotation.CheckForNull Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return new KeyIterator(this.map.entrySet().iterator());
    }

    @Override
    public boolean remove(@javax.annotation.CheckForNull Object obj) {
        // Checks membership first so the return value reflects whether the key was present, which
        // map.remove alone cannot show when the mapped value is null.
        if (!contains(obj)) {
            return false;
        }
        this.map.remove(obj);
        return true;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
