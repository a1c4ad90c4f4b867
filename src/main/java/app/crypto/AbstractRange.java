/*
 * Abstract base on zzgno that fixes ff() to return 0 and super__3() to return true, and leaves
 * compareRange to subclasses.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgno;

public abstract class AbstractRange extends zzgno {
    @Override
    public final int ff() {
        return 0;
    }

    public abstract boolean compareRange(zzgno other, int offset, int length);

    @Override
    public final boolean super__3() {
        return true;
    }
}
