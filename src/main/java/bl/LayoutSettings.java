/*
 * Stores page layout settings for a reader theme: name, thumbnail, bar flags, and padding and
 * margins for one of three layout modes. Every constructor call resets shared static defaults from
 * the device's screen size level. load then uses those statics as fallbacks for missing preference
 * keys. Each mode reads and writes its own set of keys, suffixed One, Two or Scroll, so the modes
 * never overwrite each other. save writes only the nine mode-specific keys; the name, thumbnail,
 * bar flags and info bar height are read by load but written elsewhere, if at all.
 */
package bl;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;

import java.io.IOException;
import java.io.OutputStream;

public class LayoutSettings
{
    /**
     * load and save switch only on 0, 1 and 3; any other mode leaves the fields at Java defaults
     * in load and writes nothing in save.
     */
    public static final int 	layoutModeOne		=	0	;
    public static final int 	layoutModeTwo		=	1	;
    public static final int 	layoutModeScroll	=	3	;
    
	public String			layoutName		;
	public String			layoutThumb		;
	public boolean			realBookMode	;
	public float			paddingTop		;
	public float			paddingBottom	;
	public float			paddingLeft		;
	public float			paddingRight	;
	public float			marginTop		;
	public float			marginBottom	;
	public float			marginLeft		;
	public float			marginRight		;
	public boolean			showInfoBar		;
	public float			infoBarHeight	;
	public boolean			showSysBar		;
	public int				layoutType		;

    /**
     * Fixed values grouped by screen size; the constructor copies one group into the static fields
     * below.
     */
    public static final float mediumPadding=0.1f;
    public static final float sidePaddingPhone=0.1f;
    public static final float tinyPaddingPhone=0.04f;
    public static final float tinyPaddingSeven=0.04f;
    public static final float tinyPaddingTen=0.04f;
    public static final float marginSmallPhone=0.04f;
    public static final float marginSmallSeven=0.03f;
    public static final float marginSmallTen=0.03f;
    public static final float infoBarHeightPhone=0.15f;
    public static final float infoBarHeightWidePhone=0.15f;
    public static final float sidePaddingSeven=0.15f;
    public static final float topBottomPaddingSeven=0.15f;
    public static final float sidePaddingTen=0.2f;
    public static final float topBottomPaddingTen=0.2f;
    public static final float infoBarHeightSeven=0.2f;
    public static final float infoBarHeightWideSeven=0.2f;
    public static final float infoBarHeightTen=0.2f;
    public static final float infoBarHeightWideTen=0.2f;
    /**
     * These statics are shared by every instance and are rewritten on each construction, so they
     * hold the values for the most recent screen size level read.
     */
    public static float defaultSidePadding=sidePaddingPhone;//默认左右边距
    public static float paddingTopBottom=mediumPadding;//默认上下边距
    public static float infoBarHeightDefault=infoBarHeightPhone;
    public static float infoBarHeightWide=infoBarHeightWidePhone;
	public static float marginSmall=marginSmallPhone;
    public static float tinyPaddingDefault=tinyPaddingPhone;

    // 按屏幕尺寸等级设置默认边距
    public LayoutSettings()
    {
        // For example, on level TEN this sets defaultSidePadding and paddingTopBottom to 0.2 and
        // marginSmall to 0.03.
        switch (DeviceInfor.getScreenSizeLevel()){
            // THREE, FOUR and FIVE get the same phone values as the default branch.
            case  THREE:
            case  FOUR:
            case  FIVE:
                defaultSidePadding=sidePaddingPhone;//默认左右边距
                paddingTopBottom=mediumPadding;//默认上下边距
                infoBarHeightDefault=infoBarHeightPhone;
                tinyPaddingDefault=tinyPaddingPhone;
                marginSmall=marginSmallPhone;
                infoBarHeightWide=infoBarHeightWidePhone;
                break;
            case  SEVEN:
                defaultSidePadding=sidePaddingSeven;//默认左右边距
                paddingTopBottom=topBottomPaddingSeven;//默认上下边距
                infoBarHeightDefault=infoBarHeightSeven;
                tinyPaddingDefault=tinyPaddingSeven;
                marginSmall=marginSmallSeven;
                infoBarHeightWide=infoBarHeightWideSeven;
                break;
            case  TEN:
                defaultSidePadding=sidePaddingTen;//默认左右边距
                paddingTopBottom=topBottomPaddingTen;//默认上下边距
                infoBarHeightDefault=infoBarHeightTen;
                tinyPaddingDefault=tinyPaddingTen;
                marginSmall=marginSmallTen;
                infoBarHeightWide=infoBarHeightWideTen;
                break;
            default:
                defaultSidePadding=sidePaddingPhone;//默认左右边距
                paddingTopBottom=mediumPadding;//默认上下边距
                infoBarHeightDefault=infoBarHeightPhone;
                tinyPaddingDefault=tinyPaddingPhone;
                marginSmall=marginSmallPhone;
                infoBarHeightWide=infoBarHeightWidePhone;
                break;
        }
    }

    public static LayoutSettings load(String theme_id, int layoutMode)
    {
        // Constructing first refreshes the size-based statics, so the fallbacks below match the
        // current device.
        LayoutSettings layout = new LayoutSettings();
        SharedPreferences preferences = APP.getAppContext().getSharedPreferences(theme_id, APP.getSpMode());
        layout.layoutName = preferences.getString("LayoutName", "@string/custom");
        layout.layoutName = APP.resolveName(layout.layoutName, layout.layoutName);
        layout.layoutThumb = preferences.getString("LayoutThumb", null);
        layout.showSysBar   = preferences.getBoolean("ShowSysBar", false);
        
        layout.showInfoBar 	= preferences.getBoolean("ShowInfoBar", true);
        layout.infoBarHeight= preferences.getFloat("InfoBarHEIGHT", 0.15f);
        
        switch( layoutMode ) {
        // Only mode one uses the size-based padding fallbacks; on level SEVEN with no stored keys
        // it gets 0.15 on all four sides, while modes two and scroll fall back to mediumPadding,
        // 0.1.
        case layoutModeOne:
            layout.realBookMode = preferences.getBoolean("RealBookOne", true);
            layout.paddingLeft  = preferences.getFloat("PaddingLOne", defaultSidePadding);
            layout.paddingRight = preferences.getFloat("PaddingROne", defaultSidePadding);
            layout.paddingTop   = preferences.getFloat("PaddingTOne", paddingTopBottom);
            layout.paddingBottom= preferences.getFloat("PaddingBOne", paddingTopBottom);
            layout.marginLeft   = preferences.getFloat("MarginLOne", mediumPadding);
            layout.marginRight  = preferences.getFloat("MarginROne", mediumPadding);
            // Top and bottom margins default to 0 in every mode, while left and right default to
            // mediumPadding.
            layout.marginTop    = preferences.getFloat("MarginTOne", 0.0f);
            layout.marginBottom = preferences.getFloat("MarginBOne", 0.0f);
            break;
        case layoutModeTwo:
            layout.realBookMode = preferences.getBoolean("RealBookTwo", true);
            layout.paddingLeft  = preferences.getFloat("PaddingLTwo", mediumPadding);
            layout.paddingRight = preferences.getFloat("PaddingRTwo", mediumPadding);
            layout.paddingTop   = preferences.getFloat("PaddingTTwo", mediumPadding);
            layout.paddingBottom= preferences.getFloat("PaddingBTwo", mediumPadding);
            layout.marginLeft   = preferences.getFloat("MarginLTwo", mediumPadding);
            layout.marginRight  = preferences.getFloat("MarginRTwo", mediumPadding);
            layout.marginTop    = preferences.getFloat("MarginTTwo", 0.0f);
            layout.marginBottom = preferences.getFloat("MarginBTwo", 0.0f);
            break;
        case layoutModeScroll:
            // Scroll mode defaults realBookMode to false; the other two modes default it to true.
            layout.realBookMode = preferences.getBoolean("RealBookScroll", false);
            layout.paddingLeft  = preferences.getFloat("PaddingLScroll", mediumPadding);
            layout.paddingRight = preferences.getFloat("PaddingRScroll", mediumPadding);
            layout.paddingTop   = preferences.getFloat("PaddingTScroll", mediumPadding);
            layout.paddingBottom= preferences.getFloat("PaddingBScroll", mediumPadding);
            layout.marginLeft   = preferences.getFloat("MarginLScroll", mediumPadding);
            layout.marginRight  = preferences.getFloat("MarginRScroll", mediumPadding);
            layout.marginTop    = preferences.getFloat("MarginTScroll", 0.0f);
            layout.marginBottom = preferences.getFloat("MarginBScroll", 0.0f);
            break;
        }

        return layout;
    }
    /**
     * Writes the same nine keys for the given mode that load reads, so a saved mode reads back
     * unchanged.
     */
    public final void save(OutputStream output, int layoutMode)
        throws IOException
    {
        switch( layoutMode ) {
        case layoutModeOne:
            Util.saveSetting(output, "RealBookOne", realBookMode);
            Util.saveSetting(output, "PaddingLOne", paddingLeft);
            Util.saveSetting(output, "PaddingROne", paddingRight);
            Util.saveSetting(output, "PaddingTOne", paddingTop);
            Util.saveSetting(output, "PaddingBOne", paddingBottom);
            Util.saveSetting(output, "MarginLOne", marginLeft);
            Util.saveSetting(output, "MarginROne", marginRight);
            Util.saveSetting(output, "MarginTOne", marginTop);
            Util.saveSetting(output, "MarginBOne", marginBottom);
            break;
        case layoutModeTwo:
            Util.saveSetting(output, "RealBookTwo", realBookMode);
            Util.saveSetting(output, "PaddingLTwo", paddingLeft);
            Util.saveSetting(output, "PaddingRTwo", paddingRight);
            Util.saveSetting(output, "PaddingTTwo", paddingTop);
            Util.saveSetting(output, "PaddingBTwo", paddingBottom);
            Util.saveSetting(output, "MarginLTwo", marginLeft);
            Util.saveSetting(output, "MarginRTwo", marginRight);
            Util.saveSetting(output, "MarginTTwo", marginTop);
            Util.saveSetting(output, "MarginBTwo", marginBottom);
            break;
        case layoutModeScroll:
            Util.saveSetting(output, "RealBookScroll", realBookMode);
            Util.saveSetting(output, "PaddingLScroll", paddingLeft);
            Util.saveSetting(output, "PaddingRScroll", paddingRight);
            Util.saveSetting(output, "PaddingTScroll", paddingTop);
            Util.saveSetting(output, "PaddingBScroll", paddingBottom);
            Util.saveSetting(output, "MarginLScroll", marginLeft);
            Util.saveSetting(output, "MarginRScroll", marginRight);
            Util.saveSetting(output, "MarginTScroll", marginTop);
            Util.saveSetting(output, "MarginBScroll", marginBottom);
            break;
        }
    }
}
