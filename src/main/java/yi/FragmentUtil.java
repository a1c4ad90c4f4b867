/*
 * Static wrappers that each run one fragment transaction (add, show, remove or hide) on an
 * activity's support fragment manager, doing nothing for a null fragment.
 */
package yi;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentUtil {
    /**
     * The fragment goes into the container with id android.R.id.tabcontent, so the activity's
     * layout needs a view with that id. The tag lets the fragment be found again through the
     * fragment manager.
     */
    public static void add(FragmentActivity activity, Fragment fragment, String tag) {
        if (fragment == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(android.R.id.tabcontent, fragment, tag);
        // commitAllowingStateLoss lets the commit go ahead after the activity has saved its state
        // instead of throwing, but the change can then be lost if the activity is restored. The
        // commit runs asynchronously, and the same holds for every method here.
        ft.commitAllowingStateLoss();
    }

    public static void show(FragmentActivity activity, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    public static void remove(FragmentActivity activity, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
    }

    public static void hide(FragmentActivity activity, Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.hide(fragment);
        ft.commitAllowingStateLoss();
    }
}
