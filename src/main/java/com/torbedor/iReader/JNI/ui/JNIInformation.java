package com.torbedor.iReader.JNI.ui;

/**
 * What the info bars show for the current page. mPageIndex -1 and -2 are the cover and the
 * copyright page, -3 draws no bar.
 */
public class JNIInformation {
	public String mBookName;
	public String mChapName;
	public String mIdeaCount;
	public int mPageColor;
	public int mPageIndex;
	public int mPageCount;
	public float mPowerPercent;
	public float mReadPercent;
}
