/*
 * Executor wrapper that forwards every task to a delegate and sends a RejectedExecutionException
 * to failureHandler.path instead of throwing it to the caller. A rejected task does not run, and
 * any other exception from the delegate still propagates.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfuf;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class FailureAwareExecutor implements Executor {
    public final Executor delegate;
    public final zzfuf failureHandler;

    public FailureAwareExecutor(Executor executor, zzfuf uncaughtExceptionHandler) {
        this.delegate = executor;
        this.failureHandler = uncaughtExceptionHandler;
    }

    @Override
    public final void execute(Runnable runnable) {
        try {
            this.delegate.execute(runnable);
        } catch (RejectedExecutionException e) {
            this.failureHandler.path(e);
        }
    }
}
