package log;

import android.util.Log;

/**
 * Static logger of the performance monitor, writing to Logcat.
 */
public final class ApmLogger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg, Throwable th) {
        Log.e(tag, msg, th);
    }
}
