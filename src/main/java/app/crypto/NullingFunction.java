/*
 * zzfon function that discards its input and returns null; the constructor keeps nothing from its
 * zzewi argument.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzewi;
import com.google.android.gms.internal.ads.zzfon;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

// Swallows the given exception and always yields null.
public final class NullingFunction implements zzfon {
    public NullingFunction(zzewi object) {}

    @Override
    @NullableDecl
    public final Object apply(@NullableDecl Object object) {
        // The cast accepts only an Exception or null. Any other argument throws ClassCastException
        // before null can be returned.
        Exception exception = (Exception) object;
        return null;
    }
}
