package contract;

import java.util.List;

import purchase.BookPriceInfo;
import purchase.CoinRecord;

/** The purchase-record page: a page of bought books, of other records, or a failed request. */
public interface AssetRecordView {
    void onBookLoadFinished(List<BookPriceInfo> beanList, boolean hasMore);

    void onBookRequestFinished(boolean isFirstRequest);

    void onOtherLoadFinished(List<CoinRecord> beanList, boolean hasMore);

    void onOtherRequestFinished(boolean isFirstRequest);
}
