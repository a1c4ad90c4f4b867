package itemtouch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told by a row's drag handle that the user pressed it, so the row can start to be dragged.
 */
public interface DragStartListener {
    void bindViewHolder(RecyclerView.ViewHolder holder);
}
