/*
 * Base for shake reactions: holds the activity, the owning detector and an optional switch dialog,
 * which dismiss closes if one was created.
 */
package shake;

import android.app.Activity;

import switchdialog.ShakeSwitchDialog;

public abstract class ShakeHandler implements ShakeDetector.ShakeListener {

    public Activity activity;
    public ShakeDetector shakeDetector;
    public ShakeSwitchDialog dialog;

    public ShakeHandler(Activity activity, ShakeDetector shakeDetector) {
        this.activity = activity;
        this.shakeDetector = shakeDetector;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
