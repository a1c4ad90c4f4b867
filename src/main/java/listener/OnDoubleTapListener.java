package listener;

/**
 * Told of a double tap on a comic page, at the tap's position in the view.
 */
public interface OnDoubleTapListener {
    void onDoubleTap(int x, int y);
}
