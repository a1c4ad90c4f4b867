package cartooncore;

import ph.ChapterPageInfo;

/**
 * What opening a comic chapter file gives: its parsed head, or null when the file's head could not
 * be read.
 */
public class CartoonOpenResult {
    public final ChapterPageInfo bookInfo;

    public CartoonOpenResult(ChapterPageInfo bookInfo) {
        this.bookInfo = bookInfo;
    }
}
