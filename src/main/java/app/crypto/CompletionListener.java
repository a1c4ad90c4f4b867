/*
 * A callback with one no-argument method, onComplete, for signalling completion.
 */
package app.crypto;

public interface CompletionListener {
    void onComplete();
}
