package readtheme;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A reading style: line and paragraph spacing and indent (in characters), read from the style's
 * preferences file.
 */
public class ReadStyle {
    public static final float DEFAULT_LINE_SPACE = 0.4f;
    public static final float DEFAULT_SECTION_SPACE = 0.3f;

    public String name;
    public float lineSpace;
    public float sectionSpace;
    public float indentWidth;
    /** Index of the style's font and color presets, reported with the reading statistics. */
    public int styleFont;
    public int styleColor;

    public static ReadStyle load(String styleId) {
        ReadStyle style = new ReadStyle();
        SharedPreferences sp = APP.getAppContext().getSharedPreferences(styleId, APP.getPreferenceMode());
        style.name = sp.getString("StyleName", "@string/custom");
        style.lineSpace = sp.getFloat("LineSpace", DEFAULT_LINE_SPACE);
        style.sectionSpace = sp.getFloat("SectSpace", DEFAULT_SECTION_SPACE);
        style.indentWidth = sp.getFloat("IndentChar", 2f);
        style.styleFont = sp.getInt("StyleFont", 0);
        style.styleColor = sp.getInt("StyleColor", 0);
        return style;
    }

    public void writeTo(OutputStream os) throws IOException {
        Util.saveSetting(os, "StyleName", name);
        Util.saveSetting(os, "LineSpace", lineSpace);
        Util.saveSetting(os, "SectSpace", sectionSpace);
        Util.saveSetting(os, "IndentChar", indentWidth);
        Util.saveSetting(os, "StyleFont", styleFont);
        Util.saveSetting(os, "StyleColor", styleColor);
    }
}
