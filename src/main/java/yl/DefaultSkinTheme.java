/*
 * Theme that works from bundled resources only: its color lookup resolves resource ids directly,
 * and its drawable and bitmap loaders return null or false so the caller keeps its own resources.
 * initVersion records the skin name with VolleyLoader and the inherited themeName, then loads it
 * into the ColorTable; initThemeVersion applies the name and reports whether the inherited
 * mCurrThemeVersion equals "3". Both lazily create the ColorTable and the inherited TypedValue, so
 * either can run first.
 */
package yl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.theme.AbsTheme;

import java.io.File;

/**
 * 默认主题，不支持皮肤
 */
public final class DefaultSkinTheme  extends AbsTheme {
	public ColorTable colorTable;
	public String defaultThemeName;
	
	public DefaultSkinTheme(String defualtThemeName, Context mContext) {
		this.defaultThemeName = defualtThemeName;
		this.context = mContext;
		colorTable = new ColorTable();
		// The result of the skins-directory check is not kept; only the disk lookup happens here.
		hasSkinsDir();
	}

	@Override
	public boolean initThemeVersion(String themeName) {
		if (colorTable == null) {
			colorTable = new ColorTable();
		}

		if (colorTable == null) {
			colorTable = new ColorTable();
		}

		if (typedValue == null) {
			typedValue = new TypedValue();
		}
		colorTable.applyTheme(themeName);
		// Compared as a string, so a null mCurrThemeVersion gives false.
		return "3".equals(mCurrThemeVersion);
	}
	
	@Override
	public void initVersion(String themeName) {
		VolleyLoader.getInstance().setSkinName(themeName);
		this.themeName = themeName;
		if (colorTable == null) {
			colorTable = new ColorTable();
		}
		if (typedValue == null) {
			typedValue = new TypedValue();
		}
		colorTable.loadTheme(this.themeName);
	}
	
	@Override
	public boolean isCurrDefaultSkin(String currSkinName) {
		// With no default name set, every skin counts as the default skin.
		if (this.defaultThemeName == null) {
			return true;
		}
		return this.defaultThemeName.equals(currSkinName);
	}
	
	@Override
	public void doSkin(String skinName) {
	}

	@Override
	public int loadColor(int currColorValue) {
		// The argument is treated as a color resource id and resolved from the app resources, not
		// returned as a color value.
		return APP.getResources().getColor(currColorValue);
	}
	
	public final Drawable loadItemDrawable(String themeName, int itemXmlID) {
		return null;
	}

	/** Default theme CAN NOT load new themeDrawable and return null */
	@Override
	public Drawable loadDrawable(int resID) {
		return null;
	}
	@Override
	public boolean loadThemeCheckXML(int resID) {
		return false;
	}
	@Override
	public Drawable theme(int drawableID) {
		return null;
	}
	@Override
	public boolean isNinePath(int drawableID) {
		return is9PathDrawble(drawableID);
	}
	@Override
	public boolean isXMLDrawable(int drawableID) {
		return isXmlDrawble(drawableID);
	};
	@Override
	public Bitmap getBitmapByNoState160(int drawableID) {
		return null;
	}
	@Override
	public Bitmap getBitmapByNoState(int drawableID) {
		return null;
	}

	/**
	 * True only when PATH.getSkinsDir() is non-null, non-empty and names an existing path; an
	 * empty string skips the disk check.
	 */
	public final boolean hasSkinsDir() {
		String skinsDir = PATH.getSkinsDir();
		if (skinsDir != null && !skinsDir.equals("")) {
			File skinsFile = new File(skinsDir);
			if (!skinsFile.exists()) {
				return false;
			}
			return true;
		}
		return false;
	}

}
