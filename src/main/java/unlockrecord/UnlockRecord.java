package unlockrecord;

/**
 * A stored delay-unlock record: the book, the 0-based chapter index, its status (pending or done)
 * and the time of the last change.
 */
public class UnlockRecord {
    private final int bookId;
    private final int chapterIndex;
    private final int status;
    private final long updateTime;

    public UnlockRecord(int bookId, int chapterIndex, int status, long updateTime) {
        this.bookId = bookId;
        this.chapterIndex = chapterIndex;
        this.status = status;
        this.updateTime = updateTime;
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
