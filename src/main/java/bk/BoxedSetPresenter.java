/*
 * Fetches the books in a boxed set one page at a time, by book id, and hands them to a fragment
 * that implements VolumeListener. The loading flag drops repeat calls until the current request
 * answers. Event code 0 is failure and 5 is success. page advances only after a page has been
 * parsed and shown, so a failed page is asked for again at the same number on the next call.
 */
package bk;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.BookVolumesItemBean;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import yj.VolumeListener;

public class BoxedSetPresenter extends BasePresenter {

    /**
     * page starts at 1 and grows by one per shown page; pageSize fixes 20 items per request.
     */
    public boolean loading = false;
    public int page = 1;
    public int pageSize = 20;
    public VolumeListener listener;
    public String bookId;

    public BoxedSetPresenter(BookStoreFragmentBase view, String bookId) {
        super(view);
        this.bookId = bookId;
        this.listener = (VolumeListener) view;
    }

    public void loadBoxedSetBooks() {
        if (loading) {
            return;
        }
        loading = true;
        // The query carries bookId, the current page and pageSize, with is_recommend fixed at 0.
        RequestUtil.onGetData(false, "https://api.bookstore.example/store/book/boxedset_books?book_id=" + bookId
                + "&is_recommend=0&page=" + page + "&size=" + pageSize, new OnHttpsEventCacheListener() {

            @Override
            public void onHttpEvent(boolean isCache, int eventCode, Object msg) {
                switch (eventCode) {
                    case 0://接收失败回调
                        // The flag clears first, so a later call loads again. Results that arrive
                        // after the view is gone are dropped before any listener call.
                        loading = false;
                        if (!isViewActive()) {
                            return;
                        }
                        if (listener != null) {
                            // page == 1 tells the listener whether the first page or a later one
                            // failed.
                            listener.setLoadingFlag(page == 1);
                        }
                        break;
                    case 5://成功获取数据回调
                        loading = false;
                        if (!isViewActive()) {
                            return;
                        }
                        try {
                            String path = (String) msg;
                            JSONObject jsonObject = new JSONObject(path);
                            if (jsonObject.optInt("code") == 0) {
                                JSONObject body = jsonObject.optJSONObject("body");
                                // A missing body makes this line throw NullPointerException, which
                                // the catch below turns into the failure path.
                                JSONObject pageInfo = body.optJSONObject("page");
                                // current_page 2 of page_count 3 gives true and 3 of 3 gives
                                // false; a missing page object assumes more pages follow.
                                boolean hasNext = pageInfo == null || pageInfo.optInt("current_page") < pageInfo.optInt("page_count");
                                JSONArray bookListArray = body.optJSONArray("data");
                                if (bookListArray != null) {
                                    List<BookVolumesItemBean> books = new ArrayList<>();
                                    for (int i = 0; i < bookListArray.length(); i++) {
                                        JSONObject jsonObject2 = bookListArray.getJSONObject(i);
                                        BookVolumesItemBean item = new BookVolumesItemBean();
                                        item.bookId = jsonObject2.optString("id");
                                        item.bookName = jsonObject2.optString("name");
                                        item.author = jsonObject2.optString("author");
                                        item.coverUrl = jsonObject2.optString("cover");
                                        item.isKrForbid = jsonObject2.optBoolean("is_kr_forbid");
                                        books.add(item);
                                    }
                                    if (listener != null) {
                                        listener.showVolumes(page == 1, hasNext, books);
                                    }
                                    // Incremented only after the listener call, so showVolumes
                                    // still sees page == 1 for the first page.
                                    page++;
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached when code is nonzero, data is missing or parsing throws.
                        if (listener != null) {
                            listener.setLoadingFlag(page == 1);
                        }
                        break;
                }
            }
        });
    }

}
