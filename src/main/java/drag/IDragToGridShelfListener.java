package drag;

import android.view.MotionEvent;

/**
 * Gets the moves (1) and the release (2) of a book dragged out of a folder onto the shelf grid,
 * with the y and time of the previous move.
 */
public interface IDragToGridShelfListener {
    void onDrag(int state, MotionEvent event, float lastTouchY, long lastTouchTime);
}
