package listener;

import android.view.View;

import action.ActionItem;

/**
 * Hears an action chosen on an action bar, with the view it came from.
 */
public interface IActionListener {

    void onAction(View view, ActionItem item);
}
