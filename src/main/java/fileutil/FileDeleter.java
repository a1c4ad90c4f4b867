package fileutil;

import java.io.File;

/**
 * Deletes a file, or a directory with everything in it.
 */
public class FileDeleter {
    public boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
