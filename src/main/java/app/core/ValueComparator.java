/*
 * Orders zzap values, with every zzau placed after all other values. With a function, that
 * function decides the order of the other values. Without one, their zzi() results are compared.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzau;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.measurement.zzh;

import java.util.Arrays;
import java.util.Comparator;

public final class ValueComparator implements Comparator<zzap> {
    public final zzai function;
    public final zzg context;

    public ValueComparator(zzai function, zzg context) {
        this.function = function;
        this.context = context;
    }

    @Override // java.util.Comparator
    public final int compare(zzap first, zzap second) {
        // zzau values are ordered after all other values
        if ((first instanceof zzau) && (second instanceof zzau)) {
            return 0;
        }
        if (first instanceof zzau) {
            return 1;
        } else if (second instanceof zzau) {
            return -1;
        } else {
            if (this.function != null) {
                // The function is called in the stored context with the list [first, second]. Its
                // zzh() double goes through zzh.IReader, and the cast to int drops any fraction.
                return (int) zzh.IReader(this.function.IReader(this.context, Arrays.asList(new zzap[]{first, second})).zzh().doubleValue());
            }
            // With no function, the order is that of compareTo on the two zzi() values.
            return first.zzi().compareTo(second.zzi());
        }
    }
}
