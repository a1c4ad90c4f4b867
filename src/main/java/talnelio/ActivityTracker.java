/*
 * Activity lifecycle callbacks that record page names and creation flags into PageState's static
 * fields, which PageResumeTask later reads. On create it sets resuming when a saved bundle exists
 * and marks restored. On start it stores the component's short name as resumedPage. On resume it
 * arms awaitingResume and stores currentPage. The other callbacks do nothing.
 */
package talnelio;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import lifecycle.ActivityCallbacks;

public class ActivityTracker implements ActivityCallbacks {

    public ActivityTracker() {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Marks a resume as pending. PageResumeTask consumes it and restored, and
        // onActivityCreated sets restored again.
        PageState.setAwaitingResume(true);
        PageState.currentPage = activity.getComponentName().toShortString();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A non-null bundle means the activity is being recreated from saved state.
        PageState.setResuming(savedInstanceState != null);
        PageState.setRestored(true);
    }

    @Override
    public void onFragmentAttached(Activity activity, Fragment fragment) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        PageState.resumedPage = activity.getComponentName().toShortString();
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
