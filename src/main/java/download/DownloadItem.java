package download;

/**
 * A comic chapter in the download lists: the book and chapter, the title and size shown, and its
 * download state (0 none, 2 paused, 3 waiting, 4 downloaded, as the chapter rows use them).
 */
public class DownloadItem {
    public String bookId;
    public int chapterId;
    public String title;
    public int size;
    public int state;
}
