/*
 * Turns the rows of a bookshelf cursor into BookHolder objects for the local search results. It
 * relies on the cursor, row count and column indexes that BookCursorHelper supplies, and on its
 * own getProgress for each file's reading state. loadBooks reads each row's columns into a holder
 * and gives it a DownloadState. It keeps the holder only when it has a non-blank name.
 */
package localsearch;

import android.database.Cursor;
import android.text.TextUtils;

import gh.BookHolder;
import gh.DownloadState;
import app.bookshelf.BookCursorHelper;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;
import java.util.List;

import pm.StringUtil;

public class BookListCursor extends BookCursorHelper {

    public BookListCursor(Cursor cs) {
        super(cs);
    }

    /**
     * Builds a fresh list by visiting positions 0 to count-1 in order, so the result keeps the
     * cursor's row order.
     */
    public List<BookHolder> loadBooks(int coverThreshold) {
        List<BookHolder> shelfBookList = new ArrayList<BookHolder>();

        int shelfBookNum = count;

        for (int i = 0; i < shelfBookNum; i++) {

            BookHolder shelfBook = new BookHolder();
            // A failure while reading any column is swallowed. The holder keeps the fields set so
            // far and still goes through the progress and name checks below.
            try {
                cursor.moveToPosition(i);

                shelfBook.id = cursor.getInt(idColumn);
                shelfBook.name = cursor.getString(nameColumn);
                shelfBook.type = cursor.getInt(typeColumn);
                // Type 13 rows are left out before any other column is read. The continue also
                // skips the progress step and the name check.
                if (shelfBook.type == 13) {
                    continue;// 跳过该类型
                }

                // isDefaultCover is true when the column holds 0.
                shelfBook.isDefaultCover = cursor.getInt(coverUseDefColumn) == 0;
                shelfBook.coverPath = cursor.getString(coverPathColumn);
                shelfBook.filePath = cursor.getString(pathColumn);
                shelfBook.language = cursor.getString(pinyinColumn);
                if (TextUtils.isEmpty(shelfBook.language)) {
                    shelfBook.language = "";
                }
                shelfBook.coverUrl = cursor.getString(ext3Column);
                if (TextUtils.isEmpty(shelfBook.coverUrl)) {
                    shelfBook.coverUrl = "";
                }
                shelfBook.bookId = cursor.getInt(bookIdColumn);
                shelfBook.isFavorite = false;
                if (cursor.getInt(newChapCountColumn) > 0) {
                    shelfBook.isFavorite = true;
                } else {
                    shelfBook.isFavorite = false;
                }
                // Several fields take columns with unrelated names: tags holds the read position
                // and translator holds the read percent, which the result row text later parses.
                shelfBook.publisher = cursor.getString(authorColumn);
                shelfBook.isbn = cursor.getString(readSummaryColumn);
                shelfBook.tags = cursor.getString(readPositionColumn);
                shelfBook.translator = cursor.getString(readPercentColumn);
                // A missing cover path is derived from the file path, but only when the file name
                // without its extension is non-empty.
                if (TextUtils.isEmpty(shelfBook.coverPath)) {
                    String mFileName = FILE.getNameNoPostfix(shelfBook.filePath);
                    if (!TextUtils.isEmpty(mFileName)) {// 文件名不为空时才生成封面路径
                        shelfBook.coverPath = PATH.getCoverJpgPath(shelfBook.filePath);
                    }
                }

            } catch (Exception e) {
            }
            // Progress is looked up by path only for rows with a non-zero bookId. Other rows get a
            // fresh default.
            if (shelfBook.bookId != 0) {
                //设置阅读状态
                shelfBook.downloadState = getProgress(shelfBook.filePath);
            } else {
                //使用默认阅读状态
                shelfBook.downloadState = new DownloadState();
            }
            if (!StringUtil.isBlank(shelfBook.name)) {
                shelfBook.name = PATH.getBookNameNoQuotation(shelfBook.name);
                shelfBookList.add(shelfBook);
            }
        }
        return shelfBookList;
    }
}
