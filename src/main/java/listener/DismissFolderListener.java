package listener;

import com.torbedor.iReader.bookshelf.ui.BookDragView;

import gh.BookHolder;

/**
 * Told when a book is dragged out of an open folder, so the folder closes and the drag goes on
 * over the shelf.
 */
public interface DismissFolderListener {
    void onDismissFolder(BookHolder holder, BookDragView dragView);
}
