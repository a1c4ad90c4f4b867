/*
 * Callbacks for a click and for an action on a menu item and its view.
 */
package nm;

import android.view.View;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

public interface MenuItemListener {
    void onItemClick(MenuItem item, View view);

    void onItemAction(MenuItem item, View view);

}
