package yj;

import com.torbedor.iReader.nativeBookStore.model.BookDetailBean;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;

import java.util.ArrayList;
import java.util.List;

public interface BookDetailView {
    void setLoading(boolean loading);

    void showBookDetails(ArrayList<BookDetailBean> books);

    void onError();

    void onEmpty();

    void showDetail(BookDetailBean bookDetail);

    void onRetry();

    void showFooter(BookDetailBean bookDetail);

    void showChapters(List<ChapterBean> chapters, int position, int count, int total);

    void showList(boolean refresh, List<BookDetailBean> books);
}
