/*
 * Downloads a backup archive and restores it by unzipping into the shared-preferences directory.
 * After the download finishes, a successful unzip deletes the archive, calls onSuccess(RESTORE)
 * and sends the restore-success message, while a failed unzip or a download error calls
 * onFailure(RESTORE).
 */
package zh;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

import em.ZipUtils;

public class RestoreTask extends DownloadTask {
    private static final long serialVersionUID = -714279364128202946L;
    public BackupCallback listener;
    public String targetPath;

    @Override
    public void markError() {
        // The base class handles the error first, then the callback reports it as a failed
        // restore.
        super.markError();
        if (listener != null) {
            listener.onFailure(OperationType.RESTORE);
        }
    }

    public void setListener(BackupCallback listener) {
        this.listener = listener;
    }

    @Override
    public void initTask(String url, String filePathName, int fileSize, boolean isTmpName) {
        url = "" + URL.buildUrl(url);
        // Kept because markFinished unzips from this path once the download completes.
        targetPath = filePathName;
        super.initTask(url, filePathName, fileSize, isTmpName);
    }

    @Override
    public void markFinished() {
        super.markFinished();
        //解压
        boolean ret = new ZipUtils().unzip(targetPath, PATH.getSharedPrefsDir(), true);
        if (ret) {
            //删除文件
            FILE.delete(targetPath);
            if (listener != null) {
                listener.onSuccess(OperationType.RESTORE);
            }
            //还原成功的消息
            APP.sendEmptyMessage(MSG.MSG_ONLINE_NET_RESOTRE_SUCCESS);
        } else {
            if (listener != null) {
                listener.onFailure(OperationType.RESTORE);
            }
        }
    }
}
