/*
 * Presents the elements of a backing collection that a zzfpa predicate accepts, as a live view.
 * Reads test backing elements with predicate.zza on every call, and writes go straight to the
 * backing collection. add and addAll pass predicate results to zzfoz.story before delegating.
 * Removals and bulk edits touch only accepted elements, and iteration and toArray go through
 * FilteredIterator.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfoz;
import com.google.android.gms.internal.ads.zzfpa;
import com.google.android.gms.internal.ads.zzfqq;
import com.google.android.gms.internal.ads.zzfrx;
import com.google.android.gms.internal.ads.zzfsb;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public class FilteredCollection extends AbstractCollection {

    public final Collection unfiltered;
    public final zzfpa predicate;

    public FilteredCollection(Collection collection, zzfpa predicate) {
        this.unfiltered = collection;
        this.predicate = predicate;
    }

    @Override
    public final boolean add(Object obj) {
        // The predicate result for the new element goes to zzfoz.story before the backing
        // collection changes.
        zzfoz.story(this.predicate.zza(obj));
        return this.unfiltered.add(obj);
    }

    @Override

    public final boolean addAll(Collection collection) {
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            // Every incoming element is tested before any is added, so the backing collection
            // receives a single addAll call.
            zzfoz.story(this.predicate.zza(iterator.next()));
        }
        return this.unfiltered.addAll(collection);
    }

    @Override
    public final void clear() {
        zzfrx.IReader(this.unfiltered, this.predicate);
    }

    @Override
    public final boolean contains(@javax.annotation.CheckForNull Object obj) {
        // An element counts only if the backing collection holds it and the predicate accepts it;
        // the membership test runs first.
        if (zzfqq.IReader(this.unfiltered, obj)) {
            return this.predicate.zza(obj);
        }
        return false;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        for (Object obj : collection) {
            if (!contains(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        Iterator iterator = this.unfiltered.iterator();
        zzfoz.read(this.predicate, "predicate");
        int i = 0;
        // Stops at the first backing element the predicate accepts and reports non-empty; a full
        // scan without a match reports empty.
        while (iterator.hasNext()) {
            if (this.predicate.zza(iterator.next())) {
                if (i != -1) {
                    return false;
                }
                break;
            }
            i++;
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        Iterator iterator = this.unfiltered.iterator();
        zzfpa predicate = this.predicate;
        Objects.requireNonNull(iterator);
        Objects.requireNonNull(predicate);
        return new FilteredIterator(iterator, predicate);
    }

    @Override
    public final boolean remove(@javax.annotation.CheckForNull Object obj) {
        // An element the predicate rejects stays in the backing collection, and false is returned.
        return contains(obj) && this.unfiltered.remove(obj);
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Iterator iterator = this.unfiltered.iterator();
        boolean z = false;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // Elements the predicate rejects survive even when the argument lists them, because
            // this view does not contain them.
            if (this.predicate.zza(next) && collection.contains(next)) {
                iterator.remove();
                z = true;
            }
        }
        return z;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Iterator iterator = this.unfiltered.iterator();
        boolean z = false;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // Removes accepted elements absent from the argument; rejected elements are outside
            // the view and stay.
            if (this.predicate.zza(next) && !collection.contains(next)) {
                iterator.remove();
                z = true;
            }
        }
        return z;
    }

    @Override
    public final int size() {
        // Counts with a full pass on each call, so the cost grows with the backing collection, not
        // with the result.
        Iterator iterator = this.unfiltered.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            if (this.predicate.zza(iterator.next())) {
                i++;
            }
        }
        return i;
    }

    @Override
    public final Object[] toArray() {
        Iterator iterator = iterator();
        ArrayList arrayList = new ArrayList();
        // Drains the filtered iterator into a list, so the array holds only accepted elements in
        // iteration order.
        zzfsb.read(arrayList, iterator);
        return arrayList.toArray();
    }

    @Override
    public final Object[] toArray(Object[] array) {
        Iterator iterator = iterator();
        ArrayList arrayList = new ArrayList();
        zzfsb.read(arrayList, iterator);
        return arrayList.toArray(array);
    }
}
