package com.torbedor.iReader.JNI.highlight;

import android.graphics.RectF;

/**
 * First and last line of a selection, as native code measured them: the line boxes and the boxes
 * of the marked text in them.
 */
public class MarkLineInfo {
	public boolean isVerticalLayout;
	public RectF topLineRect = new RectF();
	public RectF topMarkRect = new RectF();
	public RectF bottomLineRect = new RectF();
	public RectF bottomMarkRect = new RectF();
}
