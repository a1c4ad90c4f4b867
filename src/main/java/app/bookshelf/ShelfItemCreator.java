/*
 * Builds the shelf layout table from the book list in one pass, reading books by last-read time,
 * newest first. A book whose class is empty, "0", or one of two fixed class strings becomes a
 * top-level shelf item. Any other class becomes a folder item, inserted on its first book, plus
 * one child item per book. Top-level books and folders share one order counter starting at
 * 1000001, and the children of each folder count up from 1000000. The completion flag is stored
 * after the loop only if nothing threw.
 */
package app.bookshelf;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;

import java.util.LinkedHashMap;

public class ShelfItemCreator {

	public void createShelfItems() {
		DBAdapter.getInstance().createShelfItem();
		LinkedHashMap<String, Integer> classNameMap = new LinkedHashMap<String, Integer>();
		Cursor cursor = null;
		try {
			cursor = DBAdapter.getInstance().execRawQuery("select * from booklist order by readlasttime desc");

			ContentValues cv = new ContentValues();
			if (cursor != null && cursor.getCount() > 0) {
				int maxBookCaseOrder = 1000000;
				while (cursor.moveToNext()) {
					String className = cursor.getString(cursor.getColumnIndex("class"));
					// books without their own class are placed directly on the shelf
					if (TextUtils.isEmpty(className) || "\u5168\u90e8\u56fe\u4e66".equals(className)
							|| "0".equals(className) || "\u4e66\u67b6".equals(className)) {
						int id = cursor.getInt(cursor.getColumnIndex("id"));
						int type = cursor.getInt(cursor.getColumnIndex("type"));
						// Ids already on the shelf are skipped before the counter moves, so reruns
						// do not leave gaps in the order.
						if (DBAdapter.getInstance().queryShelfItemIsExistById(id))
							continue;
						cv.put("shelfItemId", id);
						cv.put("shelfItemClass", "\u4e66\u67b6");
						int itemType;
						int itemOrder;
						// Type 13 books get item type 5 and a fixed order far above the counter,
						// which therefore does not advance for them.
						if (type == 13) {
							itemOrder = 100000000;
							itemType = 5;
						} else {
							itemType = 1;
							itemOrder = ++maxBookCaseOrder;
						}
						className = "\u4e66\u67b6";
						DBAdapter.getInstance().insertShelfItem(id, itemType, itemOrder, -1, className);
					} else {
						// The map doubles as the set of folders already inserted, since every
						// class in it has had its folder item written.
						if (!classNameMap.containsKey(className)) {
							DBAdapter.getInstance().insertShelfItem(-1, 2,
									++maxBookCaseOrder, -1, className);
						}
						int id = cursor.getInt(cursor.getColumnIndex("id"));
						// For example, the first book of a class gets child order 1000000, and the
						// next gets 1000001.
						int childOrder = classNameMap.get(className) == null ? 1000000 : classNameMap
								.get(className) + 1;
						DBAdapter.getInstance().insertShelfItem(id, 3, -1, childOrder, className);
						classNameMap.put(className, childOrder);
					}
				}
			}
			SPHelperTemp.getInstance().setBoolean("bookshelfItemCreate", true);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}
}
