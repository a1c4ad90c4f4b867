/*
 * Base for shelf rearrangements that run on their own thread. run takes the DBAdapter instance's
 * lock, shows a progress dialog and calls doSort, which may start a backup task, calls the
 * subclass's sortBooks and then sends message 10110 through APP. Subclasses report their outcome
 * through notifyResult, which posts it to the registered SortListener on the current handler. Any
 * exception escaping doSort is reported as RESULT_FAILED instead.
 */
package lordetia;

import android.database.Cursor;
import android.os.Message;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import java.io.File;

import shake.BackupRestoreTask;

public abstract class BaseSort extends Thread {
    public boolean backUp;
    public SortListener listener;

    public interface SortListener {
        int RESULT_EMPTY = 1;
        int RESULT_FAILED = 2;
        int RESULT_DONE = 3;

        void onResult(int result);
    }

    /**
     * By default a backup is taken before sorting.
     */
    public BaseSort() {
        this(true);
    }

    public BaseSort(boolean backUp) {
        super("BaseSort");
        this.backUp = backUp;
    }

    public abstract void sortBooks();

    public void backupOrRestore(boolean _backup) {
        String baseDir = PATH.getBaseDir();
        String shakebackup = baseDir + "shakebackup.db";
        File file = new File(shakebackup);
        String file_path = file.getAbsolutePath();
        String key;
        if (_backup)
            key = "bak";
        else
            key = "restore";

        // Backup and restore use the same file path; only the flag and key differ. The folder
        // that the backup goes in (.base/) is made here when nothing has made it yet.
        FILE.createDirWithFile(file_path);
        new BackupRestoreTask(_backup, file_path, key).execute();

    }

    public void setListener(SortListener listener) {
        this.listener = listener;
    }

    /**
     * Gives the book the shelf class and the last order plus one, which puts it after every item
     * that queryLastOrder counts.
     */
    public void putOnShelf(SortItem sortItem) {
        // 首先改变bookclass成为书架
        DBAdapter.getInstance().updateBookClass(sortItem.book.mID, "书架");
        DBAdapter.getInstance().updateShelfItemAll(sortItem.book.mID, "书架", -1,
                DBAdapter.getInstance().queryLastOrder() + 1, 1);
    }

    /**
     * With no listener or no current handler the result is dropped without notice; otherwise the
     * callback runs on the handler's thread, not on this one.
     */
    public void notifyResult(final int resultCode) {
        if (listener != null && APP.getCurrHandler() != null) {
            APP.getCurrHandler().post(new Runnable() {

                @Override
                public void run() {
                    listener.onResult(resultCode);
                }
            });
        }
    }

    /**
     * Removes every folder named in the shelfItemClass column; the finally block closes the cursor
     * even if a delete throws.
     */
    public void deleteAllFolders() {
        Cursor cursor = DBAdapter.getInstance().queryAllShelfFolder();
        try {
            while (cursor.moveToNext()) {
                String foldName = cursor.getString(cursor.getColumnIndex("shelfItemClass"));
                DBAdapter.getInstance().deleteShelfItemFolder(foldName);
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public void run() {
        // Two BaseSort threads cannot run their sorts at the same time, because each one locks the
        // same adapter instance.
        synchronized (DBAdapter.getInstance()) {
            try {
                APP.showProgressDialog(APP.getString(R.string.dialog_shake_sort_loading_tip));
                doSort();
                APP.hideProgressDialog();
            } catch (Exception e) {
                APP.hideProgressDialog();
                // On failure the result is posted to the current handler, as notifyResult does.
                notifyResult(SortListener.RESULT_FAILED);

                e.printStackTrace();
            }
        }

    }

    /**
     * The backup task is created and executed before sortBooks touches the database, and message
     * 10110 is sent even when sortBooks returned early with RESULT_EMPTY.
     */
    public final void doSort() {
        if (backUp) {
            backupOrRestore(true);
        }
        sortBooks();
        Message msg = Message.obtain();
        msg.what = 10110;
        APP.sendMessage(msg);
    }

}
