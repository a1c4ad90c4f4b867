package webjump;

import hk.StoryBundleHelper;

/**
 * Takes the app's own "native://" links out of the web flow and opens them in the app. A link it
 * claims goes no further.
 */
public class UrlInterceptor {

    /** True when the link was one of the app's own pages and has been opened; source names the caller. */
    public static boolean shouldIntercept(String url, String source) {
        return url != null && url.startsWith("native://") && StoryBundleHelper.handleNativeUrl(url, source);
    }

    /** shouldIntercept for a link that a push or a page hands in; newTask and extras go unused. */
    public static boolean interceptUrl(String url, String source, boolean newTask, android.os.Bundle extras) {
        return shouldIntercept(url, source);
    }

    /** Opens a recommended link: the app's own page when it is one, else the web page. */
    public static void openRecommend(String source, String url) {
        if (android.text.TextUtils.isEmpty(url) || shouldIntercept(url, source)) {
            return;
        }
        com.torbedor.iReader.Entrance.Online.openUrl(url, -1, "");
    }
}
