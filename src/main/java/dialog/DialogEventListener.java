package dialog;

/**
 * Hears the progress dialog being confirmed away; onConfirm gets the parameter given with the
 * listener.
 */
public interface DialogEventListener {
    void onConfirm(Object param);
}
