/*
 * Callback fired with a clicked item view and its position index.
 */
package listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View itemView, int position);
}
