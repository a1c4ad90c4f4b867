/*
 * Iterates, as Strings, over the keys of the map that zzau.L returns for the given zzau, fetched
 * once at construction.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzau;

import java.util.Iterator;

public final class ParamsKeyIterator implements Iterator {
    public final zzau params;
    public final Iterator keys;

    public ParamsKeyIterator(zzau params) {
        this.params = params;
        this.keys = zzau.L(this.params).keySet().iterator();
    }

    @Override
    public final String next() {
        return (String) this.keys.next();
    }

    @Override
    public final boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override
    public final void remove() {
        // Removal always throws, so this iterator cannot alter that key set.
        throw new UnsupportedOperationException("Remove not supported");
    }
}
