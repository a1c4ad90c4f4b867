package presenter;

import contract.PreViewView;
import db.StoryManager;

/**
 * Reads the messages of a chapter being written from StoryManager for its preview.
 */
public class ChatStoryPreViewPresenter {
    public PreViewView view;

    public ChatStoryPreViewPresenter(PreViewView view) {
        this.view = view;
    }

    public void loadMessages(long storyId, long chapterId, long firstMessageId) {
        view.setMessages(StoryManager.getInstance().queryMessages(storyId, chapterId, firstMessageId));
    }
}
