/*
 * Queries books that are not hidden from the shelf (shelfhide other than 1) and whose addtoshelf
 * is 0.
 */
package app.bookshelf;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;

public final class NotOnShelfBookQuery {

    public Cursor queryNotOnShelfBooks() {
        String sWhere = "shelfhide<>1" + " and " + "addtoshelf== 0";
        return DBAdapter.getInstance().queryBooks(sWhere, null, null);
    }
}
