/*
 * Callback that receives a view together with the ItemData bound to it.
 */
package listener;

import android.view.View;

import books.ItemData;

public interface ItemBindListener {
    void onItemBind(View view, ItemData select);
}
