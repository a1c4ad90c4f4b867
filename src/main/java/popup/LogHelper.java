package popup;

import android.util.Log;

import manager.PopupManager;

/**
 * Helper class for logging.
 */
public class LogHelper {

    public static final String TAG = PopupManager.class.getSimpleName();
    /**
     * Read once when the class loads, so later autoPlay changes in the config do not switch
     * logging.
     */
    public static boolean enabled = PopupManager.getInstance().getConfig().isAutoPlay();

    /**
     * Logs a message with error level.
     *
     * @param msg log message
     */
    public static void log(String msg) {
        if (enabled) {
            Log.e(TAG, msg);
        }
    }
}
