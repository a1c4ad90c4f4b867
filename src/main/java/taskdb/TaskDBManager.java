package taskdb;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torbedor.iReader.task.TaskUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import model.FeatureTask;
import model.ReadTask;

import tf.TableSchema;
import tf.TaskDatabase;

public class TaskDBManager {
	public static final int BOOK_TYPE = 3;
	public static TaskDBManager instance;
	public TaskDatabase helper;
	
	public static final String DB_NAME = "task.db";
	public static final String PRIMARY_KEY_COLUMN = "_id";// 主键列

	// 阅读时长统计表名
	public static final String READ_TIME_TASK_TABLE = "readtimetask";
	// 特性任务表
	public static final String FEATURE_TABLE = "featuretask";
	
	//阅读时长字段
	public static final String READ_TIME = "readtime";
	public static final String ID_COLUMN = "id";
	public static final String FEATURE1 = "feature1";
	public static final String FEATURE2 = "feature2";
	public static final String FEATURE3 = "feature3";
	public static final String FEATURE4 = "feature4";
	public static final String BOOK_ID = "bookid";
	public static final String BOOK_NAME = "bookname";
	public static final String BOOK_PATH = "bookpath";
	public static final String DATE_COLUMN = "date";
	public static final String PARAMS1 = "params1";
	public static final String PARAMS2 = "params2";
	public static final String PARAMS3 = "params3";
	public static final String PARAMS4 = "params4";
	public static final String TOTAL_TIME_ALIAS = "_accumulatetime";
	public static final String READ_TASK_TABLE = "readtask";
	public static final String[] FEATURE_COLUMNS = new String[]{FEATURE1,FEATURE2,FEATURE3,FEATURE4};
	public SQLiteDatabase database;

	/**
	 * The whole method holds the lock, so another thread waits until the database is open, while
	 * TaskDatabase.onCreate, called from openDatabase on this thread, already finds the instance.
	 */
	public static synchronized TaskDBManager getInstance() {
		if (instance == null) {
			instance = new TaskDBManager();
			instance.openDatabase();
		}
		return instance;
	}

	/**
	 * 如果未打开数据库就打开
	 */
	public synchronized void ensureOpened() {
		// Opens the database only when there is no handle or the handle has been closed.
		if (!isDatabaseOpen()) {
			openDatabase();
			helper.getWritableDatabase();
		}
	}

	/**
	 * 判断数据库是否处于打开状态
	 */
	public synchronized boolean isDatabaseOpen() {
		boolean open;
		if (database != null && database.isOpen()) {
			open = true;
		} else {
			open = false;
		}
		return open;
	}

	public synchronized void clearTables() {
		// Empties the read task and feature tables. The read time table and its id counter are
		// left alone.
		database.delete(READ_TASK_TABLE, null, null);
		database.delete(FEATURE_TABLE, null, null);
	}

	/**
	 * 打开数据库
	 */
	public synchronized void openDatabase() {
		if (helper == null) {
			helper = TaskDatabase.getInstance();
		}
		// The writable handle is fetched when missing or closed and then reused. Later calls only go through
		// ensureOpened.
		if (database == null || !database.isOpen()) {
			database = helper.getWritableDatabase();
		}
		ensureOpened();
	}
	
	public synchronized String featureTaskTableSql(){
		List<TableSchema.Entry> columns = new ArrayList<TableSchema.Entry>();
		columns.add(new TableSchema.Entry(ID_COLUMN,"integer primary key autoincrement"));
		columns.add(new TableSchema.Entry(DATE_COLUMN, "text"));
		columns.add(new TableSchema.Entry(FEATURE1, "text"));
		columns.add(new TableSchema.Entry(FEATURE2, "text"));
		columns.add(new TableSchema.Entry(FEATURE3, "text"));
		columns.add(new TableSchema.Entry(FEATURE4, "text"));
		columns.add(new TableSchema.Entry(PARAMS1, "text"));
		columns.add(new TableSchema.Entry(PARAMS2, "text"));
		columns.add(new TableSchema.Entry(PARAMS3, "text"));
		columns.add(new TableSchema.Entry(PARAMS4, "text"));

		StringBuilder builder = new StringBuilder();
		builder.append("create table if not exists ");
		builder.append(FEATURE_TABLE);
		builder.append(" (");
		int columnCount = columns.size();
		TableSchema.Entry exString;
		for (int i = 0; i < columnCount; i++) {
			exString = columns.get(i);
			if (null == exString) {
				continue;
			}
			builder.append(exString.name);
			builder.append(" ");
			builder.append(exString.type);
			// A comma goes after every column except the last one, which keeps the create
			// statement valid.
			if (i != columnCount - 1) {
				builder.append(",");
			}
		}
		builder.append(");");
		return builder.toString();
	}
	
	public synchronized String readTimeTaskTableSql() {
		List<TableSchema.Entry> columns = new ArrayList<TableSchema.Entry>();
		columns.add(new TableSchema.Entry(ID_COLUMN,
				"integer primary key autoincrement"));
		columns.add(new TableSchema.Entry(BOOK_ID,
				"integer"));
		columns.add(new TableSchema.Entry(BOOK_NAME, "text"));
		columns.add(new TableSchema.Entry(DATE_COLUMN, "text"));
		// Reading time is stored as text with a default of 0, and the update statements still add
		// numbers to it in SQL.
		columns.add(new TableSchema.Entry(READ_TIME,
				"text default 0"));
		columns.add(new TableSchema.Entry(BOOK_PATH, "text"));
		columns.add(new TableSchema.Entry(PARAMS1, "text"));
		columns.add(new TableSchema.Entry(PARAMS2, "text"));
		columns.add(new TableSchema.Entry(PARAMS3, "text"));
		columns.add(new TableSchema.Entry(PARAMS4, "text"));

		StringBuilder builder = new StringBuilder();
		builder.append("create table if not exists ");
		builder.append(READ_TIME_TASK_TABLE);
		builder.append(" (");
		int columnCount = columns.size();
		TableSchema.Entry exString;
		for (int i = 0; i < columnCount; i++) {
			exString = columns.get(i);
			if (null == exString) {
				continue;
			}
			builder.append(exString.name);
			builder.append(" ");
			builder.append(exString.type);
			if (i != columnCount - 1) {
				builder.append(",");
			}
		}
		builder.append(");");
		return builder.toString();
	}

	public synchronized String readTaskTableSql() {
		List<TableSchema.Entry> columns = new ArrayList<TableSchema.Entry>();
		columns.add(new TableSchema.Entry(ID_COLUMN,
				"integer primary key autoincrement"));
		columns.add(new TableSchema.Entry(BOOK_ID,
				"integer"));
		columns.add(new TableSchema.Entry(BOOK_NAME, "text"));
		columns.add(new TableSchema.Entry(BOOK_PATH, "text"));
		columns.add(new TableSchema.Entry(DATE_COLUMN, "text"));
		columns.add(new TableSchema.Entry(READ_TIME,
				"text default 0"));
		columns.add(new TableSchema.Entry(PARAMS1, "text"));
		columns.add(new TableSchema.Entry(PARAMS2, "text"));
		columns.add(new TableSchema.Entry(PARAMS3, "text"));
		columns.add(new TableSchema.Entry(PARAMS4, "text"));

		StringBuilder builder = new StringBuilder();
		builder.append("create table if not exists ");
		builder.append(READ_TASK_TABLE);
		builder.append(" (");
		int columnCount = columns.size();
		TableSchema.Entry exString;
		for (int i = 0; i < columnCount; i++) {
			exString = columns.get(i);
			if (null == exString) {
				continue;
			}
			builder.append(exString.name);
			builder.append(" ");
			builder.append(exString.type);
			if (i != columnCount - 1) {
				builder.append(",");
			}
		}
		builder.append(");");
		return builder.toString();
	}

	public synchronized void close() {
		if (database != null) {
			database.close();
			// Clearing the singleton makes the next getInstance build a fresh store. This happens
			// only when a database handle existed.
			instance = null;
		}
	}

	/**
	 * 清除阅读时长统计任务表
	 */
	public synchronized void clearReadTimeTasks() {
		database.delete(READ_TIME_TASK_TABLE, null, null);
		// Removing this table's sqlite_sequence entry resets the autoincrement counter, so ids
		// start again from 1 once the table has been emptied.
		database.execSQL("DELETE FROM sqlite_sequence WHERE name = '"+READ_TIME_TASK_TABLE+"'");
		
	}

	/**
	 * 保存阅读任务记录，已有当天该书的记录时累加阅读时长
	 */
	public synchronized void saveReadTask(ReadTask Task) {
		if (null == Task) {
			return;
		}
		// 当天的日期
		String todayDate = Task.getDate();
		String bookPath = Task.getBookPath();
		// Adds the new reading time to the stored value inside SQL. For example, a stored 30 plus
		// a task time of 15 gives 45. This keeps a single row per book path and date.
		String update_sql = "update " + READ_TASK_TABLE + " set "
				+ READ_TIME + "=(" + READ_TIME + "+ ?) where "+ BOOK_PATH + "=? and " +
						DATE_COLUMN + "=?";
		String[] columns = { ID_COLUMN };
		Object[] bindArgs = new Object[] { Task.getReadTime(), bookPath, todayDate};

		Cursor c = null;
		try{
			c = database.query(READ_TASK_TABLE, columns,
					BOOK_PATH + "=? and " + DATE_COLUMN + "=?", new String[]{bookPath,
							todayDate}, null, null, null, null);
			// If a row already exists for this book and day, it is accumulated into. Otherwise a
			// new row is inserted. Any exception is swallowed, so a failed save leaves the table
			// unchanged without notice.
			if (c != null && c.getCount() > 0) {
				database.execSQL(update_sql, bindArgs);
			} else {
				ContentValues values = new ContentValues();
				values.put(DATE_COLUMN, Task.getDate());
				values.put(BOOK_ID, Task.getBookId());
				values.put(BOOK_NAME, Task.getBookName());
				values.put(BOOK_PATH, Task.getBookPath());
				values.put(READ_TIME, Task.getReadTime());
				database.insert(READ_TASK_TABLE, null, values);
			}
		}catch(Exception e){
		}finally{
			Util.close(c);
		}
	}

	/**
	 * 保存阅读时长统计
	 */
	public synchronized void saveReadTimeTask(ReadTask Task) throws Exception {
		if (null == Task) {
			return;
		}
		// 当天的日期
		String todayDate = Task.getDate();
		String bookPath = Task.getBookPath();
		String[] columns = { ID_COLUMN, READ_TIME };

		Cursor c = null;
		try{
			c = database.query(READ_TIME_TASK_TABLE, columns,
					BOOK_PATH + "=? and " + DATE_COLUMN + "=?", new String[]{bookPath,
							todayDate}, null, null, null, null);
			// Unlike saveReadTask, there is no catch here, so query or write failures reach the
			// caller. Only the cursor is closed on the way out.
			if (c.moveToFirst() && c.getCount() > 0) {
				String update_sql = "update " + READ_TIME_TASK_TABLE + " set "
						+ READ_TIME + "=(" + READ_TIME + "+ ?) where "+ BOOK_PATH + "=? and " +
								DATE_COLUMN + "=?";
				Object[] bindArgs = new Object[] { Task.getReadTime(),bookPath, todayDate};
				database.execSQL(update_sql, bindArgs);
			} else {
				ContentValues values = new ContentValues();
				values.put(DATE_COLUMN, Task.getDate());
				values.put(BOOK_ID, Task.getBookId());
				values.put(BOOK_NAME, Task.getBookName());
				values.put(BOOK_PATH, Task.getBookPath());
				values.put(READ_TIME, Task.getReadTime());
				database.insert(READ_TIME_TASK_TABLE, null, values);
			}
		}finally{
			Util.close(c);
		}
	}
	/**
	 * 保存特性任务统计，已有当天记录时按位或合并各特性值
	 */
	public synchronized void saveFeatureTask(FeatureTask Task) throws IndexOutOfBoundsException {
		if(null == Task){
			return;
		}
		// Only the first four features are stored. Feature index i maps to FEATURE_COLUMNS[i], so
		// any extra features from the task are dropped.
		int length = Math.min(Task.featureCount(), FEATURE_COLUMNS.length);
		
		String[] columns = { ID_COLUMN };
		// 当天的日期
		String todayDate = Task.getDate();
		Cursor c = null;
		try{
			c = database.query(FEATURE_TABLE, columns,
					DATE_COLUMN + "=?", new String[] {todayDate}, null, null, null, null);
			if (c != null &&  c.getCount() > 0) {
				// Holds one argument per feature, followed by the date. The date goes in the last
				// slot because the where clause comes after the set list.
				Object[] bindArgs = new Object[length + 1];
				StringBuilder sql = new StringBuilder();
				sql.append("update " + FEATURE_TABLE +" set ");
				for (int i = 0; i < length; i++) {
					// Each feature is OR-merged into the stored value for the day. For example, a
					// stored 5 and an incoming 3 give 7, so bits set earlier in the day are never
					// cleared.
					sql.append(FEATURE_COLUMNS[i] + "=(" + FEATURE_COLUMNS[i] + "|?)");
					if (i != length - 1) {
						sql.append(" , ");
					}
				}
				sql.append(" where "+ DATE_COLUMN + "=? ");
				LOG.E("LOG", "UPDATE FEATURE SQL:"+sql);
				for (int i = 0; i < length; i++) {
					bindArgs[i] = Task.getFeature(i);
				}
				bindArgs[length] = Task.getDate();
				database.execSQL(sql.toString(), bindArgs);
			} else {
				ContentValues values = new ContentValues();
				values.put(DATE_COLUMN, Task.getDate());
				for (int i = 0; i < length; i++) {
					values.put(FEATURE_COLUMNS[i], Task.getFeature(i));
				}
				database.insert(FEATURE_TABLE, null, values);
			}
		}catch(Exception e){
		}finally{
			Util.close(c);
		}
	}

	/**
	 * 查询阅读时长统计任务表信息
	 * @return 包含阅读时长统计任务表的游标
	 */
	public synchronized Cursor queryReadTimeTasks() {
		// The caller owns the returned cursor and must close it.
		return database.query(READ_TIME_TASK_TABLE, null, null, null, null,
				null, null);
	}

	/**
	 * 查询指定日期阅读任务表中的数据
	 * @param date 日期
	 * @return 包含阅读时长数据的游标
	 */
	public synchronized Cursor queryReadTaskByDate(String date) {
		return database.query(READ_TASK_TABLE, null, DATE_COLUMN+"=?", new String[]{date}, null, null, null);
	}
	public synchronized Cursor queryFeatureByDate(String date) {
		return database.query(FEATURE_TABLE, null, DATE_COLUMN+"=?", new String[]{date}, null, null, null);
	}
	/**
	 * 获取今天阅读总时长
	 */
	public synchronized int getTodayReadTime() {
		Cursor c = null;
		int totalReadTime = 0;
		// Today's rows are matched by the same date format TaskUtil produces. The total is the sum
		// over every book read today, and any failure returns 0.
		String datestr = TaskUtil.formatDate(new Date());
		String query_sql = "select sum(" + READ_TIME + ") as "
				+ TOTAL_TIME_ALIAS + " from " + READ_TASK_TABLE + " where "
				+ DATE_COLUMN + " = '" + datestr + "'";
		try {
			c = database.rawQuery(query_sql, null);
			if (c != null && c.moveToFirst()) {
				int columnIndex = c.getColumnIndex(TOTAL_TIME_ALIAS);
				if (columnIndex >= 0) {
					totalReadTime += c.getInt(columnIndex);
				}else{
					LOG.E("LOG", "字段错误");
				}
			}
		} catch (Exception e) {
		}finally{
			try {
				Util.close(c);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return totalReadTime;
	}
	/**
	 * 按位或合并特性任务表中所有记录的各特性值
	 */
	public synchronized long[] getFeatureTotals(){
		Cursor c = null;
		int[] indices = new int[FEATURE_COLUMNS.length];
		long[] values = new long[FEATURE_COLUMNS.length];
		try {
			c = database.query(FEATURE_TABLE, null, null, null, null, null, null);
			boolean hasColumn = false;
			// Merging runs only when the table has rows and all four feature columns exist.
			// Otherwise every total stays 0.
			if (c != null && c.getCount() > 0) { 
				hasColumn = true;
				for(int i = 0; i < indices.length; i++){
					indices[i] = c.getColumnIndex(FEATURE_COLUMNS[i]);
					hasColumn = hasColumn & (indices[i] != -1);
				}
			}
			while(hasColumn && c.moveToNext()){
				for(int i = 0; i < indices.length; i++){
					// ORs each feature across every day's row, so a bit counts as set if it was
					// set on any day.
					values[i] = values[i] | c.getLong(indices[i]);
				}
			}
		} finally{
			Util.close(c);
		}
		return values;
	}
}
