/*
 * Adds paged delivery (page number, hasMore flag, items) and plain list delivery to the base load
 * callbacks.
 */
package yj;

import java.util.List;

public interface ListCallback<T> extends BaseCallback {
    void showPage(int page, boolean hasMore, List<T> items);

    void showItems(List<T> items);
}
