/*
 * Deletes downloaded cartoon chapters on a background thread, one chapter id at a time. Each
 * deletion is reported to an optional listener, and the list of deleted ids is then broadcast
 * through APP.sendMessage. Cancellation is checked between ids, so a chapter already being removed
 * finishes first.
 */
package ph;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.util.ArrayList;

import qh.DownloadManager;

public class CartoonDeleteThread extends Thread
{

    public static interface DeleteListener
    {
        public void onDeleted(int chapterId);
    }

    public ArrayList<Integer> ids;
    /**
     * Volatile so that a cancel() from another thread is seen by the loop in run() without
     * locking.
     */
    public volatile boolean cancelled;
    public DeleteListener listener;
    public String cartoonId;

    public CartoonDeleteThread(String cartoonId, ArrayList<Integer> ids)
    {
        super("CartoonThreadDelete");
        this.cartoonId = cartoonId;
        this.ids = ids;
        cancelled = false;
    }

    public void cancel()
    {
        cancelled = true;
    }

    public void setListener(DeleteListener listener)
    {
        this.listener = listener;
    }

    /**
     * For each id, removes the chapter file, the store record, the edit-list entry and any pending
     * download, in that order. Cancelling skips the remaining ids, but syncBook and MSG_BOOKSHELF_DELETEALL_BOOK_OVER
     * still run with the ids deleted so far.
     */
    @Override
    public void run()
    {
        // A null id list is treated as empty, so only the final persist and message run.
        int count = ids == null ? 0 : ids.size();
        ArrayList<Integer> deleteIds = new ArrayList<Integer>();
        for (int i = 0; i < count; ++i)
        {
            if (!cancelled)
            {
                int id = ids.get(i);
                String tempPath = PATH.getCartoonChapterPath(cartoonId, String.valueOf(id));
                FILE.deleteFileSafe(new File(tempPath));
                qh.ChapterUrlCache.getInstance().removeChapter(cartoonId, id);
                com.torbedor.iReader.cartoon.ui.SelectionStore.removeSelection("Cartoon_Download_Edit", id);
                DownloadManager.getInstance().deleteTask(cartoonId, id);
                deleteIds.add(id);

                if (listener != null)
                    listener.onDeleted(id);
            }
        }
        qh.ChapterUrlCache.getInstance().persist(cartoonId);

        // Cleared before the final message so the listener object is not held after the thread
        // ends.
        listener = null;
        APP.sendMessage(MSG.MSG_BOOKSHELF_DELETEALL_BOOK_OVER, deleteIds);
    }
}
