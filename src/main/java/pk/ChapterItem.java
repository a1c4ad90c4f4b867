package pk;

/**
 * A chapter of a book's list as the store pages save it for the reader (ReadingCache): its id and
 * name, and whether it was handed out from that saved copy.
 */
public class ChapterItem {
    public int id;
    public String name;
    public boolean cached;

    public void setCached(boolean cached) {
        this.cached = cached;
    }
}
