/*
 * Builds a sign-in item from JSON, including its list of gifts. Flags default to false, and a
 * missing gift_id becomes "0" because optInt returns 0 and the result is converted to text.
 */
package campaign;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignInItem {

    public String name;
    public String giftId;
    public String desc;
    public boolean finished;
    public boolean drawn;
    public List<Gift> gifts = new ArrayList<Gift>();

    public static SignInItem fromJson(JSONObject jsonObject) throws Exception {
        SignInItem qiandaoItem = new SignInItem();
        qiandaoItem.desc     = jsonObject.optString("desc");
        qiandaoItem.name     = jsonObject.optString("name");
        qiandaoItem.finished = jsonObject.optBoolean("is_finished",false);
        qiandaoItem.drawn    = jsonObject.optBoolean("is_draw");
        qiandaoItem.giftId   = String.valueOf(jsonObject.optInt("gift_id"));

        // Requires a "gift_info" array. If it is missing, optJSONArray returns null and length()
        // throws. An element that is not an object makes getJSONObject throw JSONException.
        JSONArray giftInfo = jsonObject.optJSONArray("gift_info");
        for (int i = 0; i < giftInfo.length(); i++) {
            final JSONObject o = giftInfo.getJSONObject(i);
            Gift gift = Gift.fromJson(o);
            qiandaoItem.gifts.add(gift);
        }
        return qiandaoItem;
    }

}
