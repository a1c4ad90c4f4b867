/*
 * Carries a user's VIP state (expiry, renewal, level, remaining days, product id) parsed from
 * JSON, and is marked deprecated. fromJson fills the public fields through the setters, and isVip
 * and isValidLevel both treat any level of zero or above as valid.
 */
package pg;

import org.json.JSONObject;

@Deprecated
public class UserInfo2 {


    public String expireAt;
    public String renewTime;
    /**
     * Defaults to -1 when the JSON has no "level", which isVip reads as not VIP; 0 already counts.
     */
    public int level;
    public int remainingDays;
    public boolean renewEnabled;
    public String productId;


    public static boolean isVip(UserInfo2 userInfo) {
        // A null user is not VIP; e.g. level -1 gives false, level 0 gives true.
        return userInfo != null && userInfo.getLevel() >= 0;
    }

    /**
     * Returns null for a null argument, or after printing the stack trace when parsing throws;
     * missing strings become empty and missing remaining days become 0.
     */
    public static UserInfo2 fromJson(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        try {
            UserInfo2 vipUserInfo = new UserInfo2();
            vipUserInfo.setExpireAt(jo.optString("expire_at"));
            vipUserInfo.setLevel(jo.optInt("level", -1));
            vipUserInfo.setRenewTime(jo.optString("renew_time"));
            vipUserInfo.setRemainingDays(jo.optInt("remaining_days"));
            vipUserInfo.setRenewEnabled(jo.optBoolean("is_renew_enabled"));
            vipUserInfo.setProductId(jo.optString("product_id"));

            return vipUserInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getExpireAt() {
        return expireAt;
    }

    public int getRemainingDays() {
        return remainingDays;
    }


    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public void setRenewTime(String renewTime) {
        this.renewTime = renewTime;
    }

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }

    public void setRenewEnabled(boolean renewEnable) {
        this.renewEnabled = renewEnable;
    }

    public boolean isRenewEnabled() {
        return renewEnabled;
    }

    public String getProductId() {
        return productId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getRenewTime() {
        return renewTime;
    }



    /**
     * Same level rule as isVip, usable without an instance.
     */
    public static boolean isValidLevel(int level) {
        return level >= 0;
    }
}
