package fileutil;

import java.io.File;
import java.io.IOException;

/**
 * Directory helpers that report failure by exception.
 */
public class DirUtil {

    /** Deletes dir and everything in it; throws when something could not be deleted. */
    public static void deleteDirectory(File dir) throws IOException {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else if (!child.delete() && child.exists()) {
                    throw new IOException("Unable to delete file: " + child);
                }
            }
        }
        if (!dir.delete() && dir.exists()) {
            throw new IOException("Unable to delete directory: " + dir);
        }
    }
}
