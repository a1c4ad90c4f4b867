package callback;

import android.view.View;

/**
 * Hears a seek bar row: each change while it moves, and the settled value once it stops. Each
 * call gets the view, the current value and the maximum.
 */
public interface ListenerSeek {

    void onSeekChanging(View view, int progress, int max);

    void onSeekChanged(View view, int progress, int max);
}
