// Stand-in for the APM Insight crash SDK's common parameters (com.ralnevan.insight.ICommonParams, as the
// tree names that SDK). The SDK is not served by any registry.
package com.ralnevan.insight;

import java.util.List;
import java.util.Map;

public interface ICommonParams {
    Map<String, Object> getCommonParams();

    String getDeviceId();

    List<String> getPatchInfo();

    Map<String, Integer> getPluginInfo();

    String getSessionId();

    long getUserId();
}
