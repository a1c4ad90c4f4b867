/*
 * ThreadFactory that names each thread from the given name and a counter starting at 1, for
 * example "AdWorker(io) #1" and then "AdWorker(io) #2"; getAndIncrement keeps the numbers distinct
 * across concurrent callers.
 */
package app.crypto;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount;
    public final String name;

    public NamedThreadFactory(String str) {
        this.name = str;
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AdWorker(" + this.name + ") #" + this.threadCount.getAndIncrement());
    }
}
