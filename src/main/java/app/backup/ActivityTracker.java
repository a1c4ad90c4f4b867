/*
 * Keeps registered activities so their progress dialogs can be hidden together; hideAllDialogs
 * skips any activity that is not a FragmentActivityBase and posts each hide to that activity's UI
 * thread.
 */
package app.backup;

import android.app.Activity;

import com.torbedor.iReader.app.ui.FragmentActivityBase;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker {
    /**
     * References stay here until clear is called; register appends without checking for
     * duplicates.
     */
    public final List<Activity> activities = new ArrayList<>();

    public static void hideDialog(FragmentActivityBase a) {
        a.hideProgressDialog();
    }

    public void hideAllDialogs() {
        for (Activity activity : activities) {
            if (activity instanceof FragmentActivityBase) {
                FragmentActivityBase fragmentActivityBase = (FragmentActivityBase) activity;
                fragmentActivityBase.runOnUiThread(() -> hideDialog(fragmentActivityBase));
            }
        }
    }

    public void clear() {
        activities.clear();
    }

    public void register(Activity activity) {
        activities.add(activity);
    }
}
