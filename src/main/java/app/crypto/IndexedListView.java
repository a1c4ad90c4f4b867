/*
 * Adapts a zzfrr list to IndexedIterator: the list's size and the start position n go to the
 * superclass, and elements are read with list.get.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfrr;

public final class IndexedListView extends IndexedIterator {
    public final zzfrr list;

    public IndexedListView(zzfrr list, int n) {
        // The size is read once here, so later changes to the list's length are not passed to the
        // superclass.
        super(list.size(), n);
        this.list = list;
    }

    @Override
    public final Object get(int position) {
        return this.list.get(position);
    }
}
