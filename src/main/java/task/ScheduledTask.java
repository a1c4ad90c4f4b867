/*
 * Base class for runnables that carry a start delay and an optional repeat interval. An interval
 * of zero or less means the task runs once.
 */
package task;

public abstract class ScheduledTask implements Runnable {
    public final long delay;
    public long interval;
    // Set when a positive repeat interval is given
    public boolean periodic;

    public ScheduledTask() {
        this(0);
    }

    public ScheduledTask(long delay) {
        this(delay, 0);
    }

    public ScheduledTask(long delay, long interval) {
        this.delay = delay;
        this.interval = interval;
        if (interval > 0) {
            this.periodic = true;
        }
    }
}
