/*
 * Copies the held set into a new list of strings, wraps it in zzela and returns it through
 * zzfvr.mynovel; zza always returns 8.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzela;
import com.google.android.gms.internal.ads.zzeqq;
import com.google.android.gms.internal.ads.zzfvr;
import com.google.android.gms.internal.ads.zzfwb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class StringSetSupplier implements zzeqq {
    public final Set values;

    public StringSetSupplier(Set set) {
        this.values = set;
    }

    @Override
    public final zzfwb zzb() {
        ArrayList arrayList = new ArrayList();
        Iterator it = ((Set) this.values).iterator();
        while (it.hasNext()) {
            // Each element is cast to String, so a member of any other type throws
            // ClassCastException.
            arrayList.add((String) it.next());
        }
        return zzfvr.mynovel(new zzela(arrayList));
    }

    @Override
    public final int zza() {
        return 8;
    }
}
