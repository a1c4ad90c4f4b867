package router;

import android.app.Activity;

/**
 * The user's reading record. The app keeps no page of its own for it: the bookshelf, which lists
 * the books last read first, is opened.
 */
public class ReadRecordPage {

    public static void open(Activity activity) {
        PageRouter.openBookshelf(activity, null);
    }
}
