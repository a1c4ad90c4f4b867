/*
 * Callback that reports a ListItem together with an integer selection state code.
 */
package listener;

import items.ListItem;

public interface ItemSelectListener {
    void onItemSelect(ListItem item, int selectState);
}
