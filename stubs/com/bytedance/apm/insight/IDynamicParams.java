// Stand-in for ByteDance APM Insight's dynamic parameters (com.bytedance.apm.insight.IDynamicParams).
// The APM SDK is not served by any registry.
package com.bytedance.apm.insight;

public interface IDynamicParams {
    String getDid();
}
