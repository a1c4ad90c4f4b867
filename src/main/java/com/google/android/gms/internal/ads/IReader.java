/*
 * Growable array builder: elements are appended into the IReader array, reading counts the filled
 * slots, and novel runs before each write to make room. When the read flag is set, novel clones
 * the array first, so any other holder of the old array does not see later writes.
 */
package com.google.android.gms.internal.ads;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public class IReader extends zzfrl {

    /**
     * Backing storage; slots from index reading up to its length are unused.
     */
    public Object[] IReader;
    public boolean read;
    public int reading;

    public IReader(int i) {
        this.IReader = new Object[i];
        this.reading = 0;
    }

    /**
     * Ensures room for i elements. If the array is too short, it is copied into one sized by
     * zzfrl.reading(length, i). Otherwise, if read is set, it is cloned. Both paths clear read, so
     * at most one copy is made per call.
     */
    public final void novel(int i) {
        Object[] objArr = this.IReader;
        int length = objArr.length;
        if (length < i) {
            this.IReader = Arrays.copyOf(objArr, zzfrl.reading(length, i));
            this.read = false;
        } else if (this.read) {
            this.IReader = (Object[]) objArr.clone();
            this.read = false;
        }
    }

    public final IReader read(Object obj) {
        // Null is rejected before capacity changes, so a failed add leaves count and array as they
        // were.
        Objects.requireNonNull(obj);
        novel(this.reading + 1);
        Object[] objArr = this.IReader;
        int i = this.reading;
        this.reading = i + 1;
        objArr[i] = obj;
        return this;
    }

    public final zzfrl book(Iterable iterable) {
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            // A Collection reserves room for all its elements in one step; a zzfrm then copies
            // itself in through book, which returns the new count, e.g. 3 stored plus 4 gives 7.
            novel(this.reading + collection.size());
            if (collection instanceof zzfrm) {
                this.reading = ((zzfrm) collection).book(this.IReader, this.reading);
                return this;
            }
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            IReader(it.next());
        }
        return this;
    }

    public final void story(Object[] objArr, int i) {
        // The zzfsz.reading check with count 2 runs before capacity is reserved and two slots are
        // copied.
        zzfsz.reading(objArr, 2);
        novel(this.reading + 2);
        System.arraycopy(objArr, 0, this.IReader, this.reading, 2);
        this.reading += 2;
    }

    @Override // com.google.android.gms.internal.ads.zzfrl
    public zzfrl IReader(Object obj) {
        throw null;
    }
}
