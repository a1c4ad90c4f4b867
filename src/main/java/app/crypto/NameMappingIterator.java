/*
 * A ReadOnlyListIterator that yields each element's name() in place of the element. Any element
 * that is not a zzaxv fails with ClassCastException in transform.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzaxv;

import java.util.ListIterator;

public final class NameMappingIterator extends ReadOnlyListIterator {
    public final EnumNameListView owner;

    public NameMappingIterator(EnumNameListView owner, ListIterator iterator) {
        super(iterator);
        this.owner = owner;
    }

    @Override public final Object transform(Object element) {
        return ((zzaxv) element).name();
    }
}
