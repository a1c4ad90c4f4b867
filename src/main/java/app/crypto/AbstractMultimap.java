/*
 * Base class for a multimap whose equals, hashCode and toString all delegate to a map view
 * supplied by the subclass. The key set, values collection and map view are each built lazily by
 * an abstract factory method on first access and cached in a transient field, so repeated calls
 * return the same instance. Subclasses provide createKeySet, createValues and createMap.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfsn;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class AbstractMultimap implements zzfsn {

    @Override
    public boolean IReader(@CheckForNull Object key, @CheckForNull Object value) {
        throw null;
    }

    public abstract Collection createValues();

    public Iterator entryIterator() {
        throw null;
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (obj == this) {
            return true;
        }
        // Any zzfsn counts as equal when its zzs map view equals this one's, whatever its concrete
        // class, which keeps equals consistent with hashCode.
        if (obj instanceof zzfsn) {
            return zzs().equals(((zzfsn) obj).zzs());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return zzs().hashCode();
    }

    @CheckForNull
    public transient Set cachedKeySet;

    public final Set keySet() {
        Set set = cachedKeySet;
        if (set == null) {
            set = createKeySet();
            cachedKeySet = set;
        }
        return set;
    }

    @Override
    public final String toString() {
        return zzs().toString();
    }

    @CheckForNull
    public transient Collection cachedValues;

    @Override
    public final Collection zzr() {
        Collection collection = cachedValues;
        if (collection == null) {
            collection = createValues();
            cachedValues = collection;
        }
        return collection;
    }

    @CheckForNull
    public transient Map cachedMap;

    @Override
    public final Map zzs() {
        Map map = cachedMap;
        if (map == null) {
            map = createMap();
            cachedMap = map;
        }
        return map;
    }

    public abstract Set createKeySet();

    public abstract Map createMap();
}
