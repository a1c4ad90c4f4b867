/*
 * Opens cloud.db through the application context at the version set in CloudBookDatabase, creating
 * the signed-in account's book table when the file is first created; a version change leaves
 * tables unchanged.
 */
package clouddb;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.IreaderApplication;

public class CloudBookDbHelper extends SQLiteOpenHelper {

    public CloudBookDbHelper() {
        super(IreaderApplication.getInstance(), CloudBookDatabase.DB_NAME, null, CloudBookDatabase.DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CloudBookDatabase.createTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // do nothing
    }
}
