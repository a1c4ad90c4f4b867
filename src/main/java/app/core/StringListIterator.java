/*
 * A read-only String ListIterator over the list returned by zzms.book, starting at a chosen index.
 * Navigation and index queries delegate to the inner ListIterator. add, set and remove throw
 * UnsupportedOperationException.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzms;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator<String> {
    public final zzms list;
    public final ListIterator iterator;
    public final int index;

    public StringListIterator(zzms list, int i) {
        this.list = list;
        this.index = i;
        // The first next() returns the element at index i. For example, i = 2 gives nextIndex() 2
        // and previousIndex() 1 before any move.
        this.iterator = zzms.book(list).listIterator(i);
    }

    @Override // java.util.ListIterator
    public final void add(String element) {
        // Insertion is rejected to keep the view read-only.
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.iterator.hasPrevious();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final String next() {
        return (String) this.iterator.next();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        // Indices come from the delegate, so they track next() and previous() calls made through
        // this wrapper.
        return this.iterator.nextIndex();
    }

    @Override // java.util.ListIterator
    public final String previous() {
        return (String) this.iterator.previous();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.iterator.previousIndex();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final void set(String element) {
        // Replacement is rejected, like add and remove.
        throw new UnsupportedOperationException();
    }
}
