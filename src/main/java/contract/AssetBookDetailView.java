package contract;

import java.util.List;

import purchase.BuyRecord;

/** One book's purchase records: a page of records, or a failed request. */
public interface AssetBookDetailView {
    void onLoadFinished(List<BuyRecord> beanList, boolean hasMore);

    void onRequestFinished(boolean isFirstRequest);
}
