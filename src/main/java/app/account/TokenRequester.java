/*
 * Requests an open access token for an app id, package name and package hash without blocking the
 * caller. requestToken stores the listener and posts signed, sorted parameters. The channel's
 * listener fills the shared AuthToken from the response and reports success or failure, with the
 * status code, through onLoginResult.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AuthToken;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class TokenRequester {
    public LoginResultListener callback;
    public vm.HttpChannel httpRequest;
    /**
     * Holds the last code from a parsed response. It starts at 0 and is set to -1 only on a
     * receive timeout, so other event-0 failures report whatever value it held before.
     */
    public int statusCode;
    /**
     * A single AuthToken is reused by every request; a failed parse leaves the uid, token and
     * expiry from an earlier success in place.
     */
    public AuthToken token = new AuthToken();

    public Map<String, String> buildParams(String str, String packageName, String packageHash) {
        // A TreeMap orders the keys as app_id, package_hash, package_name, session_id, timestamp,
        // user_name; sign is computed over that string and added last, so it does not sign itself.
        SortedMap treeMap = new TreeMap();
        treeMap.put("user_name", Account.getInstance().getUserName());
        treeMap.put("session_id", Account.getInstance().getSessionId());
        treeMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        treeMap.put("app_id", str);
        treeMap.put("package_name", packageName);
        treeMap.put("package_hash", packageHash);
        str = Util.getSortedParamStr(treeMap);
        treeMap.put("sign", Account.getInstance().signContent(str));
        return treeMap;
    }

    public boolean parseResponse(String str) {
        try {
            JSONObject responseJson = new JSONObject(str);
            // A missing code throws, which yields false with statusCode unchanged.
            this.statusCode = responseJson.getInt("code");
            if (this.statusCode != 0) {
                return false;
            }
            JSONObject body = responseJson.getJSONObject("body");
            str = body.getString("open_uid");
            String accessToken = body.getString(ResponseFields.ACCESS_TOKEN);
            long expiresIn = body.getLong(ResponseFields.EXPIRES_IN);
            // Even with code 0, an empty open_uid or access_token gives false, so the listener
            // sees a failure with status 0.
            if (TextUtils.isEmpty(str) || TextUtils.isEmpty(accessToken)) {
                return false;
            }
            this.token.setUid(str);
            this.token.setToken(accessToken);
            // The token's fields are set only after every value has been read, so a partial body
            // leaves the token untouched.
            this.token.setExpiresAt(expiresIn);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void requestToken(String appId, String packageName, String packageHash, LoginResultListener tokenCallback) {
        // Replaces any earlier listener, so the response to an earlier request still in flight
        // reports to the newest listener.
        this.callback = tokenCallback;
        Map params = buildParams(appId, packageName, packageHash);
        new vm.HttpChannel(new OnHttpEventListener() {
            public void onHttpEvent(vm.HttpChannel httpChannel, int cmd, Object msg) {
                switch (cmd) {
                    case 0:
                        if ((msg instanceof String) && "recv timeout".equals((String) msg)) {
                            statusCode = -1;
                        }
                        // The error code is copied into the token before the listener sees it.
                        TokenRequester.this.token.setErrorCode(statusCode);
                        if (!(TokenRequester.this.callback == null)) {
                            TokenRequester.this.callback.onLoginResult(false, statusCode, TokenRequester.this.token, null);
                            break;
                        }
                        return;
                    case 1:
                        break;
                    case 2:
                        break;
                    case 5:
                        // At most one onLoginResult call follows a response: false with the code
                        // on failure, or true on success.
                        boolean success = parseResponse((String) msg);
                        TokenRequester.this.token.setErrorCode(statusCode);
                        if (!(success || TokenRequester.this.callback == null)) {
                            TokenRequester.this.callback.onLoginResult(false, statusCode, TokenRequester.this.token, null);
                        }
                        if ((success) && (TokenRequester.this.callback != null)) {
                            TokenRequester.this.callback.onLoginResult(true, statusCode, TokenRequester.this.token, null);
                        }
                        break;
                }
            }
        }).sendWithParams(URL.buildUrl(URL.URL_OPEN_TOKEN_CLIENTCRED), params);
    }

    public class RequestParams {
        public static final String APP_ID = "app_id";
        public static final String PACKAGE_HASH = "package_hash";
        public static final String PACKAGE_NAME = "package_name";
        public static final String SESSION_ID = "session_id";
        public static final String SIGN = "sign";
        public static final String TIMESTAMP = "timestamp";
        public static final String USER_NAME = "user_name";

        public RequestParams() {
        }
    }

    public class ResponseFields {
        public static final String ACCESS_TOKEN = "access_token";
        public static final String BODY = "body";
        public static final String CODE = "code";
        public static final String EXPIRES_IN = "expires_in";
        public static final String MSG = "msg";
        public static final String OPEN_UID = "open_uid";

        public ResponseFields() {
        }
    }
}
