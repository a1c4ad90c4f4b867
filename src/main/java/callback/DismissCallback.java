package callback;

/**
 * Called when a common window's close icon is tapped.
 */
public interface DismissCallback {
    void doDismiss();
}
