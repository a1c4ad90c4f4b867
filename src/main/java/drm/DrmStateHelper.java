package drm;

import com.torbedor.iReader.DB.SPHelper;

/**
 * Remembers, per book, the DRM state its download ended with.
 */
public class DrmStateHelper {
    public static final String KEY_PREFIX = "drm_state_";

    public static void onBookDownloaded(int bookId, int state, boolean success) {
        if (success) {
            SPHelper.getInstance().setInt(KEY_PREFIX + bookId, state);
        }
    }
}
