package guard;

import android.app.Activity;

/**
 * Keeps a book from being opened or added over an activity that is going away.
 */
public class ActivityGuard {

    /** True when the activity is finishing or already destroyed. */
    public static boolean shouldBlock(Activity activity) {
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }
}
