package drag;

import android.view.MotionEvent;

/**
 * Gets the moves (1) and the release (2) of a book dragged inside the shelf grid.
 */
public interface IDragOnBookShelfListener {
    void onDrag(int state, MotionEvent event);
}
