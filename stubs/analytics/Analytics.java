/*
 * Stand-in for the device-id SDK's analytics.Analytics, which no registry serves. The SDK gets its
 * device id from its own server; none is reachable here, so the id stays unset (null), as the
 * AppLog stand-in's does.
 */
package analytics;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    private static final Map<String, Analytics> INSTANCES = new HashMap<>();

    private String deviceId;

    public static synchronized Analytics getInstance(String aid) {
        Analytics instance = INSTANCES.get(aid);
        if (instance == null) {
            instance = new Analytics();
            INSTANCES.put(aid, instance);
        }
        return instance;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
