package bean;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import org.json.JSONObject;

/**
 * One row of a welfare activity list: type 0 is the head item, type 1 a gift campaign.
 */
public class WelfareItem extends LoadMoreBean {
    public int type;
    public String campaignId;
    public String name;
    public String picUrl;
    public String subTitle;
    public boolean corner;

    public static WelfareItem fromJson(JSONObject json) {
        WelfareItem item = new WelfareItem();
        item.type = json.optInt("type", 1);
        item.campaignId = json.optString("campaign_id");
        item.name = json.optString("name");
        item.picUrl = json.optString("pic_url");
        item.subTitle = json.optString("sub_title");
        item.corner = json.optInt("corner") == 1;
        return item;
    }
}
