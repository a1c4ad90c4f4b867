/*
 * Runs online backup and restore of settings through one shared manager. startBackup exports
 * settings into backupDir and uploads them with a BackupUploader, and startRestore downloads from
 * url into backupDir with a RestoreTask. Both tasks report to the single resultListener, which
 * clears the matching in-progress flag, shows a toast, deletes backupDir and hides the progress
 * dialog if it is still open. backingUp and restoring block a second start of the same kind until
 * the listener clears them.
 */
package app.backup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import dialog.OnDismissListener;

/**
 * 设置的在线备份与恢复
 */
public class BackupManager {
    public static BackupManager instance;
    public String backupDir;
    /**
     * backingUp and restoring are set by the start methods and cleared only in resultListener;
     * busy is true from showing the dialog until its dismiss callback runs.
     */
    public boolean backingUp, restoring, busy;
    public BackupUploader backupTask;

    public RestoreTask restoreTask;
    public ResultListener resultListener;

    public BackupManager() {
        // The listener is built in the constructor, so every task started later is handed a
        // non-null listener.
        this.createListener();
        backupDir = PATH.getConfigBackupPath();
    }

    public static BackupManager getInstance() {
        if (instance == null) {
            instance = new BackupManager();
        }
        return instance;
    }

    public final void createListener() {
        resultListener = new ResultListener() {

            @Override
            public void onSuccess(OperationType type) {
                // Both branches delete backupDir, so the exported or downloaded files are removed
                // as soon as the operation reports.
                switch (type) {
                    case BACKUP:
                        backingUp = false;
                        APP.showToast(APP.getString(R.string.backup_success));
                        // 删除备份内容
                        FILE.delete(backupDir);
                        break;
                    case RESTORE:
                        restoring = false;
                        APP.showToast(APP.getString(R.string.restore_success));
                        // 删除备份内容
                        FILE.delete(backupDir);
                        break;
                    default:
                        break;
                }

                // Hides the dialog only when the user has not already dismissed it, because the
                // dismiss callback sets busy to false.
                if (busy) {
                    APP.hideProgressDialog();
                }

            }

            @Override
            public void onError(OperationType type) {
                switch (type) {
                    case BACKUP:
                        backingUp = false;
                        APP.showToast(APP.getString(R.string.backup_error));
                        // 删除备份内容
                        FILE.delete(backupDir);
                        break;
                    case RESTORE:
                        restoring = false;
                        APP.showToast(APP.getString(R.string.restore_error));
                        // 删除备份内容
                        FILE.delete(backupDir);
                        break;
                    default:
                        break;
                }

                if (busy) {
                    APP.hideProgressDialog();
                }
            }
        };
    }

    public void startBackup(String url) {
        if (backingUp) {
            APP.showToast(APP.getString(R.string.waiting_backup));
            return;
        }

        // The export must succeed before any upload state is set, so a failed export leaves
        // backingUp false and a retry is allowed.
        boolean result = ConfigMgr.getInstance().exportSettings(backupDir);
        if (!result) {
            APP.showToast(APP.getString(R.string.backup_data));
            return;
        }

        backingUp = true;
        backupTask = new BackupUploader();
        backupTask.setup(backupDir, url, "localSet", true);
        backupTask.setListener(resultListener);
        APP.showProgressDialog(APP.getString(R.string.online_back_up), new OnDismissListener() {

            @Override
            public void onDismiss(Object param) {
                busy = false;
            }

        }, backupTask.toString());
        // busy is set after the dialog is shown and before the task starts, so a result that
        // arrives at once still hides the dialog.
        busy = true;
        backupTask.start();
    }

    public void startRestore(String url) {
        if (restoring) {
            APP.showToast(APP.getString(R.string.waiting_restore));
            return;
        }

        restoring = true;
        restoreTask = new RestoreTask();
        restoreTask.initTask(url, backupDir, 0, true);
        restoreTask.setListener(resultListener);
        APP.showProgressDialog(APP.getString(R.string.online_back_restore), new OnDismissListener() {

            @Override
            public void onDismiss(Object param) {
                busy = false;
            }

        }, restoreTask.toString());
        busy = true;
        restoreTask.resume();
    }

}
