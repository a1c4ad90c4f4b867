/*
 * Base class for local book readers: create picks a subclass from the file's extension, and the
 * constructor loads the book's database record or inserts a new one. Navigation methods such as
 * nextChapter, gotoPage and hasNextChapter call layout directly, so setLayout must come before
 * them; getChapterName, getChapterIndex, getPosition and loadHighlights instead return early or
 * give a default when no layout is set. bookProperty feeds getLayoutType, isVerticalMode and
 * isEpubTrail, which answer 0 or false while it is null. readPosition starts from the stored
 * record, while currentPosition is only what callers set.
 */
package zk;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.read.models.BookPrice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ph.CartoonBookHelper;
import report.ReaderListener;

public abstract class BookReader {

    /**
     * Numeric codes, grouped by prefix; values repeat across groups (TYPE_PAGED and LAYOUT_PAGE
     * are both 3, and TYPE_PLAIN, LAYOUT_NONE and MODE_SHARED are all 0), so compare them only
     * within their own group.
     */
    public static final int TYPE_PLAIN = 0;
    public static final int TYPE_PAGED = 3;
    public static final int TYPE_CARTOON = 7;
    public static final int TYPE_MAGAZINE = 8;

    public static final int ERROR_UNSUPPORTED = 407;
    public static final int ERROR_GENERAL = 405;
    public static final int ERROR_INVALID = 406;
    public static final int ERROR_FAILED = 408;


    public static final int LAYOUT_NONE = 0;
    public static final int LAYOUT_PAGE = 3;
    public static final int LAYOUT_HORIZONTAL = 6;
    public static final int LAYOUT_COVER = 9;


    public static final int MODE_SHARED = 0;
    public static final int MODE_RESUME = 1;
    public static final int MODE_FIXED = 2;

    public static final int FORMAT_NATIVE = 20708;
    public static final int LAYOUT_DOUBLE = 1;
    public static final int LAYOUT_FLOW = 5;
    public static final int LAYOUT_SCROLL = 4;
    public static final int LAYOUT_VERTICAL = 10;
    public static final int FORMAT_PROTECTED = 20706;
    public static final int FORMAT_IMPORTED = 20704;
    public static final int FORMAT_STREAMED = 20707;
    public static final int TYPE_SERIAL = 2;
    @NonNull
    public BookItem bookItem;
    /**
     * Starts at LAYOUT_DOUBLE (1) and is returned by getDefaultLayout.
     */
    public int defaultLayout = LAYOUT_DOUBLE;
    public String readPosition;
    public String currentPosition;
    public boolean pendingRefresh = false;
    public ArrayList<Integer> markedPages;
    public boolean initialized = false;
    public Book_Property bookProperty;
    public LayoutCore layout;
    public List<ChapterItem> chapters;
    public int readEndPage;
    public boolean firstOpen;
    public BookPrice price;
    public boolean online;
    public server.ResourceHandler loader;
    /**
     * When a stored record exists it is used as is and firstOpen stays false. Otherwise a new
     * BookItem is built, filled in and inserted, and the database id returned by insertBook is
     * kept. readPosition is copied from the record in both cases, so it is whatever the new item
     * holds for a first open.
     */
    public BookReader(String param) {
        bookItem = DBAdapter.getInstance().queryBook(param);
        if (bookItem == null) {
            firstOpen = true;
            bookItem = new BookItem(param);
            // getBookType is the subclass's override, called while this constructor is still
            // running.
            bookItem.mType = getBookType();
            // Only a file name that FileItem classes as type 5 has its embedded property read for
            // the resource id, name and type; a null property leaves those fields unset.
            if (model.FileItem.getTypeByFileName(param) == 5) {
                Book_Property property = LayoutCore.getFileBookProperty(param);
                if (property != null) {
                    bookItem.mResourceId = property.getBookMagazineId();
                    bookItem.mResourceName = property.getBookMagazineName();
                    bookItem.mResourceType = property.getZYBookType();
                }
            }
            bookItem.mClass =
                    ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
            // When the shelf settings skip adding, mAddToShelf keeps whatever value the new
            // BookItem already has.
            if (!shelf.ShelfSettings.instance.skipAddToShelf()) {
                bookItem.mAddToShelf = 1;
            }
            bookItem.mAddToShelfTime = System.currentTimeMillis();
            bookItem.mID = DBAdapter.getInstance().insertBook(bookItem);
        }
        readPosition = bookItem.mReadPosition;
    }

    /**
     * Returns null for a null path, a missing file, a size of 0 or less, or an extension outside
     * the list. The match is an exact string comparison on FILE.getExt, so "a.txt" gives a
     * TxtReader and "a.pdf" gives null.
     */
    public static BookReader create(String param) {
        if (param == null) {
            return null;
        } else if (!FILE.isExist(param)) {
            return null;
        } else if (FILE.getSize(param) <= 0) {
            return null;
        } else {
            BookReader result = null;
            String type = FILE.getExt(param);
            if ("ebk3".equals(type)) {
                result = new Ebk3Reader(param);
            } else if ("txt".equals(type)) {
                result = new TxtReader(param);
            } else if ("epub".equals(type)) {
                result = new EpubReader(param);
            } else if ("ebk2".equals(type)) {
                result = new Ebk2Reader(param);
            } else if ("umd".equals(type)) {
                result = new UmdReader(param);
            } else if ("chm".equals(type)) {
                result = new ChmReader(param);
            } else if ("opub".equals(type)) {
                result = new OpubReader(param);
            } else if ("mobi".equals(type)) {
                result = new MobiReader(param);
            }
            return result;
        }
    }

    public static Book_Property getFileBookProperty(String name) {
        return LayoutCore.getFileBookProperty(name);
    }

    public abstract boolean hasError();

    public abstract int getBookType();

    public abstract void resetLayout();

    /**
     * Always reports true; the layout call's own outcome is not passed back.
     */
    public boolean nextChapter() {
        layout.onNextChap();
        return true;
    }

    public abstract void setHighlightState(BookHighLight marker, int result);

    public abstract void setHighlightRemark(BookHighLight marker, String remark);

    public abstract int getCatalogCount();

    public abstract ArrayList<BookHighLight> getHighlights();

    /**
     * A layout type of 2 means vertical and 1 means not vertical. Any other type, including the 0
     * returned when bookProperty is null, defers to the read config's mIsVLayout for special types
     * and is false for the rest; for example, a null property with book type 8 follows the config.
     */
    public boolean isVerticalMode() {
        if (getLayoutType() == 2) {
            return true;
        } else if (getLayoutType() == 1) {
            return false;
        }
        if (isSpecialType()) {
            return (ConfigMgr.getInstance().getReadConfig().mIsVLayout);
        }
        return false;
    }

    public abstract boolean isReady();

    /**
     * Passes the event code and position through to the layout and always returns true.
     */
    public boolean nextPage(int eventCode, int position) {
        layout.onNextPage(eventCode, position);
        return true;
    }

    public abstract boolean isPaged();

    public void onChapterChanged(int index) {

    }

    public boolean prevChapter() {
        layout.onPrevChap();
        return true;
    }

    public abstract boolean setLoadListener(ReaderListener listener);

    public abstract boolean needsDecrypt();

    public abstract boolean isAvailable();

    public boolean prevPage(int event, int offset) {
        layout.onPrevPage(event, offset);
        return true;
    }

    public final int getDefaultLayout() {
        return defaultLayout;
    }

    /**
     * Does nothing when there is no layout; the openBook result is discarded.
     */
    public void ensureBookOpened() {
        if (layout != null && !layout.isBookOpened()) {
            openBook();
        }
    }

    public final BookItem getBookItem() {
        return bookItem;
    }

    public abstract Positon parsePosition(String pos);

    public abstract long getPagePosition(String position, int pageOffset);

    public boolean hasNextChapter() {
        return layout.hasNextChap();
    }

    /**
     * Negative pages are rejected before the layout is reached; otherwise the layout's answer is
     * returned.
     */
    public boolean gotoPage(int page) {
        if (page < 0)
            return false;
        return layout.onGotoPage(page);
    }

    public String getChapterName(String position) {
        if (layout == null)
            return null;
        return layout.getChapterNameByPosition(position);
    }

    /**
     * Accepts 0 to 1 inclusive: 1.0 reaches the layout, while 1.5 or -0.1 returns false.
     */
    public boolean gotoPercent(float percent) {
        if (percent < 0 || percent > 1) {
            return false;
        }
        return layout.onGotoPercent(percent);
    }

    public abstract boolean onTap(String position, float x, float y);

    public abstract int getFailCode();

    public abstract ArrayList<ReaderListener> getListeners();

    public void setLayout(LayoutCore runtime) {
        layout = runtime;
    }

    public void setFirstOpen(boolean first) {
        firstOpen = first;
    }

    public abstract void onScroll(float dx, float dy);

    public abstract void onDrag(Object coverView, float t, float state);

    public void setReadEndPage(int readEndPage) {
        this.readEndPage = readEndPage;
    }

    public String getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(String pos) {
        currentPosition = pos;
    }

    public void setReadPosition(String pos) {
        readPosition = pos;
    }

    public abstract String getLabel();

    public void setOnline(boolean param) {
        this.online = param;
    }

    public abstract boolean isLoaded();

    public abstract boolean onFling(String position, float speedX, float speedY);

    public void onBookClosed() {

    }

    public final boolean isFirstOpen() {
        return firstOpen;
    }

    public boolean hasPrevChapter() {
        return layout.hasPrevChap();
    }

    public abstract String getChapterPath(String param);

    public boolean isPaginated() {
        return false;
    }

    public abstract boolean isReadable();

    /**
     * Types 1, 2, 8, 9, 10 and 25 count, which takes in Ebk2Reader (8) and UmdReader (2).
     */
    public boolean isSpecialType() {
        int type = getBookType();
        return type == 1 || type == 2 || type == 25 || type == 8 || type == 9 || type == 10;
    }

    public abstract boolean isLocked();

    public String getReadPosition() {
        return readPosition;
    }

    /**
     * Returns quietly without a layout or a cursor. Each row's remark sets its line style. An
     * exception stops the loop, but rows added before it stay in the layout, and the cursor is
     * closed in every case.
     */
    public void loadHighlights() {
        if (layout == null)
            return;
        Cursor result = DBAdapter.getInstance().queryHighLights(bookItem.mID);
        if (result == null)
            return;
        try {
            while (result.moveToNext()) {
                long id = result.getLong(result.getColumnIndex("id"));
                String start = result.getString(result.getColumnIndex("positionstart"));
                String end = result.getString(result.getColumnIndex("positionend"));
                String remark = result.getString(result.getColumnIndex("remark"));
                int lineStyle = BookHighLight.getType(remark);
                layout.addHighlightItem(id, lineStyle, start, end);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            Util.close(result);
        }
    }

    /**
     * Falls back to 0 when no bookProperty has been set.
     */
    public int getLayoutType() {
        return bookProperty == null ? 0 : bookProperty.getLayoutType();
    }

    /**
     * A blank position, as judged by StringUtil.isBlank, is rejected without touching the layout.
     */
    public boolean gotoPosition(String position) {
        if (pm.StringUtil.isBlank(position))
            return false;
        return layout.onGotoPosition(position);
    }

    public abstract void deleteHighLight(BookHighLight n);

    public abstract server.ResourceHandler getResourceHandler();

    public abstract int getPageCount();

    /**
     * Any Throwable, including the NullPointerException raised when no layout is set, turns into
     * -1.
     */
    public int openBook() {
        try {
            return layout.openBook(bookItem.mFile, null);
        } catch (Throwable e) {
            return -1;
        }
    }

    public abstract boolean hasChapters();

    public abstract ArrayList<ChapterItem> getChapters(boolean isSync);

    /**
     * False until a bookProperty is present.
     */
    public boolean isEpubTrail() {
        if (bookProperty == null) {
            return false;
        }
        return bookProperty.isZYEpubTrail();
    }

    public int getChapterIndex() {
        if (layout == null)
            return 0;
        return layout.getChapIndexCur();
    }

    public String getPosition() {
        if (layout == null)
            return "";
        return layout.getPosition();
    }

    /**
     * False when no layout is attached.
     */
    public final boolean isBookOpened() {
        return layout != null && layout.isBookOpened();
    }
}
