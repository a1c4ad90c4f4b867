package kh;

import com.torbedor.iReader.bookshelf.ui.BookDragView;

import drag.DragItem;

/**
 * Receives the dragged item together with the view being dragged.
 */
public interface DragListener {
    public void onDrag(DragItem item, BookDragView dragView);
}
