package pk;

/**
 * A printed book found by its ISBN, with its author and description.
 */
public class IsbnBook extends BookInfo {
    public String author = "";
    public String isbn = "";
    public String description = "";
}
