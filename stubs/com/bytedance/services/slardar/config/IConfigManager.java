// Stand-in for ByteDance APM's config service (com.bytedance.services.slardar.config.IConfigManager).
// The APM SDK is not served by any registry.
package com.bytedance.services.slardar.config;

public interface IConfigManager {
    /** The listener is the app's config callback; the stand-in holds it without calling it. */
    void registerConfigListener(Object listener);
}
