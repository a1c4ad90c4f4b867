package cloudbook;

import java.util.List;

/**
 * Receives one page of the account's cloud books, or the error that stopped the load.
 */
public interface BookListCallback<T> {
    void onLoaded(int type, List<T> books, int maxPage, int total);

    void onError(String msg);
}
