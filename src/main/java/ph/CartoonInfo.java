package ph;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartoonInfo implements Serializable {

    public String filePath;

    public String bookName;

    public String coverUrl;

    public String author;

    public final List<Chapter> bookChapters;

    public int bookState;

    public int bookVersion;

    public int chapterCount;

    private static final long serialVersionUID = -6000334797092210353L;

    public CartoonInfo() {

        bookChapters = new ArrayList<Chapter>();
    }

    /**
     * Inserts at index and shifts later chapters. An index outside 0..size throws
     * IndexOutOfBoundsException.
     */
    public void addChapters(int index, List<Chapter> list) {
        synchronized (bookChapters) {
            bookChapters.addAll(index, list);
        }
    }

    public int getChapterCount() {
        synchronized (bookChapters) {
            return bookChapters.size();
        }
    }

    public String bookId;

    /**
     * Returns the live list. Callers iterating it must synchronise on bookChapters.
     */
    public List<Chapter> getChapters() {
        synchronized (bookChapters) {
            return bookChapters;
        }
    }

    public void addChapter(Chapter chapter) {
        synchronized (bookChapters) {
            bookChapters.add(chapter);
        }
    }
}
