package com.torbedor.iReader.JNI.ui;

/**
 * Where native code asks the info bars to be drawn: the page edges, the heights of the top and
 * bottom bars, and which bars show (bits of JNIPaintInfobar.FLAG_SHOW_INFOBAR).
 */
public class JNIInformationbarArea {
	public int mLeft;
	public int mTop;
	public int mRight;
	public int mBottom;
	public int mWidth;
	public int mBarHeightT;
	public int mBarHeightB;
	public int mShowBarFlag;
}
