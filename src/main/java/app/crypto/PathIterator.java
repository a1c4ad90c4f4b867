/*
 * Iterator over a zzgvf that first serves the elements already cached in its book list and, once
 * past them, pulls the next element from its path source, appends it to book and returns it. The
 * cache lives in the shared zzgvf, so other iterators over the same source replay what this one
 * pulled.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgvf;

import java.util.Iterator;

public final class PathIterator implements Iterator {
    public int index;
    public final zzgvf source;

    public PathIterator(zzgvf source) {
        this.source = source;
        index = 0;
    }

    @Override
    public final boolean hasNext() {
        return index < source.book.size() || source.path.hasNext();
    }

    @Override
    public final Object next() {
        if (index < source.book.size()) {
            return source.book.get(index++);
        }
        zzgvf source1 = source;
        source1.book.add(source1.path.next());
        // The recursive call takes the first branch, since the element just appended sits at the
        // current index; remove always throws.
        return next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
