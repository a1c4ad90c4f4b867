/*
 * An iterator that runs transform on each element taken from a non-null delegate. hasNext and
 * remove go straight to the delegate.
 */
package app.crypto;

import java.util.Iterator;
import java.util.Objects;

public abstract class TransformingIterator implements Iterator {
    public final Iterator delegate;

    public TransformingIterator(Iterator delegate) {
        // Passing null fails at construction rather than on the first call to hasNext or next.
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }

    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    public final Object next() {
        return transform(this.delegate.next());
    }

    public final void remove() {
        this.delegate.remove();
    }

    public abstract Object transform(Object obj);
}
