package report;

import android.content.Intent;

import com.torbedor.iReader.app.APP;

/**
 * Broadcasts the state of a book download (the download task's status codes) to DownloadReceiver,
 * which tells the store page and the status callback.
 */
public class DownloadStatusReporter {

    public static void report(int bookId, int status, float percent) {
        String action;
        switch (status) {
            case 0:
                action = "com.torbedor.iReader.download.Start";
                break;
            case 1:
                action = "com.torbedor.iReader.download.Change";
                break;
            case 2:
                action = "com.torbedor.iReader.download.Pause";
                break;
            case 3:
                action = "com.torbedor.iReader.download.Wait";
                break;
            case 4:
                action = "com.torbedor.iReader.download.Finish";
                break;
            case -2:
                action = "com.torbedor.iReader.download.Cancel";
                break;
            default:
                action = "com.torbedor.iReader.download.Error";
                break;
        }
        Intent intent = new Intent(action);
        intent.putExtra("bookid", bookId);
        intent.putExtra("percent", percent);
        APP.getAppContext().sendBroadcast(intent);
    }
}
