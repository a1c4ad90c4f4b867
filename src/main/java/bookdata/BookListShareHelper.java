package bookdata;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds what Share.shareWeb reads for a book list: its title, summary, page address and cover,
 * handed to the system share ("other").
 */
public class BookListShareHelper {

    public static JSONObject buildShareJson(String title, String summary, String url, String picUrl) {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("summary", summary);
            json.put("url", url);
            json.put("picUrl", picUrl);
            json.put("shareType", "other");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
