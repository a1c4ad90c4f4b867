package hk;

import android.app.Activity;

/**
 * Checks on an activity before a window is shown over it.
 */
public class ActivityUtil {

    /** True while the activity exists and is neither finishing nor destroyed. */
    public static boolean isAvailable(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
