package kh;

/**
 * Lets the grid read and set the position of the item being dragged in the adapter (-100: none).
 */
public interface ModeListener {
    public int getDragPosition();

    public void setDragPosition(int position);
}
