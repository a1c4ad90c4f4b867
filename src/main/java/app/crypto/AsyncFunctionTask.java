/*
 * Fallback future whose fallback is itself asynchronous: doFallback hands the failure to a zzfuy
 * and gets a zzfwb back, and setResult casts that object to zzfwb and passes it to setFuture
 * rather than storing a plain value.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfoz;
import com.google.android.gms.internal.ads.zzfuy;
import com.google.android.gms.internal.ads.zzfwb;

public final class AsyncFunctionTask extends FallbackFuture {
    public AsyncFunctionTask(zzfwb inputFuture, Class exceptionType, zzfuy combiner) {
        super(inputFuture, exceptionType, combiner);
    }

    @Override
    public final void setResult(Object obj) {
        setFuture((zzfwb) obj);
    }

    @Override
    public final Object doFallback(Object obj, Throwable th) throws Exception {
        zzfuy asyncFunction = (zzfuy) obj;
        zzfwb zza = asyncFunction.zza(th);
        zzfoz.book(zza, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", asyncFunction);
        return zza;
    }
}
