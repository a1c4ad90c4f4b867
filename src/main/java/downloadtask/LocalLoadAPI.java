package downloadtask;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.RequestUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import ni.DownloadInfo;
import yk.DownloadInfoParser;

/**
 * Loads the downloads the server offers for one file type (the same entries, "AppData" and "Url",
 * as the timed downloads) and hands them on as download tasks.
 */
public class LocalLoadAPI {

    public interface Callback {
        void onLoaded(int code, ArrayList<DownloadInfo> item);
    }

    public final Callback callback;

    public LocalLoadAPI(Callback callback) {
        this.callback = callback;
    }

    public void load(int fileType) {
        String url = URL.buildUrl(URL.URL_DOWNLOAD_EXT + "/list?type=" + fileType);
        RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean isCache, int event, Object obj) {
                // 5 is a received body, 0 a failed request.
                if (event == 5) {
                    callback.onLoaded(0, parse((String) obj));
                } else if (event == 0) {
                    callback.onLoaded(-1, null);
                }
            }
        });
    }

    /** Entries that do not parse are left out. */
    public static ArrayList<DownloadInfo> parse(String body) {
        ArrayList<DownloadInfo> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                DownloadInfo info = DownloadInfoParser.parseApkInfo(obj.optJSONObject("AppData"), obj.optString("Url", ""));
                if (info != null) {
                    list.add(info);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
