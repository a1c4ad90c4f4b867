/*
 * Declares an item tap callback with type codes typeClick (0) and typeLongClick (1).
 */
package app.bookshelf;

import android.view.View;

public interface ShelfItemListener {
    int typeClick = 0;
    int typeLongClick = 1;

    void onItemClick(View view, int pos, int type);
}
