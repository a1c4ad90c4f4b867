package util;

import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.tools.LOG;

/**
 * Checks a link handed in from outside (a push, a stored jump) before the app follows it.
 */
public class UrlChecker {

    /** True for a web (http, https) or app ("native") link with a host; source is only logged. */
    public static boolean isValid(String url, String source) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        boolean valid = ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "native".equalsIgnoreCase(scheme)) && !TextUtils.isEmpty(uri.getHost());
        if (!valid) {
            LOG.I("UrlChecker", "rejected " + url + " from " + source);
        }
        return valid;
    }
}
