package charge;

import java.util.HashMap;

import okhttp3.Call;

/**
 * The fee requests in flight for a download, by the download's file path: a download that is
 * stopped has its fee request cancelled too.
 */
public class DownloadRegistry {
    public static DownloadRegistry instance;
    public final HashMap<String, Call> calls = new HashMap<>();

    public static synchronized DownloadRegistry getInstance() {
        if (instance == null) {
            instance = new DownloadRegistry();
        }
        return instance;
    }

    public synchronized void cancelAndRemove(String filePathName) {
        Call call = calls.remove(filePathName);
        if (call != null) {
            call.cancel();
        }
    }
}
