package com.torbedor.iReader.ui.extension.dialog;

/**
 * Told when a dialog's button is pressed or the dialog is closed: the kind of event, the result
 * (e.g. a Boolean for confirm), the data given when the dialog was shown, and the button index.
 */
public interface ListenerDialogEvent {

    void onEvent(int what, Object result, Object data, int index);
}
