package chapterrecord;

import com.torbedor.iReader.DB.SPHelper;

/**
 * Keeps, per book, the range of chapter ids that the last chapter-pack download unpacked, as
 * "first-last" under "chapter_downloaded_<bookId>".
 */
public class ChapterRecord {

    public static void saveDownloaded(int bookId, int firstChapId, int lastChapId) {
        if (lastChapId < firstChapId) {
            return;
        }
        SPHelper.getInstance().setString("chapter_downloaded_" + bookId, firstChapId + "-" + lastChapId);
    }
}
