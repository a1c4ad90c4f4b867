package contract;

import java.util.List;

import bean.ChapterRecordBean;

/** The chapters of one batch purchase: a page of chapters, or a failed request. */
public interface AssetChapterView {
    void onLoadFinished(List<ChapterRecordBean> beanList, boolean hasMore);

    void onRequestFinished(boolean isFirstRequest);
}
