package wh;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import pm.StringUtil;
import th.CloudUtil;

/**
 * One local book as the cloud sync compares it with the server: its key (uniqueId) and the
 * version lists of its bookmarks and highlights.
 */
public class LocalBookRecord {
    public long bookId;
    public String uniqueId;
    public ArrayList<zk.BookMark> bookmarks;
    public ArrayList<BookHighLight> highlights;

    public LocalBookRecord(long bookId) {
        this.bookId = bookId;
    }

    /**
     * Reads the book and its marks from the database. False when the book is not there or has no
     * cloud key.
     */
    public boolean load() {
        BookItem item = DBAdapter.getInstance().queryBook(bookId);
        if (item == null) {
            return false;
        }
        uniqueId = CloudUtil.getBookKey(item);
        if (StringUtil.isBlank(uniqueId)) {
            return false;
        }
        bookmarks = DBAdapter.getInstance().queryBookMarksA(bookId);
        highlights = DBAdapter.getInstance().queryHighLightsList(bookId);
        return true;
    }

    /** [{"uniquecheck":key,"marktime":time}, ...] for the bookmarks; "[]" when there are none. */
    public String getBookmarkData() {
        JSONArray versions = new JSONArray();
        int size = bookmarks == null ? 0 : bookmarks.size();
        for (int i = 0; i < size; i++) {
            zk.BookMark mark = bookmarks.get(i);
            versions.put(version(CloudUtil.buildKey(uniqueId, mark.position), mark.time));
        }
        return versions.toString();
    }

    /** The same list for the highlights, whose style holds their time. */
    public String getNoteData() {
        JSONArray versions = new JSONArray();
        int size = highlights == null ? 0 : highlights.size();
        for (int i = 0; i < size; i++) {
            BookHighLight light = highlights.get(i);
            versions.put(version(CloudUtil.buildPositionKey(uniqueId, light.positionS, light.positionE), light.style));
        }
        return versions.toString();
    }

    private static JSONObject version(String uniqueCheck, long time) {
        JSONObject item = new JSONObject();
        try {
            item.put(CloudUtil.UNIQUE_CHECK, uniqueCheck);
            item.put(CloudUtil.MARK_TIME, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }
}
