/*
 * Opens "task.db" through a single shared helper at schema version 3. onCreate builds three task
 * tables from statements supplied by TaskDBManager. Every upgrade reruns only the read-task
 * statement, and a downgrade leaves the schema untouched.
 */
package tf;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;

import taskdb.TaskDBManager;

public class TaskDatabase  extends SQLiteOpenHelper{
	public static volatile TaskDatabase instance;
	public TaskDatabase()
    {
        super(IreaderApplication.getInstance(), "task.db", null, 3);
        
    }
 
    public static TaskDatabase getInstance()
    {
    	if(instance == null)
    	{
    		synchronized(TaskDatabase.class)
    		{
    			if(instance == null)
    			{
    				instance = new TaskDatabase();
    			}
    		}
    	}
    	return instance;
    }
 
    @Override
    public void onCreate(SQLiteDatabase db) {
    	db.execSQL(TaskDBManager.getInstance().featureTaskTableSql());
    	db.execSQL(TaskDBManager.getInstance().readTimeTaskTableSql());
    	db.execSQL(TaskDBManager.getInstance().readTaskTableSql());
    }
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	LOG.E("updatedb","updateDB");
    	// Whatever the old and new versions are, this single statement is the whole upgrade; the
    	// other two task tables are not touched.
    	db.execSQL(TaskDBManager.getInstance().readTaskTableSql());
    }
 
    @Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
 
	}
}
