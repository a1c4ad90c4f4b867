/*
 * Callback with a single execute method that takes no arguments and returns nothing.
 */
package app.crypto;

public interface ActionCallback {
    void execute();
}
