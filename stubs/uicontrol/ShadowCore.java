/*
 * Stand-in for the native reading core (libUiControl.so), which no registry serves: the native
 * methods of com.torbedor.iReader.JNI.core that the reader calls. The app runs under Robolectric,
 * which instruments a class it shadows: System.loadLibrary becomes a no-op and each native method
 * below is answered by this shadow, from a ReadingCore that holds the book. Native methods not
 * listed here return 0, false or null. Registered in robolectric.properties (shadows=...).
 */
package uicontrol;

import android.graphics.RectF;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.JNIPositionContent;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.highlight.MarkResult;
import com.torbedor.iReader.JNI.parser.BookInfo;
import com.torbedor.iReader.JNI.reflect.JNIHandler;
import com.torbedor.iReader.JNI.ui.JNISearchCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicLong;

@Implements(value = core.class, isInAndroidSdk = false)
public class ShadowCore {

	private static final AtomicLong HANDLES = new AtomicLong(1);

	protected final ReadingCore engine = new ReadingCore();

	@Implementation
	protected long Init(JNIHandler handler) {
		return HANDLES.getAndIncrement();
	}

	@Implementation
	protected void close(long ptr) {
		engine.close();
	}

	@Implementation
	protected int openBook(long ptr, String bookName, String passwd) {
		return engine.openBook(bookName);
	}

	@Implementation
	protected boolean getBookOpened(long ptr) {
		return engine.isOpened();
	}

	@Implementation
	protected BookInfo getBookInfo(long ptr) {
		return engine.getBookInfo();
	}

	@Implementation
	protected static BookInfo getFileBookInfo(String path) {
		return ReadingCore.bookInfo(path);
	}

	@Implementation
	protected void getOpenError(long ptr, ZLError error) {
		engine.fillOpenError(error);
	}

	@Implementation
	protected void getLastError(long ptr, ZLError error) {
		engine.fillOpenError(error);
	}

	// ------------------------------------------------------------------ chapters

	@Implementation
	protected int getCatalogCount(long ptr) {
		return engine.getChapterCount();
	}

	@Implementation
	protected Object getCatalogItemByPosition(long ptr, int position) {
		return engine.getChapterItem(position);
	}

	@Implementation
	protected Object getCatalogItemCur(long ptr) {
		return engine.getChapterItem(engine.getChapter());
	}

	@Implementation
	protected int getChapIndexCur(long ptr) {
		return engine.getChapter();
	}

	@Implementation
	protected int getCatalogIndexCur(long ptr) {
		return engine.getChapter();
	}

	@Implementation
	protected int getChapterCatalogIndex(long ptr, int chapterIndex) {
		return chapterIndex;
	}

	@Implementation
	protected int getCatalogChapterIndex(long ptr, int catalogIndex) {
		return catalogIndex;
	}

	@Implementation
	protected boolean hasCatalogChapter(long ptr, int catalogIndex) {
		return catalogIndex >= 0 && catalogIndex < engine.getChapterCount();
	}

	@Implementation
	protected String getChapterNameCur(long ptr) {
		return engine.getChapterName(engine.getChapter());
	}

	@Implementation
	protected String getChapterNameByPosition(long ptr, String position) {
		return engine.getChapterName(ReadingCore.chapterOf(position));
	}

	@Implementation
	protected boolean onGotoChap(long ptr, int chapIndex) {
		return engine.gotoChapter(chapIndex);
	}

	@Implementation
	protected boolean onNextChap(long ptr) {
		return engine.gotoChapter(engine.getChapter() + 1);
	}

	@Implementation
	protected boolean onPreChap(long ptr) {
		return engine.gotoChapter(engine.getChapter() - 1);
	}

	@Implementation
	protected boolean hasNextChap(long ptr) {
		return engine.hasNextChapter();
	}

	@Implementation
	protected boolean hasPrevChap(long ptr) {
		return engine.hasPrevChapter();
	}

	@Implementation
	protected boolean hasChap(int chapterIndex) {
		return chapterIndex >= 0 && chapterIndex < engine.getChapterCount();
	}

	@Implementation
	protected static boolean hasChap(String bookName, int chapterIndex) {
		return bookName != null && new File(bookName).isFile() && chapterIndex >= 0
				&& OnlineBookFile.holdsChapter(bookName, chapterIndex);
	}

	/** Merges a downloaded chapter file into its online book file (see OnlineBookFile). */
	@Implementation
	protected static boolean appendChapFile(String filepath, String bookPath, int appendIndex, ZLError error) {
		boolean ok = OnlineBookFile.append(filepath, bookPath);
		error.code = ok ? 0 : 2;
		return ok;
	}

	@Implementation
	protected String createPositionByChapter(long ptr, int chapterIndex, boolean immediatelyRelease) {
		return ReadingCore.createPosition(chapterIndex, 0);
	}

	@Implementation
	protected String createPositionByCatalog(long ptr, int catalogIndex, boolean immediatelyRelease) {
		return ReadingCore.createPosition(catalogIndex, 0);
	}

	// ------------------------------------------------------------------ pages and positions

	@Implementation
	protected String getPosition(long ptr, boolean isRawPosition, boolean isAdPatchPosition) {
		return engine.getPosition();
	}

	@Implementation
	protected boolean openPosition(long ptr, String position, boolean immediatelyRelease) {
		return engine.openPosition(position);
	}

	@Implementation
	protected boolean onGotoPosition(long ptr, String position) {
		return engine.openPosition(position);
	}

	@Implementation
	protected boolean onGotoPercent(long ptr, float percent) {
		return engine.gotoPercent(percent);
	}

	@Implementation
	protected float getPositionPercent(long ptr) {
		return engine.getPercent();
	}

	@Implementation
	protected float getPageStartPercentInBook(long ptr) {
		return engine.getPercent();
	}

	@Implementation
	protected float getPercentByPosition(long ptr, String position) {
		return engine.percentOf(position);
	}

	@Implementation
	protected String getPositionContent(long ptr) {
		return engine.getPositionContent();
	}

	@Implementation
	protected JNIPositionContent[] getTTSContentByPos(long ptr, String startpos, ZLError err) {
		return engine.ttsContent(startpos);
	}

	@Implementation
	protected boolean isPositionInCurPage(long ptr, String position) {
		return engine.isInCurrentPage(position);
	}

	@Implementation
	protected int getPositionChapterIndex(long ptr, String pos) {
		return ReadingCore.chapterOf(pos);
	}

	@Implementation
	protected int getPositionCatalogIndex(long ptr, String pos) {
		return ReadingCore.chapterOf(pos);
	}

	@Implementation
	protected static int getPositionChapIndex(String position) {
		return Math.max(0, ReadingCore.chapterOf(position));
	}

	@Implementation
	protected static int getPositionChapIndexContainNegative(String position) {
		return ReadingCore.chapterOf(position);
	}

	@Implementation
	protected static String createPosition(int chapterIndex, int offset, boolean isContainChapter) {
		return ReadingCore.createPosition(chapterIndex, offset);
	}

	@Implementation
	protected static int comparePosition(String pos1, String pos2) {
		return ReadingCore.compare(pos1, pos2);
	}

	@Implementation
	protected static int[] sortPosition(String[] position) {
		Integer[] order = new Integer[position == null ? 0 : position.length];
		for (int i = 0; i < order.length; i++) {
			order[i] = i;
		}
		Arrays.sort(order, Comparator.comparing((Integer i) -> position[i], ReadingCore::compare));
		int[] out = new int[order.length];
		for (int i = 0; i < out.length; i++) {
			out[i] = order[i];
		}
		return out;
	}

	@Implementation
	protected int getPageIndexCur(long ptr) {
		return engine.getBookPageIndex();
	}

	@Implementation
	protected int getBookPageCount(long ptr) {
		return engine.getBookPageCount();
	}

	@Implementation
	protected int getChapSubPageIndexCur(long ptr) {
		return engine.getPageInChapter();
	}

	@Implementation
	protected boolean hasNextPage(long ptr) {
		return engine.hasNextPage();
	}

	@Implementation
	protected boolean hasPrevPage(long ptr) {
		return engine.hasPrevPage();
	}

	@Implementation
	protected boolean hasNextPageThisChap(long ptr) {
		return !engine.isChapterLastPage();
	}

	@Implementation
	protected boolean hasPrevPageThisChap(long ptr) {
		return engine.getPageInChapter() > 0;
	}

	@Implementation
	protected boolean isChapterLastPageCur(long ptr, boolean containAdvert) {
		return engine.isChapterLastPage();
	}

	@Implementation
	protected boolean isChapTailPageCur(long ptr) {
		return engine.isChapterLastPage();
	}

	// ------------------------------------------------------------------ layout settings

	@Implementation
	protected void setConfigFontSize(long ptr, float size) {
		engine.setFontSize(size);
	}

	@Implementation
	protected void setConfigFontFamily(long ptr, String family) {
		engine.setFontFamily(family, false);
	}

	@Implementation
	protected void setConfigFontFamilyWestern(long ptr, String family) {
		engine.setFontFamily(family, true);
	}

	@Implementation
	protected void setConfigLineSpacePer(long ptr, float spaceCoef) {
		engine.setLineSpace(spaceCoef);
	}

	@Implementation
	protected void setConfigSectSpacePer(long ptr, float spaceCoef) {
		engine.setSectSpace(spaceCoef);
	}

	@Implementation
	protected void setConfigTextIndent(long ptr, float indent) {
		engine.setTextIndent(indent);
	}

	@Implementation
	protected void setConfigFontColor(long ptr, int color) {
		engine.setFontColor(color);
	}

	@Implementation
	protected void setConfigPadding(long ptr, int pl, int pt, int pr, int pb) {
		engine.setPadding(pl, pt, pr, pb);
	}

	@Implementation
	protected void setConfigMargin(long ptr, int ml, int mt, int mr, int mb) {
		engine.setMargin(ml, mt, mr, mb);
	}

	@Implementation
	protected void setConfigInfobarH(long ptr, int topH, int buttonInfoBarH) {
		engine.setInfobarHeight(topH, buttonInfoBarH);
	}

	@Implementation
	protected void setConfigInfobarFontSize(long ptr, float size) {
		engine.setInfobarFontSize(size);
	}

	// ------------------------------------------------------------------ selection and highlights

	@Implementation
	protected String getHighlightPosition(long ptr, boolean isSelectType) {
		return engine.getSelectionPosition(isSelectType);
	}

	@Implementation
	protected String getHighlightContent(long ptr, long markLongId, int type) {
		return engine.getHighlightText(markLongId);
	}

	@Implementation
	protected String getHighlightContentContainLineBreak(long ptr, long markLongId, int type) {
		return engine.getHighlightText(markLongId);
	}

	@Implementation
	protected String getHighlightContentByPos(long ptr, String startPos, String endPos) {
		return engine.textBetween(startPos, endPos);
	}

	@Implementation
	protected void getSelectRectF(long ptr, RectF rect) {
		rect.set(engine.getSelectionRect());
	}

	@Implementation
	protected void createHighlight(long ptr, long id, int type, int color, int[] rect, MarkResult sl) {
		engine.createHighlight(id, type, sl);
	}

	@Implementation
	protected void addHighlightItem(long ptr, long id, int type, String refText, String content) {
		engine.addHighlight(id, type, refText, content);
	}

	@Implementation
	protected void registerHighlightItem(long ptr, long id, int type, String refText, String content) {
		engine.addHighlight(id, type, refText, content);
	}

	@Implementation
	protected void deleteHighlightItem(long ptr, long id, int type) {
		engine.deleteHighlight(id);
	}

	@Implementation
	protected void editHighlightItem(long ptr, long markLongId, int type, int pencolor) {
		engine.setHighlightType(markLongId, pencolor);
	}

	@Implementation
	protected void clearHighlightItems(long ptr) {
		engine.clearHighlights();
	}

	@Implementation
	protected void unregisterAllHighlightItem(long ptr) {
		engine.clearHighlights();
	}

	@Implementation
	protected long[] findHighlightInCurtPage(long ptr, int type) {
		return engine.highlightsOnPage();
	}

	// ------------------------------------------------------------------ search

	@Implementation
	protected void setSearchCallback(long ptr, JNISearchCallback cb) {
		engine.setSearchCallback(cb);
	}

	@Implementation
	protected void searchText(long ptr, String keyword, String beginPos, int nSpecChapIndex) {
		engine.search(keyword, beginPos, nSpecChapIndex);
	}

	@Implementation
	protected void enterSearchHighlight(long ptr, String text) {
		engine.setSearchHighlight(true);
	}

	@Implementation
	protected void exitSearchHighlight(long ptr) {
		engine.setSearchHighlight(false);
	}

	@Implementation
	protected boolean isInSearchHighlight(long ptr) {
		return engine.isSearchHighlight();
	}

	// ------------------------------------------------------------------ static helpers

	@Implementation
	protected static String convertStrFanJian(String str, int mode) {
		return str;
	}

	@Implementation
	protected static String escHtmlText(String text) {
		if (text == null) {
			return null;
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	@Implementation
	protected static int guessTxtFileEncoding(String path, int readLen) {
		try {
			byte[] data = TxtBook.readAll(new File(path), readLen > 0 ? readLen : 4096);
			return TxtBook.guessEncoding(data, data.length);
		} catch (IOException e) {
			return -1;
		}
	}

	@Implementation
	protected static long getTimeStamp() {
		// in milliseconds, as its caller (TaskUtil.currentTimeStamp) reads it
		return System.currentTimeMillis();
	}

	@Implementation
	protected static String getFileMD5(String path) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(TxtBook.readAll(new File(path), Integer.MAX_VALUE));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xFF));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The file holds len bytes of data followed by their CRC-16 (CCITT), low byte first.
	 */
	@Implementation
	protected static int FileSaveDataCRC(String fullpath, byte[] arry, int len) {
		if (fullpath == null || arry == null || len < 0 || len > arry.length) {
			return -1;
		}
		File file = new File(fullpath);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		int crc = crc16(arry, len);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(arry, 0, len);
			out.write(crc & 0xFF);
			out.write((crc >> 8) & 0xFF);
			return len;
		} catch (IOException e) {
			return -1;
		}
	}

	@Implementation
	protected static int FileLoadDataCRC(String fullpath, byte[] data, int len) {
		try {
			byte[] all = TxtBook.readAll(new File(fullpath), Integer.MAX_VALUE);
			int n = all.length - 2;
			if (n < 0 || n > len || data == null || data.length < n) {
				return -1;
			}
			int crc = (all[n] & 0xFF) | ((all[n + 1] & 0xFF) << 8);
			if (crc != crc16(all, n)) {
				return -2;
			}
			System.arraycopy(all, 0, data, 0, n);
			return n;
		} catch (IOException e) {
			return -1;
		}
	}

	/**
	 * Each byte is XORed with a byte of the key's stream; the same call decodes.
	 */
	@Implementation
	protected static int DataEncode(byte[] arry, int key, int len) {
		if (arry == null) {
			return -1;
		}
		int n = Math.min(len, arry.length);
		int k = key;
		for (int i = 0; i < n; i++) {
			k = k * 1103515245 + 12345;
			arry[i] ^= (byte) (k >>> 16);
		}
		return n;
	}

	@Implementation
	protected static int DataDecode(byte[] arry, int key, int len) {
		return DataEncode(arry, key, len);
	}

	static int crc16(byte[] data, int len) {
		int crc = 0xFFFF;
		for (int i = 0; i < len; i++) {
			crc ^= (data[i] & 0xFF) << 8;
			for (int b = 0; b < 8; b++) {
				crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
			}
		}
		return crc & 0xFFFF;
	}
}
