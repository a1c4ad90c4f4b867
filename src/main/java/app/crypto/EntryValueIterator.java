/*
 * Wraps an iterator of Map.Entry objects and yields each entry's value; an element that is not an
 * entry fails with ClassCastException.
 */
package app.crypto;

import java.util.Iterator;
import java.util.Map;

public final class EntryValueIterator extends TransformingIterator {

    public EntryValueIterator(Iterator iterator) {
        super(iterator);
    }

    @Override
    public final Object transform(Object obj) {
        return ((Map.Entry) obj).getValue();
    }
}
