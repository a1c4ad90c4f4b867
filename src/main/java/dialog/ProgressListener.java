package dialog;

/**
 * Hears the wait dialog being confirmed away; onConfirm gets the parameter given with the
 * listener.
 */
public interface ProgressListener {
    void onConfirm(Object param);
}
