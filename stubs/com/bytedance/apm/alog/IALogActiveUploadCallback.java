// Stand-in for ByteDance APM's log upload callback (com.bytedance.apm.alog.IALogActiveUploadCallback).
// The APM SDK is not served by any registry.
package com.bytedance.apm.alog;

import org.json.JSONObject;

public interface IALogActiveUploadCallback {
    void onCallback(boolean success, JSONObject result);
}
