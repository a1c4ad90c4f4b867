package contract;

import androidx.collection.LongSparseArray;

import model.ChapterDraft;

/**
 * The page that publishes a chapter through ChapterPublisher; the roles of the chapter by id.
 */
public interface StoryWriteCallback {
    LongSparseArray<ChapterDraft> getRolesById();

    void onPublishSuccess();

    void onPublishFailed();
}
