/*
 * Receives store item list events: loading shown and hidden, error messages, items, a comment bar
 * and an auth URL.
 */
package yj;

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;

import java.util.List;

public interface StoreListListener {
    void showLoading();

    void showCommentBar();

    void showAuth(String authUrl);

    void hideLoading();

    void showError(String message);

    void showItems(List<BaseStoreItemBean> items);
}
