package callback;

/**
 * Told when a common window is shown and when it is dismissed.
 */
public interface WindowStatusCallback {
    void onShow();

    void onDismiss();
}
