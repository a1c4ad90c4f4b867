/*
 * Copies the analytics device id for one aid into the shared ApmContext header when run on the
 * executor.
 */
package monitor;

import android.text.TextUtils;

import com.bytedance.apm.insight.ApmInsight;

import reader.task.ApmContext;

public class DeviceIdSyncTask implements Runnable {
    public final String aid;

    public DeviceIdSyncTask(ApmInsight apmInsight, String aid) {
        this.aid = aid;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Any failure from header access or the id lookup is caught and printed, so no error
        // propagates out of run().
        try {
            // Copy the device id into the header only if it has none yet
            if (ApmContext.getHeader() != null && TextUtils.isEmpty(ApmContext.getHeader().optString("device_id"))) {
                ApmContext.putHeader("device_id", analytics.Analytics.getInstance(this.aid).getDeviceId());
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
