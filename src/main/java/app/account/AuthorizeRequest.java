/*
 * Signs and sends a set of authorization parameters and reports the outcome to a LoginState as a
 * numeric mode. parseParams builds the parameter map from a JSON object of keys and values. start
 * adds the user name, session id and timestamp, signs the sorted parameters through Account and
 * posts them. The listener then routes the reply to handleResult or finish. cancel only suppresses
 * later callbacks.
 */
package app.account;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;


import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vm.HttpChannel;

/**
 * 签名后提交授权请求
 */
public class AuthorizeRequest {
    public class Params {
        public static final String TIMESTAMP = "timestamp";
        public static final String SESSION_ID = "session_id";
        public static final String USER_NAME = "user_name";
        public static final String SIGN = "sign";
    }

    public LoginState loginState;
    public HashMap<String, String> params;
    public HttpChannel httpRequest;
    public boolean cancelled = false;


    /**
     * Keeps the caller's map itself; start later adds the session fields and the sign to it.
     */
    public AuthorizeRequest(HashMap<String, String> params) {
        this.params = params;
    }

    public void start(LoginState loginState) {
        this.loginState = loginState;
        // With no parameters nothing is sent and loginState is never called, although it is
        // stored.
        if (params == null || params.isEmpty()) {
            return;
        }
        httpRequest = new HttpChannel(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel connector, int eventType, Object object) {
                switch (eventType) {
                    case 5:
                        handleResult((String) object);
                        break;
                    case 0:
                        finish(2);
                        break;
                    default:
                        break;
                }
            }

        });
        params.put(Params.USER_NAME, Account.getInstance().getUserName());
        params.put(Params.SESSION_ID, Account.getInstance().getSessionId());
        params.put(Params.TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        // The sign is computed before the sign key is added, so it covers every other parameter,
        // including the three just added.
        String unsignContent = Util.getSortedParamStr(params);
        String sign = Account.getInstance().signContent(unsignContent);
        params.put(Params.SIGN, sign);
        httpRequest.sendWithParams(URL.buildUrl(URL.URL_SET_QRCODE), params);
    }

    /**
     * Does not stop the HTTP request; it only makes finish and handleResult return without
     * notifying.
     */
    public void cancel() {
        cancelled = true;
    }

    public final void finish(int mode) {
        if (cancelled) {
            return;
        }
        if (loginState != null) {
            loginState.onStateChanged(mode);
        }
    }

    /**
     * A zero code shows a toast and reports mode 1 directly; a non-zero code or unparsable JSON
     * reports mode 3 through finish.
     */
    public final void handleResult(String result) {
        if (cancelled) {
            return;
        }
        try {
            JSONObject rootObj = new JSONObject(result);
            int errCode = rootObj.getInt("code");
            if (errCode == 0) {
                APP.showToast(APP.getResources().getString(R.string.authorize_sucess));
                // 成功
                if (loginState != null) {
                    loginState.onStateChanged(1);
                }
            } else {
                finish(3);
            }
        } catch (JSONException e) {
            finish(3);
        }
    }

    /**
     * Each name in the keys array must have a value under values; one missing value throws
     * JSONException and the whole result is null.
     */
    public static HashMap<String, String> parseParams(JSONObject authorizeInfo) {
        try {
            JSONArray keysObj = authorizeInfo.getJSONArray("keys");
            JSONObject valuesObj = authorizeInfo.getJSONObject("values");

            int keyLength = 0;
            if (keysObj != null) {
                keyLength = keysObj.length();
            }
            HashMap<String, String> params = new HashMap<String, String>();
            for (int i = 0; i < keyLength; i++) {
                String key = keysObj.getString(i);
                params.put(key, valuesObj.getString(key));
            }
            return params;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}
