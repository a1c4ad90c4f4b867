/*
 * Loads a store channel's item list through StoreDataLoader and forwards loading, error and result
 * events to a fragment that also implements StoreListListener. Loader callbacks post to a Handler,
 * so the loading flag, the cached books and listener calls run on that handler's thread. Each
 * posted task checks isViewActive before touching the listener. The last successful result is kept
 * in books and shown at once on non-cache loads, before the new request answers.
 */
package bk;

import android.os.Handler;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;

import loader.StoreCallback;
import hk.StoreDataLoader;

import java.util.List;

import pm.StringUtil;
import yj.StoreListListener;

/**
 * 列表展示
 */
public class BookListPresenter extends BasePresenter {

    public StoreListListener listener;
    public boolean loading;
    /**
     * The no-argument constructor binds to the looper of the thread that builds the presenter, so
     * callbacks land there.
     */
    public Handler handler = new Handler();
    public List<BaseStoreItemBean> books;

    public BookListPresenter(BookStoreFragmentBase view) {
        super(view);
        // Throws ClassCastException unless the fragment also implements StoreListListener.
        this.listener = (StoreListListener) view;
    }

    public void attachListView(StoreListListener fragment) {
        setView((BookStoreFragmentBase) fragment);
        this.listener = fragment;
    }

    @Override
    public void detachView() {
        super.detachView();
        this.listener = null;
    }

    /**
     * The first page and reload pass a null path; only loadNext passes a page id.
     */
    public void loadFirstPage(String channelId) {
        loadItems(channelId, null, false);
    }

    public void reload(String channelId, boolean isLoadCache) {
        loadItems(channelId, null, isLoadCache);
    }

    public void loadNext(String channel, String pagId) {
        loadItems(channel, pagId, false);
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadItems(String channel, String path, boolean loadCache) {

        // Shows the previous result right away so the list has content while the request runs;
        // skipped when loadCache is true or nothing has loaded yet.
        if (!loadCache && books != null) {
            listener.showItems(books);
        }

        // The final argument passes the inverse of loadCache to the loader.
        StoreDataLoader.loadItems(channel, path, new StoreCallback<List<BaseStoreItemBean>>() {
            @Override
            public void onLoading() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Set before the view check, so isLoading reflects the request even while
                        // the view is gone.
                        loading = true;
                        if (!isViewActive()) {
                            return;
                        }
                        listener.showLoading();
                    }
                });
            }

            @Override
            public void onError(final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        if (!isViewActive()) {
                            return;
                        }
                        // Code 100015 resolves to URL.g1 and goes to showAuth; any other message
                        // resolves to null and reaches showError unchanged.
                        String resolvedMsg = resolvePath(msg);
                        if (!StringUtil.isBlank(resolvedMsg)) {
                            listener.showAuth(resolvedMsg);
                        } else {
                            listener.showError(msg);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(final List<BaseStoreItemBean> items, final boolean fromCache) {
                // Scanned on the callback thread before posting. Any item with style "comment"
                // triggers showCommentBar.
                boolean tempIsShowSearchEntrance = false;
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        if ("comment".equals(items.get(i).mStyle)) {
                            tempIsShowSearchEntrance = true;
                            break;
                        }
                    }
                }
                final boolean isShowSearchEntrance = tempIsShowSearchEntrance;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        // Stored before the view check, so a later load can redisplay it even if
                        // this result was never shown.
                        books = items;
                        if (!isViewActive()) {
                            return;
                        }
                        // hideLoading fires only for network results, not cached ones.
                        if (!fromCache) {
                            listener.hideLoading();
                        }
                        listener.showItems(items);
                        if (isShowSearchEntrance) {
                            listener.showCommentBar();
                        }
                    }
                });
            }
        }, !loadCache);
    }

    /**
     * A null code throws inside the try, and the catch turns it into a null result, just like an
     * unknown code.
     */
    public final String resolvePath(String code) {
        String msg = null;
        try {
            if (code.equals("100015")) {
                msg = URL.g1;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return msg;
    }

}
