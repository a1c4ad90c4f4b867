/*
 * Loads one category's books, ten per page, with an order and a book-status filter, plus the
 * category's tags, and passes them to a CategoryBookView. The first page and later pages use
 * separate flags. loadFirstPage claims firstPageLoading and routes its result to
 * onFirstPageResult, while loadPage claims pageLoading and is skipped entirely while a first page
 * is loading. categoryId, order, bookStatus and showCategory are read each time a URL is built, so
 * setters take effect on the next request. Listener results reach the view only after a null check
 * on view.
 */
package bk;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryTagBean;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import hk.PrePageTrackUtil;
import yj.CategoryBookView;

public class CategoryBookLoader {
    /**
     * Values sent as the book_status query parameter; STATUS_ALL is the default.
     */
    public static final int STATUS_ALL = 0;
    public static final int STATUS_SERIAL = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_PAUSED = 3;
    public static final int STATUS_DROPPED = 4;
    public static final int STATUS_OTHER = 10;
    /**
     * Values sent as the order query parameter; SORT_DOWNLOAD is the default.
     */
    public static final String SORT_SCORE = "score";
    public static final String SORT_UPDATE = "update";
    public static final String SORT_DOWNLOAD = "download";
    public CategoryBookView view;
    public String categoryId;
    public String order = SORT_DOWNLOAD;
    public int bookStatus = STATUS_ALL;
    /**
     * pageLoading guards loadPage and firstPageLoading guards loadFirstPage; isLoading reports
     * true if either is set.
     */
    public AtomicBoolean pageLoading = new AtomicBoolean(false);
    public AtomicBoolean firstPageLoading = new AtomicBoolean(false);
    public boolean showCategory = false;

    public CategoryBookLoader(CategoryBookView view) {
        this.view = view;
    }


    public void setShowCategory(boolean showCategory) {
        this.showCategory = showCategory;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * loadMore false marks a first-page failure, and the view then also gets onBookError before
     * onNoData.
     */
    public final void onLoadFailed(boolean loadMore) {
        if (view == null) {
            return;
        }
        if (!loadMore) {
            view.onBookError();
        }
        view.onNoData();
    }

    public final void showFirstPageError() {
        if (view == null) {
            return;
        }
        view.onBookError();
        view.onLoadError();
    }

    /**
     * Requests a page after the first; categoryId and order are appended unencoded. For example,
     * id 12, order score, status 1 and page 3 give
     * ?category_id=12&order=score&book_status=1&page=3&size=10.
     */
    public void loadPage(int page) {
        if (firstPageLoading.get()) {
            return;
        }

        // While a later page is pending, further calls do nothing, because compareAndSet fails.
        if (pageLoading.compareAndSet(false, true)) {
            String url = "https://api.bookstore.example/store/category/books" + "?category_id=" + categoryId + "&order=" + order + "&book_status=" + bookStatus + "&page=" + page + "&size=10";
            if (showCategory) {
                url += "&info_type=show_category";
            }
            RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
                @Override
                public void onHttpEvent(boolean forceUpdate, int msgid, Object obj) {
                    switch (msgid) {
                        case 5: // response received
                            // The flag is freed before parsing, so the early return on failure
                            // cannot leave it set.
                            pageLoading.set(false);
                            if (view != null) {
                                view.setRefreshing(true);
                            }
                            List<BookItemBean> books = null;
                            try {
                                books = parseBooks((String) obj);
                            } catch (Exception e) {
                                onLoadFailed(true);
                                return;
                            }
                            // loadMore true sends the list to view.showBooks without a preceding
                            // onBookError.
                            showBooks(true, books);
                            break;
                        case 0: // request failed
                            pageLoading.set(false);
                            if (view != null) {
                                view.setRefreshing(false);
                            }
                            onLoadFailed(true);
                            break;
                    }
                }
            });
        }
    }

    /**
     * loadMore true passes books to showBooks; false calls onBookError first and then
     * showBooksMore.
     */
    public final void showBooks(boolean loadMore, List<BookItemBean> books) {
        if (view == null) {
            return;
        }
        if (loadMore) {
            view.showBooks(books);
        } else {
            view.onBookError();
            view.showBooksMore(books);
        }
    }

    /**
     * Never throws: any parse error is printed, and the books gathered so far are returned,
     * possibly none. When current_page exceeds page_count, for example 4 of 3, an empty list is
     * returned without reading data. A missing body or data array also ends in the catch.
     */
    public final List<BookItemBean> parseBooks(String json) {
        List<BookItemBean> books = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(json);
            int code = object.optInt("code");
            String message = object.optString("msg");
            JSONObject body = object.optJSONObject("body");
            JSONObject page = body.optJSONObject("page");
            int pageCount;
            int currentPage;
            if (page != null) {
                pageCount = page.optInt("page_count");
                currentPage = page.optInt("current_page");
                if (currentPage > pageCount) {
                    return books;
                }
            }
            JSONArray bookArray = body.optJSONArray("data");
            for (int i = 0; i < bookArray.length(); i++) {
                JSONObject bookObject = bookArray.getJSONObject(i);
                BookItemBean book = BookItemBean.parse(bookObject);
                if (book != null) {
                    books.add(book);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return books;
    }

    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }

    /**
     * Reloads without track info and does nothing while a first-page request is pending.
     */
    public void reload() {
        loadFirstPage(null);
    }

    public boolean isLoading() {
        return firstPageLoading.get() || pageLoading.get();
    }

    public boolean isFirstPageLoading() {
        return firstPageLoading.get();
    }

    public void loadFirstPage(String prePageInfo) {
        // Allows one first-page request at a time. It does not check pageLoading, so it can run
        // while a later page is pending.
        if (firstPageLoading.compareAndSet(false, true)) {
            view.onLoadStart();
            String url = "https://api.bookstore.example/store/category/books" + "?category_id=" + categoryId + "&order=" + order + "&book_status=" + bookStatus + "&page=1" + "&size=10";
            if (showCategory) {
                url += "&info_type=show_category";
            }
            // prePageInfo is handed to appendTrack without encoding; reload passes null.
            url = PrePageTrackUtil.appendTrack(url, prePageInfo);
            RequestUtil.onGetData(false, url, (forceUpdate, msgid, obj) -> {
                        onFirstPageResult(forceUpdate, msgid, obj);
                    }
            );
        }
    }

    /**
     * On a response, the parsed list goes to showBooks with loadMore false. On failure, the view
     * gets onBookError and onLoadError. firstPageLoading is cleared after the view call in both
     * cases.
     */
    private void onFirstPageResult(boolean forceUpdate, int msgid, Object obj) {
        switch (msgid) {
            case 5: // response received
                List<BookItemBean> books = null;
                try {
                    books = parseBooks((String) obj);
                } catch (Exception e) {
                    onLoadFailed(false);
                    return;
                }
                showBooks(false, books);
                firstPageLoading.set(false);
                break;
            case 0: // request failed
                showFirstPageError();
                firstPageLoading.set(false);
                break;
        }
    }

    /**
     * Asks for the tags of a category area and node at depth 2. It uses neither loading flag, so
     * it can run alongside book loads.
     */
    public void loadCategoryTags(String categoryAreaId, String categoryId) {
        String url = "https://api.bookstore.example/store/category" + "?" + "id=" + categoryAreaId + "&node_id=" + categoryId + "&depth=2";
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean forceUpdate, int msgid, Object obj) {
                switch (msgid) {
                    case 5: // response received
                        List<CategoryTagBean> tags = null;
                        try {
                            // parseCategoryTags returns null on any parse error, so showTags then
                            // receives null, as it does on a failed request.
                            tags = parseCategoryTags((String) obj);
                            if (view != null) {
                                view.showTags(tags);
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case 0: // request failed
                        if (view != null) {
                            view.showTags(null);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Needs body.category.items. A missing level returns null rather than an empty list. Null
     * results of CategoryTagBean.parse are skipped.
     */
    public final List<CategoryTagBean> parseCategoryTags(String json) {
        try {
            List<CategoryTagBean> categories = new ArrayList<>();
            JSONObject response = new JSONObject(json);
            JSONObject body = response.getJSONObject("body");
            JSONObject category = body.getJSONObject("category");
            JSONArray items = category.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject tag = items.getJSONObject(i);
                CategoryTagBean bean = CategoryTagBean.parse(tag);
                if (bean != null) {
                    categories.add(bean);
                }
            }
            return categories;
        } catch (Exception e) {
            return null;
        }
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Listener results are then dropped by the null checks, but loadFirstPage calls
     * view.onLoadStart directly and needs a view.
     */
    public void detach() {
        this.view = null;
    }
}
