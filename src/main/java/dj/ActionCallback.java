package dj;

/**
 * The action behind a confirm dialog's confirming button; onAction gets the data given with it.
 */
public interface ActionCallback {
    void onAction(Object data);
}
