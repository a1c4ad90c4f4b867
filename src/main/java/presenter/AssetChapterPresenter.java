package presenter;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import bean.ChapterRecordBean;
import contract.AssetChapterView;

/**
 * Pages through single-chapter records for one book and row key, starting at page 1.
 */
public class AssetChapterPresenter {
    public AssetChapterView view;
    public int page = 1;
    public int pageSize = 10;
    public AtomicBoolean loading = new AtomicBoolean(false);
    public String bookId;
    public String rowKey;

    public AssetChapterPresenter(AssetChapterView chapterListFragment,String bookId, String rowKey) {
        this.view = chapterListFragment;
        this.bookId = bookId;
        this.rowKey = rowKey;
    }

    public void load() {
        // Only one request runs at a time. A call made while one is in flight returns without
        // sending anything.
        if (!loading.compareAndSet(false, true)) {
            return;
        }
        RequestUtil.onGetData(true, false, "https://api.books.example/account/single_chapter/list?book_id=" + bookId + "&row_key="+rowKey+"&current_page=" + page + "&page_size=" + pageSize, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean b, int state, Object o) {
                // State 0 is treated as failure and state 5 as a finished response. The loading
                // flag is cleared only on these two states.
                if (state == 0) {
                    if (view != null) {
                        view.onRequestFinished(page == 1);
                    }
                    loading.set(false);
                } else if (state == 5) {
                    onResponse((String) o);
                    loading.set(false);
                }
            }
        });
    }

    public final void onResponse(String response) {
        try {
            JSONObject parse = new JSONObject(response);
            int code = parse.optInt("code");
            if (code == 0) {
                JSONObject body = parse.optJSONObject("body");
                // This local JSONObject shadows the page counter field, which is why the counter
                // is written as this.page below.
                JSONObject page = body.optJSONObject("page");
                int pageCount = page.optInt("page_count");
                int currentPage = page.optInt("current_page");

                JSONArray data = body.optJSONArray("data");
                List<ChapterRecordBean> order = new ArrayList<>();
                for (int i = 0; data != null && i < data.length(); i++) {
                    order.add(ChapterRecordBean.fromJson(data.getJSONObject(i)));
                }
                if (view != null) {
                    // More pages exist while current_page is below page_count. For example, page 2
                    // of 3 passes true.
                    this.view.onLoadFinished(order, currentPage < pageCount);
                    // The counter advances only after records reach an attached view.
                    this.page++;
                }
                return;
            }
        } catch (Exception e) {
        }
        if (view != null) {
            view.onRequestFinished(page == 1);
        }
    }

    public void destroy() {
        this.view = null;
    }
}
