package readtheme;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A reading theme: page and text colors, background image and typeface, read from the theme's
 * preferences file.
 */
public class ReadTheme {
    /** The theme's preferences file name. */
    public String themePath;
    /** The stored name, possibly a "@string/..." reference. */
    public String name;
    public String mThemeName;
    public int fontColor;
    public int bgColor;
    public boolean useBgImage;
    public String bgImagePath;
    public String typeface;
    public boolean nightTheme;

    public static ReadTheme load(String themeId) {
        ReadTheme theme = new ReadTheme();
        SharedPreferences sp = APP.getAppContext().getSharedPreferences(themeId, APP.getPreferenceMode());
        theme.themePath = themeId;
        theme.name = sp.getString("DayThemeName", "@string/custom");
        theme.mThemeName = theme.name;
        theme.fontColor = sp.getInt("DayFontColor", 0xFF333333);
        theme.bgColor = sp.getInt("DayBgColor", 0xFFFFFAFA);
        theme.useBgImage = sp.getBoolean("DayUseBgImg", false);
        theme.bgImagePath = sp.getString("DayBgImgPath", null);
        theme.typeface = sp.getString("DayFontFamily", null);
        theme.nightTheme = sp.getBoolean("NightMode", false);
        return theme;
    }

    public void writeTo(OutputStream os) throws IOException {
        Util.saveSetting(os, "DayThemeName", name);
        Util.saveSetting(os, "DayFontColor", fontColor);
        Util.saveSetting(os, "DayBgColor", bgColor);
        Util.saveSetting(os, "DayUseBgImg", useBgImage);
        Util.saveSetting(os, "DayBgImgPath", bgImagePath);
        Util.saveSetting(os, "DayFontFamily", typeface);
        Util.saveSetting(os, "NightMode", nightTheme);
    }
}
