/*
 * Stores a per-account list of cloud books in a local SQLite file, with one table per user named
 * from the cloudbook_ prefix plus the current account name. A single shared instance opens the
 * database through CloudBookDbHelper when constructed; release closes it and clears the instance
 * so the next getInstance call reopens it. Rows with status 1 count as removed: updateStatus sets
 * that flag, the list and cursor queries filter those rows out, and deleteOutdatedBooks purges all
 * but the newest of them. saveBooks upserts by book id inside one transaction, and cursorToBook
 * maps rows back to CloudBook objects.
 */
package clouddb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;

import com.torbedor.iReader.DB.DBAdapter;

import cloudbook.CloudBook;

public class CloudBookDatabase {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object.
     */
    public static volatile CloudBookDatabase instance;
    /**
     * Opened by the constructor and set to null by release; only queryRecentCursor checks it for
     * null, so the other methods must not be called on an instance after release.
     */
    public SQLiteDatabase database;

    public static final String TABLE_PREFIX = "cloudbook_";
    public static final String DB_NAME = "cloud.db";
    /**
     * Passed to CloudBookDbHelper; raising it triggers onUpgrade, which leaves existing tables
     * unchanged.
     */
    public static final int DB_VERSION = 10;

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_BOOK_ID = "bookid";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_PATH = "path";
    public static final String COLUMN_AUTHOR = "author";
    public static final String COLUMN_UPDATE_TIME = "updatetime";
    public static final String COLUMN_LASTEST_CID = "lastestcid";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_PINYIN = "pinyin";
    public static final String COLUMN_PINYIN_ALL = "pinyinall";
    public static final String COLUMN_EXT_TXT1 = "ext_txt1";
    public static final String COLUMN_EXT_TXT2 = "ext_txt2";
    public static final String COLUMN_EXT_TXT3 = "ext_txt3";
    public static final String COLUMN_EXT_TXT4 = "ext_txt4";
    public static final String COLUMN_EXT_TXT5 = "ext_txt5";

    /**
     * Builds the create statement from an ordered column list by appending "name type" pairs; for
     * account name u the result begins "create table if not exists cloudbook_u (_id integer
     * primary key autoincrement,bookid integer UNIQUE,". The UNIQUE on bookid is what lets the
     * insert or replace in saveBooks overwrite the existing row for the same book.
     */
    public static String createTableSql() {
        List<DBAdapter.ColumnDef> list = new ArrayList<>();
        list.add(new DBAdapter.ColumnDef(COLUMN_ID, "integer primary key autoincrement"));
        list.add(new DBAdapter.ColumnDef(COLUMN_BOOK_ID, "integer UNIQUE"));
        list.add(new DBAdapter.ColumnDef(COLUMN_NAME, "text"));
        list.add(new DBAdapter.ColumnDef(COLUMN_PATH, "text"));
        list.add(new DBAdapter.ColumnDef(COLUMN_AUTHOR, "text"));

        list.add(new DBAdapter.ColumnDef(COLUMN_UPDATE_TIME, "text"));
        list.add(new DBAdapter.ColumnDef(COLUMN_LASTEST_CID, "integer"));
        list.add(new DBAdapter.ColumnDef(COLUMN_TYPE, "text"));
        list.add(new DBAdapter.ColumnDef(COLUMN_STATUS, "text"));//是否删除
        list.add(new DBAdapter.ColumnDef(COLUMN_PINYIN, "text"));
        list.add(new DBAdapter.ColumnDef(COLUMN_PINYIN_ALL, "text"));
        list.add(new DBAdapter.ColumnDef(COLUMN_EXT_TXT1, "text"));
        list.add(new DBAdapter.ColumnDef(COLUMN_EXT_TXT2, "text"));
        list.add(new DBAdapter.ColumnDef(COLUMN_EXT_TXT3, "text"));
        list.add(new DBAdapter.ColumnDef(COLUMN_EXT_TXT4, "text"));
        list.add(new DBAdapter.ColumnDef(COLUMN_EXT_TXT5, "text"));
        StringBuilder span = new StringBuilder();
        span.append("create table if not exists ").append(getTableName()).append(" (");
        for (int i = 0, size = list.size(); i < size; i++) {
            DBAdapter.ColumnDef fi = list.get(i);
            if (fi != null) {
                span.append(fi.name).append(" ").append(fi.type);
                // Commas go only between entries, so the last column is followed directly by ");".
                if (i != size - 1) {
                    span.append(",");
                }
            }
        }
        span.append(");");
        return span.toString();
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once an instance exists, and
     * the second check stops two threads that both saw null from each creating one.
     */
    public static CloudBookDatabase getInstance() {
        if (instance == null) {
            synchronized (CloudBookDatabase.class) {
                if (instance == null) {
                    instance = new CloudBookDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * Concatenates with no separator, so "u" gives "ucloud.db".
     */
    public static String getDbFileName(String userName) {
        String prefix = userName;
        return prefix + DB_NAME;
    }

    /**
     * Evaluated on every call, so after an account switch all queries go to the other user's table
     * without reopening the database.
     */
    public static String getTableName() {
        return TABLE_PREFIX + Account.getInstance().getUserName();
    }

    /**
     * Returns null rather than an empty list when the cursor is null or has no rows; reading
     * starts from the cursor's current position, and the cursor is left open for the caller.
     */
    public static List<CloudBook> cursorToList(Cursor cursor) {
        List<CloudBook> books = null;
        if (cursor != null && cursor.getCount() > 0) {
            books = new ArrayList<>();
            while (cursor.moveToNext()) {
                CloudBook book = cursorToBook(cursor);
                books.add(book);
            }
        }
        return books;
    }

    /**
     * Columns are looked up by name, so any select * works regardless of column order; the cursor
     * must already sit on a row. lcid and latestCid both get lastestcid, and time and updateTime
     * both get updatetime.
     */
    public static CloudBook cursorToBook(Cursor cursor) {
        CloudBook book = new CloudBook();
        book.bookId = cursor.getInt(cursor.getColumnIndex(COLUMN_BOOK_ID));
        book.author = cursor.getString(cursor.getColumnIndex(COLUMN_AUTHOR));
        book.lcid = book.latestCid = cursor.getInt(cursor.getColumnIndex(COLUMN_LASTEST_CID));
        book.type = cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE));
        book.time = book.updateTime = cursor.getLong(cursor.getColumnIndex(COLUMN_UPDATE_TIME));

        book.setName(cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
        book.setPinyin(cursor.getString(cursor.getColumnIndex(COLUMN_PINYIN)));
        book.setPinyinAll(cursor.getString(cursor.getColumnIndex(COLUMN_PINYIN_ALL)));
        book.setExtTxt5(cursor.getInt(cursor.getColumnIndex(COLUMN_EXT_TXT5)));
        book.setPath(cursor.getString(cursor.getColumnIndex(COLUMN_PATH)));
        return book;
    }

    /**
     * Clearing instance means a later getInstance builds a new object that reopens the file, while
     * references kept to this object see a null database.
     */
    public synchronized void release() {
        instance = null;
        if (database != null) {
            database.close();
        }
        database = null;
    }

    /**
     * Keeps only those removed rows that share the latest update time among removed rows. Example:
     * status-1 rows with updatetime 100, 200 and 200 give a max of 200, so the row at 100 is
     * deleted and both rows at 200 stay. SQL errors are printed and swallowed.
     */
    public synchronized void deleteOutdatedBooks() {
        Cursor cursor = null;
        try {
            String tableName = getTableName();
            String sql = "select max(updatetime) from " + tableName + " where " + COLUMN_STATUS
                    + " = 1";
            cursor = database.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                long maxUpdateTime = cursor.getLong(0);
                // delete all outdated books.
                String delSql = "delete from " + tableName + " where " + COLUMN_STATUS
                        + " = 1 and " + COLUMN_UPDATE_TIME + " <> " + maxUpdateTime;
                database.execSQL(delSql);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
    }

    /**
     * Visible rows sorted by the pinyin column; the caller owns the returned cursor and must close
     * it.
     */
    public Cursor queryCursorByPinyin() {
        String sql = "select * from " + getTableName() + " where " + COLUMN_STATUS
                + " <> 1 order by " + COLUMN_PINYIN;
        return database.rawQuery(sql, null);
    }

    /**
     * Soft delete: flags the row for this book id with status 1 so the pinyin, recent and page
     * queries skip it; returns true only when at least one row matched.
     */
    public synchronized boolean updateStatus(int bookid) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, 1);
        int update = database
                .update(getTableName(), values, COLUMN_BOOK_ID + "=" + bookid, null);
        if (update > 0) {
            return true;
        }
        return false;
    }

    /**
     * Runs the same query as queryCursorByPinyin but turns the rows into CloudBook objects and
     * closes the cursor; returns null when nothing matches or the query throws.
     */
    public List<CloudBook> queryListByPinyin() {
        Cursor cursor = null;

        List<CloudBook> books = null;
        try {
            String sql = "select * from " + getTableName() + " where " + COLUMN_STATUS
                    + " <> 1 order by " + COLUMN_PINYIN;
            cursor = database.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                books = new ArrayList<CloudBook>();
                while (cursor.moveToNext()) {
                    CloudBook book = cursorToBook(cursor);
                    books.add(book);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }

        return books;

    }

    /**
     * Upserts each non-null book with one compiled statement; since bookid is UNIQUE, insert or
     * replace removes any existing row for that id and inserts a new one with a new _id. If any
     * bind or execute throws, endTransaction runs without setTransactionSuccessful, the whole
     * batch rolls back and the exception propagates. bindString rejects null, so name, path,
     * author, pinyin, pinyinAll and extTxt5 must be non-null.
     */
    public synchronized void saveBooks(List<CloudBook> books) {
        if (books == null || books.isEmpty()) {
            return;
        }

        final String insertSql = "insert or replace into " + getTableName() +
                " (" + COLUMN_BOOK_ID + ","
                + COLUMN_NAME + "," + COLUMN_PATH + "," + COLUMN_AUTHOR + ","
                + COLUMN_UPDATE_TIME + ","
                + COLUMN_LASTEST_CID + "," + COLUMN_TYPE + ","
                + COLUMN_STATUS + "," + COLUMN_PINYIN + "," + COLUMN_PINYIN_ALL + "," + COLUMN_EXT_TXT5 +
                ") values (?,?,?,?,?,?,?,?,?,?,?)";
        database.beginTransaction();
        try {
        SQLiteStatement statement = database.compileStatement(insertSql);
        CloudBook book;
        for (int i = 0, size = books.size(); i < size; i++) {
            book = books.get(i);
            if (book == null) {
                continue;
            }

            statement.bindLong(1, book.bookId);
            statement.bindString(2, book.getName());
            statement.bindString(3, book.getPath());
            statement.bindString(4, book.author);
            statement.bindLong(5, book.updateTime);
            statement.bindLong(6, book.latestCid);
            statement.bindLong(7, book.type);
            statement.bindLong(8, book.status);
            statement.bindString(9, book.getPinyin());
            statement.bindString(10, book.getPinyinAll());
            statement.bindString(11, book.getExtTxt5());
            statement.execute();

        }
        // Reached only after every row has executed, which marks the batch for commit in
        // endTransaction.
        database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Visible books newest first by update time; returns null when the database is closed or the
     * query fails, and the caller must close any returned cursor.
     */
    public Cursor queryRecentCursor() {
        if (database == null) {
            return null;
        }
        Cursor cursor = null;
        String sql = "select * from " + getTableName() + " where " + COLUMN_STATUS
                + " <> 1 order by " + COLUMN_UPDATE_TIME + " desc";
        try {
            cursor = database.rawQuery(sql, null);
        } catch (SQLiteException e) {
            String msg = e.getMessage();
            // The helper's onCreate only runs when the file is first created, so an account signed
            // in later has no table yet; in that case the table is created and the query is
            // retried once.
            if (!TextUtils.isEmpty(msg) && msg.contains("no such table: cloudbook_")) {
                try {
                    database.execSQL(createTableSql());
                    //重新读cursor
                    cursor = database.rawQuery(sql, null);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return cursor;
    }

    public CloudBookDatabase() {
        openDatabase();
    }

    /**
     * getWritableDatabase creates the file and runs onCreate on first open; if opening fails, the
     * exception propagates out of the constructor.
     */
    public final void openDatabase() {
        database = new CloudBookDbHelper().getWritableDatabase();
    }

    /**
     * Recovers an account name from an existing table name, so table cloudbook_u yields "u". Only
     * the first matching row is used, so with several account tables the result depends on
     * sqlite_master order; returns null when nothing matches or on error.
     */
    public String queryUserSuffix() {
        String suffix = null;
        Cursor cursor = null;
        try {
            //查询表名 select name from sqlite_master where name like 'cloudbook_%'
            String sql = "select " + "name" + " from " + "sqlite_master"
                    + " where " + "name" + " like ?";

            cursor = database.rawQuery(sql, new String[]{TABLE_PREFIX + "%"});
            if (cursor != null && cursor.moveToFirst()) {
                String tabel = cursor.getString(cursor.getColumnIndex("name"));
                suffix = tabel;
                suffix = suffix.substring(TABLE_PREFIX.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
        return suffix;
    }

    /**
     * Looks in sqlite_master for a table with exactly this name; any error yields false.
     */
    public boolean tableExists(String tableName) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from sqlite_master where type=? and name=?",
                    new String[]{"table", tableName});
            if (cursor != null && cursor.moveToFirst()) {
                cursor.close();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
        return false;
    }

    /**
     * Unlike the list queries it includes removed rows, so it covers every stored record; returns
     * 0 if the query throws.
     */
    public synchronized long queryMaxUpdateTime() {
        long maxUpdateTime = 0;
        Cursor cursor = null;
        try {
            String sql = "select max(" + COLUMN_UPDATE_TIME + ") from " + getTableName();
            cursor = database.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                maxUpdateTime = cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
        return maxUpdateTime;
    }

    /**
     * Runs caller-supplied SQL unchanged with no bound arguments; returns null on failure, and the
     * caller closes the cursor.
     */
    public synchronized Cursor query(String sql) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cursor;
    }

    /**
     * startIndex is a zero-based offset, so startIndex 20 with count 10 gives the 21st to 30th
     * visible books, newest first. Returns null for an empty page or on error.
     */
    public List<CloudBook> queryPage(int startIndex, int count) {
        Cursor cursor = null;
        List<CloudBook> books = null;
        try {
            int offset = startIndex;
            int limit = count;
            String sql = "select * from " + getTableName() + " where " + COLUMN_STATUS
                    + " <> 1 order by " + COLUMN_UPDATE_TIME + " desc limit " + limit + " offset "
                    + offset;
            cursor = database.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {
                books = new ArrayList<CloudBook>();
                while (cursor.moveToNext()) {
                    CloudBook book = cursorToBook(cursor);
                    books.add(book);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }

        return books;
    }
}
