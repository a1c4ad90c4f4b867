/*
 * Stand-in for the native reading core (libUiControl.so, the natives of com.torbedor.iReader.JNI.core
 * and UICore), which no registry serves. One ReadingCore is the state behind one core handle: the
 * open book, the layout settings, the current chapter and page, the selection and the highlights.
 * It opens plain-text books, pages them for the view size, draws the page through the AndroidVDC it
 * is handed, turns pages on taps and swipes, and reports chapters and positions. Positions are
 * Positon strings "chapter,0,offset".
 */
package uicontrol;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.torbedor.iReader.JNI.engine.JNIPositionContent;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.graphics.AndroidFontContext;
import com.torbedor.iReader.JNI.graphics.AndroidVDC;
import com.torbedor.iReader.JNI.highlight.MarkResult;
import com.torbedor.iReader.JNI.parser.BookInfo;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.reflect.JNIHandler;
import com.torbedor.iReader.JNI.ui.JNISearchCallback;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.read.Config.ConfigMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReadingCore {

	/** Open results of core.openBook. */
	public static final int OPEN_OK = 0;
	public static final int OPEN_FAIL = -1;

	private static final int ACTION_DOWN = 0;
	private static final int ACTION_UP = 1;
	private static final int ACTION_MOVE = 2;
	private static final long LONG_PRESS_MS = 500;

	// book
	private TxtBook book;
	private ZLError openError = new ZLError();

	// settings
	private int width;
	private int height;
	private float fontSize = 42f;
	private float lineSpacePer = 0.5f;
	/** The font families of the text, and of its Latin letters (drawn with the latter when set). */
	private String fontFamily;
	private String westernFamily;
	private float sectSpacePer = 0.4f;
	private float textIndent = 2f;
	private int fontColor = 0xFF333333;
	private int bgColor = 0xFFF6F0E0;
	private int[] padding = { 0, 0, 0, 0 };
	private int[] margin = { 40, 0, 40, 0 };
	private int infobarTop = 64;
	private int infobarBottom = 64;
	private float infobarFontSize = 26f;
	private int areaType = -1;
	private int[] prevCells = new int[0];
	private int[] menuCells = new int[0];
	private int[] nextCells = new int[0];

	// state
	private int chapter;
	private int page;
	/** Offset of a position opened before the view had its size: the first real layout pages to it, unless a move came first. */
	private int openOffset = -1;
	private final Map<Integer, List<PageLayout.Page>> pageCache = new LinkedHashMap<>();
	private PageLayout layout;
	private float downX;
	private float downY;
	private long downTime;
	private boolean downActive;
	private JNISearchCallback searchCallback;
	private boolean searchHighlight;

	// selection, in chapter offsets of the current chapter; -1 when none
	private int selStart = -1;
	private int selEnd = -1;

	/** Highlights by id: type, start and end position. */
	private final Map<Long, String[]> highlights = new LinkedHashMap<>();

	// ------------------------------------------------------------------ book

	/**
	 * Opens the book at path; the result goes to the reader as MSG_JNI_BOOK_OPEN_* messages.
	 */
	public int openBook(String path) {
		JNIHandler.sendEmptyMessage(MSG.MSG_JNI_BOOK_OPEN_START);
		book = path == null || !new File(path).isFile() ? null : TxtBook.open(path);
		chapter = 0;
		page = 0;
		pageCache.clear();
		clearSelection();
		if (book == null) {
			openError.code = path != null && new File(path).isFile() ? 2 : 1;
			JNIHandler.sendEmptyMessage(MSG.MSG_JNI_BOOK_OPEN_FAIL);
			return OPEN_FAIL;
		}
		openError.code = 0;
		JNIHandler.sendEmptyMessage(MSG.MSG_JNI_BOOK_OPEN_SUCESS);
		return OPEN_OK;
	}

	public boolean isOpened() {
		return book != null;
	}

	public void close() {
		autoHandler.removeCallbacks(autoTurn);
		autoScrolling = false;
		book = null;
		pageCache.clear();
		highlights.clear();
		clearSelection();
	}

	public void fillOpenError(ZLError error) {
		if (error != null) {
			error.code = openError.code;
		}
	}

	public BookInfo getBookInfo() {
		return book == null ? null : bookInfo(book.path);
	}

	public static BookInfo bookInfo(String path) {
		if (path == null || !new File(path).isFile()) {
			return null;
		}
		BookInfo info = new BookInfo();
		info.mTitle = TxtBook.titleOf(path);
		info.mAuthor = "";
		int type = model.FileItem.toBookType(model.FileItem.getTypeByExtension(com.torbedor.iReader.tools.FILE.getExt(path)));
		// The book's own format. Unknown names read as plain text, and so does CHM: its own type sends the
		// reader's contents to the CHM tree, which this stand-in doesn't build.
		info.mBookType = type == 11 || type == 3 ? 1 : type;
		info.mLayoutType = 0;
		try {
			// An online book's file names its store id: the reader keeps it in the book's record.
			OnlineBookFile online = OnlineBookFile.parse(TxtBook.readAll(new File(path), Integer.MAX_VALUE));
			if (online != null) {
				info.mBookType = 10;
				info.mBookID = online.bookId;
				info.mAuthor = online.author;
			}
		} catch (java.io.IOException e) {
			// unreadable: no id
		}
		return info;
	}

	// ------------------------------------------------------------------ settings

	public void setSize(int w, int h) {
		if (w != width || h != height) {
			width = w;
			height = h;
			relayout();
		}
	}

	public void setFontSize(float size) {
		if (size > 0) {
			fontSize = size;
		}
	}

	public void setFontFamily(String family, boolean western) {
		if (western) {
			westernFamily = family;
		} else {
			fontFamily = family;
		}
	}

	public void setLineSpace(float per) {
		lineSpacePer = per;
	}

	public void setSectSpace(float per) {
		sectSpacePer = per;
	}

	public void setTextIndent(float chars) {
		textIndent = chars;
	}

	public void setFontColor(int color) {
		fontColor = color;
	}

	public void setBgColor(int color) {
		bgColor = color;
	}

	public void setPadding(int l, int t, int r, int b) {
		padding = new int[] { l, t, r, b };
	}

	public void setMargin(int l, int t, int r, int b) {
		margin = new int[] { l, t, r, b };
	}

	public void setInfobarHeight(int top, int bottom) {
		infobarTop = Math.max(0, top);
		infobarBottom = Math.max(0, bottom);
	}

	public void setInfobarFontSize(float size) {
		if (size > 0) {
			infobarFontSize = size;
		}
	}

	public void setGestureArea(int type, int[] prev, int[] menu, int[] next) {
		areaType = type;
		prevCells = prev == null ? new int[0] : prev;
		menuCells = menu == null ? new int[0] : menu;
		nextCells = next == null ? new int[0] : next;
	}

	/**
	 * Lays the current chapter out again and keeps the page that holds the current position.
	 */
	public void relayout() {
		if (book == null) {
			pageCache.clear();
			return;
		}
		int offset = openOffset >= 0 ? openOffset : currentOffset();
		openOffset = -1;
		pageCache.clear();
		layout = null;
		page = pageOf(pages(chapter), offset);
	}

	// ------------------------------------------------------------------ layout

	private List<PageLayout.Page> pages(int chap) {
		List<PageLayout.Page> p = pageCache.get(chap);
		if (p == null) {
			if (layout == null) {
				layout = new PageLayout(fontSize);
			}
			float left = padding[0] + margin[0];
			float top = padding[1] + margin[1] + infobarTop;
			float w = Math.max(fontSize * 2, width - left - padding[2] - margin[2]);
			float h = Math.max(fontSize * 2, height - top - padding[3] - margin[3] - infobarBottom);
			if (width <= 0 || height <= 0) {
				w = 720 - left - 80;
				h = 1280 - top - 200;
			}
			p = layout.paginate(book.chapterText(chap), left, top, w, h, lineSpacePer, sectSpacePer, textIndent);
			pageCache.put(chap, p);
		}
		return p;
	}

	private static int pageOf(List<PageLayout.Page> pages, int offset) {
		for (int i = pages.size() - 1; i >= 0; i--) {
			if (pages.get(i).start <= offset) {
				return i;
			}
		}
		return 0;
	}

	private PageLayout.Page currentPage() {
		List<PageLayout.Page> p = pages(chapter);
		return p.get(Math.min(page, p.size() - 1));
	}

	private int currentOffset() {
		if (book == null) {
			return 0;
		}
		List<PageLayout.Page> p = pageCache.get(chapter);
		return p == null || page >= p.size() ? 0 : p.get(page).start;
	}

	// ------------------------------------------------------------------ positions

	public String getPosition() {
		if (book == null) {
			return null;
		}
		return new Positon(chapter, 0, currentPage().start).getPositionString();
	}

	public static String createPosition(int chap, int offset) {
		return new Positon(chap, 0, Math.max(0, offset)).getPositionString();
	}

	public static int chapterOf(String position) {
		Positon p = Positon.createFromString(position);
		return p == null ? -1 : p.mChapIndex;
	}

	public static int compare(String a, String b) {
		Positon pa = Positon.createFromString(a);
		Positon pb = Positon.createFromString(b);
		long la = pa == null ? -1 : pa.getPositionLong();
		long lb = pb == null ? -1 : pb.getPositionLong();
		return la < lb ? -1 : (la == lb ? 0 : 1);
	}

	/**
	 * Goes to the page that holds position; a missing or foreign position opens the first page.
	 */
	public boolean openPosition(String position) {
		if (book == null) {
			return false;
		}
		Positon p = Positon.createFromString(position);
		if (p == null || p.mChapIndex < 0 || p.mChapIndex >= book.chapterCount()) {
			chapter = 0;
			page = 0;
			return position == null || position.length() == 0;
		}
		chapter = p.mChapIndex;
		page = pageOf(pages(chapter), p.mOffset);
		openOffset = width <= 0 || height <= 0 ? p.mOffset : -1;
		clearSelection();
		return true;
	}

	public boolean isInCurrentPage(String position) {
		Positon p = Positon.createFromString(position);
		if (book == null || p == null || p.mChapIndex != chapter) {
			return false;
		}
		PageLayout.Page pg = currentPage();
		return p.mOffset >= pg.start && (p.mOffset < pg.end || isChapterLastPage());
	}

	public float getPercent() {
		if (book == null || book.length() == 0) {
			return 0f;
		}
		return (book.chapters.get(chapter).start + currentPage().start) / (float) book.length();
	}

	public float percentOf(String position) {
		Positon p = Positon.createFromString(position);
		if (book == null || p == null || p.mChapIndex < 0 || p.mChapIndex >= book.chapterCount() || book.length() == 0) {
			return 0f;
		}
		return (book.chapters.get(p.mChapIndex).start + p.mOffset) / (float) book.length();
	}

	public boolean gotoPercent(float percent) {
		if (book == null || percent < 0 || percent > 1) {
			return false;
		}
		int abs = Math.min(book.length(), (int) (percent * book.length()));
		for (int i = book.chapterCount() - 1; i >= 0; i--) {
			TxtBook.Chapter c = book.chapters.get(i);
			if (c.start <= abs) {
				chapter = i;
				page = pageOf(pages(i), abs - c.start);
				openOffset = -1;
				clearSelection();
				return true;
			}
		}
		return false;
	}

	/**
	 * The start of the current page's text, at most 100 characters, without line breaks.
	 */
	public String getPositionContent() {
		if (book == null) {
			return null;
		}
		PageLayout.Page pg = currentPage();
		String t = book.chapterText(chapter);
		return t.substring(pg.start, Math.min(pg.end, pg.start + 100)).replace('\n', ' ').trim();
	}

	/**
	 * For reading aloud: the paragraphs of the current page from position on (from its top when
	 * position is not on it), each with where it starts and ends.
	 */
	public JNIPositionContent[] ttsContent(String position) {
		if (book == null) {
			return new JNIPositionContent[0];
		}
		PageLayout.Page pg = currentPage();
		String t = book.chapterText(chapter);
		Positon from = Positon.createFromString(position);
		int at = from != null && from.mChapIndex == chapter ? Math.max(pg.start, Math.min(pg.end, from.mOffset)) : pg.start;
		List<JNIPositionContent> out = new ArrayList<>();
		while (at < pg.end) {
			int end = t.indexOf('\n', at);
			end = end < 0 || end > pg.end ? pg.end : end;
			if (!t.substring(at, end).trim().isEmpty()) {
				JNIPositionContent c = new JNIPositionContent();
				c.content = t.substring(at, end).trim();
				c.posStart = createPosition(chapter, at);
				c.posEnd = createPosition(chapter, end);
				out.add(c);
			}
			at = end + 1;
		}
		return out.toArray(new JNIPositionContent[0]);
	}

	// ------------------------------------------------------------------ chapters

	public int getChapterCount() {
		return book == null ? 0 : book.chapterCount();
	}

	public int getChapter() {
		return chapter;
	}

	public ChapterItem getChapterItem(int index) {
		if (book == null || index < 0 || index >= book.chapterCount()) {
			return null;
		}
		ChapterItem item = new ChapterItem(book.chapters.get(index).name, index);
		item.mLevel = 0;
		return item;
	}

	public String getChapterName(int index) {
		return book == null || index < 0 || index >= book.chapterCount() ? null : book.chapters.get(index).name;
	}

	public boolean gotoChapter(int index) {
		if (book == null || index < 0 || index >= book.chapterCount()) {
			return false;
		}
		chapter = index;
		page = 0;
		openOffset = -1;
		clearSelection();
		return true;
	}

	public boolean hasNextChapter() {
		return book != null && chapter + 1 < book.chapterCount();
	}

	public boolean hasPrevChapter() {
		return book != null && chapter > 0;
	}

	// ------------------------------------------------------------------ pages

	public int getPageInChapter() {
		return book == null ? 0 : page;
	}

	public int getPageCountInChapter() {
		return book == null ? 0 : pages(chapter).size();
	}

	public boolean hasNextPage() {
		return book != null && (page + 1 < pages(chapter).size() || hasNextChapter());
	}

	public boolean hasPrevPage() {
		return book != null && (page > 0 || hasPrevChapter());
	}

	public boolean isChapterLastPage() {
		return book != null && page + 1 >= pages(chapter).size();
	}

	/**
	 * Next page, into the next chapter after a chapter's last page. At the end of the book the
	 * reader gets MSG_JNI_PAGE_TURN_ALREADY_LAST_PAGE and nothing moves.
	 */
	public boolean nextPage() {
		if (book == null) {
			return false;
		}
		if (page + 1 < pages(chapter).size()) {
			page++;
		} else if (hasNextChapter()) {
			chapter++;
			page = 0;
			needChapter();
		} else {
			JNIHandler.sendEmptyMessage(MSG.MSG_JNI_PAGE_TURN_ALREADY_LAST_PAGE);
			return false;
		}
		openOffset = -1;
		clearSelection();
		return true;
	}

	public boolean prevPage() {
		if (book == null) {
			return false;
		}
		if (page > 0) {
			page--;
		} else if (hasPrevChapter()) {
			chapter--;
			page = pages(chapter).size() - 1;
			needChapter();
		} else {
			JNIHandler.sendEmptyMessage(MSG.MSG_JNI_PAGE_TURN_ALREADY_FIRST_PAGE);
			return false;
		}
		openOffset = -1;
		clearSelection();
		return true;
	}

	/** Tells the reader (MSG_JNI_NEED_DOWN_CHAP, arg1 the chapter) that the page turned into a chapter the book's file lacks. */
	private void needChapter() {
		if (!OnlineBookFile.holdsChapter(book.path, chapter)) {
			JNIHandler.sendMessage(MSG.MSG_JNI_NEED_DOWN_CHAP, chapter, 0);
		}
	}

	/**
	 * Page index counted over the whole book, laying out chapters as needed.
	 */
	public int getBookPageIndex() {
		if (book == null) {
			return 0;
		}
		int n = 0;
		for (int i = 0; i < chapter; i++) {
			n += pages(i).size();
		}
		return n + page;
	}

	public int getBookPageCount() {
		if (book == null) {
			return 0;
		}
		int n = 0;
		for (int i = 0; i < book.chapterCount(); i++) {
			n += pages(i).size();
		}
		return n;
	}

	public boolean gotoBookPage(int index) {
		if (book == null || index < 0) {
			return false;
		}
		for (int i = 0; i < book.chapterCount(); i++) {
			int count = pages(i).size();
			if (index < count) {
				chapter = i;
				page = index;
				openOffset = -1;
				clearSelection();
				return true;
			}
			index -= count;
		}
		return false;
	}

	// ------------------------------------------------------------------ auto scroll

	private final Handler autoHandler = new Handler(Looper.getMainLooper());
	private final Runnable autoTurn = this::autoTurn;
	private boolean autoScrolling;
	/** The page view drawn last: redrawn after each page that auto-scroll turns. */
	private View drawnView;

	/** Starts auto-scroll (MSG_JNI_AUTOSCROLL_START): a page is turned each interval. */
	public void startAutoScroll() {
		if (book == null || autoScrolling) {
			return;
		}
		autoScrolling = true;
		JNIHandler.sendEmptyMessage(MSG.MSG_JNI_AUTOSCROLL_START);
		autoHandler.postDelayed(autoTurn, autoInterval());
	}

	/** Goes on after a tap paused it. */
	public void resumeAutoScroll() {
		if (autoScrolling) {
			autoHandler.removeCallbacks(autoTurn);
			autoHandler.postDelayed(autoTurn, autoInterval());
		}
	}

	public void stopAutoScroll() {
		autoHandler.removeCallbacks(autoTurn);
		if (autoScrolling) {
			autoScrolling = false;
			JNIHandler.sendEmptyMessage(MSG.MSG_JNI_AUTOSCROLL_STOP);
		}
	}

	private void autoTurn() {
		if (!nextPage()) {
			stopAutoScroll();
			return;
		}
		if (drawnView != null) {
			drawnView.invalidate();
		}
		autoHandler.postDelayed(autoTurn, autoInterval());
	}

	/** The reading settings' auto-scroll speed, 1 to 100: 10.9 s a page at 1, 1 s at 100 and above. */
	private static long autoInterval() {
		return Math.max(1000, 11000 - 100L * ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed);
	}

	// ------------------------------------------------------------------ touch

	/**
	 * A swipe of more than a tenth of the width turns the page; a press held half a second selects
	 * the word under it (MSG_JNI_SHOW_MENU_SELECT); a tap turns the page or asks for the menu
	 * (MSG_JNI_SHOW_MENU_READ) by the gesture area it falls in. True when the page must be redrawn.
	 */
	public boolean onTouch(int action, float x, float y) {
		switch (action) {
		case ACTION_DOWN:
			downX = x;
			downY = y;
			downTime = SystemClock.uptimeMillis();
			downActive = true;
			return false;
		case ACTION_MOVE:
			return false;
		case ACTION_UP:
			if (!downActive) {
				return false;
			}
			downActive = false;
			float dx = x - downX;
			int w = width > 0 ? width : 720;
			if (Math.abs(dx) > w / 10f && Math.abs(dx) > Math.abs(y - downY)) {
				return dx < 0 ? nextPage() : prevPage();
			}
			if (SystemClock.uptimeMillis() - downTime >= LONG_PRESS_MS && Math.abs(dx) < w / 20f) {
				if (selectAt(x, y)) {
					JNIHandler.sendEmptyMessage(MSG.MSG_JNI_SHOW_MENU_SELECT);
					return true;
				}
				return false;
			}
			int cell = cellAt(x, y);
			if (contains(nextCells, cell)) {
				return nextPage();
			}
			if (contains(prevCells, cell)) {
				return prevPage();
			}
			if (autoScrolling) {
				// a tap pauses auto-scroll and asks for its panel
				autoHandler.removeCallbacks(autoTurn);
				JNIHandler.sendEmptyMessage(MSG.MSG_JNI_SHOW_MENU_AUTOSCROLL);
				return false;
			}
			JNIHandler.sendEmptyMessage(MSG.MSG_JNI_SHOW_MENU_READ);
			return false;
		default:
			downActive = false;
			return false;
		}
	}

	/**
	 * Cells are numbered from 1, row by row, in the grid of the area type (core.AREA_TYPE_*).
	 * Without gesture areas the left third turns back, the right third forward.
	 */
	private int cellAt(float x, float y) {
		int w = width > 0 ? width : 720;
		int h = height > 0 ? height : 1280;
		int cols;
		int rows;
		switch (areaType) {
		case 0:
			cols = 2;
			rows = 1;
			break;
		case 1:
			cols = 1;
			rows = 2;
			break;
		case 2:
			cols = 2;
			rows = 2;
			break;
		case 3:
			cols = 3;
			rows = 3;
			break;
		case 4:
			cols = 3;
			rows = 4;
			break;
		case 5:
			cols = 4;
			rows = 4;
			break;
		default:
			prevCells = new int[] { 1 };
			menuCells = new int[] { 2 };
			nextCells = new int[] { 3 };
			cols = 3;
			rows = 1;
			break;
		}
		int c = Math.max(0, Math.min(cols - 1, (int) (x * cols / w)));
		int r = Math.max(0, Math.min(rows - 1, (int) (y * rows / h)));
		return r * cols + c + 1;
	}

	private static boolean contains(int[] cells, int cell) {
		for (int c : cells) {
			if (c == cell) {
				return true;
			}
		}
		return false;
	}

	// ------------------------------------------------------------------ drawing

	/**
	 * Draws the current page: background, highlights and selection under the text, the text, and
	 * the chapter name above and the progress below it.
	 */
	public void draw(AndroidVDC vdc) {
		drawnView = vdc.getPageView();
		Canvas canvas = vdc.getCanvas();
		if (canvas == null) {
			return;
		}
		vdc.drawColor(bgColor);
		if (book == null) {
			return;
		}
		PageLayout.Page pg = currentPage();
		String text = book.chapterText(chapter);
		Paint paint = vdc.getPaint();
		PageLayout measure = layout;
		for (PageLayout.Line line : pg.lines) {
			drawMarks(vdc, measure, text, line);
		}
		String family = westernFamily != null ? westernFamily : fontFamily;
		// Font names are looked up in lower case, as the app registers them (TypefaceManager).
		new AndroidFontContext(paint).setFont(family == null ? null : family.toLowerCase(java.util.Locale.ROOT), false, false, fontSize);
		vdc.setColor(fontColor);
		for (PageLayout.Line line : pg.lines) {
			char[] chars = text.substring(line.start, line.end).toCharArray();
			vdc.drawString(line.x, line.baseline, chars, chars.length);
		}
		paint.setTextSize(infobarFontSize);
		vdc.setColor((fontColor & 0x00FFFFFF) | 0x99000000);
		float left = padding[0] + margin[0];
		int w = width > 0 ? width : canvas.getWidth();
		int h = height > 0 ? height : canvas.getHeight();
		if (infobarTop > 0) {
			char[] name = book.chapters.get(chapter).name.toCharArray();
			vdc.drawString(left, padding[1] + (infobarTop + infobarFontSize) / 2, name, name.length);
		}
		if (infobarBottom > 0) {
			float y = h - padding[3] - (infobarBottom - infobarFontSize) / 2;
			char[] pageText = ((page + 1) + "/" + pages(chapter).size()).toCharArray();
			vdc.drawString(left, y, pageText, pageText.length);
			char[] pct = String.format(java.util.Locale.US, "%.1f%%", getPercent() * 100).toCharArray();
			float pw = paint.measureText(pct, 0, pct.length);
			vdc.drawString(w - padding[2] - margin[2] - pw, y, pct, pct.length);
		}
		paint.setTextSize(fontSize);
	}

	private void drawMarks(AndroidVDC vdc, PageLayout measure, String text, PageLayout.Line line) {
		for (String[] mark : highlights.values()) {
			Positon s = Positon.createFromString(mark[1]);
			Positon e = Positon.createFromString(mark[2]);
			if (s == null || e == null || s.mChapIndex > chapter || e.mChapIndex < chapter) {
				continue;
			}
			int from = s.mChapIndex < chapter ? 0 : s.mOffset;
			int to = e.mChapIndex > chapter ? Integer.MAX_VALUE : e.mOffset;
			boolean underline = "1".equals(mark[0]);
			markRange(vdc, measure, text, line, from, to, underline ? 0xFFE5533D : 0x66F5C400, underline);
		}
		if (selStart >= 0) {
			markRange(vdc, measure, text, line, selStart, selEnd, 0x5533A3F4, false);
		}
	}

	private void markRange(AndroidVDC vdc, PageLayout measure, String text, PageLayout.Line line, int from, int to,
			int color, boolean underline) {
		int a = Math.max(from, line.start);
		int b = Math.min(to, line.end);
		if (a >= b) {
			return;
		}
		float x = line.x;
		for (int i = line.start; i < a; i++) {
			x += measure.charWidth(text.charAt(i));
		}
		float x2 = x;
		for (int i = a; i < b; i++) {
			x2 += measure.charWidth(text.charAt(i));
		}
		vdc.setColor(color);
		if (underline) {
			vdc.drawSolidRect(x, line.bottom + 2, x2 - x, 3);
		} else {
			vdc.drawSolidRect(x, line.top, x2 - x, line.bottom - line.top + 4);
		}
	}

	/**
	 * The page drawn into a new bitmap of the view size, for the magnifier.
	 */
	public Bitmap pageBitmap() {
		if (width <= 0 || height <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		draw(new AndroidVDC(new Canvas(bitmap)));
		return bitmap;
	}

	// ------------------------------------------------------------------ selection and highlights

	private void clearSelection() {
		selStart = -1;
		selEnd = -1;
	}

	/**
	 * Chapter offset of the character under the point on the current page, or -1.
	 */
	private int offsetAt(float x, float y) {
		if (book == null) {
			return -1;
		}
		PageLayout.Page pg = currentPage();
		String text = book.chapterText(chapter);
		for (PageLayout.Line line : pg.lines) {
			if (y < line.top || y > line.bottom + fontSize * lineSpacePer) {
				continue;
			}
			float cx = line.x;
			for (int i = line.start; i < line.end; i++) {
				cx += layout.charWidth(text.charAt(i));
				if (x < cx) {
					return i;
				}
			}
			return line.end > line.start ? line.end - 1 : -1;
		}
		return -1;
	}

	/**
	 * Selects the word (a Latin word, or one other character) under the point.
	 */
	public boolean selectAt(float x, float y) {
		int o = offsetAt(x, y);
		if (o < 0) {
			clearSelection();
			return false;
		}
		String text = book.chapterText(chapter);
		int s = o;
		int e = o + 1;
		if (Character.isLetterOrDigit(text.charAt(o)) && text.charAt(o) < 0x2E80) {
			while (s > 0 && Character.isLetterOrDigit(text.charAt(s - 1)) && text.charAt(s - 1) < 0x2E80) {
				s--;
			}
			while (e < text.length() && Character.isLetterOrDigit(text.charAt(e)) && text.charAt(e) < 0x2E80) {
				e++;
			}
		}
		selStart = s;
		selEnd = e;
		return true;
	}

	/**
	 * Moves the selection's nearer end to the character under the point.
	 */
	public boolean selectTo(float x, float y) {
		int o = offsetAt(x, y);
		if (o < 0 || selStart < 0) {
			return false;
		}
		if (o < selStart) {
			selStart = o;
		} else if (o + 1 > selEnd || o - selStart > selEnd - 1 - o) {
			selEnd = o + 1;
		} else {
			selStart = o;
		}
		return true;
	}

	public boolean selectParagraph(float x, float y) {
		int o = offsetAt(x, y);
		if (o < 0) {
			return false;
		}
		String text = book.chapterText(chapter);
		int s = text.lastIndexOf('\n', o) + 1;
		int e = text.indexOf('\n', o);
		selStart = s;
		selEnd = e < 0 ? text.length() : e;
		return true;
	}

	public boolean hasSelection() {
		return selStart >= 0 && selEnd > selStart;
	}

	public String getSelectionPosition(boolean start) {
		if (!hasSelection()) {
			return null;
		}
		return createPosition(chapter, start ? selStart : selEnd);
	}

	public String getSelectionText() {
		return hasSelection() ? book.chapterText(chapter).substring(selStart, selEnd) : null;
	}

	public RectF getSelectionRect() {
		RectF r = new RectF();
		if (!hasSelection()) {
			return r;
		}
		boolean first = true;
		for (PageLayout.Line line : currentPage().lines) {
			if (line.end <= selStart || line.start >= selEnd) {
				continue;
			}
			if (first) {
				r.set(line.x, line.top, line.x, line.bottom);
				first = false;
			}
			r.union(line.x, line.top, width > 0 ? width - margin[2] : line.x, line.bottom);
		}
		return r;
	}

	/**
	 * The text between two positions of the same chapter, or null.
	 */
	public String textBetween(String start, String end) {
		Positon s = Positon.createFromString(start);
		Positon e = Positon.createFromString(end);
		if (book == null || s == null || e == null || s.mChapIndex != e.mChapIndex || s.mChapIndex < 0
				|| s.mChapIndex >= book.chapterCount()) {
			return null;
		}
		String t = book.chapterText(s.mChapIndex);
		int a = Math.max(0, Math.min(t.length(), s.mOffset));
		int b = Math.max(a, Math.min(t.length(), e.mOffset));
		return t.substring(a, b);
	}

	public void addHighlight(long id, int type, String start, String end) {
		highlights.put(id, new String[] { String.valueOf(type), start, end });
	}

	public void deleteHighlight(long id) {
		highlights.remove(id);
	}

	public void clearHighlights() {
		highlights.clear();
	}

	public void setHighlightType(long id, int type) {
		String[] h = highlights.get(id);
		if (h != null) {
			h[0] = String.valueOf(type);
		}
	}

	public String getHighlightText(long id) {
		String[] h = highlights.get(id);
		return h == null ? getSelectionText() : textBetween(h[1], h[2]);
	}

	/**
	 * Turns the selection into highlight id. Highlights of the same type that overlap it are merged
	 * into it: result lists their ids and the merged range.
	 */
	public void createHighlight(long id, int type, MarkResult result) {
		if (!hasSelection()) {
			return;
		}
		String s = getSelectionPosition(true);
		String e = getSelectionPosition(false);
		Iterator<Map.Entry<Long, String[]>> it = highlights.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Long, String[]> other = it.next();
			String[] h = other.getValue();
			if (!String.valueOf(type).equals(h[0]) || compare(h[2], s) < 0 || compare(h[1], e) > 0) {
				continue;
			}
			if (compare(h[1], s) < 0) {
				s = h[1];
			}
			if (compare(h[2], e) > 0) {
				e = h[2];
			}
			if (result != null) {
				result.addDeletedMarkId(other.getKey());
			}
			it.remove();
		}
		highlights.put(id, new String[] { String.valueOf(type), s, e });
		if (result != null) {
			result.setMarkPosition(s, e);
		}
		clearSelection();
	}

	public long[] highlightsOnPage() {
		List<Long> ids = new ArrayList<>();
		if (book != null) {
			String s = createPosition(chapter, currentPage().start);
			String e = createPosition(chapter, currentPage().end);
			for (Map.Entry<Long, String[]> h : highlights.entrySet()) {
				if (compare(h.getValue()[2], s) >= 0 && compare(h.getValue()[1], e) <= 0) {
					ids.add(h.getKey());
				}
			}
		}
		long[] out = new long[ids.size()];
		for (int i = 0; i < out.length; i++) {
			out[i] = ids.get(i);
		}
		return out;
	}

	// ------------------------------------------------------------------ search

	public void setSearchCallback(JNISearchCallback cb) {
		searchCallback = cb;
	}

	/**
	 * Reports each match to the search callback, with about 20 characters on each side as its
	 * text: the Searcher passes 1 for the matches before beginPos (nearest first), 0 or 2 for those
	 * from beginPos on.
	 */
	public void search(String keyword, String beginPos, int specChap) {
		JNISearchCallback cb = searchCallback;
		if (cb == null) {
			return;
		}
		cb.onSearchStart();
		if (book != null && keyword != null && keyword.length() > 0) {
			Positon from = Positon.createFromString(beginPos);
			int fc = from == null ? 0 : Math.max(0, from.mChapIndex), fo = from == null ? 0 : Math.max(0, from.mOffset);
			List<int[]> found = new ArrayList<>();
			for (int c = 0; c < book.chapterCount(); c++) {
				for (int at = 0; (at = book.chapterText(c).indexOf(keyword, at)) >= 0; at += keyword.length()) {
					if ((c > fc || c == fc && at >= fo) != (specChap == 1)) {
						found.add(specChap == 1 ? 0 : found.size(), new int[] {c, at});
					}
				}
			}
			for (int[] f : found) {
				String t = book.chapterText(f[0]);
				int a = Math.max(0, f[1] - 20);
				int b = Math.min(t.length(), f[1] + keyword.length() + 20);
				cb.onFind(createPosition(f[0], f[1]), createPosition(f[0], f[1] + keyword.length()),
						t.substring(a, b).replace('\n', ' '));
			}
		}
		cb.onSearchEnd(false);
	}

	public void setSearchHighlight(boolean on) {
		searchHighlight = on;
	}

	public boolean isSearchHighlight() {
		return searchHighlight;
	}
}
