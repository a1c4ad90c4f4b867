/*
 * Callback interface with a single no-argument method for callers to implement.
 */
package eh;

public interface ActionCallback {
    void onAction();
}
