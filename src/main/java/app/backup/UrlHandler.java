package app.backup;

import android.text.TextUtils;

import com.torbedor.iReader.Entrance;

/**
 * Opens the link that a server message carries (a tip dialog's button): a web link in a web page.
 * fromType names the source for the page's reporting.
 */
public final class UrlHandler {

    public static void handle(String url, String fromType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.toLowerCase().startsWith("http")) {
            Entrance.Online.openUrl(url, -1, "");
        }
    }
}
