/*
 * Sends a signed login request for one of several login types and reports the outcome through
 * LoginCallback. loginSafely announces onLoginStart and calls startLogin. startLogin records the
 * type and account in inherited fields, picks the endpoint, builds the parameters with
 * buildLoginParams and posts them with sign and timestamp copied into headers. The shared listener
 * turns the channel's answer into onLoginResult, using parseResponse and the inherited resultCode,
 * pcodeSid, newlyBound and mergedFlag. mergeAccount and extraParams must be set before startLogin,
 * because they are read while the parameters are built.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import java.util.HashMap;
import java.util.Map;

public class LoginRequester extends AccountTask {
    /**
     * Added after the per-type keys, so an entry here overrides a key of the same name and is
     * still covered by the signature.
     */
    public Map<String, String> extraParams;
    /**
     * Read by buildLoginParams to choose is_bindme for the phone-style types.
     */
    public boolean forgetMode;
    public vm.HttpChannel httpRequest;
    public LoginCallback callback5;
    /**
     * One listener is shared by every request from this instance; events 1 and 2 are ignored.
     */
    public OnHttpEventListener listener = new OnHttpEventListener() {
        public void onHttpEvent(vm.HttpChannel httpChannel, int cmd, Object msg) {
            switch (cmd) {
                case 0:
                    // Event 0 reports failure with code -1 and a null sid only while isActive
                    // holds; otherwise nothing is reported.
                    if (isActive()) {
                        if (!(callback5 == null)) {
                            callback5.onLoginResult(false, -1, null, false, false);
                        }
                        return;
                    }
                    return;
                case 1:
                    break;
                case 2:
                    break;
                case 5:
                    // A response that arrives while isActive is false is dropped with no callback
                    // at all.
                    if (!isActive()) {
                        return;
                    }
                    boolean success = parseResponse((String) msg);
                    if (!(callback5 == null)) {
                        // success comes from parseResponse, while the code, sid and the two flags
                        // are read from inherited fields after it runs.
                        callback5.onLoginResult(success, resultCode, pcodeSid, newlyBound, mergedFlag);
                        break;
                    }
                    break;
            }
        }
    };
    /**
     * Adds is_mergeme=1 for phone-style and TorbedorId logins; AuthCode and Email send it
     * regardless of this flag.
     */
    public boolean mergeAccount;
    public Map<String, String> params;

    public LoginRequester() {
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    public void setCallback(LoginCallback callback) {
        this.callback5 = callback;
    }

    public void setExtraParams(Map<String, String> map) {
        this.extraParams = map;
    }

    /**
     * An empty account or credential sends nothing and calls no callback. In that case onStart from
     * loginSafely gets no matching onComplete.
     */
    public void startLogin(LoginType loginType, String str, String credential) {
        if (!(TextUtils.isEmpty(str) || TextUtils.isEmpty(credential))) {
            beginRequest();
            String url = null;
            // AuthCode leaves phone untouched. forgetMode is cleared here and set again only by
            // Forget, so it applies to that request alone.
            this.forgetMode = false;
            // Phone, Forget, ChangePwd and BundPhone share the phoneV2 endpoint and differ only in
            // the stored type and, for Forget, forgetMode; PhoneBind, TorbedorId, AuthCode and
            // Email each use their own URL.
            switch (loginType) {
                case Phone:
                    this.loginType = LoginType.Phone;
                    this.phone = str;
                    url = URL.buildUrl("https://api.bookstore.example/user/login/phoneV2");
                    break;
                case TorbedorId:
                    this.loginType = LoginType.TorbedorId;
                    // TorbedorId also stores the account string in phone.
                    this.phone = str;
                    url = URL.buildUrl(URL.URL_SLOGIN);
                    break;
                case AuthCode:
                    this.loginType = LoginType.AuthCode;
                    url = URL.buildUrl(URL.URL_SLOGIN_AUTHCODE);
                    break;
                case Forget:
                    this.loginType = LoginType.Forget;
                    this.phone = str;
                    this.forgetMode = true;
                    url = URL.buildUrl("https://api.bookstore.example/user/login/phoneV2");
                    break;
                case ChangePwd:
                    this.loginType = LoginType.ChangePwd;
                    this.phone = str;
                    url = URL.buildUrl("https://api.bookstore.example/user/login/phoneV2");
                    break;
                case BundPhone:
                    this.loginType = LoginType.BundPhone;
                    this.phone = str;
                    url = URL.buildUrl("https://api.bookstore.example/user/login/phoneV2");
                    break;
                case PhoneBind:
                    this.loginType = LoginType.PhoneBind;
                    this.phone = str;
                    url = URL.buildUrl(URL.URL_BIND_PHONE);
                    break;
                case Email:
                    this.loginType = LoginType.Email;
                    this.phone = str;
                    url = URL.buildUrl("https://api.bookstore.example/user/login/emailV2");
                    break;
            }
            // Built after the switch because is_bindme depends on forgetMode: Forget gives
            // is_bindme=0, while Phone gives 1.
            Map loginParams = buildLoginParams(loginType, str, credential);
            // Each call creates a new channel that replaces httpRequest, while the listener stays
            // the same one.
            this.httpRequest = new vm.HttpChannel(this.listener);
            // timestamp and sign are read back from the finished map, so the headers carry the
            // same values that are sent as parameters.
            str = (String) loginParams.get("timestamp");
            Map headers = new HashMap();
            headers.put("X-ZY-Sign", (String) loginParams.get("sign"));
            headers.put("X-ZY-Client", URL.getClientParam());
            headers.put("X-ZY-Timestamp", str);
            this.httpRequest.sendWithParamsAndHeaders(url, loginParams, headers);
        }
    }

    public void setMergeAccount(boolean mergeAccount) {
        this.mergeAccount = mergeAccount;
    }

    /**
     * An exception thrown while starting reports failure with code -1 and an empty sid, after
     * onLoginStart was already sent; failures from the channel arrive later through the listener
     * instead.
     */
    public void loginSafely(LoginType loginType, String account, String credential) {
        try {
            if (!(callback5 == null)) {
                callback5.onLoginStart();
            }
            startLogin(loginType, account, credential);
        } catch (Exception e) {
            if (!(callback5 == null)) {
                callback5.onLoginResult(false, -1, "", false, false);
            }
            e.printStackTrace();
        }
    }

    /**
     * Builds the map in this order: locale first, then the keys for the given type, then
     * extraParams, and finally signParams is applied to the whole map, so the extras go through
     * signing as well.
     */
    public final Map<String, String> buildLoginParams(LoginType loginType, String account, String credential) {
        Map loginParams = new HashMap();
        loginParams.put("locale", language.LanguageUtil.getLocale());
        switch (loginType) {
            case Phone:
            case Forget:
            case ChangePwd:
            case BundPhone:
            case PhoneBind:
                // Phone, Forget, ChangePwd, BundPhone and PhoneBind send the account as phone and
                // the credential as pcode.
                loginParams.put(PhoneParams.PHONE, account);
                loginParams.put(PhoneParams.PCODE, credential);
                loginParams.put(PhoneParams.VER, "1.0");
                loginParams.put(PhoneParams.CHANNEL_ID, Device.CUSTOMER_ID);
                loginParams.put(PhoneParams.VERSION_ID, Device.APP_VERSION_ID);
                loginParams.put(PhoneParams.IMEI, DeviceInfor.getIMEI());
                loginParams.put(PhoneParams.DEVICE, DeviceInfor.DEVICE_MODEL);
                // Phone-style types take the user name from the account, whereas TorbedorId and
                // AuthCode send account as user_name.
                loginParams.put("user_name", Account.getInstance().getUserName());
                // Forget is the only type that sets forgetMode, so it alone sends is_bindme=0.
                loginParams.put(PhoneParams.IS_BINDME, forgetMode ? "0" : "1");
                if (mergeAccount) {
                    loginParams.put(PhoneParams.IS_MERGEME, "1");
                }
                break;
            case TorbedorId:
                // TorbedorId sends the credential as password and, unlike the phone-style types,
                // sends no is_bindme.
                loginParams.put("user_name", account);
                loginParams.put(DefaultParams.PASSWORD, credential);
                loginParams.put(DefaultParams.IMEI, DeviceInfor.getIMEI());
                loginParams.put(DefaultParams.VER, "1.0");
                loginParams.put(DefaultParams.CHANNEL_ID, Device.CUSTOMER_ID);
                loginParams.put(DefaultParams.VERSION_ID, Device.APP_VERSION_ID);
                loginParams.put(DefaultParams.DEVICE, DeviceInfor.DEVICE_MODEL);
                if (mergeAccount) {
                    loginParams.put(DefaultParams.IS_MERGEME, "1");
                }
                break;
            case AuthCode:
                loginParams.put("user_name", account);
                loginParams.put(AuthCodeParams.AUTH_CODE, credential);
                loginParams.put(AuthCodeParams.IMEI, DeviceInfor.getIMEI());
                loginParams.put(AuthCodeParams.VER, "1.0");
                loginParams.put(AuthCodeParams.CHANNEL_ID, Device.CUSTOMER_ID);
                loginParams.put(AuthCodeParams.VERSION_ID, Device.APP_VERSION_ID);
                // AuthCode and Email fix refresh_mytoken at 0 and is_mergeme at 1, and send the
                // account's device id as p1.
                loginParams.put(AuthCodeParams.REFRESH_MYTOKEN, "0");
                loginParams.put(AuthCodeParams.IS_MERGEME, "1");
                loginParams.put(AuthCodeParams.P1, Account.getInstance().getDeviceId());
                break;
            case Email:
                // Email sends the account as email and adds no user_name key.
                loginParams.put(EmailParams.EMAIL, account);
                loginParams.put(EmailParams.PASSWORD, credential);
                loginParams.put(EmailParams.VER, "1.0");
                loginParams.put(EmailParams.CHANNEL_ID, Device.CUSTOMER_ID);
                loginParams.put(EmailParams.VERSION_ID, Device.APP_VERSION_ID);
                loginParams.put(EmailParams.IMEI, DeviceInfor.getIMEI());
                loginParams.put(EmailParams.DEVICE, DeviceInfor.DEVICE_MODEL);
                loginParams.put(EmailParams.REFRESH_MYTOKEN, "0");
                loginParams.put(EmailParams.IS_MERGEME, "1");
                loginParams.put(EmailParams.P1, Account.getInstance().getDeviceId());
                break;
        }
        // A null or empty map adds nothing; otherwise putAll overwrites same-named keys, so an
        // extra user_name, for example, replaces the one set above.
        if (!(extraParams == null || extraParams.isEmpty())) {
            loginParams.putAll(extraParams);
        }
        signParams(loginParams);
        return loginParams;
    }

    /**
     * Key names for AuthCode logins; buildLoginParams writes user_name as a literal with the same
     * text.
     */
    public class AuthCodeParams {
        public static final String AUTH_CODE = "auth_code";
        public static final String CHANNEL_ID = "channel_id";
        public static final String DEVICE = "device";
        public static final String IMEI = "imei";
        public static final String IS_MERGEME = "is_mergeme";
        public static final String P1 = "p1";
        public static final String REFRESH_MYTOKEN = "refresh_mytoken";
        public static final String USER_NAME = "user_name";
        public static final String VER = "ver";
        public static final String VERSION_ID = "version_id";

        public AuthCodeParams() {
        }
    }

    /**
     * Key names for TorbedorId logins, where the credential travels as password.
     */
    public class DefaultParams {
        public static final String CHANNEL_ID = "channel_id";
        public static final String DEVICE = "device";
        public static final String IMEI = "imei";
        public static final String IS_MERGEME = "is_mergeme";
        public static final String PASSWORD = "password";
        public static final String USER_NAME = "user_name";
        public static final String VER = "ver";
        public static final String VERSION_ID = "version_id";

        public DefaultParams() {
        }
    }

    /**
     * Key names for Email logins, where the account travels as email.
     */
    public class EmailParams {
        public static final String CHANNEL_ID = "channel_id";
        public static final String DEVICE = "device";
        public static final String EMAIL = "email";
        public static final String IMEI = "imei";
        public static final String IS_MERGEME = "is_mergeme";
        public static final String P1 = "p1";
        public static final String PASSWORD = "password";
        public static final String REFRESH_MYTOKEN = "refresh_mytoken";
        public static final String VER = "ver";
        public static final String VERSION_ID = "version_id";

        public EmailParams() {
        }
    }

    /**
     * Key names for the phone-style types, whose pcode carries the credential.
     */
    public class PhoneParams {
        public static final String CHANNEL_ID = "channel_id";
        public static final String DEVICE = "device";
        public static final String IMEI = "imei";
        public static final String IP = "ip";
        public static final String IS_BINDME = "is_bindme";
        public static final String IS_MERGEME = "is_mergeme";
        public static final String PCODE = "pcode";
        public static final String PHONE = "phone";
        public static final String USER_NAME = "user_name";
        public static final String VER = "ver";
        public static final String VERSION_ID = "version_id";

        public PhoneParams() {
        }
    }
}
