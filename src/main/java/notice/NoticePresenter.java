/*
 * Loads paged message and notice lists from the user notice endpoint, clears them, and reports
 * results to an attached view. Each list keeps its own page counter and loading flag, so the two
 * lists page independently with at most one request in flight for each. Results arrive through
 * RequestUtil callbacks, where type 5 carries the response text, type 0 signals failure, and other
 * types are ignored. detach drops the view, and each callback checks it before reporting, so
 * results for a detached view are discarded while the list loading flags still reset.
 */
package notice;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import noticedata.NoticeParser;
import noticeui.NoticeView;

public class NoticePresenter {
    /**
     * Values of the type query parameter: the message list is requested with 1 and the notice list
     * with 0.
     */
    public static final String TYPE_MESSAGE = "1";
    public static final String TYPE_NOTICE = "0";
    /**
     * These flags block duplicate concurrent loads and are cleared on both response and failure.
     */
    public AtomicBoolean messageLoading = new AtomicBoolean(false);
    public AtomicBoolean noticeLoading = new AtomicBoolean(false);
    public NoticeView view;
    /**
     * Next page to request for each list. Each counter starts at 1 and advances only after a
     * successful response.
     */
    public int messagePage = 1;// 页码
    public int noticePage = 1;

    public NoticePresenter(NoticeView view) {
        this.view = view;
    }

    /**
     * Called when the view goes away; callbacks still pending then skip reporting.
     */
    public void detach() {
        this.view = null;
    }

    public void loadMessages() {
        // compareAndSet lets only the first caller start a request; a second call while one is
        // pending returns at once.
        if (messageLoading.compareAndSet(false, true)) {
            RequestUtil.onGetData(true, false,
                    "https://api.bookapp.example/user/notice/get?type=1&current_page=" + messagePage + "&page_size=10",
                    new OnHttpsEventCacheListener() {

                @Override
                public void onHttpEvent(boolean isFromDiskCache, int type, Object data) {
                    switch (type) {
                        case 5: { // response data
                            // The flag is reset before the view check, so a detached view cannot
                            // leave loading stuck at true.
                            messageLoading.set(false);
                            if (view == null) {
                                return;
                            }
                            try {
                                String jsonData = (String) data;
                                JSONObject json = new JSONObject(jsonData);
                                if (json.optInt("code") == 0) {
                                    JSONObject body = json.optJSONObject("body");
                                    // A missing body or page throws NullPointerException, which is
                                    // caught below and reported as a failure.
                                    JSONObject page = body.optJSONObject("page");
                                    int pageCount = page.optInt("page_count");
                                    int currentPage = page.optInt("current_page");
                                    JSONArray array = body.optJSONArray("datas");
                                    messagePage++;
                                    if (view != null)
                                        view.onMessagesLoaded(NoticeParser.parseList(array), currentPage < pageCount);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (view != null) {
                                // The argument is true only while no page has loaded yet, which
                                // lets the view tell a first-load failure from a load-more
                                // failure.
                                view.onMessagesLoadFailed(messagePage == 1);
                            }
                            break;
                        }
                        case 0: { // request failed
                            messageLoading.set(false);
                            if (view != null) {
                                view.onMessagesLoadFailed(messagePage == 1);
                            }
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Works the same way as loadMessages, but with type 0 and the notice page counter and loading
     * flag.
     */
    public void loadNotices() {
        if (noticeLoading.compareAndSet(false, true)) {
            RequestUtil.onGetData(true, false,
                    "https://api.bookapp.example/user/notice/get?type=0&current_page=" + noticePage + "&page_size=10",
                    new OnHttpsEventCacheListener() {

                @Override
                public void onHttpEvent(boolean isFromDiskCache, int type, Object data) {
                    switch (type) {
                        case 5: { // response data
                            noticeLoading.set(false);
                            if (view == null) {
                                return;
                            }
                            try {
                                String jsonData = (String) data;
                                JSONObject json = new JSONObject(jsonData);
                                if (json.optInt("code") == 0) {
                                    JSONObject body = json.optJSONObject("body");
                                    JSONObject page = body.optJSONObject("page");
                                    int pageCount = page.optInt("page_count");
                                    int currentPage = page.optInt("current_page");
                                    JSONArray array = body.optJSONArray("datas");
                                    noticePage++;
                                    if (view != null)
                                        view.onNoticesLoaded(NoticeParser.parseList(array), currentPage < pageCount);
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (view != null)
                                view.onNoticesLoadFailed(noticePage == 1);
                            break;
                        }
                        case 0: { // request failed
                            noticeLoading.set(false);
                            if (view != null)
                                view.onNoticesLoadFailed(noticePage == 1);
                            break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Clears every notice of the given type. noticeId 0 is passed here because only the
     * single-notice callback reports the id.
     */
    public void markNoticesEmpty(final String type) {
        sendRequest(true, type, 0, "https://api.bookapp.example/user/notice/empty?type=" + type);
    }

    public void markSingleNoticeEmpty(final String type, String subType, int noticeId) {
        sendRequest(false, type, noticeId,
                "https://api.bookapp.example/user/notice/single/empty?type=" + type + "&subtype=" + subType
                        + "&notice_id=" + noticeId);
    }

    /**
     * isSwitch selects the success callback: true reports onAllCleared(type), and false reports
     * onSingleCleared(type, noticeId). A non-zero code, unparsable JSON or a failed request all
     * report onClearFailed(type). No loading flag guards these requests, so each call sends one.
     */
    public final void sendRequest(final boolean isSwitch, final String type, final int noticeId, String url) {
        RequestUtil.onGetData(true, false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isFromDiskCache, int i, Object data) {
                switch (i) {
                    case 5: // response data
                        if (view == null) {
                            return;
                        }
                        try {
                            String jsonData = (String) data;
                            JSONObject object = new JSONObject(jsonData);
                            if (object.optInt("code") == 0) {
                                if (view != null) {
                                    if (isSwitch) {
                                        view.onAllCleared(type);
                                    } else {
                                        view.onSingleCleared(type, noticeId);
                                    }
                                }
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (view != null) {
                            view.onClearFailed(type);
                        }
                        break;

                    case 0: // request failed
                        if (view != null) {
                            view.onClearFailed(type);
                        }
                        break;
                }
            }
        });
    }

}
