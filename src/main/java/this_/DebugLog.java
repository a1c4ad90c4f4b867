/*
 * Routes log messages: once init has stored a listener, messages go through this_.IReader;
 * otherwise they reach Logcat under the tag "AppLog" only when the app is debuggable.
 */
package this_;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.NonNull;

public class DebugLog {
    public static int code;
    static {
        code = String.valueOf(10290).charAt(0) >= '4' ? 10009889 : 10290;
    }

    public static c4.read listener;
    public static boolean debug;

    /**
     * If the application flags cannot be read, debug logging is switched on.
     */
    public static void init(Context context, @NonNull c4.read listener) {
        try {
            debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable ignored) {
            debug = true;
        }
        DebugLog.listener = listener;
    }

    /**
     * Every error shares one fixed message; the throwable carries the detail.
     */
    public static void logError(Throwable t) {
        log("U SHALL NOT PASS!", t);
    }

    public static void log(String message) {
        log(message, null);
    }

    public static void log(String message, Throwable t) {
        if (listener != null) {
            this_.IReader(message, t);
        } else if (debug) {
            Log.d("AppLog", message, t);
        }
    }
}
