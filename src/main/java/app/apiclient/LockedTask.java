/*
 * Runnable base that runs execute while holding the zaaw lock and skips it if the thread was
 * interrupted. Thread.interrupted also clears that flag. RuntimeExceptions go to catch__3 on
 * class__3 instead of escaping run, and the lock is released in every case.
 */
package app.apiclient;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.internal.zaau;
import com.google.android.gms.common.api.internal.zaaw;

public abstract class LockedTask implements Runnable {
    public final zaaw manager;

    public LockedTask(zaaw zaaw, zaau zaau) {
        this.manager = zaaw;
    }

    @Override
    @WorkerThread
    public final void run() {
        zaaw.throw__3(this.manager).lock();
        try {
            if (!Thread.interrupted()) {
                execute();
            }
        } catch (RuntimeException e) {
            zaaw.class__3(this.manager).catch__3(e);
        } finally {
            zaaw.throw__3(this.manager).unlock();
        }
    }

    @WorkerThread
    public abstract void execute();
}
