package bean;

import org.json.JSONObject;

/**
 * One gift of a welfare reward: its name and picture.
 */
public class GiftItem {
    public String name;
    public String imageUrl;

    public static GiftItem fromJson(JSONObject json) {
        GiftItem item = new GiftItem();
        item.name = json.optString("desc");
        item.imageUrl = json.optString("pic");
        return item;
    }
}
