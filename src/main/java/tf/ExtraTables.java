package tf;

import android.database.sqlite.SQLiteDatabase;

import com.torbedor.iReader.DB.DBAdapter;

/**
 * The tables of iReader.db beside the book lists that BookDatabase creates itself: the book_ext
 * (magazine preview) table and the shelf's item table. The statements use "if not exists", so running them on a database
 * that already has the table changes nothing.
 */
public class ExtraTables
{
    public static ExtraTables instance;

    public static ExtraTables getInstance()
    {
        if (instance == null)
        {
            synchronized (ExtraTables.class)
            {
                if (instance == null)
                {
                    instance = new ExtraTables();
                }
            }
        }
        return instance;
    }

    public void create(SQLiteDatabase db)
    {
        db.execSQL(DBAdapter.getSQLCreateMagazine());
        db.execSQL(DBAdapter.getSQLCreateShelfItem());
    }

    /** A database from an older version gets the tables it doesn't have yet. */
    public void upgrade(SQLiteDatabase db)
    {
        create(db);
    }
}
