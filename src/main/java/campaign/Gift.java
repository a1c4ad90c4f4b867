/*
 * Reads a gift's description and preview picture from JSON, with missing keys giving empty
 * strings.
 */
package campaign;

import org.json.JSONObject;

public class Gift {

    public String desc; // 描述
    public String pic;  // 礼品预览图

    public static Gift fromJson(JSONObject jsonObject) {
        Gift gift = new Gift();
        gift.desc = jsonObject.optString("desc");
        gift.pic  = jsonObject.optString("pic");
        return gift;
    }
}
