package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

/**
 * Hears which item of a WindowListSite list was tapped.
 */
public interface ListenerSite {
    void onSite(MenuItem item);
}
