package com.torbedor.iReader.JNI;

import android.graphics.Bitmap;

import com.torbedor.iReader.JNI.engine.JNIGalleryImageInfo;
import com.torbedor.iReader.JNI.graphics.AndroidVDC;
import com.torbedor.iReader.JNI.highlight.ICoreDrawCallback;
import com.torbedor.iReader.JNI.reflect.JNIHandler;
import com.torbedor.iReader.JNI.ui.JNIAdItem;

/**
 * The page side of the native reading core: page size, drawing, touch and page turns, selection.
 * Like core, each wrapper hands mPtr to the native method of the same name; native code reports
 * back through JNIHandler messages.
 */
public class UICore extends core {

	public enum LAYOUT_H_ALIGN_ENUM {
		LAYOUT_H_ALIGN_NO, LAYOUT_H_ALIGN_LEFT, LAYOUT_H_ALIGN_RIGHT, LAYOUT_H_ALIGN_CENTER, LAYOUT_H_ALIGN_JUSTIFY
	}

	public UICore(JNIHandler ht) {
		super(ht);
	}

	private native void setGestureArea(long ptr, int areaType, int[] prevArea, int[] menuArea, int[] nextArea);

	/**
	 * Splits the page into the cells of areaType (core.AREA_TYPE_*) and says which cells turn back,
	 * open the menu and turn forward on a tap.
	 */
	public void setGestureArea(int areaType, int[] prevArea, int[] menuArea, int[] nextArea) {
		coreAssertMainThread();
		setGestureArea(getNativePtr(), areaType, prevArea, menuArea, nextArea);
	}

	private native void onSurfaceChange(long ptr, int width, int height);

	public void onSurfaceChange(int width, int height) {
		coreAssertMainThread();
		onSurfaceChange(getNativePtr(), width, height);
	}

	private native void onDrawPage(long ptr, AndroidVDC vdc);

	/**
	 * Draws the current page through vdc, whose canvas the caller has set.
	 */
	public void onDrawPage(AndroidVDC vdc) {
		onDrawPage(getNativePtr(), vdc);
	}

	private native boolean onTouchEvent(long ptr, int action, float x, float y);

	/**
	 * True when the event turned the page or was otherwise used.
	 */
	public boolean onTouchEvent(int action, float x, float y) {
		coreAssertMainThread();
		return onTouchEvent(getNativePtr(), action, x, y);
	}

	private native boolean onNextPage(long ptr, int eventCode, int offset);

	public synchronized boolean onNextPage(int eventCode, int offset) {
		return onNextPage(getNativePtr(), eventCode, offset);
	}

	private native boolean onPrevPage(long ptr, int eventCode, int offset);

	public synchronized boolean onPrevPage(int eventCode, int offset) {
		return onPrevPage(getNativePtr(), eventCode, offset);
	}

	private native boolean onGotoPage(long ptr, int page);

	public synchronized boolean onGotoPage(int page) {
		return onGotoPage(getNativePtr(), page);
	}

	private native void onRefreshPage(long ptr, boolean relayout);

	public void onRefreshPage(boolean relayout) {
		coreAssertMainThread();
		onRefreshPage(getNativePtr(), relayout);
	}

	private native void reloadPage(long ptr);

	public void reloadPage() {
		coreAssertMainThread();
		reloadPage(getNativePtr());
	}

	private native void applyConfigChange(long ptr);

	public void applyConfigChange() {
		coreAssertMainThread();
		applyConfigChange(getNativePtr());
	}

	private native void reloadTurnEffect(long ptr);

	public void reloadTurnEffect() {
		coreAssertMainThread();
		reloadTurnEffect(getNativePtr());
	}

	private native void setConfigBg(long ptr, int color, String imagePath, boolean useImage);

	public void setConfigBg(int color, String imagePath, boolean useImage) {
		coreAssertMainThread();
		setConfigBg(getNativePtr(), color, imagePath, useImage);
	}

	private native void setLayoutHAlign(long ptr, int align);

	public void setLayoutHAlign(LAYOUT_H_ALIGN_ENUM align) {
		coreAssertMainThread();
		setLayoutHAlign(getNativePtr(), align.ordinal());
	}

	private native boolean isTwoPage(long ptr);

	public boolean isTwoPage() {
		return isTwoPage(getNativePtr());
	}

	private native void onResumeAutoScroll(long ptr);

	public void onResumeAutoScroll() {
		onResumeAutoScroll(getNativePtr());
	}

	private native void onStopAutoScroll(long ptr);

	public void onStopAutoScroll() {
		onStopAutoScroll(getNativePtr());
	}

	private native void onTryStartAutoScroll(long ptr);

	public void onTryStartAutoScroll() {
		onTryStartAutoScroll(getNativePtr());
	}

	private native void setDrawCallback(long ptr, ICoreDrawCallback callback);

	public void setDrawCallback(ICoreDrawCallback callback) {
		coreAssertMainThread();
		setDrawCallback(getNativePtr(), callback);
	}

	private native boolean highlightPoint(long ptr, float x, float y);

	/**
	 * Starts a selection at the word under the point.
	 */
	public boolean highlightPoint(float x, float y) {
		return highlightPoint(getNativePtr(), x, y);
	}

	private native boolean highlightTo(long ptr, float x, float y, boolean horiCut);

	public boolean highlightTo(float x, float y, boolean horiCut) {
		return highlightTo(getNativePtr(), x, y, horiCut);
	}

	private native boolean highlightSect(long ptr, float x, float y);

	/**
	 * Selects the paragraph under the point.
	 */
	public boolean highlightSect(float x, float y) {
		return highlightSect(getNativePtr(), x, y);
	}

	private native boolean onHighlightNextPage(long ptr);

	public boolean onHighlightNextPage() {
		return onHighlightNextPage(getNativePtr());
	}

	private native boolean onHighlightPrevPage(long ptr);

	public boolean onHighlightPrevPage() {
		return onHighlightPrevPage(getNativePtr());
	}

	private native Bitmap getBgBitmap(long ptr);

	public Bitmap getBgBitmap() {
		return getBgBitmap(getNativePtr());
	}

	private native Bitmap getFontBitmap(long ptr);

	public Bitmap getFontBitmap() {
		return getFontBitmap(getNativePtr());
	}

	private native JNIGalleryImageInfo getCurGalleryInfo(long ptr, int galleryId);

	public JNIGalleryImageInfo getCurGalleryInfo(int galleryId) {
		return getCurGalleryInfo(getNativePtr(), galleryId);
	}

	private native JNIAdItem[] getCurtPageAdList(long ptr);

	public JNIAdItem[] getCurtPageAdList() {
		return getCurtPageAdList(getNativePtr());
	}
}
