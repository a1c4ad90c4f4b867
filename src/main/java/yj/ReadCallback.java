/*
 * Receives load state: a loading flag, an empty result, success, and whether more exists.
 */
package yj;

public interface ReadCallback {
    void setLoadingState(boolean loading);

    void onEmpty();

    void onSuccess();

    void setHasMore(boolean hasMore);
}
