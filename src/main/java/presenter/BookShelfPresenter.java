/*
 * Backs the home bookshelf fragment by renumbering shelf order values in the database, building
 * comma-separated id lists from raw queries, starting book-deletion threads and turning handler
 * messages into fragment updates. The renumbering methods walk a cursor and hand each row an
 * increasing order value, usually starting from 1000000. State is split across two constructors:
 * the Handler one sets only bookHandler, while the page one and attachView set only shelfFragment.
 * handleMessage does nothing and returns false until a fragment and its activity are present.
 */
package presenter;

import reader.ShelfReader;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.deeplink.AnalyticsHelper;
import bk.BasePresenter;
import app.log.ReaderKeys;
import bookshelf.BookSession;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.BookTag;

import bookshelf.DeleteBookThread;

import java.util.ArrayList;
import java.util.List;

import pm.StringUtil;

public class BookShelfPresenter extends BasePresenter {

    /**
     * Set only by the Handler constructor and passed to every DeleteBookThread; it stays null for
     * an instance built from a page.
     */
    public Handler bookHandler;
    /**
     * Replaced by each startDelete or deleteBook call; the previous thread is not stopped or
     * joined here.
     */
    public DeleteBookThread deleteTask;
    /**
     * Cast from the attached page, so attaching a page that is not a HomeBookShelfFragment throws
     * ClassCastException.
     */
    public HomeBookShelfFragment shelfFragment;
    public ShelfReader reader;

    @Override
    public void attachView(BookStoreFragmentBase page) {
        // The base class is attached before the cast, so a failed cast leaves the base attached
        // and shelfFragment unchanged.
        super.attachView(page);
        this.shelfFragment = ((HomeBookShelfFragment) page);
    }

    // Gives the books of one folder consecutive order values and returns the next free one
    public int reorderFolderBooks(String orderBy, String folderClass, int startOrder) {
        // orderBy is a whole SQL statement whose single placeholder is bound to folderClass. Each
        // returned id gets the current value, then the value is incremented: three books from
        // 1000000 get 1000000, 1000001 and 1000002, and 1000003 is returned. An empty folder
        // returns startOrder unchanged.
        Cursor cursor = null;
        int idColumnIndex = -1;

        cursor = DBAdapter.getInstance().queryShelfFolderBooks(orderBy, new String[]{
                folderClass
        });

        while (cursor.moveToNext()) {
            // The column index is looked up on the first row only and then reused for the rest.
            if (idColumnIndex == -1) {
                idColumnIndex = cursor.getColumnIndex("id");
            }
            int bookid = cursor.getInt(idColumnIndex);
            DBAdapter.getInstance().updateShelfOrderInFolderById(bookid, startOrder);
            startOrder++;

        }
        Util.close(cursor);

        return startOrder;
    }


    public List<String> getShelfTags() {
        // Delegates directly to the database singleton, with no filtering or caching.
        return DBAdapter.getInstance().queryShelfTags();
    }

    public int reorderShelfBooks() {
        // Numbers single-book shelf items (type 1) whose joined booklist row has bookid 0, sorted
        // by ext_txt3. Two such items get 1000000 and 1000001, and 1000002 is returned. With no
        // rows the result is 1000000.
        int startOrder = 1000000;

        Cursor cursor = DBAdapter.getInstance().execRawQuery(" select shelfItemId , shelfItemType , shelfItemClass , id , name , ext_txt3 from  (select * from shelfitem where shelfItemType == 1 )  a  left join booklist b  on shelfItemId == id where bookid == 0 order by ext_txt3");

        // A null or empty cursor skips the loop, but it is still passed to Util.close.
        if (cursor != null && cursor.getCount() > 0) {
            int shelfItemIdIndex = -1;

            while (cursor.moveToNext()) {
                if (shelfItemIdIndex == -1) {
                    shelfItemIdIndex = cursor.getColumnIndex("shelfItemId");
                }
                int shelfItemId = cursor.getInt(shelfItemIdIndex);
                DBAdapter.getInstance().updateShelfOrderById(shelfItemId, startOrder);
                startOrder++;
            }

        }
        Util.close(cursor);

        return startOrder;
    }


    public void reorderShelfItems(String orderBy, int startOrder) {
        // orderBy is run as a full query, so it must return shelfItemId, shelfItemType and
        // shelfItemClass columns.
        Cursor cursor = DBAdapter.getInstance().execRawQuery(orderBy);

        if (cursor != null && cursor.getCount() > 0) {
            int shelfItemIdIndex = -1;
            int shelfItemTypeIndex = -1;
            int shelfItemClassIndex = -1;
            while (cursor.moveToNext()) {
                if (shelfItemIdIndex == -1) {
                    shelfItemIdIndex = cursor.getColumnIndex("shelfItemId");
                }
                if (shelfItemTypeIndex == -1) {
                    shelfItemTypeIndex = cursor.getColumnIndex("shelfItemType");
                }
                if (shelfItemClassIndex == -1) {
                    shelfItemClassIndex = cursor.getColumnIndex("shelfItemClass");
                }

                int shelfItemId = cursor.getInt(shelfItemIdIndex);
                int shelfItemType = cursor.getInt(shelfItemTypeIndex);
                String shelfItemClass = cursor.getString(shelfItemClassIndex);
                // 1: single book, 2: folder
                if (shelfItemType == 1) {
                    DBAdapter.getInstance().updateShelfOrderById(shelfItemId, startOrder);
                } else if (shelfItemType == 2) {
                    // A folder is updated by class rather than by id, so every shelf row sharing
                    // that class receives the same order value.
                    DBAdapter.getInstance().updateShelfOrderByClass(shelfItemClass, startOrder);
                }
                startOrder++;
            }
        }
        Util.close(cursor);
    }

    public String getSortedShelfItemIds() {
        Cursor cursor = null;
        String orderBy = "";

        // Modes 6, 7 and 8 sort by read time, update time or add time, newest first, then by the
        // pinyin key; mode 9 sorts by the pinyin key alone. Any other mode leaves orderBy as an
        // empty string, which is passed to execRawQuery unchanged.
        int sortType = ConfigMgr.getInstance().getReadConfig().mBookLordeTiaMode;
        switch (sortType) {
            case 6:
                // For a folder (type 2), the time is the newest value among booklist rows whose
                // class equals the folder's class, and the name key comes from item_ext_txt1
                // instead of the book's ext_txt3.
                orderBy = " select shelfItemId , shelfItemType , shelfItemClass , id ,  " +
                        "case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , " +
                        "case when shelfItemType = 1 then  b.readlasttime else " +
                        "( select readlasttime from booklist where class = shelfItemClass order by readlasttime desc  limit 1 offset 0 ) end as time " +
                        " from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join " +
                        "booklist b  on shelfItemId == id order by  time desc , sortpinyin";
                break;
            case 9:
                orderBy = " select shelfItemId , shelfItemType , shelfItemClass , id " +
                        ", name , " +
                        " case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin " +
                        " from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join" +
                        " booklist b  on shelfItemId == id order by  sortpinyin ";
                break;
            case 7:
                orderBy = " select shelfItemId , shelfItemType , shelfItemClass , id ,  " +
                        "case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , " +
                        " case when shelfItemType = 1 then  b.bookupdatetime else " +
                        "( select bookupdatetime from booklist where class = shelfItemClass order by bookupdatetime desc  limit 1 offset 0 ) end as time " +
                        " from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join " +
                        "booklist b  on " +
                        "shelfItemId == id order by  time  desc , sortpinyin";
                break;
            case 8:
                orderBy = " select shelfItemId , shelfItemType , shelfItemClass , id ,  " +
                        "case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , " +
                        " case when shelfItemType = 1 then  b.addtoshelftime else " +
                        "( select addtoshelftime from booklist where class = shelfItemClass order by addtoshelftime desc  limit 1 offset 0 ) end as time " +
                        " from  " +
                        "(select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join " +
                        "booklist b  on " +
                        "shelfItemId == id order by  time  desc , sortpinyin";
                break;
        }
        cursor = DBAdapter.getInstance().execRawQuery(orderBy);

        // Stays null when there are no rows, so callers get null rather than an empty string.
        // Three rows with ids 12, 5 and 40 give "12,5,40".
        String bookids = null;
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // Unlike the reorder methods, this looks up the column index again on every row.
                int bookid = cursor.getInt(cursor.getColumnIndex("shelfItemId"));
                if (bookids == null) {
                    bookids = String.valueOf(bookid);
                } else {
                    bookids = bookids + "," + bookid;
                }
            }
        }
        Util.close(cursor);

        return bookids;
    }

    public void sortShelfBooks(int sortType) {
        String orderBy = "";
        // Only 6, 7, 8 and 9 select a query; any other value returns at the empty check below
        // without touching the database. Within a folder, ties are broken by the pinyin key, or by
        // read time for mode 9.
        switch (sortType) {
            case 9:
                orderBy = "select id , name , ext_txt3 from booklist where class == ?  order by ext_txt3 , readlasttime desc ";
                break;
            case 6:
                orderBy = "select id , name , readlasttime from booklist where class == ?  order by readlasttime desc  , ext_txt3";
                break;
            case 8:
                orderBy = "select id , name , addtoshelftime from booklist where class == ?  order by addtoshelftime desc  , ext_txt3";
                break;
            case 7:
                orderBy = "select id , name , bookupdatetime from booklist where class == ?  order by bookupdatetime desc  , ext_txt3";
                break;
        }

        if (TextUtils.isEmpty(orderBy)) {
            return;
        }
        ArrayList<String> folderClassList = DBAdapter.getInstance().queryShelfItemAllClass();
        if (folderClassList != null && !folderClassList.isEmpty()) {
            for (String folderClass : folderClassList) {
                // Each folder restarts at 1000000, so order values are unique only within one
                // folder, not across the shelf.
                int lastOrder = reorderFolderBooks(orderBy, folderClass, 1000000);
                if (sortType == 4) {
                    reorderFolderBooks("", folderClass, lastOrder);
                }
            }
        }
    }

    public void startDelete(boolean isLocalRemove) {
        // A new thread is created and started on every call, carrying bookHandler and the caller's
        // flag.
        deleteTask = new DeleteBookThread(bookHandler, isLocalRemove);
        deleteTask.start();
    }


    public void deleteBook(final gh.BookHolder bookHolder) {
        // The holder is stored in the BookSession singleton before the thread starts, so it is in
        // place when the thread runs. This path always passes true for the local-remove flag.
        BookSession.getInstance().setSelectedHolder(bookHolder);
        deleteTask = new DeleteBookThread(bookHandler,true);
        deleteTask.start();
    }

    public String getOffShelfBookIds() {
        String bookids = null;
        Cursor cursor = null;
        try {
            // Collects the bookid values of booklist rows not on the shelf (addtoshelf 0) with a
            // positive bookid. They are read as strings and comma-joined, and the result is null
            // when none match.
            cursor = DBAdapter.getInstance().execRawQuery(" select bookid from booklist where addtoshelf == 0 and bookid > 0");
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String bookid = cursor.getString(cursor.getColumnIndex("bookid"));
                    if (bookids == null) {
                        bookids = bookid;
                    } else {
                        bookids = bookids + "," + bookid;
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            Util.close(cursor);
        }

        return bookids;
    }


    public String getShelfItemIds() {
        // Shelf item types 3, 4 and 5 are excluded, and the remaining ids follow the stored
        // shelfItemOrder, comma-joined, or null when none remain.
        Cursor cursor = DBAdapter.getInstance().execRawQuery(" select shelfItemId from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 and shelfItemType <> 5 order by shelfItemOrder");
        String bookids = null;
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int bookid = cursor.getInt(cursor.getColumnIndex("shelfItemId"));
                if (bookids == null) {
                    bookids = String.valueOf(bookid);
                } else {
                    bookids = bookids + "," + bookid;
                }
            }
        }
        Util.close(cursor);

        return bookids;
    }


    public void updateShelfTags(List<BookTag> bookTagList) {
        // A null list throws NullPointerException; an empty list makes no database calls. Entries
        // are written one by one in list order.
        int size = bookTagList.size();
        for (int i = 0; i < size; i++) {
            DBAdapter.getInstance().updateShelfTag(bookTagList.get(i).getBookId(), bookTagList.get(i).getTag(), bookTagList.get(i).getBookUpdateTime());
        }
    }

    public boolean handleMessage(Message msg) {
        // Returning false here leaves the message unhandled when no fragment or activity is
        // available.
        if (shelfFragment == null) {
            return false;
        }

        Activity act = this.getActivity();
        if (act == null) {
            return false;
        }

        switch (msg.what) {
            case MSG.MSG_BOOKSHELF_DELETE_BOOK_ITME:
                return true;
            case MSG.MSG_BOOKSHELF_DELETEALL_BOOK_OVER:
                // Once deletion finishes, the shelf returns to normal edit mode, and the selection
                // and progress dialog are cleared.
                shelfFragment.bindBookCover(ui.BookshelfView.EditMode.Normal, null, null);

                shelfFragment.clearSelection();
                shelfFragment.dismissDialog();
                return true;
            case MSG.MSG_BOOKSHELF_DELETEALL_BOOK_START:
                shelfFragment.showDialog(APP.getString(R.string.tip_hint_book_del), null);

                return true;
            case MSG.MSG_BOOKSHELF_OPEN_BOOK:
                shelfFragment.setLoading(false);
                return true;
            case MSG.MSG_APP_EXIT:
                APP.closeProgress();
                return true;
            case MSG.MSG_ONLINE_CHAP_HAVE_NEW:
                shelfFragment.showTitle((String) msg.obj, true);

                return true;

            case MSG.MSG_ONLINE_EBK3_DOWNLOAD_RECV: {
                // If the bundle has no "downloadInfo" entry this is null, and reading its path
                // throws NullPointerException.
                zh.DownloadInfo downloadInfo = (zh.DownloadInfo) msg
                        .getData().getSerializable("downloadInfo");
                // get file path from msg
                shelfFragment.showTitle(downloadInfo.path, false);

                // Returns false even though the title was updated.
                return false;
            }
            case MSG.MSG_ONLINE_EBK3_DOWNLOAD_FINISH:
                AnalyticsHelper.reportChapterExpose(msg);
                String url = (String) msg.obj;
                // The analytics report above runs even when the url is empty and nothing else
                // happens.
                if (StringUtil.isNullWord(url)) {
                    return true;
                }

                boolean showToast = true;
                if (msg.getData() != null) {
                    // Bundle.getBoolean returns false for a missing key, so the toast is shown
                    // unless the sender set notShowToast to true.
                    showToast = !msg.getData().getBoolean("notShowToast");
                }
                if (showToast) {
                    // The same text is shown as a toast and written to the log under "toast2Log".
                    APP.showToast(FILE.getNameNoPostfix(url)
                            + act.getResources().getString(R.string.download_complete));
                    ReaderKeys.log("toast2Log",
                            FILE.getNameNoPostfix(url)
                                    + act.getResources().getString(R.string.download_complete));
                }
                shelfFragment.refresh();

                // As with the receive case, this returns false after acting.
                return false;

            case MSG.MSG_ONLINE_EBK3_DOWNLOAD_STATUS:
                shelfFragment.refresh();
                return true;
            case MSG.MSG_RECOMMEND_ADDFILE2SHELF_FOR_LOAD:
                shelfFragment.dismissDialog();
                return true;
            case MSG.MSG_PUSH_ADDBOOK:
                LOG.I("TAG", "收到消息添加到图书到书架,刷新书架");
                shelfFragment.dismissDialog();
                return true;
            case MSG.MSG_BOOKSHELF_MOVE_CLASS_FINISH:
                shelfFragment.dismissDialog();
                shelfFragment.clearSelection();
                return true;
            case MSG.MSG_SENDBOOK_ADD_BOOK:
                shelfFragment.dismissDialog();
                return true;
            case 600:
                user.UserValidator.getInstance().validate();
                return true;
            case MSG.MSG_LOGIN_SUCCESS:
                shelfFragment.reloadShelf();
                return true;
            case MSG.MSG_BOOKSHELF_WIFI_TRANSFER_FINISH:
                // msg.obj is used both as the event value and as the toast text, so it must be a
                // String.
                BEvent.event("wifi_send01", (String) msg.obj);
                TaskMgr.getInstance().addFeatureTask(13);
                shelfFragment.dismissDialog();
                shelfFragment.showToast((String) msg.obj);
                shelfFragment.refresh();
                return true;
            case MSG.MSG_BOOKSHELF_MSG:
                return true;
            case MSG.MSG_BOOKSHELF_LOAD:
                String message = (String) msg.obj;
                shelfFragment.showDialog(message, null);
                return true;
            case MSG.MSG_SOFT_UPDATE_HAVE:
                update.SoftUpdate.showUpdateDialog(act);
                return true;
            default:
                return false;
        }
    }

    /**
     * No page is passed, so shelfFragment stays null and handleMessage returns false until
     * attachView is called.
     */
    public BookShelfPresenter(Handler handler) {
        this.bookHandler = handler;
    }

    /**
     * bookHandler stays null here, so any deletion started from this instance passes a null
     * handler to the thread.
     */
    public BookShelfPresenter(BookStoreFragmentBase page) {
        super(page);
        this.shelfFragment = ((HomeBookShelfFragment) page);
    }

    @Deprecated
    public void reset() {}

}
