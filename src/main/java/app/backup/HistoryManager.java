/*
 * Stores browse history through DBAdapter, one row per path, and reads it back in pages.
 * addHistory deletes any row for the same path before inserting, so a revisited path gets a new
 * row, and trimHistory keeps the newest limit rows, using the limit last passed to addHistory.
 */
package app.backup;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;

/**
 * 浏览历史记录
 */
public class HistoryManager {
	public static final HistoryManager instance = new HistoryManager();

	public static HistoryManager getInstance() {
		return instance;
	}

	public int limit = 100;

	public void addHistory(String path, int limit) {
		this.limit = limit;
		HistoryRecord item = new HistoryRecord();
		item.info = path;
		DBAdapter.getInstance().deleteHistory(path);
		DBAdapter.getInstance().insertHistory(item);
	}

	public String getHistory(int pageSize, int pageIndex) {
		StringBuilder builder = new StringBuilder();
		Cursor cursor = DBAdapter.getInstance().queryHistory(null, null);
		if (cursor.getCount() <= 0) {
			cursor.close();
			return "";
		}
		// Pages start at 1: pageIndex 2 with pageSize 10 skips rows 0–9 and returns rows 10–19 as
		// "id,path|id,path"; a pageIndex of 0 or less starts at row 0.
		int startIndex = (pageIndex - 1) * pageSize;
		if (startIndex < 0)
			startIndex = 0;
		int endIndex = startIndex + pageSize;
		int index = 0;
		int id;
		String path;
		while (cursor.moveToNext() && index < endIndex) {
			if (index < startIndex) {
				index++;
				continue;
			}
			id = cursor.getInt(cursor.getColumnIndex("_id"));
			path = cursor.getString(cursor.getColumnIndex("info"));
			if (index > startIndex) {
				builder.append("|");
			}
			builder.append(id + "," + path);
			index++;
		}
		cursor.close();
		return builder.toString();
	}

	/** 裁剪浏览历史 只保留最近 limit 条 */
	public void trimHistory() {
		// Offset limit with count 1 picks the row just past the newest limit rows; with limit 100
		// it finds the 101st newest _id, and that id and all lower ids are deleted.
		String sql = "select * from history order by _id desc limit " + limit + ",1";
		Cursor c = DBAdapter.getInstance().execRawQuery(sql);
		if (c == null)
			return;

		if (c.getCount() <= 0) {
			c.close();
			return;
		}

		int delID = 0;
		if (c.moveToNext()) {
			delID = c.getInt(c.getColumnIndex("_id"));
		}
		c.close();
		if (delID > 0) {
			sql = "delete from history where _id<=" + delID;
			DBAdapter.getInstance().execSQL(sql);
		}
	}

	public void removeHistory(int id) {
		DBAdapter.getInstance().deleteHistory(id);
	}

	public void clearHistory() {
		DBAdapter.getInstance().execSQL("delete from history");
	}

}
