package order;

import com.torbedor.iReader.tools.RequestUtil;

import org.json.JSONObject;

import bi.BookOpener;

/**
 * Asks the server for the order of a chapter download before the chapter task runs: the reply
 * ({"code":0,"body":{"url":...}}) names the url the chapter is fetched from, and the waiting task
 * goes on from there. A refused or failed request leaves the chapter task paused.
 */
public class ChapterOrder {
    public static ChapterOrder instance;

    public static synchronized ChapterOrder getInstance() {
        if (instance == null) {
            instance = new ChapterOrder();
        }
        return instance;
    }

    /** type tells where the request comes from (waiting queue, fee chapter, reader). */
    public void request(String orderUrl, final String chapterPath, int type) {
        RequestUtil.getJson(orderUrl, new RequestUtil.JsonCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                String url = result.optString("url");
                if (url.isEmpty()) {
                    BookOpener.getInstance().pauseTask(chapterPath);
                } else {
                    BookOpener.getInstance().setUrlAndResume(chapterPath, url);
                }
            }

            @Override
            public void onFailure(Object err) {
                BookOpener.getInstance().pauseTask(chapterPath);
            }
        });
    }
}
