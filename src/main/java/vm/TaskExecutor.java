package vm;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    public static ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 2147483647, 600L, TimeUnit.SECONDS,
            new SynchronousQueue());

    public TaskExecutor() {
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /** The shared instance for callers that post through an object. */
    public static class Holder {
        public static final TaskExecutor INSTANCE = new TaskExecutor();
    }

    public void post(Runnable runnable) {
        execute(runnable);
    }

    /** Drops work that is queued and not yet started. */
    public static void cancelAll() {
        executor.getQueue().clear();
    }
}
