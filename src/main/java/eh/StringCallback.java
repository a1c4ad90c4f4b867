/*
 * Receives one string; PopupManager.dispatchString calls it only with non-empty text.
 */
package eh;

public interface StringCallback {
    void onString(String json);
}
