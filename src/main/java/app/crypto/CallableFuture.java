/*
 * Runs a Callable as one step of a CombinedTask and delivers its return value to a CombinedFuture.
 * The superclass gets the same future and executor, and this class supplies the work, where the
 * result goes, and the text shown while it is pending.
 */
package app.crypto;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class CallableFuture extends CombinedTask {
    public final CombinedFuture future;
    public final Callable callable;

    public CallableFuture(CombinedFuture future, Callable callable, Executor executor) {
        super(future, executor);
        this.future = future;
        // A null callable throws NullPointerException here, after the superclass constructor has
        // already run.
        Objects.requireNonNull(callable);
        this.callable = callable;
    }

    @Override
    public final Object runInterruptibly() throws Exception {
        return this.callable.call();
    }

    @Override
    public final void setValue(Object result) {
        this.future.set(result);
    }

    @Override
    public final String toPendingString() {
        return this.callable.toString();
    }
}
