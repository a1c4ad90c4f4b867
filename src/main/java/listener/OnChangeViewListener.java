package listener;

import android.view.View;

/**
 * Told which page a paging scroller settles on.
 */
public interface OnChangeViewListener {

    /** The scroller moved to the page at index, whose view is child. */
    void onChangeView(int index, View child);

    /** The scroller snapped back and stays on the page showing child. */
    void onStayView(View child);
}
