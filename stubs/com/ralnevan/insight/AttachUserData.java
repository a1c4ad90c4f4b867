// Stand-in for the APM Insight crash SDK's user data hook (com.ralnevan.insight.AttachUserData, as the
// tree names that SDK). The SDK is not served by any registry.
package com.ralnevan.insight;

import java.util.Map;

public interface AttachUserData {
    Map<? extends String, ? extends String> getUserData(CrashType type);
}
