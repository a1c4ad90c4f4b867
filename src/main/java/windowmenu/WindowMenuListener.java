package windowmenu;

import android.view.View;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

/**
 * Hears the items of a pop-up menu window. Each method gets the item and its view; a listener
 * overrides the ones its window reports and the rest do nothing.
 */
public abstract class WindowMenuListener {

    /** An item of a grid menu (WindowMenu) was tapped. */
    public void onItemClick(MenuItem item, View view) {
    }

    /** An item of a grid menu was long-pressed. */
    public void onItemLongClick(MenuItem item, View view) {
    }

    /** An item of a reading menu's bottom bar was tapped. */
    public void onMenuItemClick(MenuItem item, View anchor) {
    }

    /** An item of a reading menu's bottom bar was long-pressed. */
    public void onMenuItemLongClick(MenuItem item, View anchor) {
    }
}
