package com.torbedor.iReader.JNI.graphics;

import android.graphics.Typeface;

/**
 * Resolves the font family names native code uses to typefaces.
 */
public interface ITypefaceManager {
	Typeface getTypeFace(String strFamily, int nStyle);

	boolean isSystemFontSupport(String font);

	boolean isHyFontSupport(String font);

	String getHyFontPath(String font);
}
