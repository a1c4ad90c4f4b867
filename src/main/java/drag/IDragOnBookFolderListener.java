package drag;

import android.view.MotionEvent;

/**
 * Gets the moves (1) and the release (2) of a book dragged inside an open folder.
 */
public interface IDragOnBookFolderListener {
    void onDrag(int state, MotionEvent event);
}
