package contract;

import java.util.List;

import bean.AssetBean;
import bean.OtherAssetBean;

/** The purchase-record page: a page of bought books, of other records, or a failed request. */
public interface AssetRecordView {
    void onBookLoadFinished(List<AssetBean> beanList, boolean hasMore);

    void onBookRequestFinished(boolean isFirstRequest);

    void onOtherLoadFinished(List<OtherAssetBean> beanList, boolean hasMore);

    void onOtherRequestFinished(boolean isFirstRequest);
}
