package com.torbedor.iReader.JNI.reflect;

import android.graphics.Typeface;

import java.io.File;

/**
 * A slot of TypefaceManager's cache: a font file and the typeface made from it.
 */
class TypefaceItem {
	File file;
	Typeface tf;
}
