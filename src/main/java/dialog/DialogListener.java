package dialog;

import listener.ProgressDialogListener;

/**
 * The progress dialog's listener under the name the dialog callers use; onEvent gets the
 * parameter given with the listener when the dialog is cancelled.
 */
public interface DialogListener extends ProgressDialogListener {
}
