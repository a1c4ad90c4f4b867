/*
 * Runs one traffic sample on the executor with the foreground flag captured at the tick. It casts
 * the tracker to TrafficTracker and samples only when that tracker is enabled.
 */
package tracker;

/**
 * 描述：流量采样任务
 */

public class TrafficSampleTask implements Runnable {
    public final SamplingTracker tracker;
    public final boolean foreground;

    public TrafficSampleTask(SamplingTracker tracker, boolean foreground) {
        this.tracker = tracker;
        this.foreground = foreground;
    }

    @Override
    public void run() {
        //目前只有Traffic监控类会进入
        TrafficTracker trafficTracker = (TrafficTracker) tracker;
        if (trafficTracker.enabled) {
            try {
                trafficTracker.sample(foreground);
            } catch (Exception e) {

            }
        }
    }
}
