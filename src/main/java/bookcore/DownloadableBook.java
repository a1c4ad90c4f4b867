package bookcore;

/**
 * A book whose chapters are downloaded one by one: the chapter list's "download" action asks it
 * which chapters are not in the book file yet.
 */
public interface DownloadableBook {

    /** True when the chapter at this index still has to be downloaded. */
    boolean isChapterUnavailable(int chapterIndex);
}
