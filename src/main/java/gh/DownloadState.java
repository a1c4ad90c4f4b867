package gh;

/**
 * Download state of a shelf book: the share downloaded (0 to 1) and the download task's status.
 */
public class DownloadState {
    /** Hash of the book's path. */
    public int id;
    public float progress;
    public int status;

    public DownloadState() {
    }

    public DownloadState(int id) {
        this.id = id;
    }
}
