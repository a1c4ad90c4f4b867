package model;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The cloud record of one book: its reading state as the sync server keeps it (the "bookbase"
 * keys that th.NoteSyncTask writes), with the highlights and bookmarks that came with it.
 */
public class CloudRecord implements Serializable {
    public String bookId;
    public String bookName;
    public int type;
    public String readPosition;
    public float readPercent;
    public long updateTime;
    public String deviceName;
    public int markNum;
    public int noteNum;
    public ArrayList<BookHighLight> highLights;
    public ArrayList<zk.BookMark> marks;
    public boolean hasFlag;

    /** Reads the book's keys; a missing key keeps its default. */
    public void parse(JSONObject book) {
        bookName = book.optString("name", "");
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
        if (highLights == null) {
            highLights = new ArrayList<BookHighLight>();
        }
        highLights.add(highlight);
    }

    public void addBookmark(zk.BookMark bookmark) {
        if (marks == null) {
            marks = new ArrayList<zk.BookMark>();
        }
        marks.add(bookmark);
    }
}
