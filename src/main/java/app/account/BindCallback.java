package app.account;

/**
 * Bind lifecycle: start, then either completion with a transaction id or cancel.
 */
public interface BindCallback {
    void onBundStart();

    void onBundComplete(boolean success, int transId);

    void onBundCancel();
}
