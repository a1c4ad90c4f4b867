/*
 * Supplies a JSON object of user and device identifiers read from the AppLog instance in
 * ApmContext; getInfo builds a new object per call and never uses the stored Android context.
 */
package app.stats;

import android.content.Context;

import org.json.JSONObject;

import applog.AppLogInstance;
import reader.task.ApmContext;

public class UserInfoProvider extends InfoProvider {

    public final Context context;

    public UserInfoProvider(final Context context) {
        this.context = context;
    }

    @Override
    public JSONObject getInfo() {
        JSONObject object = new JSONObject();
        try {
            AppLogInstance appLog = ApmContext.appLog;
            // With no AppLog set yet, an empty object is returned.
            if (appLog != null) {
                object.put("user_unique_id", appLog.getUserUniqueId());
                object.put("ab_sdk_version", ApmContext.appLog.getAbSdkVersion());
                object.put("ssid", ApmContext.appLog.getSsid());
                object.put("user_id", ApmContext.appLog.getUserId());
                object.put("device_id", ApmContext.appLog.getDid());
            }
        } catch (Exception ignore) {
        }

        // An exception stops filling midway and is swallowed, so the result may hold only the keys
        // put before it.
        return object;
    }
}
