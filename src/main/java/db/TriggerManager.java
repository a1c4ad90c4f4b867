/*
 * Holds SQLite trigger statements on booklist: after a book row is deleted, one trigger removes
 * its highlight rows by bookid and another removes its marklist rows by markbookid, both keyed on
 * the deleted row's id. createTriggers installs both on the database passed in.
 */
package db;

import android.database.sqlite.SQLiteDatabase;

/**
 * 触发器管理类
 */
public final class TriggerManager {
	public static TriggerManager instance;
	public static String HIGHLIGHT_EXT_TRIGGER = "BookHightEXTTrigger";
	public static String HIGHLIGHT_TRIGGER = "BookHightTrigger";
	public static String MARK_TRIGGER = "BookMarkTrigger";
	
	public static String MARK_TRIGGER_SQL = "CREATE TRIGGER IF NOT EXISTS "+MARK_TRIGGER+" " +
			"AFTER DELETE ON booklist FOR EACH ROW " +
			" BEGIN " +
			"DELETE FROM marklist WHERE markbookid= old.id ; " +
			"END";
	
	public static String HIGHLIGHT_TRIGGER_SQL = "CREATE TRIGGER IF NOT EXISTS "+HIGHLIGHT_TRIGGER+" " +
			"AFTER DELETE ON booklist FOR EACH ROW " +
			" BEGIN " +
			"DELETE FROM highlight WHERE bookid= old.id ; " +
			"END";
	/**
	 * Lazily creates the shared instance, with no locking.
	 */
	public static TriggerManager getInstance(){
		if (instance == null){
			instance = new TriggerManager();
		}
		return instance;
	}
	public void clear(SQLiteDatabase db){
	}
	/**
	 * The IF NOT EXISTS clause in both statements lets this run on a database that already has the
	 * triggers.
	 */
	public void createTriggers(SQLiteDatabase db){
		db.execSQL(HIGHLIGHT_TRIGGER_SQL);
		db.execSQL(MARK_TRIGGER_SQL);
	}
}
