package readtheme;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A page layout: paddings, margins and info bar height in inches, read from the layout's
 * preferences file for a layout mode (0 one page, 1 two pages, 3 scroll).
 */
public class ReadLayout {
    public String name;
    public boolean realBookEnabled;
    public float paddingLeft;
    public float paddingRight;
    public float paddingTop;
    public float paddingBottom;
    public float marginLeft;
    public float marginRight;
    public float marginTop;
    public float marginBottom;
    public float infoBarHeight;
    /** Index of the line and paragraph spacing presets, reported with the reading statistics. */
    public int layoutLine;
    public int layoutPara;

    private static String suffix(int layoutMode) {
        return layoutMode == 1 ? "Two" : (layoutMode == 3 ? "Scroll" : "One");
    }

    public static ReadLayout load(String layoutId, int layoutMode) {
        ReadLayout layout = new ReadLayout();
        SharedPreferences sp = APP.getAppContext().getSharedPreferences(layoutId, APP.getPreferenceMode());
        String s = suffix(layoutMode);
        layout.name = sp.getString("LayoutName", "@string/custom");
        layout.infoBarHeight = sp.getFloat("InfoBarHEIGHT", 0.15f);
        layout.realBookEnabled = sp.getBoolean("RealBook" + s, layoutMode != 3);
        layout.paddingLeft = sp.getFloat("PaddingL" + s, 0.1f);
        layout.paddingRight = sp.getFloat("PaddingR" + s, 0.1f);
        layout.paddingTop = sp.getFloat("PaddingT" + s, 0.1f);
        layout.paddingBottom = sp.getFloat("PaddingB" + s, 0.1f);
        layout.marginLeft = sp.getFloat("MarginL" + s, 0.1f);
        layout.marginRight = sp.getFloat("MarginR" + s, 0.1f);
        layout.marginTop = sp.getFloat("MarginT" + s, 0f);
        layout.marginBottom = sp.getFloat("MarginB" + s, 0f);
        layout.layoutLine = sp.getInt("LayoutLine", 0);
        layout.layoutPara = sp.getInt("LayoutPara", 0);
        return layout;
    }

    public void writeTo(OutputStream os, int layoutMode) throws IOException {
        String s = suffix(layoutMode);
        Util.saveSetting(os, "LayoutName", name);
        Util.saveSetting(os, "InfoBarHEIGHT", infoBarHeight);
        Util.saveSetting(os, "RealBook" + s, realBookEnabled);
        Util.saveSetting(os, "PaddingL" + s, paddingLeft);
        Util.saveSetting(os, "PaddingR" + s, paddingRight);
        Util.saveSetting(os, "PaddingT" + s, paddingTop);
        Util.saveSetting(os, "PaddingB" + s, paddingBottom);
        Util.saveSetting(os, "MarginL" + s, marginLeft);
        Util.saveSetting(os, "MarginR" + s, marginRight);
        Util.saveSetting(os, "MarginT" + s, marginTop);
        Util.saveSetting(os, "MarginB" + s, marginBottom);
        Util.saveSetting(os, "LayoutLine", layoutLine);
        Util.saveSetting(os, "LayoutPara", layoutPara);
    }
}
