package contract;

import java.util.List;

import bean.BookRecordBean;

/** One book's purchase records: a page of records, or a failed request. */
public interface AssetBookDetailView {
    void onLoadFinished(List<BookRecordBean> beanList, boolean hasMore);

    void onRequestFinished(boolean isFirstRequest);
}
