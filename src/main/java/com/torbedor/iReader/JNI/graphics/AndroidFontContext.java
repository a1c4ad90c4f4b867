/*
 * Measures text through one Paint, either supplied or created here with antialiasing. setFont
 * takes a typeface from a manager found by reflection, then applies size, italic skew, fake bold
 * and an optional bold hook shared by all instances, and finally caches the font metrics. The
 * metric getters read that cache, so they reflect only the last setFont. Character and string
 * widths come straight from the Paint.
 */
package com.torbedor.iReader.JNI.graphics;

import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.lang.reflect.Method;

public class AndroidFontContext {


	public interface ForceBolder {
		void forceBoldText(String name, Paint paint);
	}

	private Paint mPaint = null;
	private char[] mCh = new char[1];
	private Rect mRect = new Rect();

	/**
	 * Runs for every instance before the constructor body; if the reflective lookup fails,
	 * construction ends in NoClassDefFoundError.
	 */
	private ITypefaceManager mTypefaceManager = getTypefaceManager();

	public AndroidFontContext(Paint paint) {
		mPaint = paint;

	}

	public AndroidFontContext() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
	}
	
	// 添加强制加粗接口参数
	private static ForceBolder mForceBolder = null;
	
	public static void setForceBolder(ForceBolder bolder) {
		mForceBolder = bolder;
	}
	
	private ITypefaceManager getTypefaceManager(){
		ITypefaceManager manager = null;
	
		try{		
			Class TypefaceManager = Class.forName("com.torbedor.iReader.JNI.reflect.TypefaceManager");	
			Method getInstance = TypefaceManager.getMethod("getInstance");
			manager = (ITypefaceManager)getInstance.invoke(null);		
		}
		catch(Exception e){
			e.printStackTrace();
			String error = "error:create TypefaceManager fail with com.torbedor.iReader.JNI.reflect.TypefaceManager.getInstance().";
			throw new java.lang.NoClassDefFoundError(error);			
		}
	
		return manager;
	}
	
	
	
	private FontMetrics mFontMetric = new FontMetrics();;

	public float getAscent() {
		return -mFontMetric.ascent;
	}

	public float getBottomSpace() {
		return mFontMetric.bottom - mFontMetric.descent;
	}

	/**
	 * Text bounds come relative to the baseline; adding the ascent makes them relative to the line
	 * top, so a top of -10 with ascent 12 gives 2.
	 */
	public void getCharBBox(char ch, float[] colRect) {
		mCh[0] = ch;
		mPaint.getTextBounds(mCh, 0, 1, mRect);
		colRect[0] = mRect.left;
		colRect[1] = mRect.top + getAscent();
		colRect[2] = mRect.right;
		colRect[3] = mRect.bottom + getAscent();
	}

	public float getCharWidth(char ch) {
		mCh[0] = ch;
		return mPaint.measureText(mCh, 0, 1);
	}

	public float getDescent() {
		return mFontMetric.descent;
	}

	public float getFontRealHeight() {
		return mFontMetric.descent - mFontMetric.ascent;
	}

	public float getStringWidth(char[] buffer, int len) {
		return mPaint.measureText(buffer, 0, len);
	}

	public void getStringWidths(char[] chars, int len, float[] array) {
		for (int i = 0; i < len; i++) {
			mCh[0] = chars[i];
			array[i] = mPaint.measureText(mCh, 0, 1);
		}
	}

	public float getTopSpace() {
		return mFontMetric.ascent - mFontMetric.top;
	}
	
	/**
	 * The typeface is always requested with NORMAL style; bold and italic are simulated with fake
	 * bold and a -0.2 skew.
	 */
	public void setFont(String typeface, boolean bBold, boolean bItalic, float fFontSize) {
		mPaint.setTypeface(mTypefaceManager.getTypeFace(typeface, Typeface.NORMAL));
		mPaint.setTextSize(fFontSize);
		if (bItalic) {
			mPaint.setTextSkewX (-0.2f);
		} else {
			mPaint.setTextSkewX (0.0f);
		}
		mPaint.setFakeBoldText(bBold);
		// 强制加粗处理
		if (mForceBolder != null) {
			mForceBolder.forceBoldText(typeface, mPaint);
		}
		
		// Metrics are read last so they include any change the bold hook made to the paint.
		mPaint.getFontMetrics(mFontMetric);
	}

	/**
	 * Changes the size without refreshing the cached metrics, so the ascent and descent getters
	 * keep the values from the last setFont.
	 */
	public void setFontSize(float fSize) {
		mPaint.setTextSize(fSize);
	}
}
