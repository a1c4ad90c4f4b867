/*
 * Delayed task that, when run, adds MonitorHandler.INSTANCE to HandlerRegistry and, if
 * FeatureConfig allows, subscribes an ActivityObserver to activity lifecycle events.
 */
package app.stats;

import com.bytedance.apm.core.ActivityLifeObserver;

import config.FeatureConfig;
import lifecycle.ActivityObserver;
import monitor.MonitorHandler;
import registry.HandlerRegistry;
import schedule.DelayedTask;

public class ReadTask extends DelayedTask {

    public ReadTask(final long delay) {
        super(delay);
    }

    @Override
    public void run() {
        // The contains check keeps repeat runs from adding the handler twice.
        if (!HandlerRegistry.handlers.contains(MonitorHandler.INSTANCE)) {
            HandlerRegistry.handlers.add(MonitorHandler.INSTANCE);
        }

        if (FeatureConfig.shouldObserveActivities()) {
            // Each run with the feature on registers another new observer.
            ActivityLifeObserver.getInstance().register(new ActivityObserver());
        }
    }
}
