package bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift of one day of a per-day welfare campaign. It can be claimed while available and not
 * yet received.
 */
public class DayGift {
    public String giftId;
    public String name;
    public String title;
    public boolean available;
    public boolean received;
    public List<GiftItem> rewardItems = new ArrayList<>();

    public static DayGift fromJson(JSONObject json) {
        DayGift gift = new DayGift();
        gift.giftId = json.optString("gift_id");
        gift.name = json.optString("name");
        gift.title = json.optString("desc");
        gift.available = json.optBoolean("is_finished");
        gift.received = json.optBoolean("is_draw");
        JSONArray items = json.optJSONArray("gift_info");
        for (int i = 0; items != null && i < items.length(); i++) {
            gift.rewardItems.add(GiftItem.fromJson(items.optJSONObject(i)));
        }
        return gift;
    }
}
