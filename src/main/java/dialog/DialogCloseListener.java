package dialog;

/**
 * Hears the close of the progress dialog; onClose gets the parameter given with the listener.
 */
public interface DialogCloseListener {
    void onClose(Object param);
}
