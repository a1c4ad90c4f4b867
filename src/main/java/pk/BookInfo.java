package pk;

/**
 * A book found by the book-list search: its store id, name and cover address.
 */
public class BookInfo {
    public int id;
    public String name = "";
    public String coverUrl = "";
}
