package xh;

/**
 * A printed book found by its ISBN. isSetIsbnNotice is true once the user asked to be told when it
 * comes online; hasPbook 1 means only the paper book exists.
 */
public class IsbnBook extends BaseItem {
    public int bookId;
    public String bookName;
    public String author;
    public String picUrl;
    public String description;
    public String isbn;
    public String publisher;
    public String score;
    public boolean isSetIsbnNotice;
    public int hasPbook;
}
