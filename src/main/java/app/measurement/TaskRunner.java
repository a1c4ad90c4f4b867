/*
 * Runs a task through a zzlf, calling story() before handing it to j() and native__3() afterwards.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzkf;
import com.google.android.gms.measurement.internal.zzlf;

public final class TaskRunner implements Runnable {
    public final Runnable task;
    public final zzlf executor;

    public TaskRunner(zzkf parent, zzlf executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }

    @Override
    public final void run() {
        // No finally block surrounds these calls, so if j() throws, native__3() is not reached.
        this.executor.story();
        this.executor.j(this.task);
        this.executor.native__3();
    }
}
