/*
 * Builds an analytics configuration from the APM init settings, starts the analytics SDK with it,
 * then attaches a DeviceIdObserver for the same aid. The observer later posts DeviceIdSyncTask
 * runs, which copy the device id into the shared ApmContext header. ApmContext.domain is read
 * inside run(), so it must be set before this task runs for the custom endpoints to apply.
 */
package monitor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.apm.insight.ApmInsight;
import com.bytedance.apm.insight.ApmInsightInitConfig;
import com.bytedance.apm.insight.IDynamicParams;

import reader.task.ApmContext;

public class ApmInitTask implements Runnable {
    public final Context context;
    public final ApmInsightInitConfig config;
    public final ApmInsight insight;
    public final IDynamicParams params;

    public ApmInitTask(ApmInsight apmInsight, ApmInsightInitConfig apmInsightInitConfig, IDynamicParams iDynamicParams, Context context) {
        this.insight = apmInsight;
        this.config = apmInsightInitConfig;
        this.params = iDynamicParams;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public void run() {
        analytics.AnalyticsConfig analyticsConfig = new analytics.AnalyticsConfig(this.config.getAid(), this.config.getToken(), this.config.getChannel());
        IDynamicParams dynamicParams = this.params;
        // The did from the dynamic params is applied only when params exist and return a non-empty
        // value; otherwise no did is set here.
        if (dynamicParams != null && !TextUtils.isEmpty(dynamicParams.getDid())) {
            analyticsConfig.setDid(this.params.getDid());
        }
        // Point device registration and session reporting at the configured domain, if any
        if (!TextUtils.isEmpty(ApmContext.domain)) {
            // Both endpoints are URL_PREFIX + domain + path, so a domain d gives URL_PREFIX + d +
            // "/apm/device_register" for registration and URL_PREFIX + d +
            // "/monitor/collect/c/session" for sending.
            analyticsConfig.setServerUris(new analytics.ServerUris.Builder().setRegisterUri(common.UrlConstants.URL_PREFIX + ApmContext.domain + "/apm/device_register").setSendUris(new String[]{common.UrlConstants.URL_PREFIX + ApmContext.domain + "/monitor/collect/c/session"}).build());
        }
        analyticsConfig.setLogger(new analytics.AnalyticsLogger() {
            @Override // analytics.AnalyticsLogger
            public void log(String message, Throwable throwable) {
                // The debug flag is read for each message, so messages are dropped unless the
                // config reports debug at the moment of logging.
                if (ApmInitTask.this.config.isDebug()) {
                    Log.i("AppLog", message, throwable);
                }
            }
        });
        analytics.Analytics.init(this.context, analyticsConfig);
        String aid = this.config.getAid();
        // The observer is registered after init and reuses the aid read from the config, so it and
        // its later lookups use the same key as the init config.
        analytics.Analytics.getInstance(aid).addObserver(new DeviceIdObserver(this.insight, aid));
    }
}
