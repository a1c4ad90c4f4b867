package dialog;

/**
 * Hears the dismiss of the progress dialog; onDismiss gets the parameter given with the listener.
 */
public interface OnDismissListener {
    void onDismiss(Object param);
}
