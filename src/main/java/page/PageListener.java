/*
 * Callback interface notified when something moves to the foreground or background.
 */
package page;

public interface PageListener {
    void onForeground();

    void onBackground();
}
