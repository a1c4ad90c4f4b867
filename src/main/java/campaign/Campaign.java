/*
 * Maps one campaign JSON object to a Campaign, reading the picture, text, corner flag, button jump
 * link and campaign id.
 */
package campaign;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import org.json.JSONObject;

public class Campaign extends LoadMoreBean {
    public boolean corner;
    public String name;
    public String picUrl;
    public int    bookId;
    public String jumpUrl;                // 按钮点击 跳转链接
    public String campaignId;
    public String desc;

    public static Campaign fromJson(JSONObject jsonObject) {
        Campaign campaign = new Campaign();
        campaign.picUrl      = jsonObject.optString("pic_url");
        campaign.desc     = jsonObject.optString("desc");
        campaign.name     = jsonObject.optString("name");
        campaign.corner      = jsonObject.optBoolean("is_corner", false);
        // Requires a "button_info" object; when it is absent, optJSONObject returns null and the
        // chained optString call throws.
        campaign.jumpUrl     = jsonObject.optJSONObject("button_info").optString("jump_url");
        campaign.campaignId  = jsonObject.optString("campaign_id");
        return campaign;
    }
}
