package home;

import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.StorePopADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;

import java.util.List;

public interface HomeView {
    void showTabs(List<StoreTabBean> tabs);

    void onHomeError();

    void showErrorView();

    void showLoading();

    void showPopAd(StorePopADBean popAd);

    void showHomePage(HomePageBean homePage);
}
