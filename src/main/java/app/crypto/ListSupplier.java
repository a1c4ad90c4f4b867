/*
 * Serializable supplier whose zza call returns a fresh empty ArrayList of initial capacity 2 each
 * time, never a shared one.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfpp;

import java.io.Serializable;
import java.util.ArrayList;

public final class ListSupplier implements Serializable, zzfpp {
    public ListSupplier(int i) {
    }

    @Override
    public final Object zza() {
        return new ArrayList(2);
    }
}
