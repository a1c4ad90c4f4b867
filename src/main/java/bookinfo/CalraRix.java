package bookinfo;

/**
 * One bundled book of R.raw.internal_books, as CalraRixManager parses it: the book file's name and
 * asset path, its cover asset, the novel flag, the resource type and id, and whether the shelf
 * shows it (display 1 hides it).
 */
public class CalraRix {
    public String fileName;
    public String novelFlag;
    public int resType;
    public int display;
    public String bookId;
    public String resPath;
    public String coverName;
    public int resourceId;
    public String resourceName;
}
