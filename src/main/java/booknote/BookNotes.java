/*
 * Gathers one book's bookmarks and highlights together with its name, key, progress and file path.
 * Both lists start null and are created on the first add, so code reading them must handle null
 * when nothing was added.
 */
package booknote;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

import java.util.ArrayList;

import zk.BookMark;

public class BookNotes {
    public ArrayList<BookMark> marks;
    public ArrayList<BookHighLight> highlights;
    public String fileName;
    public String sourceName;
    public String uniqueKey;
    public int type;
    public float progress;
    public long updateTime;
    public String filePath;

    public void addMark(BookMark bm) {
        if (marks == null) {
            marks = new ArrayList<>();
        }
        marks.add(bm);
    }

    public void addHighLight(BookHighLight hl) {
        if (highlights == null) {
            highlights = new ArrayList<>();
        }
        highlights.add(hl);
    }
}
