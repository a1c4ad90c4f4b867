package fee;

import com.torbedor.iReader.tools.RequestUtil;

import org.json.JSONObject;

import bi.BookDownloader;

/**
 * Asks the server for the order of a paid download before it starts: the reply names the url the
 * file is fetched from ({"code":0,"body":{"url":...}}), and the waiting task goes on from there.
 * A refused or failed request leaves the task paused.
 */
public class FeeManager {
    public static FeeManager instance;

    public static synchronized FeeManager getInstance() {
        if (instance == null) {
            instance = new FeeManager();
        }
        return instance;
    }

    public void requestFee(String feeUrl, final String filePathName, int type) {
        RequestUtil.getJson(feeUrl, new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                String url = result.optString("url");
                if (url.isEmpty()) {
                    BookDownloader.getInstance().pauseTask(filePathName);
                } else {
                    BookDownloader.getInstance().setUrlAndResume(filePathName, url);
                }
            }

            @Override
            public void onFailure(Object err) {
                BookDownloader.getInstance().pauseTask(filePathName);
            }
        });
    }
}
