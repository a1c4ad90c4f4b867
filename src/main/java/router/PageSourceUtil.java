package router;

import android.text.TextUtils;

/**
 * The suffix that analytics events of a chat story add for the page the story was opened from.
 */
public class PageSourceUtil {

    public static String getSourceSuffix(String fromPage) {
        return TextUtils.isEmpty(fromPage) ? "" : "_" + fromPage;
    }
}
