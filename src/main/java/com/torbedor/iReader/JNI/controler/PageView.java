package com.torbedor.iReader.JNI.controler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.torbedor.iReader.JNI.UICore;
import com.torbedor.iReader.JNI.graphics.AndroidVDC;

/**
 * One page on screen. Its content is drawn by the reading core through an AndroidVDC.
 */
public class PageView extends View {

	public enum PageIndex {
		PREV, CUR, NEXT
	}

	/**
	 * Lets an ad page draw its video frame in place of the page's screenshot.
	 */
	public interface AdPageVideoBitmapCallback {
		boolean isNeedDrawVideoBitmap(int pageIndex);

		boolean drawVideoBitmap(Canvas canvas, int pageIndex);
	}

	public PageIndex pageIndex = PageIndex.CUR;
	public AdPageVideoBitmapCallback mAdPageVideoBitmapCb;

	private final UICore mCore;
	private final AndroidVDC mVDC = new AndroidVDC();

	public PageView(Context context, UICore core) {
		super(context);
		mCore = core;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mCore == null || mCore.getNativePtr() == 0) {
			return;
		}
		mVDC.setCanvas(canvas);
		mVDC.setPageView(this);
		mCore.onDrawPage(mVDC);
		mVDC.setCanvas(null);
	}

	/**
	 * The page as a bitmap of the view's size, or null before the view is laid out.
	 */
	public Bitmap getViewScreenShoot() {
		if (getWidth() <= 0 || getHeight() <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap));
		return bitmap;
	}
}
