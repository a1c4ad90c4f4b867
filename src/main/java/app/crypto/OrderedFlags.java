/*
 * Captures two booleans at construction, bit 0 of the source's book field and the result of
 * zzwv.this__3 on i, and compares instances by passing the checkPassed pair and then the lowBitSet
 * pair through chained zzfrg calls.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzfrg;
import com.google.android.gms.internal.ads.zzwv;

public final class OrderedFlags implements Comparable {

    public final boolean lowBitSet;
    public final boolean checkPassed;

    public OrderedFlags(zzam source, int i) {
        boolean passed = true;
        // Only bit 0 counts: book 5 gives 5 & 1 = 1, so true, while book 4 gives 0, so false.
        this.lowBitSet = 1 == (source.book & 1);
        if (!zzwv.this__3(i, false)) {
            passed = false;
        }
        this.checkPassed = passed;
    }

    @Override
    public final int compareTo(Object obj) {
        return compareFlags((OrderedFlags) obj);
    }

    public final int compareFlags(OrderedFlags orderedFlags) {
        return zzfrg.sorry().book(this.checkPassed, orderedFlags.checkPassed).book(this.lowBitSet, orderedFlags.lowBitSet).IReader();
    }
}
