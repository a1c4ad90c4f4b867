package bi;

/**
 * Told of each chapter pack that ChapterPackDownloadManager unpacks; finished is true after the last one.
 */
public interface AppLog {
    void onDownloadProgress(BookChapterInfo info, boolean finished);
}
