/*
 * Stand-in for the native reading core (libUiControl.so), which no registry serves: the native
 * methods of com.torbedor.iReader.JNI.UICore (page size, drawing, touch, page turns, selection,
 * auto-scroll).
 * It extends ShadowCore so that one ReadingCore answers both classes' natives for an object.
 * Registered in robolectric.properties (shadows=...).
 */
package uicontrol;

import android.graphics.Bitmap;

import com.torbedor.iReader.JNI.UICore;
import com.torbedor.iReader.JNI.graphics.AndroidVDC;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = UICore.class, isInAndroidSdk = false)
public class ShadowUICore extends ShadowCore {

	@Implementation
	protected void setGestureArea(long ptr, int areaType, int[] prevArea, int[] menuArea, int[] nextArea) {
		engine.setGestureArea(areaType, prevArea, menuArea, nextArea);
	}

	@Implementation
	protected void onSurfaceChange(long ptr, int width, int height) {
		engine.setSize(width, height);
	}

	@Implementation
	protected void onDrawPage(long ptr, AndroidVDC vdc) {
		engine.draw(vdc);
	}

	@Implementation
	protected boolean onTouchEvent(long ptr, int action, float x, float y) {
		return engine.onTouch(action, x, y);
	}

	@Implementation
	protected boolean onNextPage(long ptr, int eventCode, int offset) {
		return engine.nextPage();
	}

	@Implementation
	protected boolean onPrevPage(long ptr, int eventCode, int offset) {
		return engine.prevPage();
	}

	@Implementation
	protected boolean onGotoPage(long ptr, int page) {
		return engine.gotoBookPage(page);
	}

	@Implementation
	protected void onRefreshPage(long ptr, boolean relayout) {
		if (relayout) {
			engine.relayout();
		}
	}

	@Implementation
	protected void reloadPage(long ptr) {
		engine.relayout();
	}

	@Implementation
	protected void applyConfigChange(long ptr) {
		engine.relayout();
	}

	@Implementation
	protected void setConfigBg(long ptr, int color, String imagePath, boolean useImage) {
		engine.setBgColor(color);
	}

	@Implementation
	protected boolean highlightPoint(long ptr, float x, float y) {
		return engine.selectAt(x, y);
	}

	@Implementation
	protected boolean highlightTo(long ptr, float x, float y, boolean horiCut) {
		return engine.selectTo(x, y);
	}

	@Implementation
	protected boolean highlightSect(long ptr, float x, float y) {
		return engine.selectParagraph(x, y);
	}

	@Implementation
	protected void onTryStartAutoScroll(long ptr) {
		engine.startAutoScroll();
	}

	@Implementation
	protected void onResumeAutoScroll(long ptr) {
		engine.resumeAutoScroll();
	}

	@Implementation
	protected void onStopAutoScroll(long ptr) {
		engine.stopAutoScroll();
	}

	@Implementation
	protected Bitmap getBgBitmap(long ptr) {
		return engine.pageBitmap();
	}
}
