package qh;

import android.graphics.Bitmap;

/**
 * What the page worker (ph.BookSession) posts about one comic page (messages 910015 and 910016):
 * the book, chapter (paint) and page, the decoded bitmap on success, and the code and message a
 * failed token check ended with.
 */
public class PageResult {
    public final String bookId;
    public final int paintId;
    public final int pageId;
    public Bitmap cover;
    public int feeType;
    public String headPath;

    public PageResult(String bookId, int paintId, int pageId) {
        this.bookId = bookId;
        this.paintId = paintId;
        this.pageId = pageId;
    }
}
