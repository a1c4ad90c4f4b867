/*
 * Receives a BookHolder item together with a BookDragView through onDrag.
 */
package kh;

import com.torbedor.iReader.bookshelf.ui.BookDragView;

import gh.BookHolder;

public interface DragListener {
    public void onDrag(BookHolder item, BookDragView dragView);
}
