package contract;

import model.StoryBean;
import model.StoryPageData;
import n9.LoadingStateCallback;

/**
 * The reading page of a story, as StoryPresenter loads the story and its chapters.
 */
public interface ChatStoryView extends LoadingStateCallback {
    void onStoryInfo(StoryBean story);

    void onStoryPage(StoryPageData data);

    /** The chapter now shown; paidStoryId names the story when the chapter is to be paid for. */
    void onStoryChanged(String paidStoryId, int chapterId);

    void onLoadFail();
}
