package language;

import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import com.torbedor.iReader.app.APP;

import java.util.Locale;

public class LanguageUtil {
    /**
     * 简体
     */
    public static final int SIMPLIFIED = 1;
    /**
     * 繁体
     */
    public static final int TRADITIONAL = 2;
    /**
     * 其他语言
     */
    public static final int OTHER = 3;

    /**
     * With no configuration or no locale, this returns SIMPLIFIED. On N and later, the first
     * locale in the list is used.
     */
    public static int getLanguageType() {
        Configuration config = APP.getResources().getConfiguration();

        if (config == null) {
            return SIMPLIFIED;
        }

        Locale locale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = config.getLocales();
            if (localeList.size() > 0) {
                locale = localeList.get(0);
            }
        } else {
            locale = config.locale;
        }

        if (locale == null) {
            return SIMPLIFIED;
        }

        // Chinese counts as simplified only with country CN and a script other than Hant. For
        // example, zh-TW, zh-HK, zh without a country, or zh-Hant-CN all give TRADITIONAL.
        if (Locale.CHINESE.getLanguage().equals(locale.getLanguage())) {
            String country = locale.getCountry();
            String script = locale.getScript();
            if (Locale.SIMPLIFIED_CHINESE.getCountry().equalsIgnoreCase(country)
                    && !"Hant".equalsIgnoreCase(script)) {
                return SIMPLIFIED;
            } else {
                return TRADITIONAL;
            }

        } else {
            return OTHER;
        }
    }

    /**
     * True for both TRADITIONAL and OTHER, because anything not simplified is folded into
     * TRADITIONAL.
     */
    public static boolean isNotSimplified() {
        int languageType = getLanguageType();
        if (languageType != SIMPLIFIED) {
            languageType = TRADITIONAL;
        }
        return languageType == TRADITIONAL;
    }

}
