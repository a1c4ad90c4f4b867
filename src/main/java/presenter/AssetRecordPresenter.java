package presenter;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

import purchase.BookPriceInfo;
import purchase.CoinRecord;
import contract.AssetRecordView;

/**
 * Loads two separately paged lists, assets and recharges. Each list has its own page counter and
 * in-flight flag.
 */
public class AssetRecordPresenter {
    public AssetRecordView view;
    public final int pageSize = 10; //每页记录数
    public int assetPage = 1;
    public int rechargePage = 1;
    public AtomicBoolean assetsLoading = new AtomicBoolean(false);
    public AtomicBoolean rechargeLoading = new AtomicBoolean(false);

    public AssetRecordPresenter(AssetRecordView userAssetActivity) {
        this.view = userAssetActivity;
    }

    public void loadBookRecords() {
        // A second call while an asset request is in flight is ignored.
        if (!assetsLoading.compareAndSet(false, true)) {
            return;
        }
        RequestUtil.onGetData(true, false, "https://api.books.example/account/asset/list" + "?current_page=" + assetPage + "&page_size=" + pageSize, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean b, int state, Object o) {
                if (state == 0) {
                    if (view != null) {
                        view.onBookRequestFinished(assetPage == 1);
                    }
                    assetsLoading.set(false);
                } else if (state == 5) {
                    parseAssets((String) o);
                    assetsLoading.set(false);
                }
            }
        });
    }


    public final void parseAssets(String response) {
        try {
            JSONObject parse = new JSONObject(response);
            int code = parse.optInt("code");
            if (code == 0) {
                JSONObject body = parse.optJSONObject("body");
                // Missing body or page objects throw here and are caught, which leads to the error
                // callback.
                JSONObject page = body.optJSONObject("page");
                int pageCount = page.optInt("page_count");
                int currentPage = page.optInt("current_page");

                JSONArray data = body.optJSONArray("data");
                List<BookPriceInfo> order = new ArrayList<>();
                for (int i = 0; data != null && i < data.length(); i++) {
                    order.add(BookPriceInfo.fromJson(data.getJSONObject(i)));
                }
                if (view != null) {
                    // hasMore is true while current_page is below page_count. For example, page 1
                    // of 1 gives false.
                    this.view.onBookLoadFinished(order, currentPage < pageCount);
                    // assetPage advances only when records reached an attached view.
                    this.assetPage++;
                }
                return;
            }
        } catch (Exception e) {
        }
        if (view != null) {
            // Passes true only when the page that failed is the first one.
            view.onBookRequestFinished(assetPage == 1);
        }
    }

    public void loadOtherRecords() {
        // This flag is separate from assetsLoading, so an asset load and a recharge load can run
        // together.
        if (!rechargeLoading.compareAndSet(false, true)) {
            return;
        }
        // rechargePage and pageSize are sent as page parameters, as for the asset list.
        RequestUtil.onGetData(true, false, "https://api.books.example/account/others_recharge/list" + "?current_page=" + rechargePage + "&page_size=" + pageSize, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean b, int state, Object o) {
                if (state == 0) {
                    if (view != null) {
                        view.onOtherRequestFinished(rechargePage == 1);
                    }
                    rechargeLoading.set(false);
                } else if (state == 5) {
                    parseRecharge((String) o);
                    rechargeLoading.set(false);
                }
            }
        });
    }

    public final void parseRecharge(String response) {
        try {
            JSONObject parse = new JSONObject(response);
            int code = parse.optInt("code");
            if (code == 0) {
                JSONObject body = parse.optJSONObject("body");
                JSONObject page = body.optJSONObject("page");
                int pageCount = page.optInt("page_count");
                int currentPage = page.optInt("current_page");

                JSONArray data = body.optJSONArray("data");
                List<CoinRecord> order = new ArrayList<>();
                for (int i = 0; data != null && i < data.length(); i++) {
                    order.add(CoinRecord.fromJson(data.getJSONObject(i)));
                }
                if (view != null) {
                    // Same rule as assets: more pages exist while current_page is below
                    // page_count.
                    this.view.onOtherLoadFinished(order, currentPage < pageCount);
                    this.rechargePage++;
                }
                return;
            }
        } catch (Exception e) {
        }
        if (view != null) {
            view.onOtherRequestFinished(rechargePage == 1);
        }
    }

    public void destroy() {
        this.view = null;
    }
}
