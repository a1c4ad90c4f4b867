/*
 * Sends a third-party account binding request and reports its progress through a BindCallback.
 * startBinding checks the required fields and marks the platform as a pending login. It then
 * builds an encrypted bindinfo parameter with buildBindingParams, signs the parameters with a
 * timestamp and posts them over a lazily created HttpChannel. The answer comes back through
 * httpListener. It reports cancel when the task is no longer active, failure on an error event, or
 * otherwise the result of parseResponse via notifyComplete, which saves the pending login on
 * success. bindAccount is a separate path that fetches a session token for a named user and
 * applies it to Account.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import em.Base64Codec;
import em.DesCipher;
import em.RsaUtil;


import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import app.account2.ResourceReleaser;

import vm.HttpChannel;

/**
 * 处理第三方账号绑定请求
 */
public class AccountBinder extends AccountTask {

    /**
     * Created on the first startBinding call and reused by later calls, so every binding request
     * shares httpListener.
     */
    public HttpChannel httpRequest;
    /**
     * 初始化绑定事件回调
     */
    public BindCallback callback2;
    public boolean merged;

    /**
     * Handles only events 0 and 5; event 0 is logged as the error event, and event 5 carries the
     * response body as a String. Every other event is ignored.
     */
    public OnHttpEventListener httpListener = new OnHttpEventListener() {

        @Override
        public void onHttpEvent(HttpChannel connector, int eventType, Object object) {
            switch (eventType) {
                case 0:
                    LOG.I("LOG", "---HTTP.EVENT_ON_ERROR---");
                    // When isActive() is false the caller gets onBundCancel instead of a failure
                    // result, so a stopped task never reports a completed bind.
                    if (!isActive()) {
                        if (callback2 != null) {
                            callback2.onBundCancel();
                        }
                        break;
                    }
                    // A transport error always reports failure with code -1, the same code the
                    // send path uses when building or sending the request throws.
                    if (callback2 != null) {
                        callback2.onBundComplete(false, -1);
                    }
                    break;
                case 5: {
                    if (!isActive()) {
                        if (callback2 != null) {
                            callback2.onBundCancel();
                        }
                        break;
                    }
                    String content = (String) object;
                    // parseResponse sets the inherited resultCode, which is then passed on as the
                    // error code even when ret is true.
                    boolean ret = parseResponse(content);
                    LOG.I("LOG", "Ret:" + ret + " mErrorno:" + resultCode);
                    if (callback2 != null) {
                        // Goes through notifyComplete rather than calling the callback directly,
                        // so a successful bind also saves the pending login.
                        forwardComplete(AccountBinder.this, ret, resultCode);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 设置是否可以合并账号
     */
    public void setMerged(boolean merged) {
        this.merged = merged;
    }

    /**
     * 设置第三方昵称
     */
    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * 设置第三方头像
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 设置回调参数
     */
    public void setCallback(BindCallback callback) {
        this.callback2 = callback;
    }

    /**
     * Saves the pending login set in startBinding before reporting success, so the callback sees
     * it already stored. With no callback set, nothing is saved or reported.
     */
    public final void notifyComplete(boolean sucess, int errCode) {
        if (callback2 != null) {
            if (sucess) {
                ResourceReleaser.savePendingLogin();
            }
            callback2.onBundComplete(sucess, errCode);
        }
    }

    /**
     * Keys of the JSON that is DES-encrypted in buildBindingParams; DES_KEY and DATA are instead
     * the two keys of the outer bindinfo object.
     */
    public class BindingKeys {
        public static final String AVATAR = "avatar";
        public static final String DATA = "Data";
        public static final String DES_KEY = "DesKey";
        public static final String PLATFORM = "platform";
        public static final String UID = "uid";
        public static final String AUTH_MODE = "auth_mode";
        public static final String AUTH_TOKEN = "auth_token";
        public static final String EXPIRES_IN = "expires_in";
        public static final String REFRESH_TOKEN = "refresh_token";
        public static final String REFRESH_EXPIRES_IN = "refresh_expires_in";
        public static final String PKG_NAME = "pkg_name";
        public static final String NICK = "nick";
    }

    /**
     * Of these keys, only BINDINFO is used in this class, as the single request parameter holding
     * the encrypted bundle.
     */
    public class DeviceKeys {
        public static final String VERSION_ID = "version_id";
        public static final String DEVICE = "device";
        public static final String IS_BINDME = "is_bindme";
        public static final String USER_NAME = "user_name";
        public static final String LOCALE = "locale";
        public static final String CHANNEL_ID = "channel_id";
        public static final String IS_MERGEME = "is_mergeme";
        public static final String IMEI = "imei";
        public static final String VER = "ver";
        public static final String IP = "ip";
        public static final String BINDINFO = "bindinfo";
    }

    /**
     * 开始绑定第三方账号并带有了权限令牌
     */
    public void startBinding(final String client, final int scopeLevel, final String uid, final String authToken, final String expiresIn, final String refreshToken, final String refreshExpiresIn) {
        // A missing platform, uid or token ends the call with onBundCancel before onBundStart, and
        // no request is sent.
        if (TextUtils.isEmpty(client) || TextUtils.isEmpty(uid) || TextUtils.isEmpty(authToken)) {
            if (callback2 != null) {
                callback2.onBundCancel();
            }
            return;
        }
        if (callback2 != null) {
            callback2.onBundStart();
        }
        if (httpRequest == null) {
            httpRequest = new HttpChannel(httpListener);
        }
        beginRequest();
        try {
            // Recorded before the request goes out so notifyComplete can save it once the server
            // confirms the bind.
            ResourceReleaser.setPendingLogin(client);
            Map<String, String> params = buildBindingParams(client, scopeLevel, uid, authToken, expiresIn, refreshToken, refreshExpiresIn);
            // The timestamp goes into the signed parameters and into the X-ZY-Timestamp header, so
            // both carry the same value and the signature covers it.
            String timestamp = String.valueOf(System.currentTimeMillis());
            params.put("timestamp", timestamp);

            // The sign is computed over the sorted parameter string, after the timestamp is added,
            // so any parameter added later would not be covered.
            String sortedParamStr = Util.getSortedParamStr(params);
            String sign = Security.hash(sortedParamStr);

            Map<String, String> headers = new HashMap<>();
            headers.put("X-ZY-Sign", sign);
            headers.put("X-ZY-Client", URL.getClientParam());
            headers.put("X-ZY-Timestamp", timestamp);

            httpRequest.sendWithParamsAndHeaders("https://api.novelapp.example/user/login/bindingV2", params, headers);
        } catch (Exception e) {
            if (callback2 != null) {
                callback2.onBundComplete(false, -1);
            }
            e.printStackTrace();
        }
    }

    /**
     * Same as startBinding without refresh token data; the null values are skipped when the
     * encrypted JSON is built.
     */
    public void startBindingShort(String platform, int authMode, String uid, String authToken, String expiresIn) {
        startBinding(platform, authMode, uid, authToken, expiresIn, null, null);
    }

    /**
     * Packs the binding fields into JSON, encrypts it with DES under a random numeric password,
     * and RSA-encrypts that password with the embedded public key. Both results are wrapped in one
     * bindinfo parameter. Returns null if any step throws.
     */
    public Map<String, String> buildBindingParams(String platform, int authMode, String uid,
                                                  String authToken, String expiresIn, String refreshToken, String refreshExpiresIn) {
        Map<String, String> params = new HashMap<>();
        try {
            Random rand = new SecureRandom();
            JSONObject object = new JSONObject();
            object.put(BindingKeys.PKG_NAME, DeviceInfor.getPackageNameCached());
            object.put(BindingKeys.PLATFORM, platform);
            // Only the google_plus platform gets the extra api_version field.
            if ("google_plus".equals(platform)) {
                object.put("api_version", "v3");
            }
            object.put(BindingKeys.AUTH_MODE, authMode);
            object.put(BindingKeys.UID, uid);
            object.put(BindingKeys.AUTH_TOKEN, authToken);
            object.put(BindingKeys.EXPIRES_IN, expiresIn);

            // nick and avatar are inherited fields set through setNick and setAvatar; they are
            // sent only when non-empty.
            if (!TextUtils.isEmpty(nick)) {
                object.put(BindingKeys.NICK, nick);
            }

            if (!TextUtils.isEmpty(avatar)) {
                object.put(BindingKeys.AVATAR, avatar);
            }

            if (!TextUtils.isEmpty(refreshToken)) {
                object.put(BindingKeys.REFRESH_TOKEN, refreshToken);
            }

            if (!TextUtils.isEmpty(refreshExpiresIn)) {
                object.put(BindingKeys.REFRESH_EXPIRES_IN, refreshExpiresIn);
            }

            String infoString = object.toString();
            // 8-digit one-time key, sent encrypted with the server's public key
            String password = String.valueOf(rand.nextInt(89999999) + 10000000);

            String encryptedKey = RsaUtil.encryptString(password,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCAqSnnZ9BVOZjIMTkATIn29nM0hLOsQsXlPbqrGE4CUmDCncVBHdkfEIF73tSKjhYfLuPH1gDtHRKeCC1DQ4uYJL83oeHtXSldGUlfuv9rh0Q/2Hxl3iG8TUc1drTKTZFfkQWWseTb3vAx8Ggse9xZNTjI6enOEjNyGlAIF+RKrwIDAQAB");

            JSONObject bindInfo = new JSONObject();
            bindInfo.put(BindingKeys.DES_KEY, encryptedKey);

            // The JSON is encoded as UTF-8 before encryption, and the cipher bytes are
            // Base64-encoded so they fit in a JSON string.
            byte[] encodedBytes = DesCipher.encrypt(infoString.getBytes("UTF-8"), password);
            String encryptedData = Base64Codec.encode(encodedBytes);

            bindInfo.put(BindingKeys.DATA, encryptedData);
            params.put(DeviceKeys.BINDINFO, bindInfo.toString());
        } catch (Exception e) {
            return null;
        }
        return params;
    }

    /**
     * For an account that has a name but no session (see refreshAccountState): asks the server for
     * this device's session and keeps its token when the server names the same user. The answer
     * is not run through parseResponse, which would call refreshAccountState again.
     */
    public void bindAccount(final String userName) {
        // Identifies the session by user name, device id and advertising id; no signature or
        // timestamp is added on this path.
        Map<String, String> params = new HashMap<>();
        params.put("user_name", userName);
        params.put("device_id", DeviceInfor.getDeviceId());
        params.put("aaid", DeviceInfor.getAdvertisingId());
        RequestUtil.onPostData(URL.HOST_API + "/user/login/token", params, (channel, event, obj) -> {
            // Error and other events are dropped silently, so a failed request leaves the account
            // unchanged and reports nothing.
            if (event != 5) {
                return;
            }
            try {
                JSONObject body = new JSONObject((String) obj).optJSONObject("body");
                // The token is adopted only if the server's body names the same user; a missing
                // body or another name leaves the account as it was.
                if (body != null && userName.equals(body.optString("name"))) {
                    Account.getInstance().parseLoginResponse(body.optString("token"));
                    // Runs after parseLoginResponse so the cookie is updated from the newly parsed
                    // login state.
                    Account.getInstance().updateCookie();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Static bridge used by the anonymous listener to reach notifyComplete on the enclosing
     * binder.
     */
    public static void forwardComplete(AccountBinder outer, boolean sucess, int errCode) {
        outer.notifyComplete(sucess, errCode);
    }
}
