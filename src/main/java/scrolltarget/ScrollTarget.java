package scrolltarget;

import android.view.View;

/**
 * A view that can be pulled past its top or bottom edge and springs back when let go.
 */
public interface ScrollTarget {

    int STATE_IDLE = 0;
    /** Pulled down past the top. */
    int STATE_DRAG_START_SIDE = 1;
    /** Pulled up past the bottom. */
    int STATE_DRAG_END_SIDE = 2;
    /** Let go, springing back. */
    int STATE_BOUNCE_BACK = 3;

    View getView();

    /** Told of each move while pulled or springing back; offset is the view's translation. */
    void setOnPullProgressListener(OnPullProgressListener listener);

    /** Told of each change of state, with the state before it. */
    void setOnPullReleasedListener(OnPullReleasedListener listener);

    interface OnPullProgressListener {
        void onPullProgress(ScrollTarget target, int state, float offset);
    }

    interface OnPullReleasedListener {
        void onPullReleased(ScrollTarget target, int prevState, int state);
    }
}
