/*
 * Single-method callback that hands one result of type T back.
 */
package booknote;

public interface ResultCallback<T> {
    public void onResult(T result);
}
