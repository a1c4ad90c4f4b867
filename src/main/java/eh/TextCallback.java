/*
 * Receives one string; PopupManager.dispatchText calls it only with non-empty text.
 */
package eh;

public interface TextCallback {
    void onText(String text);
}
