package zk;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;

import java.io.File;

import ph.CartoonBookHelper;

/** Removes a book from the app: its database rows and its files. */
public class BookHelper {

    /**
     * Returns false only for a null book; otherwise database rows and files are removed and true
     * is returned.
     */
    public static boolean deleteBook(final BookItem book) {
        if (book == null) {
            return false;
        }
        long bookId = book.mID;
        int Id = book.mBookID;
        String filePath = book.mFile;
        DBAdapter.getInstance().deleteBook(bookId);
        DBAdapter.getInstance().deleteBookMark(bookId);
        DBAdapter.getInstance().deleteHighLight(bookId);
        // Chapter MD5 rows are keyed by mBookID, not by the row id mID used above.
        DBAdapter.getInstance().deleteChapMD5(String.valueOf(Id));
        // 删掉文件
        FILE.delete(filePath);
        FILE.delete(PATH.getBookCachePath(filePath));
        FILE.delete(PATH.getCoverJpgPath(filePath));
        if (CartoonBookHelper.isDownloadedType(book.mDownTotalSize)) {
            // The cartoon directory is deleted on a background thread, so it may still exist when
            // this method returns.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FILE.deleteDirectory(new File(PATH.getCartoonIdDir(String.valueOf(book.mBookID))));
                }
            }).start();
        }
        return true;
    }
}
