/*
 * Callback that receives raw Android MotionEvent objects for touch handling.
 */
package listener;

import android.view.MotionEvent;

public interface TouchHandler {
    void onTouchEvent(MotionEvent event);
}
