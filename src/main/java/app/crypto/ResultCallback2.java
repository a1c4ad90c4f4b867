/*
 * Single-method callback that takes an untyped result; implementations cast it themselves.
 */
package app.crypto;

public interface ResultCallback2 {
    void onResult(Object t);
}
