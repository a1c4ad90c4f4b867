package n9;

import model.StoryBean;

/**
 * The page that publishes or updates a story's info and uploads its cover through StoryPublisher.
 */
public interface StoryEditListener {
    StoryBean getStoryBean();

    /** The story was saved on the server: true after an update, false after it was first published. */
    void onSubmitResult(boolean isUpdate);

    void onSubmitFailed(boolean isUpdate);

    void onCoverUploaded(String url, String coverName);

    void onUploadCoverFailed();
}
