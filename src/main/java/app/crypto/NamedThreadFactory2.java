package app.crypto;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory2 implements ThreadFactory {
    public final String prefix;
    public final AtomicInteger counter;

    public NamedThreadFactory2(String prefix) {
        this.prefix = prefix;
        this.counter = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable r) {
        // Numbers start at 1. getAndIncrement keeps names unique across concurrent calls, e.g.
        // "AdWorker(x) #1".
        return new Thread(r, "AdWorker(" + prefix + ") #" + counter.getAndIncrement());
    }
}
