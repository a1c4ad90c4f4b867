/*
 * Builds SQL text for the shelfitem and booklist tables and holds small touch and view helpers.
 * buildShelfQuery joins a fixed " 1==1 " base with one fragment from each of four getters, and
 * each getter maps a filter label to a constant clause. An unmatched label falls back to the same
 * result as the getter's first label. The sort and booklist query constants are plain strings for
 * callers to run, several of them binding one class parameter. isTimeSort reads the sort mode from
 * the reader config, and the touch helpers compare gestures against the platform touch slop read
 * once at class load.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.read.Config.ConfigMgr;

public  class BookSHUtil {


    public static final int DEFAULT_STATE = 1;

    /**
     * Every non-empty filter fragment begins with " and ", so any combination can be appended
     * after the " 1==1 " base in buildShelfQuery.
     */
    public static final String EMPTY_FILTER = "";
    public static final String NOT_ADDED_FILTER = " and (a.shelfItemType==1 or a.shelfItemType==3) and b.addtoshelf==0 ";
    public static final String EMPTY_CATEGORY_FILTER = "";
    public static final String EMPTY_STATUS_FILTER = "";
    /**
     * Tags are matched as a comma-bounded entry inside the tags column; getCategoryFilter appends
     * the escaped category and the closing ",%'".
     */
    public static final String TAG_FILTER_PREFIX = " and b.tags like '%,";
    public static final String LOCAL_BOOK_FILTER = " and (a.shelfItemType==1 or a.shelfItemType==3) and b.bookid==0 ";
    public static final String EBOOK_FILTER = " and (a.shelfItemType==1 or a.shelfItemType==3) and b.bookid!=0 and b.addtoshelf==0 ";
    /**
     * readProgress is the alias defined in buildShelfQuery, cast to integer. Values above 0 and
     * below 10000000 pass this filter, READ_FINISHED_FILTER takes 10000000 and above, and 0 passes
     * neither.
     */
    public static final String READING_PROGRESS_FILTER = " and cast(readProgress as integer) <10000000 and cast(readProgress as integer) >0 ";
    public static final String READ_FINISHED_FILTER = " and cast(readProgress as integer) >= 10000000";
    public static final String FINISHED_FILTER = " and (b.bookstatus==1 or b.bookid==0) ";
    public static final String SERIALIZING_FILTER = " and b.bookstatus==0 and b.bookid>0 ";
    /**
     * Read once when the class loads, from the application context, in pixels scaled for the
     * display.
     */
    public static final int TOUCH_SLOP = ViewConfiguration.get(APP.getAppContext()).getScaledTouchSlop();
    /**
     * Excludes types 3 and 4; SHELF_IDS_QUERY also excludes type 5.
     */
    public static final String SHELF_ITEMS_ORDERED_QUERY = "select * from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 order by shelfItemOrder";


    /**
     * The sortpinyin column takes booklist ext_txt3 for type 1 rows and shelfitem item_ext_txt1
     * for type 2 rows; the left join keeps type 2 rows that match no booklist id.
     */
    public static final String SORT_BY_PINYIN_QUERY = " select shelfItemId , shelfItemType , shelfItemClass , id , name ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  sortpinyin ";
    public static final String SORT_BY_TYPE_QUERY = " select shelfItemId , shelfItemType , shelfItemClass , id , name ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by shelfItemType desc  ,  sortpinyin ";
    public static final String SHELF_ITEMS_QUERY = "select * from shelfitem where shelfItemType == 1 OR shelfItemType == 2";
    public static final String SHELF_FOLDER_QUERY = "select  * from shelfitem where shelfItemType == 2";
    public static final String SHELF_BOOKS_QUERY = "select * from shelfitem where shelfItemType == 1 order by shelfItemOrder";
    /**
     * The ? binds one class value. The booklist queries below share this form and differ only in
     * the third selected column and the ordering.
     */
    public static final String BOOKLIST_BY_CLASS_NAME_QUERY = "select id , name , ext_txt3 from booklist where class == ?  order by ext_txt3 , readlasttime desc ";
    /**
     * Only rows with bookid 0 and a type other than 13.
     */
    public static final String BOOKLIST_BY_BOOK_ID_QUERY = "select id , name , bookid from booklist where class == ?  and bookid == 0  and type != 13 order by ext_txt3";
    public static final String BOOKLIST_BY_NON_ZERO_ID_QUERY = "select id , name , bookid from booklist where class == ?  and bookid != 0  order by ext_txt3";
    public static final String BOOKLIST_BY_EXT_INT_QUERY = "select id , name , ext_int1 from booklist where class == ?  order by ext_int1 desc  , ext_txt3";
    public static final String BOOKLIST_BY_ADD_TIME_QUERY = "select id , name , addtoshelftime from booklist where class == ?  order by addtoshelftime desc  , ext_txt3";
    public static final String BOOKLIST_BY_READ_TIME_QUERY = "select id , name , readlasttime from booklist where class == ?  order by readlasttime desc  , ext_txt3";
    public static final String BOOKLIST_BY_UPDATE_TIME_QUERY = "select id , name , bookupdatetime from booklist where class == ?  order by bookupdatetime desc  , ext_txt3";
    public static final String NOT_ADDED_BOOK_IDS_QUERY = " select bookid from booklist where addtoshelf == 0 and bookid > 0";
    /**
     * Keeps type 1 rows with a nonzero bookid and every type 2 row.
     */
    public static final String CONNECTED_BOOK_QUERY = " select shelfItemId , shelfItemType , shelfItemClass , id , name ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id where  case when shelfItemType = 1 then bookid != 0 else shelfItemType == 2 end  order by  sortpinyin ";
    public static final String SHELF_IDS_QUERY = " select shelfItemId from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 and shelfItemType <> 5 order by shelfItemOrder";
    public static final String SHELF_WITH_PINYIN_QUERY = " select shelfItemId , shelfItemType , shelfItemClass , id , name ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id";
    /**
     * For type 1 rows, time is the book's own bookupdatetime. For type 2 rows, it is the newest
     * bookupdatetime among booklist rows whose class equals shelfItemClass, so such a row sorts by
     * its most recently updated book. The add-time, color and read-time queries below follow the
     * same pattern with their own column.
     */
    public static final String SORT_BY_UPDATE_TIME_QUERY = " select shelfItemId , shelfItemType , shelfItemClass , id ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin ,  case when shelfItemType = 1 then  b.bookupdatetime else ( select bookupdatetime from booklist where class = shelfItemClass order by bookupdatetime desc  limit 1 offset 0 ) end as time  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  time  desc , sortpinyin";
    public static final String SORT_BY_ADD_TIME_QUERY = " select shelfItemId , shelfItemType , shelfItemClass , id ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin ,  case when shelfItemType = 1 then  b.addtoshelftime else ( select addtoshelftime from booklist where class = shelfItemClass order by addtoshelftime desc  limit 1 offset 0 ) end as time  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  time  desc , sortpinyin";
    public static final String SORT_BY_COLOR_QUERY = " select shelfItemId , shelfItemType , shelfItemClass , id ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , case when shelfItemType = 1 then  b.ext_int1 else ( select ext_int1 from booklist where class = shelfItemClass order by ext_int1 desc  limit 1 offset 0 ) end as color  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  color desc , sortpinyin";
    public static final String SORT_BY_READ_TIME_QUERY = " select shelfItemId , shelfItemType , shelfItemClass , id ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , case when shelfItemType = 1 then  b.readlasttime else ( select readlasttime from booklist where class = shelfItemClass order by readlasttime desc  limit 1 offset 0 ) end as time  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  time desc , sortpinyin";
    public static final String DOWNLOADED_FILTER = " and b.downstatus==1 and b.bookid>0 ";


    public static final int REQUEST_CODE_FILTER = 16;

    public static final int REQUEST_CODE_SORT = 17;

    public static final String LOCAL_BOOKS_BY_PINYIN_QUERY = " select shelfItemId , shelfItemType , shelfItemClass , id , name , ext_txt3 from  (select * from shelfitem where shelfItemType == 1 )  a  left join booklist b  on shelfItemId == id where bookid == 0 order by ext_txt3";
    /**
     * Built at class load with the app version and package name folded in, so a different version
     * or package reads and writes a different key.
     */
    public static final String UPDATE_RESULT_KEY = "update_result" + Device.APP_VERSION + APP.getAppContext().getPackageName();

    public static final String KEY_CURRENT_SORT = "currentSort";


    /**
     * Example: a book type label mapped to LOCAL_BOOK_FILTER, with the other three at their first
     * labels, gives " 1==1 " plus LOCAL_BOOK_FILTER and three empty strings.
     */
    public static String buildShelfQuery(String bookType, String readProgress, String bookStatus, String category) {
        String filter = " 1==1 " + getBookTypeFilter(bookType) + getReadProgressFilter(readProgress) + getBookStatusFilter(bookStatus)
                + getCategoryFilter(category);
        // Type 3 rows borrow shelfItemOrder from the type 2 row with the same shelfItemClass, so
        // they sort at that row's place and then by shelfItemOrderInFolder. A null item_ext_txt2
        // becomes '0' so the progress filters can cast it.
        return "select *, " +
                "case when a.shelfItemType=3 then " +
                "(select shelfItemOrder from shelfitem where shelfItemType==2 and a.shelfItemClass=shelfItemClass) " +
                "else a.shelfItemOrder end as shelfOrder, " +
                "case when (a.item_ext_txt2 is null) then '0' else a.item_ext_txt2 end as readProgress " +
                " from shelfitem a left join booklist b on a.shelfItemId==b.id where " + filter + " order by shelfOrder, a.shelfItemOrderInFolder";
    }

    public static String getDefaultShelfQuery() {
        // Passes the first label each getter tests, which gives NOT_ADDED_FILTER for the book type
        // and empty fragments for the other three.
        return buildShelfQuery("\u5168\u90e8\u7c7b\u578b", "\u5168\u90e8\u8fdb\u5ea6", "\u5168\u90e8\u72b6\u6001",
                "\u5168\u90e8\u5206\u7c7b");
    }

    /**
     * equals is called on the literal, so null and unknown labels get the same result as the first
     * label.
     */
    public static String getBookTypeFilter(String bookType) {
        if ("\u5168\u90e8\u7c7b\u578b".equals(bookType)) {
            return NOT_ADDED_FILTER;
        } else if ("\u7535\u5b50\u4e66".equals(bookType)) {
            return EBOOK_FILTER;
        } else if ("\u672c\u5730\u4e66".equals(bookType)) {
            return LOCAL_BOOK_FILTER;
        } else {
            return NOT_ADDED_FILTER;
        }
    }

    public static String getCategoryFilter(String category) {
        if ("\u5168\u90e8\u5206\u7c7b".equals(category)) {
            return EMPTY_CATEGORY_FILTER;
        } else {
            // Quotes are doubled so the category stays inside the SQL string literal
            String escaped = category == null ? null : category.replace("'", "''");
            // Example: the category Sci'Fi yields " and b.tags like '%,Sci''Fi,%' ".
            return TAG_FILTER_PREFIX + escaped + ",%' ";
        }
    }

    public static String getReadProgressFilter(String readProgress) {
        if ("\u5168\u90e8\u8fdb\u5ea6".equals(readProgress)) {
            return EMPTY_FILTER;
        } else if ("\u9605\u8bfb\u4e2d".equals(readProgress)) {
            return READING_PROGRESS_FILTER;
        } else if ("\u5df2\u8bfb\u5b8c".equals(readProgress)) {
            return READ_FINISHED_FILTER;
        } else {
            return EMPTY_FILTER;
        }
    }

    public static String getBookStatusFilter(String bookStatus) {
        if ("\u5168\u90e8\u72b6\u6001".equals(bookStatus)) {
            return EMPTY_STATUS_FILTER;
        } else if ("\u5b8c\u7ed3".equals(bookStatus)) {
            return FINISHED_FILTER;
        } else if ("\u8fde\u8f7d".equals(bookStatus)) {
            return SERIALIZING_FILTER;
        } else {
            return EMPTY_STATUS_FILTER;
        }
    }

    /**
     * Returns true for mode 6 and for any mode other than 7, 8 and 9: modes 5 and 10 give true,
     * and mode 8 gives false.
     */
    public static boolean isTimeSort() {
        int sort = ConfigMgr.getInstance().getReadConfig().mBookLordeTiaMode;
        if (sort == 6) {
            return true;
        }
        return sort != 6 && sort != 7 &&
                sort != 9 && sort != 8;
    }

    public static void removeFromParent(View v) {
        if (v == null) {
            return;
        }
        // The cast requires any parent to be a ViewGroup; a view with no parent is left as it is.
        ViewGroup p = (ViewGroup) v.getParent();
        if (p != null) {
            p.removeView(v);
        }
    }

    /**
     * True only when neither axis moved more than TOUCH_SLOP. With a slop of 16, a move of 10 in x
     * and 20 in y gives false.
     */
    public static boolean isWithinTouchSlop(float startX, float startY, float endX, float endY) {
        return !(Math.abs(startX - endX) > TOUCH_SLOP) && !(Math.abs(startY - endY) > TOUCH_SLOP);
    }

    /**
     * Euclidean distance in float, widened to double only for the square root; from (0,0) to (3,4)
     * gives 5.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) (Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)));
    }

}
