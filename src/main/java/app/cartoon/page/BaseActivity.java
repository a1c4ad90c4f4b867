package app.cartoon.page;

import android.os.Message;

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
            case 910005:
            case 910006:
            case 910007:
                onDownloadUpdate((TaskResult) msg.obj);
                break;
            case 910003: {
                TaskResult downloadTask = (TaskResult) msg.obj;
                // Here and for 910004 the manager is updated before subclasses are notified.
                DownloadManager.getInstance().startWaitingForResult(downloadTask);
                onDownloadUpdate(downloadTask);
                break;
            }
            case 910004: {
                TaskResult downloadTask = (TaskResult) msg.obj;
                DownloadManager.getInstance().removeTasks(downloadTask);
                onDownloadUpdate(downloadTask);
                break;
            }

        }
    }

    public abstract void onDownloadUpdate(TaskResult downloadTask);

}
