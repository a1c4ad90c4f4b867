/*
 * Adds a full-window StatLayout to an activity when StatController reports stats enabled for it.
 */
package stat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.wh.stat.layout.StatLayout;

import statcontrol.StatController;

public class StatOverlay {

    public static void addStatLayout(final Activity activity) {

        if (!StatController.getInstance().isEnabled(activity)) {
            return;
        }
        View rootView = activity.getWindow().getDecorView();
        if (rootView != null && rootView instanceof ViewGroup) {
            ViewGroup decorView = (ViewGroup) rootView;
            StatLayout statLayout = new StatLayout(activity);
            // Added as the decor view's last child with MATCH_PARENT both ways, so it spans the
            // whole window; each call adds another layer, since nothing checks for an existing
            // one.
            decorView.addView(statLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

}
