/*
 * Base iterator over a CompactMap's entry slots. It walks indices through firstEntryIndex and
 * nextEntryIndex, and subclasses turn each index into the element returned. It fails fast when the
 * map's modification count differs from the one captured at construction.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfoz;
import com.google.android.gms.internal.ads.zzfqv;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class MapIterator implements Iterator {
    public int expectedModCount;
    public int lastReturned;
    public final CompactMap map;
    public int nextIndex;

    public MapIterator(CompactMap compactMap, zzfqv zzfqvInstance) {
        this.map = compactMap;
        this.expectedModCount = CompactMap.getModCount(compactMap);
        this.nextIndex = compactMap.firstEntryIndex();
        this.lastReturned = -1;
    }

    public abstract Object elementAt(int i);

    @Override
    public final boolean hasNext() {
        // A negative index from the map marks the end of iteration.
        return this.nextIndex >= 0;
    }

    @Override
    public final Object next() {
        checkForComodification();
        if (hasNext()) {
            int i = this.nextIndex;
            this.lastReturned = i;
            Object elementAt = elementAt(i);
            this.nextIndex = this.map.nextEntryIndex(this.nextIndex);
            return elementAt;
        }
        throw new NoSuchElementException();
    }

    public final void checkForComodification() {
        if (CompactMap.getModCount(this.map) != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final void remove() {
        checkForComodification();
        zzfoz.sorry(this.lastReturned >= 0, "no calls to next() since the last call to remove()");
        // Raises the expected count by 32 ahead of the map's own remove, so the next check passes
        // only if that remove moves the map's count by the same step.
        this.expectedModCount += 32;
        CompactMap compactMap = this.map;
        Object[] objArr = compactMap.keys;
        objArr.getClass();
        compactMap.remove(objArr[this.lastReturned]);
        this.nextIndex--;
        // Resetting to -1 makes a second remove without an intervening next fail the check above.
        this.lastReturned = -1;
    }
}
