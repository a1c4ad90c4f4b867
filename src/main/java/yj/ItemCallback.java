/*
 * Adds delivery of a single item of type T to the base load callbacks.
 */
package yj;

public interface ItemCallback<T> extends BaseCallback {
    void onItem(T item);
}
