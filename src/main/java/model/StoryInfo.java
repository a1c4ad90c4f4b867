package model;

import android.text.TextUtils;

/**
 * What the finish page shows of a story: the book of the store that the story is related to, if
 * it has one.
 */
public class StoryInfo {
    public int bookId;
    public String bookName;
    public String coverUrl;

    public boolean hasRelateBook() {
        return bookId > 0 && !TextUtils.isEmpty(coverUrl);
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
