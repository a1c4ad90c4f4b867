/*
 * Opens "iReader.db" through a single shared helper at schema version 14. On first creation,
 * onCreate runs the DBAdapter table statements and ExtraTables.create, then loadLegacyBooks copies
 * rows from an older "iReader" database file into booklist. During that copy, each path is passed
 * through resolveFilePath, each old type code is mapped to a current one, and each row is written
 * with insertBook. onUpgrade hands off to ExtraTables and then DBAdapter, and a downgrade leaves
 * the schema as it is.
 */
package tf;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SDCARD;

import java.io.File;

public class BookDatabase extends SQLiteOpenHelper
{
    /**
     * volatile lets the unlocked first check in getInstance see a fully built helper published by
     * another thread.
     */
    public static volatile BookDatabase instance;
    
    public BookDatabase()
    {
        // Raising the version number 14 makes the platform call onUpgrade with the old and new
        // numbers.
        super(IreaderApplication.getInstance(), "iReader.db", null, 14);
    }

    public static BookDatabase getInstance()
    {
        if(instance == null)
        {
            synchronized(BookDatabase.class)
            {
                if(instance == null)
                {
                    instance = new BookDatabase();
                }
            }
        }
        return instance;
    }
    
    // Prefixes the stored path with the storage root when that file exists
    public final synchronized void resolveFilePath(BookItem book)
    {        
        if(book == null)
        {
            return;
        }
        
        try
        {
            String originPath = book.mFile;

            // Cuts the storage dir at its second slash, so "/storage/emulated/0" gives "/storage".
            // If the dir has no second slash, indexOf returns -1 and substring throws; the catch
            // below then leaves mFile unchanged.
            String baseSdCard = SDCARD.getStorageDir();
            final String SDCARD_FS_ROOT = baseSdCard.substring(0, baseSdCard.indexOf("/",1));
            
            if(SDCARD_FS_ROOT == null || SDCARD_FS_ROOT.equals(""))
            {
                baseSdCard = "";
            }
            else
            {
                baseSdCard = SDCARD_FS_ROOT;
            }
            
            // For example, a stored "/sdcard/a.txt" becomes "/storage/sdcard/a.txt". The new path
            // is kept only if that file exists, so otherwise the book keeps its old path.
            originPath = baseSdCard + originPath;
          
            File file = new File(originPath);
            if(file.exists())
            {
                book.mFile = originPath;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    // Copies the books of the old "iReader" database into the new one
    public final synchronized void loadLegacyBooks(SQLiteDatabase this_db)
    {        
        // The old database sits in the same databases dir under the name "iReader". If that file
        // is absent, there is nothing to copy.
        String legacBooks = PATH.getDatabasesDir() + "iReader";
        if (!FILE.isExist(legacBooks))
        {
            return;
        }
        
        SQLiteDatabase legacy_db = null;
        Cursor cursor = null;
        try
        {
            // The old database is opened read-only, and the finally block closes both the cursor
            // and this handle.
            legacy_db = SQLiteDatabase.openDatabase(legacBooks, null, SQLiteDatabase.OPEN_READONLY);
            
            cursor = legacy_db.query("booklist" , null, null, null, null, null, null);
            
            while(cursor.moveToNext())
            {
                BookItem book = new BookItem();
                
                book.mName = cursor.getString(cursor.getColumnIndex("name"));
                book.mFile = cursor.getString(cursor.getColumnIndex("path"));
                book.mCharset = cursor.getString(cursor.getColumnIndex("charset"));
                book.mCoverPath = cursor.getString(cursor.getColumnIndex("cover"));
                book.mReadPosition = cursor.getString(cursor.getColumnIndex("last_page"));
                book.mReadTime = cursor.getLong(cursor.getColumnIndex("last_date"));
                
                // rows with a non-zero long_data3 are skipped
                if(cursor.getColumnIndex("long_data3") != -1)
                {
                    // isnull is true when long_data3 holds a value, so a null long_data3 never
                    // causes a skip. Checking the column index first lets older files without this
                    // column still be copied.
                    boolean isnull = !cursor.isNull(cursor.getColumnIndex("long_data3"));
                    int removedTag = cursor.getInt(cursor.getColumnIndex("long_data3"));
                    if(isnull && removedTag != 0)
                    {
                        continue;
                    }
                }
                
                // The path is resolved before any insert, so booklist stores the resolved path.
                resolveFilePath(book);
                
                // map the old type codes to the current book types; other types are not copied
                switch(cursor.getInt(cursor.getColumnIndex("type")))
                {
                // Example: an old type 1 becomes type 3 with its read position cleared, an old
                // type 2 becomes type 1, and an unknown type such as 3 falls to default and is not
                // inserted.
                case 1:
                {
                    book.mType = 3;
                    book.mReadPosition = "";
                    insertBook(this_db,book);
                }
                    break;
                // Old types 14 and 15 also carry last_page_title into the read summary.
                case 14:
                {
                    book.mType = 9;
                    book.mReadSumary = cursor.getString(cursor.getColumnIndex("last_page_title"));
                    insertBook(this_db,book);
                }
                    break;
                case 2:
                {
                    book.mType = 1;
                    insertBook(this_db, book);
                }
                    break;
                case 10:
                {
                    book.mType = 5;
                    insertBook(this_db, book);
                }
                    break;
                case 15:
                {
                    book.mType = 10;
                    book.mReadSumary = cursor.getString(cursor.getColumnIndex("last_page_title"));
                    insertBook(this_db,book);
                }
                    break;
                case 12:
                {
                    book.mType = 8;
                    insertBook(this_db,book);
                }
                    break;
                case 4:
                {
                    book.mType = 2;
                    insertBook(this_db, book);
                }
                    break;
                default:
                    break;
                }                         
            }                                            
        }
        catch(Exception e)
        {
            // An exception ends the copy at that row. Rows already inserted stay, because the
            // exception is swallowed here and onCreate carries on.
            e.printStackTrace();
        }
        finally
        {
            if(cursor != null)
            {
                cursor.close();
            }
            if(legacy_db != null)
            {
                legacy_db.close();
            }
        }

    }
    
    @Override
    public void onCreate(SQLiteDatabase db)
    {                
        db.execSQL(DBAdapter.getSQLCreateBookList());
        db.execSQL(DBAdapter.getSQLCreateMarkList());
        db.execSQL(DBAdapter.getSQLCreateHighLightList());
        db.execSQL(DBAdapter.getSQLCreateDownloadList());
        db.execSQL(DBAdapter.getSQLCreateHistoryList());
        db.execSQL(DBAdapter.getSQLCreateChapMD5());
        
        // The tables are created before the copy, because loadLegacyBooks inserts into booklist
        // through this same db handle.
        ExtraTables.getInstance().create(db);
        loadLegacyBooks(db);
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // ExtraTables is upgraded first, then DBAdapter, which alone receives the old and new
        // version numbers.
        ExtraTables.getInstance().upgrade(db);
        DBAdapter.getInstance().onUpgrade(db, oldVersion, newVersion);
    }
    
    /**
     * Maps each BookItem field onto a booklist column and inserts one row. It writes through the
     * handle it is given, so it can run from onCreate on the database still being created. insert
     * returns -1 on failure instead of throwing, and that result is not checked here.
     */
    public final synchronized void insertBook(SQLiteDatabase db, BookItem book)
    {
        ContentValues values = new ContentValues();
        values.put("name", book.mName);
        values.put("path", book.mFile);
        values.put("type", book.mType);
        values.put("coverpath", book.mCoverPath);
        values.put("coverusedef", book.mIsUserDefCover);
        values.put("charset", book.mCharset);
        values.put("pinyin", book.mPinYin);
        values.put("readposition", book.mReadPosition);
        values.put("readpercent", book.mReadPercent);
        values.put("readlasttime", book.mReadTime);
        values.put("readtotaltime", book.mReadTotalTime);
        values.put("readsummary", book.mReadSumary);
        values.put("readzoom", book.mReadZoom);
        values.put("readoffsetx", book.mReadOffsetX);
        values.put("readoffsety", book.mReadOffsetY);
        values.put("author", book.mAuthor);
        values.put("bookid", book.mBookID);
        values.put("isbn", book.mISBN);
        values.put("pubisher", book.mPublisher);
        values.put("publishdate", book.mDRMToken);
        values.put("class", book.mClass);
        values.put("tags", book.mTags);
        values.put("downstatus", book.mDownStatus);
        values.put("downtotalsize", book.mDownTotalSize);
        values.put("downurl", book.mDownUrl);
        values.put("shelfcandel", book.mIsDeleteable);
        values.put("shelfweight", book.mShelfOrderWeight);
        values.put("shelfhide", book.mShelfHide);
        values.put("newchapcount", book.mNewChapCount);
        values.put("autoorder", book.mAutoOrder);
        db.insert("booklist", null, values);
    }
    
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
 
    }
   
}
