/*
 * Runs online backup and restore of the local settings through a lazily created singleton. backup
 * exports the settings to backupPath and hands that file to a BackupTask for upload; restore has a
 * RestoreTask download into the same path. Both tasks report to one BackupCallback, which clears
 * the busy flag, shows a toast, deletes the backupPath file and hides the progress dialog if still
 * open. backingUp and restoring block a second start and are cleared only through that callback.
 */
package zh;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import dialog.DialogCloseListener;

/**
 * 负责将本地数据进行备份还原
 */
public class BackupManager {
    public boolean waitingDialog;
    public static BackupManager instance;
    public BackupCallback listener;
    public BackupTask backupTask;
    public RestoreTask restoreTask;
    public String backupPath;
    public boolean backingUp;
    public boolean restoring;

    public static BackupManager getInstance() {
        if (instance == null) {
            instance = new BackupManager();
        }
        return instance;
    }

    public BackupManager() {
        initListener();
        backupPath = PATH.getConfigBackupPath();
    }

    /**
     * The backupPath file is deleted on success and failure alike, so no exported or downloaded
     * copy stays behind.
     */
    public final void initListener() {
        listener = new BackupCallback() {
            @Override
            public void onFailure(OperationType operationType) {
                switch (operationType) {
                    case BACKUP:
                        backingUp = false;
                        APP.showToast(APP.getResources().getString(R.string.backup_error));
                        FILE.delete(backupPath);
                        break;
                    case RESTORE:
                        restoring = false;
                        APP.showToast(APP.getResources().getString(R.string.restore_error));
                        FILE.delete(backupPath);
                        break;
                }
                // waitingDialog turns false when the user closes the dialog, so hideProgressDialog
                // runs only while it is shown.
                if (waitingDialog) {
                    APP.hideProgressDialog();
                }
            }

            @Override
            public void onSuccess(OperationType operationType) {
                switch (operationType) {
                    case BACKUP:
                        backingUp = false;
                        APP.showToast(APP.getResources().getString(R.string.backup_success));
                        FILE.delete(backupPath);
                        break;
                    case RESTORE:
                        restoring = false;
                        APP.showToast(APP.getResources().getString(R.string.restore_success));
                        FILE.delete(backupPath);
                        break;
                }
                if (waitingDialog) {
                    APP.hideProgressDialog();
                }
            }
        };
    }

    /**
     * 开启备份
     */
    public void backup(String serverUrl) {
        if (backingUp) {
            APP.showToast(APP.getResources().getString(R.string.waiting_backup));
            return;
        }
        //生成配置文件
        if (!ConfigMgr.getInstance().exportSettings((backupPath))) {
            APP.showToast(APP.getResources().getString(R.string.backup_data));
            return;
        }
        backingUp = true;
        backupTask = new BackupTask();
        // "localSet" is the form field for the file, and true asks the uploader to delete the file
        // when finished.
        backupTask.setup(backupPath, serverUrl, "localSet", true);
        backupTask.setListener(listener);

        APP.showProgressDialog(APP.getResources().getString(R.string.online_back_up), new DialogCloseListener() {
            @Override
            public void onClose(Object o) {
                waitingDialog = false;
            }
        }, backupTask.toString());
        // Set before start, so a task that ends quickly still finds the flag true and closes the
        // dialog.
        waitingDialog = true;
        backupTask.start();
    }

    /**
     *     开启还原
     */
    public void restore(String queryUrl) {
        if (restoring) {
            APP.showToast(APP.getResources().getString(R.string.waiting_restore));
            return;
        }
        restoring = true;
        restoreTask = new RestoreTask();
        // File size 0 and a temporary file name; the download target is the same backupPath the
        // callback deletes afterwards.
        restoreTask.initTask(queryUrl, backupPath, 0, true);
        restoreTask.setListener(listener);
        APP.showProgressDialog(APP.getResources().getString(R.string.online_back_restore), new DialogCloseListener() {
            @Override
            public void onClose(Object o) {
                waitingDialog = false;
            }
        }, restoreTask.toString());
        waitingDialog = true;
        restoreTask.resume();
    }
}
