package localbook;

import model.FileItem;

/**
 * Told of each file a scan finds, with the number of books found so far.
 */
public interface ItemListener {
    void onItemFound(FileItem item, int count);
}
