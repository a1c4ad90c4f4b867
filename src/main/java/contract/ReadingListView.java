package contract;

import java.util.List;

import model.StoryBean;

public interface ReadingListView {
    void onStoriesLoaded(List<StoryBean> stories, boolean hasMore);

    /** 1: the first page failed; any other value: a later page failed. */
    void onLoadResult(int status);
}
