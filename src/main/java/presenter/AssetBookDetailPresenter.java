package presenter;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import purchase.BuyRecord;
import contract.AssetBookDetailView;

/**
 * Pages through chapter records for one book, pageSize per request, starting at page 1.
 */
public class AssetBookDetailPresenter {
    public AssetBookDetailView view;
    public int page = 1;
    public int pageSize = 10;
    public AtomicBoolean loading = new AtomicBoolean(false);
    public String bookId;

    public AssetBookDetailPresenter(AssetBookDetailView chapterFragment,String bookId) {
        this.view = chapterFragment;
        this.bookId = bookId;
    }

    public void load() {
        // Guards against overlapping requests. The flag clears only after state 0 or state 5.
        if (!loading.compareAndSet(false, true)) {
            return;
        }
        RequestUtil.onGetData(true, false, "https://api.books.example/account/chapters/list?book_id=" + bookId + "&current_page=" + page + "&page_size=" + pageSize, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean b, int state, Object o) {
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
                // This local shadows the page counter field, so the counter is written as
                // this.page below.
                JSONObject page = body.optJSONObject("page");
                int pageCount = page.optInt("page_count");
                int currentPage = page.optInt("current_page");

                JSONArray data = body.optJSONArray("data");
                List<BuyRecord> order = new ArrayList<>();
                for (int i = 0; data != null && i < data.length(); i++) {
                    order.add(BuyRecord.fromJson(data.getJSONObject(i)));
                }
                if (view != null) {
                    // More pages exist while current_page is below page_count. For example, page 3
                    // of 5 passes true.
                    this.view.onLoadFinished(order, currentPage < pageCount);
                    // The counter advances only after records reached an attached view.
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
