package listener;

import android.view.View;

/**
 * Told when a switch or check box row changes; the view is the row that changed.
 */
public interface ListenerCheck {
    void onCheck(View view, boolean isChecked);
}
