/*
 * Receives paged book list events: first and further pages of books, category tags, no-data and
 * error signals, load start and finish, and refreshing state.
 */
package yj;

import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryTagBean;

import java.util.List;

public interface BookListListener {
    void showBooks(List<BookItemBean> books);

    void onLoadStart();

    void showBooksMore(List<BookItemBean> books);

    void onNoData();

    void setRefreshing(boolean refreshing);

    void onLoaded();

    void onBookError();

    void showTags(List<CategoryTagBean> tags);
}
