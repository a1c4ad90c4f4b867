package yj;

import com.torbedor.iReader.nativeBookStore.model.BookItemBean;

import java.util.List;

public interface MoreListView {
    void showBooks(List<BookItemBean> books);

    void showBooksWithTags(List<BookItemBean> books, List<String> tags);

    void onLoadStart();

    void onLoaded();

    void onBookError();

    void setEmpty(boolean empty);

    void setRefreshing(boolean refreshing);

    void showErrorView();
}
