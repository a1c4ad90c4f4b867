package yj;

import com.torbedor.iReader.nativeBookStore.model.CategoryAreaBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryBean;

public interface CategoryView {
    void onLoadFinished(boolean empty);

    void setVisibleState(boolean visible);

    void showArea(boolean refresh, CategoryAreaBean bean);

    void showCategory(CategoryBean bean);

    void setMoreState(boolean hasMore);
}
