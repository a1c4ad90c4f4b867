/*
 * Pairs a FileItem with a cancelled flag and holds no logic.
 */
package filebrowser;

import model.FileItem;

public class FileItemEntry {
    public FileItem story;
    public boolean cancelled;
}
