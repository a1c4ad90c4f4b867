/*
 * Makes threads through the JDK default factory and names each one PlayBillingLibrary-N, where N
 * starts at 1 and goes up by one per thread. The AtomicInteger keeps the numbers distinct when
 * threads are requested concurrently.
 */
package app.billing;

import com.android.billingclient.api.IReader;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadCount = new AtomicInteger(1);

    public BillingThreadFactory(IReader billingClient) {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(runnable);
        newThread.setName("PlayBillingLibrary-" + this.threadCount.getAndIncrement());
        return newThread;
    }
}
