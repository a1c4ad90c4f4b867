package shelf;

import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.read.R;

import java.util.ArrayList;

import model.FileItem;

public class DeleteBookTask extends ShelfTask {

    public ArrayList<FileItem> items;
    public fileutil.FileDeleter helper;

    /**
     * The single item is wrapped in a new list so that run can remove entries from it.
     */
    public DeleteBookTask(FileItem item, Handler h) {
        super(h);
        items = new ArrayList<FileItem>();
        items.add(item);
        helper = new fileutil.FileDeleter();
    }

    /**
     * The caller's list is used as is, and successfully deleted items are removed from it during
     * run.
     */
    public DeleteBookTask(ArrayList<FileItem> item, Handler h) {
        super(h);
        items = item;
        helper = new fileutil.FileDeleter();
    }

    @Override
    public void run() {
        if (items != null && items.size() > 0) {
            Message msg = handler.obtainMessage();
            msg.arg1 = 5;
            msg.obj = APP.getResources().getString(R.string.tip_hint_book_del);
            msg.what = MSG.MSG_LOCAL_SHOW_PROGRESS;
            handler.sendMessage(msg);
            DBAdapter dbAdapter = DBAdapter.getInstance();
            // The index only advances when the current item stays in the list.
            for (int i = 0; i < items.size(); ) {
                FileItem item = items.get(i);
                if (cancelled) {
                    break;
                }
                // Only books still flagged initialized are deleted. Other items stay in the list
                // and are skipped.
                if (item.isBook() && item.initialized) {
                    // A queued MSG_LOCAL_RUNNING is dropped first, so a burst of deletions leaves at most one
                    // pending.
                    handler.removeMessages(MSG.MSG_LOCAL_RUNNING);
                    if (helper.delete(item.file)) {
                        // The database row is removed only when the file deletion succeeded.
                        dbAdapter.deleteBook(item.getPath());
                        items.remove(i);
                        count++;
                        handler.sendEmptyMessage(MSG.MSG_LOCAL_RUNNING);
                        continue;
                    }
                }
                i++;
            }
        }
        // MSG_LOCAL_DELETE_OVER is sent even when the list was empty or the loop was cancelled.
        handler.sendEmptyMessage(MSG.MSG_LOCAL_DELETE_OVER);
    }
}
