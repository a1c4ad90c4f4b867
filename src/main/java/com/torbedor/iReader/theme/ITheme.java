package com.torbedor.iReader.theme;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * A skin: adds, switches and deletes skins by name, and hands out the skin's drawables and bitmaps
 * for resource ids.
 */
public interface ITheme {

    void addThemeByThemeName(String zipPath);

    void updateThemeByThemeName(String themeName);

    void deleteThemeByThemeName(String themeName);

    /** Whether the named skin is the default one that ships with the app. */
    boolean isCurrDefaultSkin(String skinName);

    void doSkin(String skinName);

    Drawable theme(int drawableId);

    Drawable loadDrawable(int drawableId);

    boolean loadThemeCheckXML(int drawableId);

    Bitmap getBitmapByNoState(int drawableId);

    Bitmap getBitmapByNoState160(int drawableId);
}
