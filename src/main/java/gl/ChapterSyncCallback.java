/*
 * Callback receiving a book's chapter sync: pushed chapter, new chapters, origin, status and
 * cancellation.
 */
package gl;

import java.util.ArrayList;

public interface ChapterSyncCallback {

    public void onSyncResult(String bookName, int bookId, ChapterFields pushedChapter,
                             ArrayList<ChapterFields> newChapters, boolean fromUi, String extraInfo, boolean cancelled);

}
