/*
 * Holds one VIP privilege's name and description read from JSON.
 */
package pg;

import org.json.JSONObject;

public class VipPrivilege {
    public String name;
    public String desc;

    /**
     * Missing keys become empty strings; a null jObject makes the call throw internally and return
     * null.
     */
    public static VipPrivilege fromJson(JSONObject jObject) {
        try {
            VipPrivilege vipPrivilege = new VipPrivilege();
            vipPrivilege.setName(jObject.optString("name"));
            vipPrivilege.setDesc(jObject.optString("desc"));
            return vipPrivilege;
        } catch (Exception e) {
            return null;
        }
    }



    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
