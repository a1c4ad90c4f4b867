/*
 * Fetches the current user's profile with a signed request and hands it back in a Bundle. send
 * builds the signed parameters, sets up a listener, calls onStart and posts to the user-info URL.
 * The response goes to handleResponse, which updates the Account's nick and avatar and copies the
 * body into a Bundle with fillBundle. Failures reach the callback as false, with errno and, after
 * a parsed response, errmsg in the bundle.
 */
package app.account;

import android.os.Bundle;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

import vm.HttpChannel;

public class PasswordRequest {
    public HttpChannel request;
    public PasswordResultCallback callback;

    public class RequestKeys {
        public static final String USER_NAME = "user_name";
        public static final String SESSION_ID = "session_id";
        public static final String TIMESTAMP = "timestamp";
        public static final String SIGN = "sign";
    }

    public class ResponseKeys {
        public static final String SEX = "SEX";
        public static final String NICK = "nick";
        public static final String AVATAR = "avatar";
        public static final String CODE = "code";
        public static final String MSG = "msg";
        public static final String BODY = "body";
        public static final String PHONE = "phone";
    }

    
    /**
     * Bundle keys match the JSON keys, including the upper-case SEX. Missing fields become empty
     * strings or 0, and a parse failure leaves the bundle untouched.
     */
    public final void fillBundle(String json, Bundle bundle) {
        try {
            JSONObject json2 = new JSONObject(json);
            String nick = json2.optString(ResponseKeys.NICK);
            String avatar = json2.optString(ResponseKeys.AVATAR);
            String phone = json2.optString(ResponseKeys.PHONE);
            int tempSex = json2.optInt(ResponseKeys.SEX);
            bundle.putString(ResponseKeys.NICK, nick);
            bundle.putString(ResponseKeys.AVATAR, avatar);
            bundle.putString(ResponseKeys.PHONE, phone);
            bundle.putInt(ResponseKeys.SEX, tempSex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    

    public void setCallback(PasswordResultCallback callback2) {
        callback = callback2;
    }

    public void send() {
        Map<String, String> params = buildParams();

        HttpChannel httpRequest = new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel channel, int eventIndex, Object obj) {

                switch (eventIndex) {
                    case 5:
                        handleResponse((String) obj);
                        break;

                    case 0:
                        if (callback != null) {
                            Bundle bundle = new Bundle();
                            // A transport error reports errno -1 and sets no errmsg.
                            bundle.putInt("errno", -1);
                            callback.onResult(false, bundle);
                        }

                        break;
                }
            }
        });
        if (callback != null) {
            callback.onStart();
        }
        httpRequest.sendWithParams(URL.resolveFullUrl(URL.URL_COMM_USER_INFO), params);
    }

    public Map<String, String> buildParams() {
        // A TreeMap keeps the keys in sorted order.
        SortedMap<String, String> params = new TreeMap<>();
        params.put(RequestKeys.USER_NAME, Account.getInstance().getUserName());
        params.put(RequestKeys.SESSION_ID, Account.getInstance().getSessionId());
        params.put(RequestKeys.TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        String paramsStr = Util.getSortedParamStr(params);
        // The sign is computed over user_name, session_id and timestamp only and added afterwards,
        // so it does not cover itself.
        params.put(RequestKeys.SIGN, Account.getInstance().signContent(paramsStr));

        return params;
    }

    /**
     * Returns true only for code 0 with a body, whether or not a callback is set. For example,
     * {"code":3,"msg":"x"} gives errno 3 and errmsg "x". Unparsable text, a missing code, or code
     * 0 without a body all give errno 0 with an empty errmsg.
     */
    public boolean handleResponse(String rspStr) {
        int code = 0;
        String msg = "";
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(rspStr);
            code = jsonObject.getInt(ResponseKeys.CODE);
            if (code == 0) {
                JSONObject json = jsonObject.getJSONObject(ResponseKeys.BODY);
                if (json != null) {
                    // The Account is updated before the callback check, so it changes even when no
                    // callback is set.
                    Account.getInstance().updateNickAvatar(json.toString());

                    if (callback != null) {
                        fillBundle(json.toString(), bundle);
                        callback.onResult(true, bundle);
                    }

                    return true;
                }
            } else {
                msg = jsonObject.optString(ResponseKeys.MSG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) {
            bundle.putInt("errno", code);
            bundle.putString("errmsg", msg);
            callback.onResult(false, bundle);
        }

        return false;
    }
}
