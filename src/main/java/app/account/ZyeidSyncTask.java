/*
 * Fetches the account's zyeid from the server and stores it. fetchZyeid throttles calls through a
 * static timestamp shared by all instances, builds signed params, calls callback.onStart and
 * sends; the listener passes a failure to onComplete(false, ERROR_UNKNOWN) and a response through
 * parseResponse to onComplete(ok, resultCode). A successful parse saves the zyeid and posts
 * EventAccountReady.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.kt.model.EventAccountReady;
import vm.HttpChannel;
import events.EventHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ZyeidSyncTask {

    /**
     * 2 × 60 × 1000 = 120000 ms, two minutes between requests.
     */
    public static final int MIN_INTERVAL_MS = 2 * 60 * 1000;

    public int resultCode;
    /**
     * Starts at 0, so the first call is never throttled.
     */
    public static long lastRequestTime = 0;

    public class RequestKeys {
        public static final String USER_NAME_KEY = "user_name";

    }

    public class LoginResponseKeys{
        public static final String CODE_KEY = "code";
        public static final String BODY_KEY = "body";
        public static final String ZYEID_KEY = "zyeid";
    }

    /**
     * Produces user_name plus the timestamp and sign added by signParams.
     */
    public final Map<String, String> buildParams(String userId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put(RequestKeys.USER_NAME_KEY, userId); // 用户名
        AccountTask.signParams(map);
        return map;
    }

    public final boolean parseResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            // getInt throws when code is missing, returning false with resultCode unchanged.
            resultCode = obj.getInt(LoginResponseKeys.CODE_KEY);

            // Only code 0 with a non-empty zyeid returns true; an empty zyeid falls out of the
            // switch to false, and a missing one throws.
            switch (resultCode) {
                case 0: {
                    JSONObject jbody = obj.getJSONObject(LoginResponseKeys.BODY_KEY);
                    String zyeid = jbody.getString(LoginResponseKeys.ZYEID_KEY);    //子阅id
                    if (!TextUtils.isEmpty(zyeid)) {
                        Account.getInstance().updateZyeid(zyeid);
                        EventHelper.post(new EventAccountReady());
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public HttpChannel mHttpClient;

    public CompleteCallback callback;

    public void fetchZyeid(String userName) {
        long currentTime = System.currentTimeMillis();
        // A throttled call returns without calling callback at all. Example: last request at
        // 1,000,000 and now 1,060,000 gives 60,000, below 120,000, so nothing is sent.
        if(Math.abs(currentTime - lastRequestTime) < MIN_INTERVAL_MS){
            return;
        }
        // Set before sending, so a failed request also blocks retries for two minutes.
        lastRequestTime = currentTime;

        OnHttpEventListener listener = new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel task, int event, Object obj) {
                // 0 为请求失败，5 为收到响应数据
                switch (event) {
                    case 0:
                        if (callback != null) {
                            callback.onComplete(false, AccountTask.ERROR_UNKNOWN);
                        }
                        break;
                    case 5: {
                        boolean ok = parseResponse((String) obj);
                        if (callback != null) {
                            callback.onComplete(ok, resultCode);
                        }
                    }
                    break;
                }
            }
        };
        mHttpClient = new HttpChannel(listener);
        Map<String, String> params = buildParams(userName);
        if (callback != null) {
            callback.onStart();
        }
        mHttpClient.sendWithParams(
                URL.buildUrl(URL.URL_GET_ON_EMPTY_SET),
                params);
    }

}
