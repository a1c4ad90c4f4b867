package em;

import com.torbedor.iReader.DB.SPHelper;

/**
 * Remembers the last local book file that was imported and how many imports were made.
 */
public class BookAccessRecorder {
    public static final String KEY_LAST_PATH = "book_access_last_path";
    public static final String KEY_LAST_SIZE = "book_access_last_size";
    public static final String KEY_COUNT = "book_access_count";

    public static void recordAccess(String path, long size) {
        SPHelper sp = SPHelper.getInstance();
        sp.setString(KEY_LAST_PATH, path);
        sp.setLong(KEY_LAST_SIZE, size);
        sp.setInt(KEY_COUNT, sp.getInt(KEY_COUNT, 0) + 1);
    }
}
