/*
 * Runs one-time startup work for the upload path, posted through TaskExecutor by start or
 * schedule. run initializes EventCollector, then either stores network availability (main process)
 * or calls NativeImpl.import__3 (any other process). Whatever those steps throw, the finally block
 * still records common params and device info with CrashLogger. It then starts an UploadTask on
 * the executor's handler when that handler and IReader.reading() are both non-null.
 */
package app.upload;

import android.content.Context;

import com.ralnevan.insight.nativecrash.NativeImpl;
import com.bytedance.apm.common.utility.NetworkUtils;

import e4.FlipperFactory;
import g4.EventCollector;
import m4.DeviceInfo;
import u4.UploadTask;
import x4.ExceptionReporter;
import x4.SystemUtils;
import y4.CrashLogger;
import y4.TaskExecutor;

public final class InitTask implements Runnable {

    public Context context;

    public static void start(Context context) {
        schedule(context, 0);
    }
    public InitTask(Context context) {
        this.context = context;
    }
    /**
     * True when RuntimeState is disabled or FlipperFactory's context is not in the main process.
     */
    public static boolean shouldSkip() {
        return RuntimeState.getInstance().isDisabled() || !SystemUtils.isMainProcess(FlipperFactory.getContext());
    }
    public static void schedule(Context context, int delayHeadMillis) {
        TaskExecutor.getInstance().postDelayed(new InitTask(context), delayHeadMillis);
    }
    @Override
    public void run() {
        try {
            try {
                // A failure here is swallowed so the process check and the finally block still
                // run.
                EventCollector.init();
            } catch (Throwable e) {
            }
            try {

                if (SystemUtils.isMainProcess(context)) {
                    RuntimeState.getInstance().setNetworkAvailable(NetworkUtils.isNetworkAvailable(context));
                } else {
                    NativeImpl.import__3();
                }
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        } finally {
            CrashLogger.getInstance().record(FlipperFactory.getCommonParams().getParams(), DeviceInfo.collect());
            if (TaskExecutor.getInstance().getHandler() != null && com.ralnevan.insight.IReader.reading() != null) {
                UploadTask.create(TaskExecutor.getInstance().getHandler(), context).start();
            }
        }
    }
}
