/*
 * Parses a popup window's settings from a JSON string into public fields, filling in a default for
 * each absent key.
 */
package eh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {
 *  "size":1,
 *  "url":"",
 *  "is_close":true,
 *  "mask": true,
 *  "mask_close":true,
 *  "mask_transparent": true
 * }
 */
public class WindowConfig {
    public int size;
    public String url;
    public String html;
    public String title;
    public String style;
    public boolean mask;
    public boolean isClose;
    /**
     * Starts true, the same default parse uses, so it reads true both before parse and when the
     * key is absent.
     */
    public boolean maskClose =true;
    public boolean maskTransparent;

    /**
     * Invalid JSON is only printed, and every field keeps its earlier value, so on a new object
     * size stays 0 rather than taking the default of 3.
     */
    public void parse(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            this.size = jsonObject.optInt("size", 3);
            this.url = jsonObject.optString("url", "");
            this.html = jsonObject.optString("html", "");
            this.title = jsonObject.optString("title", "");
            this.style = jsonObject.optString("style", "");
            this.mask = jsonObject.optBoolean("mask", false);
            this.isClose = jsonObject.optBoolean("is_close", false);
            this.maskClose = jsonObject.optBoolean("mask_close", true);
            this.maskTransparent = jsonObject.optBoolean("mask_transparent", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
