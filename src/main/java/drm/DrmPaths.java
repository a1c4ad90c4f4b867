package drm;

import com.torbedor.iReader.app.PATH;

/**
 * Where the DRM token of a downloaded book is kept.
 */
public class DrmPaths {
    public static String getDrmFilePath(int bookId) {
        return PATH.getUserBooksDir() + "drm/" + bookId + ".drm";
    }

    /** The DRM token of one paint (chapter) of a cartoon. */
    public static String getPaintFilePath(int bookId, int paintId) {
        return PATH.getUserBooksDir() + "drm/" + bookId + "_" + paintId + ".drm";
    }
}
