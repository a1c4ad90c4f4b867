package com.torbedor.iReader.DB;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import bi.BookDownloader;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventInsertBook;

import gh.DownloadState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import bookshelf.BookSession;
import app.bookshelf.ShelfItemState;

import app.backup.HistoryRecord;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tf.BookDatabase;

import app.deeplink.AnalyticsHelper;

import wf.PdfBookManager;

/**
 * 书架书图书等列表数据库对接类
 */
public class DBAdapter {
    public static final String DATABASE_NAME = "iReader.db";
    /**
     * onUpgrade's steps start at old version 10 and end with the chapter checksum table case at
     * 13, one below this value.
     */
    public static final int DATABASE_VER = 14;
    public static final String DATABASE_MARKET_NAME = "market.db";
    public static final int DATABASE_MARKET_VER = 10;
    public static final String DATABASE_NAME_OLD = "iReader";

    public static final int WEIGHT_BOOK_NET = -1000;

    public static final String TABLENAME_BOOKLIST = "booklist"; // 书架上的图书列表
    public static final String TABLENAME_MARKLIST = "marklist"; // 书签列表
    public static final String TABLENAME_DOWNLOAD = "download"; // 下载列表
    public static final String TABLENAME_HISTORY = "history"; // 历史纪录列表
    public static final String TABLENAME_DRM = "drm";
    public static final String TABLENAME_HIGHLIGHT = "highlight";
    /**
     * Created by getSQLCreateChapMD5, both directly and in onUpgrade's version 13 step; rows are
     * keyed by the bookid and chap_id text values.
     */
    public static final String TABLENAME_CHAP_MD5 = "table_chap_md5";
    public static final String TABLENAME_BOOK_EXT = "book_ext"; // 杂志ext表
    public static final String TABLENAME_SHELFITEM = "shelfitem"; // 书架上的分类表
    /**
     * Primary key column of booklist, marklist, highlight and table_chap_md5; queries that hand
     * rows to creatHolder rename it to _id through KEY_ID_AS.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_BOOK_PATH = "path";
    public static final String KEY_BOOK_NAME = "name";
    public static final String KEY_BOOK_TYPE = "type";
    public static final String KEY_BOOK_READ_POSITION = "readposition";
    public static final String KEY_BOOK_READ_PERCENT = "readpercent";
    public static final String KEY_BOOK_READ_TOTAL_TIME = "readtotaltime";
    public static final String KEY_BOOK_READ_ZOOM = "readzoom";
    public static final String KEY_BOOK_READ_OFFSET_X = "readoffsetx";
    public static final String KEY_BOOK_READ_OFFSET_Y = "readoffsety";
    public static final String KEY_BOOK_READ_LAST_TIME = "readlasttime";
    public static final String KEY_BOOK_READ_SUMMARY = "readsummary";
    public static final String KEY_BOOK_PINYIN = "pinyin";
    public static final String KEY_BOOK_TAGS = "tags";
    public static final String KEY_BOOK_CHARSET = "charset";
    public static final String KEY_BOOK_ID = "bookid";
    public static final String KEY_BOOK_ISBN = "isbn";
    /**
     * The string is the column name stored on disk; changing it would stop matching tables already
     * created, so the spelling must be kept.
     */
    public static final String KEY_BOOK_PUBLISHER = "pubisher";
    /**
     * insertBook, insertBookFirst, localInsertBook and updateBook write BookItem.mDRMToken into
     * this column, and setBookItem and cursor2BookItem read it back into mDRMToken.
     */
    public static final String KEY_BOOK_PUBLISH_Date = "publishdate";
    public static final String KEY_BOOK_AUTHOR = "author";

    public static final String KEY_BOOK_DOWN_URL = "downurl";
    public static final String KEY_BOOK_DOWN_TOTAL_SIZE = "downtotalsize";
    public static final String KEY_BOOK_DOWN_STATUS = "downstatus";

    public static final String KEY_BOOK_SHELF_CAN_DEL = "shelfcandel"; // 该图书可以从书架中删除，不可删除时只能删除文件
    public static final String KEY_BOOK_SHELF_WEIGHT = "shelfweight"; // 排序权重,用于显示在书架上图书的顺序
    public static final String KEY_BOOK_SHELF_HIDE = "shelfhide"; // 书架中影藏（不可删除）
    public static final String KEY_BOOK_NEW_CHAP_COUNT = "newchapcount";
    /**
     * Holds the book's class name, which deleteBook and its variants pass to clearInvalidClass so
     * the shelfitem folder of the same name can be pruned.
     */
    public static final String KEY_BOOK_CLASS = "class";
    /**
     * 最后修改日期
     **/
    public static final String KEY_EXT_DATE = "time";
    /**
     * creatHolder reads this column into BookHolder.status and updateBookColor writes it.
     */
    public static final String KEY_EXT_INT1 = "ext_int1";
    public static final String KEY_EXT_INT2 = "ext_int2";
    /**
     * cursor2BookItem reads ext_txt1 and ext_txt2 into the last upload and restore dates; none of
     * the insert or update methods in this class write them.
     */
    public static final String KEY_EXT_TXT1 = "ext_txt1";
    public static final String KEY_EXT_TXT2 = "ext_txt2";
    public static final String KEY_EXT_PARAMS1 = "params1";
    public static final String KEY_EXT_PARAMS2 = "params2";
    public static final String KEY_EXT_PARAMS3 = "params3";
    public static final String KEY_EXT_PARAMS4 = "params4";
    public static final String KEY_EXT_PARAMS5 = "params5";
    public static final String KEY_EXT_PARAMS6 = "params6";
    public static final String KEY_EXT_PARAMS7 = "params7";
    public static final String KEY_EXT_PARAMS8 = "params8";
    public static final String KEY_EXT_PARAMS9 = "params9";
    public static final String KEY_EXT_PARAMS10 = "params10";
    /**
     * updateBook(bi, false) leaves this column untouched; every other insert and update path sets
     * it from mAutoOrder.
     */
    public static final String KEY_BOOK_AUTO_ORDER = "autoorder";
    /**
     * 图书阅读完成状态
     */
    public static final String KEY_BOOK_STATUS = "bookstatus";
    /**
     * Alias for id in select lists; creatHolder finds the row id through this name, so the queries
     * it reads must rename id to _id.
     */
    public static final String KEY_ID_AS = "_id";
    /**
     * The history and download tables use _id as their real primary key column, not as an alias.
     */
    public static final String KEY_HISTORY_ID = "_id";
    public static final String KEY_HISTORY_INFO = "info";
    public static final String KEY_DOWNLOAD_ID = "_id";
    public static final String KEY_DOWNLOAD_TYPE = "type";
    public static final String KEY_DOWNLOAD_PATH_NAME = "path";
    public static final String KEY_DOWNLOAD_SHOW_NAME = "name";
    public static final String KEY_DOWNLOAD_URL = "url";
    public static final String KEY_DOWNLOAD_IMAGE_URL = "image_url";
    public static final String KEY_DOWNLOAD_SIZE_STR = "size_str";
    public static final String KEY_DOWNLOAD_STATUS = "status";
    public static final String KEY_DOWNLOAD_FILE_SIZE = "file_size";
    public static final String KEY_MARK_BOOK_ID = "markbookid";
    public static final String KEY_MARK_SUMMARY = "marksummary";
    public static final String KEY_MARK_READ_POSITION = "markposition";
    public static final String KEY_MARK_READ_PERCENT = "markpercent";
    public static final String KEY_MARK_STYLE = "markstyle";
    public static final String KEY_MARK_TIME = "marktime";
    public static final String KEY_HIGHLIGHT_STYLE = "style";
    public static final String KEY_HIGHLIGHT_COLOR = "color";
    public static final String KEY_HIGHLIGHT_REMARK = "remark";
    public static final String KEY_HIGHLIGHT_SUMMARY = "summary";
    public static final String KEY_HIGHLIGHT_POSITION_S = "positionstart";
    public static final String KEY_HIGHLIGHT_POSITION_E = "positionend";
    public static final String KEY_HIGHLIGHT_POSITION_S_LONG = "positionstartL";
    public static final String KEY_HIGHLIGHT_POSITION_E_LONG = "positionendL";
    public static final String KEY_CHAP_ID = "chap_id";
    public static final String KEY_CHAP_MD5 = "chap_md5";
    /**
     * Shared by marklist and highlight (KEY_MARK_UNIQUECHECK is the same string); the column is
     * UNIQUE in both and holds the book id concatenated with position text.
     */
    public static final String KEY_EXT_UNIQUECHECK = "uniquecheck";
    public static final String KEY_MARK_UNIQUECHECK = "uniquecheck";
    /**
     * isBookOnShelf returns true for any value other than 1, insertBook gives value 1 a type 4
     * shelf row that QUERY_ALL_BOOK_WITHOUT_CATEGORY skips, and the folder and tag queries keep
     * only rows with 0.
     */
    public static final String KEY_BOOK_ADD_TO_SHELF = "addtoshelf";
    /**
     * updateShelfTag writes the caller's update time here, localInsertBook sets 0, and updateBook
     * never writes it.
     */
    public static final String KEY_BOOK_UPDATE_TIME = "bookupdatetime";
    public static final String KEY_BOOK_ADD_TO_SHELF_TIME = "addtoshelftime";
    public static final String KEY_BOOK_LANG = "booklanguage";
    /**
     * Stored from mIsUserDefCover; setBookItem treats any value above 0 as true, while creatHolder
     * sets isDefaultCover only when the value is exactly 0.
     */
    public static final String KEY_BOOK_COVER_USE_DEF = "coverusedef";
    public static final String KEY_BOOK_COVER_PATH = "coverpath";
    /**
     * book_ext columns: resource_id groups booklist rows that belong to the same resource, and
     * book_list_id points back to one booklist id and is that table's primary key.
     */
    public static final String KEY_BOOK_EXT_ID = "resource_id";
    public static final String KEY_BOOK_EXT_NAME = "resource_name";
    public static final String KEY_BOOK_EXT_TYPE = "resource_type";
    public static final String KEY_BOOK_EXT_ITEM_ID = "book_list_id";
    public static final String KEY_BOOK_EXT_VERSION = "resource_version";
    /**
     * Holds BookItem.getPinYinALL() for booklist rows and is selected by the shelf queries above.
     */
    public static final String KEY_EXT_TXT3 = "ext_txt3";
    /**
     * Holds BookItem.mBookFromType; creatHolder reads it into BookHolder.wordCount.
     */
    public static final String KEY_EXT_INT3 = "ext_int3";
    public static final String KEY_BOOK_EXT_EXT1 = "item_ext_txt1";
    public static final String KEY_BOOK_EXT_EXT2 = "item_ext_txt2";
    public static final String KEY_BOOK_EXT_EXT3 = "item_ext_txt3";
    public static final String KEY_BOOK_EXT_EXT4 = "item_ext_txt4";
    public static final String KEY_BOOK_EXT_EXT5 = "item_ext_txt5";
    public static final String KEY_BOOK_EXT_EXT6 = "item_ext_txt6";
    public static final String KEY_BOOK_EXT_EXT7 = "item_ext_txt7";
    public static final String KEY_BOOK_EXT_EXT8 = "item_ext_txt8";
    public static final String KEY_BOOK_EXT_EXT9 = "item_ext_txt9";
    public static final String KEY_BOOK_EXT_EXT10 = "item_ext_txt10";
    public static final String KEY_SHELF_ITEM_EXT1 = "item_ext_txt1"; // 扩展字段借用图书列表里的
    /**
     * Shelf read progress stored as text: updateShelfReadProgress writes String.valueOf of an int,
     * resetReadPercent writes the text 0, and creatHolder parses it back into BookHolder.version.
     */
    public static final String KEY_SHELF_ITEM_EXT2 = "item_ext_txt2";
    public static final String KEY_SHELF_ITEM_EXT3 = "item_ext_txt3";
    public static final String KEY_SHELF_ITEM_EXT4 = "item_ext_txt4";
    public static final String KEY_SHELF_ITEM_EXT5 = "item_ext_txt5";
    public static final String KEY_SHELF_ITEM_EXT6 = "item_ext_txt6";
    public static final String KEY_SHELF_ITEM_EXT7 = "item_ext_txt7";
    public static final String KEY_SHELF_ITEM_ID = "shelfItemId"; // 图书项 id
    public static final String KEY_SHELF_ITEM_TYPE = "shelfItemType"; // 图书项类型
    public static final String KEY_SHELF_ITEM_ORDER = "shelfItemOrder";
    public static final String KEY_SHELF_ITEM_ORDER_IN_FOLDER = "shelfItemOrderInFolder"; // 文件夹内排序
    public static final String KEY_SHELF_ITEM_CLASS = "shelfItemClass"; // 图书项所在的分类名称
    public static final String KEY_OLD_ID = "id";
    public static final String KEY_OLD_TYPE = "type";
    public static final String KEY_OLD_PATH = "path";
    public static final String KEY_OLD_NAME = "name";
    public static final String KEY_OLD_CHARSET = "charset";
    public static final String KEY_OLD_ENABLE_SETTING = "enable_setting";
    public static final String KEY_OLD_DL_URL = "downLoadUrl";
    public static final String KEY_OLD_FLOAT_DATA = "float_data";
    public static final String KEY_OLD_FLOAT_DATA1 = "float_data1";
    public static final String KEY_OLD_FLOAT_DATA2 = "float_data2";
    public static final String KEY_OLD_FLOAT_DATA3 = "float_data3";
    public static final String KEY_OLD_LONG_DATA6 = "long_data6";
    public static final String KEY_OLD_LONG_DATA1 = "long_data1";
    public static final String KEY_OLD_LONG_DATA2 = "long_data2";
    public static final String KEY_OLD_LONG_DATA4 = "long_data4";
    public static final String KEY_OLD_LONG_DATA5 = "long_data5";
    public static final String KEY_OLD_LONG_DATA = "long_data";
    public static final String KEY_OLD_EXTRA_STRING_DATA = "extra_string_data";
    public static final String KEY_OLD_LAST_PAGE = "last_page";
    public static final String KEY_OLD_LAST_PAGE_TITLE = "last_page_title";
    public static final String KEY_OLD_LAST_DATE = "last_date";
    public static final String KEY_OLD_LAST_STR_DATA = "last_str_data";
    public static final String KEY_OLD_COVER = "cover";
    public static final String KEY_OLD_DL_SHOWNAME = "downLoadShowName";
    public static final String KEY_OLD_DL_BOOKID = "downLoadBookId";
    public static final String KEY_OLD_DL_FILENAME = "downLoadFileName";
    public static final String KEY_OLD_DL_FILELENGTH = "downLoadFileLength";
    public static final String KEY_OLD_AUTHOR = "author";
    public static final String KEY_OLD_CLASS = "class";
    public static final String KEY_OLD_IS_DOWNLOAD = "long_data3";

    /**
     * Lists shelf rows with their book data for the six class values bound by
     * queryAllBookWithoutCategory, dropping books of type 13 and shelf rows of type 4, ordered by
     * shelfItemOrder; the number of ? marks must match the six arguments passed there.
     */
    public static String QUERY_ALL_BOOK_WITHOUT_CATEGORY = "select id AS _id,"
            + "name,path,coverpath,bookid," + "coverusedef,type,downstatus,downurl,downtotalsize," +
            "shelfweight,shelfcandel,shelfhide,newchapcount,autoorder,readlasttime,readpercent," +
            "class,bookstatus,booklanguage,addtoshelf," + "addtoshelftime,bookupdatetime,"
            + "author,readsummary,pinyin,readposition," +
            "ext_txt3,ext_int3,ext_int1," +
            "shelfItemOrder,shelfItemOrderInFolder from booklist x,shelfitem y " +
            "where type <> 13 and class in (?,?,?,?,?,?) and x.id == y.shelfItemId and " +
            "y.shelfItemType <> 4 order by " + "shelfItemOrder";

    /**
     * Ends with "x.id == " so queryBookWithHolder can append the numeric row id; the column list
     * must keep every column creatHolder reads with a getter, including _id, item_ext_txt2,
     * ext_int1 and ext_int3, or creatHolder stops at the missing one and returns a partly filled
     * holder.
     */
    public static String QUERY_BOOK_WITH_HOLDER = "select id AS _id,"
            + "name,path,coverpath,bookid," + "coverusedef,type,downstatus,downurl,downtotalsize," +
            "shelfweight,shelfcandel,shelfhide,newchapcount,autoorder,readlasttime,readpercent," +
            "class,bookstatus,booklanguage," + "author,readsummary,pinyin,readposition," +
            "ext_txt3,ext_int1,ext_int3, y.shelfItemOrder, y.shelfItemOrderInFolder, y.item_ext_txt2" +
            " from booklist x,shelfitem y where  x.id == y.shelfItemId and x.id == ";

    /**
     * Takes one bound class name and returns that folder's type 3 rows joined to their books, only
     * those with addtoshelf = 0; group by id collapses a book with more than one matching shelf
     * row into one line, and rows come in shelfItemOrderInFolder order.
     */
    public static String QUERY_SHELFITEM_BOOKS = "select id AS _id," +
            "name,path,coverpath,bookid," +
            "coverusedef,type,downstatus,downurl,downtotalsize," +
            "shelfweight,shelfcandel,shelfhide,newchapcount,autoorder,readlasttime,readpercent," +
            "class,bookstatus,booklanguage,addtoshelf," +
            "addtoshelftime,bookupdatetime," +
            "author,readsummary,pinyin,readposition," +
            "ext_txt3,ext_int1," +
            "shelfItemOrder,shelfItemOrderInFolder,item_ext_txt2,ext_int3" +
            " from booklist x,shelfitem y where class == " +
            "? and shelfItemType == 3 and x.id = y.shelfItemId and x.addtoshelf = 0 " +
            "group by id order by shelfItemOrderInFolder";

    /**
     * Lazily created singleton; close() sets it back to null so the next getInstance() builds a
     * new adapter whose mDB is null until init() runs.
     */
    private static DBAdapter mAdapter = null;
    /**
     * Set only by init(); null until then or after a failed open, and most methods use it
     * directly, so callers must make sure init() or open() succeeded first.
     */
    private SQLiteDatabase mDB;
    /**
     * Helper from BookDatabase.getInstance(), fetched once by init(); its getWritableDatabase()
     * supplies mDB.
     */
    private BookDatabase mDBHelper;
    /**
     * Column positions written by creatHolder on every call from the cursor it is given; being
     * static and shared, they only describe the last cursor read and are recomputed rather than
     * reused between calls.
     */
    private static int INDEX_KEY_ID_AS = -1; // key id
    private static int INDEX_KEY_BOOK_NAME = -1; // key name
    private static int INDEX_KEY_BOOK_COVER_PATH = -1; // key cover path
    private static int INDEX_KEY_BOOK_ID = -1; // key book id
    private static int INDEX_KEY_BOOK_UPDATE_TIME = -1; // key book update time
    private static int INDEX_KEY_BOOK_ADD_TO_SHELF_TIME = -1; // add to shelf time
    private static int INDEX_KEY_BOOK_ADD_TO_SHELF = -1;
    private static int INDEX_KEY_BOOK_COVER_USE_DEF = -1;
    private static int INDEX_KEY_BOOK_LANG = -1;
    private static int INDEX_KEY_BOOK_TYPE = -1; // key book type
    private static int INDEX_KEY_BOOK_DOWN_TOTAL_SIZE = -1;
    private static int INDEX_KEY_BOOK_COLOR = -1; // key color
    private static int INDEX_KEY_BOOK_PATH = -1; // key path
    private static int INDEX_KEY_BOOK_AUTHOR = -1;
    private static int INDEX_KEY_BOOK_READ_SUMMARY = -1;
    private static int INDEX_KEY_BOOK_READ_POSITION = -1;
    private static int INDEX_KEY_BOOK_READ_PERCENT = -1;
    private static int INDEX_KEY_BOOK_CLASS = -1;
    private static int INDEX_KEY_SHELF_ITEM_ORDER = -1;
    private static int INDEX_KEY_SHELF_ITEM_ORDER_IN_FOLDER = -1;
    private static int INDEX_KEY_BOOK_READ_PROGRESS = -1; // key for read progress
    private static int INDEX_KEY_BOOK_NEW_CHAP_COUNT = -1;

    /**
     * Column positions for queryShelfItemById, filled only while still -1, that is from the first
     * row it reads, and reused afterwards; that method runs the same select * on shelfitem each
     * time, so the layout matches.
     */
    public static int STATIC_KEY_SHELF_ITEM_ID = -1;
    public static int STATIC_KEY_SHELF_ITEM_TYPE = -1;
    public static int STATIC_KEY_SHELF_ITEM_ORDER = -1;
    public static int STATIC_KEY_SHELF_ITEM_ORDER_IN_FOLDER = -1;
    public static int STATIC_KEY_SHELF_ITEM_CLASS = -1;

    /**
     * Private so that getInstance() is the only way to get an adapter.
     */
    private DBAdapter() {
    }

    /**
     * Double-checked creation under the class lock; it only builds the object and does not open
     * the database.
     */
    public static DBAdapter getInstance() {
        if (mAdapter == null) {
            synchronized (DBAdapter.class) {
                if (mAdapter == null) {
                    mAdapter = new DBAdapter();
                }
            }
        }
        return mAdapter;
    }

    /**
     * Removes the PDF manager's record and cached data for a path ending in .pdf, compared
     * case-insensitively, so a name ending in .PDF qualifies too; null, empty and other paths are
     * ignored.
     */
    public static void deletePdfBook(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        if (filePath.toLowerCase().endsWith(".pdf")) {
            PdfBookManager.getInstance().removeRecord(filePath);
            PdfBookManager.getInstance().deleteCache(filePath);
        }
    }

    /**
     * One column of a CREATE TABLE statement: the builders below write the name, a space and the
     * type text, which may carry constraints such as UNIQUE or primary key autoincrement.
     */
    public static class ColumnDef {
        public String name;
        public String type;

        public ColumnDef(String name, String type) {
            this.name = name;
            this.type = type;
        }
    }

    /**
     * Builds the booklist statement, e.g. create table if not exists booklist (id integer primary
     * key autoincrement,path text UNIQUE,name text,...); the if not exists clause lets it run
     * against an existing database without error, and the column order here only matters at
     * creation because readers look columns up by name.
     */
    public static synchronized String getSQLCreateBookList() {
        ArrayList<ColumnDef> katoris = new ArrayList<ColumnDef>();

        // book
        katoris.add(new ColumnDef(KEY_ID, "integer primary key autoincrement"));
        // UNIQUE path means a second row for the same file fails: SQLiteDatabase.insert then
        // returns -1, which the insert methods pass back as failure, and updateBook returns -1 if
        // it tries to move a row onto a path already in use.
        katoris.add(new ColumnDef(KEY_BOOK_PATH, "text UNIQUE"));
        katoris.add(new ColumnDef(KEY_BOOK_NAME, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_TYPE, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_COVER_PATH, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_COVER_USE_DEF, "integer"));
        katoris.add(new ColumnDef(KEY_BOOK_CHARSET, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_PINYIN, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_READ_POSITION, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_READ_PERCENT, "real"));
        katoris.add(new ColumnDef(KEY_BOOK_READ_LAST_TIME, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_READ_TOTAL_TIME, "integer"));
        katoris.add(new ColumnDef(KEY_BOOK_READ_SUMMARY, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_READ_ZOOM, "integer"));
        katoris.add(new ColumnDef(KEY_BOOK_READ_OFFSET_X, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_READ_OFFSET_Y, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_AUTHOR, "text"));
        // Store book id, separate from the row id in id; queryBookIDFast, deleteBookByBookId and
        // updateShelfTag match on it.
        katoris.add(new ColumnDef(KEY_BOOK_ID, "integer"));
        katoris.add(new ColumnDef(KEY_BOOK_ISBN, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_PUBLISHER, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_PUBLISH_Date, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_CLASS, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_TAGS, "text"));
        // download
        katoris.add(new ColumnDef(KEY_BOOK_DOWN_URL, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_DOWN_TOTAL_SIZE, "integer"));
        // shelf
        katoris.add(new ColumnDef(KEY_BOOK_SHELF_WEIGHT, "integer"));
        katoris.add(new ColumnDef(KEY_BOOK_SHELF_CAN_DEL, "integer"));
        katoris.add(new ColumnDef(KEY_BOOK_SHELF_HIDE, "integer"));
        katoris.add(new ColumnDef(KEY_BOOK_DOWN_STATUS, "integer"));
        katoris.add(new ColumnDef(KEY_BOOK_NEW_CHAP_COUNT, "integer"));
        katoris.add(new ColumnDef(KEY_BOOK_AUTO_ORDER, "integer"));
        katoris.add(new ColumnDef(KEY_BOOK_STATUS, "integer"));
        // others
        katoris.add(new ColumnDef(KEY_BOOK_LANG, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_ADD_TO_SHELF, "integer"));
        katoris.add(new ColumnDef(KEY_BOOK_ADD_TO_SHELF_TIME, "integer"));
        katoris.add(new ColumnDef(KEY_BOOK_UPDATE_TIME, "integer"));
        katoris.add(new ColumnDef(KEY_EXT_TXT1, "text"));
        katoris.add(new ColumnDef(KEY_EXT_TXT2, "text"));
        katoris.add(new ColumnDef(KEY_EXT_TXT3, "text"));
        katoris.add(new ColumnDef(KEY_EXT_INT1, "integer"));
        katoris.add(new ColumnDef(KEY_EXT_INT2, "integer"));
        katoris.add(new ColumnDef(KEY_EXT_INT3, "integer"));
        StringBuilder builder = new StringBuilder();
        builder.append("create table if not exists ").append(TABLENAME_BOOKLIST).append(" (");
        for (int i = 0, count = katoris.size(); i < count; i++) {
            ColumnDef v = katoris.get(i);
            if (v != null) {
                builder.append(v.name).append(" ").append(v.type);
                // A comma goes after every column except the last index; since no entry is null,
                // the list ends without a trailing comma.
                if (i != count - 1) builder.append(",");
            }
        }
        builder.append(");");
        return builder.toString();
    }

    /**
     * Chapter checksum table; bookid is text here, unlike in booklist, and no constraint stops
     * duplicate book and chapter pairs, which insertOrUpdateChapMD5 avoids by updating when a
     * checksum is already stored.
     */
    public static synchronized String getSQLCreateChapMD5() {
        ArrayList<ColumnDef> katoris = new ArrayList<ColumnDef>();
        katoris.add(new ColumnDef(KEY_ID, "integer primary key autoincrement"));
        katoris.add(new ColumnDef(KEY_BOOK_ID, "text"));
        katoris.add(new ColumnDef(KEY_CHAP_ID, "text"));
        katoris.add(new ColumnDef(KEY_CHAP_MD5, "text"));
        StringBuilder builder = new StringBuilder();
        builder.append("create table if not exists ").append(TABLENAME_CHAP_MD5).append(" (");
        for (int i = 0, count = katoris.size(); i < count; i++) {
            ColumnDef v = katoris.get(i);
            if (v != null) {
                builder.append(v.name).append(" ").append(v.type);
                if (i != count - 1) builder.append(",");
            }
        }
        builder.append(");");
        return builder.toString();
    }

    /**
     * Bookmark table; uniquecheck is UNIQUE, so insertBookMark fails with -1 for a second bookmark
     * whose book id plus position text matches an existing one.
     */
    public static synchronized String getSQLCreateMarkList() {
        ArrayList<ColumnDef> katoris = new ArrayList<ColumnDef>();
        // marklist
        katoris.add(new ColumnDef(KEY_ID, "integer primary key autoincrement"));
        katoris.add(new ColumnDef(KEY_EXT_UNIQUECHECK, "text UNIQUE"));
        katoris.add(new ColumnDef(KEY_MARK_BOOK_ID, "integer"));
        katoris.add(new ColumnDef(KEY_MARK_SUMMARY, "text"));
        katoris.add(new ColumnDef(KEY_MARK_READ_POSITION, "text"));
        // Percent and time are declared text, yet the bookmark readers fetch them with getFloat
        // and getLong, which SQLite converts from the stored value.
        katoris.add(new ColumnDef(KEY_MARK_READ_PERCENT, "text"));
        katoris.add(new ColumnDef(KEY_MARK_STYLE, "integer"));
        katoris.add(new ColumnDef(KEY_MARK_TIME, "text"));
        StringBuilder builder = new StringBuilder();
        builder.append("create table if not exists ").append(TABLENAME_MARKLIST).append(" (");
        for (int i = 0, count = katoris.size(); i < count; i++) {
            ColumnDef v = katoris.get(i);
            if (v != null) {
                builder.append(v.name).append(" ").append(v.type);
                if (i != count - 1) builder.append(",");
            }
        }
        builder.append(");");
        return builder.toString();
    }

    /**
     * Download table: _id is the key and path is UNIQUE, so deleteDownload can address a record by
     * its path alone.
     */
    public static synchronized String getSQLCreateDownloadList() {
        ArrayList<ColumnDef> katoris = new ArrayList<ColumnDef>();
        katoris.add(new ColumnDef(KEY_DOWNLOAD_ID, "integer primary key autoincrement"));
        katoris.add(new ColumnDef(KEY_DOWNLOAD_TYPE, "integer"));
        katoris.add(new ColumnDef(KEY_DOWNLOAD_PATH_NAME, "text UNIQUE"));
        katoris.add(new ColumnDef(KEY_DOWNLOAD_SHOW_NAME, "text"));
        katoris.add(new ColumnDef(KEY_DOWNLOAD_URL, "text"));
        katoris.add(new ColumnDef(KEY_DOWNLOAD_IMAGE_URL, "text"));
        katoris.add(new ColumnDef(KEY_DOWNLOAD_FILE_SIZE, "integer"));
        katoris.add(new ColumnDef(KEY_DOWNLOAD_STATUS, "integer"));
        katoris.add(new ColumnDef(KEY_DOWNLOAD_SIZE_STR, "text"));
        StringBuilder builder = new StringBuilder();
        builder.append("create table if not exists ").append(TABLENAME_DOWNLOAD).append(" (");
        for (int i = 0, count = katoris.size(); i < count; i++) {
            ColumnDef v = katoris.get(i);
            if (v != null) {
                builder.append(v.name).append(" ").append(v.type);
                if (i != count - 1) builder.append(",");
            }
        }
        builder.append(");");
        return builder.toString();
    }

    /**
     * History entries are only an autoincrement key and an info text; queryHistory orders by that
     * key to list the newest first.
     */
    public static synchronized String getSQLCreateHistoryList() {
        ArrayList<ColumnDef> katoris = new ArrayList<ColumnDef>();
        katoris.add(new ColumnDef(KEY_HISTORY_ID, "integer primary key autoincrement"));
        katoris.add(new ColumnDef(KEY_HISTORY_INFO, "text"));
        StringBuilder builder = new StringBuilder();
        builder.append("create table if not exists ").append(TABLENAME_HISTORY).append(" (");
        for (int i = 0, count = katoris.size(); i < count; i++) {
            ColumnDef v = katoris.get(i);
            if (v != null) {
                builder.append(v.name).append(" ").append(v.type);
                if (i != count - 1) builder.append(",");
            }
        }
        builder.append(");");
        return builder.toString();
    }

    /**
     * Highlight table: uniquecheck is UNIQUE and filled with book id plus start and end position
     * text, which lets insertHighLight replace an existing highlight of the same range instead of
     * adding a second row; the L columns hold numeric positions next to the text ones.
     */
    public static synchronized String getSQLCreateHighLightList() {
        ArrayList<ColumnDef> katoris = new ArrayList<ColumnDef>();
        katoris.add(new ColumnDef(KEY_ID, "integer primary key autoincrement"));
        katoris.add(new ColumnDef(KEY_BOOK_ID, "integer"));
        katoris.add(new ColumnDef(KEY_EXT_UNIQUECHECK, "text UNIQUE"));
        katoris.add(new ColumnDef(KEY_HIGHLIGHT_SUMMARY, "text"));
        katoris.add(new ColumnDef(KEY_HIGHLIGHT_REMARK, "text"));
        katoris.add(new ColumnDef(KEY_HIGHLIGHT_STYLE, "integer"));
        katoris.add(new ColumnDef(KEY_HIGHLIGHT_COLOR, "integer"));
        katoris.add(new ColumnDef(KEY_HIGHLIGHT_POSITION_S, "text"));
        katoris.add(new ColumnDef(KEY_HIGHLIGHT_POSITION_E, "text"));
        katoris.add(new ColumnDef(KEY_HIGHLIGHT_POSITION_S_LONG, "integer"));
        katoris.add(new ColumnDef(KEY_HIGHLIGHT_POSITION_E_LONG, "integer"));
        StringBuilder builder = new StringBuilder();
        builder.append("create table if not exists ").append(TABLENAME_HIGHLIGHT).append(" (");
        for (int i = 0, count = katoris.size(); i < count; i++) {
            ColumnDef v = katoris.get(i);
            if (v != null) {
                builder.append(v.name).append(" ").append(v.type);
                if (i != count - 1) builder.append(",");
            }
        }
        builder.append(");");
        return builder.toString();
    }

    // 杂志预览列表
    public static String getSQLCreateMagazine() {
        // book_ext rows use book_list_id as integer primary key, so each booklist row has at most
        // one resource link and a second insertMagazine for the same row fails; resource_id is
        // shared by rows linked to the same resource. Unlike most builders this one is not
        // synchronized.
        ArrayList<ColumnDef> katoris = new ArrayList<ColumnDef>();
        katoris.add(new ColumnDef(KEY_BOOK_EXT_ITEM_ID, "integer primary key"));
        katoris.add(new ColumnDef(KEY_BOOK_EXT_ID, "integer"));
        katoris.add(new ColumnDef(KEY_BOOK_EXT_TYPE, "integer"));
        katoris.add(new ColumnDef(KEY_BOOK_EXT_VERSION, "integer"));
        katoris.add(new ColumnDef(KEY_BOOK_EXT_NAME, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_EXT_EXT1, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_EXT_EXT2, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_EXT_EXT3, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_EXT_EXT4, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_EXT_EXT5, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_EXT_EXT6, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_EXT_EXT7, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_EXT_EXT8, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_EXT_EXT9, "text"));
        katoris.add(new ColumnDef(KEY_BOOK_EXT_EXT10, "text"));
        StringBuilder builder = new StringBuilder();
        builder.append("create table if not exists ").append(TABLENAME_BOOK_EXT).append(" (");
        for (int i = 0, count = katoris.size(); i < count; i++) {
            ColumnDef v = katoris.get(i);
            if (v != null) {
                builder.append(v.name).append(" ").append(v.type);
                if (i != count - 1) builder.append(",");
            }
        }
        builder.append(");");
        return builder.toString();
    }

    // 书架分类列表
    public static String getSQLCreateShelfItem() {
        // shelfitem has no primary key or UNIQUE column: several rows may share a shelfItemId and
        // every folder row uses -1, so folders are told apart by shelfItemClass together with type
        // 2.
        ArrayList<ColumnDef> katoris = new ArrayList<ColumnDef>();
        katoris.add(new ColumnDef(KEY_SHELF_ITEM_ID, "integer "));
        katoris.add(new ColumnDef(KEY_SHELF_ITEM_TYPE, "integer"));
        katoris.add(new ColumnDef(KEY_SHELF_ITEM_ORDER, "integer"));
        katoris.add(new ColumnDef(KEY_SHELF_ITEM_ORDER_IN_FOLDER, "integer"));
        katoris.add(new ColumnDef(KEY_SHELF_ITEM_CLASS, "text"));
        // 扩展字段
        katoris.add(new ColumnDef(KEY_SHELF_ITEM_EXT1, "text"));
        katoris.add(new ColumnDef(KEY_SHELF_ITEM_EXT2, "text"));
        katoris.add(new ColumnDef(KEY_SHELF_ITEM_EXT3, "text"));
        katoris.add(new ColumnDef(KEY_SHELF_ITEM_EXT4, "text"));
        katoris.add(new ColumnDef(KEY_SHELF_ITEM_EXT5, "text"));
        katoris.add(new ColumnDef(KEY_SHELF_ITEM_EXT6, "text"));
        katoris.add(new ColumnDef(KEY_SHELF_ITEM_EXT7, "text"));
        StringBuilder builder = new StringBuilder();
        builder.append("create table if not exists ").append(TABLENAME_SHELFITEM).append(" (");
        for (int i = 0, count = katoris.size(); i < count; i++) {
            ColumnDef v = katoris.get(i);
            if (v != null) {
                builder.append(v.name).append(" ").append(v.type);
                if (i != count - 1) builder.append(",");
            }
        }
        builder.append(");");
        return builder.toString();
    }

    /**
     * Returns at once when mDB is open; otherwise init() obtains it. The following
     * getWritableDatabase() result is discarded and its exceptions are printed, not rethrown, so a
     * caller must check isOpen() to know whether opening worked.
     */
    public synchronized void open() {
        if (isOpen()) {
            return;
        }
        init();
        try {
            mDBHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the connection and drops the singleton, so the next getInstance() returns a fresh
     * adapter that must be opened again; when mDB was never set nothing happens and the singleton
     * stays.
     */
    public synchronized void close() {
        if (mDB != null) {
            mDB.close();
            mAdapter = null;
        }
    }

    /**
     * Creates the helper and mDB only when missing, so repeat calls reuse them. If the disk is
     * full a toast is shown and the current activity is finished on the UI thread; on that or any
     * other failure mDB stays null.
     */
    public void init() {
        if (mDBHelper == null) {
            mDBHelper = BookDatabase.getInstance();
        }
        if (mDB == null) {
            try {
                mDB = mDBHelper.getWritableDatabase();
            } catch (SQLiteFullException e) {
                // 存储空间不足
                APP.showToast(R.string.storage_not_min_freeSpcae);

                APP.runOnUiThread(() -> {
                    if (APP.getCurrActivity() != null) {
                        APP.getCurrActivity().finish();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public boolean isOpen() {
        if (mDB == null || !mDB.isOpen()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs the shelfitem CREATE statement through execSQL, which prints and swallows failures; the
     * if not exists clause makes repeat calls do nothing.
     */
    public void createShelfItem() {
        execSQL(getSQLCreateShelfItem());
    }

    /**
     * Same as createShelfItem for the book_ext table.
     */
    public void createMagazineTable() {
        execSQL(getSQLCreateMagazine());
    }

    /**
     * Upgrades step by step: the cases have no break, so execution falls through from the old
     * version's case to the end. From 11, for example, it adds addtoshelf, then addtoshelftime and
     * bookupdatetime, then creates table_chap_md5. Each step has its own try, so a column that
     * already exists fails only that step; versions below 10 or above 13 match no case and change
     * nothing.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (oldVersion) {
            case 10:
                try {
                    String sql = "ALTER TABLE " + TABLENAME_BOOKLIST + " ADD booklanguage text";
                    db.execSQL(sql);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            case 11:
                try {
                    String sql = "ALTER TABLE " + TABLENAME_BOOKLIST + " ADD addtoshelf integer default 0";
                    db.execSQL(sql);
                } catch (Exception e) {
                }
            case 12:
                // Both columns share one try: if the first ALTER fails, bookupdatetime is not
                // added by this step.
                try {
                    String sql2 = "ALTER TABLE " + TABLENAME_BOOKLIST + " ADD addtoshelftime integer default 0";
                    db.execSQL(sql2);
                    String sql = "ALTER TABLE " + TABLENAME_BOOKLIST + " ADD bookupdatetime integer default 0";
                    db.execSQL(sql);
                } catch (Exception e) {
                }
            case 13:
                try {
                    db.execSQL(getSQLCreateChapMD5());
                } catch (Exception e) {
                }
        }
    }

    /**
     * Repairs the shelf layout and reports whether it is consistent. It loads every shelfitem row
     * by shelfItemOrder, deletes rows whose book is gone, renumbers shelf orders, lets
     * checkOrderInFolder handle folder contents, and then makes sure the last row is the type 5
     * row of the type 13 book with order 100000000. It returns true when that last row is right or
     * could be set, and false when either table is empty, no single type 13 book exists, or an
     * exception occurs.
     */
    public boolean checkBookShelfTable() {
        Cursor c = null;
        try {
            c = mDB.rawQuery("select * from " + TABLENAME_SHELFITEM + " order by " + KEY_SHELF_ITEM_ORDER, null);
            if (c != null && c.getCount() > 0) {
                // Restart value for renumbering, the same base queryFirstOrder returns for an
                // empty shelf.
                int uniqueTag = 1000000;
                int count = c.getCount();
                // Snapshots of every row in shelf order, so the cursor can be closed before the
                // updates below run.
                long[] ids = new long[count];
                int[] orders = new int[count];
                int[] orders_f = new int[count];
                String[] orders_as = new String[count];
                int[] types = new int[count];
                int index = 0;
                while (c.moveToNext()) {
                    ids[index] = c.getLong(c.getColumnIndex(KEY_SHELF_ITEM_ID));
                    orders[index] = c.getInt(c.getColumnIndex(KEY_SHELF_ITEM_ORDER));
                    orders_f[index] = c.getInt(c.getColumnIndex(KEY_SHELF_ITEM_ORDER_IN_FOLDER));
                    orders_as[index] = c.getString(c.getColumnIndex(KEY_SHELF_ITEM_CLASS));
                    types[index] = c.getInt(c.getColumnIndex(KEY_SHELF_ITEM_TYPE));
                    index++;
                }
                Util.close(c);
                // Every booklist id, used below to spot shelf rows whose book no longer exists.
                LinkedList<Long> types2 = new LinkedList<Long>();
                c = mDB.rawQuery("select id from " + TABLENAME_BOOKLIST, null);
                if (c != null && c.getCount() > 0) {
                    while (c.moveToNext()) {
                        // Stored as Long so that contains(ids[i]), which autoboxes a long, finds
                        // equal values; an Integer element would never equal a Long.
                        types2.add((long) c.getInt(0));
                    }
                } else {
                    return false;
                }
                Util.close(c);

                // checkOderInShelfList
                int startOrder2 = queryFirstOrder();
                startOrder2 = startOrder2 - 1;
                boolean checkOrder = false;
                if (startOrder2 <= 10000) {
                    checkOrder = true;
                    startOrder2 = uniqueTag; // reset
                }
                int startOrder = startOrder2;
                String idsToDel = "";
                // Stops one short of the last row, which the fixed-row check further down handles.
                for (int i = 0; i < ids.length - 1; ++i) {
                    // 书籍已不在图书表中，删除对应的书架项
                    if (ids[i] != -1 && !types2.contains(ids[i])) {
                        idsToDel += "" + ids[i] + ",";
                    } else {
                        // Rows with order -1 sit inside a folder and keep their values;
                        // checkOrderInFolder renumbers those.
                        if (orders[i] != -1) {
                            if (checkOrder) {
                                // Rewrites only rows whose order differs, but advances the counter
                                // for every counted row so the sequence stays consecutive.
                                if (orders[i] != startOrder) {
                                    changeItemOrder(types[i], ids[i], orders_as[i], startOrder);
                                }
                                startOrder++;
                            } else {
                                // Otherwise orders are only made strictly increasing: a row above
                                // the running value keeps its order and becomes the running value,
                                // any other row gets running value plus one. With a smallest order
                                // of 2000000 (start 1999999), orders 2000000, 2000000, 2000005
                                // become 2000000, 2000001, 2000005.
                                if (orders[i] > startOrder) {
                                    startOrder = orders[i];
                                } else {
                                    startOrder++;
                                    changeItemOrder(types[i], ids[i], orders_as[i], startOrder);
                                }
                            }
                        }
                    }
                }
                if (idsToDel.length() > 0) {
                    // The trailing comma is cut before the IN list is closed.
                    String sql = "delete from " + TABLENAME_SHELFITEM + " where " + KEY_SHELF_ITEM_ID + " in (" + idsToDel.substring(0, idsToDel.length() - 1) + ")";
                    DBAdapter.getInstance().execSQL(sql);
                }

                // checkOderInFlodList
                checkOrderInFolder();

                // 最后一项应为固定的书架项
                int last = ids.length - 1;
                // The last row in order must be type 5 with order 100000000 and the default class
                // literal that insertBook assigns; otherwise the type 13 book's shelf row is
                // rewritten into that shape.
                if (types[last] != 5 || orders[last] != 100000000
                        || !"\u4e66\u67b6".equals(orders_as[last])) {
                    c = mDB.rawQuery("select id from booklist where type == 13", null);
                    // Continues only with exactly one type 13 book; with none or several the
                    // method returns false.
                    if (c != null && c.getCount() == 1) {
                        long cateId = -1;
                        while (c.moveToNext()) {
                            cateId = c.getInt(0);
                        }
                        Util.close(c);
                        // updateShelfItemAll matches shelfItemId = cateId, so this reshapes that
                        // book's existing shelf rows and does nothing if it has none.
                        if (cateId > 0) {
                            updateShelfItemAll(cateId, "\u4e66\u67b6", -1, 100000000, 5);
                        }
                    } else {
                        Util.close(c);
                        return false;
                    }
                }

                return true;

            }
        } catch (Exception e) {

        } finally {
            Util.close(c);
        }

        return false;
    }

    /**
     * Folder rows share shelfItemId -1, so a type 2 row must be addressed by its class name; any
     * other row is updated by its shelfItemId.
     */
    private void changeItemOrder(int type, long id, String classType, int orderId) {
        if (type == 2) {
            updateShelfOrderByClass(classType, orderId);
        } else {
            updateShelfOrderById(id, orderId);
        }
    }

    /**
     * For each folder name found in type 2 rows, deletes the folder row when it has no type 3
     * contents and otherwise renumbers its contents through checkFolder. Deletions are gathered as
     * one ? per folder, with the names kept in the same order for binding.
     */
    private void checkOrderInFolder() {
        LinkedList<String> catedories = queryAllClassfy();
        if (catedories == null || catedories.isEmpty()) return;
        String idsToDel = "";
        ArrayList<Object> classesToDel = new ArrayList<Object>();
        for (String cate : catedories) {
            Cursor c = queryItemsByClassOrderByInFolderOrder(cate);
            if (c == null || c.getCount() == 0) {
                idsToDel += "?,";
                classesToDel.add(String.valueOf(cate));
            } else {
                checkFolder(c);
            }
            Util.close(c);
        }
        if (idsToDel.length() > 0) {
            String sql = "delete from " + TABLENAME_SHELFITEM + " where " + KEY_SHELF_ITEM_TYPE + " == "
                    + 2 + " and " + KEY_SHELF_ITEM_CLASS + " in ("
                    + idsToDel.substring(0, idsToDel.length() - 1) + ")";
            DBAdapter.getInstance().execSQL(sql, classesToDel.toArray());
        }
    }

    /**
     * Applies the same two renumbering modes as checkBookShelfTable to one folder's in-folder
     * orders. The cursor must hold at least one row since index[0] is read, which
     * checkOrderInFolder ensures. Example: in-folder orders 3, 3, 8 start from 2, which is at most
     * 10000, so they become 1000000, 1000001, 1000002.
     */
    private void checkFolder(Cursor c) {
        long[] ids = new long[c.getCount()];
        int[] index = new int[c.getCount()];
        int k = 0;
        while (c.moveToNext()) {
            ids[k] = c.getLong(c.getColumnIndex(KEY_SHELF_ITEM_ID));
            index[k] = c.getInt(c.getColumnIndex(KEY_SHELF_ITEM_ORDER_IN_FOLDER));
            k++;
        }

        int nextId = index[0] - 1;
        boolean checkV = false;

        if (nextId <= 10000) {
            checkV = true;
            nextId = 1000000; // reset
        }

        for (int i = 0; i < ids.length; ++i) {
            // -1 marks a row without an in-folder position, which is skipped.
            if (index[i] != -1) {
                if (checkV) {
                    if (index[i] != nextId) {
                        updateShelfOrderInFolderById(ids[i], nextId);
                    }
                    nextId++;
                } else {
                    // Keeps values above the running one, e.g. 2000000 then 2000004, and pushes a
                    // repeated or lower value to running plus one.
                    if (index[i] > nextId) {
                        nextId = index[i];
                    } else {
                        nextId++;
                        updateShelfOrderInFolderById(ids[i], nextId);
                    }
                }
            }
        }
    }

    /**
     * 获取书全详情
     */
    public gh.BookHolder queryBookWithHolder(long queryId) {
        // Reads one row of QUERY_BOOK_WITH_HOLDER for the given booklist id and maps it with
        // creatHolder. Returns null when no row matches; if execRawQuery returns null, the
        // resulting exception is caught and null is returned as well.
        Cursor c = null;
        gh.BookHolder holder = null;
        String sql = QUERY_BOOK_WITH_HOLDER + queryId;

        try {
            c = execRawQuery(sql);
            if (c.moveToNext()) {
                holder = creatHolder(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(c);
        }

        return holder;
    }

    /**
     * 清除分类列表，即清除掉无用的分类
     *
     * @param allClassfy 所有的可删除的书籍分类名
     */
    public synchronized void clearInvalidClass(LinkedList<String> allClassfy) {
        // Runs deleteFolderIfIsEmpty for each non-empty name; a null or empty list does nothing,
        // and a folder with two or more books is left as it is.
        if (allClassfy != null && allClassfy.size() > 0) {
            for (int i = 0; i < allClassfy.size(); i++) {
                String classStr = allClassfy.get(i);
                if (!TextUtils.isEmpty(classStr)) {
                    deleteFolderIfIsEmpty(classStr);
                }
            }
        }
    }

    /**
     * Maps the current row of a QUERY_BOOK_WITH_HOLDER-shaped cursor to a BookHolder, looking
     * column positions up again on every call. Several holder fields take columns under other
     * names: publisher from author, isbn from readsummary, tags from readposition, translator from
     * readpercent, extension from class, maxSize from shelfItemOrder, status from ext_int1. An
     * exception stops the mapping with the fields filled so far, and the download state is still
     * set afterwards.
     */
    public synchronized gh.BookHolder creatHolder(Cursor c) {
        gh.BookHolder book = null;
        try {
            book = new gh.BookHolder();

            INDEX_KEY_ID_AS = c.getColumnIndex(DBAdapter.KEY_ID_AS);
            INDEX_KEY_BOOK_NAME = c.getColumnIndex(DBAdapter.KEY_BOOK_NAME);
            INDEX_KEY_BOOK_TYPE = c.getColumnIndex(DBAdapter.KEY_BOOK_TYPE);
            INDEX_KEY_BOOK_COVER_USE_DEF = c.getColumnIndex(DBAdapter.KEY_BOOK_COVER_USE_DEF);
            INDEX_KEY_BOOK_COVER_PATH = c.getColumnIndex(DBAdapter.KEY_BOOK_COVER_PATH);
            INDEX_KEY_BOOK_PATH = c.getColumnIndex(DBAdapter.KEY_BOOK_PATH);
            INDEX_KEY_BOOK_ID = c.getColumnIndex(DBAdapter.KEY_BOOK_ID);
            INDEX_KEY_BOOK_NEW_CHAP_COUNT = c.getColumnIndex(DBAdapter.KEY_BOOK_NEW_CHAP_COUNT);
            INDEX_KEY_BOOK_AUTHOR = c.getColumnIndex(DBAdapter.KEY_BOOK_AUTHOR);
            INDEX_KEY_BOOK_READ_SUMMARY = c.getColumnIndex(DBAdapter.KEY_BOOK_READ_SUMMARY);
            INDEX_KEY_BOOK_READ_POSITION = c.getColumnIndex(DBAdapter.KEY_BOOK_READ_POSITION);
            INDEX_KEY_BOOK_READ_PERCENT = c.getColumnIndex(DBAdapter.KEY_BOOK_READ_PERCENT);
            INDEX_KEY_BOOK_CLASS = c.getColumnIndex(DBAdapter.KEY_BOOK_CLASS);
            INDEX_KEY_SHELF_ITEM_ORDER = c.getColumnIndex(DBAdapter.KEY_SHELF_ITEM_ORDER);
            INDEX_KEY_SHELF_ITEM_ORDER_IN_FOLDER = c.getColumnIndex(DBAdapter.KEY_SHELF_ITEM_ORDER_IN_FOLDER);

            INDEX_KEY_BOOK_DOWN_TOTAL_SIZE = c.getColumnIndex(DBAdapter.KEY_BOOK_DOWN_TOTAL_SIZE);
            INDEX_KEY_BOOK_COLOR = c.getColumnIndex(DBAdapter.KEY_EXT_INT1);
            INDEX_KEY_BOOK_READ_PROGRESS = c.getColumnIndex(DBAdapter.KEY_SHELF_ITEM_EXT2);
            INDEX_KEY_BOOK_LANG = c.getColumnIndex(DBAdapter.KEY_BOOK_LANG);
            INDEX_KEY_BOOK_ADD_TO_SHELF = c.getColumnIndex(DBAdapter.KEY_BOOK_ADD_TO_SHELF);
            INDEX_KEY_BOOK_ADD_TO_SHELF_TIME = c.getColumnIndex(DBAdapter.KEY_BOOK_ADD_TO_SHELF_TIME);
            INDEX_KEY_BOOK_UPDATE_TIME = c.getColumnIndex(DBAdapter.KEY_BOOK_UPDATE_TIME);

            book.id = c.getInt(INDEX_KEY_ID_AS);
            book.name = c.getString(INDEX_KEY_BOOK_NAME);
            book.type = c.getInt(INDEX_KEY_BOOK_TYPE);
            // True only when coverusedef is exactly 0, the opposite test from setBookItem's
            // user-cover flag.
            book.isDefaultCover = c.getInt(INDEX_KEY_BOOK_COVER_USE_DEF) == 0;
            book.language = c.getString(INDEX_KEY_BOOK_LANG);
            book.coverPath = c.getString(INDEX_KEY_BOOK_COVER_PATH);
            book.filePath = c.getString(INDEX_KEY_BOOK_PATH);
            book.bookId = c.getInt(INDEX_KEY_BOOK_ID);
            book.status = c.getInt(INDEX_KEY_BOOK_COLOR);
            // ext_int3 is looked up by name here rather than through a cached index.
            book.wordCount = c.getInt(c.getColumnIndex(DBAdapter.KEY_EXT_INT3));

            try {
                // item_ext_txt2 holds the shelf read progress as text; null or non-numeric text
                // gives 0.
                book.version = Integer.parseInt(c.getString(INDEX_KEY_BOOK_READ_PROGRESS));
            } catch (Exception e) {
                book.version = 0;
            }

            book.isFavorite = false;

            // A positive new chapter count marks the holder as favorite; zero or a negative count
            // leaves it false.
            if (c.getInt(INDEX_KEY_BOOK_NEW_CHAP_COUNT) > 0) {
                book.isFavorite = true;
            }
            book.publisher = c.getString(INDEX_KEY_BOOK_AUTHOR);
            book.isbn = c.getString(INDEX_KEY_BOOK_READ_SUMMARY);
            book.tags = c.getString(INDEX_KEY_BOOK_READ_POSITION);
            book.translator = c.getString(INDEX_KEY_BOOK_READ_PERCENT);
            // 分类
            book.extension = c.getString(INDEX_KEY_BOOK_CLASS);
            book.maxSize = c.getLong(INDEX_KEY_SHELF_ITEM_ORDER);
            book.orderInFolder = c.getLong(INDEX_KEY_SHELF_ITEM_ORDER_IN_FOLDER);
            book.totalSize = c.getLong(INDEX_KEY_BOOK_DOWN_TOTAL_SIZE);

            // When no cover is stored but the file path yields a non-empty name without extension,
            // a cover path is derived from the file path with PATH.getCoverJpgPath.
            if (TextUtils.isEmpty(book.coverPath) && !TextUtils.isEmpty(FILE.getNameNoPostfix(book.filePath))) {
                book.coverPath = PATH.getCoverJpgPath(book.filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only rows with a non-zero book id ask the downloader for state; other rows get an empty
        // DownloadState.
        if (book.bookId != 0) {
            book.downloadState = initState(book.filePath);
        } else {
            book.downloadState = new DownloadState();
        }
        return book;
    }

    /**
     * Builds a DownloadState keyed by the path's hashCode and, when BookDownloader has a task for
     * that path, fills progress and status from it. Progress is startSize divided by totalSize as
     * a float, e.g. 250 of 1000 gives 0.25; a total of 0 gives 0 instead of Infinity or NaN.
     * Without a task the state keeps its defaults.
     */
    public DownloadState initState(String filePath) {
        DownloadState s = new DownloadState(filePath.hashCode());
        zh.DownloadTask task = BookDownloader.getInstance().getTask(filePath);
        if (task == null) return s;

        long totalSize = task.info.totalSize;
        if (totalSize == 0) s.progress = 0;
        else s.progress = (float) task.info.startSize / totalSize;

        s.status = task.info.status;
        return s;
    }

    /**
     * 添加一本书到书架
     *
     * @param bi
     * @return -1 表示失败，其他数字表示成功
     */
    public synchronized long insertBook(BookItem bi) {
        // Rejects a null item, an empty file path or an unopened database with -1.
        if (bi == null || TextUtils.isEmpty(bi.mFile) || mDB == null) {
            return -1;
        }
        // A pending language set elsewhere is used once and then cleared, and only when the item
        // has no language of its own.
        if (TextUtils.isEmpty(bi.mBookLanguage) && !TextUtils.isEmpty(APP.sPendingBookLanguage)) {
            bi.mBookLanguage = APP.sPendingBookLanguage;
            APP.sPendingBookLanguage = "";
        }
        ContentValues v = new ContentValues();
        v.put(KEY_BOOK_NAME, bi.mName);
        v.put(KEY_BOOK_PATH, bi.mFile);
        v.put(KEY_BOOK_TYPE, bi.mType);
        v.put(KEY_BOOK_COVER_PATH, bi.mCoverPath);
        v.put(KEY_BOOK_COVER_USE_DEF, bi.mIsUserDefCover);
        v.put(KEY_BOOK_CHARSET, bi.mCharset);
        v.put(KEY_BOOK_PINYIN, bi.getPinYin());
        v.put(KEY_BOOK_READ_POSITION, bi.mReadPosition);
        v.put(KEY_BOOK_READ_PERCENT, bi.mReadPercent);
        v.put(KEY_BOOK_READ_LAST_TIME, bi.mReadTime);
        v.put(KEY_BOOK_READ_TOTAL_TIME, bi.mReadTotalTime);
        v.put(KEY_BOOK_READ_SUMMARY, bi.mReadSumary);
        v.put(KEY_BOOK_READ_ZOOM, bi.mReadZoom);
        v.put(KEY_BOOK_READ_OFFSET_X, bi.mReadOffsetX);
        v.put(KEY_BOOK_READ_OFFSET_Y, bi.mReadOffsetY);
        v.put(KEY_BOOK_AUTHOR, bi.mAuthor);
        v.put(KEY_BOOK_ID, bi.mBookID);
        v.put(KEY_BOOK_ISBN, bi.mISBN);
        v.put(KEY_BOOK_PUBLISHER, bi.mPublisher);
        v.put(KEY_BOOK_PUBLISH_Date, bi.mDRMToken);
        v.put(KEY_BOOK_CLASS, bi.mClass);
        v.put(KEY_BOOK_TAGS, bi.mTags);
        v.put(KEY_BOOK_DOWN_STATUS, bi.mDownStatus);
        v.put(KEY_BOOK_DOWN_TOTAL_SIZE, bi.mDownTotalSize);
        v.put(KEY_BOOK_DOWN_URL, bi.mDownUrl);
        v.put(KEY_BOOK_SHELF_CAN_DEL, bi.mIsDeleteable);
        v.put(KEY_BOOK_SHELF_WEIGHT, bi.mShelfOrderWeight);
        v.put(KEY_BOOK_SHELF_HIDE, bi.mShelfHide);
        v.put(KEY_BOOK_NEW_CHAP_COUNT, bi.mNewChapCount);
        v.put(KEY_BOOK_AUTO_ORDER, bi.mAutoOrder);
        v.put(KEY_BOOK_STATUS, bi.mBookOverStatus);
        v.put(KEY_BOOK_LANG, bi.mBookLanguage);
        v.put(KEY_BOOK_ADD_TO_SHELF, bi.mAddToShelf);
        // The time of this insert in milliseconds, not a value taken from the item.
        v.put(KEY_BOOK_ADD_TO_SHELF_TIME, System.currentTimeMillis());
        v.put(KEY_BOOK_UPDATE_TIME, bi.mBookUpdateTime);
        v.put(KEY_EXT_TXT3, bi.getPinYinALL());
        v.put(KEY_EXT_INT2, bi.mDownloadResType);
        v.put(KEY_EXT_INT3, bi.mBookFromType);
        // Returns -1 when the path already exists, because path is UNIQUE.
        long id = mDB.insert(TABLENAME_BOOKLIST, null, v);
        if (id != -1) {
            // Resource type 1 items also get a book_ext link and, in SPHelper, a mapping from the
            // resource id as text to the store book id.
            if (bi.mResourceType == 1) {
                insertMagazine(id, bi.mResourceId, bi.mResourceVersion,
                        bi.mResourceType, bi.mResourceName);
                SPHelper.getInstance().setInt(String.valueOf(bi.mResourceId), bi.mBookID);
            }
            // New shelf rows go one below the smallest type 1 or 2 order so they show first; when
            // that smallest order is 100000000 it restarts from 1000000. Example: a smallest order
            // of 999950 gives the new row 999949, and an empty shelf gives 1000000 from
            // queryFirstOrder and a new row at 999999.
            int orderId = queryFirstOrder();
            if (orderId == 100000000) {
                orderId = 1000000; // Magic number;
            }
            int customOrderId = orderId - 1;
            // Items with mAddToShelf 1 get shelf type 4, which QUERY_ALL_BOOK_WITHOUT_CATEGORY and
            // queryFirstOrder leave out; all others get type 1.
            int type = bi.mAddToShelf == 1 ? 4 : 1;
            // orderInFolder -1 because the row sits on the shelf itself under the default class
            // literal.
            insertShelfItem(id, type, customOrderId, -1, "\u4e66\u67b6");
            logProfileSets();
        }

        // Posted for every call that passed the checks at the top, including one whose insert
        // failed with -1.
        events.EventHelper.post(new EventInsertBook(bi.mBookID, bi.mName));

        return id;
    }

    /**
     * Like insertBook, but the caller chooses the shelf order and shelf type, addtoshelf is forced
     * to 0, and update time, download resource type and source type are not written; no profile
     * report is scheduled. The analytics event fires for any positive store id, even when the
     * insert fails.
     */
    public synchronized long insertBookFirst(BookItem bi, int sortId, int type) {
        if (bi == null || TextUtils.isEmpty(bi.mFile)) {
            return -1;
        }

        ContentValues v = new ContentValues();
        v.put(KEY_BOOK_NAME, bi.mName);
        v.put(KEY_BOOK_PATH, bi.mFile);
        v.put(KEY_BOOK_TYPE, bi.mType);
        v.put(KEY_BOOK_COVER_PATH, bi.mCoverPath);
        v.put(KEY_BOOK_COVER_USE_DEF, bi.mIsUserDefCover);
        v.put(KEY_BOOK_CHARSET, bi.mCharset);
        v.put(KEY_BOOK_PINYIN, bi.getPinYin());
        v.put(KEY_BOOK_READ_POSITION, bi.mReadPosition);
        v.put(KEY_BOOK_READ_PERCENT, bi.mReadPercent);
        v.put(KEY_BOOK_READ_LAST_TIME, bi.mReadTime);
        v.put(KEY_BOOK_READ_TOTAL_TIME, bi.mReadTotalTime);
        v.put(KEY_BOOK_READ_SUMMARY, bi.mReadSumary);
        v.put(KEY_BOOK_READ_ZOOM, bi.mReadZoom);
        v.put(KEY_BOOK_READ_OFFSET_X, bi.mReadOffsetX);
        v.put(KEY_BOOK_READ_OFFSET_Y, bi.mReadOffsetY);
        v.put(KEY_BOOK_AUTHOR, bi.mAuthor);
        v.put(KEY_BOOK_ID, bi.mBookID);
        v.put(KEY_BOOK_ISBN, bi.mISBN);
        v.put(KEY_BOOK_PUBLISHER, bi.mPublisher);
        v.put(KEY_BOOK_PUBLISH_Date, bi.mDRMToken);
        v.put(KEY_BOOK_ADD_TO_SHELF, 0);
        v.put(KEY_BOOK_ADD_TO_SHELF_TIME, System.currentTimeMillis());
        v.put(KEY_BOOK_CLASS, bi.mClass);
        v.put(KEY_BOOK_TAGS, bi.mTags);
        v.put(KEY_BOOK_DOWN_STATUS, bi.mDownStatus);
        v.put(KEY_BOOK_DOWN_TOTAL_SIZE, bi.mDownTotalSize);
        v.put(KEY_BOOK_DOWN_URL, bi.mDownUrl);
        v.put(KEY_BOOK_SHELF_CAN_DEL, bi.mIsDeleteable);
        v.put(KEY_BOOK_SHELF_WEIGHT, bi.mShelfOrderWeight);
        v.put(KEY_BOOK_SHELF_HIDE, bi.mShelfHide);
        v.put(KEY_BOOK_NEW_CHAP_COUNT, bi.mNewChapCount);
        v.put(KEY_BOOK_AUTO_ORDER, bi.mAutoOrder);
        v.put(KEY_BOOK_STATUS, bi.mBookOverStatus);
        v.put(KEY_BOOK_LANG, bi.mBookLanguage);
        v.put(KEY_EXT_TXT3, bi.getPinYinALL());
        long id = mDB.insert(TABLENAME_BOOKLIST, null, v);
        if (id != -1) {
            if (bi.mResourceType == 1) {
                insertMagazine(id, bi.mResourceId, bi.mResourceVersion,
                        bi.mResourceType, bi.mResourceName);
            }
            insertShelfItem(id, type, sortId, -1, "\u4e66\u67b6");
        }
        if (bi.mBookID > 0) {
            BEvent.gaEvent("DBAdapter", "button_press", "manage_book_add", (long) bi.mBookID);
        }
        return id;
    }

    /**
     * Copies every booklist column into the item by name, so the cursor must select the full
     * booklist row (select * or b.*); a missing column gives index -1 and the getter throws.
     * Integer flags count as true when above 0.
     */
    private void setBookItem(BookItem book, Cursor c) {
        book.mID = c.getLong(c.getColumnIndex(KEY_ID));
        book.mName = c.getString(c.getColumnIndex(KEY_BOOK_NAME));
        book.mFile = c.getString(c.getColumnIndex(KEY_BOOK_PATH));
        book.mType = c.getInt(c.getColumnIndex(KEY_BOOK_TYPE));
        book.mCoverPath = c.getString(c.getColumnIndex(KEY_BOOK_COVER_PATH));
        book.mIsUserDefCover = c.getInt(c.getColumnIndex(KEY_BOOK_COVER_USE_DEF)) > 0;
        book.mCharset = c.getString(c.getColumnIndex(KEY_BOOK_CHARSET));
        book.mPinYin = c.getString(c.getColumnIndex(KEY_BOOK_PINYIN));
        book.mReadPosition = c.getString(c.getColumnIndex(KEY_BOOK_READ_POSITION));
        book.mReadPercent = c.getFloat(c.getColumnIndex(KEY_BOOK_READ_PERCENT));
        book.mReadSumary = c.getString(c.getColumnIndex(KEY_BOOK_READ_SUMMARY));
        book.mReadTime = c.getLong(c.getColumnIndex(KEY_BOOK_READ_LAST_TIME));
        book.mReadTotalTime = c.getInt(c.getColumnIndex(KEY_BOOK_READ_TOTAL_TIME));
        book.mReadZoom = c.getInt(c.getColumnIndex(KEY_BOOK_READ_ZOOM));
        book.mReadOffsetX = c.getFloat(c.getColumnIndex(KEY_BOOK_READ_OFFSET_X));
        book.mReadOffsetY = c.getFloat(c.getColumnIndex(KEY_BOOK_READ_OFFSET_Y));
        book.mAuthor = c.getString(c.getColumnIndex(KEY_BOOK_AUTHOR));
        book.mISBN = c.getString(c.getColumnIndex(KEY_BOOK_ISBN));
        book.mBookID = c.getInt(c.getColumnIndex(KEY_BOOK_ID));
        book.mPublisher = c.getString(c.getColumnIndex(KEY_BOOK_PUBLISHER));
        book.mDRMToken = c.getString(c.getColumnIndex(KEY_BOOK_PUBLISH_Date));
        book.mClass = c.getString(c.getColumnIndex(KEY_BOOK_CLASS));
        book.mTags = c.getString(c.getColumnIndex(KEY_BOOK_TAGS));
        book.mDownStatus = c.getInt(c.getColumnIndex(KEY_BOOK_DOWN_STATUS));
        book.mDownTotalSize = c.getLong(c.getColumnIndex(KEY_BOOK_DOWN_TOTAL_SIZE));
        book.mDownUrl = c.getString(c.getColumnIndex(KEY_BOOK_DOWN_URL));
        book.mIsDeleteable = c.getInt(c.getColumnIndex(KEY_BOOK_SHELF_CAN_DEL)) > 0;
        book.mShelfOrderWeight = c.getInt(c.getColumnIndex(KEY_BOOK_SHELF_WEIGHT));
        book.mShelfHide = c.getInt(c.getColumnIndex(KEY_BOOK_SHELF_HIDE)) > 0;
        book.mNewChapCount = c.getInt(c.getColumnIndex(KEY_BOOK_NEW_CHAP_COUNT));
        book.mAutoOrder = c.getInt(c.getColumnIndex(KEY_BOOK_AUTO_ORDER));
        book.mBookOverStatus = c.getInt(c.getColumnIndex(KEY_BOOK_STATUS));
        book.mBookLanguage = c.getString(c.getColumnIndex(KEY_BOOK_LANG));
        book.mAddToShelf = c.getInt(c.getColumnIndex(KEY_BOOK_ADD_TO_SHELF));
        book.mAddToShelfTime = c.getLong(c.getColumnIndex(KEY_BOOK_ADD_TO_SHELF_TIME));
        book.mBookUpdateTime = c.getLong(c.getColumnIndex(KEY_BOOK_UPDATE_TIME));
        book.mPinYinAll = c.getString(c.getColumnIndex(KEY_EXT_TXT3));
        book.mBookFromType = c.getInt(c.getColumnIndex(KEY_EXT_INT3));
    }


    /**
     * 获取图书详情
     */
    @Nullable
    public synchronized BookItem queryBook(long id) {
        // Every lookup by id, path or store id first deletes booklist rows whose path is null, so
        // these reads also prune such rows.
        DBAdapter.getInstance().execSQL("delete from booklist where path is null");
        Cursor c = null;
        BookItem book = null;
        try {
            // Returns the first matching row mapped through setBookItem, or null when none matches
            // or the query fails; the cursor is closed in finally either way.
            c = mDB.query(TABLENAME_BOOKLIST, null, KEY_ID + "=" + id, null, null, null, null);
            if (c.moveToFirst()) {
                book = new BookItem("");
                setBookItem(book, c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return book;
    }

    /**
     * Counts booklist rows by fetching their ids; returns 0 when the query fails or execRawQuery
     * returns null.
     */
    public synchronized int querBookCount() {
        Cursor c = null;
        int count = 0;
        try {
            c = DBAdapter.getInstance().execRawQuery("select " + KEY_ID + " from " + TABLENAME_BOOKLIST);

            if (c != null) {
                count = c.getCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }

        return count;
    }

    /**
     * Looks up by store book id, not by row id, and returns the first match or null; it takes no
     * lock itself, and queryBookID wraps it in one.
     */
    public BookItem queryBookIDFast(int bookID) {
        DBAdapter.getInstance().execSQL("delete from booklist where path is null");
        Cursor c = null;
        BookItem book = null;
        try {
            c = mDB.query(TABLENAME_BOOKLIST, null, KEY_BOOK_ID + "=" + bookID, null, null, null, null);
            if (c.moveToFirst()) {
                book = new BookItem("");
                setBookItem(book, c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return book;
    }

    /**
     * 获取图书详情
     */
    public synchronized BookItem queryBookID(int bookID) {
        return queryBookIDFast(bookID);
    }

    /**
     * Same match as queryBookIDFast but only reports whether a row exists; an exception counts as
     * not found.
     */
    public synchronized boolean queryBookIDIsExist(int bookID) {
        DBAdapter.getInstance().execSQL("delete from booklist where path is null");
        Cursor c = null;
        try {
            c = mDB.query(TABLENAME_BOOKLIST, null,
                    KEY_BOOK_ID + "=" + bookID, null, null, null, null);
            if (c.moveToFirst()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return false;
    }

    /**
     * Unsynchronized twin of queryBookIDIsExist.
     */
    public boolean queryBookIDIsExistQuickLy(int bookID) {
        DBAdapter.getInstance().execSQL("delete from booklist where path is null");
        Cursor c = null;
        try {
            c = mDB.query(TABLENAME_BOOKLIST, null, KEY_BOOK_ID + "=" + bookID, null, null, null, null);
            if (c.moveToFirst()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return false;
    }

    /**
     * 根据图书ID 删除图书 同时删除书架列表和杂志列表相关数据
     */
    public synchronized boolean deleteBook(long id) {
        // Loads the row first because its path and class cannot be read once it is deleted; the
        // PDF record and cache are cleared even if the delete then affects no row.
        BookItem bookItem = queryBook(id);
        if (bookItem != null) {
            deletePdfBook(bookItem.mFile);
        }

        LinkedList<String> allClassFy = new LinkedList<String>();
        boolean success = mDB.delete(TABLENAME_BOOKLIST, KEY_ID + "=" + id, null) > 0;

        // Only after a delete that removed a row: its shelfitem rows and book_ext link go, its
        // class folder is pruned if it now holds one book or none, and a shelf report is
        // scheduled.
        if (success) {
            deleteShelfItemBookById(id);
            deleteMagazineByLineId(id);
            if (!TextUtils.isEmpty(bookItem.mClass)) {
                allClassFy.add(bookItem.mClass);
                clearInvalidClass(allClassFy);
            }
            logProfileSets();
        }
        return success;
    }

    /**
     * 通过bookid删除图书 同时删除书架列表和杂志列表相关数据
     */
    public synchronized boolean deleteBookByBookId(int id) {
        // Reads row id and class before deleting, because shelfitem and book_ext are keyed by the
        // row id, which cannot be found afterwards. If no row matches, the delete affects nothing
        // and the cleanup below is skipped, so resId -1 is not used.
        Cursor c = mDB.query(TABLENAME_BOOKLIST, null, KEY_BOOK_ID + "=" + id, null, null, null, null);
        long resId = -1;
        LinkedList<String> allClassFy = new LinkedList<String>();
        if (c != null && c.moveToNext()) {
            resId = c.getInt(c.getColumnIndex(KEY_ID));
            String classTemp = c.getString(c.getColumnIndex(KEY_BOOK_CLASS));
            if (!TextUtils.isEmpty(classTemp)) {
                allClassFy.add(classTemp);
            }
        }
        Util.close(c);
        boolean rst = false;
        try {
            rst = mDB.delete(TABLENAME_BOOKLIST, KEY_BOOK_ID + "=" + id, null) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (rst) {
            deleteShelfItemBookById(resId);
            deleteMagazineByLineId(resId);
            clearInvalidClass(allClassFy);
            logProfileSets();
        }
        return rst;
    }

    /**
     * 查询所有图书信息
     */
    public static synchronized ArrayList<BookItem> queryALLBook() {
        // Static, so it goes through the singleton; it returns every booklist row via
        // cursor2BookItem, or an empty list when the query fails or execRawQuery returns null.
        Cursor c = null;
        ArrayList<BookItem> bookItems = new ArrayList<BookItem>();
        try {
            c = DBAdapter.getInstance().execRawQuery("select * from " + TABLENAME_BOOKLIST);

            if (c != null && c.getCount() > 0) {
                while (c.moveToNext()) {
                    BookItem bookItem = cursor2BookItem(c);
                    bookItems.add(bookItem);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bookItems;
    }

    /**
     * Same mapping as setBookItem except that it also reads ext_txt1 and ext_txt2 and leaves out
     * full pinyin (ext_txt3) and source type (ext_int3).
     */
    private static BookItem cursor2BookItem(Cursor c) {
        BookItem book = new BookItem();
        book.mID = c.getLong(c.getColumnIndex(KEY_ID));
        book.mName = c.getString(c.getColumnIndex(KEY_BOOK_NAME));
        book.mFile = c.getString(c.getColumnIndex(KEY_BOOK_PATH));
        book.mType = c.getInt(c.getColumnIndex(KEY_BOOK_TYPE));
        book.mCoverPath = c.getString(c.getColumnIndex(KEY_BOOK_COVER_PATH));
        book.mIsUserDefCover = c.getInt(c.getColumnIndex(KEY_BOOK_COVER_USE_DEF)) > 0;
        book.mCharset = c.getString(c.getColumnIndex(KEY_BOOK_CHARSET));
        book.mPinYin = c.getString(c.getColumnIndex(KEY_BOOK_PINYIN));
        book.mReadPosition = c.getString(c.getColumnIndex(KEY_BOOK_READ_POSITION));
        book.mReadPercent = c.getFloat(c.getColumnIndex(KEY_BOOK_READ_PERCENT));
        book.mReadSumary = c.getString(c.getColumnIndex(KEY_BOOK_READ_SUMMARY));
        book.mReadTime = c.getLong(c.getColumnIndex(KEY_BOOK_READ_LAST_TIME));
        book.mReadTotalTime = c.getInt(c.getColumnIndex(KEY_BOOK_READ_TOTAL_TIME));
        book.mReadZoom = c.getInt(c.getColumnIndex(KEY_BOOK_READ_ZOOM));
        book.mReadOffsetX = c.getFloat(c.getColumnIndex(KEY_BOOK_READ_OFFSET_X));
        book.mReadOffsetY = c.getFloat(c.getColumnIndex(KEY_BOOK_READ_OFFSET_Y));
        book.mAuthor = c.getString(c.getColumnIndex(KEY_BOOK_AUTHOR));
        book.mISBN = c.getString(c.getColumnIndex(KEY_BOOK_ISBN));
        book.mBookID = c.getInt(c.getColumnIndex(KEY_BOOK_ID));
        book.mPublisher = c.getString(c.getColumnIndex(KEY_BOOK_PUBLISHER));
        book.mDRMToken = c.getString(c.getColumnIndex(KEY_BOOK_PUBLISH_Date));
        book.mClass = c.getString(c.getColumnIndex(KEY_BOOK_CLASS));
        book.mTags = c.getString(c.getColumnIndex(KEY_BOOK_TAGS));
        book.mDownStatus = c.getInt(c.getColumnIndex(KEY_BOOK_DOWN_STATUS));
        book.mDownTotalSize = c.getLong(c.getColumnIndex(KEY_BOOK_DOWN_TOTAL_SIZE));
        book.mDownUrl = c.getString(c.getColumnIndex(KEY_BOOK_DOWN_URL));
        book.mIsDeleteable = c.getInt(c.getColumnIndex(KEY_BOOK_SHELF_CAN_DEL)) > 0;
        book.mShelfOrderWeight = c.getInt(c.getColumnIndex(KEY_BOOK_SHELF_WEIGHT));
        book.mShelfHide = c.getInt(c.getColumnIndex(KEY_BOOK_SHELF_HIDE)) > 0;
        book.mNewChapCount = c.getInt(c.getColumnIndex(KEY_BOOK_NEW_CHAP_COUNT));
        book.mAutoOrder = c.getInt(c.getColumnIndex(KEY_BOOK_AUTO_ORDER));
        book.mBookOverStatus = c.getInt(c.getColumnIndex(KEY_BOOK_STATUS));
        book.mBookLanguage = c.getString(c.getColumnIndex(KEY_BOOK_LANG));
        book.mAddToShelf = c.getInt(c.getColumnIndex(KEY_BOOK_ADD_TO_SHELF));
        book.mAddToShelfTime = c.getLong(c.getColumnIndex(KEY_BOOK_ADD_TO_SHELF_TIME));
        book.mBookUpdateTime = c.getLong(c.getColumnIndex(KEY_BOOK_UPDATE_TIME));
        book.mLastUploadDate = c.getString(c.getColumnIndex(KEY_EXT_TXT1)); //最后备份时间
        book.mLastRestoreDate = c.getString(c.getColumnIndex(KEY_EXT_TXT2)); //最后还原时间
        return book;
    }

    /**
     * Folder names from type 2 rows in table order; null names are kept, and an error while
     * reading returns the names read so far.
     */
    public synchronized LinkedList<String> queryAllClassfy() {
        LinkedList<String> allCate = new LinkedList<String>();
        Cursor c = mDB.rawQuery("select " + KEY_SHELF_ITEM_CLASS + " from " + TABLENAME_SHELFITEM
                + " where " + KEY_SHELF_ITEM_TYPE + " == " + 2, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    String msg = c.getString(0);
                    allCate.add(msg);
                }
            } catch (Exception e) {

            }
        }
        Util.close(c);

        return allCate;
    }

    /**
     * When the version string saved under iReader_version differs from Device.APP_VERSION,
     * rewrites every booklist row through updateBook, which recomputes pinyin and full pinyin from
     * each item. The saved version is only read here, not written.
     */
    public synchronized void tryUpdateBookSortField() {
        String versionCode = SPHelper.getInstance().getString("iReader_version", "");
        if (!versionCode.equals(Device.APP_VERSION)) {
            Cursor c = mDB.query(TABLENAME_BOOKLIST, null, null, null, null, null, null);
            while (c.moveToNext()) {
                BookItem book = new BookItem("");
                setBookItem(book, c);
                updateBook(book);
            }
            c.close();
        }
    }

    /**
     * 书架查询
     */
    public synchronized Cursor queryBooks(String bookName, String sortOrder, String[] selectionArgs) {
        // bookName is passed as the WHERE clause and selectionArgs bind its ? marks; a null
        // sortOrder means most recently read first. Returns null when the query throws; the caller
        // owns the cursor and must close it.
        String[] columns = new String[]{KEY_ID + " AS " + KEY_ID_AS, KEY_BOOK_NAME,
                KEY_BOOK_PATH, KEY_BOOK_COVER_PATH, KEY_BOOK_ID,
                KEY_BOOK_COVER_USE_DEF, KEY_BOOK_TYPE, KEY_BOOK_DOWN_STATUS,
                KEY_BOOK_DOWN_URL, KEY_BOOK_DOWN_TOTAL_SIZE,
                KEY_BOOK_SHELF_WEIGHT, KEY_BOOK_SHELF_CAN_DEL,
                KEY_BOOK_SHELF_HIDE, KEY_BOOK_NEW_CHAP_COUNT,
                KEY_BOOK_AUTO_ORDER, KEY_BOOK_READ_LAST_TIME,
                KEY_BOOK_READ_PERCENT, KEY_BOOK_CLASS, KEY_BOOK_STATUS,
                KEY_BOOK_LANG, KEY_BOOK_ADD_TO_SHELF,
                KEY_BOOK_ADD_TO_SHELF_TIME, KEY_BOOK_UPDATE_TIME,
                KEY_BOOK_AUTHOR, KEY_BOOK_READ_SUMMARY,
                KEY_BOOK_PINYIN, KEY_BOOK_READ_POSITION, KEY_EXT_TXT3, KEY_EXT_INT2};
        if (sortOrder == null) {
            sortOrder = KEY_BOOK_READ_LAST_TIME + " desc";
        }

        Cursor cursor = null;
        try {
            cursor = mDB.query(TABLENAME_BOOKLIST, columns, bookName, selectionArgs, null, null, sortOrder);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return cursor;

    }

    /**
     * Writes the text 0 into the shelf read progress column, then 0 into booklist read position
     * and percent; each update has its own try, so a failure in the first does not stop the
     * second.
     */
    public synchronized void resetReadPercent() {
        // shelfitem
        ContentValues values = new ContentValues();
        values.put(KEY_SHELF_ITEM_EXT2, "0");
        try {
            mDB.update(TABLENAME_SHELFITEM, values, "", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // booklist
        ContentValues values2 = new ContentValues();
        values2.put(KEY_BOOK_READ_POSITION, "0");
        values2.put(KEY_BOOK_READ_PERCENT, "0");
        try {
            mDB.update(TABLENAME_BOOKLIST, values2, "", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Narrower column set than queryBooks for the same kind of caller-built WHERE clause;
     * exceptions are not caught here.
     */
    public synchronized Cursor queryAllBooks(String bookName,
                                             String sortOrder, String[] selectionArgs) {
        String[] columns = new String[]{KEY_ID + " AS " + KEY_ID_AS, KEY_BOOK_NAME,
                KEY_BOOK_ID, KEY_BOOK_PATH, KEY_BOOK_COVER_PATH, KEY_BOOK_TYPE,
                KEY_BOOK_COVER_USE_DEF, KEY_BOOK_READ_POSITION, KEY_BOOK_READ_PERCENT};
        if (sortOrder == null) {
            sortOrder = KEY_BOOK_READ_LAST_TIME + " desc";
        }
        Cursor cursor = mDB.query(TABLENAME_BOOKLIST, columns, bookName,
                selectionArgs, null, null, sortOrder);
        return cursor;
    }

    /**
     * bookName is the WHERE clause; by default rows come with the newest key first.
     */
    public synchronized Cursor queryHistory(String bookName, String sortOrder) {
        String[] columns = new String[]{KEY_HISTORY_ID, KEY_HISTORY_INFO};
        if (sortOrder == null) {
            sortOrder = KEY_HISTORY_ID + " desc";
        }
        Cursor cursor = mDB.query(TABLENAME_HISTORY, columns, bookName, null,
                null, null, sortOrder);
        return cursor;
    }

    /**
     * Deletes by path with the path bound as an argument. Before the delete it reads the row id
     * and class and ends the reading session for that id; the PDF cleanup runs whether or not a
     * row was deleted, and the shelf, book_ext and folder cleanup only when one was.
     */
    public synchronized boolean deleteBook(String bookPath) {
        long resId = -1;
        Cursor c = mDB.query(TABLENAME_BOOKLIST, null, KEY_BOOK_PATH + " =?",
                new String[]{bookPath}, null, null, null);
        LinkedList<String> allClassFy = new LinkedList<String>();
        if (c != null) {
            try {
                if (c.moveToNext()) {
                    resId = c.getInt(c.getColumnIndex(KEY_ID));
                    BookSession.getInstance().removeReading(resId);

                    String classTemp = c.getString(c.getColumnIndex(KEY_BOOK_CLASS));
                    if (!TextUtils.isEmpty(classTemp)) {
                        allClassFy.add(classTemp);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Util.close(c);
            }
        }

        boolean result = mDB.delete(TABLENAME_BOOKLIST, KEY_BOOK_PATH + " =?",
                new String[]{bookPath}) > 0;
        deletePdfBook(bookPath);
        if (result) {
            deleteShelfItemBookById(resId);
            deleteMagazineByLineId(resId);
            clearInvalidClass(allClassFy);
            logProfileSets();
        }
        return result;
    }

    /**
     * 根据bookpath 查询图书信息
     */
    public synchronized BookItem queryBook(String bookPath) {

        // Looks up by exact path and returns null when nothing matches.
        DBAdapter.getInstance().execSQL("delete from booklist where path is null");
        Cursor c = null;
        BookItem book = null;
        try {
            c = mDB.query(TABLENAME_BOOKLIST, null, "path=?",
                    new String[]{bookPath}, null, null, null);
            if (c.moveToFirst()) {
                book = new BookItem("");
                setBookItem(book, c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return book;
    }

    /**
     * 根据bookpath 或者 bookid 查询图书信息
     */
    public synchronized BookItem queryBook(String bookPath, String bookid) {
        // Matches either the path or the store book id and returns the first row SQLite yields; no
        // order by decides between two different matching rows.
        DBAdapter.getInstance().execSQL("delete from booklist where path is null");
        Cursor c = null;
        BookItem book = null;
        try {
            c = mDB.query(TABLENAME_BOOKLIST, null, "path=? or bookid=?",
                    new String[]{bookPath, bookid}, null, null, null);
            if (c.moveToFirst()) {
                book = new BookItem("");
                setBookItem(book, c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return book;
    }

    /**
     * Path of the booklist row that has a book_ext link and the given store book id; an empty
     * string when there is none or the query fails. bookId is placed into the SQL text, not bound.
     */
    public synchronized String queryMagazinePath(String bookId) {
        String sql = "select b.path from " + TABLENAME_BOOK_EXT + " a, " + TABLENAME_BOOKLIST + " b where " +
                "a." + KEY_BOOK_EXT_ITEM_ID + " = b." + KEY_ID + " and b." + KEY_BOOK_ID + "=" + bookId;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sql, null);
            if (c.moveToNext()) {
                return c.getString(c.getColumnIndex(KEY_BOOK_PATH));
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return "";
    }

    /**
     * Updates the bookmark row with this id; uniquecheck is left as it was, so a changed position
     * does not change the key that queryByUniQuecheckBookMarkExsit looks for.
     */
    public synchronized int updateBookMark(zk.BookMark bookmark) {
        ContentValues v = new ContentValues();
        v.put(KEY_MARK_BOOK_ID, bookmark.bookId);
        v.put(KEY_MARK_SUMMARY, bookmark.summary);
        v.put(KEY_MARK_READ_POSITION, bookmark.position);
        v.put(KEY_MARK_READ_PERCENT, bookmark.percent);
        v.put(KEY_MARK_STYLE, bookmark.style);
        v.put(KEY_MARK_TIME, bookmark.time);
        return mDB.update(TABLENAME_MARKLIST, v, KEY_ID + "=" + bookmark.id,
                null);
    }

    /**
     * Returns null when no highlight has this key. A stored style of 0 is replaced with the
     * current time and a color of 0 with the default color value, the same defaults
     * insertHighLight applies; style holds a timestamp, since updateHighLightTable and the update
     * methods write System.currentTimeMillis() into it.
     */
    public synchronized BookHighLight queryHighLightByKeyID(long keyID) {
        BookHighLight hightlight = null;
        Cursor c = mDB.query(DBAdapter.TABLENAME_HIGHLIGHT, null, KEY_ID + "=" + keyID,
                null, null, null, null);
        if (c.moveToFirst()) {
            hightlight = new BookHighLight();
            hightlight.id = c.getInt(c
                    .getColumnIndex(DBAdapter.KEY_ID));
            hightlight.bookId = c.getLong(c
                    .getColumnIndex(DBAdapter.KEY_BOOK_ID));
            hightlight.style = c.getLong(c
                    .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_STYLE));
            hightlight.color = c.getInt(c
                    .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_COLOR));
            hightlight.positionSL = c.getLong(c
                    .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_POSITION_S_LONG));
            hightlight.positionEL = c.getLong(c
                    .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_POSITION_E_LONG));
            hightlight.summary = c.getString(c
                    .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_SUMMARY));
            hightlight.remark = c.getString(c
                    .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_REMARK));
            hightlight.positionS = c.getString(c
                    .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_POSITION_S));
            hightlight.positionE = c.getString(c
                    .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_POSITION_E));
            if (hightlight.style == 0L)
                hightlight.style = System.currentTimeMillis();
            if (hightlight.color == 0)
                hightlight.color = -36352;
        }
        c.close();
        return hightlight;
    }

    /**
     * Two steps in this order. First, for each book and start and end position, only the row with
     * the highest id survives, e.g. ids 3 and 7 for the same range leave 7. Then rows without
     * uniquecheck get bookid, start and end concatenated into it and style set to the current
     * time. Deduplicating first matters because the column is UNIQUE and two rows of one range
     * would make the update fail; execSQL swallows errors either way.
     */
    public synchronized void updateHighLightTable() {
        try {
            execSQL("delete from " + TABLENAME_HIGHLIGHT + " where id not in(select maxid from (select max(id) as maxid,"
                    + KEY_BOOK_ID + "," + KEY_HIGHLIGHT_POSITION_S + "," + KEY_HIGHLIGHT_POSITION_E + " from " + TABLENAME_HIGHLIGHT + " group by "
                    + KEY_BOOK_ID + "," + KEY_HIGHLIGHT_POSITION_S + "," + KEY_HIGHLIGHT_POSITION_E
                    + ") b)");
            execSQL("update " + TABLENAME_HIGHLIGHT + " set " + KEY_EXT_UNIQUECHECK + " = "
                    + KEY_BOOK_ID + " || " + KEY_HIGHLIGHT_POSITION_S + " || "
                    + KEY_HIGHLIGHT_POSITION_E + " ," + KEY_HIGHLIGHT_STYLE + " = " + System.currentTimeMillis()
                    + " where " + KEY_EXT_UNIQUECHECK + " is NULL");
        } catch (Exception e) {
        }
    }

    /**
     * Builds an IN list from the ids, e.g. 4 and 9 give (4,9), and returns every matching
     * highlight row; the caller closes the cursor.
     */
    public synchronized Cursor queryHighLightByKeyIds(long[] keyIDs) {
        StringBuilder builder = new StringBuilder();
        builder.append("(");
        boolean first = true;
        for (int i = 0; i < keyIDs.length; i++) {
            if (first) {
                first = false;
            } else {
                builder.append(",");
            }
            builder.append(keyIDs[i]);
        }
        builder.append(")");
        String ids = builder.toString();
        Cursor cursor = mDB.query(TABLENAME_HIGHLIGHT, null, KEY_ID + " in "
                + ids, null, null, null, null);
        return cursor;
    }

    /**
     * Cursor of one book's highlights in no set order, or null when the query throws; the caller
     * closes it.
     */
    public synchronized Cursor queryHighLights(long bookID) {
        try {
            Cursor cursor = mDB.query(TABLENAME_HIGHLIGHT, null,
                    KEY_BOOK_ID + "=" + bookID, null, null,
                    null, null);
            return cursor;
        } catch (Exception e) {
        }
        return null;

    }

    /**
     * Highlights of one book, newest first by the style timestamp, with the same zero defaults as
     * queryHighLightByKeyID. An exception ends the loop and returns the highlights read so far.
     */
    public synchronized ArrayList<BookHighLight> queryHighLightsList(long bookID) {
        ArrayList<BookHighLight> lights = new ArrayList<BookHighLight>();
        try {
            Cursor cursor = mDB.query(TABLENAME_HIGHLIGHT, null,
                    KEY_BOOK_ID + "=" + bookID, null, null,
                    null, KEY_HIGHLIGHT_STYLE + " DESC");
            while (cursor.moveToNext()) {
                BookHighLight hightlight = new BookHighLight();
                hightlight.id = cursor.getLong(cursor
                        .getColumnIndex(DBAdapter.KEY_ID));
                hightlight.bookId = cursor.getLong(cursor
                        .getColumnIndex(DBAdapter.KEY_BOOK_ID));
                hightlight.style = cursor.getLong(cursor
                        .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_STYLE));
                hightlight.color = cursor.getInt(cursor
                        .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_COLOR));
                hightlight.positionSL = cursor
                        .getLong(cursor
                                .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_POSITION_S_LONG));
                hightlight.positionEL = cursor
                        .getLong(cursor
                                .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_POSITION_E_LONG));
                hightlight.summary = cursor.getString(cursor
                        .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_SUMMARY));
                hightlight.remark = cursor.getString(cursor
                        .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_REMARK));
                hightlight.positionS = cursor.getString(cursor
                        .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_POSITION_S));
                hightlight.positionE = cursor.getString(cursor
                        .getColumnIndex(DBAdapter.KEY_HIGHLIGHT_POSITION_E));

                if (hightlight.style == 0L)
                    hightlight.style = System.currentTimeMillis();
                if (hightlight.color == 0)
                    hightlight.color = -36352;
                lights.add(hightlight);
            }
            cursor.close();
        } catch (Exception e) {
        }
        return lights;
    }

    public synchronized long insertHighLight(BookHighLight hightLight) {
        // Zero style becomes the current time and zero color the default value, both on the passed
        // object itself before the row is built.
        hightLight.style = hightLight.style == 0 ? System.currentTimeMillis() : hightLight.style;
        hightLight.color = hightLight.color == 0 ? -36352 : hightLight.color;
        ContentValues v = new ContentValues();
        // The key is the book id followed by both position strings, e.g. 12, "100" and "250" give
        // "12100250"; with CONFLICT_REPLACE an existing row with this key is removed and a new row
        // with a new id inserted. Returns -1 on failure.
        v.put(KEY_EXT_UNIQUECHECK, hightLight.bookId + hightLight.positionS
                + hightLight.positionE);
        v.put(KEY_HIGHLIGHT_SUMMARY, hightLight.summary);
        v.put(KEY_HIGHLIGHT_REMARK, hightLight.remark);
        v.put(KEY_HIGHLIGHT_STYLE, hightLight.style);
        v.put(KEY_HIGHLIGHT_COLOR, hightLight.color);
        v.put(KEY_BOOK_ID, hightLight.bookId);
        v.put(KEY_HIGHLIGHT_POSITION_S, hightLight.positionS);
        v.put(KEY_HIGHLIGHT_POSITION_E, hightLight.positionE);
        v.put(KEY_HIGHLIGHT_POSITION_S_LONG, hightLight.positionSL);
        v.put(KEY_HIGHLIGHT_POSITION_E_LONG, hightLight.positionEL);
        long id = -1;
        try {
            id = mDB.insertWithOnConflict(TABLENAME_HIGHLIGHT, null, v, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public synchronized int updateHighLight(BookHighLight hightLight) {
        // Style is set to now on every call, so an updated highlight moves to the top of
        // queryHighLightsList.
        hightLight.style = System.currentTimeMillis();
        hightLight.color = hightLight.color == 0 ? -36352 : hightLight.color;
        ContentValues v = new ContentValues();
        v.put(KEY_HIGHLIGHT_SUMMARY, hightLight.summary);
        v.put(KEY_HIGHLIGHT_REMARK, hightLight.remark);
        v.put(KEY_HIGHLIGHT_STYLE, hightLight.style);
        v.put(KEY_HIGHLIGHT_COLOR, hightLight.color);
        v.put(KEY_BOOK_ID, hightLight.bookId);
        v.put(KEY_HIGHLIGHT_POSITION_S, hightLight.positionS);
        v.put(KEY_HIGHLIGHT_POSITION_E, hightLight.positionE);
        v.put(KEY_HIGHLIGHT_POSITION_S_LONG, hightLight.positionSL);
        v.put(KEY_HIGHLIGHT_POSITION_E_LONG, hightLight.positionEL);
        // uniquecheck is rebuilt from the new values; if another row already holds that key the
        // update throws, is caught, and 0 is returned.
        v.put(KEY_EXT_UNIQUECHECK, hightLight.bookId + hightLight.positionS
                + hightLight.positionE);
        int id = 0;
        try {
            id = mDB.update(TABLENAME_HIGHLIGHT, v, KEY_ID + "=" + hightLight.id,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Updates by position strings rather than by id: every highlight row whose start and end text
     * equal these is rewritten, whatever its book id, and the count of such rows is returned.
     */
    public synchronized int updateHighLightByPostion(BookHighLight hightLight) {
        hightLight.style = System.currentTimeMillis();
        hightLight.color = hightLight.color == 0 ? -36352 : hightLight.color;
        ContentValues v = new ContentValues();
        v.put(KEY_HIGHLIGHT_SUMMARY, hightLight.summary);
        v.put(KEY_HIGHLIGHT_REMARK, hightLight.remark);
        v.put(KEY_HIGHLIGHT_STYLE, hightLight.style);
        v.put(KEY_HIGHLIGHT_COLOR, hightLight.color);
        v.put(KEY_BOOK_ID, hightLight.bookId);
        v.put(KEY_HIGHLIGHT_POSITION_S, hightLight.positionS);
        v.put(KEY_HIGHLIGHT_POSITION_E, hightLight.positionE);
        v.put(KEY_HIGHLIGHT_POSITION_S_LONG, hightLight.positionSL);
        v.put(KEY_HIGHLIGHT_POSITION_E_LONG, hightLight.positionEL);
        v.put(KEY_EXT_UNIQUECHECK, hightLight.bookId + hightLight.positionS
                + hightLight.positionE);
        int id = 0;
        try {
            id = mDB.update(
                    TABLENAME_HIGHLIGHT,
                    v,
                    KEY_HIGHLIGHT_POSITION_S + "= ? and "
                            + KEY_HIGHLIGHT_POSITION_E + " = ?",
                    new String[]{hightLight.positionS, hightLight.positionE});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Deletes the booklist row for a path and its book_ext link, ends its reading session and
     * prunes its folder; unlike deleteBook(String) it removes no shelfitem rows or PDF data and
     * schedules no report.
     */
    public synchronized boolean deleteMagazineByFilePath(String path) {
        long resId = -1;
        Cursor c = mDB.query(TABLENAME_BOOKLIST, null, KEY_BOOK_PATH + " =?",
                new String[]{path}, null, null, null);
        LinkedList<String> allClassFy = new LinkedList<String>();
        if (c != null) {
            try {
                if (c.moveToNext()) {
                    resId = c.getInt(c.getColumnIndex(KEY_ID));
                    BookSession.getInstance().removeReading(resId);
                    String classTemp = c.getString(c.getColumnIndex(KEY_BOOK_CLASS));
                    if (!TextUtils.isEmpty(classTemp)) {
                        allClassFy.add(classTemp);
                    }
                }
            } catch (Exception e) {
            } finally {
                Util.close(c);
            }
        }

        boolean result = mDB.delete(TABLENAME_BOOKLIST, KEY_BOOK_PATH + " =?",
                new String[]{path}) > 0;
        if (result) {
            deleteMagazineByLineId(resId);
            clearInvalidClass(allClassFy);
        }
        return result;
    }

    /**
     * 删除bookMark
     */
    public synchronized boolean deleteBookMark(long id) {
        return mDB.delete(TABLENAME_MARKLIST, KEY_ID + "=" + id, null) > 0;
    }

    /**
     * Removes the bookmark at an exact position text of one book; the position is bound, the book
     * id is placed in the SQL.
     */
    public synchronized boolean deleteBookMark(long markbookid, String position) {
        return mDB.delete(TABLENAME_MARKLIST, KEY_MARK_BOOK_ID + "=" + markbookid
                + " and " + KEY_MARK_READ_POSITION + " = ?", new String[]{position}) > 0;
    }

    /**
     * 删除BookMark
     */
    public synchronized boolean deleteBookMarkByBookId(long markbookid) {
        return mDB.delete(TABLENAME_MARKLIST, KEY_MARK_BOOK_ID + "="
                + markbookid, null) > 0;
    }

    /**
     * 删除所有的书籤表
     */
    public synchronized boolean deleteBookMarkAll() {
        return mDB.delete(TABLENAME_MARKLIST, null, null) > 0;
    }

    public synchronized boolean deleteHighLight(long keyID) {
        return mDB.delete(TABLENAME_HIGHLIGHT, KEY_ID + "=" + keyID, null) > 0;
    }

    public synchronized boolean deleteChapMD5(String bookId) {
        return mDB.delete(TABLENAME_CHAP_MD5, KEY_BOOK_ID + "=" + bookId, null) > 0;
    }

    /**
     * Deletes one book's highlights whose start and end position texts match exactly.
     */
    public synchronized boolean deleteHighLight(long markbookid, String startPosition,
                                                String endPosition) {
        return mDB.delete(TABLENAME_HIGHLIGHT, KEY_BOOK_ID
                + "=" + markbookid + " and " + KEY_HIGHLIGHT_POSITION_S
                + " = ? and " + KEY_HIGHLIGHT_POSITION_E + " = ?", new String[]{
                startPosition, endPosition}) > 0;
    }

    public synchronized boolean deleteHighLightByBookId(long markbookid) {
        return mDB.delete(TABLENAME_HIGHLIGHT, KEY_BOOK_ID
                + "=" + markbookid, null) > 0;
    }

    public synchronized boolean deleteHighLightAll() {
        return mDB.delete(TABLENAME_HIGHLIGHT, null, null) > 0;
    }

    /**
     * 插入marklist到数据库
     *
     * @param mark
     * @return 错误码返回-1
     */
    public synchronized long insertBookMark(zk.BookMark mark) {
        // uniquecheck is the book id followed by the position, e.g. 7 and "3500" give "73500";
        // because the column is UNIQUE, a second bookmark with the same key is not inserted and -1
        // is returned.
        ContentValues v = new ContentValues();
        v.put(KEY_MARK_BOOK_ID, mark.bookId);
        v.put(KEY_MARK_SUMMARY, mark.summary);
        v.put(KEY_MARK_READ_POSITION, mark.position);
        v.put(KEY_MARK_READ_PERCENT, mark.percent);
        v.put(KEY_MARK_STYLE, mark.style);
        v.put(KEY_MARK_TIME, mark.time);
        v.put(KEY_EXT_UNIQUECHECK, mark.bookId + mark.position);
        return mDB.insert(TABLENAME_MARKLIST, null, v);
    }

    /**
     * Cursor of one book's bookmarks in no set order; the caller closes it.
     */
    public synchronized Cursor queryBookMarks(long bookId) {
        return mDB.query(TABLENAME_MARKLIST, null, KEY_MARK_BOOK_ID + "=" + bookId, null, null, null, null);
    }

    /**
     * Bookmarks of one book, newest marktime first; after an exception the list holds those read
     * before it, and the cursor is closed in finally.
     */
    @SuppressLint("Range")
    @NonNull
    public synchronized ArrayList<zk.BookMark> queryBookMarksA(long bookId) {
        ArrayList<zk.BookMark> marks = new ArrayList<zk.BookMark>();
        Cursor c = null;
        try {
            c = mDB.query(TABLENAME_MARKLIST, null, KEY_MARK_BOOK_ID + "=" + bookId, null, null, null,
                    KEY_MARK_TIME + " DESC");
            while (c.moveToNext()) {
                zk.BookMark mark = new zk.BookMark();
                mark.id = c.getLong(c.getColumnIndex(KEY_ID));
                mark.bookId = c.getLong(c.getColumnIndex(KEY_MARK_BOOK_ID));
                mark.position = c.getString(c.getColumnIndex(KEY_MARK_READ_POSITION));
                mark.percent = c.getFloat(c.getColumnIndex(KEY_MARK_READ_PERCENT));
                mark.summary = c.getString(c.getColumnIndex(KEY_MARK_SUMMARY));
                mark.style = c.getInt(c.getColumnIndex(KEY_MARK_STYLE));
                mark.time = c.getLong(c.getColumnIndex(KEY_MARK_TIME));
                marks.add(mark);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return marks;
    }

    /**
     * Returns null when no bookmark has this key.
     */
    public synchronized zk.BookMark queryBookMarksByKeyId(long id) {
        Cursor c = mDB.query(TABLENAME_MARKLIST, null, KEY_ID + "=" + id, null, null, null, null);
        zk.BookMark mark = null;
        if (c.moveToFirst()) {
            mark = new zk.BookMark();
            mark.id = c.getInt(c.getColumnIndex(KEY_ID));
            mark.bookId = c.getLong(c.getColumnIndex(KEY_MARK_BOOK_ID));
            mark.position = c.getString(c.getColumnIndex(KEY_MARK_READ_POSITION));
            mark.percent = c.getFloat(c.getColumnIndex(KEY_MARK_READ_PERCENT));
            mark.summary = c.getString(c.getColumnIndex(KEY_MARK_SUMMARY));
            mark.style = c.getInt(c.getColumnIndex(KEY_MARK_STYLE));
            mark.time = c.getLong(c.getColumnIndex(KEY_MARK_TIME));
        }
        c.close();
        return mark;
    }

    /**
     * Bookmarks at one exact position of a book, newest first.
     */
    public synchronized ArrayList<zk.BookMark> queryBookMarksByPosition(long bookId, String readPosition) {
        ArrayList<zk.BookMark> marks = new ArrayList<zk.BookMark>();
        Cursor c = mDB.query(TABLENAME_MARKLIST, null, KEY_MARK_BOOK_ID + "=" + bookId + " and "
                        + KEY_MARK_READ_POSITION + "=?", new String[]{String.valueOf(readPosition)},
                null, null, KEY_MARK_TIME + " DESC");
        while (c.moveToNext()) {
            zk.BookMark mark = new zk.BookMark();
            mark.id = c.getLong(c.getColumnIndex(KEY_ID));
            mark.bookId = c.getLong(c.getColumnIndex(KEY_MARK_BOOK_ID));
            mark.position = c.getString(c.getColumnIndex(KEY_MARK_READ_POSITION));
            mark.percent = c.getFloat(c.getColumnIndex(KEY_MARK_READ_PERCENT));
            mark.summary = c.getString(c.getColumnIndex(KEY_MARK_SUMMARY));
            mark.style = c.getInt(c.getColumnIndex(KEY_MARK_STYLE));
            mark.time = c.getLong(c.getColumnIndex(KEY_MARK_TIME));
            marks.add(mark);
        }
        c.close();
        return marks;
    }

    /**
     * Builds the same key as insertBookMark, book id followed by position, to tell whether a
     * bookmark there already exists; any failure counts as not existing.
     */
    public synchronized boolean queryByUniQuecheckBookMarkExsit(long bookId, String postion) {
        Cursor c = null;
        try {
            c = mDB.query(TABLENAME_MARKLIST, null, KEY_MARK_UNIQUECHECK + " =?",
                    new String[]{bookId + postion}, null, null, null);
            if (c.getCount() <= 0) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            Util.close(c);
        }
        return true;
    }

    /**
     * Rejects a null bean or an empty checksum with -1, then updates when a non-empty checksum is
     * already stored for the book and chapter and inserts otherwise, so a stored row with an empty
     * checksum counts as absent. Returns the updated row count or the new row id.
     */
    public synchronized long insertOrUpdateChapMD5(gl.ChapMD5Bean md5) {
        if (md5 == null || TextUtils.isEmpty(md5.getMd5())) {
            return -1;
        }
        String oldMd5 = queryChapMD5(md5.getBookId(), md5.getChapId());
        if (!TextUtils.isEmpty(oldMd5)) {
            return updateChapMD5(md5);
        } else {
            return insertChapMD5(md5);
        }
    }

    /**
     * Stored checksum, or an empty string when there is none, the stored value is null, or the
     * query fails.
     */
    public synchronized String queryChapMD5(String bookId, String chapId) {
        String md5 = "";
        Cursor c = null;
        try {
            c = mDB.query(TABLENAME_CHAP_MD5, null, KEY_BOOK_ID + "= ? and " + KEY_CHAP_ID + " = ?",
                    new String[]{bookId, chapId}, null, null, null);
            if (c.moveToFirst()) {
                md5 = c.getString(c.getColumnIndex(KEY_CHAP_MD5));
            }
            if (md5 == null) {
                md5 = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return md5;
    }

    /**
     * Rows updated, or -1 when the update throws.
     */
    private synchronized long updateChapMD5(gl.ChapMD5Bean md5) {
        ContentValues v = new ContentValues();
        v.put(KEY_CHAP_MD5, md5.getMd5());
        long ret = -1;
        try {
            ret = mDB.update(TABLENAME_CHAP_MD5, v, KEY_BOOK_ID + "= ? and "
                            + KEY_CHAP_ID + " = ?",
                    new String[]{md5.getBookId(), md5.getChapId()});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private synchronized long insertChapMD5(gl.ChapMD5Bean md5) {
        ContentValues v = new ContentValues();
        v.put(KEY_BOOK_ID, md5.getBookId());
        v.put(KEY_CHAP_ID, md5.getChapId());
        v.put(KEY_CHAP_MD5, md5.getMd5());
        return mDB.insert(TABLENAME_CHAP_MD5, null, v);
    }

    /**
     * Changes only booklist.class; the book's shelfitem rows keep their class until updated
     * separately.
     */
    public synchronized int updateBookClass(long resId, String clsName) {
        ContentValues v = new ContentValues();
        v.put(KEY_BOOK_CLASS, clsName);
        return mDB.update(TABLENAME_BOOKLIST, v, KEY_ID + "=" + resId, null);
    }

    /**
     * ext_int1 is what creatHolder reads back as BookHolder.status.
     */
    public synchronized int updateBookColor(long resId, int color) {
        ContentValues v = new ContentValues();
        v.put(KEY_EXT_INT1, color);
        return mDB.update(TABLENAME_BOOKLIST, v, KEY_ID + "=" + resId, null);
    }

    public synchronized int updateBookQuanPin(BookItem bi) {
        ContentValues v = new ContentValues();
        v.put(KEY_EXT_TXT3, bi.getPinYinALL());
        return mDB.update(TABLENAME_BOOKLIST, v, KEY_ID + "=" + bi.mID, null);
    }

    public synchronized int updateBook(BookItem bi) {
        return updateBook(bi, true);
    }

    /**
     * Stamps the add time, writes the row without touching autoorder, then sets its shelf rows to
     * type 1. update returns 0 when no row matches and -1 here only on an exception, so the shelf
     * type is changed even when no booklist row matched.
     */
    public synchronized int updateBookAddShelf(BookItem bi) {
        bi.mAddToShelfTime = System.currentTimeMillis();
        int result = updateBook(bi, false);
        if (result >= 0) {
            updateShelftype(bi.mID, 1);
        }
        return result;
    }

    /**
     * 跟新bookItem图书信息
     *
     * @param bi 图书bookItem信息
     * @return 更新数据库影响行数
     */
    public synchronized int updateBook(BookItem bi, boolean changeAutoOrder) {
        // Writes the item's fields back to the row with id mID; bookupdatetime, ext_int2 and
        // book_ext are not touched, and autoorder only when changeAutoOrder is true. Returns the
        // affected row count, or -1 when the update throws, for example when mFile equals another
        // row's UNIQUE path.
        ContentValues v = new ContentValues();
        v.put(KEY_BOOK_NAME, bi.mName);
        v.put(KEY_BOOK_PATH, bi.mFile);
        v.put(KEY_BOOK_TYPE, bi.mType);
        v.put(KEY_BOOK_COVER_PATH, bi.mCoverPath);
        v.put(KEY_BOOK_COVER_USE_DEF, bi.mIsUserDefCover);
        v.put(KEY_BOOK_CHARSET, bi.mCharset);
        v.put(KEY_BOOK_PINYIN, bi.getPinYin());
        v.put(KEY_BOOK_READ_POSITION, bi.mReadPosition);
        v.put(KEY_BOOK_READ_PERCENT, bi.mReadPercent);
        v.put(KEY_BOOK_READ_LAST_TIME, bi.mReadTime);
        v.put(KEY_BOOK_READ_TOTAL_TIME, bi.mReadTotalTime);
        v.put(KEY_BOOK_READ_SUMMARY, bi.mReadSumary);
        v.put(KEY_BOOK_READ_ZOOM, bi.mReadZoom);
        v.put(KEY_BOOK_READ_OFFSET_X, bi.mReadOffsetX);
        v.put(KEY_BOOK_READ_OFFSET_Y, bi.mReadOffsetY);
        v.put(KEY_BOOK_AUTHOR, bi.mAuthor);
        v.put(KEY_BOOK_ID, bi.mBookID);
        v.put(KEY_BOOK_ISBN, bi.mISBN);
        v.put(KEY_BOOK_PUBLISHER, bi.mPublisher);
        v.put(KEY_BOOK_PUBLISH_Date, bi.mDRMToken);
        v.put(KEY_BOOK_CLASS, bi.mClass);
        v.put(KEY_BOOK_TAGS, bi.mTags);
        v.put(KEY_BOOK_DOWN_STATUS, bi.mDownStatus);
        v.put(KEY_BOOK_DOWN_TOTAL_SIZE, bi.mDownTotalSize);
        v.put(KEY_BOOK_DOWN_URL, bi.mDownUrl);
        v.put(KEY_BOOK_SHELF_CAN_DEL, bi.mIsDeleteable);
        v.put(KEY_BOOK_SHELF_WEIGHT, bi.mShelfOrderWeight);
        v.put(KEY_BOOK_SHELF_HIDE, bi.mShelfHide);
        v.put(KEY_BOOK_NEW_CHAP_COUNT, bi.mNewChapCount);
        if (changeAutoOrder) {
            v.put(KEY_BOOK_AUTO_ORDER, bi.mAutoOrder);
        }
        v.put(KEY_BOOK_STATUS, bi.mBookOverStatus);
        v.put(KEY_BOOK_LANG, bi.mBookLanguage);
        v.put(KEY_BOOK_ADD_TO_SHELF, bi.mAddToShelf);
        v.put(KEY_BOOK_ADD_TO_SHELF_TIME, bi.mAddToShelfTime);
        v.put(KEY_EXT_INT3, bi.mBookFromType);
        v.put(KEY_EXT_TXT3, bi.getPinYinALL());

        int id = -1;
        try {
            id = mDB.update(TABLENAME_BOOKLIST, v, KEY_ID + "=" + bi.mID,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public synchronized long localInsertBook(BookItem bi, int type) {
        if (bi == null || TextUtils.isEmpty(bi.mFile)) {
            return -1;
        }
        // Class names are cut to 10 characters, e.g. a 12-character name keeps its first 10, and
        // the cut name serves both as booklist class and as folder name.
        if (bi.mClass.length() > 10) {
            bi.mClass = bi.mClass.substring(0, 10);
        }

        ContentValues v = new ContentValues();
        v.put(KEY_BOOK_NAME, bi.mName);
        v.put(KEY_BOOK_PATH, bi.mFile);
        v.put(KEY_BOOK_TYPE, bi.mType);
        v.put(KEY_BOOK_COVER_PATH, bi.mCoverPath);//本地封面
        v.put(KEY_BOOK_COVER_USE_DEF, bi.mIsUserDefCover);
        v.put(KEY_BOOK_CHARSET, bi.mCharset);
        v.put(KEY_BOOK_PINYIN, bi.getPinYin());//书名拼音
        v.put(KEY_BOOK_READ_POSITION, bi.mReadPosition);
        v.put(KEY_BOOK_READ_PERCENT, bi.mReadPercent);
        v.put(KEY_BOOK_READ_LAST_TIME, bi.mReadTime);
        v.put(KEY_BOOK_READ_TOTAL_TIME, bi.mReadTotalTime);
        v.put(KEY_BOOK_READ_SUMMARY, bi.mReadSumary);
        v.put(KEY_BOOK_READ_ZOOM, bi.mReadZoom);
        v.put(KEY_BOOK_READ_OFFSET_X, bi.mReadOffsetX);
        v.put(KEY_BOOK_READ_OFFSET_Y, bi.mReadOffsetY);
        v.put(KEY_BOOK_AUTHOR, bi.mAuthor);
        v.put(KEY_BOOK_ID, bi.mBookID);
        v.put(KEY_BOOK_ISBN, bi.mISBN);
        v.put(KEY_BOOK_PUBLISHER, bi.mPublisher);
        v.put(KEY_BOOK_PUBLISH_Date, bi.mDRMToken);
        v.put(KEY_BOOK_CLASS, bi.mClass);
        v.put(KEY_BOOK_TAGS, bi.mTags);
        v.put(KEY_BOOK_DOWN_STATUS, bi.mDownStatus);
        v.put(KEY_BOOK_DOWN_TOTAL_SIZE, bi.mDownTotalSize);
        v.put(KEY_BOOK_DOWN_URL, bi.mDownUrl);
        v.put(KEY_BOOK_SHELF_CAN_DEL, bi.mIsDeleteable);
        v.put(KEY_BOOK_SHELF_WEIGHT, bi.mShelfOrderWeight);
        v.put(KEY_BOOK_SHELF_HIDE, bi.mShelfHide);
        v.put(KEY_BOOK_NEW_CHAP_COUNT, bi.mNewChapCount);
        v.put(KEY_BOOK_AUTO_ORDER, bi.mAutoOrder);
        v.put(KEY_BOOK_STATUS, bi.mBookOverStatus);
        v.put(KEY_BOOK_LANG, bi.mBookLanguage);
        v.put(KEY_BOOK_ADD_TO_SHELF, 0);
        v.put(KEY_BOOK_ADD_TO_SHELF_TIME, System.currentTimeMillis());
        v.put(KEY_BOOK_UPDATE_TIME, 0L);
        v.put(KEY_EXT_TXT3, bi.getPinYinALL());

        long id = mDB.insert(TABLENAME_BOOKLIST, null, v);
        if (id != -1) {
            if (bi.mResourceType == 1) {
                insertMagazine(id, bi.mResourceId, bi.mResourceVersion,
                        bi.mResourceType, bi.mResourceName);
            }
            // When the folder exists, the book goes first inside it at one below its smallest
            // in-folder order with shelf order -1; an empty folder yields -1 from
            // queryFirstInFolderOrder and thus -2. Otherwise a new folder row is made at one below
            // the smallest shelf order and the book gets in-folder order 1000000.
            if (queryIfExisClassNameFolder(bi.mClass)) {
                insertShelfItem(id, type, -1,
                        queryFirstInFolderOrder(bi.mClass) - 1,
                        bi.mClass);
            } else {
                int orderId = queryFirstOrder();
                int customOrderId = orderId - 1;
                insertShelfItemFolder(bi.mClass, customOrderId);
                insertShelfItem(id, type, -1, 1000000, bi.mClass);
            }
            logProfileSets();
        }
        return id;
    }

    /**
     * Only info is stored; SQLite assigns the row id, which is returned, or -1 on failure.
     */
    public synchronized long insertHistory(HistoryRecord bookitem) {
        ContentValues v = new ContentValues();
        setHistoryValue(v, bookitem);
        return mDB.insert(TABLENAME_HISTORY, null, v);
    }

    private void setHistoryValue(ContentValues v, HistoryRecord bookitem) {
        v.put(KEY_HISTORY_INFO, bookitem.info);
    }

    public synchronized boolean deleteHistory(long id) {
        return mDB.delete(TABLENAME_HISTORY, KEY_HISTORY_ID + "=" + id, null) > 0;
    }

    /**
     * Deletes history rows whose info text equals the given string exactly.
     */
    public synchronized boolean deleteHistory(String bookName) {
        if (mDB.delete(TABLENAME_HISTORY, KEY_HISTORY_INFO + " =?",
                new String[]{bookName}) > 0) {
            return true;
        }
        return false;
    }

    /**
     * path is the WHERE clause; by default rows come in _id order.
     */
    public synchronized Cursor queryDownload(String path, String sortOrder) {
        String[] columns = new String[]{DBAdapter.KEY_DOWNLOAD_ID,
                DBAdapter.KEY_DOWNLOAD_TYPE, KEY_DOWNLOAD_PATH_NAME,
                KEY_DOWNLOAD_SHOW_NAME, KEY_DOWNLOAD_URL,
                KEY_DOWNLOAD_IMAGE_URL, KEY_DOWNLOAD_FILE_SIZE,
                KEY_DOWNLOAD_STATUS, KEY_DOWNLOAD_SIZE_STR};
        if (sortOrder == null) {
            sortOrder = KEY_DOWNLOAD_ID;
        }
        Cursor cursor = mDB.query(TABLENAME_DOWNLOAD, columns, path, null,
                null, null, sortOrder);
        return cursor;
    }

    /**
     * 删除下载记录
     */
    public synchronized boolean deleteDownload(String path) {
        // Path is UNIQUE, so at most one record is removed.
        return mDB.delete(TABLENAME_DOWNLOAD, KEY_DOWNLOAD_PATH_NAME + " =?",
                new String[]{path}) > 0;
    }

    /**
     * 获取所有的分类
     */
    public synchronized Cursor queryAllShelfFolder() {
        // Raw cursor over all folder rows; the caller closes it.
        return mDB.rawQuery("select " + " * from " + TABLENAME_SHELFITEM
                + " where " + KEY_SHELF_ITEM_TYPE + " == "
                + 2, null);
    }

    /**
     * Folder names sorted by shelf order; the order column is selected but only the name is
     * returned.
     */
    public synchronized ArrayList<String> queryShelfItemAllClass() {
        Cursor cursor = null;
        ArrayList<String> resultList = new ArrayList<String>();
        try {
            cursor = mDB.rawQuery("select " + KEY_SHELF_ITEM_CLASS + " , " + KEY_SHELF_ITEM_ORDER
                    + " from " + TABLENAME_SHELFITEM
                    + " where " + KEY_SHELF_ITEM_TYPE + " = " + 2
                    + " order by " + KEY_SHELF_ITEM_ORDER, null);
            while (cursor != null && cursor.moveToNext()) {
                resultList.add(cursor.getString(0));
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cursor);
        }

        return resultList;
    }

    /**
     * 查询书架分类信息
     *
     * @param folderName 分类名
     */
    public synchronized Cursor queryShelfItemBooks(String folderName,
                                                   String sortOrder, String[] selectionArgs) {
        // Only folderName is bound into QUERY_SHELFITEM_BOOKS; sortOrder and selectionArgs are not
        // used.
        return mDB.rawQuery(QUERY_SHELFITEM_BOOKS, new String[]{folderName});
    }

    /**
     * Binds the six class values of QUERY_ALL_BOOK_WITHOUT_CATEGORY: three fixed class literals,
     * an empty name, -1 and 0.
     */
    public synchronized Cursor queryAllBookWithoutCategory() {
        return mDB.rawQuery(QUERY_ALL_BOOK_WITHOUT_CATEGORY,
                new String[]{"\u5168\u90e8\u56fe\u4e66", "\u4e66\u67b6", "\u5168\u90e8\u5206\u7c7b", "", "-1", "0"});
    }

    /**
     * 根据分类查询书架
     *
     * @param sql           查询sql
     * @param selectionArgs 条件
     */
    public synchronized Cursor queryShelfFolderBooks(String sql, String[] selectionArgs) {
        // Runs the caller's SQL as given; the caller closes the cursor.
        return mDB.rawQuery(sql, selectionArgs);
    }

    /**
     * 查询文件夹下面的所有内容
     *
     * @param cateName 分类名
     */
    public synchronized Cursor queryShelfInFolderItemsByClass(String cateName) {
        // Type 3 rows of one folder in table order; deleteFolderIfIsEmpty counts them.
        return mDB.rawQuery("select * from " + TABLENAME_SHELFITEM + " where "
                + KEY_SHELF_ITEM_CLASS + "== ?" + " and "
                + KEY_SHELF_ITEM_TYPE + " == " + 3, new String[]{cateName});
    }

    /**
     * 插入一个书籍类型项到Shelf表
     *
     * @param id      图书id
     * @param type    type
     * @param orderId 排序id
     */
    public synchronized void insertShelfItem(long id, int type, int orderId, int orderInFolder,
                                             String cateName) {
        // Adds a shelf row without checking for an existing one, so calling twice for the same id
        // yields two rows. Rows on the shelf are passed orderInFolder -1 and rows in a folder
        // orderId -1 by the callers in this class.
        ContentValues v = new ContentValues();
        v.put(KEY_SHELF_ITEM_ID, id);
        v.put(KEY_SHELF_ITEM_TYPE, type);
        v.put(KEY_SHELF_ITEM_ORDER, orderId);
        v.put(KEY_SHELF_ITEM_ORDER_IN_FOLDER, orderInFolder);
        v.put(KEY_SHELF_ITEM_CLASS, cateName);
        mDB.insert(TABLENAME_SHELFITEM, null, v);
    }

    /**
     * 插入期刊信息到book_ext表
     */
    public synchronized void insertMagazine(long oldFileId, int magicId,
                                            int versionId, int magicType, String magicName) {
        // Links a booklist row to a resource; a second link for the same row fails on the book_ext
        // primary key, and insert's -1 is ignored.
        ContentValues v = new ContentValues();
        v.put(KEY_BOOK_EXT_ITEM_ID, oldFileId);
        v.put(KEY_BOOK_EXT_ID, magicId);
        v.put(KEY_BOOK_EXT_VERSION, versionId);
        v.put(KEY_BOOK_EXT_TYPE, magicType);
        v.put(KEY_BOOK_EXT_NAME, magicName);
        mDB.insert(TABLENAME_BOOK_EXT, null, v);
    }

    /**
     * Applies only to resource type 1, otherwise -1. Updates the existing book_ext link of mID or
     * inserts one; the result is the updated row count, or -1 after an insert or an error, and
     * resource_version is written only on the insert path.
     */
    public synchronized int updateMagazineItem(BookItem book) {
        int count = -1;
        if (book.mResourceType != 1) {
            return -1;
        }
        ContentValues v = new ContentValues();
        v.put(KEY_BOOK_EXT_ID, book.mResourceId);
        v.put(KEY_BOOK_EXT_TYPE, book.mResourceType);
        v.put(KEY_BOOK_EXT_NAME, book.mResourceName);
        String sql = "select " + KEY_BOOK_EXT_ID + " from " + TABLENAME_BOOK_EXT + " where "
                + KEY_BOOK_EXT_ITEM_ID + "=" + book.mID;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sql, null);
            if (c.moveToFirst()) {
                count = mDB.update(TABLENAME_BOOK_EXT, v, KEY_BOOK_EXT_ITEM_ID + "=" + book.mID, null);
            } else {
                insertMagazine(book.mID, book.mResourceId, book.mResourceVersion,
                        book.mResourceType, book.mResourceName);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return count;
    }

    /**
     * 选择期刊所有类型的数据
     *
     * @param id booklist id
     */
    public synchronized ArrayList<BookItem> selectAllMagazineById(long id) {
        // Finds the resource id linked to this booklist row, then returns every booklist row
        // linked to the same resource, this one included; the list is empty when there is no link.
        Cursor c = null;
        ArrayList<BookItem> itemList = new ArrayList<BookItem>();
        try {
            String newsid = "select " + KEY_BOOK_EXT_ID + " from "
                    + TABLENAME_BOOK_EXT + " where " + KEY_BOOK_EXT_ITEM_ID
                    + "=" + id;
            String sql = "select b.* from " + TABLENAME_BOOK_EXT + " a,"
                    + TABLENAME_BOOKLIST + " b where a." + KEY_BOOK_EXT_ID
                    + "=(" + newsid + ") and a." + KEY_BOOK_EXT_ITEM_ID
                    + "=b." + DBAdapter.KEY_ID;
            c = mDB.rawQuery(sql, null);
            while (c.moveToNext()) {
                BookItem bookItem = new BookItem("");
                setBookItem(bookItem, c);
                itemList.add(bookItem);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return itemList;
    }

    /**
     * 查询book_ext表中book_list_id等于参数的记录
     *
     * @param resId booklist id
     */
    public synchronized Cursor queryCatalogItemById(long resId) {
        // Link row of one booklist id; the caller closes the cursor.
        String[] columns = new String[]{KEY_BOOK_EXT_ITEM_ID, KEY_BOOK_EXT_ID,
                KEY_BOOK_EXT_TYPE, KEY_BOOK_EXT_VERSION, KEY_BOOK_EXT_NAME};
        String condition = KEY_BOOK_EXT_ITEM_ID + "=" + resId;
        Cursor cursor = mDB.query(TABLENAME_BOOK_EXT, columns, condition, null,
                null, null, null);
        return cursor;
    }

    /**
     * 期刊扩展表
     *
     * @param resId magicid
     */
    public synchronized Cursor queryMagazineByMagazineId(int resId) {
        // Every book_ext row of one resource id; the caller closes the cursor.
        Cursor cursor = mDB.query(TABLENAME_BOOK_EXT, null, KEY_BOOK_EXT_ID
                + "=" + resId, null, null, null, null);
        return cursor;
    }

    /**
     * 修改 shelfitem表中分类的全拼字段
     *
     * @param className 分类名
     * @param quanPin   全拼
     */
    public synchronized int updateShelfItemFolderQuanPin(String className,
                                                         String quanPin) {
        // Sets the pinyin text in item_ext_txt1 of the folder row only; the books inside the
        // folder keep theirs.
        ContentValues v = new ContentValues();
        v.put(KEY_SHELF_ITEM_EXT1, quanPin);
        return mDB.update(
                TABLENAME_SHELFITEM,
                v,
                KEY_SHELF_ITEM_CLASS + " = ?  and " + KEY_SHELF_ITEM_TYPE
                        + "  = ? ",
                new String[]{className, "2"});
    }

    /**
     * Rewrites class, both orders and type of every row with this shelfItemId, and for type 2 also
     * stores the class pinyin. Passing -1 would reach every folder row, since all folders use that
     * id.
     */
    public synchronized int updateShelfItemAll(long shelfItemId,
                                               String class_,
                                               int orderInFolder,
                                               int order,
                                               int type) {
        ContentValues v = new ContentValues();
        v.put(KEY_SHELF_ITEM_CLASS, class_);
        v.put(KEY_SHELF_ITEM_ORDER_IN_FOLDER, orderInFolder);
        v.put(KEY_SHELF_ITEM_ORDER, order);
        v.put(KEY_SHELF_ITEM_TYPE, type);
        if (type == 2) {
            v.put(KEY_SHELF_ITEM_EXT1, SearchLocalBookUtil.getPinYin(class_));
        }
        return mDB.update(TABLENAME_SHELFITEM, v, KEY_SHELF_ITEM_ID + "=" + shelfItemId, null);
    }

    /**
     * 修改分类名
     *
     * @param oldClassName 原分类名
     * @param newClassName 新分类名
     */
    public synchronized int updateShelfClassByClass(String oldClassName,
                                                    String newClassName) {
        // Renames every shelfitem row of the class, the folder and its books alike, and sets the
        // new name's pinyin on all of them; booklist.class is changed separately by updateClass.
        ContentValues v = new ContentValues();
        v.put(KEY_SHELF_ITEM_CLASS, newClassName);
        v.put(KEY_SHELF_ITEM_EXT1, SearchLocalBookUtil.getPinYin(newClassName));
        return mDB.update(TABLENAME_SHELFITEM, v, KEY_SHELF_ITEM_CLASS + "=?",
                new String[]{oldClassName});
    }

    /**
     * 修改书架阅读进度
     */
    public synchronized int updateShelfReadProgress(long resId,
                                                    int readProgress) {
        // Negative progress is ignored and 0 returned; otherwise it is stored as text, e.g. 37
        // becomes "37", which creatHolder parses back.
        if (readProgress < 0) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put(KEY_SHELF_ITEM_EXT2, String.valueOf(readProgress));
        int id = 0;
        try {
            id = mDB.update(TABLENAME_SHELFITEM, values, KEY_SHELF_ITEM_ID + " == "
                    + resId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 修改类型
     *
     * @param resId    图书id
     * @param readType 更新值
     */
    public synchronized int updateShelftype(long resId, int readType) {
        // Sets the type of every shelf row with this shelfItemId; updateBookAddShelf uses it with
        // 1.
        ContentValues v = new ContentValues();
        v.put(KEY_SHELF_ITEM_TYPE, readType);
        return mDB
                .update(TABLENAME_SHELFITEM, v, KEY_SHELF_ITEM_ID + " == " + resId, null);
    }

    /**
     * 修改hot tag
     *
     * @param hotTag     "" 清空
     * @param updateTime 原始更新时间
     */
    public synchronized int updateShelfTag(String bookId, String hotTag, Long updateTime) {
        // A null bookId returns -1. A null hotTag leaves tags as they are; otherwise the tag is
        // wrapped in commas, e.g. hot becomes ,hot, so queryShelfTags can split on commas and drop
        // the empty parts. Rows are matched on the store book id written into the SQL.
        if (bookId == null) {
            return -1;
        }
        ContentValues v = new ContentValues();
        v.put(KEY_BOOK_UPDATE_TIME, updateTime);

        if (hotTag != null) {
            v.put(KEY_BOOK_TAGS, "," + hotTag + ","); // , 在tag前后各添加一个
        }
        return mDB
                .update(TABLENAME_BOOKLIST, v, KEY_BOOK_ID + " == " + bookId, null);
    }

    /**
     * 查询书架前pageSize项中的期刊信息
     */
    public ArrayList<gl.UpdateItem> queryMagazineUpdateBook(int pageSize) {
        // Takes the first pageSize shelfitem rows in table order, with no order by, and returns
        // those that have both a booklist row and a book_ext link as MAGIC update items holding
        // the store id and the resource id under magicId. Not synchronized.
        Cursor c = null;
        ArrayList<gl.UpdateItem> readListItems = new ArrayList<gl.UpdateItem>();
        try {
            String sql = "select b." + DBAdapter.KEY_BOOK_ID + ",c."
                    + DBAdapter.KEY_BOOK_EXT_ID
                    + " from (select " + DBAdapter.KEY_SHELF_ITEM_ID + " from "
                    + DBAdapter.TABLENAME_SHELFITEM
                    + " limit " + pageSize + ") a," + DBAdapter.TABLENAME_BOOKLIST
                    + " b," + DBAdapter.TABLENAME_BOOK_EXT + " c where a."
                    + KEY_SHELF_ITEM_ID + "=b." + DBAdapter.KEY_ID + " and a."
                    + KEY_SHELF_ITEM_ID + "=c." + DBAdapter.KEY_BOOK_EXT_ITEM_ID;
            c = mDB.rawQuery(sql, null);
            while (c.moveToNext()) {
                gl.UpdateItem myBooksItem = new gl.UpdateItem();
                myBooksItem.bookId = c.getInt(c.getColumnIndex(DBAdapter.KEY_BOOK_ID));
                myBooksItem.putInt("magicId",
                        c.getInt(c.getColumnIndex(DBAdapter.KEY_BOOK_EXT_ID)));
                myBooksItem.type = gl.UpdateItem.Type.MAGIC;
                readListItems.add(myBooksItem);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return readListItems;
    }

    /**
     * 分组为空时删除分组，只剩一本书时将其移回书架
     */
    public synchronized void deleteFolderIfIsEmpty(String classStr) {
        // Counts the folder's type 3 rows. With exactly one, the folder row is deleted and the
        // remaining book is moved onto the shelf under the default class literal at the folder's
        // former order with type 1, inside one transaction. With none only the folder row goes,
        // and with two or more nothing changes; errors are swallowed.
        Cursor cursor = null;
        try {
            cursor = DBAdapter.getInstance().queryShelfInFolderItemsByClass(classStr);
            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                int shelfItemId = cursor.getInt(cursor.getColumnIndex(KEY_SHELF_ITEM_ID));
                // The folder's order is read before the transaction, since the folder row is
                // deleted inside it.
                int oldOrderInShelf = queryShelfOrderByClass(classStr);
                beginTransaction();
                deleteShelfItemFolder(classStr);
                // In-folder order -1 and type 1 turn it back into a plain shelf row.
                updateShelfItemAll(shelfItemId, "\u4e66\u67b6", -1, oldOrderInShelf, 1);
                setTransactionSuccessful();
                endTransaction();
            }
            if (cursor.getCount() == 0) {
                deleteShelfItemFolder(classStr);
            }
        } catch (Exception e) {
        } finally {
            Util.close(cursor);
        }
    }

    /**
     * Same as the one-argument form, except that a folder with no contents also hands its former
     * shelf order to the shelf row of dragID, placed under the default class literal with type 1.
     */
    public synchronized void deleteFolderIfIsEmpty(String classStr, long dragID) {
        Cursor cursor = null;
        try {
            cursor = DBAdapter.getInstance().queryShelfInFolderItemsByClass(classStr);
            if (cursor.getCount() == 1) {
                cursor.moveToFirst();
                int shelfItemId = cursor.getInt(cursor.getColumnIndex(KEY_SHELF_ITEM_ID));
                int oldOrderInShelf = queryShelfOrderByClass(classStr);
                beginTransaction();
                deleteShelfItemFolder(classStr);
                updateShelfItemAll(shelfItemId, "\u4e66\u67b6", -1, oldOrderInShelf, 1);
                setTransactionSuccessful();
                endTransaction();
            }
            if (cursor.getCount() == 0) {
                // The folder's order is read before its row is deleted.
                int oldOrderInShelf = queryShelfOrderByClass(classStr);
                deleteShelfItemFolder(classStr);
                updateShelfItemAll(dragID, "\u4e66\u67b6", -1, oldOrderInShelf, 1);
            }
        } catch (Exception e) {
        } finally {
            Util.close(cursor);
        }
    }

    /**
     * Deletes the folder row of each name that has no type 3 rows; unlike the single-name forms it
     * never moves a lone book out. The previous cursor is closed at the top of each pass and the
     * last one in finally.
     */
    public synchronized void deleteFolderIfIsEmpty(ArrayList<String> classStr) {
        Cursor cursor = null;
        try {
            for (String s : classStr) {
                Util.close(cursor);
                cursor = DBAdapter.getInstance().queryShelfInFolderItemsByClass(s);
                if (!cursor.moveToNext()) {
                    DBAdapter.getInstance().deleteShelfItemFolder(s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 修改书架书籍顺序
     *
     * @param id 图书id
     */
    public synchronized int updateShelfOrderById(long id, int newOrderId) {
        // Sets shelfItemOrder of every row with this shelfItemId.
        ContentValues v = new ContentValues();
        v.put(KEY_SHELF_ITEM_ORDER, newOrderId);
        return mDB
                .update(TABLENAME_SHELFITEM, v, KEY_SHELF_ITEM_ID + "=" + id, null);
    }

    /**
     * 修改书架书籍顺序 根据分类名
     */
    public synchronized int updateShelfOrderByClass(String shelfItemClass, int orderId) {
        // Folder rows share id -1, so the folder is found by class and type 2 instead.
        ContentValues v = new ContentValues();
        v.put(KEY_SHELF_ITEM_ORDER, orderId);
        return mDB.update(TABLENAME_SHELFITEM, v, KEY_SHELF_ITEM_TYPE + " == "
                + 2 + " and " + KEY_SHELF_ITEM_CLASS
                + " == ?", new String[]{shelfItemClass});
    }

    /**
     * 删除书架列表
     */
    public synchronized boolean deleteShelfItemBookById(long id) {
        // Removes every shelf row with this id and reports whether any existed; called with -1 it
        // would remove all folder rows.
        boolean success = false;

        try {
            success = mDB.delete(TABLENAME_SHELFITEM, KEY_SHELF_ITEM_ID + "=" + id, null) > 0;
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close((Cursor) null);
        }
        return success;
    }

    /**
     * 删除期刊扩展信息
     */
    public synchronized boolean deleteMagazineByLineId(long oldFileId) {
        // Catches Throwable, so any failure simply returns false.
        try {
            return mDB.delete(TABLENAME_BOOK_EXT, KEY_BOOK_EXT_ITEM_ID + "="
                    + oldFileId, null) > 0;
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * 删除所有期刊信息
     */
    public synchronized boolean deleteAllMagazineById(long id) {
        // Finds the resource of this booklist row, removes the download task of every booklist row
        // linked to that resource, then deletes those booklist rows and all book_ext rows of the
        // resource. Returns false when the row has no link or a step fails; the shelfitem rows of
        // the removed books are not touched here.
        Cursor c = null;
        Cursor c2 = null;
        try {
            String sql = "select " + KEY_BOOK_EXT_ID + " from "
                    + TABLENAME_BOOK_EXT + " where " + KEY_BOOK_EXT_ITEM_ID
                    + "=" + id;
            c = mDB.rawQuery(sql, null);
            if (!c.moveToNext()) {
                return false;
            }
            int resourceId = c.getInt(0);
            String sqlTemp = "select " + KEY_BOOK_PATH + "," + KEY_BOOK_EXT_ITEM_ID
                    + " from " + TABLENAME_BOOK_EXT + "," + TABLENAME_BOOKLIST
                    + " where " + KEY_BOOK_EXT_ID + "=" + resourceId
                    + " and " + KEY_ID + "=" + KEY_BOOK_EXT_ITEM_ID;

            c2 = mDB.rawQuery(sqlTemp, null);
            StringBuffer sbTemp = new StringBuffer();
            boolean haveData = false;
            sbTemp.append("delete from " + TABLENAME_BOOKLIST + " where "
                    + KEY_ID + " in (");
            while (c2.moveToNext()) {
                // Ids are collected as a comma list, and each book's download task is removed by
                // its file path before the row is deleted.
                sbTemp.append(c2.getInt(c2.getColumnIndex(KEY_BOOK_EXT_ITEM_ID)) + ",");
                BookDownloader.getInstance().removeTask(c2.getString(c2.getColumnIndex(KEY_BOOK_PATH)));
                haveData = true;
            }
            if (haveData) {
                // The trailing comma is dropped before the IN list is closed.
                sbTemp.deleteCharAt(sbTemp.length() - 1);
                sbTemp.append(")");
            }

            String deleteExt = "delete from " + TABLENAME_BOOK_EXT
                    + " where " + KEY_BOOK_EXT_ID + "=" + resourceId;
            mDB.execSQL(sbTemp.toString());
            mDB.execSQL(deleteExt);
            return true;
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
            Util.close(c2);
        }
        return false;
    }

    /**
     * 查询第一个order
     */
    public synchronized int queryFirstOrder() {
        // Smallest shelfItemOrder among type 1 and type 2 rows, so folder contents and other types
        // never count. Returns 1000000 for an empty shelf and -1 when the query fails; callers
        // subtract 1 to put an item in front.
        int order = 1000000;
        Cursor c = null;
        try {
            c = mDB.rawQuery("select " + KEY_SHELF_ITEM_ORDER + " from " + TABLENAME_SHELFITEM
                    + " where " + KEY_SHELF_ITEM_TYPE + " == " + 1
                    + " or " + KEY_SHELF_ITEM_TYPE + " == "
                    + 2 + " order by "
                    + KEY_SHELF_ITEM_ORDER, null);
            if (c.moveToNext()) {
                order = c.getInt(0);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
            return -1;
        } finally {
            Util.close(c);
        }

        return order;
    }

    /**
     * 查询最后一个order
     */
    public synchronized int queryLastOrder() {
        // Largest shelfItemOrder among type 1 and 2 rows, or -1 when there is none or the query
        // fails.
        Cursor c = null;
        try {
            c = mDB.rawQuery("select " + KEY_SHELF_ITEM_ORDER + " from " + TABLENAME_SHELFITEM
                    + " where " + KEY_SHELF_ITEM_TYPE + " == " + 1
                    + " or " + KEY_SHELF_ITEM_TYPE + " == "
                    + 2 + " order by " + KEY_SHELF_ITEM_ORDER
                    + " desc ", null);
            if (c.moveToNext()) {
                return c.getInt(0);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }

        return -1;
    }

    /**
     * 查询分类中第一个OrderInFolder
     *
     * @return 默认-1 或者 查到的值
     */
    public synchronized int queryFirstInFolderOrder(String catName) {
        // Smallest in-folder order among the folder's type 3 rows; callers that subtract 1 turn
        // the -1 of an empty or unknown folder into -2.
        Cursor c = null;
        try {
            c = mDB.rawQuery("select " + KEY_SHELF_ITEM_ORDER_IN_FOLDER + " from "
                            + TABLENAME_SHELFITEM
                            + " where " + KEY_SHELF_ITEM_CLASS + " == ? and "
                            + KEY_SHELF_ITEM_TYPE + " == " + 3
                            + " order by " + KEY_SHELF_ITEM_ORDER_IN_FOLDER,
                    new String[]{catName});
            if (c.moveToNext()) {
                return c.getInt(0);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }

        return -1;
    }

    /**
     * True when a type 2 row carries this class name; errors count as false.
     */
    public synchronized boolean queryIfExisClassNameFolder(String catName) {
        Cursor c = null;
        try {
            c = mDB.rawQuery("select * from " + TABLENAME_SHELFITEM
                            + " where " + KEY_SHELF_ITEM_CLASS + "== ?" + " and "
                            + KEY_SHELF_ITEM_TYPE + " == " + 2,
                    new String[]{catName});
            if (c.moveToNext()) {
                return true;
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }

        return false;
    }

    /**
     * 查询分类下所有的列表项（按inFolder排序）
     *
     * @param cateName 分类名
     */
    public synchronized Cursor queryItemsByClassOrderByInFolderOrder(String cateName) {
        // Folder contents ordered by in-folder position, the order checkFolder walks them in.
        return mDB.rawQuery("select * from " + TABLENAME_SHELFITEM
                + " where " + KEY_SHELF_ITEM_CLASS + "== ?" + " and "
                + KEY_SHELF_ITEM_TYPE + " == " + 3
                + " order by " + KEY_SHELF_ITEM_ORDER_IN_FOLDER, new String[]{cateName});
    }

    /**
     * 删除书架组
     */
    public synchronized boolean deleteShelfItemFolder(String clsName) {
        // Deletes only the folder row; its type 3 rows stay and must be moved or deleted by the
        // caller.
        return mDB.delete(TABLENAME_SHELFITEM, KEY_SHELF_ITEM_CLASS + "=?"
                + " and " + KEY_SHELF_ITEM_TYPE + " == "
                + 2, new String[]{clsName}) > 0;
    }

    /***
     * 批量改变一批图书的同一类型
     */
    public synchronized int updateBookClassMagazine(int magazineId, String clsName) {
        // Sets booklist.class for every row linked to the resource and returns the count; when no
        // row is linked the update throws and -1 is returned.
        int count = -1;
        String sql = "select id from " + TABLENAME_BOOKLIST + " a,"
                + TABLENAME_BOOK_EXT + " b where id=book_list_id and resource_id=" + magazineId;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sql, null);
            boolean haveData = false;
            StringBuffer sbTemp = new StringBuffer();
            sbTemp.append("(");
            while (c.moveToNext()) {
                long id = c.getLong(0);
                sbTemp.append(id + ",");
                haveData = true;
            }
            if (haveData) {
                sbTemp.deleteCharAt(sbTemp.length() - 1);
                sbTemp.append(")");
            }
            String strWhere = "id in " + sbTemp.toString();
            ContentValues v = new ContentValues();
            v.put(KEY_BOOK_CLASS, clsName);
            return mDB.update(TABLENAME_BOOKLIST, v, strWhere, null);
        } catch (Exception e) {
            return count;
        } finally {
            Util.close(c);
        }
    }

    /**
     * 更新一批图书的同一类型
     */
    public synchronized void updateClass(String classOldName, String classNewName) {
        // Renames the class on every booklist row with the old name; shelf rows are renamed by
        // updateShelfClassByClass.
        String sql = "update booklist set class = ? " + "where class = ?";
        execSQL(sql, new Object[]{classNewName, classOldName});
    }

    /**
     * 查询所有shellfItem表的图书 按order升序
     */
    public synchronized Cursor queryShelfAllBooks() {
        // Type 1 rows only, lowest order first; the caller closes the cursor.
        return mDB.rawQuery("select * from " + TABLENAME_SHELFITEM + " where "
                + KEY_SHELF_ITEM_TYPE + " == " + 1
                + " order by " + KEY_SHELF_ITEM_ORDER, null);
    }

    /**
     * Order of the first shelf row with this id, or -1 when none exists or the query fails; rows
     * inside a folder also store -1, so the result alone cannot tell them from a missing row.
     */
    public synchronized int queryShelfOrderById(long id) {
        Cursor c = null;
        String sql = "select " + KEY_SHELF_ITEM_ORDER + " from " + TABLENAME_SHELFITEM
                + " where " + KEY_SHELF_ITEM_ID + "==" + id;
        try {
            c = mDB.rawQuery(sql, null);
            if (c.moveToNext()) {
                return c.getInt(0);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }

        return -1;
    }

    /**
     * Shelf order of the named folder, or -1 when the folder does not exist or the query fails.
     */
    public synchronized int queryShelfOrderByClass(String clsName) {
        Cursor c = null;
        try {
            c = mDB.rawQuery("select " + KEY_SHELF_ITEM_ORDER + " from "
                            + TABLENAME_SHELFITEM + " where "
                            + KEY_SHELF_ITEM_CLASS + "==?" + " and "
                            + KEY_SHELF_ITEM_TYPE + " == "
                            + 2,
                    new String[]{clsName});
            if (c.moveToNext()) {
                return c.getInt(0);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }

        return -1;
    }

    /**
     * In-folder order of the first row with this id; -1 for no row, for errors, and for rows that
     * sit on the shelf itself.
     */
    public synchronized int queryShelfOrderInFolderById(long id) {
        Cursor c = null;
        String sql = "select " + KEY_SHELF_ITEM_ORDER_IN_FOLDER + " from "
                + TABLENAME_SHELFITEM + " where " + KEY_SHELF_ITEM_ID + "==" + id;
        try {
            c = mDB.rawQuery(sql, null);
            if (c.moveToNext()) {
                return c.getInt(0);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }

        return -1;
    }

    /**
     * 查找一个id是否在书架上
     *
     * @param id
     * @return true 在 false 不在
     */
    public synchronized boolean queryShelfItemIsExistById(long id) {

        // True when any shelf row carries this id.
        Cursor c = null;
        String sql = "select * from " + TABLENAME_SHELFITEM + " where "
                + KEY_SHELF_ITEM_ID + "==" + id;
        try {
            c = mDB.rawQuery(sql, null);
            if (c == null)
                return false;
            if (c.moveToNext()) {
                return true;
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }

        return false;
    }

    /**
     * Builds a ShelfItemState from the first row with this id, or returns null when there is none.
     */
    public synchronized ShelfItemState queryShelfItemById(long id) {
        Cursor c = null;
        ShelfItemState state = null;
        String sql = "select * from " + TABLENAME_SHELFITEM + " where "
                + KEY_SHELF_ITEM_ID + "==" + id;
        try {
            c = mDB.rawQuery(sql, null);
            if (c != null && c.moveToNext()) {
                state = new ShelfItemState();
                if (STATIC_KEY_SHELF_ITEM_ID == -1) {
                    STATIC_KEY_SHELF_ITEM_ID = c.getColumnIndex(KEY_SHELF_ITEM_ID);
                }
                if (STATIC_KEY_SHELF_ITEM_TYPE == -1) {
                    STATIC_KEY_SHELF_ITEM_TYPE = c.getColumnIndex(KEY_SHELF_ITEM_TYPE);
                }
                if (STATIC_KEY_SHELF_ITEM_ORDER == -1) {
                    STATIC_KEY_SHELF_ITEM_ORDER = c.getColumnIndex(KEY_SHELF_ITEM_ORDER);
                }
                if (STATIC_KEY_SHELF_ITEM_ORDER_IN_FOLDER == -1) {
                    STATIC_KEY_SHELF_ITEM_ORDER_IN_FOLDER = c.getColumnIndex(KEY_SHELF_ITEM_ORDER_IN_FOLDER);
                }

                if (STATIC_KEY_SHELF_ITEM_CLASS == -1) {
                    STATIC_KEY_SHELF_ITEM_CLASS = c.getColumnIndex(KEY_SHELF_ITEM_CLASS);
                }

                state.itemId = c.getInt(STATIC_KEY_SHELF_ITEM_ID);
                state.itemType = c.getInt(STATIC_KEY_SHELF_ITEM_TYPE);
                state.itemOrder = c.getInt(STATIC_KEY_SHELF_ITEM_ORDER);
                state.orderInFolder = c.getInt(STATIC_KEY_SHELF_ITEM_ORDER_IN_FOLDER);
                state.itemClass = c.getString(STATIC_KEY_SHELF_ITEM_CLASS);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }

        return state;
    }

    /**
     * Class of the first shelf row with this id, or null.
     */
    public synchronized String queryShelfItemClassById(long id) {
        Cursor c = null;
        String sql = "select * from " + TABLENAME_SHELFITEM + " where "
                + KEY_SHELF_ITEM_ID + "==" + id;
        try {
            c = mDB.rawQuery(sql, null);
            if (c != null && c.moveToNext()) {
                return c.getString(c.getColumnIndex(KEY_SHELF_ITEM_CLASS));
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }

        return null;
    }

    /**
     * 根据期刊id获取所在分类名称
     */
    public synchronized String queryShelfItemMagazineClass(int resId) {
        // Class of a shelf row linked to the resource, or null when none is found.
        String sql = "select b." + KEY_SHELF_ITEM_CLASS + " from "
                + TABLENAME_BOOK_EXT + " a, " + TABLENAME_SHELFITEM
                + " b where " + "a." + KEY_BOOK_EXT_ITEM_ID + " = b."
                + KEY_SHELF_ITEM_ID + " and a." + KEY_BOOK_EXT_ID + "=" + resId;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sql, null);
            if (c.moveToFirst()) {
                return c.getString(c.getColumnIndex(KEY_SHELF_ITEM_CLASS));
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return null;
    }

    /**
     * Same result as queryShelfItemMagazineClass, with the table aliases swapped.
     */
    public synchronized String getShelfItemResourceClassByMagazineId(int magazineId) {
        String sql = "select a." + KEY_SHELF_ITEM_CLASS + " from " + TABLENAME_SHELFITEM + " a,"
                + TABLENAME_BOOK_EXT + " b where b." + KEY_BOOK_EXT_ITEM_ID + "=a." + KEY_SHELF_ITEM_ID
                + " and b." + KEY_BOOK_EXT_ID + "=" + magazineId;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sql, null);
            if (c.moveToFirst()) {
                return c.getString(c.getColumnIndex(KEY_SHELF_ITEM_CLASS));
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return null;
    }

    /**
     * Points the resource's shelf row to itemId by rewriting its shelfItemId. Returns false when
     * the resource has no shelf row, when that row already uses itemId, or when nothing was
     * updated; only the first matching row is checked, but the update reaches every row with the
     * old id.
     */
    public synchronized boolean updateBookShelfItem(int magazineId, long itemId, String bookClass) {
        String sql = "select a." + KEY_SHELF_ITEM_ID + " from " + TABLENAME_SHELFITEM + " a,"
                + TABLENAME_BOOK_EXT + " b where b." + KEY_BOOK_EXT_ID + "=" + magazineId
                + " and a." + KEY_SHELF_ITEM_ID + "=b." + KEY_BOOK_EXT_ITEM_ID;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sql, null);
            if (!c.moveToFirst()) {
                return false;
            }
            long shelfItemId = c.getLong(c.getColumnIndex(KEY_SHELF_ITEM_ID));
            if (shelfItemId == itemId) {
                return false;
            }
            int count = -1;
            try {
                ContentValues v = new ContentValues();
                v.put(KEY_SHELF_ITEM_ID, itemId);
                count = mDB.update(TABLENAME_SHELFITEM, v, KEY_SHELF_ITEM_ID + "=" + shelfItemId, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return count > 0;
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return false;
    }

    /**
     * Checks sqlite_master for a table named shelfitem; false when it is missing or the query
     * fails.
     */
    public boolean queryShelfItemTableExist() {
        int count = -1;
        Cursor c = null;
        try {
            c = mDB.rawQuery("select count(*) from sqlite_master where type == ? and name == ?",
                    new String[]{"table", TABLENAME_SHELFITEM});
            if (c.moveToNext()) {
                count = c.getInt(0);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return count > 0;
    }

    /**
     * Collects tags of rows with addtoshelf 0 and id above 0, splitting each value on commas.
     * Duplicates are detected on the trimmed text but the untrimmed piece is kept, so ,hot, new,
     * yields "hot" and " new" in first-seen order; empty pieces from the wrapping commas are
     * skipped.
     */
    public synchronized List<String> queryShelfTags() {
        Cursor c = mDB.query(TABLENAME_BOOKLIST, new String[]{KEY_BOOK_TAGS}, "addtoshelf==0 and id>0 ",
                null, null, null, null);
        ArrayList<String> tags = new ArrayList<String>();
        try {
            Set<String> added = new HashSet<String>();
            while (c.moveToNext()) {
                String value = c.getString(c.getColumnIndex(KEY_BOOK_TAGS));
                if (!TextUtils.isEmpty(value)) {
                    for (String s : value.split(",")) {
                        String trimmed = s.trim();
                        if (!trimmed.isEmpty() && added.add(trimmed)) {
                            tags.add(s);
                        }
                    }
                }
            }
            c.close();
        } catch (Exception e) {
        }
        return tags;
    }

    /**
     * Store ids above 0 of the books in one folder, as strings; an empty array when there are
     * none.
     */
    public synchronized String[] queryStoreBookIdsByClass(String className) {
        Cursor c = mDB.rawQuery("select bookid from booklist x,shelfitem y where class== ? and shelfItemType == 3"
                + " and x.id = y.shelfItemId and bookid > 0", new String[]{className});
        String[] ids = new String[0];
        if (c != null && c.getCount() > 0) {
            try {
                ids = new String[c.getCount()];
                int index = 0;
                while (c.moveToNext()) {
                    ids[index] = String.valueOf(c.getInt(0));
                    index++;
                }
            } catch (Exception e) {
            } finally {
                c.close();
            }
        }
        Util.close(c);
        return ids;
    }

    /**
     * Class of the booklist row with this path; empty when no row matches, null when the stored
     * class is null.
     */
    public synchronized String queryBookListClassById(String path) {
        Cursor c = null;
        String clsName = "";
        String sql = "";
        try {
            sql = "select " + KEY_BOOK_CLASS + " from " + TABLENAME_BOOKLIST
                    + " where " + KEY_BOOK_PATH + "=?";
            c = mDB.rawQuery(sql, new String[]{path});
            if (c.moveToNext()) {
                clsName = c.getString(0);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }

        return clsName;
    }

    /**
     * Of two paths, returns the one whose shelf row has the larger shelfItemOrder, e.g. 999998
     * against 1000003 gives the second; if only one has a shelf row that path is returned, and
     * null if neither does.
     */
    public String compareOrderByBookId(String bookPath1, String bookPath2) {
        String sql = "select path from booklist,shelfitem where id=shelfItemId and path in (?,?)"
                + " order by shelfItemOrder desc limit 1";
        Cursor c = null;
        try {
            c = mDB.rawQuery(sql, new String[]{String.valueOf(bookPath1), String.valueOf(bookPath2)});
            if (c.moveToFirst()) {
                return c.getString(c.getColumnIndex(KEY_BOOK_PATH));
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return null;
    }

    /**
     * Cover path of the first book with exactly this name; an empty string when none matches or on
     * error.
     */
    public String queryBookCoverPathByName(String name) {
        String sql = "select coverpath from booklist where name=?";
        Cursor c = null;
        try {
            c = mDB.rawQuery(sql, new String[]{String.valueOf(name)});
            if (!c.moveToFirst()) {
                return "";
            }
            return c.getString(c.getColumnIndex(KEY_BOOK_COVER_PATH));
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
            return "";
        } finally {
            Util.close(c);
        }
    }

    /**
     * Cover of the booklist row whose shelf row is linked to the resource; id = (subquery)
     * compares with the first id the subquery yields.
     */
    public String queryBookCoverPathByResourceId(int resourceId) {
        String subQuery = "(select shelfItemId from shelfitem,book_ext where resource_id=" + resourceId
                + " and book_list_id=shelfItemId)";
        String sql = "select coverpath from booklist where id=" + subQuery;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sql, null);
            if (!c.moveToFirst()) {
                return "";
            }
            return c.getString(c.getColumnIndex(KEY_BOOK_COVER_PATH));
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
            return "";
        } finally {
            Util.close(c);
        }
    }

    /**
     * Moves the first shelf row found for the resource to the front with pushBookToFirstOrder; the
     * while with break runs at most once.
     */
    public synchronized void updateMagazineOrder(int magazineId) {
        String sql = "select b." + KEY_SHELF_ITEM_ID + " from "
                + TABLENAME_BOOK_EXT + " a, " + TABLENAME_SHELFITEM
                + " b where " + "a." + KEY_BOOK_EXT_ITEM_ID + " = b."
                + KEY_SHELF_ITEM_ID + " and a." + KEY_BOOK_EXT_ID + "="
                + magazineId;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sql, null);
            while (c.moveToFirst()) {
                int resId = c.getInt(c.getColumnIndex(KEY_SHELF_ITEM_ID));
                pushBookToFirstOrder(resId);
                break;
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
    }

    /**
     * A folder row: shelfItemId -1, type 2, the given shelf order, in-folder order -1 and the
     * name's pinyin in item_ext_txt1. Nothing here stops a second folder row with the same name.
     */
    public synchronized long insertShelfItemFolder(String folderName, int orderId) {
        ContentValues v = new ContentValues();
        v.put(KEY_SHELF_ITEM_ID, -1);
        v.put(KEY_SHELF_ITEM_TYPE, 2);
        v.put(KEY_SHELF_ITEM_ORDER, orderId);
        v.put(KEY_SHELF_ITEM_ORDER_IN_FOLDER, -1);
        v.put(KEY_SHELF_ITEM_CLASS, folderName);
        v.put(KEY_SHELF_ITEM_EXT1, SearchLocalBookUtil.getPinYin(folderName));
        return mDB.insert(TABLENAME_SHELFITEM, null, v);
    }

    /**
     * Looks up by row id; a missing book counts as not on the shelf, and any addtoshelf value
     * other than 1 counts as on it.
     */
    public synchronized boolean isBookOnShelf(int id) {
        BookItem book = queryBook(id);
        if (book == null) {
            return false;
        }
        return book.mAddToShelf != 1;
    }

    /**
     * Brings an item to the front. A type 1 row gets one below the smallest shelf order unless it
     * already holds it; a type 3 row gets one below its folder's smallest in-folder order, and its
     * folder one below the smallest shelf order, each only when not already there. Example: a
     * smallest shelf order of 999990 gives 999989. Other types are left alone.
     */
    public synchronized void pushBookToFirstOrder(long resId) {
        // Read before the row is changed, so it is the front position at the time of the call.
        int firstOrder = queryFirstOrder();

        String sql = "select * from " + TABLENAME_SHELFITEM + " where "
                + KEY_SHELF_ITEM_ID + " = " + resId + " order by "
                + KEY_SHELF_ITEM_ORDER;
        Cursor c = null;
        try {
            c = DBAdapter.getInstance().execRawQuery(sql);
            if (c != null && c.moveToNext()) {
                int type = c.getInt(c.getColumnIndex(KEY_SHELF_ITEM_TYPE));
                int order = c.getInt(c.getColumnIndex(KEY_SHELF_ITEM_ORDER));
                int orderInFolder = c.getInt(c
                        .getColumnIndex(KEY_SHELF_ITEM_ORDER_IN_FOLDER));
                String classstr = c.getString(c
                        .getColumnIndex(KEY_SHELF_ITEM_CLASS));
                if (type == 1) {
                    if (order != firstOrder) {
                        updateShelfOrderById(resId, firstOrder - 1);
                    }
                } else if (type == 3) {
                    int orderfolder = queryFirstInFolderOrder(classstr);
                    int folderOrder = queryShelfOrderByClass(classstr);
                    if (orderfolder != orderInFolder) {
                        updateShelfOrderInFolder(resId, orderfolder - 1);
                    }
                    if (folderOrder != firstOrder) {
                        updateShelfOrderByClass(classstr, firstOrder - 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(c);
        }
    }

    /**
     * Moves a folder to one below the smallest shelf order unless it already holds that order; a
     * missing folder gives -1 from queryShelfOrderByClass, and the update then matches no row.
     */
    public synchronized void pushFolderToFirstOrder(String folderName) {
        int folderOrder = queryShelfOrderByClass(folderName);
        int firstOrder = queryFirstOrder();
        if (folderOrder != firstOrder) {
            updateShelfOrderByClass(folderName, firstOrder - 1);
        }
    }

    /**
     * Transaction calls on mDB without the adapter lock; each begin must be followed by
     * endTransaction, and setTransactionSuccessful in between commits the work instead of rolling
     * it back.
     */
    public void beginTransaction() {
        mDB.beginTransaction();
    }

    public void setTransactionSuccessful() {
        mDB.setTransactionSuccessful();
    }

    /**
     * Errors on ending, such as having no open transaction, are swallowed.
     */
    public void endTransaction() {
        try {
            mDB.endTransaction();
        } catch (Exception e) {
        }
    }

    /**
     * Adds 1 to shelf orders in the half-open range from startOrder up to but not including
     * endOrder, e.g. 5 and 8 turn 5, 6, 7 into 6, 7, 8 and leave 8.
     */
    public synchronized void updateShelfOrderPlus1FromTo(int startOrder,
                                                         int endOrder) {
        String sql = "update " + TABLENAME_SHELFITEM + " set "
                + KEY_SHELF_ITEM_ORDER + " = " + KEY_SHELF_ITEM_ORDER
                + " + 1 where " + KEY_SHELF_ITEM_ORDER + " >= ? and "
                + KEY_SHELF_ITEM_ORDER + " < ? ";
        execSQL(sql, new Object[]{startOrder, endOrder});
    }

    /**
     * Same range as the plus-one form but adds n; addOtherMagazine uses it to open n slots after
     * an anchor.
     */
    public synchronized void updateShelfOrderPlusNFromTo(int startOrder, int endOrder, int n) {
        String sql = "update " + TABLENAME_SHELFITEM + " set "
                + KEY_SHELF_ITEM_ORDER + " = " + KEY_SHELF_ITEM_ORDER
                + " + " + n + " where " + KEY_SHELF_ITEM_ORDER + " >= ? and "
                + KEY_SHELF_ITEM_ORDER + " < ? ";
        execSQL(sql, new Object[]{startOrder, endOrder});
    }

    /**
     * Inclusive at both ends: 5 and 8 shift 5 through 8.
     */
    public synchronized void updateShelfOrderByFolderPlus1FromTo(int startOrder,
                                                                 int endOrder) {
        String sql = "update " + TABLENAME_SHELFITEM + " set "
                + KEY_SHELF_ITEM_ORDER + " = " + KEY_SHELF_ITEM_ORDER
                + " + 1 where " + KEY_SHELF_ITEM_ORDER + " >= ? and "
                + KEY_SHELF_ITEM_ORDER + " <= ? ";
        execSQL(sql, new Object[]{startOrder, endOrder});
    }

    /**
     * Same half-open range on in-folder orders, limited to one class.
     */
    public synchronized void updateShelfOrderInFolderPlus1FromTo(int startOrder,
                                                                 int endOrder, String classId) {
        String sql = "update " + TABLENAME_SHELFITEM + " set "
                + KEY_SHELF_ITEM_ORDER_IN_FOLDER + " = "
                + KEY_SHELF_ITEM_ORDER_IN_FOLDER + " + 1 where "
                + KEY_SHELF_ITEM_ORDER_IN_FOLDER + " >= ? and "
                + KEY_SHELF_ITEM_ORDER_IN_FOLDER + " < ?  and "
                + KEY_SHELF_ITEM_CLASS + " == ?";
        execSQL(sql, new Object[]{startOrder, endOrder, classId});
    }

    /**
     * Adds n to in-folder orders in the half-open range of one class.
     */
    public synchronized void updateShelfOrderInFolderPlusNFromTo(int startOrder, int endOrder, String classId, int n) {
        String sql = "update " + TABLENAME_SHELFITEM + " set "
                + KEY_SHELF_ITEM_ORDER_IN_FOLDER + " = "
                + KEY_SHELF_ITEM_ORDER_IN_FOLDER + " + " + n + " where "
                + KEY_SHELF_ITEM_ORDER_IN_FOLDER + " >= ? and "
                + KEY_SHELF_ITEM_ORDER_IN_FOLDER + " < ?  and "
                + KEY_SHELF_ITEM_CLASS + " == ?";
        execSQL(sql, new Object[]{startOrder, endOrder, classId});
    }

    /**
     * Subtracts 1 from orders above startOrder up to and including endOrder, e.g. 5 and 8 turn 6,
     * 7, 8 into 5, 6, 7 and leave 5.
     */
    public synchronized void updateShelfOrderSubtract1FromTo(int startOrder,
                                                             int endOrder) {
        String sql = "update " + TABLENAME_SHELFITEM + " set "
                + KEY_SHELF_ITEM_ORDER + " = " + KEY_SHELF_ITEM_ORDER
                + " - 1 where " + KEY_SHELF_ITEM_ORDER + " > ? and "
                + KEY_SHELF_ITEM_ORDER + " <= ? ";
        execSQL(sql, new Object[]{startOrder, endOrder});
    }

    /**
     * The subtract form applied to in-folder orders of one class.
     */
    public synchronized void updateShelfOrderInFolderSubtract1FromTo(int startOrder,
                                                                     int endOrder, String classId) {
        String sql = "update " + TABLENAME_SHELFITEM + " set "
                + KEY_SHELF_ITEM_ORDER_IN_FOLDER + " = "
                + KEY_SHELF_ITEM_ORDER_IN_FOLDER + " - 1 where "
                + KEY_SHELF_ITEM_ORDER_IN_FOLDER + " > ? and "
                + KEY_SHELF_ITEM_ORDER_IN_FOLDER + " <= ?  and "
                + KEY_SHELF_ITEM_CLASS + " == ?";
        execSQL(sql, new Object[]{startOrder, endOrder, classId});
    }

    public synchronized int updateShelfOrderInFolderById(long id, int newOrder) {
        ContentValues v = new ContentValues();
        v.put(KEY_SHELF_ITEM_ORDER_IN_FOLDER, newOrder);
        return mDB.update(TABLENAME_SHELFITEM, v, KEY_SHELF_ITEM_ID + "=" + id, null);
    }

    /**
     * The subquery finds the booklist id of the book with this store id, and every shelf row with
     * that id gets newOrder; errors are swallowed by execSQL.
     */
    public synchronized void updateShelfOrderByBookId(int bookid, int newOrder) {
        String sql = "update " + TABLENAME_SHELFITEM + " set "
                + KEY_SHELF_ITEM_ORDER
                + " = "
                + newOrder
                + " where "
                + KEY_SHELF_ITEM_ID
                + " =  ( select id from "
                + TABLENAME_SHELFITEM + "," + TABLENAME_BOOKLIST + " where "
                + KEY_SHELF_ITEM_ID + " = " + KEY_ID + " and " + KEY_BOOK_ID
                + " = ?)";
        execSQL(sql, new Object[]{bookid});
    }

    /**
     * Same update as updateShelfOrderInFolderById.
     */
    public synchronized int updateShelfOrderInFolder(long resId,
                                                     int orderInFolder) {
        ContentValues v = new ContentValues();
        v.put(KEY_SHELF_ITEM_ORDER_IN_FOLDER, orderInFolder);
        return mDB.update(TABLENAME_SHELFITEM, v, KEY_SHELF_ITEM_ID + "=" + resId,
                null);
    }

    /**
     * Exceptions are printed and dropped, so callers get no sign of a failed statement.
     */
    public synchronized void execSQL(String sql, Object[] bindArgs) {
        try {
            mDB.execSQL(sql, bindArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void execSQL(String sql) {
        try {
            mDB.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a query with no bound arguments only when mDB is set and pm.SqlValidator.isValid
     * accepts the text; returns null otherwise or on error, so callers must handle null.
     */
    public synchronized Cursor execRawQuery(String sql) {
        try {
            if (mDB != null && pm.SqlValidator.isValid(sql)) {
                return mDB.rawQuery(sql, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Exposes the shared handle; work done through it bypasses the adapter's lock.
     */
    public SQLiteDatabase getBookDB() {
        return mDB;
    }

    /**
     * Gives shelf rows to booklist rows that have a book_ext link but no shelf row, returning
     * early when there are none. For each linked shelf row, highest order first, it finds unplaced
     * rows of the same resource, shifts the following orders by their count, and inserts them
     * right after that anchor with the anchor's class, also writing that class into booklist.
     */
    public void addOtherMagazine() {
        Cursor cursor = null;
        Cursor cursor2 = null;

        try {
            String strSearch = "select book_list_id from book_ext b left join shelfitem a on a.shelfItemId=b.book_list_id where a.shelfItemId is null";
            cursor = mDB.rawQuery(strSearch, null);
            if (cursor.getCount() == 0) return;
        } catch (Throwable t) {
            LOG.E("SQL", t.getMessage());
        } finally {
            Util.close(cursor);
        }

        try {
            // Anchors come by shelfItemOrder descending; once a resource's missing rows are
            // placed, later anchors of the same resource find none left.
            String strSearch = "select * from shelfitem,book_ext where shelfItemId=book_list_id order by shelfItemOrder desc";
            cursor = mDB.rawQuery(strSearch, null);
            while (cursor.moveToNext()) {
                try {
                    String strSearch2 = "select book_list_id from book_ext b left join shelfitem a on a.shelfItemId=b.book_list_id where a.shelfItemId is null and b.resource_id="
                            + cursor.getInt(cursor.getColumnIndex(KEY_BOOK_EXT_ID));
                    cursor2 = mDB.rawQuery(strSearch2, null);
                    if (cursor2.getCount() > 0) {
                        int orderIndex = 0;
                        String shelfItemClass = cursor.getString(cursor.getColumnIndex(KEY_SHELF_ITEM_CLASS));
                        // An anchor under a system class name sits on the shelf, so the gap opens
                        // in shelfItemOrder below 100000000 and new rows are type 1; otherwise the
                        // gap opens in the folder's in-folder orders and new rows are type 3.
                        // Example: an anchor at 1000005 with two missing rows shifts orders from
                        // 1000006 up by 2 and places the rows at 1000006 and 1000007.
                        if (isSystemClassName(shelfItemClass)) {
                            updateShelfOrderPlusNFromTo(
                                    cursor.getInt(cursor.getColumnIndex(KEY_SHELF_ITEM_ORDER)) + 1, 100000000, cursor2.getCount());
                            orderIndex = cursor.getInt(cursor.getColumnIndex(KEY_SHELF_ITEM_ORDER));
                        } else {
                            updateShelfOrderInFolderPlusNFromTo(
                                    cursor.getInt(cursor.getColumnIndex(KEY_SHELF_ITEM_ORDER_IN_FOLDER)) + 1, 100000000,
                                    shelfItemClass, cursor2.getCount());
                            orderIndex = cursor.getInt(cursor.getColumnIndex(KEY_SHELF_ITEM_ORDER_IN_FOLDER));
                        }
                        int i = 1;
                        while (cursor2.moveToNext()) {
                            long id = cursor2.getLong(cursor2.getColumnIndex("book_list_id"));
                            if (isSystemClassName(shelfItemClass)) {
                                insertShelfItem(id, 1, orderIndex + i, -1, shelfItemClass);
                            } else {
                                insertShelfItem(id, 3, -1, orderIndex + i, shelfItemClass);
                            }
                            // The booklist class follows the anchor's class so book data and shelf
                            // row agree.
                            updateBookClass(id, shelfItemClass);
                            i++;
                        }
                    }
                } catch (Throwable t) {
                    LOG.E("SQL", t.getMessage());
                } finally {
                    Util.close(cursor2);
                }
            }
        } catch (Throwable t) {
            LOG.E("SQL", t.getMessage());
        } finally {
            Util.close(cursor);
        }
    }

    /**
     * True for null or empty names and for three fixed class literals, the same three bound by
     * queryAllBookWithoutCategory.
     */
    public static boolean isSystemClassName(String className) {
        return TextUtils.isEmpty(className)
                || "\u5168\u90e8\u5206\u7c7b".equals(className)
                || "\u5168\u90e8\u56fe\u4e66".equals(className)
                || "\u4e66\u67b6".equals(className);
    }

    /**
     * 删除无效的期刊资源
     */
    public synchronized boolean deleteInvalidMagazine(int resId, long shelfItemId) {
        // When a resource has more than one shelf row, deletes every shelf row of its linked
        // booklist rows except the one with shelfItemId and returns true; with one row or none it
        // returns false and changes nothing.
        String strSearch = "select shelfItemId from shelfitem,book_ext where resource_id="
                + resId + " and shelfItemId=book_list_id";
        Cursor cursor = null;
        Cursor cursor2 = null;
        try {
            cursor = mDB.rawQuery(strSearch, null);
            if (cursor.getCount() <= 1) {
                return false;
            }
            Util.close(cursor);
            String sql = "select book_list_id from " + TABLENAME_BOOK_EXT + " where "
                    + KEY_BOOK_EXT_ID + "=" + resId;
            cursor2 = mDB.rawQuery(sql, null);
            StringBuffer sbTemp = new StringBuffer();
            boolean haveData = false;
            // shelfItemId is excluded from the delete, so the row the caller names is the one that
            // stays.
            sbTemp.append("delete from shelfitem where shelfItemId<>" + shelfItemId + " and shelfItemId in (");
            while (cursor2.moveToNext()) {
                int id = cursor2.getInt(0);
                sbTemp.append(id + ",");
                haveData = true;
            }
            if (haveData) {
                sbTemp.deleteCharAt(sbTemp.length() - 1);
                sbTemp = sbTemp.append(")");
                mDB.execSQL(sbTemp.toString());
            }
            return true;
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cursor);
            Util.close(cursor2);
        }
        return false;
    }

    /**
     * Reports the whole booklist to analytics two seconds later, reading the table at that time
     * rather than now.
     */
    private void logProfileSets() {
        APP.postDelayed(2000L, () -> AnalyticsHelper.reportShelfBooks(queryALLBook()));
    }

    /**
     * Sends the ids as one comma list, e.g. ids 12 and 40 give a string such as 12,40, and on a
     * response with a non-null body writes the returned languages. Null or empty sets send
     * nothing, and failures are ignored.
     */
    public void updateBooksLanguageInfo(ArraySet<Integer> bookIdsToUpdate) {
        ak.RechargeApi request = new ak.RechargeApi();
        if (bookIdsToUpdate != null && bookIdsToUpdate.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Integer bookId : bookIdsToUpdate) {
                builder.append(bookId);
                builder.append(",");
            }
            String ids = builder.toString();
            // The trailing comma is stripped before the request is sent.
            request.getBooksLanguage(ids.substring(0, ids.length() - 1)).enqueue(new Callback<Result<List<BooksLanguageBean>>>() {
                private void onResult(Result<List<BooksLanguageBean>> result) {
                    LOG.I("updateBooksLanguages num: ", "" + updateBookLanguagesInternal(result.body));
                }

                @Override
                public void onResponse(Call<Result<List<BooksLanguageBean>>> call,
                                       Response<Result<List<BooksLanguageBean>>> response) {
                    Result<List<BooksLanguageBean>> result = response.body();
                    if (result != null && result.body != null) {
                        // The database write runs through APP.runInBackground rather than on the
                        // callback thread.
                        APP.runInBackground(() -> onResult(result));
                    }
                }

                @Override
                public void onFailure(Call<Result<List<BooksLanguageBean>>> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Sets booklanguage for each returned store book id and sums the updated rows; an exception
     * stops the loop and returns the count so far, and a null list gives 0.
     */
    private synchronized int updateBookLanguagesInternal(List<BooksLanguageBean> booksLanguage) {
        int count = 0;
        if (booksLanguage != null) {
            try {
                if (booksLanguage.size() > 0) {
                    for (BooksLanguageBean bean : booksLanguage) {
                        ContentValues v = new ContentValues();
                        v.put(KEY_BOOK_LANG, bean.lang);
                        count += mDB.update(TABLENAME_BOOKLIST, v, KEY_BOOK_ID + "=" + bean.book_id, null);
                    }
                }
            } catch (Exception e) {
            }
        }
        return count;
    }
}
