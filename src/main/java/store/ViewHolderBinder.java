/*
 * Declares one method that takes a RecyclerView.ViewHolder and returns nothing.
 */
package store;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderBinder {
    void bindViewHolder(RecyclerView.ViewHolder holder);
}
