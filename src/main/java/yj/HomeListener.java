/*
 * Receives store home screen events: tabs, the home page bean, a pop-up ad bean, the loading
 * display, and load success or error.
 */
package yj;

import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.StorePopADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;

import java.util.List;

public interface HomeListener {
    void showTabs(List<StoreTabBean> tabs);

    void onHomeLoaded();

    void onHomeError();

    void showLoading();

    void showPopAd(StorePopADBean popAd);

    void showHomePage(HomePageBean homePage);
}
