/*
 * A TransformFuture step whose function itself returns a future. applyFunction calls zzfuy.zza on
 * the input and hands the output to zzfoz.book with a message for the null case. setResult then
 * passes that future to class__3 instead of storing a plain value.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfoz;
import com.google.android.gms.internal.ads.zzfuy;
import com.google.android.gms.internal.ads.zzfwb;

public final class AsyncFunctionCall extends TransformFuture {
    public AsyncFunctionCall(zzfwb input, zzfuy function) {
        super(input, function);
    }

    @Override
    public final void setResult(Object result) {
        class__3((zzfwb) result);
    }

    @Override
    public final Object applyFunction(Object function, Object input) throws Exception {
        zzfuy asyncFunction = (zzfuy) function;
        zzfwb output = asyncFunction.zza(input);
        zzfoz.book(output, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", asyncFunction);
        return output;
    }
}
