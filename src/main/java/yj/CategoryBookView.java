package yj;

import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryTagBean;

import java.util.List;

public interface CategoryBookView {
    void showBooks(List<BookItemBean> books);

    void onLoadStart();

    void showBooksMore(List<BookItemBean> books);

    void onNoData();

    void setRefreshing(boolean refreshing);

    void onLoadError();

    void onBookError();

    void showTags(List<CategoryTagBean> tags);
}
