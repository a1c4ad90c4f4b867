package presenter;

import bean.StoryListBean;
import contract.ChatStoryUserView;
import db.StoryManager;

/**
 * Loads the user page's list of stories read from StoryManager. The stories the user published are
 * listed by the page itself from StoryManager, so none come from here.
 */
public class ChatStoryUserPresenter {
    public static final int READ_LIST_SIZE = 20;

    public ChatStoryUserView view;
    public boolean loaded;
    public boolean released;

    public ChatStoryUserPresenter(ChatStoryUserView view) {
        this.view = view;
    }

    public void release() {
        released = true;
    }

    public void loadStories() {
        if (released) {
            return;
        }
        StoryListBean published = new StoryListBean();
        StoryListBean read = new StoryListBean();
        read.stories = StoryManager.getInstance().getReadStories(0, READ_LIST_SIZE);
        boolean first = !loaded;
        loaded = true;
        view.onStoriesLoaded(first, published, read);
    }
}
