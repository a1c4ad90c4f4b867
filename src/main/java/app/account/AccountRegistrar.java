/*
 * Registers the device as an account by posting its identifiers to the auto-login endpoint, and
 * retries when that fails. sendRegisterRequest starts a request whose events come back into
 * onRegisterEvent. A good payload goes through parseRegisterResult, where the change callback can
 * veto the switch; otherwise it logs the account in, and onRegisterEvent then stores the new-user
 * markers. Parse failures and transport errors post retryTask on the app handler after 2 seconds,
 * and retryRegister resends until retryCount reaches MAX_RETRY. retryCount and lastRequestTime are
 * static, so every instance shares them.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.model.EventAccountReady;
import com.torbedor.read.kt.model.EventAccountRegisterFailed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import events.EventHelper;
import vm.HttpChannel;
import pm.StringUtil;

public class AccountRegistrar extends AccountTask {

    /**
     * Kept in a field so each delayed post uses the same Runnable; it reruns retryRegister on the
     * handler's thread.
     */
    public Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            LOG.debug("账号注册：重试-->注册");
            retryRegister();
        }
    };
    public final static int MAX_RETRY = 3;

    /**
     * Retries used since the last success or final failure; being static, every AccountRegistrar
     * instance shares and resets it.
     */
    public static int retryCount;

    public static final int TIMEOUT_MS = 2 * 60 * 1000;

    /**
     * Time of the last request that came at least TIMEOUT_MS after the one before; only
     * sendRegisterRequest sets it.
     */
    public static long lastRequestTime;

    /**
     * Event 5 carries the response body as a String and 0 is the error event; the isActive checks
     * let an inactive task drop late events without scheduling a retry.
     */
    private void onRegisterEvent(HttpChannel channel, int eventIndex, Object obj) {
        switch (eventIndex) {
            case 5:
                if (!isActive())
                    return;

                boolean success = parseRegisterResult((String) obj);
                if (!success) {
                    LOG.debug("账号注册：parseResultError, 失败，延迟2s重试");
                    // A failure here, including a vetoed account change, reposts retryTask. It
                    // counts against MAX_RETRY.
                    scheduleRetry();
                } else {
                    // Success clears the counter so a later registration gets the full MAX_RETRY
                    // budget again.
                    retryCount = 0;
                    EventHelper.post(new EventAccountReady());
                    if (callback3 != null) {
                        callback3.onRegisterResult(success, resultCode);
                    }

                    SPHelperTemp.getInstance().setBoolean("key_is_new_user", true);
                    SPHelperTemp.getInstance().setBoolean("key_is_new_user_above_920", true);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // Runs after parseRegisterResult has logged in, so the key ends with the new
                    // user name and the value is the local date as year-month-day.
                    SPHelperTemp.getInstance().setString("key_is_new_user_register_date_" + Account.getInstance().getUserName(), sdf.format(new Date()));

                    if (APP.shouldReportNewUser()) {
                        flavor.readerHelper.onNewUser(true);
                    }
                }

                break;
            case 0:
                if (!isActive())
                    return;

                LOG.debug("账号注册：EVENT_ON_ERROR，失败，延迟2s重试");
                scheduleRetry();
                break;
        }
    }

    @Deprecated
    public final void retryRegister() {
        int count = retryCount;
        if (count < MAX_RETRY) {
            count++;
            retryCount = count;

            sendRegisterRequest();
        } else {
            retryCount = 0;
            // Final failure is reported both as a bus event and to callback3 with result code -1.
            EventHelper.post(new EventAccountRegisterFailed());

            if (callback3 != null) {
                callback3.onRegisterResult(false, -1);
            }
        }
    }

    public void sendRegisterRequest() {

        // Math.abs covers a clock set backwards; lastRequestTime moves only when at least 120000
        // ms have passed since it was last set.
        long now2 = System.currentTimeMillis();
        long timeDifference = Math.abs(now2 - lastRequestTime);
        if (timeDifference >= TIMEOUT_MS) {
            lastRequestTime = now2;
        }
        beginRequest();

        if (callback3 != null)
            callback3.onRegisterStart();

        // The async init does not block this call, so the aaid sent below may still be empty on
        // this attempt.
        if (TextUtils.isEmpty(DeviceInfor.getAdvertisingId())) {
            DeviceInfor.initAdvertisingIdAsync(APP.getAppContext());
        }

        Map<String, String> params = new HashMap<String, String>();
        // In the dev flavour the parameter map goes out empty.
        if (!Util.isDevFlavour()) {
            params.put("aaid", DeviceInfor.getAdvertisingId());
            params.put("device_id", DeviceInfor.getDeviceId());
        }
        LOG.debug("账号注册：开始请求");
        RequestUtil.onPostData("https://api.reader.example/user/login/auto", params, (channel, event, obj) -> onRegisterEvent(channel, event, obj));
    }

    public final void scheduleRetry() {
        // Each call posts retryTask again with a 2000 ms delay.
        IreaderApplication.getInstance().getHandler().postDelayed(retryTask, 2000);
    }

    public final boolean parseRegisterResult(String jsonStr) {

        try {
            JSONObject json = new JSONObject(jsonStr);
            // resultCode stays on the task for callback3; optInt gives 0 when code is missing, so
            // a payload without code but with a body is read as success.
            resultCode = json.optInt("code");
            if (resultCode != 0) {
                return false;
            }

            // getJSONObject throws when body is absent, which lands in the catch and returns
            // false.
            JSONObject body = json.getJSONObject("body");
            String name = body.optString("name");
            String reg_type = body.optString("reg_type");
            String token = body.optString("token", "");
            String nick = body.optString("nick", "");
            String zyeid = body.optString("zyeid", "");
            int channel_id = body.optInt("fid", -1);
            String channel_name = body.optString("language", "");

            // The channel solution is stored only when fid is present and language is not blank;
            // fid defaults to -1, which skips it.
            if (channel_id != -1) {
                if (!StringUtil.isBlank(channel_name)) {
                    ChannelHelper.getInstance().setSolution(channel_id + "", channel_name);
                }
            }

            if (callback != null) {
                // Passes -1 as the old account type; a false return stops before the account is
                // touched, and onRegisterEvent then schedules a retry.
                if (!callback.onBeforeAccountChange(Account.getInstance().getUserName(), name, -1)) {
                    return false;
                }
            }

            Account.getInstance().login(name, reg_type, nick, token);
            Account.getInstance().updateZyeid(zyeid);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Separate from the inherited callback: this one gets start and result notices, while callback
     * can veto the account change.
     */
    public RegisterCallback callback3;

    public void setCallback(RegisterCallback callback) {
        callback3 = callback;
    }
}
