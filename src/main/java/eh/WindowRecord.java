/*
 * Holds one window's id, time range, size and url, read from a JSON object by parse.
 */
package eh;

import org.json.JSONObject;

public class WindowRecord {
    public int id;
    public long startTime;
    public long endTime;
    public int windSize = 3;
    public String url;

    public void parse(JSONObject jsonObject) {
        try {
            id = jsonObject.optInt("id", -1);
            startTime = jsonObject.optLong("startTime", 0);
            endTime = jsonObject.optLong("endTime", 0);
            url = jsonObject.optString("url", "");
            // Though the field starts at 3, a missing "windSize" key sets it to -1; id likewise
            // becomes -1 when absent.
            windSize = jsonObject.optInt("windSize", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
