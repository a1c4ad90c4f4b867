package localsearch;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;

import gh.BookHolder;

/**
 * Searches the books of the shelf by name or by the pinyin of the name, most recently read first.
 */
public class LocalBookSearch {
    public static LocalBookSearch instance;

    public BookListCursor bookCursor;
    public List<BookHolder> results = new ArrayList<>();

    public static synchronized LocalBookSearch getInstance() {
        if (instance == null) {
            instance = new LocalBookSearch();
        }
        return instance;
    }

    public synchronized void search(String keyword) {
        String like = "%" + keyword.trim() + "%";
        Cursor cursor = DBAdapter.getInstance().queryBooks(DBAdapter.KEY_BOOK_NAME + " like ? or "
                + DBAdapter.KEY_BOOK_PINYIN + " like ?", null, new String[]{like, like});
        if (bookCursor != null) {
            Util.close(bookCursor.getCursor());
        }
        bookCursor = cursor == null ? null : new BookListCursor(cursor);
        results = bookCursor == null ? new ArrayList<BookHolder>() : bookCursor.loadBooks(0);
    }

    public BookListCursor getBookCursor() {
        return bookCursor;
    }

    public List<BookHolder> getResults() {
        return results;
    }

    /** Fills in the pinyin of the books that have none, or of every book when all is true. */
    public void updatePinyin(boolean all) {
        String where = all ? null : DBAdapter.KEY_BOOK_PINYIN + " is null or " + DBAdapter.KEY_BOOK_PINYIN + " = ''";
        Cursor cursor = DBAdapter.getInstance().queryBooks(where, null, null);
        if (cursor == null) {
            return;
        }
        try {
            int pathColumn = cursor.getColumnIndex(DBAdapter.KEY_BOOK_PATH);
            while (cursor.moveToNext()) {
                BookItem book = DBAdapter.getInstance().queryBook(cursor.getString(pathColumn));
                if (book != null) {
                    book.mPinYin = SearchLocalBookUtil.getPinYin(book.mName);
                    DBAdapter.getInstance().updateBook(book);
                }
            }
        } finally {
            Util.close(cursor);
        }
    }
}
