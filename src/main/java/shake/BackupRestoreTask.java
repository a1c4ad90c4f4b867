/*
 * Copies the iReader.db database file between the app's databases directory and a caller-given
 * directory, in the direction set by backUp. execute does the copy and, on success, posts a
 * message to the current handler and calls showSuccess. The type string, "bak" or "restore", picks
 * which toasts and follow-up work run. After a restore, hasShelfTable checks the copied file for a
 * shelfitem table so the shelf row can be recreated when it is missing.
 */
package shake;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;

import filebrowser.FileOperator;

public class BackupRestoreTask{
    public String type;
    public String path;
    public boolean backUp;

    /**
     * newPath is joined to the file name with no separator, so it must end with one: "dir/" gives
     * "dir/iReader.db", while "dir" would give "diriReader.db".
     */
    public BackupRestoreTask(boolean backup, String newPath, String type)
    {
        backUp = backup;
        this.path = newPath;
        this.type = type;
    }

    /**
     * type is compared with equals, so it must not be null; any value other than "bak" or
     * "restore" shows no toast.
     */
    public final void showFailToast()
    {
        if (type.equals("bak"))
        {
            APP.showToast(APP.getAppContext().getResources().getString(R.string.backup_data_fail));
        }
        else if (type.equals("restore"))
        {
            APP.showToast(APP.getAppContext().getResources().getString(R.string.restore_data_fail));
        }
    }

    public void execute()
    {

        FileOperator file = new FileOperator();
        // This backup-side path is used only by the restore branch, to inspect the file that was
        // just copied from.
        String settingDBsrcPath = path + "iReader.db";
        if (backUp)
        {
            File dbDstFile  = new File(path + "iReader.db");
            File dbSrcFile = new File(PATH.getDatabasesDir() + "iReader.db");

            //备份数据库
            if (!file.copyFile(dbSrcFile, dbDstFile))
            {
                // A failed backup copy returns here without posting a message or showing a toast.
                return;
            }
            // 通知修改的栏目
            Handler handler = APP.getCurrHandler();
            if (handler != null) {
                handler.sendEmptyMessage(MSG.MSG_SOFT_SET_BACKUP_SUCCESS);
            }

            showSuccess();
        }
        else
        {
            File dbDstFile  = new File(PATH.getDatabasesDir() + "iReader.db");
            File dbSrcFile = new File(path + "iReader.db");

            //恢复数据库
            if (!file.copyFile(dbSrcFile, dbDstFile))
            {
                showFailToast();
                return;
            }

            // Runs only after a successful copy; if the restored data has no shelfitem table,
            // DBAdapter recreates the shelf item.
            if (!hasShelfTable(settingDBsrcPath)) {
                DBAdapter.getInstance().createShelfItem();
            }
            // 通知修改的栏目
            Handler handler = APP.getCurrHandler();
            if (handler != null) {
                handler.sendEmptyMessage(MSG.MSG_SOFT_SET_RESOTRE_SUCCESS);
            }
            showSuccess();
        }
    }

    public final synchronized boolean hasShelfTable(String dbFile) {
        int count = -1;
        Cursor c = null;
        SQLiteDatabase db = null;
        try {
            // Read-only open of the given file; any failure here or in the query is logged, leaves
            // count at -1 and makes the method return false.
            db = SQLiteDatabase.openDatabase(dbFile, null, SQLiteDatabase.OPEN_READONLY);
            c =db.rawQuery("select count(*) from sqlite_master where type == ? and name == ?", new String[]{"table", "shelfitem"});
            if (c.moveToNext()) {
                count = c.getInt(0);
            }
            c.close();
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
            if (db != null) {
                db.close();
            }
        }
        // True only when sqlite_master lists at least one table named shelfitem.
        return count > 0;
    }

    public final void showSuccess()
    {
        // A backup finishes silently; only a restore shows the success toast, runs
        // addOtherMagazine and, when an activity is current, starts HomeActivity with the
        // apply_skin_flag_about extra set.
        if (type.equals("bak"))
        {
            return ;
        }
        if (type.equals("restore"))
        {
            APP.showToast(APP.getAppContext().getResources().getString(R.string.restore_data_succ));
            DBAdapter.getInstance().addOtherMagazine();

            Activity activity = APP.getCurrActivity();
            if (activity != null) {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.putExtra("apply_skin_flag_about", true);
                BackupRestoreTask.safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
            }
        }
    }

    /**
     * Logs the call, then starts the activity only when the intent is non-null; activity itself
     * must not be null.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent != null )
        {
            activity.startActivity(intent);
        }}}
