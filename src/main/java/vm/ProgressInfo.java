package vm;

/**
 * Snapshot sent with events 7 and 8. url holds Last-Modified only for if-modified requests.
 */
public class ProgressInfo {

    /**
     * The file path that the content is stored.
     */
    public String filePath;

    /**
     * The content length.
     */
    public int contentLength;

    /**
     * The content downloaded length.
     */
    public int downloaded;

    /**
     * The last-modified value of the content.
     */
    public String url;

}
