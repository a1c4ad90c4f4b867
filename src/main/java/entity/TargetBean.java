package entity;

import org.json.JSONObject;

/**
 * One target of a campaign, shown by its description.
 */
public class TargetBean {
    public String desc;

    public static TargetBean fromJson(JSONObject json) {
        TargetBean bean = new TargetBean();
        bean.desc = json.optString("desc");
        return bean;
    }
}
