/*
 * Holds mutable settings for CPU data collection: separate front and back collection intervals, a
 * monitor interval and an upload switch, all public with defaults.
 */
package cpu;

public class CpuConfig {
    public long frontCollectInterval = 120;

    public long backCollectInterval = 600;

    public long monitorInterval = 1200;

    public boolean enableUpload = false;

    @Override
    public String toString() {
        // The labels carry an "m" prefix that the field names lack, so logged output won't match
        // the fields by name.
        return "CpuConfig{" +
                "mFrontCollectInterval=" + frontCollectInterval +
                ", mBackCollectInterval=" + backCollectInterval +
                ", mMonitorInterval=" + monitorInterval +
                ", mEnableUpload=" + enableUpload +
                '}';
    }
}
