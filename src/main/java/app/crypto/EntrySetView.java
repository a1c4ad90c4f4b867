/*
 * Presents a multimap view's entries as a set. Membership is checked against the backing map's
 * entry set, and iteration walks an EntryIterator. Removing an entry drops every value stored
 * under its key through the owner.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfqq;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class EntrySetView extends AbstractEntrySet {
    public final MultimapView multimap;

    public EntrySetView(MultimapView multimapView) {
        this.multimap = multimapView;
    }

    @Override
    public final boolean contains(@CheckForNull Object obj) {
        return zzfqq.IReader(this.multimap.map.entrySet(), obj);
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(this.multimap);
    }

    @Override
    public final boolean remove(@CheckForNull Object obj) {
        // Anything not contained returns false and leaves the map untouched.
        if (!contains(obj)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        entry.getClass();
        MultimapSupport.removeAllForKey(this.multimap.owner, entry.getKey());
        return true;
    }

    @Override
    public final Map map() {
        return this.multimap;
    }
}
