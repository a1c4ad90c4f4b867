/*
 * Abstract map base that builds its entry, key and value views on first request and reuses them
 * afterwards. Subclasses must supply createEntrySet and may override createKeySet, while the value
 * view is always a MapValuesView over this map.
 */
package app.crypto;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class CachedMap extends AbstractMap {
    /**
     * The three view fields are transient, so serialization skips them and they are rebuilt lazily
     * on the next request.
     */
    @CheckForNull
    public transient Set entries;
    @CheckForNull
    public transient Set keys;
    @CheckForNull
    public transient Collection valuesView;

    @Override
    public final Set entrySet() {
        // Returns the cached set when present; otherwise it creates the set once through
        // createEntrySet and stores it, so later calls get that same object.
        Set set = this.entries;
        if (set != null) {
            return set;
        }
        Set createEntrySet = createEntrySet();
        this.entries = createEntrySet;
        return createEntrySet;
    }

    /**
     * Unlike entrySet and values, keySet is not final, so a subclass may replace the caching as
     * well.
     */
    @Override
    public Set keySet() {
        Set set = this.keys;
        if (set != null) {
            return set;
        }
        Set createKeySet = createKeySet();
        this.keys = createKeySet;
        return createKeySet;
    }

    public Set createKeySet() {
        return new MapKeySet(this);
    }

    @Override
    public final Collection values() {
        Collection collection = this.valuesView;
        if (collection != null) {
            return collection;
        }
        Collection mapValuesView = new MapValuesView(this);
        this.valuesView = mapValuesView;
        return mapValuesView;
    }

    public abstract Set createEntrySet();
}
