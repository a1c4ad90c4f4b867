package link;

import com.torbedor.iReader.app.URL;

/**
 * The address a shared book is sent as: the app link, carrying the native link that opens the
 * book (the part after the first '?', as the app's deep link handling reads it).
 */
public final class BookLink {

    public static String getShareUrl(int bookId) {
        return URL.SHARE_URL + "?native://trialread?id=" + bookId;
    }
}
