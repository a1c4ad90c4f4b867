package bi;

import zh.DownloadTask;

/**
 * A chapter file fetched ahead of reading. It is queued with the chapter's path; the order
 * request for the chapter gives it its download URL and resumes it.
 */
public class PreloadTask extends DownloadTask {
    private static final long serialVersionUID = 1L;

    public int bookId;
    public int chapId;

    public void setup(int bookId, int chapId, String url, String chapterPath) {
        this.bookId = bookId;
        this.chapId = chapId;
        setupWithRange(url, chapterPath, 0, true);
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapId() {
        return chapId;
    }
}
