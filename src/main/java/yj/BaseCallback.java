/*
 * Callback contract for a load cycle: start, empty, complete and failed, each start or failure
 * flagged as loadMore or not.
 */
package yj;

public interface BaseCallback {
    void onLoadStart(boolean loadMore);

    void onEmpty();

    void onLoadComplete();

    void onLoadFailed(boolean loadMore);
}
