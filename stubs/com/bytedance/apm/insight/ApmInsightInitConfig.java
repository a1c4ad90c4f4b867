// Stand-in for ByteDance APM Insight's init config (com.bytedance.apm.insight.ApmInsightInitConfig).
// The APM SDK is not served by any registry; the config holds the values it is made with.
package com.bytedance.apm.insight;

public class ApmInsightInitConfig {
    private final String aid;
    private final String token;
    private final String channel;
    private final boolean debug;
    private final boolean pageMonitor;

    public ApmInsightInitConfig(String aid, String token, String channel, boolean debug, boolean pageMonitor) {
        this.aid = aid;
        this.token = token;
        this.channel = channel;
        this.debug = debug;
        this.pageMonitor = pageMonitor;
    }

    public String getAid() {
        return aid;
    }

    public String getToken() {
        return token;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean enablePageMonitor() {
        return pageMonitor;
    }
}
