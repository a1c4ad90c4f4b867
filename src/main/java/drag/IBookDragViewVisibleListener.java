package drag;

/**
 * Told when the floating drag view of the shelf becomes visible (1).
 */
public interface IBookDragViewVisibleListener {
    void onVisibleChanged(int state);
}
