package contract;

/**
 * A store page's load states as its presenter reports them. The list pages (CommonViewFragment)
 * take the start/end/empty/progress calls, the story pages (BaseStoryPageView) the loading flag,
 * the result and the refresh calls; a page leaves the others as they are.
 */
public interface LoadStateView {
    default void onLoadStart(boolean isLoadMore) {
    }

    default void onLoadEnd(boolean isLoadMore) {
    }

    default void onEmpty() {
    }

    default void hideProgress() {
    }

    default void setLoading(boolean loading) {
    }

    default void onLoadResult(boolean success) {
    }

    default void stopRefreshing() {
    }

    default void showContent() {
    }
}
