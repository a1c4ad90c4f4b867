/*
 * Wraps a book Cursor: column indexes are found by name once in the constructor, and getBookInfos
 * then reads ranges of rows into BookHolder objects. Each holder with a nonzero bookId gets a
 * DownloadState from the BookDownloader task for its file path. lineCols and defaultScreenRows are
 * set separately and only affect getItemCount, which pads the count to fill one screen. setCursor
 * keeps the column indexes from the first cursor, so a new cursor needs the same column layout.
 */
package app.bookshelf;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;
import java.util.List;

import bi.BookDownloader;
import gh.BookHolder;
import gh.DownloadState;
import zh.DownloadTask;

/**
 * Turns rows of a book cursor into BookHolder objects. Grid sizing comes from lineCols and
 * defaultScreenRows, both 0 until they are set.
 */
public class BookCursorHelper {

    public Cursor cursor;

    /**
     * Row count cached at construction or setCursor. getItemCount and getCursorCount ask the
     * cursor again instead of using it.
     */
    public int count;

    public int lineCols;

    public int defaultScreenRows;

    /**
     * Each index comes from getColumnIndex, which gives -1 when the column is missing.
     */
    public int pathColumn;

    public int idColumn;

    public int coverPathColumn;

    public int typeColumn;

    public int nameColumn;

    public int coverUseDefColumn;

    public int bookIdColumn;

    public int newChapCountColumn;

    public int ext3Column;

    public int pinyinColumn;

    public int authorColumn;

    public int readSummaryColumn;

    public int readPercentColumn;

    public int readPositionColumn;

    public BookCursorHelper(Context context, Cursor c) {
        this(c);
    }

    public BookCursorHelper(Cursor c) {
        cursor = c;
        nameColumn = cursor.getColumnIndex("name");
        idColumn = cursor.getColumnIndex("_id");
        coverPathColumn = cursor.getColumnIndex("coverpath");
        typeColumn = cursor.getColumnIndex("type");
        coverUseDefColumn = cursor.getColumnIndex("coverusedef");
        pathColumn = cursor.getColumnIndex("path");
        bookIdColumn = cursor.getColumnIndex("bookid");
        newChapCountColumn = cursor.getColumnIndex("newchapcount");
        pinyinColumn = cursor.getColumnIndex("pinyin");
        ext3Column = cursor.getColumnIndex("ext_txt3");
        authorColumn = cursor.getColumnIndex("author");
        readSummaryColumn = cursor.getColumnIndex("readsummary");
        readPercentColumn = cursor.getColumnIndex("readpercent");
        readPositionColumn = cursor.getColumnIndex("readposition");
        count = cursor.getCount();
    }

    public void setCursor(Cursor c) {
        cursor = c;
        count = cursor.getCount();
    }

    public Cursor getCursor() {
        return cursor;
    }

    public void setDefaultScreenRows(int r) {
        defaultScreenRows = r;
    }

    /**
     * The state's id is path.hashCode(), so path must not be null. With no task, the state is
     * returned as built. Otherwise progress is startSize / totalSize as a float: 250 of 1000 gives
     * 0.25. A totalSize of 0 gives 0 instead of NaN or infinity.
     */
    public DownloadState getProgress(String path) {
        DownloadState progress = new DownloadState(path.hashCode());
        DownloadTask task = BookDownloader.getInstance().getTask(path);
        if (task == null)
            return progress;
        if (task.info.totalSize == 0)
            progress.progress = 0;
        else
            progress.progress = task.info.startSize / (float) task.info.totalSize;
        progress.status = task.info.status;
        return progress;
    }

    public int getDefaultScreenRows() {
        return defaultScreenRows;
    }

    public int getLineCols() {
        return lineCols;
    }

    /**
     * @return the cursor's row count, but at least defaultScreenRows * lineCols
     */
    public int getItemCount() {
        // With 3 columns, 4 default rows and 5 books this returns 12; with 20 books it returns 20.
        // While either grid value is 0 the minimum is 0.
        if (cursor.getCount() < defaultScreenRows * lineCols)
            return defaultScreenRows * lineCols;
        else
            return cursor.getCount();
    }

    /**
     * @return the row count taken when the cursor was set
     */
    public int getCount() {
        return count;
    }

    public void setLineCols(int columns) {
        lineCols = columns;
    }


    /**
     * Reads rows startIndex through startIndex + nItemsLen - 1, clipped to the last row. For
     * example, start 8 and length 5 on a 10-row cursor reads rows 8 and 9. A start past the end,
     * or a length of 0, gives an empty list.
     */
    public List<BookHolder> getBookInfos(int startIndex, int nItemsLen) {
        int last = startIndex + nItemsLen - 1;
        List<BookHolder> infos = new ArrayList<>();
        if (last >= cursor.getCount())
            last = cursor.getCount() - 1;
        for (; startIndex <= last; startIndex++) {

            BookHolder info = new BookHolder();

            // A failed read is only logged, and the partly filled BookHolder is still added to the
            // list.
            try {
                cursor.moveToPosition(startIndex);

                // get book info from cursor
                info.id = cursor.getInt(idColumn);
                info.name = cursor.getString(nameColumn);
                info.type = cursor.getInt(typeColumn);
                // A stored coverusedef of 0 sets isDefaultCover to true; any other value sets it
                // to false.
                info.isDefaultCover = cursor.getInt(coverUseDefColumn) == 0;
                info.coverPath = cursor.getString(coverPathColumn);
                info.filePath = cursor.getString(pathColumn);
                info.bookId = cursor.getInt(bookIdColumn);

                info.isFavorite = false;

                if (cursor.getInt(newChapCountColumn) > 0) {
                    info.isFavorite = true;
                }

                info.publisher = cursor.getString(authorColumn);
                info.isbn = cursor.getString(readSummaryColumn);
                info.tags = cursor.getString(readPositionColumn);
                info.translator = cursor.getString(readPercentColumn);

                // With no stored cover, the cover path is derived from the file path, but only
                // when the file name without its extension is non-empty.
                if (TextUtils.isEmpty(info.coverPath) && !TextUtils.isEmpty(FILE.getNameNoPostfix(info.filePath))) {
                    info.coverPath = PATH.getCoverJpgPath(info.filePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // set progress
            if (info.bookId != 0)
                info.downloadState = getProgress(info.filePath);
            else
                info.downloadState = new DownloadState();

            // A holder with bookId 0 gets a fresh DownloadState instead of a downloader lookup.
            infos.add(info);
        }
        return infos;
    }

    /**
     * Asks the cursor each time, unlike getCount.
     */
    public int getCursorCount() {
        return cursor.getCount();
    }
}
