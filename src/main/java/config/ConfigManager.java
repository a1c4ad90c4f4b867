/*
 * Lazily created singleton that subscribes once to the platform config service, caches the latest
 * JSON config, and passes each refresh to its listeners. Config only arrives after register has
 * been called. addListener may be called before or after that, because a listener added after a
 * refresh is immediately given the cached config. During a refresh, exceptions from listeners are
 * swallowed, so one failing listener does not stop the rest.
 */
package config;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.services.slardar.config.IConfigManager;

import configcallback.ConfigCallback;
import debug.DebugState;
import logging.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class ConfigManager {
    public JSONObject config;
    public boolean refreshed;
    /**
     * Written after config and refreshed, so a thread that reads true here also sees those two
     * values.
     */
    public volatile boolean hasConfig;
    public volatile boolean registered = false;
    public List<ConfigListener> listeners;
    public static volatile ConfigManager instance;

    public static ConfigManager getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    public synchronized void register() {
        // Repeat calls return here, so only one callback is ever registered with the service.
        if (registered) {
            return;
        }
        registered = true;
        IConfigManager configManager = ServiceManager.getService(IConfigManager.class);
        configManager.registerConfigListener(new ConfigCallback() {
            @Override
            public void onReady() { }

            @Override
            public void onRefresh(JSONObject configs, boolean fromCache) {
                if (DebugState.isDebugMode()) {
                    Logger.d("APM-Config", "config:" + configs);
                }
                config = configs;
                // The callback's fromCache flag is what listeners later receive as their second
                // argument.
                refreshed = fromCache;
                hasConfig = true;
                if (listeners != null) {
                    for (ConfigListener listener : listeners) {
                        try {
                            listener.onConfig(configs, fromCache);
                        } catch (Throwable ignored) {
                        }
                    }
                }
            }
        });
    }

    public void addListener(ConfigListener listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        // A duplicate listener is not added again, but it still gets the replay below.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (hasConfig) {
            // Replays the cached config; unlike the refresh path, an exception here reaches the
            // caller.
            listener.onConfig(config, refreshed);
        }

    }
}
