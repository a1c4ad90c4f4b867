/*
 * Callback that receives a dialog's tag when that dialog is cancelled.
 */
package im;

public interface CancelCallback {
    void onCancel(Object tag);
}
