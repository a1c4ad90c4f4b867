/*
 * Builds a snapshot of one stored book from its item id. load reads the book row, derives bookKey
 * through CloudUtil, then fills two insertion-ordered maps, one of bookmarks and one of
 * highlights. Each map is keyed by a string built from bookKey and a position. bookmarksJson and
 * highlightsJson turn those maps into JSON arrays of uniquecheck/marktime objects. Each method
 * returns "[]" while its map is still null.
 */
package booknote;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import zk.BookMark;
import th.CloudUtil;

public class BookSnapshot {
    public long itemId;
    public int bookId;
    public int bookType;
    public String bookName;
    public String bookKey;
    public String readPosition;
    public long readTime;
    public float readPercent;
    public String filePath;
    public LinkedHashMap<String, MarkEntry> bookmarks;
    public LinkedHashMap<String, MarkEntry> highlights;

    public BookSnapshot(long itemId) {
        this.itemId = itemId;
    }

    /**
     * Returns false and changes no field when no book row exists. bookKey must be set before the
     * two loaders run, because both build their keys from it.
     */
    public boolean load() {
        BookItem item = DBAdapter.getInstance().queryBook(itemId);
        if (item == null)
            return false;
        this.itemId = item.mID;
        this.bookType = item.mType;
        this.bookId = item.mBookID;
        this.readPosition = item.mReadPosition;
        this.readTime = item.mReadTime;
        this.filePath = item.mFile;
        this.readPercent = item.mReadPercent;
        this.bookName = item.mName;
        this.bookKey = CloudUtil.getBookKey(item);
        loadBookmarks();
        loadHighlights();
        return true;

    }

    /**
     * The key is written between the quotes as given, so it must already be valid JSON string
     * text. For example, key "k1" with time 5 gives {"uniquecheck":"k1","marktime":5}.
     */
    public final String formatMark(String key, long markTime) {
        StringBuilder sb = new StringBuilder();
        sb.append("{\"uniquecheck\":\"");
        sb.append(key);
        sb.append("\",");
        sb.append("\"marktime\":");
        sb.append(markTime);
        sb.append("}");
        return sb.toString();
    }

    public final void loadBookmarks() {
        bookmarks = new LinkedHashMap<>();
        // The list is sorted only when it has two or more items. The comparator's order becomes
        // the map's insertion order, and so the order of the JSON.
        final List marks = DBAdapter.getInstance().queryBookMarksA(itemId);
        int size = marks == null ? 0 : marks.size();
        if (size > 1)
            Collections.sort(marks, CloudUtil.byMarkTime());
        for (int i = 0; i < size; i++) {
            BookMark m = (BookMark) marks.get(i);
            String key = CloudUtil.buildKey(bookKey, m.position);
            MarkEntry e = new MarkEntry();
            e.id = m.id;
            e.markTime = m.time;
            e.kind = 1;
            // When two marks build the same key, the later value replaces the earlier one. The
            // entry keeps the map position of the first insertion.
            bookmarks.put(key, e);
        }
    }

    public String bookmarksJson() {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        if (bookmarks != null) {
            StringBuilder marks = new StringBuilder();
            Iterator<Map.Entry<String, MarkEntry>> it = bookmarks.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, MarkEntry> e = it.next();
                marks.append(formatMark(e.getKey(), e.getValue().markTime));
                marks.append(",");
            }
            // Drops the trailing comma. Two entries give [{...},{...}], and no entries leave just
            // "[]".
            if (marks.length() > 0) {
                marks.deleteCharAt(marks.length() - 1);
                sb.append(marks.toString());
            }
        }
        sb.append(']');
        return sb.toString();
    }

    public final void loadHighlights() {
        highlights = new LinkedHashMap<>();
        final List hs = DBAdapter.getInstance().queryHighLightsList(itemId);
        int size = hs == null ? 0 : hs.size();
        if (size > 1)
            Collections.sort(hs, CloudUtil.byStyleAsc());

        for (int i = 0; i < size; i++) {
            BookHighLight h = (BookHighLight) hs.get(i);
            String key = CloudUtil.buildPositionKey(bookKey, h.positionS, h.positionE);
            MarkEntry e = new MarkEntry();
            e.id = h.id;
            // For highlights, markTime carries the style value, so highlightsJson writes the style
            // under "marktime". Both loaders set kind to 1.
            e.markTime = h.style;
            e.kind = 1;
            highlights.put(key, e);
        }
    }


    public String highlightsJson() {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        if (highlights != null) {
            StringBuilder marks = new StringBuilder();
            Iterator<Map.Entry<String, MarkEntry>> it = highlights.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, MarkEntry> e = it.next();
                marks.append(formatMark(e.getKey(), e.getValue().markTime));
                marks.append(",");
            }
            if (marks.length() > 0) {
                marks.deleteCharAt(marks.length() - 1);
                sb.append(marks.toString());
            }
        }
        sb.append(']');
        return sb.toString();
    }
}
