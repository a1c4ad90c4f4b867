/*
 * Receives JSON with a type code; PopupManager.dispatchTyped forwards only TYPE_1 and TYPE_2.
 */
package eh;

public interface TypedJsonCallback {
    int TYPE_1 = 1;
    int TYPE_2 = 2;

    void onJson(String json, int type);
}
