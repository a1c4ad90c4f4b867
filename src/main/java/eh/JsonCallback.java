/*
 * Receives a JSON string; PopupManager.dispatchJson calls it only with non-empty text.
 */
package eh;

public interface JsonCallback {
    void onJson(String json);
}
