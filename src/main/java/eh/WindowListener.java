/*
 * Pair of callbacks, one for when a window is shown and one for when it is dismissed.
 */
package eh;

public interface WindowListener {
    void onShow();

    void onDismiss();
}
