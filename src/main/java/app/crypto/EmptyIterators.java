/*
 * Shares one NoOpIterator and one NoOpIterable instance. Each is created once at class load and
 * returned by iterator() and iterable().
 */
package app.crypto;

import java.util.Iterator;

public final class EmptyIterators {
    public static final Iterator emptyIterator = new NoOpIterator();
    public static final Iterable emptyIterable = new NoOpIterable();

    public static Iterable iterable() {
        return emptyIterable;
    }

    public static Iterator iterator() {
        return emptyIterator;
    }
}
