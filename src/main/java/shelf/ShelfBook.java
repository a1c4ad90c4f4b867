package shelf;

/**
 * A book on the shelf as the local file matcher sees it: its file path, and whether it is a
 * remote (not downloaded) or hidden book.
 */
public class ShelfBook {
    public String filePath;
    public boolean remote;
    public boolean hidden;

    public ShelfBook(String filePath, boolean remote, boolean hidden) {
        this.filePath = filePath;
        this.remote = remote;
        this.hidden = hidden;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isRemote() {
        return remote;
    }

    public boolean isHidden() {
        return hidden;
    }
}
