package language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import com.torbedor.iReader.DB.SPHelper;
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

    /** The stored choice when the user keeps the system language. */
    public static final String SYSTEM = "system";
    public static final String KEY_APP_LANGUAGE = "key_app_language";
    public static final String KEY_APP_REGION = "key_app_region";

    /** The locale the app shows, updated by refreshCurrentLocale. */
    public static Locale locale = Locale.getDefault();

    /** The chosen app language code such as "th-th", or "system". */
    public static String getCurrentLanguage() {
        return SPHelper.getInstance().getString(KEY_APP_LANGUAGE, SYSTEM);
    }

    public static void saveLanguage(String code) {
        SPHelper.getInstance().setString(KEY_APP_LANGUAGE, code);
    }

    /** The code for a language name of the language list; any other name gives "system". */
    public static String getLanguageCode(String name) {
        if ("English".equals(name)) return "en-us";
        if ("\u0e44\u0e17\u0e22".equals(name)) return "th-th";
        if ("Espa\u00f1ol".equals(name)) return "es-es";
        return SYSTEM;
    }

    /** The list name of the chosen language, or systemName when the system language is kept. */
    public static String getLanguageName(String systemName) {
        String current = getCurrentLanguage();
        for (String name : new String[]{"English", "\u0e44\u0e17\u0e22", "Espa\u00f1ol"}) {
            if (getLanguageCode(name).equals(current)) return name;
        }
        return systemName;
    }

    /** The chosen language's locale, or the system's one. */
    public static Locale getAppLocale() {
        String code = getCurrentLanguage();
        if (code == null || code.length() == 0 || SYSTEM.equals(code)) {
            Configuration config = Resources.getSystem().getConfiguration();
            Locale system = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? config.getLocales().get(0) : config.locale;
            return system != null ? system : Locale.getDefault();
        }
        String[] parts = code.split("-");
        return parts.length > 1 ? new Locale(parts[0], parts[1].toUpperCase(Locale.US)) : new Locale(parts[0]);
    }

    /** Language and country in lower case, such as "zh-cn" or "es-es". */
    public static String getLanguage() {
        return getLocale().toLowerCase(Locale.US);
    }

    public static String getAPPLanguage() {
        return getLanguage();
    }

    public static String currentLanguage() {
        return getLanguage();
    }

    /** Language and country, such as "in-ID". */
    public static String getLocale() {
        Locale appLocale = getAppLocale();
        return appLocale.getLanguage() + "-" + appLocale.getCountry();
    }

    public static String getLanguageTag() {
        return getLocale();
    }

    public static String getLocaleTag() {
        return getLocale();
    }

    /** The language alone, such as "ru". */
    public static String getLanguageCode() {
        return getAppLocale().getLanguage();
    }

    /** The country alone, such as "ID". */
    public static String getCountryCode() {
        return getAppLocale().getCountry();
    }

    /** The region the server gave, or the locale while it has given none. */
    public static String getRegion() {
        String region = SPHelper.getInstance().getString(KEY_APP_REGION, "");
        return region == null || region.length() == 0 ? getLocale() : region;
    }

    public static String getRegionTag() {
        return getRegion();
    }

    public static void saveRegion(String region) {
        SPHelper.getInstance().setString(KEY_APP_REGION, region == null ? "" : region);
    }

    public static boolean isThaiLocale() {
        return getLanguage().startsWith("th");
    }

    public static boolean isEnglishLocale() {
        return getLanguage().startsWith("en");
    }

    public static boolean isTraditionalChinese() {
        return getLanguageType() == TRADITIONAL;
    }

    /** Applies the chosen language to the app's resources and to those of context, if given. */
    public static void refreshCurrentLocale(Context context) {
        locale = getAppLocale();
        Locale.setDefault(locale);
        applyLocale(APP.getResources());
        if (context != null) {
            applyLocale(context.getResources());
        }
    }

    public static void ensureLanguage(Context context) {
        refreshCurrentLocale(context);
    }

    private static void applyLocale(Resources resources) {
        if (resources == null) return;
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
