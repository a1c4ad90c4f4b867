/*
 * Fetches an open authorization code for an app id by posting signed account parameters and
 * holding the caller until the channel reports back. The channel's listener parses the response
 * into authCode and calls finish, which sets done and wakes the waiting thread through the shared
 * lock; requestAuthCode then returns authCode. Only channel events 0 and 5 end the wait.
 */
package app.account;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class AuthCodeRequester {
    /**
     * lock guards done, which is written on the channel's thread and read by the waiting caller.
     */
    public final Object lock = new Object();
    public String authCode;
    public boolean done;
    public int statusCode;
    public vm.HttpChannel httpRequest;
    public LoginResultListener callback;

    public AuthCodeRequester() {
    }

    /**
     * Because done is set inside the lock, the caller either sees done already true and skips
     * waiting, or is already in wait and receives this notifyAll.
     */
    public final void finish() {
        synchronized (lock) {
            done = true;
            lock.notifyAll();
        }
    }

    public Map<String, String> buildParams(String str) {
        // A TreeMap iterates its keys in alphabetical order (app_id, session_id, timestamp,
        // user_name), and the signed string is built in that order.
        SortedMap treeMap = new TreeMap();
        treeMap.put("user_name", Account.getInstance().getUserName());
        treeMap.put("session_id", Account.getInstance().getSessionId());
        treeMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
        treeMap.put("app_id", str);
        str = Util.getSortedParamStr(treeMap);
        // sign is computed over the other four parameters and added afterwards, so it is not part
        // of its own input.
        treeMap.put("sign", Account.getInstance().signContent(str));
        return treeMap;
    }

    // Blocks the calling thread until the request has finished.
    public String requestAuthCode(String appId, String packageName, String packageSign) {
        Map map = buildParams(appId);
        new vm.HttpChannel(new OnHttpEventListener() {
            public void onHttpEvent(vm.HttpChannel httpChannel, int cmd, Object msg) {
                switch (cmd) {
                    // Event 0 ends the wait without parsing, leaving authCode as it was.
                    case 0:
                        finish();
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                    case 5:
                        parseResponse((String) msg);
                        finish();
                        break;
                }
            }
        }).sendWithParams(URL.buildUrl(URL.URL_OPEN_AUTHCODE_GENERATE), map);
        synchronized (lock) {
            if (!done) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // If the wait is interrupted, the method returns early with whatever authCode holds, which
        // is null when no code was ever parsed.
        return authCode;
    }

    public boolean parseResponse(String response) {
        try {
            JSONObject responseJson = new JSONObject(response);
            this.statusCode = responseJson.getInt("code");
            // A non-zero code returns false and leaves authCode unchanged; a missing code, body or
            // authorization_code throws and is reported as false.
            if (this.statusCode != 0) {
                return false;
            }
            this.authCode = responseJson.getJSONObject("body").getString("authorization_code");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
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
        public static final String AUTHORIZATION_CODE = "authorization_code";
        public static final String BODY = "body";
        public static final String CODE = "code";
        public static final String MSG = "msg";

        public ResponseFields() {
        }
    }
}
