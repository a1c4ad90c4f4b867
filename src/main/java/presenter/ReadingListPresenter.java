package presenter;

import java.util.List;

import contract.ReadingListView;
import db.StoryManager;
import model.StoryBean;

/**
 * The full lists of the user page: the stories read, a page at a time, and the stories published,
 * as StoryManager keeps them.
 */
public class ReadingListPresenter {
    public static final int PAGE_SIZE = 20;

    public ReadingListView view;
    public int loadedCount;
    public boolean released;

    public ReadingListPresenter(ReadingListView view) {
        this.view = view;
    }

    public void release() {
        released = true;
    }

    public void loadReading() {
        if (released) {
            return;
        }
        List<StoryBean> stories = StoryManager.getInstance().getReadStories(loadedCount, PAGE_SIZE);
        loadedCount += stories.size();
        view.onStoriesLoaded(stories, stories.size() == PAGE_SIZE);
    }

    public void loadPublished() {
        if (released) {
            return;
        }
        view.onStoriesLoaded(StoryManager.getInstance().getPublishedStories(), false);
    }
}
