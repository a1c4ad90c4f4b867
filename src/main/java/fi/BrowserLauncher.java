package fi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

/**
 * Opens a web address in the device's browser.
 */
public final class BrowserLauncher {

    public static void open(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            APP.showToast(R.string.need_web_browser);
        }
    }
}
