package listener;

/**
 * Hears the cancel of the progress dialog; onEvent gets the parameter given with the listener.
 */
public interface ProgressDialogListener {
    void onEvent(Object param);
}
