package net;

import com.torbedor.iReader.app.URL;

/**
 * Completes the download url of a chapter: the book id it belongs to and the app's common
 * parameters are added when missing.
 */
public class UrlBuilder {
    public static UrlBuilder instance;

    public static synchronized UrlBuilder getInstance() {
        if (instance == null) {
            instance = new UrlBuilder();
        }
        return instance;
    }

    public String buildChapterUrl(String url, int bookId) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        if (!url.contains("bid=")) {
            url = url + (url.indexOf('?') >= 0 ? "&" : "?") + "bid=" + bookId;
        }
        return URL.buildUrl(url);
    }

    /** The icon shown with the self-update download of the given version. */
    public static String getIconUrl(String version) {
        return URL.buildUrl(URL.URL_DOWNLOAD_EXT + "?icon=1&version=" + version);
    }
}
