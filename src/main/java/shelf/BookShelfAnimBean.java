package shelf;

/** The shelf book that the open-book animation closes back onto: its cover, name and file. */
public class BookShelfAnimBean {
    public String coverPath;
    public String bookName;
    public String filePath;
}
