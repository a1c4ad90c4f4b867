/*
 * Checks one event type once a second through EventVerifier and counts failures in a row. When the
 * count passes three, it disables that event type on the EventEngine instance for the context's
 * config id.
 */
package task;

import engine.EventEngine;
import verify.EventVerifier;

/**
 * RangersEventVerify 事件校验任务
 */
public class VerifyTask extends BaseTask {
    public final String eventType;
    public final LogContext context;
    public int failureCount = 0;
    public final EventEngine reporter;

    public VerifyTask(LogContext context, String eventType) {
        super(context);
        this.eventType = eventType;
        this.context = context;
        reporter = EventEngine.getInstance(context.config.getId());
    }

    @Override
    public boolean shouldRun() {
        return true;
    }

    @Override
    public String eventName() { return "RangersEventVerify"; }

    @Override
    public boolean verify() {
        boolean result = EventVerifier.verify(context, null, eventType);
        // A success resets the count, so only failures in a row add up. For example, fail, fail,
        // pass, fail leaves the count at 1.
        failureCount = result ? 0 : failureCount + 1;
        // 连续失败超过 3 次后关闭
        if (failureCount > 3) {
            reporter.setEventEnabled(false, eventType);
        }
        return true;
    }

    @Override
    public long[] retryDelays() {
        return new long[] { 1000 };
    }

    @Override
    public long intervalMillis() { return 1000; }
}
