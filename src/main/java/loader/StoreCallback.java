package loader;

/**
 * The result of a store page request: onLoading when it starts, then onSuccess with the parsed
 * page (fromCache when it came from the cache, which a network result may follow) or onError.
 */
public interface StoreCallback<T> {
    void onLoading();

    void onSuccess(T item, boolean fromCache);

    void onError(String msg);
}
