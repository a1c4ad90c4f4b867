/*
 * Requests an auth code from the URL built from URL.sloginGenAuthcode and waits for the answer.
 * fetchAuthCode sends the parameters from buildParams on an HttpChannel, then blocks the calling
 * thread on lock until the listener calls signalCompleted. A delivered response goes through
 * parseResponse, which stores resultCode and, on code 0, authCode; fetchAuthCode then returns
 * authCode. Because the completed flag is set under lock, a reply that arrives before the wait
 * begins skips the wait.
 */
package app.account;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.OnHttpEventListener;

import vm.HttpChannel;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

public class AuthCodeFetcher {
    public FailHandler failHandler;
    
    /**
     * 网络请求
     */
    public HttpChannel httpRequest;
    /**
     * 同步锁
     */
    public final Object lock = new Object();
    /**
     * Guarded by lock and never reset, so a second fetchAuthCode on the same instance returns
     * without waiting.
     */
    public boolean completed;
    
    public int resultCode;
    /**
     * Stays null unless a response with code 0 and a body.auth_code has been parsed.
     */
    public String authCode;

    public final void signalCompleted() {
        synchronized (lock) {
            completed = true;
            lock.notifyAll();
        }
    }
    
    /**
     * Event type 0 only releases the waiter. Type 5 delivers the response string, which is parsed
     * before release, so authCode is set by the time the caller wakes.
     */
    public String fetchAuthCode(String appId, String packageName, String packageHash) {
        Map<String, String> extraParams = buildParams(appId);
        new HttpChannel(new OnHttpEventListener() {
            
            @Override
            public void onHttpEvent(HttpChannel web, int eventType, Object obj) {
                switch (eventType) {
                    case 0:
                        signalCompleted();
                        break;
                    case 5:
                        String json = (String) obj;
                        parseResponse(json);
                        signalCompleted();
                        break;
                    default:
                        break;
                }
            }
        }).sendWithParams(URL.buildUrl(URL.sloginGenAuthcode), extraParams);
        synchronized (lock) {
            if (!completed) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return authCode;
    }
    
    /**
     * The TreeMap keeps keys sorted. The string to sign is built from the four entries before sign
     * is added, so the signature covers user name, session id, timestamp and app id but not
     * itself.
     */
    public Map<String, String> buildParams(String appId) {
        SortedMap<String, String> sortedMap = new TreeMap<String, String>();
        sortedMap.put(RequestKeys.USER_NAME, Account.getInstance().getUserName());
        sortedMap.put(RequestKeys.SESSION_ID, Account.getInstance().getSessionId());
        sortedMap.put(RequestKeys.TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        sortedMap.put(RequestKeys.APP_ID, appId);
        String str = Util.getSortedParamStr(sortedMap);
        sortedMap.put(RequestKeys.SIGN, Account.getInstance().signContent(str));
        return sortedMap;
    }
    
    /**
     * Returns true only when code is 0 and body.auth_code exists. A nonzero code is still kept in
     * resultCode. Malformed JSON or a missing key is caught and gives false.
     */
    public boolean parseResponse(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            resultCode = obj.getInt(ResponseKeys.CODE);
            if (resultCode==0) {
                JSONObject jsonBody = obj.getJSONObject(ResponseKeys.BODY);
                authCode = jsonBody.getString(ResponseKeys.AUTH_CODE);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    public class ResponseKeys {
        public static final String CODE = "code";
        public static final String MSG = "msg";
        public static final String BODY = "body";
        public static final String AUTH_CODE = "auth_code";
    }
    
    public class RequestKeys {
        public static final String PACKAGE_HASH = "package_hash";
        public static final String PACKAGE_NAME = "package_name";
        public static final String APP_ID = "app_id";
        public static final String SESSION_ID = "session_id";
        public static final String TIMESTAMP = "timestamp";
        public static final String USER_NAME = "user_name";
        public static final String SIGN = "sign";
    }
}
