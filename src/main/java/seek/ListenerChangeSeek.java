package seek;

import android.view.View;

/**
 * Hears the reading position picked on a progress bar.
 */
public interface ListenerChangeSeek {

    void onSeekChanged(View view, int value);
}
