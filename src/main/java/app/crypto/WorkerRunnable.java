/*
 * Runnable wrapper: run() passes the stored zzfif to zzfif.read and calls reading() on the result.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfif;

public final class WorkerRunnable implements Runnable {
    public final zzfif task;

    public WorkerRunnable(zzfif task) {
        this.task = task;
    }

    @Override
    public final void run() {
        zzfif.read(task).reading();
    }
}
