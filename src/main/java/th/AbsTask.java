/*
 * Runs one network job on its own thread and marks the newest job with a shared stamp. execute
 * stamps and starts the thread, and isStopped turns true once a later execute moves the stamp. run
 * creates the HTTP channel, applies an earlier cancel, and hands a non-blank user over to the
 * subclass's doWork.
 */
package th;

import android.os.SystemClock;

import app.account.TaskControl;

import java.util.ArrayList;

public abstract class AbsTask extends Thread implements TaskControl {
    /**
     * Uptime in milliseconds of the latest touch, shared by every task and guarded by the class
     * lock.
     */
    public static long lastStamp;
    public model.TaskListener listener;
    public ArrayList<Long> ids;
    public String url;
    public String user;
    public String token;
    public long startedAt;
    public vm.HttpChannel request;
    private boolean cancelled;

    public AbsTask(ArrayList<Long> ids, String usr, String rgt, String url) {
        super("AbsTask");
        this.ids = ids;
        this.url = url;
        this.user = usr;
        this.token = rgt;
    }

    public static void touch() {
        synchronized (AbsTask.class) {
            lastStamp = SystemClock.uptimeMillis();
        }
    }

    // True while this task is the most recently started one.
    public boolean isStale() {
        synchronized (AbsTask.class) {
            return lastStamp == startedAt;
        }
    }

    // A task stops counting once a newer one has started.
    @Override
    public boolean isStopped() {
        return !isStale();
    }

    public void setListener(model.TaskListener l) {
        listener = l;
    }

    public void execute() {
        synchronized (AbsTask.class) {
            touch();
            // Copied inside the same lock as touch, so no other execute can move the stamp in
            // between; two executes in the same millisecond get equal stamps.
            startedAt = lastStamp;
            try {
                // An exception from start, for example when the thread was already started, is
                // dropped without notice.
                start();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void run() {
        // request exists only once run begins, so a cancel before that is recorded and applied here.
        synchronized (AbsTask.class) {
            request = new vm.HttpChannel();
            if (cancelled) {
                request.cancel();
                return;
            }
        }
        if (pm.StringUtil.isBlank(user)) {
            if (listener != null) {
                listener.onResult(0);
            }
            return;
        }
        doWork();
    }

    public void cancel() {
        synchronized (AbsTask.class) {
            // Because this shares run's lock, either run sees the flag or this call sees the
            // channel.
            if (request != null) {
                request.cancel();
            }
            cancelled = true;
        }
    }

    public abstract void doWork();
}
