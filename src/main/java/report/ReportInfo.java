/*
 * Read-only provider of app, device and environment values, from app name and network type to
 * screen width, channel and device id.
 */
package report;

public interface ReportInfo {


    String getAppName();

    int getAid();

    int getNetworkType();

    String getLanguage();

    String getPlatform();

    String getOsVersion();


    int getScreenWidth();

    @Deprecated
    long getTimestamp();


    String getChannel();


    String getSdkVersion();


    String getUserAgent();


    String getDeviceId();


    int getSdkType();


}
