package template;

import com.torbedor.iReader.app.PATH;

/**
 * Where a book's page snapshot and its chapter templates are kept, both under the cache
 * directory and named by book id.
 */
public class TemplatePaths {

    public static String getSnapshotPath(int bookId) {
        return PATH.getCacheDir() + "snapshot/" + bookId + ".jpg";
    }

    public static String getTemplateDir(int bookId) {
        return PATH.getCacheDir() + "template/" + bookId + "/";
    }
}
