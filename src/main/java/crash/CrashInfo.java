/*
 * Holds one crash report as public string fields and turns it into a JSONObject through toJson,
 * one key per field.
 */
package crash;

import org.json.JSONObject;

public class CrashInfo {
    public String id;
    public String errorMsg;
    //客户端版本
    public String clientVersion;
    //系统版本
    public String systemVersion;
    public String phoneModel;
    public String otherMsg;
    public String packageName;
    public String versionName;
    public String versionCode;
    public String crashTime;
    public String romName;
    public String clientSource;
    public String channelId;
    public String lcdType;
    public String screenInsh;
    public String userId;


    /**
     * Returns null instead of a partial object if any put throws; org.json drops a key whose value
     * is null, so fields left unset are absent from the JSON rather than written as null.
     */
    public JSONObject toJson() {
        JSONObject obj = null;
        try {
            obj = new JSONObject();
            obj.put("id",id);
            obj.put("errorMsg",errorMsg);
            obj.put("clientVersion",clientVersion);
            // The system version goes out under the key spelled "systemVerison", so whatever reads
            // this JSON must use that exact spelling.
            obj.put("systemVerison",systemVersion);
            obj.put("phoneModel",phoneModel);
            obj.put("otherMsg",otherMsg);
            obj.put("packageName",packageName);
            obj.put("versionName",versionName);
            obj.put("versionCode",versionCode);
            obj.put("crashTime",crashTime);
            obj.put("romName",romName);
            obj.put("otherMsg",otherMsg);
            obj.put("clientSource",clientSource);
            obj.put("channelId",channelId);
            obj.put("lcdType",lcdType);
            obj.put("screenInsh",screenInsh);
            obj.put("userId",userId);
        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }
}
