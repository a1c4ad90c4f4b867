/*
 * Helpers around popup windows: build a query-string suffix of device and account values, pick the
 * array entry with the smallest id, tell from a stored day number whether a window was shown
 * today, and send a behavior event tagged with a window id.
 */
package eh;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WindowStatsUtil {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final String WINDOW_SHOWED_TIME_KEY = "window_showed_time";

    public static void clearWindow(int type){
    }

    public static String buildParams() {
        StringBuilder sb = new StringBuilder();
        // Each pair begins with "&", so the result is meant to be appended after an existing query
        // string.
        sb.append("&p3=").append(Device.P3_VALUE)
                .append("&p4=501644")
                .append("&p5=").append(DeviceInfor.getDensityBucket())
                .append("&p21=").append(DeviceInfor.getNetType(APP.getAppContext()))
                .append("&usr=").append(Account.getInstance().getUserName());
        return sb.toString();
    }

    public static boolean isTaskValid(String task) {
        return true;
    }

    public static JSONObject getMinIdItem(String netData) {
        JSONObject jsonObject = null;
        // Empty input, or the literal text "null" in any letter case, yields null before any
        // parsing.
        if ("null".equalsIgnoreCase(netData) || TextUtils.isEmpty(netData)) {
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray(netData);
            if (jsonArray.length() == 0) return null;

            // minIndex holds the smallest id seen so far rather than a position, and -1 means none
            // yet.
            int minIndex = -1;
            List<Integer> idArray = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = (JSONObject) jsonArray.get(i);
                // An element without "id" counts as id 0; a non-object element makes the cast
                // throw, which ends in a null result.
                int id = jo.optInt("id");
                idArray.add(id);
                if (minIndex == -1) {
                    minIndex = id;
                } else {
                    if (id < minIndex) {
                        minIndex = id;
                    }
                }
            }
            // indexOf finds the first element carrying the minimum id, so ties go to the earliest:
            // ids [5, 2, 7, 2] give minimum 2 and element 1.
            jsonObject = (JSONObject) jsonArray.get(idArray.indexOf(minIndex));//id最小的元素
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static boolean isNotShownToday() {
        String showedTimeStr = SPHelperTemp.getInstance().getString(WINDOW_SHOWED_TIME_KEY, "");
        if (TextUtils.isEmpty(showedTimeStr))
            return true;

        int currentDay = Util.getCurrDate();
        // Any stored day other than today counts as not shown; a stored value that is not an
        // integer makes Integer.valueOf throw NumberFormatException, which is not caught here.
        if (currentDay != Integer.valueOf(showedTimeStr)) {
            return true;
        }
        return false;
    }

    public static void reportEvent(String event_id, int window_id) {
        HashMap<String, String> events = new HashMap<String, String>();
        events.put("network", Device.getNetType() + "");
        events.put("popID", window_id + "");
        BEvent.event(event_id, events);
    }

}
