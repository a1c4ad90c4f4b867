package packfile;

/**
 * Builds the address of a book's chapter-pack download from the batch URL the server returns.
 */
public class PackFileManager {
    private static final PackFileManager INSTANCE = new PackFileManager();

    public static PackFileManager getInstance() {
        return INSTANCE;
    }

    /**
     * The URL with the book id added as bid, so the pack download can append its chapter range,
     * e.g. "https://h/pack?x=1" and 12 give "https://h/pack?x=1&bid=12". A null URL gives "".
     */
    public String createFilePath(String url, int bookId) {
        if (url == null) {
            return "";
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + "bid=" + bookId;
    }
}
