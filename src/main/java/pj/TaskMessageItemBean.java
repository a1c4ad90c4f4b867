/*
 * Parses and writes out a task message entry whose count arrives either as a plain integer or as a
 * pair of user and system counts. parse fills the three counts. toJson writes them back as
 * separate numeric fields, and toJsonString joins a collection of entries into a JSON array
 * string. Because toJson writes number as an integer, its output parses back through the
 * plain-integer branch.
 */
package pj;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskMessageItemBean {
    public static final int PATH_TYPE = 0;
    public static final int NOVEL_TYPE = 1;

    public boolean isShow;
    public String url;
    public int type;
    public int number;
    public int userNum;
    public int systemNum;

    /**
     * A null object throws here, before any try. isShow defaults to true when the key is absent.
     */
    public static TaskMessageItemBean parse(JSONObject jsonObject) {

        final TaskMessageItemBean result = new TaskMessageItemBean();
        result.isShow = jsonObject.optBoolean("isShow", true);
        result.url = jsonObject.optString("url");
        result.type = jsonObject.optInt("type");
        final String numberStr = jsonObject.optString("number");

        // A plain value such as "7" sets number to 7 and reads userNum and systemNum from their
        // own keys. Otherwise the split branch runs: "3_5" gives userNum 3, systemNum 5 and number
        // 8. A missing key yields "", which fails both branches and leaves all three counts at 0.
        // "3_x" leaves userNum at 3 but number at 0.
        try {
            result.number = Integer.parseInt(numberStr);
            result.systemNum = jsonObject.optInt("systemNum");
            result.userNum = jsonObject.optInt("userNum");
        } catch (Exception e) {
            // "number" may come as "userNum_systemNum"
            try {
                String[] nums = numberStr.split("_");
                result.userNum = Integer.parseInt(nums[0]);
                result.systemNum = Integer.parseInt(nums[1]);
                result.number = result.userNum + result.systemNum;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return result;
    }

    public JSONObject toJson() {

        try {
            JSONObject resultJson = new JSONObject();
            resultJson.put("isShow", isShow);
            resultJson.put("url", url);
            resultJson.put("type", type);
            resultJson.put("number", number);
            resultJson.put("userNum", userNum);
            resultJson.put("systemNum", systemNum);
            return resultJson;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null collection throws. An empty collection gives "[]".
     */
    public static String toJsonString(Collection<TaskMessageItemBean> taskMessageItemBeanList) {
        JSONArray resultArray = new JSONArray();
        for (TaskMessageItemBean taskMessageItemBean : taskMessageItemBeanList) {
            resultArray.put(taskMessageItemBean.toJson());
        }
        return resultArray.toString();
    }
}
