package app.cartoon.page;

import android.os.Message;

import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.ui.ActivityBase;

import qh.DownloadManager;
import qh.TaskResult;

public abstract class BaseActivity extends ActivityBase{

    @Override
    public void onHandleMessage(Message msg) {
        // obj must be a String for 204 and a TaskResult for the 9100xx codes, or the cast
        // throws; other codes are ignored.
        switch (msg.what) {
            case 204:
                DownloadManager.getInstance().handleAuthorityError((String) msg.obj, msg.arg1);
                break;
            case MSG.MSG_READ_CARTOON_DOWNLOAD_PAINT_RECV:
            case MSG.MSG_READ_CARTOON_DOWNLOAD_PAINT_STATUS:
            case MSG.MSG_READ_CARTOON_DOWNLOAD_PAINT_STATUS_READY:
                onDownloadUpdate((TaskResult) msg.obj);
                break;
            case MSG.MSG_READ_CARTOON_DOWNLOAD_PAINT_FINISH: {
                TaskResult downloadTask = (TaskResult) msg.obj;
                // Here and for MSG_READ_CARTOON_DOWNLOAD_PAINT_ERROR the manager is updated before
                // subclasses are notified.
                DownloadManager.getInstance().startWaitingForResult(downloadTask);
                onDownloadUpdate(downloadTask);
                break;
            }
            case MSG.MSG_READ_CARTOON_DOWNLOAD_PAINT_ERROR: {
                TaskResult downloadTask = (TaskResult) msg.obj;
                DownloadManager.getInstance().removeTasks(downloadTask);
                onDownloadUpdate(downloadTask);
                break;
            }

        }
    }

    public abstract void onDownloadUpdate(TaskResult downloadTask);

}
