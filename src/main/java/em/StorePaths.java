package em;

import language.LanguageUtil;

/**
 * Names of the store's local files. The channel order is kept per app language, so switching the
 * language keeps each language's own order.
 */
public class StorePaths {
    public static final String SORT_DATA_NAME = "sort_data";

    /** The channel-order file's name for the current language, e.g. "sort_data_en". */
    public static String getFileName() {
        return SORT_DATA_NAME + "_" + LanguageUtil.getLanguage();
    }
}
