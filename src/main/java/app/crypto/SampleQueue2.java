/*
 * Keeps values in ascending int-key order in a SparseArray, with readIndex cached so lookups near
 * the previous one take few steps. Any value that leaves the map through clear, discardTo or
 * replacement is first passed to zzvb.while__3 as a SpanEntry.
 */
package app.crypto;

import android.util.SparseArray;

import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzec;
import com.google.android.gms.internal.ads.zzvb;
import com.google.android.gms.internal.ads.zzvh;

public final class SampleQueue2 {
    public final zzec listener;

    public final SparseArray values;

    /**
     * Index of the last entry found, or -1 while nothing has been added since creation or clear.
     */
    public int readIndex;

    // Always fails; instances are created through the listener constructor.
    public SampleQueue2() {
        zzvh instance = zzvh.IReader;
        throw null;
    }

    public SampleQueue2(zzec listener) {
        this.values = new SparseArray();
        this.listener = listener;
        this.readIndex = -1;
    }

    // Moves the cached index to the span that contains the given key and returns its value.
    public final Object getValue(int timeUs) {
        // At least one entry must be present. Example: keys 0, 100 and 200 with readIndex 0, and
        // getValue(150) steps to index 1 and returns the value at key 100; a key below the first
        // returns the first value.
        if (readIndex == -1) {
            readIndex = 0;
        }
        while (readIndex > 0 && timeUs < this.values.keyAt(readIndex)) {
            readIndex--;
        }
        while (readIndex < this.values.size() - 1 && timeUs >= this.values.keyAt(readIndex + 1)) {
            readIndex++;
        }
        return this.values.valueAt(this.readIndex);
    }

    public final void clear() {
        for (int i = 0; i < this.values.size(); i++) {
            // Each value goes through zzvb.while__3 before the map is emptied.
            zzvb.while__3((SpanEntry) this.values.valueAt(i));
        }
        this.readIndex = -1;
        this.values.clear();
    }

    public final boolean isEmpty() {
        return this.values.size() == 0;
    }

    public final void append(int timeUs, Object value) {
        if (this.readIndex == -1) {
            zzdy.novel(this.values.size() == 0);
            this.readIndex = 0;
        }
        if (this.values.size() > 0) {
            int keyAt = this.values.keyAt(this.values.size() - 1);
            // Keys may not go down; this comparison is handed to zzdy.book.
            zzdy.book(timeUs >= keyAt);
            if (keyAt == timeUs) {
                // With an equal key, SparseArray.append overwrites the last value, so the old one
                // is released first.
                zzvb.while__3((SpanEntry) this.values.valueAt(this.values.size() - 1));
            }
        }
        this.values.append(timeUs, value);
    }

    public final Object last() {
        // Requires at least one entry.
        return this.values.valueAt(this.values.size() - 1);
    }

    public final void discardTo(int keyTimeUs) {
        // i stays 0 because each removal shifts the entries down, and readIndex is lowered so it
        // keeps pointing at the same entry. Example: keys 0, 100 and 200 with discardTo(150)
        // remove only key 0. The entry covering the key and the last entry are never removed.
        for (int i = 0; i < this.values.size() - 1 && keyTimeUs >= this.values.keyAt(i + 1); ) {
            zzvb.while__3((SpanEntry) this.values.valueAt(i));
            this.values.removeAt(i);
            int currentIndex = this.readIndex;
            if (currentIndex > 0) {
                this.readIndex = currentIndex - 1;
            }
        }
    }
}
