/*
 * Runs an asynchronous callable as a callback task and forwards its outcome to a TaskFuture.
 * compute calls the callable, passes the returned future to zzfoz.book together with a message
 * that names the callable, and returns it. onSuccess then links that future into the owning
 * future, and onFailure records the exception there. isFinished mirrors the owning future's
 * completion, and describe uses the callable's text.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfoz;
import com.google.android.gms.internal.ads.zzfux;
import com.google.android.gms.internal.ads.zzfwb;

import java.util.Objects;

public final class AsyncTaskCallable extends CallbackTask {
    public final zzfux callable;
    public final TaskFuture future;

    public AsyncTaskCallable(TaskFuture future, zzfux callable) {
        super();
        this.future = future;
        // The future is stored before this call, so a null callable throws NullPointerException
        // while the object is still being built.
        Objects.requireNonNull(callable);
        this.callable = callable;
    }

    @Override
    public final Object compute() throws Exception {
        zzfwb result = this.callable.zza();
        zzfoz.book(result, "AsyncCallable.call returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", this.callable);
        return result;
    }

    @Override
    public final void onFailure(Throwable th) {
        this.future.setException(th);
    }

    @Override
    public final boolean isFinished() {
        return this.future.isDone();
    }

    @Override
    public final String describe() {
        return this.callable.toString();
    }

    @Override
    public final void onSuccess(Object obj) {
        this.future.setFuture((zzfwb) obj);
    }
}
