/*
 * A CatchingFuture built from a zzfwb, an exception class and a zzfon. applyFallback casts the
 * stored function to zzfon and returns its apply on the caught throwable. setResult hands the
 * value to novel.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfon;
import com.google.android.gms.internal.ads.zzfwb;

public final class ExceptionMappingFuture extends CatchingFuture {
    public ExceptionMappingFuture(zzfwb future, Class exceptionType, zzfon function) {
        super(future, exceptionType, function);
    }

    @Override public final void setResult(Object value) {
        novel(value);
    }

    @Override public final Object applyFallback(Object fn, Throwable exception) throws Exception {
        zzfon function = (zzfon) fn;
        return function.apply(exception);
    }
}
