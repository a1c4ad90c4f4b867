/*
 * Holds one process-wide document engine and opens files through it, restoring reading state from
 * the book database. setEngine wraps a given engine, or a new WpsReader, in a ReaderWrapper and
 * stores it in the static current field. openBook then configures that engine, looks up or inserts
 * the book record, pushes its saved progress, zoom and scroll into the engine, and opens the file.
 * openBook returns false while current is still null.
 */
package office;

import android.content.Context;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;

import model.FileItem;

public class ReaderManager {
    public static final int ENGINE_WPS = 0;
    /**
     * Shared engine used by openBook; it is null until setEngine or a direct assignment fills it.
     */
    public static DocumentReader current;


    public static DocumentReader getEngine() {
        return current;
    }


    public static boolean openBook(String path) {
        if (current != null && !TextUtils.isEmpty(path)) {
            current.setOpenMode(DocumentReader.MODE_READ);
            current.setSendCloseBroadcast(true);
            current.setPackageName(APP.getPackageName());
            current.setAutoJump(true);

            // A known path calls pushBookToFirstOrder with the existing id. An unknown path gets a
            // new record whose type comes from the file extension and whose class is the shelf's
            // current class, and the id returned by the insert is kept on the record.
            BookItem bookItem = DBAdapter.getInstance().queryBook(path);
            if (bookItem == null) {
                bookItem = new BookItem(path);
                bookItem.mType = FileItem.toBookType(FileItem.getTypeByExtension(FILE.getExt(path)));
                bookItem.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
                bookItem.mID = DBAdapter.getInstance().insertBook(bookItem);
            } else {
                DBAdapter.getInstance().pushBookToFirstOrder(bookItem.mID);
            }
            // Saved reading state goes to the engine before openFile; the offsets are cast to int
            // to fit the setters.
            current.setProgress(bookItem.mReadPercent);
            current.setZoom(bookItem.mReadZoom);
            current.setScrollX((int) bookItem.mReadOffsetX);
            current.setScrollY((int) bookItem.mReadOffsetY);

            BEvent.gaEvent("open_wps", "open_wps", "open_wps", null);
            return current.openFile(path);
        }
        return false;
    }


    /**
     * Returns a WpsReader for ENGINE_WPS and null for any other type code.
     */
    public static DocumentReader createEngine(int type, Context ctx) {
        switch (type) {
            case ENGINE_WPS:
                return new WpsReader(ctx);
            default:
                return null;
        }
    }

    /**
     * Case-sensitive suffix check, so a path ending in DOCX returns false; path must not be null.
     */
    public static boolean isOfficeFile(String path) {
        return (path.endsWith("doc")
                || path.endsWith("docx")
                || path.endsWith("wps")
                || path.endsWith("xls")
                || path.endsWith("xlsx")
                || path.endsWith("et")
                || path.endsWith("ppt")
                || path.endsWith("pptx")
                || path.endsWith("dps"));
    }

    /**
     * A null engine falls back to a new WpsReader; either way the engine is wrapped before it is
     * stored in current.
     */
    public static void setEngine(DocumentReader engine, Context ctx) {
        DocumentReader believe = engine;
        if (believe == null) {
            believe = new WpsReader(ctx);
        }
        current = new ReaderWrapper(believe);
    }
}
