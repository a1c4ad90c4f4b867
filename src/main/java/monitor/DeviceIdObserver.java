/*
 * Listens for analytics identifier events and, when a device id is present, queues a
 * DeviceIdSyncTask on the shared TaskExecutor to copy that id into the APM header. Only the
 * remote-id-change and id-loaded callbacks act; the others are empty.
 */
package monitor;

import android.text.TextUtils;

import com.bytedance.apm.insight.ApmInsight;

import org.json.JSONObject;

public class DeviceIdObserver implements analytics.AnalyticsObserver {
    public final String aid;
    public final ApmInsight insight;

    @Override // analytics.AnalyticsObserver
    public void onRemoteIdChanged(boolean changed, String oldDid, String newDid, String oldIid, String newIid, String oldSsid, String newSsid) {
        // The check reads the current device id from the aid's instance instead of the callback's
        // newDid argument, so an empty id means nothing is posted.
        if (!TextUtils.isEmpty(analytics.Analytics.getInstance(this.aid).getDeviceId())) {
            async.executor.TaskExecutor.INSTANCE.post(new DeviceIdSyncTask(this.insight, this.aid));
        }
    }

    @Override // analytics.AnalyticsObserver
    public void onVidsChanged(String vids, String extVids) {
    }

    @Override // analytics.AnalyticsObserver
    public void onIdLoaded(String did, String iid, String ssid) {
        if (!TextUtils.isEmpty(analytics.Analytics.getInstance(this.aid).getDeviceId())) {
            async.executor.TaskExecutor.INSTANCE.post(new DeviceIdSyncTask(this.insight, this.aid));
        }
    }

    @Override // analytics.AnalyticsObserver
    public void onRemoteAbConfig(boolean changed, JSONObject abConfig) {
    }

    @Override // analytics.AnalyticsObserver
    public void onRemoteConfig(boolean changed, JSONObject config) {
    }

    public DeviceIdObserver(ApmInsight apmInsight, String aid) {
        this.insight = apmInsight;
        this.aid = aid;
    }
}
