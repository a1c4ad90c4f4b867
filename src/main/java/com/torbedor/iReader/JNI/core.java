/*
 * Wraps one native reading engine, loaded from the UiControl library, in a Java object that keeps
 * the engine's handle in mPtr. The constructor creates the native object through Init, and close
 * releases it. Nearly every public instance method passes mPtr and its own arguments to a private
 * native method of the same name, so the handle is the only state shared between calls, apart from
 * the cached BookInfo. Most wrappers first call coreAssertMainThread, which, with isDebugAble
 * returning false, rejects off-main-thread callers only while mPtr is 0. Static natives take no
 * handle and work without an instance. A set of synchronized wrappers uses the instance lock so
 * that opening, navigating and closing cannot interleave.
 */
package com.torbedor.iReader.JNI;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Looper;
import android.util.Log;

import com.torbedor.iReader.JNI.engine.JNIComicsFrameInfo;
import com.torbedor.iReader.JNI.engine.JNIPositionContent;
import com.torbedor.iReader.JNI.engine.JNISnapshootCallback;
import com.torbedor.iReader.JNI.engine.JNITwsContent;
import com.torbedor.iReader.JNI.engine.RenderLayoutParam;
import com.torbedor.iReader.JNI.engine.ResDownloader;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.highlight.MarkResult;
import com.torbedor.iReader.JNI.parser.BookInfo;
import com.torbedor.iReader.JNI.reflect.JNIHandler;
import com.torbedor.iReader.JNI.tuya.JNISnapshootPosMergeCallback;
import com.torbedor.iReader.JNI.tuya.JNITuyaDataLoader;
import com.torbedor.iReader.JNI.tuya.JNITuyaPainter;
import com.torbedor.iReader.JNI.ui.JNIAdItem;
import com.torbedor.iReader.JNI.ui.JNIAdItemCallback;
import com.torbedor.iReader.JNI.ui.JNICatalogProgress;
import com.torbedor.iReader.JNI.ui.JNIChapterGraphKeywordCallback;
import com.torbedor.iReader.JNI.ui.JNIChapterPatchLoadCallback;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNIHtmlItem;
import com.torbedor.iReader.JNI.ui.JNISearchCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

/**
 * The class is not final, and coreAssertMainThread and isDebugAble are public, non-final methods.
 * A subclass can therefore change the thread rule that the guarded wrappers depend on.
 */
public class core {
	static {
		// Runs once, when the class is initialized, so the library is linked before the
		// constructor or any static native in this class can run. If loading throws, the error
		// propagates from class initialization and the class cannot be used afterwards.
		System.loadLibrary("UiControl");
	}

	public core(JNIHandler ht) {
		// Instance field initializers run before the constructor body, so mPtr still holds 0 here.
		// The check therefore requires the main thread for construction, whatever isDebugAble
		// returns.
		coreAssertMainThread();
		// The value Init returns becomes the handle for every later instance native. If it is 0,
		// the object behaves as if already closed: close returns at once, and guarded calls made
		// off the main thread throw.
		mPtr = Init(ht);
	}

	/**
	 * Receives the JNIHandler given to the constructor. This is the only place that handler is
	 * passed to native code in this class.
	 */
	private native long Init(JNIHandler handler);

	public static final int CATALOG_INDEX_COVER = -1;
	public static final int CATALOG_INDEX_COPYRIGHT = -1;

	// 是位置，但是特例可传章节序号
	public static final int CHAPTER_INDEX_DETAIL_PAGE = 100000;

	public static final int MODE_CONVERT_NONE = 0;
	public static final int MODE_CONVERT_JIAN2FAN = 1;
	public static final int MODE_CONVERT_FAN2JIAN = 2;

	public static final int AREA_TYPE_TWO_LR = 0;
	public static final int AREA_TYPE_TWO_TB = 1;
	public static final int AREA_TYPE_FOUR = 2;
	public static final int AREA_TYPE_NINE = 3;
	public static final int AREA_TYPE_TWELVE = 4;
	public static final int AREA_TYPE_SIXTEEN = 5;

	public static final int TTS_NOMAL = 0; // 不需要通知FE
	public static final int TTS_ONE_CATALOG = 1; // 遇到1个评论状态的卷通知FE
	public static final int TTS_ONE_CATALOG_SKIP_EMPTY_CATALOG = 2; // 遇到1个评论状态的卷通知FE
																	// 跳过空卷不通知卷

	private static void initEdition() {
		Class classConfig;
		// Loading the configuration class by name means this class does not need it at compile
		// time. A ClassNotFoundException is swallowed on purpose, so a build without the class
		// skips edition setup silently.
		try {
			classConfig = Class.forName("com.torbedor.iReader.JNI.reflect.CoreConfiger");
			// getMethod finds only public methods, inherited ones included. Invoking with a null
			// receiver works only if configEdition is static; an instance method would throw
			// NullPointerException, which the second catch absorbs.
			Method m = classConfig.getMethod("configEdition");
			m.invoke(null);
		} catch (ClassNotFoundException e) {
			// 没有版本配置类时忽略
		} catch (Exception e) {
			// Any other exception, such as NoSuchMethodException, IllegalAccessException, or an
			// InvocationTargetException wrapping a throw from configEdition, is printed and
			// dropped. Errors are not caught and still propagate.
			e.printStackTrace();
		}

	}

	/**
	 * Handle to the native object. It is 0 before Init returns and again after close. Wrappers
	 * that skip the thread check still pass it, so after close they hand the native side a 0
	 * handle.
	 */
	private long mPtr = 0;

	// 不允许native线程调用
	public void coreAssertMainThread() {
		// Both parts must hold. With isDebugAble false, the thread is checked only while mPtr is
		// 0. Example: after a nonzero Init, getBookSize called from a worker thread passes; after
		// close, the same call throws. If isDebugAble is overridden to return true, every guarded
		// call must come from the main thread.
		if ((isDebugAble() || mPtr == 0) && Looper.myLooper() != Looper.getMainLooper()) {
			throw new IllegalArgumentException("You must call this method on the main thread");
		}
	}

	/**
	 * Cache filled by getBookInfo. Only that method assigns it, so neither close nor a later
	 * openBook clears it, and the first non-null result stays for the life of this object.
	 */
	private BookInfo mBookInfo;
	/**
	 * Public field that no method in this class reads or writes; its value is entirely up to
	 * callers.
	 */
	public RenderLayoutParam renderLayoutParam;

	/**
	 * Constant false, which keeps the strict thread check off once a handle exists. It is the
	 * switch that coreAssertMainThread tests first.
	 */
	public boolean isDebugAble() {
		return false;
	}

	/**
	 * Constant true; nothing in this class reads it, so only callers or subclasses give it
	 * meaning.
	 */
	public boolean isSupportAdAreaMove() {
		return true;
	}

	private native void close(long ptr);

	/**
	 * Synchronized on this instance, so close cannot run while another synchronized wrapper holds
	 * the lock, for example openBook, openPosition, the onGoto methods or getTWSContent.
	 * Unsynchronized wrappers are not excluded by this lock.
	 */
	public synchronized void close() {
		// Returning early makes a second close a no-op, so the native close is not called again
		// after the handle has been cleared.
		if (mPtr == 0) {
			return;
		}
		// Runs after the zero test, so mPtr is nonzero at this point. With isDebugAble false,
		// close itself does not restrict the calling thread.
		coreAssertMainThread();
		close(mPtr);
		// Cleared only after the native release, so no other call through this object can see a
		// handle that has already been released. Guarded calls made off the main thread then
		// throw.
		mPtr = 0;
	}

	/**
	 * Exposes the raw handle, which may be 0. Holders of the value are not notified when close
	 * invalidates it.
	 */
	public long getNativePtr() {
		return mPtr;
	}

	private native void insertTxtSummary(long ptr, String summary);

	public void insertTxtSummary(String summary) {
		coreAssertMainThread();
		insertTxtSummary(mPtr, summary);
	}

	private native int openBook(long ptr, String bookName, String passwd);

	/**
	 * Synchronized but with no thread check, so it may be called off the main thread. The native
	 * int result is returned unchanged.
	 */
	public synchronized int openBook(String bookName, String passwd) {
		return openBook(mPtr, bookName, passwd);
	}

	private native void cancelOpen(long ptr);

	public void cancelOpen() {
		coreAssertMainThread();
		cancelOpen(mPtr);
	}

	private native BookInfo getBookInfo(long ptr);

	public BookInfo getBookInfo() {
		// A null result is not stored, so each call repeats the native lookup until a non-null
		// BookInfo comes back. After that, the cached object is returned without touching the
		// native side, even after close.
		if (mBookInfo == null) {
			mBookInfo = getBookInfo(mPtr);
		}
		return mBookInfo;
	}

	public static native BookInfo getFileBookInfo(String path);

	private native Object getCatalogItemCur(long ptr);

	/**
	 * Returns whatever object the native side builds; this class imposes no type on it.
	 */
	public Object getCatalogItemCur() {
		coreAssertMainThread();
		return getCatalogItemCur(mPtr);
	}

	private native String convertPosition(long ptr, String pos, int convertMode);

	public String convertPosition(String pos, int convertMode) {
		// No thread check, so this can run from any thread. After close it passes a 0 handle.
		return convertPosition(mPtr, pos, convertMode);
	}

	private native int getCatalogFileSize(long ptr, int idx);

	public int getCatalogFileSize(int idx) {
		coreAssertMainThread();
		return getCatalogFileSize(mPtr, idx);
	}

	private native float getPageStartPercentInChapter(long ptr);

	private native float getPageEndPercentInChapter(long ptr);

	private native int getBookSize(long ptr);

	public int getBookSize() {
		coreAssertMainThread();
		return getBookSize(mPtr);
	}

	private native int getBookPageCount(long ptr);

	public int getBookPageCount() {
		coreAssertMainThread();
		return getBookPageCount(mPtr);
	}

	private native int getPageIndexCur(long ptr);

	public int getPageIndexCur() {
		coreAssertMainThread();
		return getPageIndexCur(mPtr);
	}

	private native float getPageEndPercentInBook(long ptr);

	public float getPageEndPercentInBook() {
		coreAssertMainThread();
		return getPageEndPercentInBook(mPtr);
	}

	private native float getPageStartPercentInBook(long ptr);

	public float getPageStartPercentInBook() {
		coreAssertMainThread();
		return getPageStartPercentInBook(mPtr);
	}

	private native int getChapIndexCur(long ptr);

	public int getChapIndexCur() {
		coreAssertMainThread();
		return getChapIndexCur(mPtr);
	}

	private native int getPrevChapterIndex(long ptr, int charIndex, boolean bNormal);

	/**
	 * @param bNormal
	 *            true:跳过脏章节
	 */
	public int getPrevChapterIndex(int charIndex, boolean bNormal) {
		// Like getNextChapterIndex, this has no thread check. The charIndex and the bNormal flag
		// go to the native side as given.
		return getPrevChapterIndex(mPtr, charIndex, bNormal);
	}

	private native int getNextChapterIndex(long ptr, int charIndex, boolean bNormal);

	/**
	 * @param bNormal
	 *            true:跳过脏章节
	 */
	public int getNextChapterIndex(int charIndex, boolean bNormal) {
		return getNextChapterIndex(mPtr, charIndex, bNormal);
	}

	private native String getChapterNameByPageIndex(long ptr, int index);

	public String getChapterNameByPageIndex(int index) {
		coreAssertMainThread();
		return getChapterNameByPageIndex(mPtr, index);
	}

	private native String getChapterNameByPosition(long ptr, String position);

	public String getChapterNameByPosition(String position) {
		coreAssertMainThread();
		return getChapterNameByPosition(mPtr, position);
	}

	private native String getChapterNameByPercent(long ptr, float percent);

	public String getChapterNameByPercent(float percent) {
		coreAssertMainThread();
		return getChapterNameByPercent(mPtr, percent);
	}

	private native String convertEBK3PosToSerialEpub(long ptr, String filename);

	public String convertEBK3PosToSerialEpub(String filename) {
		coreAssertMainThread();
		return convertEBK3PosToSerialEpub(mPtr, filename);
	}

	/**
	 * Static and handle-free, so positions can be compared before any book is opened or after
	 * close. Callers interpret the int result.
	 */
	public static native int comparePosition(String pos1, String pos2);

	/**
	 * Declared static, yet it takes the instance's handle explicitly, so the result still depends
	 * on the open book.
	 */
	private static native RectF[] getPageStartEndLineRect(long ptr);

	public RectF[] getPageStartEndLineRect() {
		coreAssertMainThread();
		return getPageStartEndLineRect(mPtr);
	}

	private native String getChapterNameCur(long ptr);

	public String getChapterNameCur() {
		coreAssertMainThread();
		return getChapterNameCur(mPtr);
	}

	public native static long getTimeStamp();

	private native String getHighlightContent(long ptr, long markLongId, int type);

	public String getHighlightContent(int markLongId, int type) {
		coreAssertMainThread();
		// The int markLongId is widened to the long the native expects. Ids outside the int range
		// cannot be passed through this wrapper, although editHighlightItem accepts a full long.
		return getHighlightContent(mPtr, markLongId, type);
	}

	private native String getHighlightContentContainLineBreak(long ptr, long markLongId, int type);

	public String getHighlightContentContainLineBreak(int markLongId, int type) {
		coreAssertMainThread();
		// The same widening applies here: the int id becomes a long with the same value.
		return getHighlightContentContainLineBreak(mPtr, markLongId, type);
	}

	private native String getHighlightContentByPos(long ptr, String startPos, String endPos);

	public String getHighlightContentByPos(String startPos, String endPos) {
		coreAssertMainThread();
		return getHighlightContentByPos(mPtr, startPos, endPos);
	}

	private native int getChapSubPageIndexCur(long ptr);

	public int getChapSubPageIndexCur() {
		coreAssertMainThread();
		return getChapSubPageIndexCur(mPtr);
	}

	private native void setConfigScrollMode(long ptr, int mode);

	public void setConfigScrollMode(int mode) {
		coreAssertMainThread();
		setConfigScrollMode(mPtr, mode);
	}

	private native void setConfigEnableFlag(long ptr, int isEnable);

	public void setConfigEnableFlag(int isEnable) {
		coreAssertMainThread();
		setConfigEnableFlag(mPtr, isEnable);
	}

	private native void setEnablePreload(long ptr, boolean isEnable);

	public void setEnablePreload(boolean isEnable) {
		coreAssertMainThread();
		setEnablePreload(mPtr, isEnable);
	}

	private native void setConfigFontFamily(long ptr, String family);

	private native void setEnableHighlight(long ptr, boolean isEnable);

	public void setEnableHighlight(boolean isEnable) {
		coreAssertMainThread();
		setEnableHighlight(mPtr, isEnable);
	}

	private native void setEnableBgDivide(long ptr, boolean isEnable);

	public void setEnableBgDivide(boolean isEnable) {
		coreAssertMainThread();
		setEnableBgDivide(mPtr, isEnable);
	}

	public void setConfigFontEnFamily(String family) {
		coreAssertMainThread();
		// The family string goes to setConfigFontFamilyWestern, which is separate from the one
		// setConfigFontFamily sets.
		setConfigFontFamilyWestern(mPtr, family);
	}

	public void setConfigFontFamily(String family) {
		coreAssertMainThread();
		setConfigFontFamily(mPtr, family);
	}

	private native void setSearchSummaryMaxLen(long ptr, int max);

	private native void setNetMaxChapterIndex(long ptr, int idx);

	private native void setTitleTopMargin(long ptr, int level, float top);

	private native void setTitleBottomMargin(long ptr, int level, float top);

	private native void setTitleHAlign(long ptr, int align);

	private native void setConfigFontFamilyWestern(long ptr, String family);

	private native void setConfigDefFontSize(long ptr, float size);

	private native void setConfigFontSize(long ptr, float size);

	private native void setConfigLineSpacePer(long ptr, float spaceCoef);

	private native void setConfigLineSpaceInnerPer(long ptr, float spaceCoef);

	private native void setConfigSectSpacePer(long ptr, float spaceCoef);

	private native void setConfigSectSpaceInnerPer(long ptr, float spaceCoef);

	private native void setConfigInfobarH(long ptr, int topH, int buttonInfoBarH);

	private native void setConfigEffectMode(long ptr, int effect);

	private native void setConfigFontColor(long ptr, int color);

	private native void setConfigVerticalLayoutMode(long ptr, boolean isEnable);

	private native void setConfigActiveImageBorder(long ptr, float border);

	private native void setConfigInfobarFontSize(long ptr, float size);

	private native void setConfigMiddleRidge(long ptr, float ridge);

	private native void setConfigTTSHighlightShown(long ptr, boolean shown);

	private native void setConfigTTSLineColor(long ptr, int color);

	private native void setConfigTTSLineHeight(long ptr, float height);

	private native void setConfigTTSRectColor(long ptr, int color);

	private native void setConfigTextIndent(long ptr, float indent);

	public void setSearchSummaryMaxLen(int max) {
		coreAssertMainThread();
		setSearchSummaryMaxLen(mPtr, max);
	}

	public void setNetMaxChapterIndex(int idx) {
		coreAssertMainThread();
		setNetMaxChapterIndex(mPtr, idx);
	}

	public void setTitleTopMargin(int level, float top) {
		coreAssertMainThread();
		setTitleTopMargin(mPtr, level, top);
	}

	public void setTitleBottomMargin(int level, float bottom) {
		coreAssertMainThread();
		setTitleBottomMargin(mPtr, level, bottom);
	}

	public void setTitleHAlign(int align) {
		coreAssertMainThread();
		setTitleHAlign(mPtr, align);
	}

	public void setConfigActiveImageBorder(float border) {
		coreAssertMainThread();
		setConfigActiveImageBorder(mPtr, border);
	}

	public void setConfigInfobarFontSize(float size) {
		coreAssertMainThread();
		setConfigInfobarFontSize(mPtr, size);
	}

	public void setConfigMiddleRidge(float ridge) {
		coreAssertMainThread();
		setConfigMiddleRidge(mPtr, ridge);
	}

	public synchronized void setConfigTTSHighlightShown(boolean shown) {
		coreAssertMainThread();
		// One of two synchronized config setters, the other being setConfigIsVerticalLayout.
		// Holding the instance lock means they cannot overlap with navigation calls made through
		// the synchronized wrappers.
		setConfigTTSHighlightShown(mPtr, shown);
	}

	public void setConfigTTSLineColor(int color) {
		coreAssertMainThread();
		setConfigTTSLineColor(mPtr, color);
	}

	public void setConfigTTSLineHeight(float height) {
		coreAssertMainThread();
		setConfigTTSLineHeight(mPtr, height);
	}

	public void setConfigTTSRectColor(int color) {
		coreAssertMainThread();
		setConfigTTSRectColor(mPtr, color);
	}

	public void setConfigTextIndent(float indent) {
		coreAssertMainThread();
		setConfigTextIndent(mPtr, indent);
	}

	public synchronized void setConfigIsVerticalLayout(boolean isEnable) {
		coreAssertMainThread();
		// Passes the flag to the native vertical layout setting under the instance lock.
		setConfigVerticalLayoutMode(mPtr, isEnable);
	}

	public void setConfigFontColor(int color) {
		coreAssertMainThread();
		setConfigFontColor(mPtr, color);
	}

	public void setConfigEffectMode(int mode) {
		coreAssertMainThread();
		setConfigEffectMode(mPtr, mode);
	}

	public void setConfigInfobarH(int heightMin) {
		coreAssertMainThread();
		// Single-value form: one height is used for both bars. For example, 40 sends top 40 and
		// bottom 40 to the same native setter used by the two-argument form.
		setConfigInfobarH(mPtr, heightMin, heightMin);
	}

	public void setConfigInfobarH(int topH, int buttomH) {
		coreAssertMainThread();
		setConfigInfobarH(mPtr, topH, buttomH);
	}

	public void setConfigSectSpaceInnerPer(float spaceCoef) {
		coreAssertMainThread();
		setConfigSectSpaceInnerPer(mPtr, spaceCoef);
	}

	public void setConfigSectSpacePer(float spaceCoef) {
		coreAssertMainThread();
		setConfigSectSpacePer(mPtr, spaceCoef);
	}

	public void setConfigLineSpaceInnerPer(float spaceCoef) {
		coreAssertMainThread();
		setConfigLineSpaceInnerPer(mPtr, spaceCoef);
	}

	public void setConfigLineSpacePer(float spaceCoef) {
		coreAssertMainThread();
		setConfigLineSpacePer(mPtr, spaceCoef);
	}

	public void setConfigFontSize(float size) {
		coreAssertMainThread();
		setConfigFontSize(mPtr, size);
	}

	public void setConfigDefFontSize(float defsize) {
		coreAssertMainThread();
		setConfigDefFontSize(mPtr, defsize);
	}

	public void insertReadLastPage(int adType, String png, String adUrl) {
		coreAssertMainThread();
		// adType reaches the native's pageType parameter unchanged.
		insertReadLastPage(mPtr, adType, png, adUrl);
	}

	private native void insertReadLastPage(long ptr, int pageType, String png, String adUrl);

	public void insertEpubDownload(String png, String epubUrl) {
		coreAssertMainThread();
		// Arguments are passed by position: png fills the first string parameter of
		// insertEpubDownloadTip and epubUrl the second, whatever the native parameters are named.
		insertEpubDownloadTip(mPtr, png, epubUrl);
	}

	private native void insertEpubDownloadTip(long ptr, String epubUrl, String epubName);

	public void insertCover(int position, String cover) {
		coreAssertMainThread();
		insertCover(mPtr, position, cover);
	}

	private native void insertCover(long ptr, int position, String cover);

	private native String getPageMinPosition(long bookCtrl);

	public String getPageMinPosition() {
		coreAssertMainThread();
		return getPageMinPosition(mPtr);
	}

	private native String getPageMaxPosition(long bookCtrl);

	public String getPageMaxPosition() {
		coreAssertMainThread();
		return getPageMaxPosition(mPtr);
	}

	private native int getPageMinChapterIndex(long bookCtrl);

	public int getPageMinChapterIndex() {
		coreAssertMainThread();
		return getPageMinChapterIndex(mPtr);
	}

	private native int getPageMaxChapterIndex(long bookCtrl);

	public int getPageMaxChapterIndex() {
		coreAssertMainThread();
		return getPageMaxChapterIndex(mPtr);
	}

	private native String getHighlightPosition(long bookCtrl, boolean isSelectType);

	public String getHighlightPosition(boolean isSelectType) {
		coreAssertMainThread();
		return getHighlightPosition(mPtr, isSelectType);
	}

	private native float getHighlightStartPercentInChapter(long bookCtrl);

	public float getHighlightStartPercentInChapter() {
		coreAssertMainThread();
		return getHighlightStartPercentInChapter(mPtr);
	}
	
	private native float getHighlightEndPercentInChapter(long bookCtrl);

	public float getHighlightEndPercentInChapter() {
		coreAssertMainThread();
		return getHighlightEndPercentInChapter(mPtr);
	}

	private native float getPageMinPercentInChapter(long bookCtrl);

	public float getPageMinPercentInChapter() {
		coreAssertMainThread();
		return getPageMinPercentInChapter(mPtr);
	}

	private native float getPageMaxPercentInChapter(long bookCtrl);

	public float getPageMaxPercentInChapter() {
		coreAssertMainThread();
		return getPageMaxPercentInChapter(mPtr);
	}

	private native int[] getCurrentPageParagraphIDs(long bookCtrl);

	public int[] getCurrentPageParagraphIDs() {
		// No thread check. The returned array comes straight from native code and may be null or
		// empty.
		return getCurrentPageParagraphIDs(mPtr);
	}

	private native float getPositionPercent(long ptr);

	public float getPositionPercent() {
		coreAssertMainThread();
		return getPositionPercent(mPtr);
	}

	private native String getPositionContent(long ptr);

	public String getPositionContent() {
		coreAssertMainThread();
		return getPositionContent(mPtr);
	}

	private native float getPercentByPosition(long ptr, String position);

	public float getPercentByPosition(String position) {
		coreAssertMainThread();
		return getPercentByPosition(mPtr, position);
	}

	private native String getPosition(long ptr, boolean isRawPosition, boolean isAdPatchPosition);

	public String getPosition() {
		coreAssertMainThread();
		// One native serves three wrappers through two flags. getPosition sends (false, false),
		// getRealPosition (true, false) and getAdPatchTargetStartPosition (false, true). No
		// wrapper requests (true, true).
		return getPosition(mPtr, false, false);
	}

	public String getRealPosition() {
		coreAssertMainThread();
		return getPosition(mPtr, true, false);
	}

	public String getAdPatchTargetStartPosition() {
		coreAssertMainThread();
		return getPosition(mPtr, false, true);
	}

	private native boolean isPositionInCurPage(long ptr, String position);

	public boolean isPositionInCurPage(String position) {
		coreAssertMainThread();
		return isPositionInCurPage(mPtr, position);
	}

	private native boolean isPatchPage(long ptr, int offset);

	public boolean isPatchPage(int offset) {
		coreAssertMainThread();
		return isPatchPage(mPtr, offset);
	}

	public boolean isPatchPageCur() {
		coreAssertMainThread();
		// Offset 0 asks about the current page. isPatchPage passes any other offset through to the
		// native side.
		return isPatchPage(mPtr, 0);
	}

	private native int getPositionCatalogIndex(long bookCtrl, String pos);

	public int getPositionCatalogIndex(String pos) {
		// No thread check, in common with getPositionChapterIndex, getChapterCatalogIndex,
		// getCatalogChapterIndex and getCatalogCount. These lookups can be made from any thread.
		return getPositionCatalogIndex(mPtr, pos);
	}

	private native int getPositionChapterIndex(long bookCtrl, String pos);

	public int getPositionChapterIndex(String pos) {
		return getPositionChapterIndex(mPtr, pos);
	}
	
	public static native int getPositionChapIndex(String position);

	public static native int getPositionChapIndexContainNegative(String position);

	public static native String createPosition(int chapterIndex, int offset, boolean isContainChapter);

	private native boolean openPosition(long bookCtrl, String position, boolean immediatelyRelease);

	public synchronized boolean openPosition(String position, boolean immediatelyRelease) {
		coreAssertMainThread();
		// Synchronized, like onPrevChap, onNextChap, onGotoChap, onGotoPercent and onGotoPosition.
		// Two of these moves cannot overlap, and close cannot release the handle during one.
		return openPosition(mPtr, position, immediatelyRelease);
	}

	private native boolean onPreChap(long bookCtrl);

	public synchronized boolean onPrevChap() {
		coreAssertMainThread();
		return onPreChap(mPtr);
	}

	private native boolean onNextChap(long bookCtrl);

	public synchronized boolean onNextChap() {
		coreAssertMainThread();
		return onNextChap(mPtr);
	}

	private native boolean onGotoChap(long bookCtrl, int chapIndex);

	public synchronized boolean onGotoChap(int chapIndex) {
		coreAssertMainThread();
		return onGotoChap(mPtr, chapIndex);
	}

	private native boolean onGotoPercent(long bookCtrl, float percent);

	public synchronized boolean onGotoPercent(float percent) {
		coreAssertMainThread();
		return onGotoPercent(mPtr, percent);
	}

	private native boolean onGotoPosition(long bookCtrl, String position);

	public synchronized boolean onGotoPosition(String position) {
		coreAssertMainThread();
		return onGotoPosition(mPtr, position);
	}

	private native boolean onNextComicPage(long bookCtrl);

	public boolean onNextComicsPage() {
		coreAssertMainThread();
		return onNextComicPage(mPtr);
	}

	private native boolean onPrevComicPage(long bookCtrl);

	public boolean onPrevComicsPage() {
		coreAssertMainThread();
		return onPrevComicPage(mPtr);
	}

	private native boolean getComicsFramesInfo(long bookCtrl, int pageIndex, JNIComicsFrameInfo info);

	public JNIComicsFrameInfo getComicsFramesInfo(int pageIndex) {
		coreAssertMainThread();
		// A fresh info object is allocated on every call for the native side to fill. When the
		// native returns false, that object is dropped and null is returned, so callers must
		// handle null.
		JNIComicsFrameInfo info = new JNIComicsFrameInfo();
		return !getComicsFramesInfo(mPtr, pageIndex, info) ? null : info;
	}

	private native String createPositionByChapter(long bookCtrl, int chapterIndex, boolean immediatelyRelease);

	private native String createPositionByCatalog(long bookCtrl, int catalogIndex, boolean immediatelyRelease);

	/**
	 * 根据章节索引得到对应一个章节第一页的position
	 */
	public String createPositionByChapter(int chapterIndex, boolean immediatelyRelease) {
		// No thread check and no lock. immediatelyRelease is passed through as given.
		return createPositionByChapter(mPtr, chapterIndex, immediatelyRelease);
	}

	public String createPositionByCatalog(int catalogIndex, boolean immediatelyRelease) {
		return createPositionByCatalog(mPtr, catalogIndex, immediatelyRelease);
	}

	private native void addCatalogStart(long bookCtrl, int length, int chapObj);

	public void addCatalogStart(int length, int chapObj) {
		coreAssertMainThread();
		addCatalogStart(mPtr, length, chapObj);
	}

	private native void addCatalogItem(long bookCtrl, String name, int depth, int chapterIndex, int isVolume,
			boolean expand);

	public void addCatalogItem(String name, int depth, int chapterIndex, int isVolume, boolean expand) {
		coreAssertMainThread();
		addCatalogItem(mPtr, name, depth, chapterIndex, isVolume, expand);
	}

	private native void addCatalogData(long bookCtrl, int depth, int startCatalogIndex, String[] names,
			int[] chapterIndex, int[] isVolume);

	public void addCatalogData(int depth, int startCatalogIndex, String[] nameList, int[] chapterIndex, int[] isVolume) {
		coreAssertMainThread();
		addCatalogData(mPtr, depth, startCatalogIndex, nameList, chapterIndex, isVolume);
	}

	private native void addCatalogOver(long bookCtrl);

	public void addCatalogOver() {
		coreAssertMainThread();
		addCatalogOver(mPtr);
	}

	private native void clearCatalogList(long bookCtrl);

	public void clearCatalogList() {
		coreAssertMainThread();
		clearCatalogList(mPtr);
	}

	private native void setCatalogUpdated(long bookCtrl);

	public void setCatalogUpdated() {
		coreAssertMainThread();
		setCatalogUpdated(mPtr);
	}

	private native boolean hasPrevPage(long bookCtrl);

	public boolean hasPrevPage() {
		coreAssertMainThread();
		return hasPrevPage(mPtr);
	}

	private native boolean hasNextPage(long bookCtrl);

	public boolean hasNextPage() {
		coreAssertMainThread();
		return hasNextPage(mPtr);
	}

	private native boolean hasNextPageThisChap(long bookCtrl);

	public boolean hasNextPageThisChap() {
		coreAssertMainThread();
		return hasNextPageThisChap(mPtr);
	}

	private native boolean hasPrevPageThisChap(long bookCtrl);

	public boolean hasPrevPageThisChap() {
		coreAssertMainThread();
		return hasPrevPageThisChap(mPtr);
	}

	private native int getContentStrHash(long bookCtrl, String mark);

	public int getContentStrHash(String mark) {
		coreAssertMainThread();
		return getContentStrHash(mPtr, mark);
	}

	private native void editHighlightItem(long bookCtrl, long markLongId, int type, int pencolor);

	public void editHighlightItem(long markLongId, int type, int pencolor) {
		coreAssertMainThread();
		editHighlightItem(mPtr, markLongId, type, pencolor);
	}

	public void addSnapshootRequest(long reqId, String pos) {
		// The snapshot request methods, including clearSnapshootRequest and setSnapshootCallback,
		// have no thread check and no lock, so they can be called from any thread. After close
		// they pass a 0 handle.
		addSnapshootRequest(mPtr, reqId, pos);
	}

	private native void addSnapshootRequest(long bookCtrl, long reqId, String pos);

	public void addSnapshootRequestWithPercent(long reqId, float percent) {
		addSnapshootRequestWithPercent(mPtr, reqId, percent);
	}

	private native void addSnapshootRequestWithPercent(long bookCtrl, long reqId, float percent);

	public void addSnapshootTuyaRequest(long reqId, String tuyaid, String pos) {
		addSnapshootTuyaRequest(mPtr, reqId, tuyaid, pos);
	}

	private native void addSnapshootTuyaRequest(long bookCtrl, long reqId, String tuyaid, String pos);

	public void addSnapshootRequestWithPageIndex(long reqId, int pageIndex) {
		addSnapshootRequestWithPageIndex(mPtr, reqId, pageIndex);
	}

	private native void addSnapshootRequestWithPageIndex(long bookCtrl, long reqId, int pageIndex);

	private native void clearSnapshootRequest(long bookCtrl);

	public void clearSnapshootRequest() {
		clearSnapshootRequest(mPtr);
	}

	private native void setSnapshootCallback(long bookCtrl, JNISnapshootCallback callback);

	public void setSnapshootCallback(JNISnapshootCallback callback) {
		// The callback object is handed to native code. Its lifetime from then on is managed on
		// the native side, not by this class.
		setSnapshootCallback(mPtr, callback);
	}

	private native void setActionVisibility(long bookCtrl, int action, boolean visibile);

	public void setActionVisibility(int action, boolean visibile) {
		coreAssertMainThread();
		setActionVisibility(mPtr, action, visibile);
	}

	private native void setEventCallback(long bookCtrl, JNIEventCallback callback);

	public void setEventCallback(JNIEventCallback callback) {
		coreAssertMainThread();
		setEventCallback(mPtr, callback);
	}

	private native void setSearchCallback(long bookCtrl, JNISearchCallback cb);

	public void setSearchCallback(JNISearchCallback cb) {
		coreAssertMainThread();
		setSearchCallback(mPtr, cb);
	}

	private native void setChapterPatchLoadCallback(long bookCtrl, JNIChapterPatchLoadCallback callback);

	public void setChapterPatchLoadCallback(JNIChapterPatchLoadCallback callback) {
		coreAssertMainThread();
		setChapterPatchLoadCallback(mPtr, callback);
	}

	private native void setAdItemCallback(long bookCtrl, JNIAdItemCallback callback);

	public void setAdItemCallback(JNIAdItemCallback callback) {
		coreAssertMainThread();
		setAdItemCallback(mPtr, callback);
	}

	// 图谱词句信息回调
	private native void setChapterGraphKeywordCallback(long bookCtrl,
			JNIChapterGraphKeywordCallback callback);

	public void setChapterGraphKeywordCallback(JNIChapterGraphKeywordCallback callback) {
		coreAssertMainThread();
		setChapterGraphKeywordCallback(mPtr, callback);
	}

	private native void setConfigLowMemory(long bookCtrl, boolean lowMemory);

	public void setConfigLowMemory(boolean lowMemory) {
		coreAssertMainThread();
		setConfigLowMemory(mPtr, lowMemory);
	}

	/**
	 * set token info loader
	 * 
	 * @param tokenLoader
	 */
	public void setTokenLoader(JNITokenLoader tokenLoader) {
		coreAssertMainThread();
		setTokenLoader(mPtr, tokenLoader);
	}

	private native void setTokenLoader(long bookCtrl, JNITokenLoader tokenLoader);

	private native long getTokenExpireTime(long bookCtrl, int chapterIndex);

	public long getTokenExpireTime(int chapterIndex) {
		coreAssertMainThread();
		return getTokenExpireTime(mPtr, chapterIndex);
	}

	/**
	 * Static synchronized, so it locks core.class. It serializes with appendChapFile and
	 * appendEpubFile but not with instance wrappers, which lock the instance.
	 */
	public static synchronized native boolean hasChap(String bookName, int chapterIndex);

	/**
	 * An instance native without a handle parameter. It receives only this object and
	 * chapterIndex, unlike its neighbours, which take mPtr explicitly.
	 */
	public native boolean hasChap(int chapterIndex);

	private native int getLashAdTypeCur(long bookCtrl);

	/**
	 * 当前生存广告类型
	 */
	public synchronized int getLashAdTypeCur() {
		coreAssertMainThread();
		return getLashAdTypeCur(mPtr);
	}

	private native boolean isContainChapterPatchCur(long ptr);

	// 当前有长短章补丁
	public synchronized boolean isContainChapterPatchCur() {
		coreAssertMainThread();
		return isContainChapterPatchCur(mPtr);
	}


	private native boolean isOnlyContainChapterPatchCur(long ptr);

	// 只有长短章补丁，没有广告补丁和其他自定义页
	public synchronized boolean isOnlyContainChapterPatchCur() {
		coreAssertMainThread();
		return isOnlyContainChapterPatchCur(mPtr);
	}

	private native boolean isContainFeeHtmlCur(long ptr);

	public boolean isContainFeeHtmlCur() {
		coreAssertMainThread();
		return isContainFeeHtmlCur(mPtr);
	}
	
	private native boolean isHtmlFeePageCur(long ptr);

	public synchronized boolean isHtmlFeePageCur() {
		coreAssertMainThread();
		return isHtmlFeePageCur(mPtr);
	}

	private native String extractHtmlContentAbove(long ptr, JNIHtmlItem item, float y);

	public String extractHtmlContentAbove(JNIHtmlItem item, float y) {
		coreAssertMainThread();
		return extractHtmlContentAbove(mPtr, item, y);
	}

	private native String extractHtmlContentAboveNew(long ptr, JNIHtmlItem item, float y);

	public String extractHtmlContentAboveNew(JNIHtmlItem item, float y) {
		coreAssertMainThread();
		return extractHtmlContentAboveNew(mPtr, item, y);
	}
	
	private native void getSelectRectF(long ptr, RectF rect);
	public RectF getSelectRectF() {
		coreAssertMainThread();
		// A new RectF starts as (0, 0, 0, 0). If the native call leaves it untouched, the caller
		// gets an empty rectangle rather than null.
		RectF rect = new RectF();
		getSelectRectF(mPtr, rect);
		return rect;
	}

	private native void setCatalogStatus(long ctrl, boolean isFull);

	public void setCatalogStatus(boolean isFull) {
		coreAssertMainThread();
		setCatalogStatus(mPtr, isFull);
	}

	private native boolean dirtyAllImages(long ptr);

	public void dirtyAllImages() {
		coreAssertMainThread();
		// The native boolean result is discarded, so callers cannot tell from this method whether
		// anything was marked.
		dirtyAllImages(mPtr);
	}

	private native void setGalleryIndex(long ctrl, int chapIndex, int pageIndex);

	public void setGalleryIndex(int chapIndex, int pageIndex) {
		coreAssertMainThread();
		setGalleryIndex(mPtr, chapIndex, pageIndex);
	}

	private native int getLanguageMode(long ctrl);

	public int getLanguageMode() {
		coreAssertMainThread();
		return getLanguageMode(mPtr);
	}

	private native void setConfigLanguageMode(long ctrl, int mode);

	public void setConfigLanguage(int mode) {
		// The public name omits Mode, but the value goes unchanged to setConfigLanguageMode.
		coreAssertMainThread();
		setConfigLanguageMode(mPtr, mode);
	}

	private native void setConfigPadding(long ctrl, int pl, int pt, int pr, int pb);
	private native void setConfigMargin(long ctrl, int ml, int mt, int mr, int mb);

	public void setConfigMargin(int ml, int mt, int mr, int mb) {
		coreAssertMainThread();
		setConfigMargin(mPtr, ml, mt, mr, mb);
	}

	public void setConfigPadding(int pl, int pt, int pr, int pb) {
		coreAssertMainThread();
		setConfigPadding(mPtr, pl, pt, pr, pb);
	}

	public static native void setJianFanDir(String dir);

	public static native boolean loadJianFanTableFromFile();

	public static native String convertStrFanJian(String str, int mode);

	public static native void enableDeJianEdition();

	public static native void enableHaiWaiEdition();

	public static native void enableKeWaiShuEdition();

	public static native void enablePublishEdition();

	public static native void enableEinkEdition();

	public void enableDeJian() {
		coreAssertMainThread();
		// A guarded instance wrapper around a static native. The setting it triggers is not tied
		// to mPtr.
		enableDeJianEdition();
	}

	/**
	 * Static synchronized on core.class, so calls to it, appendEpubFile and the static hasChap run
	 * one at a time across all instances.
	 */
	public static synchronized native boolean appendChapFile(String filepath, String bookPath, int appendIndex, ZLError error);

	public static synchronized native boolean appendEpubFile(String filepath, String bookPath);

	private native boolean appendEpub(long bookCtrl, String filepath);

	public boolean appendEpub(String filepath) {
		coreAssertMainThread();
		return appendEpub(mPtr, filepath);
	}

	private native boolean appendChap(long bookCtrl, String filepath, ZLError error);

	public boolean appendChap(String filepath, ZLError error) {
		coreAssertMainThread();
		return appendChap(mPtr, filepath, error);
	}

	public static native String escHtmlText(String text);

	public static native int guessTxtFileEncoding(String path, int readLen);

	public static native int setPhoneCurtTime(long time);

	private static native String getFirstLetter(byte[] letter, int len);

	public static String getPinYinStr(String in) {
		try {
			// The byte count, not the char count, is passed. For example, two Chinese characters
			// encode to 4 GBK bytes, so the native call receives length 4.
			byte[] bytes = in.getBytes("GBK");
			return getFirstLetter(bytes, bytes.length);
		} catch (Throwable e) {
			e.printStackTrace();
			return "";
		}
	}

	public native static int FileSaveDataCRC(String fullpath, byte[] arry, int len);

	public native static int FileLoadDataCRC(String fullpath, byte[] data, int len);

	public native static int DataEncode(byte[] arry, int key, int len);

	public native static int DataDecode(byte[] arry, int key, int len);

	private native static String[] nativeCompileJianFanTable();

	public static void compileJianFanTable() {
		String[] err = nativeCompileJianFanTable();
		// A null array means nothing is logged. Otherwise each entry is logged at info level under
		// tag JFError, and an empty array also logs nothing.
		if (err == null) {
			return;
		}
		for (int i = 0; i < err.length; i++) {
			Log.i("JFError", err[i]);
		}
	}

	private native void searchText(long bookCtrl, String keyword, String beginPos, int nSpecChapIndex);

	public void searchText(String keyword, String beginPos, int nSpecChapIndex) {
		coreAssertMainThread();
		searchText(mPtr, keyword, beginPos, nSpecChapIndex);
	}

	private native String[] getHighlightContextContent(long bookCtrl, int wordcount);

	public String[] getHighlightContextContent(int wordcount) {
		coreAssertMainThread();
		return getHighlightContextContent(mPtr, wordcount);
	}

	/**
	 * Declared static, yet it takes the handle explicitly.
	 */
	private static native boolean isStringParticiple(long bookCtrl, String wordcount);

	public boolean isStringParticiple(String wordcount) {
		coreAssertMainThread();
		// Input longer than 20 chars is cut to its first 20; for example, a 25-char string sends
		// chars 0 to 19. A null argument throws NullPointerException here, before the native call.
		if (wordcount.length() > 20) {
			wordcount = wordcount.substring(0, 20);
		}

		return isStringParticiple(mPtr, wordcount);

	}

	public static native String[] getScanPath(String path);

	public static native boolean isScanBook(int index);

	public static native void setScanData(byte[] data, int len);

	private native InputStream createResStream(long bookCtrl, String name);

	public InputStream createResStream(String name) throws IOException {
		coreAssertMainThread();
		InputStream stream = createResStream(mPtr, name);
		// A null stream from native code becomes an IOException naming the resource, so a
		// successful return is never null.
		if (stream == null) {
			throw new IOException("open res file:" + name);

		}
		return stream;
	}

	private native boolean loadChapter(long bookCtrl, int index, ZLError error);

	public boolean loadChapter(int index, ZLError error) {
		coreAssertMainThread();
		return loadChapter(mPtr, index, error);
	}

	private native void getLastError(long bookCtrl, ZLError error);

	public ZLError getLastError() {
		coreAssertMainThread();
		// A new ZLError is created per call and filled by the native side. getOpenError uses the
		// same pattern.
		ZLError error = new ZLError();
		getLastError(mPtr, error);
		return error;
	}

	private native void getOpenError(long bookCtrl, ZLError error);

	public ZLError getOpenError() {
		coreAssertMainThread();
		ZLError error = new ZLError();
		getOpenError(mPtr, error);
		return error;
	}

	public native static String getFileMD5(String path);

	private native int getHighlightParagraphID(long bookCtrl);

	public int getHighlightParagraphID() {
		coreAssertMainThread();
		return getHighlightParagraphID(mPtr);
	}

	private native int getHighlightParagraphChapterIndex(long bookCtrl);

	public int getHighlightParagraphChapterIndex() {
		coreAssertMainThread();
		return getHighlightParagraphChapterIndex(mPtr);

	}

	private native int getHighlightParagraphSrcOff(long bookCtrl);

	public int getHighlightParagraphSrcOff() {
		coreAssertMainThread();
		return getHighlightParagraphSrcOff(mPtr);
	}

	private native String getParagraphPosition(long bookCtrl, int paragraphID, boolean isAfterMark);

	public String getParagraphPosition(int paragraphID, boolean isAfterMark) {
		coreAssertMainThread();
		return getParagraphPosition(mPtr, paragraphID, isAfterMark);
	}

	private native String getParagraphContent(long bookCtrl, int paragraphID);

	public String getParagraphContent(int paragraphID) {
		coreAssertMainThread();
		return getParagraphContent(mPtr, paragraphID);
	}

	public static native int getSerialEpubPubResVersion(String descfilepath);

	private native String[] getUnSupportFonts(long bookCtrl);

	public String[] getUnSupportFonts() {
		coreAssertMainThread();
		return getUnSupportFonts(mPtr);
	}

	private native boolean hasNextChap(long bookCtrl);

	public boolean hasNextChap() {
		coreAssertMainThread();
		return hasNextChap(mPtr);
	}

	private native boolean hasPrevChap(long bookCtrl);

	public boolean hasPrevChap() {
		coreAssertMainThread();
		return hasPrevChap(mPtr);
	}

	private native String readStringFromTxt(long bookCtrl, int extractLen, int offset, boolean isCharIndex);

	public String readStringFromTxt(int extractLen, int offset, boolean isCharIndex) {
		coreAssertMainThread();
		return readStringFromTxt(mPtr, extractLen, offset, isCharIndex);
	}

	private native int getPageTailCharIndexInPosition(long bookCtrl, String startPos, String endPos);

	public int getPageTailCharIndexInPosition(String startPos, String endPos) {
		coreAssertMainThread();
		return getPageTailCharIndexInPosition(mPtr, startPos, endPos);
	}
	
	private native boolean getDividePageFinished(long bookCtrl);
	public boolean isDividePageFinished() {
		coreAssertMainThread();
		return getDividePageFinished(mPtr);
	}

	private native boolean hasCatalogChapter(long bookCtrl, int catalogIndex);

	public boolean hasCatalogChapter(int catalogIndex) {
		coreAssertMainThread();
		return hasCatalogChapter(mPtr, catalogIndex);
	}

	private native int getChapterCatalogIndex(long bookCtrl, int chapterIndex);

	public int getChapterCatalogIndex(int chapterIndex) {
		return getChapterCatalogIndex(mPtr, chapterIndex);
	}

	private native int getCatalogIndexCur(long bookCtrl);

	public int getCatalogIndexCur() {
		coreAssertMainThread();
		return getCatalogIndexCur(mPtr);
	}

	private native int getCatalogChapterIndex(long bookCtrl, int catalogIndex);

	public int getCatalogChapterIndex(int catalogIndex) {
		return getCatalogChapterIndex(mPtr, catalogIndex);
	}

	private native int getCatalogCount(long bookCtrl);

	public int getCatalogCount() {
		return getCatalogCount(mPtr);
	}

	private native void setTuyaDataLoader(long bookCtrl, JNITuyaDataLoader tuyaDataLoader);

	public void setTuyaDataLoader(JNITuyaDataLoader tuyaDataLoader) {
		// The tuya methods from here on have no thread check, and neither do addTuyaPoint,
		// eraseTuyaPoint, redrawTuya, the painter setters and setTuyaStroke. They pass mPtr even
		// after close.
		setTuyaDataLoader(mPtr, tuyaDataLoader);
	}

	public void saveTuyaNote() {
		saveTuyaNote(mPtr);
	}

	private native void saveTuyaNote(long bookCtrl);

	public void registerTuyaItem(String tuyaId, String refText, String info) {
		// The native boolean result is dropped, as in unregisterAllTuyaItem and setTuyaStroke, so
		// callers get no success signal.
		registerTuyaItem(mPtr, tuyaId, refText, info);
	}

	private native boolean registerTuyaItem(long bookCtrl, String tuyaId, String refText, String info);

	public void unregisterAllTuyaItem() {
		unregisterAllTuyaItem(mPtr);
	}

	private native boolean unregisterAllTuyaItem(long bookCtrl);

	public void deleteTuya(String tuyaId) {
		deleteTuya(mPtr, tuyaId);
	}

	private native void deleteTuya(long bookCtrl, String tuyaId);

	public static native boolean checkEbk3ChapCRC(String ebk3path);

	public static native boolean extractCover(String filePath, String outPath);

	private native void setThaiBook(long bookCtrl);

	public void setThaiBook() {
		coreAssertMainThread();
		setThaiBook(mPtr);
	}

	public static native int[] sortPosition(String[] position);

	public synchronized boolean isChapterLastPageCur(boolean containAdvert) {
		coreAssertMainThread();
		// Synchronized. containAdvert goes to the native check unchanged.
		return isChapterLastPageCur(mPtr, containAdvert);
	}

	private native boolean isChapterLastPageCur(long bookCtrl, boolean containAdvert);

	/** 是否是未加载数据得章节 **/
	public boolean isMissingChap(int chapIndex) {
		// No thread check, so it can be called off the main thread.
		return isMissingChap(mPtr, chapIndex);
	}

	private native boolean isMissingChap(long bookCtrl, int chapIndex);

	// 重新加载章节的长短章补丁
	public void reloadChapterPatchItem(boolean isContainTail) {
		coreAssertMainThread();
		reloadChapterPatchItem(mPtr, isContainTail);
	}

	// 重新加载章节的长短章补丁章节
	private native void reloadChapterPatchItem(long bookCtrl, boolean isContainTail);

	// invalidate chapter
	public synchronized boolean invalidateChap(int chapIndex) {
		coreAssertMainThread();
		// Synchronized, so it cannot run during a synchronized navigation call or close.
		return invalidateChap(mPtr, chapIndex);
	}

	private native boolean invalidateChap(long bookCtrl, int chapIndex);

	public int getChapterVersionId(int chapter) {
		coreAssertMainThread();
		return getChapterVersionId(mPtr, chapter);
	}

	private native int getChapterVersionId(long bookCtrl, int chapter);

	private native String getNextChapterPosition(long bookCtrl, int chapIndex, boolean bNormal);

	public String getNextChapterPosition(int chapIndex, boolean bNormal) {
		coreAssertMainThread();
		return getNextChapterPosition(mPtr, chapIndex, bNormal);
	}

	private native String getPrevChapterPosition(long bookCtrl, int chapIndex, boolean bNormal);

	public String getPrevChapterPosition(int chapIndex, boolean bNormal) {
		coreAssertMainThread();
		return getPrevChapterPosition(mPtr, chapIndex, bNormal);
	}

	private native void removeDetailPage(long bookCtrl);

	/**
	 * 去除推荐去
	 */
	public void removeDetailPage() {
		coreAssertMainThread();
		removeDetailPage(mPtr);
	}

	private native boolean insertDetailPage(long bookCtrl, int type, JNIAdItem item);

	/**
	 * remove pre detail patch item and insert new item
	 */
	public boolean insertDetailPage(int type, JNIAdItem item) {
		coreAssertMainThread();
		return insertDetailPage(mPtr, type, item);
	}

	public void setResBasePath(String basePath) {
		coreAssertMainThread();
		setResBasePath(mPtr, basePath);
	}

	private native void setResBasePath(long bookCtrl, String basePath);

	private native Object getCatalogItemByPosition(long bookCtrl, int position);

	public Object getCatalogItemByPositon(int position) {
		coreAssertMainThread();
		// The int position goes to the native getCatalogItemByPosition. The returned object's type
		// is set by native code.
		return getCatalogItemByPosition(mPtr, position);
	}

	private native Object getCatalogItemByPageIndex(long bookCtrl, int pageIndex);

	public Object getCatalogItemByPageIndex(int pageIndex) {
		coreAssertMainThread();
		return getCatalogItemByPageIndex(mPtr, pageIndex);
	}

	public native static int setMemTime(String s);

	private native void notifyResDownloadOver(long bookCtrl, int resId);

	public void notifyResDownloadOver(int resId) {
		coreAssertMainThread();
		notifyResDownloadOver(mPtr, resId);
	}

	private native void setResDownloader(long bookCtrl, ResDownloader downloader);

	public void setResDownloader(ResDownloader downloader) {
		coreAssertMainThread();
		setResDownloader(mPtr, downloader);
	}

	private native void insertRecomend(long bookCtrl, String fileinfo, int beforeIndex, int afterIndex);

	public synchronized void insertRecomend(String fileinfo, int beforeIndex, int afterIndex) {
		coreAssertMainThread();
		// insertRecomend, insertTempChapter and removeTempChapter are synchronized, so chapter
		// insertions and removals serialize with navigation and close.
		insertRecomend(mPtr, fileinfo, beforeIndex, afterIndex);
	}

	private native void insertTempChapter(long bookCtrl, String txtPath, int chapterIndex, int chapterKey);

	public synchronized void insertTempChapter(String txtPath, int chapterIndex, int chapterKey) {
		coreAssertMainThread();
		insertTempChapter(mPtr, txtPath, chapterIndex, chapterKey);
	}

	private native void removeTempChapter(long bookCtrl, int chapterIndex);

	public synchronized void removeTempChapter(int chapterIndex) {
		coreAssertMainThread();
		removeTempChapter(mPtr, chapterIndex);
	}

	private native void reloadChapter(long bookCtrl);

	public void reloadChapter() {
		coreAssertMainThread();
		reloadChapter(mPtr);
	}

	private native void reloadChapterByCatalogIndex(long bookCtrl, int catalogIndex);

	public void reloadChapterByCatalogIndex(int catalogIndex) {
		coreAssertMainThread();
		reloadChapterByCatalogIndex(mPtr, catalogIndex);
	}

	private native boolean isTempChapterCur(long bookCtrl);

	public boolean isTempChapterCur() {
		coreAssertMainThread();
		return isTempChapterCur(mPtr);
	}

	private native boolean isTempChapterPosition(long bookCtrl, String position);

	public boolean isTempChapterPosition(String position) {
		coreAssertMainThread();
		return isTempChapterPosition(mPtr, position);
	}
	
	private native boolean isChapTailPageCur(long bookCtrl);

	public synchronized boolean isChapTailPageCur() {
		coreAssertMainThread();
		return isChapTailPageCur(mPtr);
	}
	
	private native boolean highlightParagraph(long bookCtrl, int id);

	public boolean highlightParagraph(int id) {
		coreAssertMainThread();
		return highlightParagraph(mPtr, id);
	}
	
	private native long[] deleteHighlightOverlap(long ptr, int id);
	/**
	 * Takes an int id, while createHighlight, deleteHighlightItem and getHighlightRectF take long
	 * ids. The returned long array comes from native code as is.
	 */
	public long[] deleteHighlightOverlap(int id) {
		coreAssertMainThread();
		return deleteHighlightOverlap(mPtr, id);
	}
	
	private native void createHighlight(long ptr, long id, int type, int color, int[] rect, MarkResult sl);
	public void createHighlight(long id, int type, int color, int[] rect, MarkResult sl) {
		coreAssertMainThread();
		createHighlight(mPtr, id, type, color, rect, sl);
	}
	
	private native void getHighlightRectF(long ptr, long id, int type, RectF rect);
	public RectF getHighlightRectF(long id, int type) {
		coreAssertMainThread();
		// Same fresh-RectF pattern as getSelectRectF: all zeros unless the native call fills it.
		RectF rect = new RectF();
		getHighlightRectF(mPtr, id, type, rect);
		return rect;
	}
	
	private native long[] findHighlightInCurtPage(long ptr, int type);
	public long[] findHighlightInCurtPage(int id) {
		coreAssertMainThread();
		// The wrapper's parameter is named id, but it is passed as the native's type argument.
		return findHighlightInCurtPage(mPtr, id);
	}
	
	
	private native void registerHighlightItem(long ptr, long id, int type, String refText, String content);
	public void registerHighlightItem(long id, int type, String refText, String content) {
		coreAssertMainThread();
		registerHighlightItem(mPtr, id, type, refText, content);
	}
	
	private native void unregisterAllHighlightItem(long ptr);
	public void unregisterAllHighlightItem() {
		coreAssertMainThread();
		unregisterAllHighlightItem(mPtr);
	}
	
	private native int getChapterWordCount(long ptr, int chapIndex);

	public int getChapterWordCount(int chapIndex) {
		coreAssertMainThread();
		return getChapterWordCount(mPtr, chapIndex);
	}

	private native boolean isHighlightOverlap(long ptr, int id);
	public boolean isHighlightOverlap(int id) {
		coreAssertMainThread();
		return isHighlightOverlap(mPtr, id);
	}
	private native void deleteHighlightItem(long ptr, long id, int type);
	public void deleteHighlightItem(long id, int type) {
		coreAssertMainThread();
		deleteHighlightItem(mPtr, id, type);
	}
	
	private native void addHighlightItem(long ptr, long id, int type, String refText, String content);
	public void addHighlightItem(long id, int type, String refText, String content) {
		coreAssertMainThread();
		addHighlightItem(mPtr, id, type, refText, content);
	}

	private native void clearHighlightItems(long bookControl);

	public void clearHighlightItems() {
		coreAssertMainThread();
		clearHighlightItems(mPtr);
	}

	private native void enterSearchHighlight(long bookControl, String text);

	public void enterSearchHighlight(String text) {
		coreAssertMainThread();
		enterSearchHighlight(mPtr, text);
	}

	private native void exitSearchHighlight(long bookControl);

	public void exitSearchHighlight() {
		coreAssertMainThread();
		exitSearchHighlight(mPtr);
	}

	private native void exitSearch(long bookControl);

	public void exitSearch() {
		coreAssertMainThread();
		exitSearch(mPtr);
	}

	private native boolean isInSearchHighlight(long bookControl);

	public boolean isInSearchHighlight() {
		coreAssertMainThread();
		return isInSearchHighlight(mPtr);
	}

	private native int convertEBK3ChapIndexToSerialEpub(long bookCtrl, int chapIndex);

	public int convertEBK3ChapIndexToSerialEpub(int chapIndex) {
		coreAssertMainThread();
		return convertEBK3ChapIndexToSerialEpub(mPtr, chapIndex);
	}

	private native void refreshGraphKeywordHighLight(long bookCtrl);

	public void refreshGraphKeywordHighLight() {
		coreAssertMainThread();
		refreshGraphKeywordHighLight(mPtr);
	}

	private native String getGraphKeywordContent(long bookCtrl, long keywordId);

	public String getGraphKeywordContent(long id) {
		coreAssertMainThread();
		return getGraphKeywordContent(mPtr, id);
	}
	
	private native void setEnableNewTTS(long ptr, boolean enable);
	public void setEnableNewTTS(boolean enable) {
		coreAssertMainThread();
		setEnableNewTTS(mPtr, enable);
	}

	private native void setOpenGraphKeywordMode(long ptr, boolean enable);
	public void setOpenGraphKeywordMode(boolean enable) {
		coreAssertMainThread();
		setOpenGraphKeywordMode(mPtr, enable);
	}

	private native void setEnableFlingInTTSMode(long ptr, boolean enable);
	public void setEnableFlingInTTSMode(boolean enable) {
		coreAssertMainThread();
		setEnableFlingInTTSMode(mPtr, enable);
	}

	private native void setEnableFlingInTTSModeByLongpress(long ptr, boolean enable);
	public void setEnableFlingInTTSModeByLongpress(boolean enable) {
		coreAssertMainThread();
		setEnableFlingInTTSModeByLongpress(mPtr, enable);
	}
	
	private native void setEnableAdInTTSMode(long ptr, boolean enable);
	public void setEnableAdInTTSMode(boolean enable) {
		coreAssertMainThread();
		setEnableAdInTTSMode(mPtr, enable);
	}

	private native void setEnableAdMode(long ptr, boolean enable);
	public void setEnableAdMode(boolean enable) {
		coreAssertMainThread();
		setEnableAdMode(mPtr, enable);
	}

	private native void setEnableAdPageResetPosition(long ptr, boolean enable);
	public void setEnableAdPageResetPosition(boolean enable) {
		// The only ad setter here with no thread check, so it can run from any thread.
		setEnableAdPageResetPosition(mPtr, enable);
	}

	private native void setForceFullscreenBgContainLayout(long ptr, boolean enable);
	public void setForceFullscreenBgContainLayout(boolean enable) {
		coreAssertMainThread();
		setForceFullscreenBgContainLayout(mPtr, enable);
	}
	
	private native JNICatalogProgress getPageEndCatalogProgress(long ptr);

	public JNICatalogProgress getPageEndCatalogProgress() {
		coreAssertMainThread();

		return getPageEndCatalogProgress(mPtr);
	}

	private native JNICatalogProgress getPageStartCatalogProgress(long ptr);

	public JNICatalogProgress getPageStartCatalogProgress() {
		coreAssertMainThread();

		return getPageStartCatalogProgress(mPtr);
	}
	
	private native void setIsMainTextUseSystemFont(long ptr, boolean enable);
	public void setIsMainTextUseSystemFont(boolean enable) {
		coreAssertMainThread();

		setIsMainTextUseSystemFont(mPtr, enable);
	}
	
	private native JNIPositionContent[] getTTSContent2(long ptr, String startpos, int num, int ttsmode, int skipFlag,
			boolean flag, ZLError err);

	public JNIPositionContent[] getTTSContent(String startpos, int num, int ttsmode, int skipFlag, boolean flag,
			ZLError err) {
		coreAssertMainThread();
		// The ZLError passed in is handed to native code together with the other arguments.
		// Callers check it alongside the returned array, which may be null.
		return getTTSContent2(mPtr, startpos, num, ttsmode, skipFlag, flag, err);
	}
	
	private native JNIPositionContent[] getTTSContentByPos(long ptr, String startpos, ZLError err);

	public JNIPositionContent[] getTTSContent(String startpos, ZLError err) {
		coreAssertMainThread();
		// Two-argument overload: it uses getTTSContentByPos with only a start position and the
		// error holder.
		return getTTSContentByPos(mPtr, startpos, err);
	}
	
	private native JNITwsContent[] getTWSContent2(long ptr, String startpos, int num, int mode, ZLError err);

	/**
	 * Synchronized, unlike either getTTSContent overload.
	 */
	public synchronized JNITwsContent[] getTWSContent(String startpos, int num, int mode, ZLError err) {
		coreAssertMainThread();
		return getTWSContent2(mPtr, startpos, num, mode, err);
	}
	
	private native boolean addTuyaPoint(long ptr, int px, int py, int type, float pressure, boolean dumpflg);
	public boolean addTuyaPoint(int px, int py, int type, float pressure, boolean dumpflg) {
		// No thread check. It returns the native boolean for each point as given.
		return addTuyaPoint(mPtr, px, py, type, pressure, dumpflg);
	}
	
	private native boolean eraseTuyaPoint(long ptr, Region r);
	public boolean eraseTuyaPoint(Path path) {
		Region clip = new Region();
		RectF rect = new RectF();
		// With exact set to true, computeBounds measures the path's actual geometry. An empty path
		// gives (0, 0, 0, 0), which makes the clip and the resulting region empty, and that empty
		// region is still passed to the native side.
		path.computeBounds(rect, true);
		// The float bounds are rounded outward. Bounds of (10.7, 5.2, 30.9, 20.4) give a clip of
		// (10, 5, 31, 21), so the whole path lies inside the region.
		clip.setPath(path, new Region((int) Math.floor(rect.left), (int) Math.floor(rect.top),
				(int) Math.ceil(rect.right), (int) Math.ceil(rect.bottom)));
		// The native side receives a Region, not the Path, so the erase area is whatever setPath
		// produced inside the rounded clip.
		return eraseTuyaPoint(mPtr, clip);
	}
	
	private native void redrawTuya(long ptr);
	public void redrawTuya() {
		redrawTuya(mPtr);
	}
	
	private native void setTuyaEditPainter(long bookCtrl, JNITuyaPainter tuyaPainter);
	public void setTuyaEditPainter(JNITuyaPainter tuyaPainter) {
		setTuyaEditPainter(mPtr, tuyaPainter);
	}
	
	private native void setTuyaPainter(long bookCtrl, JNITuyaPainter tuyaPainter);
	public void setTuyaPainter(JNITuyaPainter tuyaPainter) {
		setTuyaPainter(mPtr, tuyaPainter);
	}
	
	private native boolean setTuyaStroke(long ptr, int width, int alphamin, int alphamax);
	public void setTuyaStroke(int width, int alphamin, int alphamax) {
		setTuyaStroke(mPtr, width, alphamin, alphamax);
	}

	private native void setEnableLanguageDetect(long ptr, boolean enable);
	public void setEnableLanguageDetect(boolean enable) {
		coreAssertMainThread();
		setEnableLanguageDetect(mPtr, enable);
	}

	// 是否开启key上下左右响应点击事件功能
	private native void setConfigEnableKeyTouchEvent(long ptr, boolean enable);
	public void setConfigEnableKeyTouchEvent(boolean enable) {
		coreAssertMainThread();
		setConfigEnableKeyTouchEvent(mPtr, enable);
	}

	public static native void setMinMoveDistance(int distance);

	public void setTouchMinMoveDistance(int distance) {
		coreAssertMainThread();
		// setMinMoveDistance is static and takes no handle, so the distance is not tied to this
		// instance. The wrapper adds only the thread check.
		setMinMoveDistance(distance);
	}
	
	private native boolean getBookOpened(long ptr);
	public boolean isBookOpened() {
		// No thread check. After close it asks the native side with a 0 handle.
		return getBookOpened(mPtr);
	}
	
	public static native void setThaiLineBreakResPath(String path);
	
	private native void setEnableTurnPageNext(long ptr, boolean enable);
	public void setEnableTurnPageNext(boolean enable) {
		coreAssertMainThread();
		setEnableTurnPageNext(mPtr, enable);
	}
	
	// 仅serila.epub使用
	public static native void setSerialEpubDataPath(String path);
	
	// 小说语音token路径设置
	public static native void setSerialEpubTokenPath(String path);
	
	public static native void setDictPath(String path);
	
	public String[] getHtmlFeeContentsPageCur() {
		coreAssertMainThread();
		return getHtmlFeeContentsPageCur(mPtr);
	}
	
	private native String[] getHtmlFeeContentsPageCur(long ptr);
	
	private native void setEnableSerialFullProgress(long ptr, boolean enableSerialFull);
	public void setEnableSerialFullProgress(boolean enableSerialFull) {
		coreAssertMainThread();
		setEnableSerialFullProgress(mPtr, enableSerialFull);
	}
	private native void requestMergeSnapshootPosition(long bookCtrl, JNISnapshootPosMergeCallback cb);
	public void requestMergeSnapshootPosition(JNISnapshootPosMergeCallback cb) {
		// No thread check or lock. The callback goes to native code with the handle.
		requestMergeSnapshootPosition(mPtr, cb);
	}
	private native void cancelMergeSnapshootPosition(long bookCtrl);
	public void cancelMergeSnapshootPosition() {
		// Handle-only call with no guard, so it can be issued from any thread.
		cancelMergeSnapshootPosition(mPtr);
	}
}
