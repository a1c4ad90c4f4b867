/*
 * Shared base for account requests that signs outgoing parameters and applies login replies.
 * parseResponse reads the JSON reply and acts only on code 0: it may update the channel solution,
 * rejects a ChangePwd or BundPhone reply that names another user, and lets the optional callback
 * veto the switch. It then switches and saves the account and calls refreshAccountState, which
 * starts token binding, zyeid fetching or registration depending on what the account lacks. A
 * class-wide activity timestamp, guarded by the class lock, lets a task tell whether beginRequest
 * or markActive ran elsewhere after its own beginRequest.
 */
package app.account;

import android.os.SystemClock;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.Util;
import pm.StringUtil;

import java.util.Map;

import org.json.JSONObject;

public abstract class AccountTask {
    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_ACCOUNT_CHANGED = -2;
    public static final int ERROR_SERVER = -10;
    public boolean mergedFlag;

    // 响应中昵称、头像为空时使用的默认值
    public String nick;
    public String avatar;

    public static final String SIGN_KEY = "sign";
    public static final String TIMESTAMP_KEY = "timestamp";
    /**
     * JSON field names read by parseResponse; code is read from the top level, the rest from the
     * body object.
     */
    public static class ResponseKeys {
        public static final String CODE_KEY = "code";
        public static final String BODY_KEY = "body";
        public static final String MSG_KEY = "msg";

        public static final String AMOUNT_KEY = "amount";
        public static final String TOKEN_KEY = "token";
        public static final String REG_TYPE_KEY = "reg_type";
        public static final String NICK_KEY = "nick";
        public static final String AVATAR_KEY = "avatar";
        public static final String IS_NEWLY_BIND_KEY = "is_newly_bind";
        public static final String ZYEID_KEY = "zyeid";
        public static final String THIRD_BIND_EMAIL_KEY = "third_bind_email";
        public static final String PCODE_SID_KEY = "pcode_sid";
        public static final String MERGED_FLAG_KEY = "merged_flag";
        public static final String NEWPHONE_KEY = "newphone";
        public static final String NAME_KEY = "name";
        public static final String MERGE_STATUS_KEY = "mergeStatus";
        public static final String LANGUAGE_KEY = "language";
        public static final String FID_KEY = "fid";
    }
    /**
     * Server code from the last parsed reply, or ERROR_ACCOUNT_CHANGED; optInt gives 0 when code
     * is missing or not numeric, and 0 takes the success path.
     */
    public int resultCode;

    /**
     * The task's own phone, passed to saveLastLogin; the account switch uses the name from the
     * reply instead.
     */
    public String phone;
    public LoginType loginType;

    public boolean isNormalLogin() {
        return loginType != LoginType.ChangePwd && loginType != LoginType.BundPhone;
    }

    // 账号切换前的确认回调
    public AccountChangeCallback callback;
    public void setAccountChangeCallback(AccountChangeCallback callback) {
        this.callback = callback;
    }

    public static String getSolutionId() {
        return  ChannelHelper.getInstance().getSolutionIdOrDefault();
    }

    public static String getLanguageOrEmpty() {
        String language = ChannelHelper.getInstance().getLanguage();
        // Never returns null: a blank language becomes the empty string.
        return StringUtil.isBlank(language) ? "" : language;
    }
    public String pcodeSid;
    public boolean newlyBound;

    /*签名算法*/
    public static void signParams(Map<String, String> params){
        // The timestamp goes in before hashing so the signature covers it; sign is added after and
        // is not hashed. Both overwrite any values the caller's map already holds.
        params.put(TIMESTAMP_KEY, String.valueOf(System.currentTimeMillis()));
        String sign = Security.hash(Util.getSortedParamStr(params));
        params.put(SIGN_KEY, sign);
    }

    public boolean isDifferentUser(String userName){
        if(!Account.getInstance().getUserName().equals(userName)){
            return true;
        }
        return false;
    }

    /**
     * Returns true only when code is 0, the user check passes and the callback does not veto; a
     * malformed reply or missing body throws and yields false.
     */
    public boolean parseResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            resultCode = obj.optInt("code");
            // 返回码 ==0 只有这一个情况才是登陆成功。
            if (resultCode == 0) {
                JSONObject jbody = obj.getJSONObject(ResponseKeys.BODY_KEY);
                String phone = jbody.optString(ResponseKeys.NAME_KEY);
                String type = jbody.optString(ResponseKeys.REG_TYPE_KEY);   //注册类型
                String token = jbody.optString(ResponseKeys.TOKEN_KEY, "");  //用户密钥。
                String respNick = jbody.optString(ResponseKeys.NICK_KEY, "");           //昵称。
                String respAvatar = jbody.optString(ResponseKeys.AVATAR_KEY, "");       //头像地址。
                String zyeid = jbody.optString(ResponseKeys.ZYEID_KEY, "");  //子阅id
                String third_bind_email = jbody.optString(ResponseKeys.THIRD_BIND_EMAIL_KEY, "");  //第三方绑定邮箱
                pcodeSid = jbody.optString(ResponseKeys.PCODE_SID_KEY, null);    //用户pcode信息
                newlyBound = jbody.optBoolean(ResponseKeys.IS_NEWLY_BIND_KEY, false); // 是否为新绑定账号标志位 true : 新 ， false : 旧
                mergedFlag = jbody.optBoolean(ResponseKeys.MERGED_FLAG_KEY, false); // 是否合并过
                int amount = jbody.optInt(ResponseKeys.AMOUNT_KEY, -1);         //-1 无效值
                int fid = jbody.optInt(ResponseKeys.FID_KEY, -1);               //-1 无效值
                String strLanguage = jbody.optString(ResponseKeys.LANGUAGE_KEY, ""); //空串为无效值
                int mergeStatus = jbody.optInt(ResponseKeys.MERGE_STATUS_KEY, -1);// 合并状态

                // Solution is stored only when both fid and language are present, and before the
                // user checks, so it persists even if the reply is rejected; fid 12 with language
                // en calls setSolution("12", "en").
                if (fid != -1 && !StringUtil.isBlank(strLanguage)) {
                    ChannelHelper.getInstance().setSolution("" + fid, strLanguage);
                }
                // For password change or phone binding the reply must name the current user;
                // otherwise nothing is switched.
                if (!isNormalLogin() && isDifferentUser(phone)) {
                    resultCode = ERROR_ACCOUNT_CHANGED;
                    return false;
                }
                // 回调换绑确认
                if (callback != null && isNormalLogin() && !callback.onBeforeAccountChange(Account.getInstance().getUserName(), phone, mergeStatus)) {
                    // A veto returns false with resultCode left at 0.
                    return false;
                }

                // Preset nick and avatar fields fill in when StringUtil.isNullWord rejects the
                // reply value.
                String finalNick = StringUtil.isNullWord(respNick) ? nick : respNick;
                String finalAvatar = StringUtil.isNullWord(respAvatar) ? avatar : respAvatar;

                // Switching comes first so the later zyeid update, saved login and
                // refreshAccountState act on the new account.
                Account.getInstance().switchAccount(phone, type, finalNick, token, finalAvatar, third_bind_email, mergeStatus);
                Account.getInstance().updateZyeid(zyeid);
                //  登陆 成功后保存该登陆信息。
                Account.getInstance().saveLastLogin(this.phone, loginType);
                // 账户金额
                Account.getInstance().setLoginStatus(amount);
                // 刷新用户信息
                refreshAccountState();
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * With an account, binding runs when the token is missing and zyeid fetching when zyeid is
     * missing, so both can start in one call; with no account, registration is sent.
     */
    public static void refreshAccountState(){
        if(Account.getInstance().hasAccount()){
            if(!Account.getInstance().hasToken()){
                // 存在用户信息，但不存在token
                new AccountBinder().bindAccount(Account.getInstance().getUserName());
            }

            if(!Account.getInstance().hasZyeid()){
                // 存在账号，但没有zyeid
                new ZyeidSyncTask().fetchZyeid(Account.getInstance().getUserName());
            }

        }else{
            // 没有账号时发起注册
            new AccountRegistrar().sendRegisterRequest();
        }
    }

    public static long lastActiveTime;
    static public void markActive(){
        synchronized (AccountTask.class) {
            lastActiveTime = SystemClock.uptimeMillis();
        }
    }
    public long lastActiveSnapshot;
    /**
     * True while no beginRequest or markActive has run since this task's own beginRequest; before
     * any call both values are 0, so it is also true.
     */
    public boolean isActive() {
        synchronized (AccountTask.class) {
            return lastActiveTime == lastActiveSnapshot;
        }
    }
    public void beginRequest() {
        synchronized (AccountTask.class) {
            // Both fields get the same value in one locked step, so isActive turns true here and
            // false for any earlier task.
            lastActiveSnapshot = lastActiveTime = SystemClock.uptimeMillis();
        }
    }
 }
