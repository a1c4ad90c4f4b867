/*
 * Declares two no-argument callbacks, onHide and onRetry, that return nothing.
 */
package store;

public interface ErrorViewCallback {
    void onHide();

    void onRetry();
}
