/*
 * Holds skin color keys and a color map; getColor resolves defaultColor as a color resource id
 * from the app resources and does not read key.
 */
package yl;

import com.torbedor.iReader.app.APP;

import java.util.LinkedHashMap;

/**
 * 換膚 的 顏色表，用於換膚顏色處理
 */
public class ColorTable {
	public LinkedHashMap<String, Integer> colorMap;
	public static final String THEME_COLOR_KEY = "theme_color";
	public static final String COLOR_KEY = "color";
	public static final String NAME_KEY = "name";
	public static final String VALUE_KEY = "value";

	
	/**
	 * 由颜色id 获取资源中的颜色
	 */
	public int getColor(String key, int defaultColor) {
		// Resources.getColor throws Resources.NotFoundException when defaultColor is not a valid
		// color resource id.
		return APP.getAppContext().getResources().getColor(defaultColor);
	}

	public void putColor(String name, Integer color) {
		
	}
	
	public void loadTheme(String themeName) {
		
	}

	public void applyTheme(String themeName) {
		
	}
	
}
