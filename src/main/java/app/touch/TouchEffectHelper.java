package app.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the touch feedback of the reading view: the view's pressed state follows the finger and its
 * drawable hotspot (a ripple foreground or background) is moved to the touch point.
 */
public class TouchEffectHelper {

    public final View host;

    public TouchEffectHelper(View host) {
        this.host = host;
    }

    public void handleTouch(View view, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.drawableHotspotChanged(ev.getX(), ev.getY());
                view.setPressed(true);
                break;
            case MotionEvent.ACTION_MOVE:
                view.drawableHotspotChanged(ev.getX(), ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                break;
        }
    }
}
