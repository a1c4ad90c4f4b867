package gl;

/**
 * Plain holder for one chapter; every field is text except the deleted flag.
 */
public class ChapterFields {
    public String id;
    public String title;
    public String url;
    public String version;
    public String status;
    public String content;
    public boolean deleted;
    /** Fields of an entry of a book's update list (BookUpdater's bk and newest elements). */
    public String bid;
    public String vid;
    public String dt;
    public String name;
    public String pic;
    public String displayName;
}
