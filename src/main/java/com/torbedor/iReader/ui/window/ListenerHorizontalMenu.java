package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

/**
 * Hears a tap on an item of the horizontal menu window.
 */
public interface ListenerHorizontalMenu {

    void onHorizontalMenu(MenuItem item);
}
