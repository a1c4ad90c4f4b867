package app.backup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

import zh.DownloadTask;
import em.ZipUtils;

/**
 * 从服务器下载指定的备份文件
 */
public class RestoreTask extends DownloadTask {

    private static final long serialVersionUID = -8360074230737378589L;
    public String zipPath;
    public ResultListener listener;

    @Override
    public void markError() {
        super.markError();
        if (listener != null) {
            listener.onError(OperationType.RESTORE);
        }
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void initTask(String url, String path, int fileSize,
                       boolean isTmpName) {
        // URL parameters are appended before the base init, and zipPath remembers where the
        // archive lands for markFinished.
        url = "" + URL.buildUrl(url);
        zipPath = path;
        super.initTask(url, path, fileSize, isTmpName);
    }

    @Override
    public void markFinished() {
        super.markFinished();
        // Unzips into the shared-prefs directory. On success the zip is deleted, success is
        // reported and MSG_ONLINE_NET_RESOTRE_SUCCESS is sent; on failure the zip is kept and
        // only an error is reported.
        if (new ZipUtils().unzip(zipPath, PATH.getSharedPrefsDir(), true)) {
            FILE.delete(zipPath);
            if (listener != null) {
                listener.onSuccess(OperationType.RESTORE);
            }
            APP.sendEmptyMessage(MSG.MSG_ONLINE_NET_RESOTRE_SUCCESS);
        } else {
            if (listener != null) {
                listener.onError(OperationType.RESTORE);
            }
        }
    }
}
