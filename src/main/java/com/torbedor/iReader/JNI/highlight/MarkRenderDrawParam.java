package com.torbedor.iReader.JNI.highlight;

import android.graphics.RectF;

/**
 * One line of a mark that native code asks the Java side to draw: which mark, its type, the box of
 * the marked text and of the whole line, and where the line stands in the mark (lineState bits).
 */
public class MarkRenderDrawParam {
	public long markId;
	public int markType;
	public int lineState;
	public RectF markRect = new RectF();
	public RectF lineRect = new RectF();
}
