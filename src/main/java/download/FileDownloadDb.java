/*
 * Persists download tasks in a SQLite table with one row per unique file path, and rebuilds them
 * on load. DbAccess holds the helper and database handle and does the raw insert, update, delete
 * and query work. The outer class's synchronized methods guard those calls, and toTask turns a row
 * back into a DownloadTask. loadAll opens the database; while it is closed, upserts and queries
 * return without touching it. mLastStatus remembers the last written status for each path, so
 * saveIfChanged skips writes that would not change it.
 */
package download;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import ni.DownloadInfo;
import ni.DownloadTask;
import ni.ExtConfig;
import pm.StringUtil;

public class FileDownloadDb {
    public static final java.lang.String BASE_COLUMN = "Base";
    public static final int DB_VERSION = 1;
    public static final java.lang.String EXT2_COLUMN = "Ext2";
    public static final java.lang.String EXT3_COLUMN = "Ext3";
    public static final java.lang.String EXT4_COLUMN = "Ext4";
    public static final java.lang.String EXT5_COLUMN = "Ext5";
    public static final java.lang.String EXT6_COLUMN = "Ext6";
    public static final java.lang.String EXT_COLUMN = "Ext";
    public static final java.lang.String FILE_NAME_COLUMN = "DownloadFileName";
    public static final java.lang.String FILE_PATH_COLUMN = "FilePath";
    public static final java.lang.String FILE_SIZE_COLUMN = "DownloadFileSize";
    public static final java.lang.String ID_COLUMN = "id";
    public static final java.lang.String AUTO_STATUS_COLUMN = "AutoStatus";
    public static final java.lang.String ROW_ID_COLUMN = "_id";
    public static final java.lang.String STATUS_COLUMN = "DownloadStatus";
    public static final java.lang.String TABLE_NAME = "TBFileDownload";
    public static final java.lang.String URL_COLUMN = "DownloadURL";
    // last saved download status per file path
    public java.util.LinkedHashMap<java.lang.String, java.lang.Integer> mLastStatus = new java.util.LinkedHashMap<>();
    /**
     * Created eagerly, but it holds no database until open() runs.
     */
    public DbAccess mDbHelper = new DbAccess();

    /**
     * Name and SQL type of one column, used only to build the create statement.
     */
    public static final class Column {
        public java.lang.String name;
        public java.lang.String type;

        public Column(java.lang.String name, java.lang.String type) {
            this.name = name;
            this.type = type;
        }
    }

    /**
     * The database file takes the table's name and schema version 1; onCreate builds the table
     * from buildCreateTableSql.
     */
    public class DbHelper extends android.database.sqlite.SQLiteOpenHelper {
        public DbHelper() {
            super(IreaderApplication.getInstance(), FileDownloadDb.TABLE_NAME, null, 1);
        }

        @Override
        public void onCreate(android.database.sqlite.SQLiteDatabase db) {
            db.execSQL(FileDownloadDb.buildCreateTableSql());
        }

        /**
         * Upgrades change nothing, so the schema stays as it was first created.
         */
        @Override
        public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * This empty override replaces SQLiteOpenHelper's default, which throws when the stored
         * version is newer, so a downgrade opens the existing table unchanged.
         */
        @Override
        public void onDowngrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public class DbAccess {
        public SQLiteDatabase mDb;
        public DbHelper mHelper;

        public DbAccess() {
        }

        /**
         * Creates the helper lazily and reuses an open handle; an absent or closed handle is
         * replaced by a writable database.
         */
        public synchronized void open() {
            if (mHelper == null) {
                mHelper = new DbHelper();
            }
            if (mDb == null || !mDb.isOpen()) {
                mDb = mHelper.getWritableDatabase();
            }
            openIfNeeded();
        }

        public synchronized void openIfNeeded() {
            if (!isOpen()) {
                open();
            }
        }

        public synchronized boolean isOpen() {
            return mDb != null && mDb.isOpen();
        }

        public synchronized void closeIfOpen() {
            if (isOpen()) {
                mDb.close();
            }
        }

        /**
         * Chooses between insert and update by first looking up the path. An insert writes every
         * column, including the base JSON, name, URL and create time in Ext2. An update rewrites
         * only the Ext JSON, AutoStatus, status and size, so the other columns keep their
         * first-inserted values. A closed database or a null task returns without writing.
         */
        public final void upsertTask(DownloadTask item) {
            try {
                if (!isOpen()) return;
                if (item == null) return;
                String extJson = "";
                ExtConfig ext = item.info.callbackParams;
                if (ext != null) {
                    extJson = ext.toJson().toString();
                }
                ContentValues contentValues = new ContentValues();
                if (!exists(item.info.getFilePath())) {
                    // insert
                    contentValues.put(FileDownloadDb.FILE_PATH_COLUMN, item.info.getFilePath());
                    contentValues.put(FileDownloadDb.BASE_COLUMN, item.info.toJson().toString());
                    contentValues.put(FileDownloadDb.EXT_COLUMN, extJson);
                    contentValues.put(FileDownloadDb.AUTO_STATUS_COLUMN, item.info.isSelected ? 1 : 0);
                    contentValues.put(FileDownloadDb.EXT2_COLUMN, item.info.createTime);
                    contentValues.put(FileDownloadDb.FILE_NAME_COLUMN, item.info.fileName);
                    contentValues.put(FileDownloadDb.STATUS_COLUMN, item.info.fileInfo.status);
                    contentValues.put(FileDownloadDb.FILE_SIZE_COLUMN, item.info.fileInfo.totalSize);
                    contentValues.put(FileDownloadDb.URL_COLUMN, item.info.downloadUrl);
                    mDb.insert(FileDownloadDb.TABLE_NAME, null, contentValues);
                } else {
                    // update
                    contentValues.put(FileDownloadDb.EXT_COLUMN, extJson);
                    contentValues.put(FileDownloadDb.AUTO_STATUS_COLUMN, item.info.isSelected ? 1 : 0);
                    contentValues.put(FileDownloadDb.STATUS_COLUMN, item.info.fileInfo.status);
                    contentValues.put(FileDownloadDb.FILE_SIZE_COLUMN, item.info.fileInfo.totalSize);
                    mDb.update(FileDownloadDb.TABLE_NAME, contentValues, FileDownloadDb.FILE_PATH_COLUMN + "= ?", new String[]{item.info.getFilePath()});
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed write forgets the cached status for the path, so the next saveIfChanged
                // for it writes again even if the status has not changed.
                if (item != null && item.info != null) {
                    synchronized (FileDownloadDb.this) {
                        FileDownloadDb.this.mLastStatus.remove(item.info.getFilePath());
                    }
                }
            }
        }

        /**
         * Returns true only when at least one row matched the path; a closed database or a disk
         * I/O error gives false.
         */
        public final boolean deleteByPath(String path) {
            boolean result = false;
            try {
                if (mDb == null || !mDb.isOpen()) return result;
                result = mDb.delete(FileDownloadDb.TABLE_NAME, FileDownloadDb.FILE_PATH_COLUMN + " =?", new String[]{path}) > 0;
            } catch (SQLiteDiskIOException e) {}
            return result;
        }

        /**
         * Returns null while the database is closed; the caller owns the cursor and must close it.
         */
        public final Cursor queryAllRows() {
            if (!isOpen()) return null;
            return mDb.rawQuery("select * from " + FileDownloadDb.TABLE_NAME, null);
        }

        /**
         * A row that exists but cannot be turned into a task also counts as absent, because
         * findByPath then returns null.
         */
        public final boolean exists(String path) {
            return findByPath(path) != null;
        }

        /**
         * Only the first matching row is converted, and the UNIQUE path column allows at most one.
         * A failed query yields null, and the cursor is closed on every path out.
         */
        public final DownloadTask findByPath(String path) {
            if (!isOpen()) return null;
            Cursor cursor = null;
            try {
                cursor = mDb.query(FileDownloadDb.TABLE_NAME, null, FileDownloadDb.FILE_PATH_COLUMN + "=?", new String[]{path}, null, null, null);
                if (cursor.moveToFirst()) {
                    return FileDownloadDb.this.toTask(cursor);
                }
            } catch (SQLException e) {
                // a failed query counts as not found
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return null;
        }
    }

    /**
     * Builds the create statement from the column list, for example "create table if not exists
     * TBFileDownload (id integer primary key autoincrement,FilePath text UNIQUE,...,Ext6 text);".
     * Commas go only between entries, and "if not exists" lets the statement run again on an
     * existing table without error.
     */
    public static String buildCreateTableSql() {
        java.util.ArrayList<Column> arrayList = new java.util.ArrayList<>();
        arrayList.add(new Column(ID_COLUMN, "integer primary key autoincrement"));
        arrayList.add(new Column(FILE_PATH_COLUMN, "text UNIQUE"));
        arrayList.add(new Column(BASE_COLUMN, "text"));
        arrayList.add(new Column(EXT_COLUMN, "text"));
        arrayList.add(new Column(STATUS_COLUMN, "integer"));
        arrayList.add(new Column(FILE_NAME_COLUMN, "text"));
        arrayList.add(new Column(FILE_SIZE_COLUMN, "integer"));
        arrayList.add(new Column(URL_COLUMN, "text"));
        arrayList.add(new Column(AUTO_STATUS_COLUMN, "integer"));
        arrayList.add(new Column(EXT2_COLUMN, "text"));
        arrayList.add(new Column(EXT3_COLUMN, "text"));
        arrayList.add(new Column(EXT4_COLUMN, "text"));
        arrayList.add(new Column(EXT5_COLUMN, "text"));
        arrayList.add(new Column(EXT6_COLUMN, "text"));
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("create table if not exists ");
        stringBuilder.append(TABLE_NAME);
        stringBuilder.append(" (");
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Column column = arrayList.get(i);
            if (column != null) {
                stringBuilder.append(column.name);
                stringBuilder.append(" ");
                stringBuilder.append(column.type);
                if (i != size - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        stringBuilder.append(");");
        return stringBuilder.toString();
    }

    /**
     * Closes only an open database; a later loadAll reopens it through open().
     */
    public synchronized void closeDb() {
        DbAccess dbAccess = mDbHelper;
        if (dbAccess != null && dbAccess.isOpen()) {
            mDbHelper.closeIfOpen();
        }
    }

    /**
     * Opens the database, then adds every parseable row to dest keyed by file path, replacing any
     * entry dest already held for that path. Rows that toTask rejects are skipped silently.
     */
    public synchronized void loadAll(LinkedHashMap<String, DownloadTask> dest) {
        Cursor cursor = null;
        try {
            mDbHelper.open();
            cursor = mDbHelper.queryAllRows();
            while (cursor.moveToNext()) {
                DownloadTask task = toTask(cursor);
                if (task != null) {
                    String path = task.info.getFilePath();
                    dest.put(path, task);
                }
            }
        } catch (android.database.sqlite.SQLiteDiskIOException e) {
            e.printStackTrace();
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
                return;
            }
            return;
        } catch (Throwable th) {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            throw th;
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * Rebuilds a task from one row. The Base JSON supplies the DownloadInfo, then the FileName and
     * URL columns override the values it held, and an AutoStatus of 1 sets isSelected. Any
     * exception, such as malformed JSON or a non-numeric Ext2, makes the row yield null rather
     * than failing the whole load.
     */
    public final DownloadTask toTask(Cursor cursor) {
        try {
            String baseJson = cursor.getString(cursor.getColumnIndex(BASE_COLUMN));
            String extJson = cursor.getString(cursor.getColumnIndex(EXT_COLUMN));
            boolean autoStatus = cursor.getInt(cursor.getColumnIndex(AUTO_STATUS_COLUMN)) == 1;
            String createTimeText = cursor.getString(cursor.getColumnIndex(EXT2_COLUMN));
            JSONObject jsonObject = new JSONObject(baseJson);
            DownloadInfo fileDownloadInfo = DownloadInfo.fromJson(jsonObject);
            fileDownloadInfo.isSelected = autoStatus;
            // An empty Ext column becomes an empty JSON object, so ExtConfig.fromJson always
            // receives an object.
            if (StringUtil.isEmpty(extJson)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(extJson);
            }
            fileDownloadInfo.fileName = cursor.getString(cursor.getColumnIndex(FILE_NAME_COLUMN));
            fileDownloadInfo.downloadUrl = cursor.getString(cursor.getColumnIndex(URL_COLUMN));
            int fileSize = cursor.getInt(cursor.getColumnIndex(FILE_SIZE_COLUMN));
            int status = cursor.getInt(cursor.getColumnIndex(STATUS_COLUMN));
            String filePath = cursor.getString(cursor.getColumnIndex(FILE_PATH_COLUMN));
            // A row with no stored path falls back to the path derived from its file name.
            if (StringUtil.isEmpty(filePath)) {
                filePath = FileDownloadConfig.getDownloadPath(fileDownloadInfo.fileName);
            }
            ExtConfig callbackParams = ExtConfig.fromJson(jsonObject);

            zh.DownloadInfo progress = new zh.DownloadInfo(filePath, fileDownloadInfo.downloadUrl, fileSize, fileDownloadInfo.isRange, true);
            // A stored status of 1 is loaded as 2; for example, a row saved with status 1 comes
            // back with status 2, while every other value is kept as stored.
            if (status == 1) {
                status = 2;
            }
            progress.status = status;

            fileDownloadInfo.fileInfo = progress;
            fileDownloadInfo.callbackParams = callbackParams;

            long currentTimeMillis = System.currentTimeMillis();
            long createTime;
            // A missing or empty Ext2 uses the load time, and updates never write Ext2, so such
            // rows get a fresh create time each time they are loaded.
            if (createTimeText == null || createTimeText.equals("")) {
                createTime = currentTimeMillis;
            } else {
                createTime = Long.parseLong(createTimeText);
            }
            fileDownloadInfo.createTime = createTime;

            return new DownloadTask(fileDownloadInfo);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes unconditionally and leaves mLastStatus untouched, unlike saveIfChanged.
     */
    public synchronized void saveTask(DownloadTask task) {
        if (task != null) {
            if (mDbHelper != null) {
                mDbHelper.upsertTask(task);
            }
        }
    }

    /**
     * A blank path deletes nothing and returns false.
     */
    public final synchronized boolean deleteTask(String path) {
        if (!StringUtil.isBlank(path)) {
            if (mDbHelper != null) {
                return mDbHelper.deleteByPath(path);
            }
        }
        return false;
    }

    /**
     * Skips the write when the cached status for the path equals the current one. For example,
     * saving a task with status 3 caches 3 and writes; saving it again at 3 returns early; saving
     * it at 4 caches 4 and writes.
     */
    public synchronized void saveIfChanged(DownloadTask item) {
        if (item != null) {
            String path = item.info.getFilePath();
            if (mLastStatus.containsKey(path)) {
                if (mLastStatus.get(path).intValue() == item.info.fileInfo.status) {
                    return;
                }
            }

            // The cache is updated before the write; upsertTask removes the entry again if the
            // write throws.
            mLastStatus.put(path, item.info.fileInfo.status);

            mDbHelper.upsertTask(item);
        }
    }
}
