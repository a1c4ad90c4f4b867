/*
 * Runs on a schedule and sends through the shared throttle only when at least minInterval
 * milliseconds have passed since lastSendTime.
 */
package sender;

import apm.ApmConstants;
import log.ApmLogger;
import task.ScheduledTask;

public class ThrottledSendTask extends ScheduledTask {
    public final Throttle throttle;

    public ThrottledSendTask(Throttle throttle, long delay, long interval) {
        super(delay, interval);
        this.throttle = throttle;
    }

    @Override
    public void run() {
        // Only send when the minimum interval since the last send has passed
        if (System.currentTimeMillis() - this.throttle.lastSendTime >= this.throttle.minInterval) {
            try {
                Throttle.send(this.throttle);
            } catch (Throwable e) {
                ApmLogger.error(ApmConstants.TAG, "send", e);
            }
            // This runs even when send throws, so a failing send still waits a full minInterval
            // before it is retried.
            this.throttle.lastSendTime = System.currentTimeMillis();
        }
    }
}
