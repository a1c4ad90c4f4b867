/*
 * Callbacks from reading: taps, errors, empty data and a selected book with its id.
 */
package listener;

import uk.BookBean;

/**
 * 阅读模块回调
 */
public interface ReadingListener {

    void onTap();

    void onError();

    /**
     * 数据为空
     */
    void onEmpty();

    void onBookSelected(int bookid, BookBean bookInfoBean);


}
