package region;

import language.LanguageUtil;

/**
 * The sales area that requests carry: the region the server assigned, or the locale while it has
 * assigned none.
 */
public class AreaHelper {

    public static String getArea() {
        return LanguageUtil.getRegion();
    }

    public static String getSales() {
        return getArea();
    }
}
