/*
 * Bidirectional list iterator over positions 0 to size-1, where subclasses supply each element
 * through get and this class keeps the cursor. index sits between elements: next returns
 * get(index) and then advances, while previous steps back and then returns get(index).
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfoz;
import com.google.android.gms.internal.ads.zzfts;

import java.util.NoSuchElementException;

public abstract class IndexedIterator extends zzfts {
    public final int size;
    public int index;

    public IndexedIterator(int size, int index) {
        // index and size are passed to zzfoz.reading with the label "index" before they are
        // stored.
        zzfoz.reading(index, size, "index");
        this.size = size;
        this.index = index;
    }

    public abstract Object get(int i);

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    /**
     * With size 3 and index 0, next returns get(0) and leaves index at 1; a following previous
     * returns get(0) again and restores index 0.
     */
    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.index;
            this.index = i + 1;
            return get(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.index - 1;
            this.index = i;
            return get(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start.
        return this.index - 1;
    }
}
