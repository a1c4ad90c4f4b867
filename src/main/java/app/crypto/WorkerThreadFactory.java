/*
 * Thread factory whose threads carry a numbered name built from a shared counter.
 */
package app.crypto;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.zzbxy;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerThreadFactory implements ThreadFactory {
    public WorkerThreadFactory(zzbxy owner) {
    }

    /**
     * The counter starts at 1 and is atomic, so concurrent calls get distinct numbers: #1, then
     * #2, and so on.
     */
    public final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public final Thread newThread(@NonNull Runnable runnable) {
        int threadNumber = this.threadCount.getAndIncrement();
        return new Thread(runnable, "AdWorker(SCION_TASK_EXECUTOR) #" + threadNumber);
    }
}
