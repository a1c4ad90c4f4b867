/*
 * A ListIterator built on TransformingIterator's backingIterator. previous() passes the backing
 * element through transform, while hasPrevious and both index methods forward unchanged. add and
 * set throw UnsupportedOperationException, so no changes can be made through this iterator.
 */
package app.crypto;

import java.util.ListIterator;

public abstract class ReadOnlyListIterator extends TransformingIterator implements ListIterator {
    public ReadOnlyListIterator(ListIterator itr) {
        super(itr);
    }

    public final void add(Object e) {
        throw new UnsupportedOperationException();
    }

    public final boolean hasPrevious() {
        // The cast works because the constructor takes only a ListIterator and hands it to the
        // superclass.
        return ((ListIterator) this.backingIterator).hasPrevious();
    }

    public final Object previous() {
        return transform(((ListIterator) this.backingIterator).previous());
    }

    /**
     * Indices come straight from the backing iterator, because each backing element yields exactly
     * one transformed element.
     */
    public final int nextIndex() {
        return ((ListIterator) this.backingIterator).nextIndex();
    }

    public final int previousIndex() {
        return ((ListIterator) this.backingIterator).previousIndex();
    }

    public final void set(Object e) {
        throw new UnsupportedOperationException();
    }
}
