/*
 * Read-only ListIterator over the list returned by zzgrv.book(source), starting at the given
 * index. Moving and index queries delegate to that inner iterator and cast elements to String.
 * add, remove and set always throw UnsupportedOperationException, so the list can't be changed
 * through this iterator.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgrv;

import java.util.ListIterator;

public final class StringListIterator implements ListIterator {
    public final zzgrv list;
    public final ListIterator iterator;
    public final int index;

    public StringListIterator(zzgrv source, int i) {
        this.list = source;
        this.index = i;
        // The cursor comes from the inner iterator, so nextIndex starts at i.
        this.iterator = zzgrv.book(source).listIterator(i);
    }

    @Override
    public final void add(Object obj) {
        // The cast runs before the throw, so a non-String argument fails with ClassCastException
        // instead.
        String str = (String) obj;
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.iterator.hasPrevious();
    }

    @Override
    public final Object next() {
        return (String) this.iterator.next();
    }

    @Override
    public final int nextIndex() {
        return this.iterator.nextIndex();
    }

    @Override
    public final Object previous() {
        return (String) this.iterator.previous();
    }

    @Override
    public final int previousIndex() {
        return this.iterator.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
        String str = (String) obj;
        throw new UnsupportedOperationException();
    }

}
