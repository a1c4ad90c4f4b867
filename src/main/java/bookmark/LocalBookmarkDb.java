/*
 * Keeps page bookmarks in a SQLite table, with one row per bookmark holding a file identity, a
 * page index and an added time. One shared instance is built lazily on the application context.
 * Every method that changes or reads rows through the helper is synchronized on that instance,
 * except queryByFileIdentity. queryByFileIdentity returns a cursor ordered newest first, and
 * readRecord turns the cursor's current row into a BookmarkRecord. deleteBookCache is separate
 * from the table: it removes cached book directories on a background thread.
 */
package bookmark;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;

public class LocalBookmarkDb extends SQLiteOpenHelper {
    /**
     * Set on the first getInstance call and reused after that.
     */
    public static LocalBookmarkDb instance;

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each building a helper.
     */
    public static LocalBookmarkDb getInstance() {
        if (instance == null) {
            synchronized (LocalBookmarkDb.class) {
                if (instance == null)
                    instance = new LocalBookmarkDb(APP.getAppContext());
            }
        }
        return instance;
    }

    /**
     * The _id autoincrement key comes from BaseColumns. The extfield column is created, but
     * insertRecord never writes it and readRecord never reads it.
     */
    public class Schema {
        public static final String TABLE_NAME = "t_local_bookmarks";
        public static final String COL_FILE_IDENTITY = "fileidentity";
        public static final String COL_PAGE_INDEX = "pageindex";
        public static final String COL_ADDED_TIME = "addedtime";
        public static final String COL_EXTFIELD = "extfield";
        public static final String TAG = "tag";
        /**
         * Passed to the helper as the schema version. onUpgrade and onDowngrade are empty, so a
         * version change leaves the table as it is. Overriding onDowngrade also replaces the
         * library default, which throws on a downgrade.
         */
        public static final int VERSION = 1;
        public static final String DB_NAME = "db_local_bookmarks";
        public static final String CREATE_TABLE_SQL = "CREATE TABLE if not exists "
                + TABLE_NAME
                + " ("
                + BaseColumns._ID
                + " integer primary key autoincrement, "
                + COL_FILE_IDENTITY
                + " text, "
                + COL_PAGE_INDEX
                + " integer, "
                + COL_ADDED_TIME
                + " integer, "
                + COL_EXTFIELD
                + " text);";
    }

    public LocalBookmarkDb(Context context) {
        super(context, Schema.DB_NAME, null, Schema.VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // "if not exists" makes this harmless when the table is already present.
        db.execSQL(Schema.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Removes every row whose identity and page both match, so repeated inserts of the same
     * bookmark all go at once. The page is passed as text, but the column's integer affinity makes
     * "5" compare equal to 5.
     */
    public synchronized void deleteRecord(BookmarkRecord record) {
        SQLiteDatabase database = getWritableDatabase();
        String whereClause = Schema.COL_FILE_IDENTITY + "=? and "
                + Schema.COL_PAGE_INDEX + "=?";
        String[] whereArgs = {record.getFileIdentity(),
                record.getPageIndex() + ""};
        database.delete(Schema.TABLE_NAME, whereClause, whereArgs);
    }

    public synchronized void clearAll() {
        SQLiteDatabase database = getWritableDatabase();
        // A null where clause deletes all rows.
        database.delete(Schema.TABLE_NAME, null, null);
    }

    /**
     * Returns at once while a new thread deletes every directory under the reading dir whose
     * own name contains the cleaned name, when that name is not empty. For example,
     * "/x/《Abc》.PDF" becomes "abc". Any
     * exception, including a null listFiles, is only printed.
     */
    public void deleteBookCache(final String bookPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String bookname = new File(bookPath).getName();
                    // Lowercasing comes first so that ".PDF" is stripped too. replace drops every
                    // ".pdf" in the name, not only a trailing one. Directory names are then
                    // matched case-sensitively against this lowercased text.
                    bookname = bookname.toLowerCase().replace("《",
                            "").replace("》",
                            "").replace(".pdf",
                            "");
                    String filepath = PATH.getPdfDataDir();
                    File file = new File(filepath);
                    File[] listFiles = file.listFiles();
                    for (File f : listFiles) {
                        // The empty check matters because contains("") is true for any name, which
                        // would delete every directory.
                        if (f.isDirectory() && !bookname.isEmpty()
                                && f.getName().contains(bookname)) {
                            FILE.deleteDirectory(f);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public synchronized void deleteByIdentity(String fileIdentity) {
        SQLiteDatabase database = getWritableDatabase();
        String whereClause = Schema.COL_FILE_IDENTITY + "=?";
        String[] whereArgs = {fileIdentity};
        database.delete(Schema.TABLE_NAME, whereClause, whereArgs);
    }

    /**
     * Adds a row without checking for an existing one, so the same file and page can be stored
     * twice. extfield stays null.
     */
    public synchronized void insertRecord(BookmarkRecord record) {
        SQLiteDatabase database = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Schema.COL_ADDED_TIME, record.getAddedTime());
        values.put(Schema.COL_FILE_IDENTITY, record.getFileIdentity());
        values.put(Schema.COL_PAGE_INDEX, record.getPageIndex());

        database.insert(Schema.TABLE_NAME, null, values);
    }

    /**
     * Returns the first row that matches both values, or null when none match. On an exception the
     * error is logged and the method returns whatever record holds, which is null unless
     * readRecord had finished.
     */
    public synchronized BookmarkRecord queryRecord(String fileIdentity,
                                                   int pageIndex) {
        SQLiteDatabase database = getWritableDatabase();
        BookmarkRecord record = null;
        String whereClaue = Schema.COL_FILE_IDENTITY + "=? and "
                + Schema.COL_PAGE_INDEX + "=?";
        String[] whereArgs = {fileIdentity, pageIndex + ""};
        Cursor c = database.query(Schema.TABLE_NAME, null, whereClaue, whereArgs,
                null, null, null);
        try {
            if (c.getCount() == 0)
                return null;
            c.moveToFirst();
            record = readRecord(c);
        } catch (Exception e) {
            LOG.E("spy", e.toString());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return record;

    }

    /**
     * Not synchronized. The caller owns the returned cursor and must close it. Rows come newest
     * added time first.
     */
    public Cursor queryByFileIdentity(String fileIdentity) {
        SQLiteDatabase database = getWritableDatabase();
        return database.query(Schema.TABLE_NAME, null, Schema.COL_FILE_IDENTITY
                + "=?", new String[]{fileIdentity}, null, null,
                Schema.COL_ADDED_TIME + " desc");
    }

    /**
     * Reads whatever row the cursor currently points at, so the caller must position it first. The
     * column lookups succeed here because both queries select all columns.
     */
    public synchronized BookmarkRecord readRecord(Cursor c) {
        BookmarkRecord bookmark = new BookmarkRecord();
        int indexTime = c.getColumnIndex(Schema.COL_ADDED_TIME);
        int indexIdentity = c.getColumnIndex(Schema.COL_FILE_IDENTITY);
        int indexPage = c.getColumnIndex(Schema.COL_PAGE_INDEX);

        long addTime = c.getLong(indexTime);
        String fileIdentity = c.getString(indexIdentity);
        int pageIndex = c.getInt(indexPage);
        bookmark.setAddedTime(addTime);
        bookmark.setFileIdentity(fileIdentity);
        bookmark.setPageIndex(pageIndex);

        return bookmark;
    }

}
