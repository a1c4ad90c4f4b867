package dialog;

/**
 * Hears the cancel of the progress dialog; onCancel gets the parameter given with the listener.
 */
public interface DialogCallback {
    void onCancel(Object param);
}
