package reader;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;

import zk.BookMark;

/**
 * Base of the books the reader opens through the reading core: the book's database record, the
 * core it is laid out by, and the operations the reader asks of a book. A book is bound to a core
 * with setLayoutCore before it is opened.
 */
public abstract class BaseReader {

	public BookItem bookItem;
	public LayoutCore layoutCore;
	public Book_Property bookProperty;
	public List<ChapterItem> chapterList;
	/** 0 reading, 1 finished: how the full progress is computed. */
	public int loadMode;
	/** Passed to openPosition: let the core release the previous chapter at once. */
	public boolean readFlag;
	/** Where the book opens: the saved reading position. */
	public String startPosition;
	public boolean initialized;
	public int openResult;
	public server.ResourceHandler resourceHandler;
	/** Where the book's content comes from; 0 for a local file. */
	public int dataSourceType;
	/** A paid book's bought chapters (1-based) and its price; null for a free or local book. */
	public ArrayList<Integer> markedPages;
	public com.torbedor.read.kt.read.models.BookPrice price;

	/**
	 * Loads the stored record for this path; a book opened the first time gets a new record, added
	 * to the shelf.
	 */
	public BaseReader(String path) {
		bookItem = DBAdapter.getInstance().queryBook(path);
		if (bookItem == null) {
			bookItem = new BookItem(path);
			bookItem.mType = getBookType();
			bookItem.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
			bookItem.mAddToShelf = 1;
			bookItem.mAddToShelfTime = System.currentTimeMillis();
			bookItem.mID = DBAdapter.getInstance().insertBook(bookItem);
		}
		startPosition = bookItem.mReadPosition;
	}

	public void setLayoutCore(LayoutCore core) {
		layoutCore = core;
	}

	public LayoutCore getLayoutCore() {
		return layoutCore;
	}

	public BookItem getBookItem() {
		return bookItem;
	}

	/** The core's current reading position. */
	public String getPosition() {
		return layoutCore == null ? "" : layoutCore.getPosition();
	}

	/** The name of the chapter holding a position. */
	public String getChapterName(String position) {
		return layoutCore == null ? null : layoutCore.getChapterNameByPosition(position);
	}

	/**
	 * Asks the core to open the book's file; the core answers with MSG_JNI_BOOK_OPEN_* messages.
	 */
	public int openBook() {
		try {
			openResult = layoutCore.openBook(bookItem.mFile, null);
		} catch (Throwable e) {
			openResult = -1;
		}
		return openResult;
	}

	/**
	 * Called when the core has opened the book: brings the record up to date and opens the page at
	 * the start position. Books that have no own step do what needsDecrypt does.
	 */
	public boolean openLayout() {
		return needsDecrypt();
	}

	/**
	 * Hook run just before the start position opens.
	 */
	public void beforeOpenPosition() {
	}

	/**
	 * A book's layout type wins (2 vertical, 1 horizontal); otherwise the reading setting applies.
	 */
	public boolean isVerticalLayout() {
		int layoutType = bookProperty == null ? 0 : bookProperty.getLayoutType();
		if (layoutType == 2) {
			return true;
		} else if (layoutType == 1) {
			return false;
		}
		return ConfigMgr.getInstance().getReadConfig().mIsVLayout;
	}

	/**
	 * Hands the book's stored highlights to the core.
	 */
	public void loadHighlights() {
		if (layoutCore == null) {
			return;
		}
		Cursor result = DBAdapter.getInstance().queryHighLights(bookItem.mID);
		if (result == null) {
			return;
		}
		try {
			while (result.moveToNext()) {
				long id = result.getLong(result.getColumnIndex("id"));
				String start = result.getString(result.getColumnIndex("positionstart"));
				String end = result.getString(result.getColumnIndex("positionend"));
				String remark = result.getString(result.getColumnIndex("remark"));
				layoutCore.addHighlightItem(id, BookHighLight.getType(remark), start, end);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			Util.close(result);
		}
	}

	public boolean isEpubTrail() {
		return bookProperty != null && bookProperty.isZYEpubTrail();
	}

	public ArrayList<String> getDocFeatures() {
		return null;
	}

	public abstract int getBookType();

	public abstract void onDrag(Object msg, float x, float y);

	public abstract ArrayList<ChapterItem> getChapters(boolean reload);

	public abstract boolean isBookMarkExist(String name, float x, float y);

	public abstract void setHighlightState(BookHighLight highLight, int type);

	public abstract void setHighlightRemark(BookHighLight highLight, String remark);

	public abstract ArrayList<BookHighLight> getHighlights();

	/**
	 * Deletes the bookmark.
	 */
	public abstract boolean setLoadListener(BookMark mark);

	public abstract ArrayList<BookMark> getBookMarks();

	public abstract boolean needsDecrypt();

	public abstract boolean canFanjianConversion();

	public abstract boolean isOnlineBook();

	/**
	 * Saves the selection as a highlight with the remark and color; returns its id.
	 */
	public abstract long getPagePosition(String remark, int color);

	/**
	 * Saves the reading position and progress to the book's record.
	 */
	public abstract void onScroll(float x, float y);

	public abstract boolean isFixedLayout();

	public abstract boolean canSearch();

	public abstract int getPageCount();

	public abstract boolean hasChapters();

	public abstract boolean addBookMark(String name, float x, float y);

	public abstract boolean isAvailable();

	public abstract boolean canTextToSpeech();

	public abstract server.ResourceHandler getResourceHandler();

	public abstract void resetLayout();

	public abstract void deleteHighLight(BookHighLight highLight);

	public abstract Positon parsePosition(String position);

	public abstract int getErrorCode();

	public abstract boolean isReady();

	public abstract int getCatalogCount();

	public abstract String getBookSummary();

	public abstract boolean isDrmBook();

	public abstract String getChapterPath(String charset);
}
