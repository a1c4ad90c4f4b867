package listener;

import android.view.MotionEvent;

/**
 * Sees each touch event a layout dispatches, before its children do.
 */
public interface OnDispatchTouchListener {
    void onDispatchTouch(MotionEvent event);
}
