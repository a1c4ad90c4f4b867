/*
 * Stand-in for the AppLog analytics SDK's instance (applog.AppLogInstance), which no registry
 * serves. The SDK gets these ids from its own server; none is reachable here, so each stays
 * unset (null) and the monitor's reports go without them.
 */
package applog;

public class AppLogInstance {

    private String userUniqueId;
    private String abSdkVersion;
    private String ssid;
    private String userId;
    private String did;

    public String getUserUniqueId() {
        return userUniqueId;
    }

    public String getAbSdkVersion() {
        return abSdkVersion;
    }

    public String getSsid() {
        return ssid;
    }

    public String getUserId() {
        return userId;
    }

    public String getDid() {
        return did;
    }
}
