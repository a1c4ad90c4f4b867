/*
 * Base callback whose hooks all do nothing; subclasses override what they need.
 */
package hk;

public class DataCallback<T> {

    public void onData(T data, boolean isFromCache) {
    }

    public void onComplete() {
    }

    public void onError(String msg) {

    }
}
