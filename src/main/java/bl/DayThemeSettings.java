/*
 * Holds a reader day theme's colours, fonts and background image settings. load reads them from
 * the SharedPreferences file named by the theme id, filling defaults for missing keys. For the
 * custom theme, it drops a background image whose file is gone or empty. save writes the same
 * fields under the same keys to a stream.
 */
package bl;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class DayThemeSettings
{
	public String	themeName	;
	public String	thumb		;
	public String	fontFamily	;
	public String	bgImagePath	;
    public int fontColor;
    public int bgColor;
    public int		infoFontColor;
    public int		infoBgColor	;
    public boolean	useBgImage	;
    public boolean	nightMode	;
    public String infoFontFamily	            ;
    public String	 dayThemeExtraText;
    public  int reserved;
    
    public static DayThemeSettings load(String theme_id)
    {
        DayThemeSettings theme = new DayThemeSettings();
        // Each theme id has its own preferences file, so two ids never share values.
        SharedPreferences preferences = APP.getAppContext().getSharedPreferences(theme_id, APP.getSpMode());
        theme.themeName = preferences.getString("DayThemeName", "@string/custom");
        theme.themeName = APP.resolveName(theme.themeName, theme.themeName);
        theme.thumb 	= preferences.getString("DayThumb", null);
        theme.fontColor = preferences.getInt("DayFontColor", 0xFF333333);
        theme.bgColor 	= preferences.getInt("DayBgColor", 0xFFFFFAFA);
        theme.useBgImage= preferences.getBoolean("DayUseBgImg", false);
        theme.nightMode = preferences.getBoolean("NightMode", false);
        theme.bgImagePath=preferences.getString("DayBgImgPath", null);
        theme.fontFamily= preferences.getString("DayFontFamily", null);
        
        theme.infoFontColor = preferences.getInt("DayInfoFontColor", 0xFF000000);
        theme.infoBgColor = preferences.getInt("DayInfoBgColor", 0);
        theme.infoFontFamily= preferences.getString("DayInfoFontFamily", null);
        // Only the custom theme's image is checked; the name compared is the one already resolved
        // above.
        if( theme.useBgImage && theme.themeName.equals(APP.getString(R.string.custom)) ) { 
            File temp = new File(theme.bgImagePath);
            // Turning off useBgImage and clearing the path together stops later readers from
            // trying to load a missing or zero-length file.
            if( !temp.exists() || temp.length()<=0 ) {
                theme.useBgImage = false;
                theme.bgImagePath = null;
            }
        }
        return theme;
    }
    
    /**
     * Key names match those in load, so values written here read back into the same fields;
     * NightMode is not among them.
     */
    public void save(OutputStream output) 
        throws IOException
    {
        Util.saveSetting(output, "DayThemeName", themeName);
        Util.saveSetting(output, "DayThumb", thumb);  
        Util.saveSetting(output, "DayFontColor", fontColor);
        Util.saveSetting(output, "DayBgColor", bgColor);  
        Util.saveSetting(output, "DayUseBgImg", useBgImage);
        Util.saveSetting(output, "DayBgImgPath", bgImagePath);
        Util.saveSetting(output, "DayFontFamily", fontFamily);
        
        Util.saveSetting(output, "DayInfoFontColor", infoFontColor);
        Util.saveSetting(output, "DayInfoBgColor", infoBgColor);
        Util.saveSetting(output, "DayInfoFontFamily", infoFontFamily);
    }
}
