/*
 * Wraps an ExecutorService as a zzfuk. execute and the shutdown, shutdownNow, isShutdown,
 * isTerminated and awaitTermination methods all forward straight to the wrapped instance, so this
 * object's lifecycle state is the delegate's. toString appends the delegate's text in brackets.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfuk;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class DelegatingExecutorService extends zzfuk {
    public final ExecutorService delegate;

    public DelegatingExecutorService(ExecutorService delegate) {
        // A null executor fails here with NullPointerException, not on the first forwarded call.
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }

    @Override public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }

    @Override public final void execute(Runnable command) {
        delegate.execute(command);
    }

    @Override public final boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override public final boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override public final void shutdown() {
        delegate.shutdown();
    }

    @Override public final List shutdownNow() {
        return delegate.shutdownNow();
    }

    @Override public final String toString() {
        return super.toString() + "[" + delegate + "]";
    }
}
