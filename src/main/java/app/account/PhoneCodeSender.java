/*
 * Requests a verification code for a phone number and reports the server's answer. sendCode builds
 * and signs the parameters, creates a new HttpChannel, calls onRequestStart and posts. Both the
 * response event and the error event run the payload through parseResponse, which stores code,
 * interval and remains on the instance. The callback then reads code and remains from those
 * fields, so a second request on the same sender overwrites them.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import vm.HttpChannel;

public class PhoneCodeSender {

    public enum SendType {sms, phone}

    public static final int MODE_PHONE = 0;
    public static final int MODE_SMS = 1;

    /**
     * Last parsed code; -1 when the payload could not be read.
     */
    public int code;

    public int interval;

    public int remains;

    /**
     * Returns true only when code is 0. interval and remains default to 120 when absent from body.
     * A missing body makes optInt run on null; that exception is caught and gives false, with code
     * already set and interval and remains left unchanged. A payload that is not JSON, or has no
     * code, gives code -1.
     */
    public final boolean parseResponse(String json) {
        code = -1;
        try {
            JSONObject obj = new JSONObject(json);
            code = obj.getInt(ResponseKeys.CODE);
            JSONObject body = obj.optJSONObject(ResponseKeys.BODY);
            interval = body.optInt(ResponseKeys.INTERVAL, 120);
            remains = body.optInt(ResponseKeys.REMAINS, 120);
            return code == 0 ? true : false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * transMode goes out as its decimal string (MODE_SMS gives "1") and is echoed to every
     * callback; flag is "1" for the forgot-password flow and "0" otherwise. country_code is sent
     * only when set and not empty.
     */
    public void sendCode(String phonenum, final int transMode, boolean forgetPassword) {
        Map<String, String> params = new HashMap<String, String>();
        if (!TextUtils.isEmpty(countryCode)) {
            params.put(RequestKeys.COUNTRY_CODE, countryCode);
        }
        params.put(RequestKeys.PHONE, phonenum);
        params.put(RequestKeys.TRANS_MODE, String.valueOf(transMode));
        params.put(RequestKeys.FLAG, forgetPassword ? RequestKeys.FLAG_YES : RequestKeys.FLAG_NO);
        // Signs after every field is in, so the signature covers all of them.
        AccountTask.signParams(params);
        request = new HttpChannel(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel channel, int eventIndex, Object obj) {
                switch (eventIndex) {
                    case 5: {
                        boolean success = parseResponse((String) obj);
                        if (callback != null)
                            callback.onResult(success, code, transMode, remains);
                        break;
                    }
                    case 0:
                        // The error event still runs the payload through the parser before reporting
                        try {
                            boolean success = parseResponse((String) obj);
                            if (callback != null)
                                callback.onResult(success, code, transMode, remains);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null)
                                callback.onResult(false, -1, transMode, remains);
                        }
                        break;
                }
            }


        });

        if (callback != null)
            callback.onRequestStart(transMode);

        request.sendWithParams(URL.resolveFullUrl(URL.URL_PCODE_SEND), params);
    }

    public HttpChannel request;
    public VerifyCodeCallback callback;

    /**
     * Set through setCountryCode before sendCode; null or empty leaves country_code out.
     */
    public String countryCode;

    public void setCallback(VerifyCodeCallback callback) {
        this.callback = callback;
    }

    public void setCountryCode(String code) {
        countryCode = code;
    }

    public class ResponseKeys {
        public static final String CODE = "code";
        public static final String BODY = "body";
        public static final String MSG = "msg";
        public static final String INTERVAL = "interval";
        public static final String REMAINS = "remains";
    }

    public class RequestKeys {
        public static final String PHONE = "phone";
        public static final String COUNTRY_CODE = "country_code";
        public static final String TRANS_MODE = "trans_mode";
        public static final String FLAG = "flag";
        public static final String FLAG_YES = "1";
        public static final String FLAG_NO = "0";
    }
}
