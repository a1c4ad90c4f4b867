/*
 * Fetches book pages either for a section or for a tag keyword, chosen by requestParameter, and
 * delivers them to a MoreListView. load builds the URL and a parameter map, signs the sorted map
 * with Security.hash, and sends the signature, client info and timestamp as headers through
 * HttpChannel. The listener parses the response, then posts books or errors to the UI thread
 * through postBookResult and postRefreshResult. Those runnables check view for null, so results
 * arriving after detach() are dropped. The loading flag prevents overlapping loads and is cleared
 * on both listener outcomes.
 */
package bk;

import vm.HttpChannel;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.kt.model.TagsBean;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import hk.PrePageTrackUtil;
import yj.MoreListView;

/**
 * Loads book pages of PAGE_SIZE for a section or a tag keyword. The request parameters are signed
 * into headers, and results reach the view through APP.runOnUiThread runnables.
 */
public class BookListLoader {
    public static final int PAGE_SIZE = 10;
    public MoreListView view;
    public String keyword;
    public String requestParameter;
    public String rankType;
    /**
     * Claimed by compareAndSet in load and cleared in the listener; while it is true, further load
     * calls return without a request.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);

    public BookListLoader(MoreListView view, String keyword, String requestParameter, String rankType) {
        this.view = view;
        this.keyword = keyword;
        this.requestParameter = requestParameter;
        this.rankType = rankType;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void postRefreshResult(boolean isFirstRequest) {
        APP.runOnUiThread(() -> applyRefreshResult(isFirstRequest));
    }

    /**
     * first is true for a first-page failure, which shows the error view; a later page only sets
     * the view's refreshing state.
     */
    private void applyRefreshResult(boolean first) {
        if (view == null) {
            return;
        }

        if (first) {
            view.onBookError();
            view.showErrorView();
        } else {
            view.setRefreshing(true);
        }
    }

    /**
     * page is 1-based. Page 1 also calls onLoadStart, and its result goes through the reset branch
     * of applyBookResult. A null or empty prePageInfo adds no track.
     */
    public void load(int page, String prePageInfo) {
        if (loading.get()) {
            return;
        }
        if (page == 1) {
            view.onLoadStart();
        }
        // compareAndSet claims the flag atomically, so if two callers pass the get check, only one
        // sends a request.
        if (loading.compareAndSet(false, true)) {
            String url = "";
            Map<String, String> params = new HashMap<>();

            // If requestParameter matches neither key, url stays empty and only timestamp, plus
            // track when given, is signed.
            if (requestParameter.equals(MoreListFragment.KEY_SECTION_ID)) {
                // The URL carries keyword and rankType as given. The signed map holds
                // rankType with null as "" instead.
                url = "https://api.bookstore.example" + "/store/section/books?section_id=" + keyword + "&type=" + rankType + "&page=" + page + "&size=" + PAGE_SIZE;
                params.put("section_id", keyword);
                params.put("type", pm.StringUtil.emptyIfNull(rankType));
                params.put("page", String.valueOf(page));
                params.put("size", String.valueOf(PAGE_SIZE));
            } else if (requestParameter.equals(MoreListFragment.KEY_KEYWORD)) { //图书分类的标签
                String name = keyword;
                // If encoding throws, the raw keyword is used in the URL; the signed map holds the
                // raw keyword in either case.
                try {
                    name = URLEncoder.encode(keyword, "UTF-8");
                } catch (Exception e) {
                }
                url = "https://api.bookstore.example" + "/store/book/tag/all?tag_name=" + name + "&current_page=" + page + "&page_size=" + PAGE_SIZE;
                params.put("tag_name", keyword);
                params.put("current_page", String.valueOf(page));
                params.put("page_size", String.valueOf(PAGE_SIZE));
            }

            // The same timestamp string goes into the signed parameters and the X-ZY-Timestamp
            // header, so the two always match.
            String timestamp = String.valueOf(System.currentTimeMillis());
            params.put("timestamp", timestamp);

            if (!TextUtils.isEmpty(prePageInfo)) {
                // The URL gets the URL-encoded track, while the signed map keeps the unencoded
                // prePageInfo.
                url = PrePageTrackUtil.appendTrack(url, URLEncoder.encode(prePageInfo));
                params.put("track", prePageInfo);
            }
            // The signature covers the sorted parameter map, not the URL string. For a tag request
            // it covers tag_name, current_page, page_size, timestamp and, when given, track.
            String ori = Util.getSortedParamStr(params);
            String sign = Security.hash(ori);

            Map<String, String> headerList = new HashMap<>();
            headerList.put("X-ZY-Sign", sign);
            headerList.put("X-ZY-Client", URL.getClientInfo());
            headerList.put("X-ZY-Timestamp", timestamp);

            HttpChannel request = new HttpChannel(new OnHttpEventListener() {
                @Override
                public void onHttpEvent(vm.HttpChannel task, int eventId, Object data) {
                    switch (eventId) {
                        case 5: // response received
                            // Cleared before parsing, so the flag is free even when parsing throws
                            // and the listener returns early.
                            loading.set(false);
                            List<BookItemBean> books = null;
                            List<String> tags = null;
                            TagsBean tagsBean = null;
                            try {
                                String responseStr = (String) data;
                                // parseBooks runs in this listener and may call view.setEmpty
                                // directly, not through APP.runOnUiThread.
                                books = parseBooks(responseStr, page);
                                // Any exception in this block, such as a missing body here, posts
                                // postRefreshResult(true) whatever the page number.
                                JSONObject body = new JSONObject(responseStr).getJSONObject("body");
                                JSONObject tagInfo = body.optJSONObject("tag_info");
                                if (tagInfo != null) {
                                    tagsBean = new TagsBean();
                                    tagsBean.buildFrom(tagInfo.getJSONArray("tag_list"));
                                }
                            } catch (Exception e) {
                                postRefreshResult(true);
                                return;
                            }
                            // Only page 1 passes tags. tags is never assigned, so without tag_info
                            // showBooksWithTags receives null.
                            if (page == 1) {
                                postBookResult(true, books, tagsBean != null ? tagsBean.getTagList() : tags);
                            } else {
                                postBookResult(false, books, null);
                            }
                            break;
                        case 0: // request failed
                            // Page 1 failures show the error view; later pages only change the
                            // refreshing state.
                            if (page == 1) {
                                postRefreshResult(true);
                            } else {
                                postRefreshResult(false);
                            }
                            loading.set(false);
                            break;
                    }
                }
            });

            request.fetchWithHeaders(url, headerList);
        }
    }

    public void loadPage(int page) {
        load(page, null);
    }

    public final void postBookResult(boolean isFirstRequest, List<BookItemBean> bookItemBeanList, List<String> tags) {
        APP.runOnUiThread(() -> applyBookResult(isFirstRequest, bookItemBeanList, tags));
    }

    /**
     * reset is true for page 1: onBookError is called on the view before showBooksWithTags. Later
     * pages go to showBooks alone.
     */
    private void applyBookResult(boolean reset, List<BookItemBean> books, List<String> tags) {
        if (view == null) {
            return;
        }
        if (reset) {
            view.onBookError();
            view.showBooksWithTags(books, tags);
        } else {
            view.showBooks(books);
        }
    }

    /**
     * Queued runnables then return early, but load and parseBooks use view without a null check,
     * so they need an attached view.
     */
    public void detach() {
        this.view = null;
    }

    /**
     * Returns an empty list for a null result or a missing body, and throws for a missing data
     * array. Entries that BookItemBean.parse turns into null are dropped. Each kept bean gets the
     * body's popular_count_show, which is 0 when absent.
     */
    public final List<BookItemBean> parseBooks(String result, int page) throws Exception {
        List<BookItemBean> list = new ArrayList<>();
        if (result != null) {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject body = jsonObject.optJSONObject("body");
            if (body != null) {
                JSONArray arrayBooks = body.getJSONArray("data");
                JSONObject page_info = body.optJSONObject("page");
                if (page_info != null) {
                    int currentPage = page;
                    int page_count = page_info.optInt("page_count");
                    // With page_count 3, page 3 or higher calls setEmpty(false). A missing
                    // page_count reads as 0, so every page then makes this call.
                    if (currentPage >= page_count) {
                        view.setEmpty(false);
                    }
                }
                int popularCount = body.optInt("popular_count_show");
                for (int i = 0; i < arrayBooks.length(); i++) {
                    JSONObject object = arrayBooks.getJSONObject(i);
                    BookItemBean bean = BookItemBean.parse(object);
                    if (bean != null) {
                        bean.setShowPopularCount(popularCount);
                        list.add(bean);
                    }
                }
            }
        }
        return list;
    }
}
