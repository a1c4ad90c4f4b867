/*
 * A read-only String iterator over the collection returned by zzms.book for the given list.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzms;

import java.util.Iterator;

public final class StringIterator implements Iterator<String> {
    public final zzms list;
    public final Iterator iterator;

    public StringIterator(zzms list) {
        this.list = list;
        // The iterator is created once, here, so it reflects that collection from construction
        // onward.
        this.iterator = zzms.book(list).iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final String next() {
        return (String) this.iterator.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        // Removal is rejected, so nothing can be removed through this view.
        throw new UnsupportedOperationException();
    }
}
