/*
 * Callback for head download results, using three status codes.
 */
package qh;

/**
 * 下载监听器
 */
public interface PageListener {
    int STATUS_SUCCESS = 1;
    int STATUS_FAILED = 2;
    int STATUS_CANCELLED = 3;

    void onResult(int status, ph.CartoonHeader.Info headInfo);
}
