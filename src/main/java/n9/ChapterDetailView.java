package n9;

import java.util.List;

import model.ChapterBean2;
import model.StoryBean;

/**
 * The page of a story the user wrote, as ChapterSyncPresenter fetches its chapters from the server.
 */
public interface ChapterDetailView {
    StoryBean getStory();

    void onChapterListReceived(List<ChapterBean2> chapters);

    void onChapterSynced();

    void onChapterMsgSyncFailed();

    void onSyncFailed();
}
