/*
 * Callbacks reporting the loading, error, empty and loaded states of an online book list.
 */
package listener;

import java.util.List;

import bean.BookInfoBean;

/**
 * 在线阅读
 */
public interface OnlineBookListener {

    void onError();

    /**
     * 数据为空
     */
    void onEmpty();

    void onBooksLoaded(List<BookInfoBean> bookInfoBeans);

    void onLoading();

}
