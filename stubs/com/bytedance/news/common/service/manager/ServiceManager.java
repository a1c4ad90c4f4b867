// Stand-in for ByteDance's service locator (com.bytedance.news.common.service.manager.ServiceManager).
// The SDK is not served by any registry. It serves the APM config service: this stand-in fetches no
// server config, so the listeners it keeps are never called.
package com.bytedance.news.common.service.manager;

import com.bytedance.services.slardar.config.IConfigManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ServiceManager {
    private static final IConfigManager CONFIG_MANAGER = new IConfigManager() {
        private final List<Object> listeners = new CopyOnWriteArrayList<>();

        @Override
        public void registerConfigListener(Object listener) {
            if (listener != null) {
                listeners.add(listener);
            }
        }
    };

    private ServiceManager() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        if (type == IConfigManager.class) {
            return (T) CONFIG_MANAGER;
        }
        return null;
    }
}
