package contract;

import bean.StoryListBean;

public interface ChatStoryUserView {
    void onStoriesLoaded(boolean isFirstLoad, StoryListBean publishStory, StoryListBean readStory);

    void onLoadFailed();
}
