package reader.task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.torbedor.iReader.app.APP;

import org.json.JSONException;
import org.json.JSONObject;

import applog.AppLogInstance;

/**
 * Process-wide state of the performance monitor: the application context, whether monitoring is
 * on, the report domain, the app log instance and the header sent with every report. The context
 * is the application's until the monitor sets another.
 */
public class ApmContext {

    public static Context context = APP.getAppContext();
    public static boolean enabled;
    public static boolean debug;
    public static String domain;
    public static AppLogInstance appLog;
    public static Object pathService;

    private static final JSONObject header = new JSONObject();
    private static String processName;

    public static Context getContext() {
        return context;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** Whether the monitor has a context to work with. */
    public static boolean isInitialized() {
        return context != null;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean isDebugMode() {
        return debug;
    }

    public static JSONObject getHeader() {
        return header;
    }

    public static void putHeader(String key, Object value) {
        try {
            synchronized (header) {
                header.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The name of this process, as the activity manager lists it. */
    public static String getProcessName() {
        if (processName == null && context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        processName = info.processName;
                    }
                }
            }
        }
        return processName;
    }

    /** The main process is the one named after the package. */
    public static boolean isMainProcess() {
        String name = getProcessName();
        return context != null && (name == null || name.equals(context.getPackageName()));
    }
}
