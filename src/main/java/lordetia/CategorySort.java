/*
 * Groups every book by format or source into folders named after its group, replacing all existing
 * shelf folders inside one transaction. groupByType fills the groups map with each book's group
 * constant and skips unrecognized types. applyFolders then deletes the old folders, sends
 * single-book groups back to the shelf and moves the members of larger groups into folders.
 * sortBooks runs both steps in that order and reports RESULT_EMPTY, or RESULT_DONE once
 * applyFolders returns; an exception from applyFolders propagates to run.
 */
package lordetia;

import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import ph.CartoonBookHelper;

public class CategorySort extends BaseSort {
    /**
     * Each chained assignment below sets both the constant and this counter. The constants
     * therefore run from 1 to 13 in declaration order (PUBLIC_FOLDER 1, TXT 5, PDB 13), and the
     * counter holds 13 once the class is initialized.
     */
    public static int constantCounter;

    // 目录
    public static final int PUBLIC_FOLDER = constantCounter = 0 + 1;
    public static final int NET_FOLDER = constantCounter = PUBLIC_FOLDER + 1;
    public static final int COMIC_FOLDER = constantCounter = NET_FOLDER + 1;
    // 类型
    public static final int LOCAL_EPUB = constantCounter = COMIC_FOLDER + 1;
    public static final int TXT = constantCounter = LOCAL_EPUB + 1;
    public static final int PDF = constantCounter = TXT + 1;
    public static final int UMD = constantCounter = PDF + 1;
    public static final int OFFICE = constantCounter = UMD + 1;
    public static final int MOBI = constantCounter = OFFICE + 1;

    public static final int LOCAL_EBK = constantCounter = MOBI + 1;
    public static final int CHM = constantCounter = LOCAL_EBK + 1;
    public static final int HTML = constantCounter = CHM + 1;
    public static final int PDB = constantCounter = HTML + 1;

    // 按分组值从大到小排列
    public TreeMap<Integer, TreeSet<SortItem>> groups = new TreeMap<Integer, TreeSet<SortItem>>(new Comparator<Integer>() {

        @Override
        public int compare(Integer lhs, Integer rhs) {
            if (lhs < rhs)
                return 1;
            else if (lhs > rhs)
                return -1;
            return 0;
        }
    });

    /**
     * Clears earlier groups first, so each call reflects only the given list.
     */
    public final void groupByType(ArrayList<BookItem> books) {
        groups.clear();
        for (BookItem bookItem : books) {
            // -1 marks a book with no group; mType 13 and any value not listed keep it unless the
            // comic check below applies.
            int groupKey = -1;
            switch (bookItem.mType) {
                case 1:// TXT
                    groupKey = TXT;
                    break;
                case 2:// UMD
                    groupKey = UMD;
                    break;
                case 3:// CHM
                    groupKey = CHM;
                    break;
                case 4:// HTML
                    groupKey = HTML;
                    break;
                case 5:// EPUB
                    // Remote EPUBs go to the public group, not the local EPUB group.
                    if (bookItem.isLocalBook()) {
                        groupKey = LOCAL_EPUB;
                    } else {
                        groupKey = PUBLIC_FOLDER;
                    }

                    break;
                case 12:// PDF
                    groupKey = PDF;
                    break;
                case 25:// MOBI
                    groupKey = MOBI;
                    break;
                case 7:// PDB
                    groupKey = PDB;
                    break;
                case 8:
                case 9:
                case 10:
                    if (bookItem.isLocalBook()) {
                        groupKey = LOCAL_EBK;
                    } else {
                        groupKey = NET_FOLDER;
                    }
                    break;
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:// Office 文档
                    groupKey = OFFICE;
                    break;
            }
            // The comic check runs after the switch and overrides it, so a book of any type, even
            // an unrecognized one, can land in the comic group.
            if (CartoonBookHelper.isDownloadedType(bookItem.mDownTotalSize)) {
                groupKey = COMIC_FOLDER;
            }

            if (-1 == groupKey) {
                // 未识别类型
                Log.d("mira->sort", "书籍名称->" + bookItem.mName + " 书籍类型->" + bookItem.mType);
                continue;
            }

            if (groups.get(groupKey) == null) {
                groups.put(groupKey, new TreeSet<SortItem>());
            }
            // SortItem.compareTo never returns 0, so add always succeeds and books with equal
            // sortTime are all kept.
            LOG.E("sort->addSuccess", "success->" + groups.get(groupKey).add(new SortItem(bookItem)));

        }
    }

    @Override
    public void sortBooks() {
        ArrayList<BookItem> books = DBAdapter.queryALLBook();

        // With two or fewer books the shelf is left unchanged and applyFolders is skipped; doSort
        // still sends its message afterwards.
        if (books.size() <= 2) {
            notifyResult(SortListener.RESULT_EMPTY);
            return;
        }

        groupByType(books);

        applyFolders();

        notifyResult(SortListener.RESULT_DONE);

    }

    /**
     * Must run after groupByType because it reads the groups map. All deletes and moves share one
     * transaction, which is marked successful only when the loop finishes without throwing.
     */
    public final void applyFolders() {
        try {
            DBAdapter.getInstance().beginTransaction();
            // Old folders are deleted first, so a folder from an earlier sort that no current
            // group recreates is gone afterwards.
            deleteAllFolders();

            for (Map.Entry<Integer, TreeSet<SortItem>> entry : groups.entrySet()) {
                TreeSet<SortItem> value = entry.getValue();
                if (value.size() < 2) {// 不满足分组条件，丢回书架
                    // Empty sets are never stored, so a size below 2 means exactly one book, and
                    // first() returns it.
                    putOnShelf(value.first());
                    continue;
                }

                for (SortItem sortItem : value) {
                    String foldName = null;
                    BookItem bookItem = sortItem.book;
                    // The folder name is chosen per book by a switch that mirrors groupByType, so
                    // books with the same group key get the same name; the EPUB and EBK names
                    // depend on whether the book is local.
                    switch (bookItem.mType) {
                        case 1:// TXT
                            foldName = "TXT";
                            break;
                        case 2:// UMD
                            foldName = "UMD";
                            break;
                        case 3:// CHM
                            foldName = "CHM";
                            break;
                        case 4:// HTML
                            foldName = "HTML";
                            break;
                        case 5:// EPUB
                            if (bookItem.isLocalBook()) {
                                foldName = "EPUB";
                            } else {
                                foldName = APP.getString(R.string.lab_db_category_public);
                            }
                            break;
                        case 12:// PDF
                            foldName = "PDF";
                            break;
                        case 25:// MOBI
                            foldName = "MOBI";
                            break;
                        case 7:// PDB
                            foldName = "PDB";
                            break;
                        case 8:
                        case 9:
                        case 10:
                            if (bookItem.isLocalBook()) {
                                foldName = "EBK";
                            } else {
                                foldName = APP.getString(R.string.lab_db_category_net_lib);
                            }

                            break;
                        case 13:
                            foldName = APP.getString(R.string.lab_db_category_net_lib);
                            break;
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                        case 18:
                        case 19:
                        case 20:
                        case 21:
                        case 22:// Office 文档
                            foldName = "OFFICE";
                            break;
                    }
                    if (CartoonBookHelper.isDownloadedType(sortItem.book.mDownTotalSize)) {
                        foldName = APP.getString(R.string.select_book_comic);
                    }
                    if (TextUtils.isEmpty(foldName))
                        continue;

                    // A new folder is inserted one below the value queryFirstOrder returns,
                    // putting it ahead of that item; for example, 1000000 gives the folder 999999.
                    int startSpace = DBAdapter.getInstance().queryFirstOrder();
                    // create shelf folder
                    if (!DBAdapter.getInstance().queryIfExisClassNameFolder(foldName)) {
                        DBAdapter.getInstance().insertShelfItemFolder(foldName, startSpace - 1);
                    }
                    // order folder

                    DBAdapter.getInstance().updateBookClass(sortItem.book.mID, foldName);
                    // Each book's in-folder index is one below the folder's current first index
                    // and is recalculated for every book. If queryFirstInFolderOrder reports the
                    // lowest index, the ascending sortTime order is reversed and the newest book
                    // ends up first: a first index of 5 gives 4, then the next book gets 3.
                    int firstFolderSpace = DBAdapter.getInstance().queryFirstInFolderOrder(foldName);
                    int folderIndex = firstFolderSpace - 1;
                    DBAdapter.getInstance().updateShelfItemAll(sortItem.book.mID, foldName, folderIndex, -1, 3);
                }
            }

            DBAdapter.getInstance().setTransactionSuccessful();
        } finally {
            // Runs even when a step throws; endTransaction is then called without
            // setTransactionSuccessful, and the exception continues up to run.
            DBAdapter.getInstance().endTransaction();
        }

    }

}
