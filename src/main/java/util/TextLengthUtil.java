package util;

import android.text.Html;
import android.text.TextUtils;

/**
 * The text of a message as it is read, without the markup it may hold.
 */
public class TextLengthUtil {

    public static String getPlainText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Html.fromHtml(text).toString();
    }
}
