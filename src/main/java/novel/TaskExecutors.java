/*
 * Supplies a main-thread Executor and builds background thread pools sized from the CPU count. The
 * shared INSTANCE is created at class load and owns the one MainThreadExecutor that
 * getMainThreadExecutor returns. Each newThreadPool call builds a new pool with an unbounded queue
 * whose idle core threads may time out.
 */
package novel;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *
 * async运行在后台线程执行程序
 *
 */
public final class TaskExecutors {
    /** cpu数量 */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /** 核线程数(= cpu_count + 1) */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    /** 最大线程数（=cpu数量* 2 + 1） */
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    /** 存活时间为1秒 */
    public static final long KEEP_ALIVE_TIME = 1L;

    public static final TaskExecutors INSTANCE = new TaskExecutors();

    public final Executor mainThread;

    /**
     * 在UI执行的任务线程池构造函数
     */
    public TaskExecutors() {
        mainThread = new MainThreadExecutor();
    }

    /**
     * API 9及以上设置核心线程是否允许超时销毁
     *
     * @param executor 线程池
     * @param allowCoreThreadTimeout 是否允许超时
     */
    @SuppressLint("NewApi")
    public static void setCoreThreadTimeout(ThreadPoolExecutor executor,
                                boolean allowCoreThreadTimeout) {
        // allowCoreThreadTimeOut exists from API 9; it also needs a keep-alive above zero, which
        // one second meets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            executor.allowCoreThreadTimeOut(allowCoreThreadTimeout);
        }
    }


    /**
     * 获得在UI线程执行任务的Executor
     *
     * @return Executor
     */
    public static Executor getMainThreadExecutor() {
        return INSTANCE.mainThread;
    }

    /**
     * 创建线程池
     *
     * @param threadFactory 线程工厂
     * @return 线程池
     */
    public static ExecutorService newThreadPool(ThreadFactory threadFactory) {
        // With 4 CPUs this gives 5 core and 9 maximum threads. Idle threads, core ones included,
        // end after one second, so an unused pool shrinks to none. Waiting tasks sit in the
        // unbounded queue.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory);
        setCoreThreadTimeout(executor, true);
        return executor;
    }

    /**
     * 创建线程池
     *
     * @return 线程池
     */
    public static ExecutorService newThreadPool() {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Same pool, but with the executor's default thread factory.
        setCoreThreadTimeout(executor, true);
        return executor;
    }


    public static class MainThreadExecutor implements Executor {
        @Override
        public void execute(final Runnable command) {
            // A new main-looper Handler is made for each call. post queues the command, so it runs
            // later on the main thread even when called from it.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(command);
        }
    }
}
