package popup;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a page asks of a common window (ActivityOnline.showCommonWindow): its title, close button,
 * mask, size and the page to load, read from the page's JSON.
 */
public class CommonWindowInfo {
    public String title;
    public boolean showClose;
    public boolean showMask = true;
    public boolean dismissByTouchMask;
    public boolean penetrateMask;
    public int size;
    public String htmlData;
    public String url;

    public void parse(String data) {
        try {
            JSONObject json = new JSONObject(data);
            title = json.optString("title", null);
            showClose = json.optBoolean("showClose", false);
            showMask = json.optBoolean("showMask", true);
            dismissByTouchMask = json.optBoolean("dismissByTouchMask", false);
            penetrateMask = json.optBoolean("penetrateMask", false);
            size = json.optInt("size", 0);
            htmlData = json.optString("htmlData", null);
            url = json.optString("url", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
