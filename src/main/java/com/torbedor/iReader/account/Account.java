/*
 * Keeps the one signed-in account for the process: user name, type, device info, nickname, avatar,
 * email, zyeid and VIP level, plus the session id and key taken from a decrypted login response.
 * loadAccount tries three sources in turn: preferences through SPHelper, then a CRC-checked
 * account file, then legacy preferences and files. It writes whatever it finds back to the stores
 * that lacked it. switchAccount, switchUser and clearAccount change the in-memory AccountData,
 * rebuild the cookie, persist to preferences and the account file, and notify the change callback
 * before and after. A one-name queue lets takeUserNameMayBlock wait until a user name is saved,
 * while a second CRC file holds the last login and the known phone numbers.
 */
package com.torbedor.iReader.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import bq.EventTracker;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tencent.bugly.crashreport.CrashReport;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.Common;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fcm.FcmMessagingService;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.userBindAfid;

import em.Base64Codec;
import em.DesCipher;
import em.RsaUtil;

import app.account.AccountChangeCallback;
import app.account.AuthorizedListener;
import app.account.LoginType;
import app.account.AccountLoadCallback;
import app.account.UserSession;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pg.UserInfo2;

import app.deeplink.PrefsStore;

import pm.StringUtil;

import config.AppConfig;

import sync.DialogSyncManager;
import user.AccountManager;

/**
 * 用户登录
 */
public class Account {
    /**
     * Created by getInstance under the class lock; the other fields are read and written without
     * locking.
     */
    public static Account instance;
    public static final String mainDbName = "ireader2.db";

    public static final String loginDbName = "ireaderlg.db";

    /**
     * Called by switchAccount and switchUser once before the fields change and once after they are
     * persisted.
     */
    public AccountChangeCallback accountChangeCallback;

    /**
     * Set by every setVipLevel call, even when the level is the same; only setVipStatusChanged
     * clears it.
     */
    public boolean vipStatusChanged;

    /**
     * The argument is only an initial capacity, because PriorityBlockingQueue is unbounded.
     * enqueueUserName adds a name only while the queue is empty, so it holds at most one name that
     * way. takeUserNameMayBlock waits on it when no user name is known yet.
     */
    public BlockingQueue<String> pendingUserNames = new PriorityBlockingQueue<>(1);

    /**
     * Together with loginSucceeded, read and set only on the first loadAccountWithCallback call of
     * the process.
     */
    public boolean firstInit = true;

    public boolean loginSucceeded = true;

    public static final String emptyPlaceholder = "";
    public static final String emptyDefault = "";

    /**
     * Replaced by each successful parseLoginResponse with the '&'-separated device_list entries.
     */
    public ArrayList<String> deviceList;

    public String sessionId;

    /**
     * Holds the RSA key that signContent signs with; hasToken needs both this and sessionId to be
     * non-empty.
     */
    public volatile String userKey;

    public String subscribeProductId;

    /**
     * Replaced wholesale by loadAccount and clearAccount, so do not hold a reference to an old
     * instance.
     */
    public AccountData accountData = new AccountData();

    public AuthorizedListener authorizedListener;

    public static final int defaultStatus = 1;

    public void setSubscribeProductId(String productId) {
        subscribeProductId = productId;
    }

    public String getSubscribeProductId() {
        return subscribeProductId;
    }

    public class UserZyKey {
        public static final String idKey = "";
        public static final String userNameKey = "user";
    }

    /**
     * The first two keys name the outer envelope (Data, DesKey); the rest are read from the
     * decrypted payload.
     */
    public class LoginResponseKey {
        public static final String deviceListKey = "device_list";
        public static final String flagKey = "flag";
        public static final String sessionIdKey = "session_id";
        public static final String dataKey = "Data";
        public static final String desKeyName = "DesKey";
        public static final String privateKey = "private";
        public static final String rsaPublicKeyKey = "rsa_public_key";
        public static final int lengthLimit = 10;
    }

    /**
     * Every call takes the class lock, including calls made after the instance exists.
     */
    public static Account getInstance() {
        synchronized (Account.class) {
            if (instance == null) {
                instance = new Account();
            }
        }
        return instance;
    }

    /**
     * Returns null unless hasAccount finds a complete account.
     */
    public String getAccountHash(String suid) {
        if (hasAccount()) {
            return MD5.getMD5(String.format("", "", getUserName(), ""));
        }
        return null;
    }

    /**
     * Complete means device info, user name and user type are all non-empty; nickname, avatar,
     * email and zyeid are not checked.
     */
    public boolean hasAccount() {
        return accountData.isComplete();
    }

    public boolean hasToken() {
        return !TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(userKey);
    }

    public String getUserType() {
        return accountData.userType;
    }

    /**
     * Each source fills the same loadData, so fields set by an earlier source stay unless a later
     * one overwrites them. On success the record is copied to the stores that did not supply it.
     * Example: complete preferences cause the account file to be rewritten, and the method returns
     * true. When no source is complete, the partial data is still adopted and persisted, and false
     * is returned.
     */
    public final boolean loadAccount(Context context) {

        AccountData loadData = new AccountData();

        loadFromPreferences(context, loadData);
        if (loadData.isComplete()) {
            accountData = loadData;
            updateCookie();
            saveToAccountFile(loadData);
            return true;
        }

        loadFromAccountFile(context, loadData);
        if (loadData.isComplete()) {
            accountData = loadData;
            updateCookie();
            saveToPreferences(loadData);
            return true;
        }

        //兼容老版本
        loadFromLegacyPrefs(context, loadData);
        if (loadData.isComplete()) {
            accountData = loadData;
            updateCookie();
            saveToPreferences(loadData);
            saveToAccountFile(loadData);
            return true;
        }

        // Device info falls back to a fixed non-empty value, so that device check in isComplete
        // passes on later loads.
        if (StringUtil.isNullWord(loadData.deviceInfo)) {
            loadData.deviceInfo = getDeviceInfo(context);

            if (TextUtils.isEmpty(loadData.deviceInfo)) {
                loadData.deviceInfo = "ffffffffffffffffffffffff";
            }
        }

        loadData.userName = StringUtil.isNullWord(loadData.userName) ? emptyPlaceholder : loadData.userName;

        accountData = loadData;
        updateCookie();
        saveToPreferences(loadData);
        saveToAccountFile(loadData);

        return false;
    }

    /**
     * The login response is loaded first so that updateCookie, called inside loadAccount, already
     * sees sessionId and builds the session form of the cookie. hasLogin is false only if reading
     * the stored string throws, because parseLoginResponse catches its own errors. The callback's
     * first argument is true only when both loads succeed.
     */
    public void loadAccountWithCallback(Context context, AccountLoadCallback callback) {
        boolean hasLogin = loadLoginResponse(context);
        boolean hasLocalAccount = loadAccount(context);
        if (firstInit) {
            firstInit = false;
            loginSucceeded = hasLocalAccount;

        }

        if (!TextUtils.isEmpty(getUserName())) {
            // 登录完成上传FCMToken
            FcmMessagingService.fetchToken();
        }

        if (callback != null) {
            callback.onResult(hasLogin && hasLocalAccount, hasLocalAccount);
        }
    }

    /**
     * Null when the login file is absent or unparsable, or when its last uid is empty.
     */
    public UserSession getUserSession() {
        // 先从预存登录记录里面取
        return readLastLoginRecord();
    }

    public int getLoginStatus() {
        return accountData.loginStatus;
    }


    public void setLoginStatus(int status) {
        accountData.loginStatus = status;
    }

    public String getUserAvatar() {
        return accountData.userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        accountData.userAvatar = userAvatar;
    }

    public String getNickName() {
        return accountData.nick;
    }

    public void setNickname(String nick) {
        accountData.nick = nick;
    }

    public String getDeviceId() {
        return accountData.deviceInfo;
    }

    public String getUserName() {
        return accountData.userName;
    }

    /**
     * Can block the calling thread until a name is enqueued, if the current user name is
     * null-like.
     */
    public boolean isUserNameValid() {
        return StringUtil.isNotNullOrNullWord(takeUserNameMayBlock());
    }

    /**
     * A null zyeid is stored as empty, so hasZyeid turns false and the cookie drops to its plain
     * form.
     */
    public void updateZyeid(String zyeid) {
        if (zyeid == null) {
            accountData.zyeid = emptyDefault;
        } else {
            accountData.zyeid = zyeid;
        }
        updateCookie();
        saveToPreferences(accountData);
        saveToAccountFile(accountData);
    }

    public String getCookie() {
        return cookie;
    }


    public String getSessionId() {
        return sessionId;
    }


    public int getVipLevel() {
        return accountData.vipLevel;
    }

    /**
     * Changes memory only; call persistAccount or another save method to write it out.
     */
    public void setVipLevel(int vipLevel) {

        setVipStatusChanged(true);

        accountData.vipLevel = vipLevel;
    }


    public void setAccountChangeListener(AccountChangeCallback listener) {
        accountChangeCallback = listener;
    }

    /**
     * optString gives "" for missing keys, so an absent nick or avatar clears the stored value.
     * Only preferences are written, since the account file holds neither field. Bad JSON throws
     * before any field changes.
     */
    public void updateNickAvatar(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(data);
            String nick = jsonObject.optString(NickAvatarKey.nickKey);
            String avatar = jsonObject.optString(NickAvatarKey.avatarKey);

            accountData.userAvatar = avatar;
            accountData.nick = nick;

            saveToPreferences(accountData);

            if (!TextUtils.isEmpty(nick)) {
                accountData.nick = nick;
            }
            if (authorizedListener != null) {
                authorizedListener.onAuthorized(nick, avatar);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getThirdEmail() {
        // Falls back to the Google email stored in PrefsStore only when no email of its own is
        // held and the saved login marker contains "google".
        if (StringUtil.isNullWord(accountData.thirdEmail) && SPHelper.getInstance().getString("login_save", "").contains("google")) {
            return PrefsStore.INSTANCE.getString("USER_GOOGLE_EMAIL", "");
        }
        return accountData.thirdEmail;
    }


    /**
     * Passes no avatar or email, so thirdEmail becomes null, and it resets the login status to -1
     * after the switch.
     */
    public void login(String username, String userType, String nick, String token_res) {
        switchAccount(username, userType, nick, token_res, null, null, -1);
        setLoginStatus(-1);
    }

    public void setAuthorizedListener(AuthorizedListener authorizedListener) {
        this.authorizedListener = authorizedListener;
    }

    /**
     * Steps run in order. The pending-name queue is emptied first, so the save below can enqueue
     * the new name. The token response is parsed before updateCookie, so the cookie carries the
     * new session; an empty token_res keeps the previous sessionId and userKey. The avatar changes
     * only when uri is not blank. AccountManager is told only when a real previous name differs
     * from the new one, while the dialog sync runs on every call.
     */
    public void switchAccount(String username, String userType, String nickName, String token_res, String uri, String thirdEmail, int replace) {

        String lastUser = accountData.userName;

        pendingUserNames.clear();

        if (accountChangeCallback != null) {
            accountChangeCallback.onBeforeAccountChange(lastUser, username, replace);
        }

        accountData.userName = username;
        accountData.userType = userType;
        accountData.nick = nickName;
        accountData.thirdEmail = thirdEmail;
        if (!StringUtil.isBlank(uri)) {
            accountData.userAvatar = uri;
        }
        parseLoginResponse(token_res);

        if (!TextUtils.isEmpty(username)) {
            BEvent.onUserSignIn(username);
        }

        updateCookie();

        saveToPreferences(accountData);
        saveToAccountFile(accountData);

        if (accountChangeCallback != null) {
            accountChangeCallback.onAfterAccountChange(lastUser, username);
        }

        if (StringUtil.isNotNullOrNullWord(lastUser) && !lastUser.equals(username)) {
            AccountManager.INSTANCE.onUserChanged();
        }

        DialogSyncManager.INSTANCE.sync();
    }

    /**
     * 只切换用户名 不更新其他
     */
    public void switchUser(String username, String userType) {
        String lastUser = accountData.userName;

        pendingUserNames.clear();

        if (accountChangeCallback != null) {
            accountChangeCallback.onBeforeAccountChange(lastUser, username, -1);
        }

        accountData.userName = username;

        accountData.userType = userType;

        updateCookie();

        saveToPreferences(accountData);
        saveToAccountFile(accountData);

        if (accountChangeCallback != null) {
            accountChangeCallback.onAfterAccountChange(lastUser, username);
        }

        if (StringUtil.isNotNullOrNullWord(lastUser) && !lastUser.equals(username)) {
            AccountManager.INSTANCE.onUserChanged();
        }

        DialogSyncManager.INSTANCE.sync();
    }

    public void clearAccount() {

        // The device stays the same: without its info no later login counts as an account.
        if (null != accountData) {
            String deviceInfo = accountData.deviceInfo;
            accountData = new AccountData();
            accountData.deviceInfo = deviceInfo;
        }

        if (deviceList != null) {
            deviceList.clear();
        }
        // Session, key and cookie are cleared so hasToken turns false. The login-record file is
        // not touched, so readLastLoginRecord still returns the last login.
        sessionId = "";
        userKey = "";
        SPHelper.getInstance().setString("", "");
        cookie = "";

        // Emptied so takeUserNameMayBlock waits until the next save enqueues a name.
        pendingUserNames.clear();

        SPHelper.getInstance().setString("UserName", "");
        SPHelper.getInstance().setString("UserType", "");
        SPHelper.getInstance().setString("UserID", "");
        SPHelper.getInstance().setString("Nickname", "");
        SPHelper.getInstance().setString("UserAvatar", "");
        SPHelper.getInstance().setString("UserZy", "");

        // Without this file, a later loadAccount cannot fall back to it once the preference keys
        // above are blanked.
        FILE.delete(PATH.getAccountDir() + mainDbName);

    }

    public void onReturnNoOp() {
    }

    public void noOp() {
    }

    /**
     * Sends the request only when a user name and a session token are both present.
     */
    @Deprecated
    public void refreshVipInfo() {

        if (!TextUtils.isEmpty(getUserName()) && hasToken()) {

            RequestUtil.onGetData(false, "https://api.books.example/account/charge/vip", (hasResult, code, obj) -> onVipInfoResponse(hasResult, code, obj));

        }
    }

    /**
     * 刷新用户VIP信息完成逻辑
     */
    private void onVipInfoResponse(boolean hasResult, int code, Object obj) {

        do {
            if (code != 5) {
                break;
            }

            JSONObject jsonObject = null;
            try {
                // json转换
                jsonObject = new JSONObject((String) obj);

                // 处理会员信息数据
                jsonObject = jsonObject.optJSONObject("body");
                JSONObject vipUserObject = null;
                if (jsonObject != null) {
                    vipUserObject = jsonObject.optJSONObject("user_vip_info");
                }
                UserInfo2 userInfo = UserInfo2.fromJson(vipUserObject);
                if (userInfo != null) {
                    // 保存会员数据
                    setVipLevel(userInfo.getLevel());
                } else {
                    setVipLevel(-1);
                }
            } catch (Exception e) {
            }

        } while (false);
    }


    /**
     * The envelope holds DesKey, a Base64 RSA-encrypted DES key, and Data, the DES-encrypted
     * payload. The key is RSA-decrypted, then used to decrypt the payload into JSON. A missing key
     * or a failed decryption throws before sessionId and userKey are touched.
     */
    public void parseLoginResponse(String data) {

        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(data);
            String desKey = jsonObject.getString(LoginResponseKey.desKeyName);
            String serverData = jsonObject.getString(LoginResponseKey.dataKey);
            byte[] desKeyDes = Base64Codec.decode(desKey);
            String jsonStr = DesCipher.decryptString(serverData, new String(RsaUtil.decryptWithPrivateKey(desKeyDes, emptyDefault), "UTF-8"));
            JSONObject json = new JSONObject(jsonStr);
            deviceList = new ArrayList<>();

            if (json.has(LoginResponseKey.flagKey)) {
                json.getInt(LoginResponseKey.flagKey);
            }
            String device_list = json.optString(LoginResponseKey.deviceListKey);
            if (!TextUtils.isEmpty(device_list)) {
                // Example: "a&b" gives the entries a and b.
                String[] split = device_list.split("&");
                for (String s : split) {
                    if (s != null)
                        deviceList.add(s);
                }
            }

            String devInfor = DeviceInfor.getDeviceId();
            String devInforMd5 = null;
            if (!TextUtils.isEmpty(devInfor)) {
                devInfor = devInfor.trim();
                if (TextUtils.isEmpty(devInfor)) {
                    devInforMd5 = null;
                } else {
                    devInforMd5 = MD5.getMD5(devInfor);
                }
                if (!TextUtils.isEmpty(devInforMd5)) {
                    devInforMd5.length();
                    devInforMd5.substring(0, LoginResponseKey.lengthLimit);
                }
            }

            // optString returns "" when a key is absent, so a payload without session_id clears
            // sessionId.
            sessionId = json.optString(LoginResponseKey.sessionIdKey);
            userKey = json.optString(LoginResponseKey.privateKey);
            //兼容性处理
            if (StringUtil.isNullWord(userKey)) {
                userKey = json.optString(LoginResponseKey.rsaPublicKeyKey);
            }
            // The raw envelope is stored so tryLoadLoginResponse can replay it on the next start.
            SPHelper.getInstance().setString("", jsonObject.toString());
            if (AppConfig.DEBUG) {
                String user_info = "zysid=" + sessionId + "\nUserKey=" + userKey + "\n";
                byte[] userinfo = user_info.getBytes("UTF-8");
                FILE.writeFile(userinfo, SDCARD.getStorageDir() + "StoryLite/test_userinfo.txt");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns null unless the account is complete and a token is held; any failure inside also
     * leaves null. The content JSON (appid, username, time) is signed with userKey and then
     * DES-encrypted under a random key id, and that key id is RSA-encrypted. The outer JSON pairs
     * getAppUid with that packet as a string.
     */
    public String buildSignedToken(String authAppId) {
        String token = null;
        if (hasAccount() && hasToken()) {
            try {
                final Random random = new SecureRandom();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("appid", authAppId);
                jsonObject.put("username", getUserName());
                jsonObject.put("time", System.currentTimeMillis());
                String content = jsonObject.toString();
                String sign = signContent(content);
                // nextInt(89999999) gives 0 to 89999998; adding 10000000 always yields an
                // eight-digit id from 10000000 to 99999998.
                String keyId = String.valueOf(random.nextInt(89999999) + 10000000);
                String cryptoKey = RsaUtil.encryptString(keyId, "");

                JSONObject dataObject;
                dataObject = new JSONObject();
                dataObject.put("", 1);
                dataObject.put("key", cryptoKey);
                dataObject.put("data", Base64Codec.encode(DesCipher.encrypt(content.getBytes("UTF-8"), keyId)));
                dataObject.put("sign", sign);

                JSONObject tokenObject = new JSONObject();
                tokenObject.put("uid", getAppUid(authAppId));
                tokenObject.put("token", dataObject.toString());

                token = tokenObject.toString();
            } catch (Exception e) {

            }
        }
        return token;
    }

    /**
     * With no key it shows the login toast but still tries to sign; any signing or encoding
     * failure returns "".
     */
    public String signContent(String content) {
        if (TextUtils.isEmpty(userKey)) {
            APP.showToast(R.string.please_login);
        }
        try {
            return RsaUtil.sign(content.getBytes("UTF-8"), userKey);
        } catch (Exception e) {
            return "";
        }
    }

    /** The user's id as another app sees it: MD5 of its app id and the user name. */
    public String getAppUid(String appId) {
        // Example: app id 42 with user bob hashes the string "42&bob".
        return MD5.getMD5(appId + "&" + getUserName());
    }

    /**
     * The account's query parameters on the app's own hosts, without a leading separator: usr
     * (URL.getUsrParam reads it back), rgt (the account type, which the cloud requests also send
     * as rgt), p1 (the device), then zyeid and zysid when held.
     */
    public String getAccountParams() {
        // A null user name becomes empty. The device id is appended without encoding because
        // getDeviceInfo already URL-encoded it. Example: user bob, type 1, device d with no zyeid
        // or token gives "usr=bob&rgt=1&p1=d".
        StringBuilder params = new StringBuilder("usr=").append(Util.urlEncode(getUserName() == null ? "" : getUserName()))
                .append("&rgt=").append(Util.urlEncode(getUserType())).append("&p1=").append(getDeviceId());
        if (hasZyeid()) {
            params.append("&zyeid=").append(Util.urlEncode(accountData.zyeid));
        }
        if (hasToken()) {
            params.append("&zysid=").append(sessionId);
        }
        return params.toString();
    }


    public boolean isLoginSucceeded() {
        return loginSucceeded;
    }

    public static final int accountVersion = 3;

    /**
     * Does nothing without an SD card or when the file holds 2 bytes or fewer. The last two bytes
     * are left out of the buffer that FileLoadDataCRC fills. A negative result returns, but an
     * exception is only printed and parsing goes on.
     */
    public final void loadFromAccountFile(Context context, AccountData loadData) {
        if (!SDCARD.hasSdcard()) {
            return;
        }

        String path = PATH.getAccountDir() + mainDbName;
        int nSize = (int) FILE.getSize(path);
        if (nSize <= 2) {
            return;
        }
        nSize -= 2;
        byte[] dataBuf = new byte[nSize];
        try {
            if (Common.FileLoadDataCRC(path, dataBuf, dataBuf.length) < 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String strData = null;
        try {
            strData = new String(dataBuf, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return;
        }

        // Lines match saveToAccountFile: 0 is the name, 1 the password, 2 the type, 3 the stored
        // device id and 4 the zyeid. The stored device id is ignored in favour of the current
        // device's. String.split drops trailing empty strings, so an empty zyeid leaves 4 parts
        // and zyeid untouched. A piece without '=' gives indexOf -1, so the whole piece is taken.
        String[] strArray = strData.split("\r\n");
        if (strArray.length < 4) {
            return;
        }

        loadData.userName = strArray[0].substring(strArray[0].indexOf('=') + 1);
        loadData.userType = strArray[2].substring(strArray[2].indexOf('=') + 1);
        loadData.deviceInfo = getDeviceInfo(context);

        if (strArray.length == 5) {
            loadData.zyeid = strArray[4].substring(strArray[4].indexOf('=') + 1);
        }
    }

    /**
     * Missing keys load as "", so any absent field makes isComplete fail and loadAccount moves to
     * the next source.
     */
    public final void loadFromPreferences(Context context, AccountData loadData) {
        loadData.deviceInfo = getDeviceInfo(context);
        loadData.userName = SPHelper.getInstance().getString("UserName", "");
        loadData.userType = SPHelper.getInstance().getString("UserType", "");

        loadData.nick = SPHelper.getInstance().getString("Nickname", "");
        loadData.userAvatar = SPHelper.getInstance().getString("UserAvatar", "");
        loadData.thirdEmail = SPHelper.getInstance().getString("UserThirdEmail", "");
        // UserZy is Base64 of a JSON object that Common.DataEncode transformed with the device
        // key's hash, the reverse of saveToPreferences. The zyeid is kept only when its user
        // matches the stored user name, so a value saved for another user is ignored.
        String serverUserId = SPHelper.getInstance().getString("UserZy", "");
        if (!TextUtils.isEmpty(serverUserId)) {
            byte[] bytes = Base64Codec.decode(serverUserId);
            if (bytes != null) {
                synchronized (Common.class) {
                    Common.DataDecode(bytes, bytes.length, DeviceInfor.getDeviceKey().hashCode());
                }
                try {
                    String userJSON = new String(bytes, "utf-8");
                    JSONObject jInfo = new JSONObject(userJSON);
                    String user = jInfo.optString("user");
                    String id = jInfo.optString("");
                    if (user.equals(loadData.userName)) {
                        loadData.zyeid = id;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final boolean loadLoginResponse(Context context) {
        return tryLoadLoginResponse(context);
    }

    /**
     * The result of FileLoadDataCRC is not checked, so JSON parsing is the only check; null comes
     * back for a file of 2 bytes or fewer or unparsable text.
     */
    public final JSONObject readLoginFile() {
        String path = PATH.getAccountDir() + loginDbName;
        int nSize;
        byte[] bufData;
        String dataStr;
        nSize = (int) FILE.getSize(path);
        if (nSize <= 2) {
            return null;
        }

        nSize -= 2;
        bufData = new byte[nSize];
        Common.FileLoadDataCRC(path, bufData, bufData.length);
        try {
            dataStr = new String(bufData, "utf-8");
            return new JSONObject(dataStr);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Only real names are queued, and only into an empty queue; put cannot block on this unbounded
     * queue.
     */
    public final void enqueueUserName(String name) {
        try {
            if (pendingUserNames.isEmpty() && StringUtil.isNotNullOrNullWord(name)) {
                pendingUserNames.put(name);
            }
        } catch (InterruptedException e) {
        }
    }


    /**
     * If no real name is held, it blocks until one is queued and then puts it back so the next
     * waiter also gets it. If interrupted, it returns the original null-like name.
     */
    public String takeUserNameMayBlock() {
        String userName = accountData.userName;

        if (StringUtil.isNullWord(userName)) {
            try {
                userName = pendingUserNames.take();
                enqueueUserName(userName);
                LOG.debug("takeUserNameMayBlock");
            } catch (InterruptedException ex) {
            }
        }

        return userName;
    }

    public final boolean tryLoadLoginResponse(Context context) {
        try {
            String data = SPHelper.getInstance().getString("", "");
            parseLoginResponse(data);
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;

    }

    /****************兼容老版本账户***********************/

    public final void loadFromLegacyPrefs(Context context, AccountData loadData) {

        final String expireVersionPath = PATH.getAccountDir() + "";
        SharedPreferences prefs = context.getSharedPreferences("IREADER_USER_REQ_INFOR", APP.getPreferenceMode());
        loadData.userName = prefs.getString("USER_NAME", "");
        loadData.userType = prefs.getString("USER_TYPE", "");

        final SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        String deviceInfor = getDeviceInfo(context);
        loadData.deviceInfo = deviceInfor;
        if (loadData.isComplete()) {
            return;
        }

        final String backupCheckKey = "";

        String path = SDCARD.getStorageDir() + backupCheckKey;
        do {
            // The backup is read only when device info is still empty and the file is exactly 18
            // bytes.
            if (loadData.deviceInfo.length() != 0 || FILE.getSize(path) != 18) {
                break;
            }

            byte[] buffer = new byte[18];
            if (FILE.readData(path, 0, 18, buffer, 0)) {
                try {
                    loadData.deviceInfo = new String(buffer, 4, 14, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } while (false);

        if (!FILE.isExist(expireVersionPath)) {
            return;
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(expireVersionPath));
            String line = null;
            while (null != (line = reader.readLine())) {
                int beg = line.indexOf("<username>");
                int end = line.indexOf("</username>");
                if (0 <= beg && 0 <= end) {
                    // 10 is the length of "<username>". Example: "<username>bob</username>" gives
                    // beg 10 and end 13, so the name is "bob".
                    beg += 10;
                    loadData.userName = line.substring(beg, end);
                    continue;
                }

                beg = line.indexOf("");
                end = line.indexOf("");
                if (0 <= beg && 0 <= end) {
                    beg += 5;
                    loadData.userType = line.substring(beg, end);
                }
            }
        } catch (Exception e) {
            LOG.E("ireader2", "loadFromExpireVersion file error");
        }
        if (null != reader) {
            try {
                reader.close();
            } catch (Exception ex) {
            }
        }
        return;
    }

    /**
     * An empty uid or null type is saved as an empty Phone record. Only Phone logins with a uid
     * join the phones list, without duplicates. Example: phones [123] plus a Phone login 456 gives
     * [123,456], while 123 again leaves it unchanged. The whole file is rewritten, and on failure
     * it is left as it was.
     */
    public void saveLastLogin(String uid, LoginType type) {
        if (TextUtils.isEmpty(uid) || type == null) {
            uid = "";
            type = LoginType.Phone;
        }
        String path = PATH.getAccountDir() + loginDbName;
        try {
            JSONObject last = new JSONObject();
            last.put(LoginRecordKey.uidKey, uid);
            last.put(LoginRecordKey.typeKey, type.ordinal());
            JSONArray phones = null;
            JSONObject jsonObject = readLoginFile();
            if (jsonObject != null) {
                phones = jsonObject.optJSONArray(LoginRecordKey.phonesKey);
            }
            if (phones == null) {
                phones = new JSONArray();
            }
            if (type == LoginType.Phone && !TextUtils.isEmpty(uid)) {
                boolean find = false;
                for (int i = 0; i < phones.length(); i++) {
                    if (uid.equals(phones.get(i))) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    phones.put(uid);
                }
            }

            JSONObject loginObject = new JSONObject();
            loginObject.put(LoginRecordKey.lastKey, last);
            loginObject.put(LoginRecordKey.phonesKey, phones);
            byte[] data = loginObject.toString().getBytes("utf-8");
            Common.FileSaveDataCRC(path, data, data.length);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The type comes back as the stored LoginType ordinal, 0 when absent; an empty uid yields null
     * instead of a session.
     */
    public final UserSession readLastLoginRecord() {
        UserSession userSession = null;
        JSONObject data = readLoginFile();
        if (data == null) {
            return userSession;
        }
        JSONObject last = data.optJSONObject(LoginRecordKey.lastKey);
        String uid = null;
        int type = 0;
        if (last != null) {
            uid = last.optString(LoginRecordKey.uidKey);
            type = last.optInt(LoginRecordKey.typeKey);
        }
        if (!TextUtils.isEmpty(uid)) {
            userSession = new UserSession(uid, type);
        }
        return userSession;
    }

    /**
     * The product starts at 1701 and uses signed bytes in the default charset, wrapping on
     * overflow; Java's % keeps the sign, so the result lies between -65534 and 65534. Example:
     * "ab" gives 1701*97*98 = 16169706, and 16169706 % 65535 = 48096. Any zero byte makes the hash
     * 0.
     */
    public int userNameHash() {
        String userName = getUserName();

        byte[] bytes = userName.getBytes();

        int len = bytes.length;

        int hash = 1701;

        for (int i = 0; i < len; i++) {
            hash *= bytes[i];
        }

        return hash % 65535;
    }

    /**
     * Collects a two-digit year, a 1-based month, day, hour, minute, second and a random number
     * below 1000000, seeded by the current time.
     */
    public final String buildTimestamp() {
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        int sec = calendar.get(Calendar.SECOND);

        Random rand = new Random(System.currentTimeMillis());

        int randHash = Math.abs(rand.nextInt()) % 1000000;

        return String.format("", year % 100, month, day, hour, min, sec, randHash);
    }

    /**
     * The user name is enqueued first so threads blocked in takeUserNameMayBlock wake. Device info
     * goes under UserID, and each save also triggers an FCM token fetch. A null zyeid skips the
     * UserZy write and keeps the old value there. Always returns true.
     */
    public final boolean saveToPreferences(AccountData data) {

        enqueueUserName(data.userName);

        SPHelper.getInstance().setString("UserName", data.userName);
        SPHelper.getInstance().setString("UserType", data.userType);
        SPHelper.getInstance().setString("UserID", data.deviceInfo);

        SPHelper.getInstance().setString("Nickname", data.nick);
        SPHelper.getInstance().setString("UserAvatar", data.userAvatar);
        SPHelper.getInstance().setString("UserThirdEmail", data.thirdEmail);

        // 登录完成上传FCMToken
        FcmMessagingService.fetchToken();

        do {
            if (data.zyeid == null) {
                break;
            }

            JSONObject jInfo = new JSONObject();
            try {
                jInfo.put("user", data.userName);
                jInfo.put("", data.zyeid);
                byte[] bytes = jInfo.toString().getBytes("utf-8");

                Common.DataEncode(bytes, bytes.length, DeviceInfor.getDeviceKey().hashCode());
                String jStr = Base64Codec.encode(bytes);
                SPHelper.getInstance().setString("UserZy", jStr);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } while (false);

        return true;
    }

    /**
     * The name is enqueued even when there is no SD card, in which case false is returned. The
     * line order must match the indices read by loadFromAccountFile. Each save also sets the
     * analytics, crash-report and attribution user ids to the user name.
     */
    public final boolean saveToAccountFile(AccountData data) {

        enqueueUserName(data.userName);

        if (!SDCARD.hasSdcard()) {
            return false;
        }
        StringBuilder crcBuilder = new StringBuilder();
        crcBuilder.append("UserName=" + data.userName + "\r\n");
        crcBuilder.append("Password=123456\r\n");
        crcBuilder.append("UserType=" + data.userType + "\r\n");
        crcBuilder.append("UserID=" + data.deviceInfo + "\r\n");
        crcBuilder.append("" + data.zyeid);

        FirebaseAnalytics.getInstance(APP.getAppContext()).setUserId(data.userName);
        EventTracker.login(data.userName);
        CrashReport.setUserId(data.userName);
        AppsFlyerLib.getInstance().setCustomerUserId(data.userName);
        EventTracker.trackEvent(new userBindAfid());


        String crcPath = PATH.getAccountDir() + mainDbName;
        byte[] bufData = null;
        try {
            bufData = crcBuilder.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            LOG.E("account", "getBytes error");
            return false;
        }
        // A failed CRC write deletes the file so a partial one is never read back; the method
        // still returns true.
        int result = Common.FileSaveDataCRC(crcPath, bufData, bufData.length);
        if (result < 0) {
            FILE.delete(crcPath);
        }

        return true;
    }


    /**
     * Any Throwable yields "", which is then encoded. The result is URL-encoded, so callers append
     * it without encoding it again.
     */
    public final String getDeviceInfo(Context context) {
        String deviceInfor = "";
        try {
            deviceInfor = DeviceInfor.getDeviceInfoOrDefault(context);
        } catch (Throwable t) {
        }
        deviceInfor = Util.urlEncode(deviceInfor);
        return deviceInfor;

    }

    public boolean isVipStatusChanged() {
        return vipStatusChanged;
    }

    public void setVipStatusChanged(boolean vipStatusChanged) {
        this.vipStatusChanged = vipStatusChanged;
    }

    /**
     * Writes the in-memory fields to both stores, for changes made by setters that only touch
     * memory, such as setVipLevel or setNickname.
     */
    public void persistAccount() {
        saveToPreferences(accountData);
        saveToAccountFile(accountData);
    }

    /**
     * 120 * 1000 = 120000 ms, two minutes.
     */
    public static final long timeoutMillis = 120 * 1000L;
    /**
     * Rebuilt by updateCookie; volatile so other threads read the latest string.
     */
    public volatile String cookie;

    public class NickAvatarKey {
        public static final String avatarKey = "avatar";
        public static final String nickKey = "nick";
    }

    public class LoginRecordKey {

        public static final String uidKey = "uid";

        public static final String phonesKey = "phones";

        public static final String lastKey = "last";

        public static final String typeKey = "type";

    }

    /**
     * An inner class, so each instance is tied to an Account. String fields start empty, and
     * vipLevel and loginStatus start at -1.
     */
    public class AccountData {
        public String deviceInfo = emptyDefault;
        public String userName = emptyDefault;
        public String userType = emptyDefault;
        public String userAvatar = emptyDefault;
        public String nick = emptyDefault;
        public String thirdEmail = emptyDefault;
        public String zyeid = emptyDefault;

        public int vipLevel = -1;

        public int loginStatus = -1;

        public AccountData() {
        }

        public boolean isComplete() {
            return !TextUtils.isEmpty(deviceInfo) && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userType);
        }
    }

    /**
     * The form is picked in priority order: a session token, then a zyeid, then neither. The first
     * form starts with "zysid=" and the session id, the second with the zyeid, and all three carry
     * the user name, type and device info. Any change to those fields or the token needs a new
     * call, which is why the load, switch, update and clear paths call it.
     */
    public final void updateCookie() {


        if (hasToken()) {
            cookie = "zysid=" + sessionId
                    + emptyDefault + accountData.userName
                    + emptyDefault + accountData.userType
                    + emptyDefault + accountData.deviceInfo;
        } else if (hasZyeid()) {
            cookie = emptyDefault + accountData.zyeid
                    + emptyDefault + accountData.userName
                    + emptyDefault + accountData.userType
                    + emptyDefault + accountData.deviceInfo;
        } else {
            cookie = emptyDefault + accountData.userName
                    + emptyDefault + accountData.userType
                    + emptyDefault + accountData.deviceInfo;
        }
    }


    public boolean hasZyeid() {
        return TextUtils.isEmpty(accountData.zyeid) == false;
    }
}
