/*
 * Requests pages of subjects, 20 per page and optionally filtered by a label, and delivers
 * SubjectBean lists to the view's ListCallback. Nothing is sent while the view is detached or a
 * request is pending. The loading flag inherited from ListPresenter is set before the call and
 * cleared on every listener outcome, so refresh and later pages can proceed.
 */
package bk;

import android.text.TextUtils;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.SubjectBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ck.ListPresenter;
import yj.ListCallback;

public class SubjectListLoader extends ListPresenter {
    public SubjectListLoader(BookStoreFragmentBase view, String id) {
        super(view);
        listCallback = (ListCallback) view;
        // label is inherited from ListPresenter; a null or empty id leaves the label parameter out
        // of the URL.
        label = id;
    }

    @Override
    public void refresh(boolean isReset) {
        // A refresh always requests page 1 with update false and passes isReset through unchanged.
        requestPage(1, false, isReset);
    }

    @Override
    public void requestPage(int page, final boolean update, boolean isReset) {
        if (!isViewAttached() || loading.get()) {
            return;
        }
        loading.set(true);
        StringBuilder url = new StringBuilder("https://api.bookstore.example/store/subject/list");
        url.append("?");
        // The label is added only when non-empty and is not encoded. With label "7" and page 2 the
        // query is "?label=7&current_page=2&page_size=20". Without a label it is
        // "?current_page=2&page_size=20".
        if (!TextUtils.isEmpty(label)) {
            url.append("label=").append(label).append("&");
        }
        url.append("current_page=").append(page).append("&").append("page_size=").append(20);
        // Sent only after the guard passes, so a skipped request produces no start callback.
        listCallback.onLoadStart(update);
        RequestUtil.onGetData(false, url.toString(), new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int msgid, Object obj) {
                switch (msgid) {
                    case 5: // response received
                        try {
                            String json = (String) obj;
                            LOG.I("dev", page + " " + json);

                            JSONObject rootObj = new JSONObject(json);

                            // code, body and data are read before the code check, so a missing
                            // field ends in onLoadFailed through the catch.
                            int code = rootObj.getInt("code");
                            JSONObject bodyObj = rootObj.getJSONObject("body");
                            JSONArray bookArray = bodyObj.getJSONArray("data");
                            if (code == 0) {
                                List<SubjectBean> beans = new ArrayList<>();
                                for (int i = 0; i < bookArray.length(); i++) {
                                    JSONObject object = bookArray.getJSONObject(i);
                                    beans.add(SubjectBean.json2Obj(object));
                                }
                                // On a zero code the view gets onLoadComplete and onEmpty, and
                                // then showPage with the page number, the update flag and the
                                // beans.
                                listCallback.onLoadComplete();
                                listCallback.onEmpty();
                                listCallback.showPage(page, update, beans);
                            } else {
                                listCallback.onLoadFailed(update);
                            }
                            // Cleared after the callbacks, so a request started from inside them
                            // is skipped by the loading guard.
                            loading.set(false);
                        } catch (Exception e) {
                            loading.set(false);
                            listCallback.onLoadFailed(update);
                        }
                        break;
                    case 0: // request failed
                        loading.set(false);
                        listCallback.onLoadFailed(update);
                        break;
                }
            }
        });
    }
}
