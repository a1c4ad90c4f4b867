/*
 * Groups books into folders named after the year and month of each book's sortTime, replacing
 * every existing shelf folder within one transaction. Books of mType 13 are left out, and books
 * with no usable time go back to the shelf. A month holding fewer than two books also sends its
 * book back to the shelf.
 */
package lordetia;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.read.Book.BookItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class DateSort extends BaseSort {

    /**
     * Produces a four-digit year, a dot and a two-digit month, so all books from the same calendar
     * month share one key.
     */
    public static final SimpleDateFormat MONTH_FORMAT = new SimpleDateFormat("yyyy.MM");
    public TreeSet<SortItem> sortedBooks = new TreeSet<SortItem>();
    public LinkedHashMap<String, TreeSet<SortItem>> monthGroups = new LinkedHashMap<String, TreeSet<SortItem>>();
    /**
     * Reused for every item instead of creating a new Date for each book.
     */
    public final Date currentDate = new Date();

    @Override
    public void sortBooks() {
        // Records whether beginTransaction ran, so the early return and any exception before it do
        // not call endTransaction.
        boolean transactionStarted = false;
        try {
            sortedBooks.clear();
            monthGroups.clear();
            List<BookItem> books = DBAdapter.queryALLBook();

            if (books.size() <= 2) {
                notifyResult(SortListener.RESULT_EMPTY);
                return;
            }

            for (BookItem book : books) {
                if (book.mType == 13)
                    continue;
                else
                    sortedBooks.add(new SortItem(book));
            }
            DBAdapter.getInstance().beginTransaction();
            transactionStarted = true;
            // sortedBooks iterates in ascending sortTime, so the LinkedHashMap receives its keys
            // oldest month first, and folders are created in that order.
            for (SortItem sortItem : sortedBooks) {

                // Long.MAX_VALUE is SortItem's default and remains when the file is missing and
                // mReadTime is 0; because the set is ascending, these items come last.
                if (sortItem.sortTime.equals(Long.MAX_VALUE)) {
                    // 最大无效时间，丢回书架
                    putOnShelf(sortItem);
                    continue;
                }

                currentDate.setTime(sortItem.sortTime);
                String yearmonth = MONTH_FORMAT.format(currentDate);
                TreeSet<SortItem> groupItem = monthGroups.get(yearmonth);
                if (groupItem == null) {
                    groupItem = new TreeSet<SortItem>();
                    monthGroups.put(yearmonth, groupItem);
                }
                groupItem.add(sortItem);
            }

            // 清除原文件夹
            Cursor cursor = DBAdapter.getInstance().queryAllShelfFolder();
            while (cursor.moveToNext()) {
                String foldName = cursor.getString(cursor.getColumnIndex("shelfItemClass"));
                DBAdapter.getInstance().deleteShelfItemFolder(foldName);
            }
            cursor.close();

            for (Map.Entry<String, TreeSet<SortItem>> entry : monthGroups.entrySet()) {
                TreeSet<SortItem> value = entry.getValue();
                if (value.size() < 2) {// 不满足分组条件，丢回书架
                    putOnShelf(value.first());
                    continue;
                }

                int startSpace = DBAdapter.getInstance().queryFirstOrder();
                String foldName = entry.getKey();

                // create shelf folder
                if (!DBAdapter.getInstance().queryIfExisClassNameFolder(foldName)) {
                    DBAdapter.getInstance().insertShelfItemFolder(foldName, startSpace - 1);
                }

                // order folder

                for (SortItem sortItem : value) {

                    // Each book is placed one index before the folder's current first index, so if
                    // queryFirstInFolderOrder reports the lowest index, newer books end up ahead
                    // of older ones.
                    DBAdapter.getInstance().updateBookClass(sortItem.book.mID, foldName);
                    int firstFolderSpace = DBAdapter.getInstance().queryFirstInFolderOrder(foldName);
                    int folderIndex = firstFolderSpace - 1;
                    DBAdapter.getInstance().updateShelfItemAll(sortItem.book.mID, foldName, folderIndex, -1, 3);
                }
            }
            DBAdapter.getInstance().setTransactionSuccessful();
        } finally {
            if (transactionStarted) {
                DBAdapter.getInstance().endTransaction();
            }
        }

        // Reached only after a normal finish: the early return has already sent RESULT_EMPTY, and
        // an exception skips this line so that run reports RESULT_FAILED.
        notifyResult(SortListener.RESULT_DONE);
    }

}
