/*
 * Requests one page of activity entries, 20 per page, and hands them to the view through its
 * ListCallback. A request starts only while the view is attached and no other request is pending.
 * The loading flag inherited from ListPresenter is set before the call and cleared on every
 * listener outcome, so a later requestPage can run. Each element of body.data becomes a
 * SubjectHomeBean, and the list goes to showPage with the page number and update flag.
 */
package bk;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.SubjectHomeBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ck.ListPresenter;
import yj.ListCallback;

public class ActivityListLoader extends ListPresenter {
    public ActivityListLoader(BookStoreFragmentBase view) {
        super(view);
        // The view must also implement ListCallback; otherwise the cast throws ClassCastException.
        listCallback = (ListCallback) view;
    }

    @Override
    public void requestPage(int page, final boolean update, boolean isReset) {
        // A skipped request returns before onLoadStart, so the view gets no start callback for it.
        if (!isViewAttached() || loading.get()) {
            return;
        }
        loading.set(true);
        listCallback.onLoadStart(update);
        RequestUtil.onGetData(false, "https://api.bookstore.example/store/activity/list" + "?current_page=" + page + "&page_size=" + 20, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int msgid, Object obj) {
                switch (msgid) {
                    case 5: // response received
                        try {
                            // The view may have detached while the request ran; clearing the flag
                            // here keeps a later request from being blocked.
                            if (!isViewAttached()) {
                                loading.set(false);
                                return;
                            }

                            String json = (String) obj;
                            LOG.I("dev", page + " " + json);

                            JSONObject rootObj = new JSONObject(json);

                            // code, body and data are all read before the code check, so a missing
                            // field throws whatever the code is and ends in onLoadFailed through
                            // the catch.
                            int code = rootObj.getInt("code");
                            JSONObject bodyObj = rootObj.getJSONObject("body");
                            JSONArray bookArray = bodyObj.getJSONArray("data");
                            if (code == 0) {
                                List<SubjectHomeBean> beans = new ArrayList<>();
                                for (int i = 0; i < bookArray.length(); i++) {
                                    JSONObject object = bookArray.getJSONObject(i);
                                    beans.add(SubjectHomeBean.json2Obj(object));
                                }
                                listCallback.onLoadComplete();
                                listCallback.onEmpty();
                                listCallback.showPage(page, update, beans);
                            } else {
                                listCallback.onLoadFailed(update);
                            }
                            // Cleared only after the callbacks, so a callback that starts another
                            // request still sees loading as true and is skipped.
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
