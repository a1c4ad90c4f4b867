/*
 * Gathers static helpers for push messages: a daily quota, a quiet-hours check, the enable switch
 * from the general config, time formatting and JSON parsing. canPushToday both checks and spends
 * the quota, storing the day and count in SPHelperTemp. parsePushMessage turns a raw payload,
 * optionally base64-decoded and DES-decrypted first, into a PushMessage whose style is loaded from
 * the type and style fields. It returns null whenever the payload is empty or cannot be parsed.
 */
package cm;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import em.Base64Codec;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {

    public static final String ACTION_PUSH_REMOVE = "com.torbedor.iReader.push.remove";
    public static final int INVALID_ID = -1000;

    public static final String KEY_PUSH_BU_NUM = "PUSH_BU_NUM_PF";
    public static final String KEY_PUSH_BU_REMOVE = "PUSH_BU_REMOVE_PF";

    public static final String VALUE_REFRESH = "refresh";
    public static final String KEY_PUSH_REFRESH_PULL = "push_refresh_pull";
    public static final String KEY_PUSH_NUM_MAX_DAY = "push_num_max_day";

    public static final int MAX_PUSH_PER_DAY = 8;

    /**
     * Formats hours and minutes on a 24-hour clock.
     */
    public static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");

    // Stored as "<date>-<count>"; counts pushes shown on the current day
    public static boolean canPushToday() {
        try {
            String val = SPHelperTemp.getInstance().getString(KEY_PUSH_NUM_MAX_DAY, "");
            int currDate = Util.getCurrDate();
            // Each call that returns true counts one push, so callers should call this only when
            // about to show one. The first call ever stores count 1 and allows the push.
            if (TextUtils.isEmpty(val)) {
                String data_num = currDate + "-" + 1;
                SPHelperTemp.getInstance().setString(KEY_PUSH_NUM_MAX_DAY, data_num);
                return true;
            } else {
                String[] values = val.split("-");
                int oldDate = Integer.valueOf(values[0]);
                int oldNum = Integer.valueOf(values[1]);
                // Same day: a stored count of 7 becomes 8 and the push is allowed; at 8 nothing is
                // written and false is returned.
                if (currDate == oldDate) {
                    if (oldNum < MAX_PUSH_PER_DAY) {
                        String data_num = currDate + "-" + (oldNum + 1);
                        SPHelperTemp.getInstance().setString(KEY_PUSH_NUM_MAX_DAY, data_num);
                        return true;
                    }
                } else {
                    String data_num = currDate + "-" + 1;
                    SPHelperTemp.getInstance().setString(KEY_PUSH_NUM_MAX_DAY, data_num);
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean isPushEnabled() {
        return ConfigMgr.getInstance().getGeneralConfig().enablePush;
    }

    // No pushes from 22:00 until 08:00
    public static boolean isPushTime() {
        boolean result = true;
        try {
            Calendar c = Calendar.getInstance();
            int h = c.get(Calendar.HOUR_OF_DAY);
            // HOUR_OF_DAY runs 0 to 23, so this blocks 22 and 23 and the next test blocks 0
            // through 7; pushes are allowed from 08:00 through 21:59.
            if (h >= 22 && h <= 24) {
                result = false;
            }
            if (h >= 0 && h < 8) {
                result = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns an empty string if formatting fails.
     */
    public static String formatTime(long millis) {
        try {
            return TIME_FORMAT.format(millis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The argument is JSON text, not a URL: {"url":"x"} gives x, while empty input, invalid JSON
     * or a missing key give an empty string.
     */
    public static String extractUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String result = "";
        try {
            JSONObject pushExtra = new JSONObject(url);
            result = pushExtra.optString("url", "");
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Behaves like extractUrl, and also prints the stack trace of non-JSON exceptions.
     */
    public static String extractUrlOrEmpty(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String result = "";
        try {
            JSONObject pushExtra = new JSONObject(url);
            result = pushExtra.optString("url", "");
        } catch (JSONException ignored) {
            ignored.printStackTrace();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return result;
    }

    public static PushMessage parsePushMessage(String value, boolean shouldDecrypt) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        PushMessage msg = null;
        try {
            JSONObject json;
            // Encrypted payloads are base64-decoded, DES-decrypted by Util.desDecrypt and turned
            // into a String with the platform charset before JSON parsing.
            if (shouldDecrypt) {
                byte[] decodeResult = Util.desDecrypt(Base64Codec.decode(value), "DES_KEY_PLACEHOLDER");
                value = new String(decodeResult);
                LOG.E("pushTest", "解密后数据:" + value);
                json = new JSONObject(value);
            } else {
                LOG.E("pushTest", "原始的数据:" + value);
                json = new JSONObject(value);
            }
            PushMessage parsed = new PushMessage();
            // Missing text fields become empty strings rather than null.
            parsed.id = json.optString("id", "");
            parsed.title = json.optString("title", "");
            parsed.msg = json.optString("msg", "");
            parsed.url = json.optString("url", "");
            parsed.action = json.optString("action", "");
            parsed.time = json.optString("time", "");
            // show defaults to 3; a non-numeric show makes Integer.valueOf throw, and the whole
            // message comes back null.
            String show = json.optString("show", "3");
            String type = json.optString("type", "");
            TextUtils.isEmpty(type);
            parsed.show = Integer.valueOf(show);
            JSONObject style = json.optJSONObject("style");
            JSONObject data = json.optJSONObject("data");
            parsed.loadStyle(type, style);
            // The data object is kept as its JSON text; when it is absent the field is left unset.
            if (data != null)
                parsed.data = data.toString();
            msg = parsed;

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }
}
