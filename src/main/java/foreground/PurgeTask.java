/*
 * A periodic task that asks its ForegroundMonitor to purge stale process entries each time it
 * runs.
 */
package foreground;

public class PurgeTask extends task.PeriodicTask {
    public final ForegroundMonitor owner;

    public PurgeTask(ForegroundMonitor monitor, long interval, long interval1) {
        super(interval, interval1);
        owner = monitor;
    }

    @Override
    public void run() {
        owner.purgeDeadProcesses();
    }
}
