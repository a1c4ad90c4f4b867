package hk;

/**
 * Told when a dialog is closed on purpose (TipDialogManager.dismissWithCallback).
 */
public interface DismissCallback {
    void onDismiss();
}
