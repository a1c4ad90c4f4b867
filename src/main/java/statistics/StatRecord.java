/*
 * Holds one analytics record: an action code, a value, a creation time and a serial number that
 * StatRecorder assigns.
 */
package statistics;

import net.ServerTime;

import org.json.JSONObject;

public class StatRecord {
    public long timestamp;
    public String value;
    public String code;
    public int serialNumber;

    public StatRecord(String code, String value) {
        this.code = code;
        this.value = value;
        // The timestamp is the local clock plus ServerTime.lastCheckTime.
        timestamp = System.currentTimeMillis() + ServerTime.lastCheckTime;
    }

    /**
     * Writes the keys s, sn, a, p and d. It returns an empty string if building the object throws.
     */
    public String toJson(String sessionId) {
        try {
            JSONObject object = new JSONObject();
            object.put("s",sessionId);
            object.put("sn",serialNumber);
            object.put("a", code);
            object.put("p", value);
            object.put("d", timestamp);
            return object.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
