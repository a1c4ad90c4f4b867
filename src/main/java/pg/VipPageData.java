/*
 * Aggregates the VIP page response: fromJson turns the "items" array into PayParams offers,
 * "privileges" into VipPrivilege entries and "user_vip_info" into a UserInfo2, each through that
 * type's own fromJson. Each of the three fields stays null when its key is absent or its array is
 * empty.
 */
package pg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VipPageData {

    public List<PayParams> prices;
    public List<VipPrivilege> privileges;
    public UserInfo2 userInfo;

    /**
     * Returns null when jObject is null or any array element is not a JSON object, because one
     * catch covers the whole parse.
     */
    public static VipPageData fromJson(JSONObject jObject) {

        try {
            VipPageData vipPageData=new VipPageData();
            JSONArray items=jObject.optJSONArray("items");
            if (items!=null&&items.length()>0){
                List<PayParams> params=new ArrayList<PayParams>();
                for (int i=0;i<items.length();i++){
                    JSONObject item=items.getJSONObject(i);
                    // PayParams.fromJson can return null, so the prices list may hold null
                    // entries.
                    params.add(PayParams.fromJson(item));
                }
                vipPageData.setPrices(params);
            }
            JSONArray privileges=jObject.optJSONArray("privileges");
            if (privileges!=null&&privileges.length()>0){
                List<VipPrivilege> privilegeList=new ArrayList<VipPrivilege>();
                for (int i=0;i<privileges.length();i++){
                    JSONObject item=privileges.getJSONObject(i);
                    // VipPrivilege.fromJson can likewise return null into this list.
                    privilegeList.add(VipPrivilege.fromJson(item));
                }
                vipPageData.setPrivileges(privilegeList);
            }
            JSONObject vipUserInfo=jObject.optJSONObject("user_vip_info");
            if (vipUserInfo!=null){
                // UserInfo2.fromJson may itself yield null, leaving userInfo null.
                vipPageData.setUserInfo(UserInfo2.fromJson(vipUserInfo));
            }
            return vipPageData;
        }catch (Exception e){
            return null;
        }

    }



    public List<PayParams> getPrices() {
        return prices;
    }

    public void setPrivileges(List<VipPrivilege> vipPrivilegesInfo) {
        this.privileges = vipPrivilegesInfo;
    }

    public void setUserInfo(UserInfo2 vipUserInfo) {
        userInfo=vipUserInfo;
    }

    public UserInfo2 getUserInfo() {
        return userInfo;
    }

    public List<VipPrivilege> getPrivileges() {
        return privileges;
    }

    public void setPrices(List<PayParams> vipPriceInfo) {
        this.prices = vipPriceInfo;
    }
}
