/*
 * Renumbers shelf positions without changing folder membership, all in one transaction. Top-level
 * books and folders, and then the books inside each folder, get consecutive order values starting
 * at 1000000. The top level is sorted by a color column descending, then by a sortpinyin text
 * column; inside folders, books are sorted by ext_int1 descending, then by ext_txt3.
 */
package lordetia;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

public class FolderOrderSort extends BaseSort {

    @Override
    public void sortBooks() {
        DBAdapter.getInstance().beginTransaction();
        try {
            int order = 1000000;

            // order books and folders
            String sql = " select shelfItemId , shelfItemType , shelfItemClass , id ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , case when shelfItemType = 1 then  b.ext_int1 else ( select ext_int1 from booklist where class = shelfItemClass order by ext_int1 desc  limit 1 offset 0 ) end as color  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  color desc , sortpinyin";
            orderItems(sql, order);
            // order books in folders
            sql = "select id , name , ext_int1 from booklist where class == ?  order by ext_int1 desc  , ext_txt3";
            // Every folder numbers from the same start, so in-folder orders repeat across folders
            // and only mean something within one folder.
            ArrayList<String> allFolders = DBAdapter.getInstance().queryShelfItemAllClass();
            if (!(allFolders == null || allFolders.isEmpty()))
                for (String foldername : allFolders) {
                    orderFolderBooks(sql, foldername, order);
                }

            DBAdapter.getInstance().setTransactionSuccessful();
        } finally {
            DBAdapter.getInstance().endTransaction();

        }
    }

    /**
     * Walks the rows in query order and writes startIndex, startIndex+1 and so on, by id for books
     * and by class for folders; for example, three rows get 1000000, 1000001 and 1000002.
     */
    public final void orderItems(String sql, int startIndex) {
        int array_index = startIndex;
        int idIndex = -1;
        int typeIndex = -1;
        int classIndex = -1;

        Cursor cursor = DBAdapter.getInstance().execRawQuery(sql);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // Column indexes are looked up once, on the first row.
                if (idIndex == -1) {
                    idIndex = cursor.getColumnIndex("shelfItemId");
                }
                if (typeIndex == -1) {
                    typeIndex = cursor.getColumnIndex("shelfItemType");
                }
                if (classIndex == -1) {
                    classIndex = cursor.getColumnIndex("shelfItemClass");
                }
                int id = cursor.getInt(idIndex);
                int type = cursor.getInt(typeIndex);
                String shelfClass = cursor.getString(classIndex);

                // 1 为书籍，2 为文件夹
                if (type == 1) {
                    DBAdapter.getInstance().updateShelfOrderById(id, array_index);
                } else if (type == 2) {
                    DBAdapter.getInstance().updateShelfOrderByClass(shelfClass, array_index);
                }
                array_index++;
            }

        }

        Util.close(cursor);
    }

    public final int orderFolderBooks(String sql, String folderName, int startIndex) {
        int array_index = startIndex;
        int idIndex = -1;
        Cursor cursor = DBAdapter.getInstance().queryShelfFolderBooks(sql, new String[]{folderName});
        while (cursor.moveToNext()) {
            if (idIndex == -1) {
                idIndex = cursor.getColumnIndex("id");
            }
            int id = cursor.getInt(idIndex);
            DBAdapter.getInstance().updateShelfOrderInFolderById(id, array_index);
            array_index++;
        }

        Util.close(cursor);
        // Returns one past the last index written, which equals startIndex for an empty folder;
        // sortBooks ignores this value.
        return array_index;
    }

}
