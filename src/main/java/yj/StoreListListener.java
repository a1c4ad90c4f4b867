package yj;

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;

import java.util.List;

public interface StoreListListener {
    void onSearchStart();

    void onStoreShown();

    void showToast(String message);

    void onListDone();

    void showError(String message);

    void showItems(List<BaseStoreItemBean> items);
}
