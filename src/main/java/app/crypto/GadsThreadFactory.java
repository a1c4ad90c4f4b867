/*
 * Thread factory that lets Executors.defaultThreadFactory create each thread and then renames it
 * "gads-" plus a running number.
 */
package app.crypto;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GadsThreadFactory implements ThreadFactory {
    public final ThreadFactory delegate = Executors.defaultThreadFactory();
    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public GadsThreadFactory() {
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.delegate.newThread(runnable);
        // getAndIncrement is atomic, so concurrent callers still get distinct names: the first
        // thread is gads-1, the next gads-2.
        newThread.setName("gads-" + this.threadNumber.getAndIncrement());
        return newThread;
    }
}
