/*
 * Holds a label and two zzfdx values, fixed in the constructor. The static getters read these
 * fields from the pair they are given, so passing null throws a NullPointerException.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfdx;

public final class LabeledPair {
    public final String label;
    public final zzfdx first;
    public final zzfdx second;

    public LabeledPair(String label, zzfdx first, zzfdx second) {
        this.label = label;
        this.first = first;
        this.second = second;
    }

    public static String getLabel(LabeledPair pair) { return pair.label; }
    public static zzfdx getFirst(LabeledPair pair) { return pair.first; }
    public static zzfdx getSecond(LabeledPair pair) { return pair.second; }
}
