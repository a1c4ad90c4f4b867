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
}
