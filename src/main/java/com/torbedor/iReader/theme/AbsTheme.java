/*
 * Provides a base for themes whose concrete subclasses supply drawable, color, bitmap and version
 * loading, while the ITheme add, update and delete operations and both loadBitmap overloads are
 * empty or return null here. The helpers classify a drawable resource by the file name it resolves
 * to. They all write into the one shared typedValue field, so it must be assigned before they are
 * called, and getOption needs context assigned.
 */
package com.torbedor.iReader.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.torbedor.iReader.app.APP;

import java.util.ArrayList;

import themedata.ThemeItem;
import themedata.ThemeStyle;

public abstract class AbsTheme implements ITheme
{
	public String   themeName;
	public ThemeStyle themeStyle;
	public String   themePath;
	public Context  context;
	public TypedValue typedValue;

	/**
	 * Static, so a single value is shared by every theme instance.
	 */
	public static String   mCurrThemeVersion     = "";
	public ArrayList<ThemeItem> themeItems;

	@Override
	public void addThemeByThemeName(String zipPath)
	{
		return;
	}

	/**
	 * 判断一个String是否为null或者空
	 */
	public static boolean isNull(CharSequence s)
	{
		return s == null || s.equals("");
	}

	public BitmapFactory.Options getOption()
	{
		// Decodes as if the source were 240 dpi and scales to the device density, e.g. density 2.0
		// gives target 320, so bitmaps grow by 320/240 = 4/3.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDensity = 240; // 系统中由Density计算的值3/2=240
		options.inTargetDensity = (int) (context.getResources().getDisplayMetrics().density * 160);
		options.inScaled = true;
		return options;
	}

	public Bitmap loadBitmap(int drawableId)
	{
		return null;
	}

	public Bitmap loadBitmap(String themeName, int drawableId)
	{
		return null;
	}

	/**
	 * 切换主题
	 */
	@Override
	public void updateThemeByThemeName(String themeName)
	{

	}

	public abstract boolean isNinePath(int drawableId);


	/**
	 * 是否是nine patch
	 */
	public boolean is9PathDrawble(int drawableID)
	{
		// Resolving with references followed yields the file path behind the id, and the result
		// overwrites the shared typedValue.
		APP.getAppContext().getResources()
				.getValue(drawableID, typedValue, true);
		if(!isNull(typedValue.string))
		{
			return ((String) typedValue.string).endsWith(".9.png");
		}
		else
		{
			return false;
		}
	}
	
	public boolean isXmlDrawble(int drawableID)
	{
		APP.getAppContext().getResources().getValue(drawableID, typedValue, true);
		if(!isNull(typedValue.string))
		{
			return ((String) typedValue.string).endsWith(".xml");
		}
		else
		{
			return false;
		}
	}

	public abstract boolean isXMLDrawable(int drawebleId);

	public String resPath(int iconID)
	{
		// E.g. a resolved "res/drawable-hdpi/icon.png" gives "icon.png"; with no slash lastIndexOf
		// is -1, so the whole string is kept; an empty or null string gives "".
		APP.getAppContext().getResources().getValue(iconID, typedValue, true);
		String path = "";
		if(!isNull(typedValue.string))
		{
			String str = (String) typedValue.string;
			path = str.substring(str.lastIndexOf("/") + 1);
		}
		return path;
	}

	/**
	 * ITheme构造主题
	 */
	@Override
	public abstract Drawable theme(int drawableId);

	/**
	 * ITheme加载Drawable
	 */
	@Override
	public abstract Drawable loadDrawable(int drawableId);
	
	public abstract int loadColor(int colorId);
	
	public abstract void initVersion(String name);

	/**
	 * ITheme解析主题文件,返回Bitmap
	 */
	@Override
	public abstract Bitmap getBitmapByNoState(int drawableId);

	@Override
	public abstract Bitmap getBitmapByNoState160(int drawableId);
	
	/**
	 * 删除某主题
	 */
	@Override
	public void deleteThemeByThemeName(String themeName)
	{

	}

	/**
	 * 初始化主题版本
	 */
	public abstract boolean initThemeVersion(String name);
}
