package pelretec;

import android.util.Log;

/**
 * Logger that writes errors to Logcat in debug mode and always records them.
 */
public class ApmLogger extends logbase.Loggers.Base {
    @Override
    public void error(String str, String str2, Throwable th) {
        if (apmdebug.DebugState.isDebug()) {
            Log.e(str, str2, th);
        }
        // Recorded whether or not debug mode is on; only the Logcat output depends on it.
        LogRecorder.record(str, str2, th);
    }

    @Override
    public void error(String str, String str2) {
        if (apmdebug.DebugState.isDebug()) {
            Log.e(str, str2);
        }
        // Recorded with a null throwable.
        LogRecorder.record(str, str2, null);
    }
}
