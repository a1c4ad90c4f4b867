// Stand-in for ByteDance APM Insight's entry point (com.bytedance.apm.insight.ApmInsight). The APM SDK
// is not served by any registry; the app only passes the instance along.
package com.bytedance.apm.insight;

public class ApmInsight {
}
