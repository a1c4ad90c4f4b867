package presenter;

import android.content.SharedPreferences;
import android.os.Handler;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.deeplink.AnalyticsHelper;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;

import bk.BasePresenter;
import home.HomeView;
import loader.StoreCallback;
import hk.StoreDataLoader;
import hk.StoreTabSaver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomePresenter extends BasePresenter {

    /**
     * The value in state is passed to loadHomePage on each request.
     */
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_SECONDARY = 1;
    public static final int STATE_FAILED = 2;

    public HomeView homeView;
    public HomePageBean homePage;
    public List<StoreTabBean> visibleTabs;
    public Handler handler = new Handler();
    public AtomicBoolean loading = new AtomicBoolean(false);
    public SharedPreferences prefs;
    public int state = STATE_DEFAULT;
    public ItemTouchHelper itemTouchHelper;

    public HomePresenter(BookStoreFragmentBase view) {
        super(view);
        this.homeView = (HomeView) view;
        // prefs stays null if this lookup throws, so removeTabFlag and hasPref check it first.
        try {
            prefs = APP.getAppContext().getSharedPreferences(StoreTabSaver.getSortFileName(), APP.getPreferencesMode());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The flag allows one request at a time. It is cleared on the handler thread in applyPage or
     * onError, and onLoading leaves it alone.
     */
    public synchronized void loadChannels(final boolean isLoadCache) {
        if (loading.get()) {
            return;
        }

        loading.set(true);
        StoreDataLoader.loadHomePage(state, new StoreCallback<HomePageBean>() {
            @Override
            public void onSuccess(final HomePageBean item, boolean fromCache) {
                // The page is applied on the handler thread, while the analytics event is sent
                // right away from the callback thread.
                handler.post(() -> applyPage(isLoadCache, item));
                AnalyticsHelper.INSTANCE.trackPairs("channel_get", "is_normal_expose", true);
            }

            @Override
            public void onError(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.set(false);
                        if (homeView == null || getView() == null || getView().isActivityGone()) {
                            return;
                        }
                        homeView.onHomeError();
                        homeView.showErrorView();
                    }
                });
                AnalyticsHelper.INSTANCE.trackPairs("channel_get", "is_normal_expose", false, "error_code", msg);
            }

            @Override
            public void onLoading() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (homeView == null || getView() == null || getView().isActivityGone()) {
                            return;
                        }
                        homeView.showLoading();
                    }
                });
            }

            private void applyPage(final boolean isLoadCache, final HomePageBean item) {
                loading.set(false);
                if (homeView == null || getView() == null || getView().isActivityGone()) {
                    return;
                }
                // On a network reload whose channel list equals the current one, the page is not
                // shown again. Only onHomeError is called.
                if (!isLoadCache && homePage != null) {
                    if (homePage.getChannels() != null && homePage.getChannels().equals(item.getChannels())) {
                        homeView.onHomeError();
                        return;
                    }
                }
                homePage = item;
                homeView.showHomePage(homePage);
                // onHomeError is also called after every page that is shown.
                homeView.onHomeError();
            }

        }, !isLoadCache);
    }

    /**
     * pos indexes the full channel list, not visibleTabs, and requires homePage to be loaded.
     */
    public void removeTabFlag(String flagkey, int pos) {
        ((StoreTabBean) homePage.getChannels().get(pos)).setIsLight(false);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(flagkey);
            editor.apply();
        }
    }

    public boolean hasPref(String key) {
        if (prefs == null)
            return false;
        return prefs.contains(key);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setChannels(List<StoreTabBean> channel) {
        homePage.setChannels(channel);
        homeView.showTabs(filterShowTabs(channel));
    }

    /**
     * Any failure, such as no page yet or a bad index, returns "0".
     */
    public String getTabKey(int position) {
        try {
            return ((StoreTabBean) homePage.getChannels().get(position)).getKey();
        } catch (Exception e) {
            return "0";
        }
    }

    public HomePageBean getHomePage() {
        return homePage;
    }

    public String getFirstOriJson() {
        if (homePage == null) {
            return null;
        }
        return homePage.getFirstOriJson();
    }

    public ArrayList<StoreTabBean> getChannels() {
        if (homePage != null) {
            // The cast requires the stored channel list to be an ArrayList.
            return (ArrayList<StoreTabBean>) homePage.getChannels();
        }
        return null;
    }

    /**
     * Only position 0 has stored JSON. Every other position returns null.
     */
    public String getOriJsonAt(int pos) {
        if (pos != 0) {
            return null;
        }
        return homePage.getFirstOriJson();
    }

    /**
     * Drops entries that are not StoreTabBean or not shown, and keeps the result in visibleTabs.
     */
    public List<StoreTabBean> filterShowTabs(List<?> tabs) {
        List<StoreTabBean> filterList = new ArrayList<StoreTabBean>();
        for (Object bean : tabs) {
            if (bean instanceof StoreTabBean) {
                StoreTabBean tempBean = (StoreTabBean) bean;
                if (tempBean.isShow()) {
                    filterList.add(tempBean);
                }
            }
        }
        this.visibleTabs = filterList;
        return filterList;
    }
}
