package ph;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import chapter.ChapterItem;

public class CartoonInfo implements Serializable {

    public String filePath;

    public String bookName;

    public String coverUrl;

    public String author;

    public final List<ChapterItem> bookChapters;

    public int bookState;

    /** "Y" when the comic is finished. */
    public String overStatus;

    public int bookVersion;

    public int chapterCount;

    public String displayName;

    /** The "cs" attribute of the chapter list, written back unchanged. */
    public String cs;

    private static final long serialVersionUID = -6000334797092210353L;

    public CartoonInfo() {

        bookChapters = new ArrayList<ChapterItem>();
    }

    /**
     * Inserts at index and shifts later chapters. An index outside 0..size throws
     * IndexOutOfBoundsException.
     */
    public void addChapters(int index, List<ChapterItem> list) {
        synchronized (bookChapters) {
            bookChapters.addAll(index, list);
        }
    }

    /** The total chapter count the list announces, which may exceed the chapters loaded. */
    public int getPageCount() {
        return chapterCount;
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
    public List<ChapterItem> getChapters() {
        synchronized (bookChapters) {
            return bookChapters;
        }
    }

    public void addChapter(ChapterItem chapter) {
        synchronized (bookChapters) {
            bookChapters.add(chapter);
        }
    }
}
