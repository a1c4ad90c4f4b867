/*
 * Makes threads that all share the name "APM6-" plus the given name. Each thread lowers its own
 * priority and catches any Throwable from its task, so the error is logged instead of escaping the
 * thread.
 */
package task;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

import reader.task.ApmContext;
import log.ApmLogger;

public class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory(String name) {
        this.threadName = "APM6-" + name;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        if (ApmContext.isDebug()) {
            ApmLogger.debug("APM-AsyncTask", "creating newThread " + this.threadName);
        }
        return new Thread(new Runnable() {
            @Override
            public void run() {
                // The value 10 is Android's background priority, which keeps these threads behind
                // foreground work.
                Process.setThreadPriority(10);
                try {
                    runnable.run();
                } catch (Throwable e) {
                    ApmLogger.error("APM-AsyncTask", "SingleThreadFactory error when running in thread " + NamedThreadFactory.this.threadName, e);
                }
            }
        }, this.threadName);
    }
}
