package social;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityAbout;

import link.LinkOpener;
import pm.AppUtil;

/**
 * Opens the app's Facebook page: in the Facebook app when it is installed (and inApp is not set),
 * else as a web page.
 */
public final class FacebookLauncher {
    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    public static void open(Activity activity, boolean inApp) {
        String pageUrl = URL.URL_FACEBOOK_PAGE.trim();
        if (!inApp && AppUtil.isAvailable(activity, FACEBOOK_PACKAGE)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ActivityAbout.FACEBOOK_URL));
            intent.setPackage(FACEBOOK_PACKAGE);
            AppUtil.startActivitySafely(activity, intent);
            return;
        }
        LinkOpener.open(activity, inApp, pageUrl);
    }
}
