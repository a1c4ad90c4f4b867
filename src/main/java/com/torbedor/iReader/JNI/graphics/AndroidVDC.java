/*
 * Maps drawing calls onto an Android Canvas using one working Paint. Each drawing, clip and
 * transform call returns quietly while no canvas is bound; the canvas comes from a constructor or
 * from setCanvas. Calls that need a stroke or fill style set it on mPaint and then reset it to the
 * style of mOriginPaint, an untouched default Paint, and line dash and width fall back to that
 * paint as well. The drawImage and drawResizeImage calls draw through the dimming mNightPaint
 * while night mode is on, and mFontContext measures text with mPaint.
 */
package com.torbedor.iReader.JNI.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewParent;

import com.torbedor.iReader.JNI.controler.PageTurnView;
import com.torbedor.iReader.JNI.controler.PageView;

public class AndroidVDC {
	private Canvas mCanvas;
	private Paint mOriginPaint = new Paint();
	private Paint mNightPaint = new Paint();	 // 夜间模式 新建paint
	private Paint mPaint = new Paint();
	
	private boolean	mIsNightModel;
	
	/**
	 * The matrix scales red, green and blue by about 0.4 and keeps alpha, so a red value of 200
	 * becomes about 80. Only the Bitmap, Picture and Canvas constructors call this, so after the
	 * no-argument constructor mNightPaint has no filter.
	 */
	private void init() {
		mPaint.setAntiAlias(true);
		ColorMatrix matrixA = new ColorMatrix();
		matrixA.set(new float[] { 0.39999998f, 0, 0, 0, 0, 0, 0.39999998f, 0, 0,
				0, 0, 0, 0.39999998f, 0, 0, 0, 0, 0, 1, 0 });
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixA);
		mNightPaint.setColorFilter(filter);
	}

	private RectF mRect = new RectF();
	
	private char[] mCh = new char[1];
	
	/**
	 * Built from mPaint, which is initialized earlier in declaration order; setPaint later swaps
	 * mPaint but not the paint this context measures with.
	 */
	private AndroidFontContext mFontContext = new AndroidFontContext(mPaint);
	
	
	
	
	public AndroidVDC() {
		mPaint.setAntiAlias(true);
	}

	/**
	 * A null bitmap leaves the object without a canvas, so every draw call does nothing.
	 */
	public AndroidVDC(Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		mCanvas = new Canvas(bitmap);
		mCanvas.setDrawFilter(mPaintFlagsDrawFilterOpen);
		mBitmap = bitmap;
		init();
	}
	
	public void clipPath(Path path, int type) {
		if (mCanvas == null) {
			return;
		}
		if (path == null) {
			return;
		}
		
		// type is an index into Region.Op.values(); a value outside that range throws.
		mCanvas.clipPath(path, Region.Op.values()[type]);
	}

	public void closeTextShadow() {
		mPaint.clearShadowLayer();
	}
	
	

	public void drawBitmapMesh(Bitmap bitmap, int meshWidth, int meshHeight,
			float[] mVertsA, int mCount, int[] mColorsA, int mCountB) {
	
		if (mCanvas == null || bitmap == null) {
			return;
		}
		
		mCanvas.drawBitmapMesh(bitmap, meshWidth, meshHeight, mVertsA, mCount,
				mColorsA, mCountB, null);
	}

	public void drawChar(float x, float y, char character) {
		if (mCanvas == null) {
			return;
		}
		
		// Moves y up by the ascent cached at the last setFont, so with ascent 12 a y of 100 draws
		// at baseline 88.
		y -= mFontContext.getAscent();
		
	 	mCh[0] = character;
		mCanvas.drawText(mCh, 0, 1, x, y, mPaint);
	}
	
	public void drawCircle(float cx, float cy, float radius) {
		if (mCanvas == null) {
			return;
		}

		// The stroke style is temporary; resetting it to the default paint's style keeps later
		// draws from being left outlined.
		mPaint.setStyle(Style.STROKE);
		mCanvas.drawCircle(cx, cy, radius, mPaint);
		mPaint.setStyle(mOriginPaint.getStyle());
	}
	public void drawColor(int color) {
		if (mCanvas == null) {
			return;
		}
		mCanvas.drawColor(color);
	}

	
	public void drawImage(float x, float y, Bitmap bmp) {
		if (mCanvas == null || bmp == null) {
			return;
		}
		
		// Night mode draws through the dimming paint; otherwise no paint is passed, so the bitmap
		// is drawn unchanged.
		if(mIsNightModel) {	
			mCanvas.drawBitmap(bmp, x, y, mNightPaint);
		}
		else {
			mCanvas.drawBitmap(bmp, x, y, null);
		}
	}

	
	public void drawLine(float startX, float startY, float stopX, float stopY) {
		if (mCanvas == null) {
			return;
		}
		
		mCanvas.drawLine(startX, startY, stopX, stopY, mPaint);
	}

	
	
	public void drawPath(Path path) {
		if (mCanvas == null) {
			return;
		}
		if(path == null) {
			return;
		}
		mPaint.setStyle(Style.STROKE);
		mCanvas.drawPath(path , mPaint);
		mPaint.setStyle(mOriginPaint.getStyle());
	}
	
	

	
	public void drawPoint(float x, float y) {
		if (mCanvas == null) {
			return;
		}
		
		mCanvas.drawPoint(x, y, mPaint);
	}
	
	
	public void drawRect(float x, float y, float w, float h) {
		if (mCanvas == null) {
			return;
		}
		
		// Antialiasing is switched off for the rectangle and back on afterwards, whatever its
		// earlier setting.
		mPaint.setAntiAlias(false);
		mPaint.setStyle(Style.STROKE);
		// Right and bottom are inclusive pixel edges: x 10 with w 5 gives right 14, where
		// drawSolidRect would give 15.
		mRect.set(x, y, w + x - 1, h + y - 1);
		mCanvas.drawRect(mRect, mPaint);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(mOriginPaint.getStyle());
	}
	
	
	public void drawResizeImage(float dstLeft, float dstTop, float dstWidth, float dstHeight, Bitmap bmp) {
		if (mCanvas == null || bmp == null) {
			return;
		}
		mRect.set(dstLeft, dstTop,  dstLeft + dstWidth,  dstTop + dstHeight);
		
		if(mIsNightModel) {	
			mCanvas.drawBitmap(bmp, null, mRect, mNightPaint);
		}
		else {
			mCanvas.drawBitmap(bmp, null, mRect, null);
		}
	}
	
	
	public void drawSolidCircle(float cx, float cy, float radius) {
		if (mCanvas == null) {
			return;
		}
		
		mPaint.setStyle(Style.FILL);
		mCanvas.drawCircle(cx, cy, radius, mPaint);
		mPaint.setStyle(mOriginPaint.getStyle());
	}
	
	public void drawSolidRect(float x, float y, float w, float h) {
		if (mCanvas == null) {
			return;
		}
		
		mPaint.setAntiAlias(false);
		mPaint.setStyle(Style.FILL);
		mRect.set(x, y, w + x, h + y);
		mCanvas.drawRect(mRect, mPaint);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(mOriginPaint.getStyle());
	}

	public void drawString(float x, float y, char[] pText, int iLen) {
		if (mCanvas == null) {
			return;
		}
		
		mCanvas.drawText(pText, 0, iLen, x, y, mPaint);
	}

	// 绘制View截图
	public void drawViewBitmap(float dstLeft, float dstTop, View view) {
		
		ViewParent parentView = view.getParent();
		
		// Subtracting the view's translation offsets the position, so dstLeft 100 with
		// translationX 30 draws at 70. The canvas is shifted, drawn into and shifted back, so
		// later calls see the old matrix.
		dstLeft -= view.getTranslationX();
		dstTop -= view.getTranslationY();
		if (mCanvas == null) {
			return;
		}
		// A view inside a PageTurnView is drawn by that parent; otherwise the view draws itself.
		if(parentView instanceof PageTurnView) {
			PageTurnView pageTurnView = (PageTurnView)parentView;
			mCanvas.translate(dstLeft, dstTop);
			pageTurnView.drawPageView(mCanvas, view);
			mCanvas.translate(-dstLeft, -dstTop); // 将canvas位置恢复 
			
			
		}
		else {
			mCanvas.translate(dstLeft, dstTop);
			view.draw(mCanvas);
			mCanvas.translate(-dstLeft, -dstTop); // 将canvas位置恢复 
		}
	}
	

	/**
	 * Inside a PageTurnView, a PageView whose callback asks for a video bitmap at its page index
	 * first gets that bitmap drawn at the translation-adjusted spot. If that succeeds and the view
	 * has a screenshot, the screenshot is drawn at the unadjusted spot. In every other case the
	 * parent draws the view, or the view draws itself when the parent is not a PageTurnView.
	 */
	public void drawViewScreenShoot(float dstLeft, float dstTop, View view) {
		
		ViewParent parentView = view.getParent();
		
		if (mCanvas == null) {
			return;
		}
		if(parentView instanceof PageTurnView) {
			PageTurnView pageTurnView = (PageTurnView)parentView;
			boolean drawScreenShoot = false;
			if(view instanceof PageView) {
				PageView pageView = (PageView) view;
				if(pageView.mAdPageVideoBitmapCb != null && pageView.mAdPageVideoBitmapCb.isNeedDrawVideoBitmap(pageView.pageIndex.ordinal())) {
					float setLeft = dstLeft - pageView.getTranslationX();
					float setTop = dstTop - pageView.getTranslationY();
					mCanvas.translate(setLeft, setTop);
					drawScreenShoot = pageView.mAdPageVideoBitmapCb.drawVideoBitmap(mCanvas, pageView.pageIndex.ordinal());
					mCanvas.translate(-setLeft, -setTop); // 将canvas位置恢复 
					if(drawScreenShoot) {
						mCanvas.translate(dstLeft, dstTop);
						Bitmap viewScreenShoot = pageView.getViewScreenShoot();
						
						if(viewScreenShoot!= null) {
							mCanvas.drawBitmap(viewScreenShoot, 0, 0, null);
							drawScreenShoot = true;
						}
						else {
							// With no screenshot, the fallback below runs and draws over the video
							// bitmap already drawn.
							drawScreenShoot = false;
						}
						mCanvas.translate(-dstLeft, -dstTop);
						

					}
				}
			}
			if(!drawScreenShoot) {
				dstLeft -= view.getTranslationX();
				dstTop -= view.getTranslationY();
				mCanvas.translate(dstLeft, dstTop);
				pageTurnView.drawPageView(mCanvas, view);
				mCanvas.translate(-dstLeft, -dstTop); // 将canvas位置恢复 
			}
		}
		else {
			dstLeft -= view.getTranslationX();
			dstTop -= view.getTranslationY();
			mCanvas.translate(dstLeft, dstTop);
			view.draw(mCanvas);
			mCanvas.translate(-dstLeft, -dstTop); // 将canvas位置恢复 
		}
	}

	public void fillPath(Path path) {
		if (mCanvas == null) {
			return;
		}
		if(path == null) {
			return;
		}
		mPaint.setStyle(Style.FILL);
		mCanvas.drawPath(path , mPaint);
		mPaint.setStyle(mOriginPaint.getStyle());
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public Bitmap mBitmap = null;
	
	public Canvas getCanvas() {
		return mCanvas;
	}

	public AndroidFontContext getFontContext() {
		return mFontContext;
	}

	public void getMatrix(Matrix mat) {
		if (mCanvas == null) {
			return;
		}
		
		mCanvas.getMatrix(mat);
	}

	public Paint getPaint() {
		return mPaint;
	}
	
	public PageView pageView = null;
	public PageView getPageView() {
		return pageView;
	}
	
	/**
	 * r and b are a width and a height, not edges: l 10 with r 20 clips to x 10 through 30.
	 */
	public void intersectClip(float l, float t, float r, float b) {
		if (mCanvas == null) {
			return;
		}
		
		mCanvas.clipRect(l, t, l + r, t + b, Region.Op.INTERSECT);
	}

	public void openTextShadow(float dx, float dy, float size, int color) {
		mPaint.setShadowLayer(size, dx, dy, color);
	}

	public void reSetMatrix() {
		if (mCanvas == null) {
			return;
		}
		// A new Matrix is the identity, so every transform is dropped, including any the canvas
		// had when it was bound.
		Matrix matrix = new Matrix();
		mCanvas.setMatrix(matrix);
	}

	/**
	 * Pops the state pushed by saveClip, restoring the matrix as well as the clip; each call needs
	 * a matching saveClip.
	 */
	public void restoreClip() {
		if (mCanvas == null) {
			return;
		}

		mCanvas.restore();
	}

	public void rotate(float angle, float dx, float dy) {
		if (mCanvas == null) {
			return;
		}
		
		if ((dx == 0.0f) && (dy == 0.0f)) 
			mCanvas.rotate(angle);
		else
			mCanvas.rotate(angle, dx, dy);
	}

	public void saveClip() {
		if (mCanvas == null) {
			return;
		}
		
		mCanvas.save();
	}

	public void scale(float scaleX, float scaleY) {
		if (mCanvas == null) {
			return;
		}
		
		mCanvas.scale(scaleX, scaleY);
	}

	public void setCanvas(Canvas canvas) {
		mCanvas = canvas;
	}
	
	
	/**
	 * Uses the same width and height convention as intersectClip, but REPLACE discards the
	 * previous clip.
	 */
	public void setClip(float l, float t, float r, float b) {
		if (mCanvas == null) {
			return;
		}
		
		mCanvas.clipRect(l, t, l + r, t + b, Region.Op.REPLACE);
	}
	
	public void setColor(int color) {
		mPaint.setColor(color);
	}
	
	public void setLineDash(float[] intervals) {
		if(intervals == null) {
			// null restores the default paint's path effect, which ends dashing.
			mPaint.setPathEffect(mOriginPaint.getPathEffect());
		}
		else {
			DashPathEffect dashPathEffect = new DashPathEffect(intervals, 0);
			mPaint.setPathEffect(dashPathEffect);
		}
	}
	
	public void setLineWidth(float  width) {
		// A width of 0 restores the default paint's stroke width.
		if(width == 0) {
			mPaint.setStrokeWidth(mOriginPaint.getStrokeWidth());
		}
		else {
			mPaint.setStrokeWidth(width);
		}
	}

	public void setMatrix(Matrix mat) {
		if (mCanvas == null) {
			return;
		}
		mCanvas.setMatrix(mat);
	}
	
	// 设置夜间模式
	public void setNightModel(boolean enable){
		mIsNightModel = enable;
	}
	
	public void setPageView(PageView pageView) {
		this.pageView = pageView;
	}

	public void setPaint(Paint paint) {
		mPaint = paint;
	}

	
	public void translate(float dx, float dy) {
		if (mCanvas == null) {
			return;
		}
		
		mCanvas.translate(dx, dy);
	}
	
	private float[] m_textPos = new float[256];

	public void drawString(char[] pText, float[] pX, float y, int iCounts, int iStart) {
		if (mCanvas == null) {
			return;
		}
		if (iCounts == 0) {
			return;
		}
		// The position buffer holds x,y pairs and only grows: 3 glyphs need 6 floats, filled as
		// x0,y,x1,y,x2,y. If pX has fewer than iCounts entries, the later slots keep values from
		// earlier calls.
		if (this.m_textPos.length <  iCounts * 2) {
			this.m_textPos = new float[iCounts * 2];
		}
		for (int i = 0, j = 0; i < iCounts && i < pX.length; i++, j += 2) {
			this.m_textPos[j] = pX[i];
			this.m_textPos[j + 1] = y;
		}
		// Draws iCounts characters starting at pText[iStart], but the positions start at pX[0].
		mCanvas.drawPosText(pText, iStart, iCounts, this.m_textPos, mPaint);
	}


	public void intersectClip(Path path) {
		if(mCanvas == null || path == null){
			return;
		}
		mCanvas.clipPath(path, Region.Op.INTERSECT);
		
	}

	public void scale(float sx, float sy, float px, float py) {
		if (mCanvas == null) {
			return;
		}
		mCanvas.scale(sx, sy, px, py);
		
	}

	
	public void drawImage(GradientDrawable GradientDrawable) {
		if (GradientDrawable == null || mCanvas == null) {
			return;
		}
		
		GradientDrawable.draw(mCanvas);
	}

	public void drawImage(RectF bx, RectF bt, Bitmap bmp) {
		if (mCanvas == null || bmp == null) {
			return;
		}
		// Source edges are truncated to ints, so 10.7 becomes 10.
		android.graphics.Rect src = new Rect((int)bx.left, (int)bx.top, (int)bx.right, (int)bx.bottom);
		if(mIsNightModel) {	
			mCanvas.drawBitmap(bmp, src, bt, mNightPaint);
		}
		else {
			mCanvas.drawBitmap(bmp, src, bt, null);
		}
	}
	
	public static final float NIGHT_PERCENT_DIM = 0.6f;
	
	public AndroidVDC(Picture picture, int iWidth, int iHeight) { 
		// Drawing goes into the picture's recording canvas; a null canvas leaves the object inert.
		mCanvas = picture.beginRecording(iWidth, iHeight);
		if (mCanvas == null) {
			return;
		}
		
		mCanvas.setDrawFilter(mPaintFlagsDrawFilterOpen);
		init();
	}
	
	/**
	 * Field initializers run before any constructor body, so this filter exists when the
	 * constructors set it. The open filter adds antialiasing and bitmap filtering to every draw;
	 * the close filter clears both.
	 */
	private PaintFlagsDrawFilter mPaintFlagsDrawFilterOpen = new PaintFlagsDrawFilter(0, 
			Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private PaintFlagsDrawFilter mPaintFlagsDrawFilterClose = new PaintFlagsDrawFilter(Paint.ANTI_ALIAS_FLAG
			| Paint.FILTER_BITMAP_FLAG, 0);

	/**
	 * Unlike the other constructors, this one throws at setDrawFilter when the canvas is null.
	 */
	public AndroidVDC(Canvas canvas) {
		mCanvas = canvas;
		mCanvas.setDrawFilter(mPaintFlagsDrawFilterOpen);
		init();
	}
}
