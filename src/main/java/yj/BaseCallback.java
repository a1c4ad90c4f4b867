package yj;

public interface BaseCallback {
    void setLoadingState(boolean loading);

    void onEmpty();

    void onSuccess();

    void setHasMore(boolean hasMore);
}
