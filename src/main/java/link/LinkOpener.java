package link;

import android.app.Activity;

import com.torbedor.iReader.Entrance;

import pm.AppUtil;

/**
 * Opens a web address: in the app's own web page when inApp is set, else in the device's browser.
 */
public final class LinkOpener {

    public static void open(Activity activity, boolean inApp, String url) {
        if (inApp) {
            Entrance.Online.openUrl(activity, url, -1, "", false);
        } else {
            AppUtil.openUrl(activity, url);
        }
    }
}
