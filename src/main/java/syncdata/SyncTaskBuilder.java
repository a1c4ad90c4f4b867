package syncdata;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import pm.StringUtil;
import th.CloudUtil;

/**
 * The local state of one book for a sync: its cloud key, its read time, and its bookmarks and
 * notes keyed by the uniquecheck that the upload JSON gives them.
 */
public class SyncTaskBuilder {
    public long bookId;
    public String bookUnique;
    public long updateTime;
    public LinkedHashMap<String, SyncMarkItem> bookmarks;
    public LinkedHashMap<String, SyncMarkItem> notes;

    public SyncTaskBuilder(long bookId) {
        this.bookId = bookId;
    }

    /**
     * False when the book is not in the database or has no cloud key.
     */
    public boolean load() {
        BookItem item = DBAdapter.getInstance().queryBook(bookId);
        if (item == null) {
            return false;
        }
        bookUnique = CloudUtil.getBookKey(item);
        if (StringUtil.isBlank(bookUnique)) {
            return false;
        }
        updateTime = item.mReadTime;
        bookmarks = new LinkedHashMap<String, SyncMarkItem>();
        ArrayList<zk.BookMark> marks = DBAdapter.getInstance().queryBookMarksA(bookId);
        int size = marks == null ? 0 : marks.size();
        for (int i = 0; i < size; i++) {
            zk.BookMark mark = marks.get(i);
            bookmarks.put(CloudUtil.buildKey(bookUnique, mark.position), new SyncMarkItem(mark.id, mark.time));
        }
        notes = new LinkedHashMap<String, SyncMarkItem>();
        ArrayList<BookHighLight> lights = DBAdapter.getInstance().queryHighLightsList(bookId);
        size = lights == null ? 0 : lights.size();
        for (int i = 0; i < size; i++) {
            BookHighLight light = lights.get(i);
            // A highlight's style holds its time.
            notes.put(CloudUtil.buildPositionKey(bookUnique, light.positionS, light.positionE), new SyncMarkItem(light.id, light.style));
        }
        return true;
    }
}
