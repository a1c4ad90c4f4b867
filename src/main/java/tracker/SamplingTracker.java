/*
 * Base for trackers that sample on each tick. It keeps a foreground flag through lifecycle
 * callbacks and posts a TrafficSampleTask holding that flag to the executor. enabled is read once,
 * at construction.
 */
package tracker;

import com.bytedance.apm.core.ActivityLifeObserver;

import reader.task.ApmContext;
import vm.TaskExecutor;

public abstract class SamplingTracker implements Tracker {
    public String name;
    public boolean enabled;
    public boolean foreground;

    public SamplingTracker(String name) {
        this.name = name;
        this.enabled = ApmContext.isEnabled();
        this.foreground = ActivityLifeObserver.getInstance().isForeground();
    }


    @Override
    public void onForeground() {
        this.foreground = true;
    }


    @Override
    public void onBackground() {
        this.foreground = false;
    }

    @Override
    public void onTick() {
        TaskExecutor.Holder.INSTANCE.post(new TrafficSampleTask(this, foreground));
    }
}
