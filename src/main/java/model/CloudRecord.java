package model;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The cloud record of one book: its reading state as the sync server keeps it (the "bookbase"
 * keys that th.NoteSyncTask writes), with the highlights and bookmarks that came with it.
 */
public class CloudRecord {
    public String bookId;
    public String name;
    public int type;
    public String readPosition;
    public float readPercent;
    public long updateTime;
    public String deviceName;
    public int markNum;
    public int noteNum;
    public ArrayList<BookHighLight> highlights;
    public ArrayList<zk.BookMark> bookmarks;

    /** Reads the book's keys; a missing key keeps its default. */
    public void parse(JSONObject book) {
        name = book.optString("name", "");
        type = book.optInt("type", 0);
        readPosition = book.optString("readpostion", "");
        readPercent = (float) book.optDouble("readpercent", 0);
        bookId = book.optString("bookid", "");
        updateTime = book.optLong("updatetime", 0);
        markNum = book.optInt("marknum", 0);
        noteNum = book.optInt("notenum", 0);
        deviceName = book.optString("deviceName", "");
    }

    public void addHighlight(BookHighLight highlight) {
        if (highlights == null) {
            highlights = new ArrayList<BookHighLight>();
        }
        highlights.add(highlight);
    }

    public void addBookmark(zk.BookMark bookmark) {
        if (bookmarks == null) {
            bookmarks = new ArrayList<zk.BookMark>();
        }
        bookmarks.add(bookmark);
    }
}
