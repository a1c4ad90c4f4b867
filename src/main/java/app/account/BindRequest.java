/*
 * Posts a third-party account bind to the server and reports through the inherited callback2.
 * startBinding checks its inputs, announces onBundStart and posts the parameters from
 * buildBindingParams. The channel's answer goes to onBindEvent, which uses isActive to choose
 * between completing with a result and cancelling, and which reads the server's code with
 * parseBindResult.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;

import org.json.JSONObject;

public class BindRequest extends AccountBinder {
    public static final int RESULT_OK = 0;
    /**
     * One listener instance forwards every channel event of this binder to onBindEvent.
     */
    public OnHttpEventListener listener = (channel, cmd, msg) -> onBindEvent(channel, cmd, msg);

    private void onBindEvent(vm.HttpChannel httpChannel, int cmd, Object msg) {
        switch (cmd) {
            // Event 0 completes with failure and code -1 while isActive holds; otherwise it
            // reports a cancel.
            case 0:
                if (isActive()) {
                    if (!(callback2 == null)) {
                        callback2.onBundComplete(false, -1);
                    }
                    return;
                }
                if (!(callback2 == null)) {
                    callback2.onBundCancel();
                }
                return;
            case 1:
                break;
            case 2:
                break;
            case 5:
                // A response that arrives while isActive is false is reported as a cancel and is
                // not parsed.
                if (!isActive()) {
                    if (!(callback2 == null)) {
                        callback2.onBundCancel();
                    }
                    return;
                }
                boolean success = parseBindResult((String) msg);
                if (!(callback2 == null)) {
                    callback2.onBundComplete(success, resultCode);
                    break;
                }
                break;
        }
    }

    @Override
    public Map<String, String> buildBindingParams(String str, int i, String uid, String token, String expires,
            String refToken, String refExpires) {
        // The parent's parameters are extended, so a key put here replaces one of the same name
        // from the parent.
        Map<String, String> params = super.buildBindingParams(str, i, uid, token, expires, refToken, refExpires);
        params.put("imei", DeviceInfor.getIMEI());
        params.put("ver", "1.0");
        params.put("channel_id", Device.CUSTOMER_ID);
        params.put("version_id", Device.APP_VERSION_ID);
        params.put("device", DeviceInfor.DEVICE_MODEL);
        params.put("user_name", Account.getInstance().getUserName());
        params.put("is_bindme", "1");
        params.put("locale", language.LanguageUtil.getLocale());
        if (merged) {
            params.put("is_mergeme", "1");
        }
        return params;
    }

    public final boolean parseBindResult(String str) {
        try {
            // optInt yields 0 when code is absent, so both {"code":0} and a body without code
            // count as success. {"code":5} gives false with resultCode 5, and unparseable text
            // gives false with resultCode unchanged.
            this.resultCode = new JSONObject(str).optInt("code");
            return this.resultCode == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void startBinding(String str, int i, String uid, String token, String expires,
            String refToken, String refExpires) {
        // An empty platform, uid or token cancels before onBundStart, so no start is announced for
        // it.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            if (!(callback2 == null)) {
                callback2.onBundCancel();
            }
            return;
        }
        if (callback2 != null) {
            callback2.onBundStart();
        }
        beginRequest();
        try {
            RequestUtil.onPostData(true, "https://api.bookstore.example/user/bind/third",
                    buildBindingParams(str, i, uid, token, expires, refToken, refExpires), listener);
        } catch (Exception e) {
            if (callback2 != null) {
                callback2.onBundComplete(false, -1);
            }
            e.printStackTrace();
        }
    }
}
