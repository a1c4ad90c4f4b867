/*
 * Sends the email account requests: sending a code, password login, code verification, a
 * signed-status query and a password-forget check. Each request method first calls the callback's
 * onStart. It then builds an HttpRequest whose listener handles event 5 (the response body) and
 * event 0 (error). Last, it posts parameters from a build helper that finishes with
 * addCommonParams. Each request has its own HttpRequest; the state they share is the inherited
 * resultCode, pcodeSid, newlyBound and mergedFlag fields, which sendEmailCode reports after
 * parseResponse. Several listeners also hide the app's progress dialog.
 */
package app.account;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import http.HttpRequest;
import net.HttpChannel;

public class EmailAccountRequest extends BaseAccountTask {

    /**
     * The callback gets parseResponse's outcome plus the inherited fields as they stand after
     * parsing; a transport error gives false, -1, a null sid and both flags false.
     */
    public void sendEmailCode(String email, String pcode, final LoginCallback callback) {
        if (callback != null) {
            callback.onStart();
        }

        HttpRequest request = new HttpRequest(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel channel, int eventIndex, Object obj) {
                switch (eventIndex) {
                    case 5:
                        boolean success = parseResponse((String) obj);
                        if (callback != null) {
                            callback.onResult(success, resultCode, pcodeSid, newlyBound, mergedFlag);
                        }
                        break;
                    case 0:
                        if (callback != null) {
                            callback.onResult(false, -1, null, false, false);
                        }
                        break;
                }
            }
        });

        // The sign and timestamp headers are copied out of this map, so they carry whatever
        // addCommonParams stored under those keys; an absent key gives a null header value.
        Map<String, String> params = buildCodeParams(email, pcode);
        //这里增加请求头
        String timestamp = params.get("timestamp");
        Map<String, String> headers = new HashMap<>();
        headers.put("X-ZY-Sign", params.get("sign"));
        headers.put("X-ZY-Client", URL.getClientName());
        headers.put("X-ZY-Timestamp", timestamp);
        // This is the only request here that also sends headers, and its URL comes from a literal
        // path rather than a URL constant.
        request.sendWithParamsAndHeaders(URL.buildFullUrl("https://api.reader.example/user/login/email/pcodeV2"), params, headers);
    }

    /**
     * Reports the server's raw code and msg instead of a boolean; a malformed body or a transport
     * error calls onFailure, and the progress dialog is hidden in every outcome.
     */
    public void loginWithPassword(String email, String password, String type, final AuthListener callback) {
        if (callback != null) {
            callback.onStart();
        }

        HttpRequest request = new HttpRequest(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel channel, int eventIndex, Object obj) {
                switch (eventIndex) {
                    case 5:
                        APP.hideProgressDialog();
                        try {
                            JSONObject body = new JSONObject((String) obj);
                            int code = body.optInt("code");
                            // A missing msg becomes an empty string and a missing code becomes 0.
                            String msg = body.optString("msg");
                            if (callback != null) {
                                callback.onResult(code, msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                        break;
                    case 0:
                        APP.hideProgressDialog();
                        if (callback != null) {
                            callback.onFailure();
                        }
                        break;
                }
            }
        });

        Map<String, String> params = buildLoginParams(email, password, type);
        request.sendWithParams(URL.buildFullUrl(URL.smailActivate), params);
    }

    /**
     * Success means code 0; an unparsable body keeps code at -1, so the callback gets false and
     * -1. No sid or flags are reported.
     */
    public void verifyEmailCode(String email, String pcode, final LoginCallback callback) {
        if (callback != null) {
            callback.onStart();
        }

        HttpRequest request = new HttpRequest(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel channel, int eventIndex, Object obj) {
                switch (eventIndex) {
                    case 5:
                        int code = -1;
                        try {
                            JSONObject json = new JSONObject((String) obj);
                            code = json.optInt("code", -1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (callback != null) {
                            callback.onResult(code == 0, code, null, false,false);
                        }
                        break;
                    case 0:
                        if (callback != null) {
                            callback.onResult(false, -1, null, false,false);
                        }
                        break;
                }
            }
        });

        Map<String, String> params = buildPcodeParams(email, pcode);
        request.sendWithParams(URL.buildFullUrl(URL.smailBindPcode), params);
    }

    /**
     * The second onResult argument is always 0. Because parseSigned yields false on any parse
     * problem, a bad body looks like an unsigned email rather than a failure; a null payload or
     * the error event calls onFailure.
     */
    public void queryEmailStatus(String email, final LoginCallback2 callback) {
        if (callback != null) {
            callback.onStart();
        }

        HttpRequest request = new HttpRequest(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel channel, int eventIndex, Object obj) {
                switch (eventIndex) {
                    case 5:
                        APP.hideProgressDialog();
                        if (obj != null) {
                            boolean isSigned = parseSigned((String) obj);
                            if (callback != null) {
                                callback.onResult(isSigned, 0);
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                        break;
                    case 0:
                        APP.hideProgressDialog();
                        if (callback != null) {
                            callback.onFailure();
                        }
                        break;
                }
            }
        });

        Map<String, String> params = buildEmailParams(email);
        request.sendWithParams(URL.buildFullUrl(URL.smailVerify), params);
    }

    /**
     * The first onResult argument is always false, so callers go by the server code alone; for
     * example, a body of {"code":0} gives onResult(false, 0).
     */
    public void requestEmailCheck(String email, final LoginCallback2 callback) {
        if (callback != null) {
            callback.onStart();
        }

        HttpRequest request = new HttpRequest(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel channel, int eventIndex, Object obj) {
                switch (eventIndex) {
                    case 5:
                        APP.hideProgressDialog();
                        if (obj != null) {
                            try {
                                JSONObject json = new JSONObject((String) obj);
                                int code = json.optInt("code");
                                if (callback != null) {
                                    callback.onResult(false, code);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (callback != null) {
                                    callback.onFailure();
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onFailure();
                            }
                        }
                        break;
                    case 0:
                        APP.hideProgressDialog();
                        if (callback != null) {
                            callback.onFailure();
                        }
                        break;
                }
            }
        });

        Map<String, String> params = buildEmailParams(email);
        request.sendWithParams(URL.buildFullUrl(URL.smailPasswordForget), params);
    }

    /**
     * Returns false when the text is not JSON, has no body object, or the body has no signed
     * field.
     */
    public final boolean parseSigned(String json) {
        try {
            JSONObject body = new JSONObject(json).optJSONObject("body");
            if (body != null) {
                return body.optBoolean("signed", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * user_name is the current Account user and refresh_mytoken is fixed at "0"; addCommonParams
     * runs last, after every request field is in.
     */
    public final Map<String, String> buildLoginParams(String email, String password, String type) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("imei", DeviceInfor.getDeviceId());
        params.put("device", DeviceInfor.deviceModel);
        params.put("channel_id", Device.CUSTOMER_ID);
        params.put("version_id", Device.versionId);
        params.put("refresh_mytoken", "0");
        params.put("type", type);
        // 增加账户
        params.put("user_name", Account.getInstance().getUserName());
        addCommonParams(params);
        return params;
    }

    /**
     * Builds the same keys as buildCodeParams; verifyEmailCode uses it.
     */
    public final Map<String, String> buildPcodeParams(String email, String pcode) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("pcode", pcode);
        addCommonParams(params);
        return params;
    }

    public final Map<String, String> buildCodeParams(String email, String pcode) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("pcode", pcode);
        addCommonParams(params);
        return params;
    }

    /**
     * Shared by the status query and the password-forget check.
     */
    public final Map<String, String> buildEmailParams(String email) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        addCommonParams(params);
        return params;
    }
}
