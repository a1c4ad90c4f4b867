/*
 * Mutable holder of an index, a length, an offset and a zzvf, with no behavior.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzvf;

public final class FormatHolder {
    public int index;
    public int length;
    public int offset;
    public zzvf format;
}
