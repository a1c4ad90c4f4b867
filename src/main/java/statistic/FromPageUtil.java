package statistic;

import android.os.Bundle;

import com.torbedor.read.kt.statistic.model.FromPageParam;

/**
 * Carries the page a book was opened from in the open-book message.
 */
public class FromPageUtil {
    public static final String KEY_FROM_PAGE = "fromPage";
    public static final String KEY_FROM_PAGE_TYPE = "fromPageType";
    public static final String KEY_FROM_PAGE_KEY = "fromPageKey";

    public static class Helper {
        public static void putFromPage(Bundle bundle, String fromPage, String fromPageType, String fromPageKey) {
            bundle.putString(KEY_FROM_PAGE, fromPage);
            bundle.putString(KEY_FROM_PAGE_TYPE, fromPageType);
            bundle.putString(KEY_FROM_PAGE_KEY, fromPageKey);
        }

        public static void putFromPageParam(Bundle bundle, FromPageParam param) {
            if (param != null) {
                putFromPage(bundle, param.getFromPage(), param.getFromPageType(), param.getFromPageKey());
            }
        }
    }
}
