/*
 * Measures how long resources are in use and turns each window's totals into ten-minute rates.
 * exit decrements activeCount and, when it reaches zero, reports the time since lastTimeMillis.
 * Foreground and background switches flush the span elapsed so far, so each reported span carries
 * a single foreground state. processRecords, driven by RecordTracker.onTick, clips each record to
 * the window, sums the clipped durations and hands the rates to the subclass through reportRates.
 */
package tracker;

import event.MetricEvent;
import vm.TaskExecutor;
import resource.ResourceRecord;
import stats.MetricCollector;

public abstract class DurationTracker<T extends ResourceRecord> extends RecordTracker<T>
        implements Tracker {
    /**
     * Start of the span not yet reported; exit sets it to -1 once no resource remains active.
     */
    public long lastTimeMillis;
    public long totalDuration;
    public int recordCount;
    public volatile int activeCount = 0;


    public DurationTracker(String name) {
        super(name);
    }

    @Override
    public void onForeground() {
        // The time spent so far is reported with the old foreground flag before the flag is
        // flipped.
        if (activeCount > 0) {
            long now = System.currentTimeMillis();
            reportDuration(now - lastTimeMillis, foreground);
            lastTimeMillis = now;
        }
        foreground = true;
    }

    @Override
    public void onBackground() {
        // Unlike onForeground, this also requires lastTimeMillis to be positive, so the -1 left by
        // exit is never used as a start.
        if (activeCount > 0 && lastTimeMillis > 0) {
            long now = System.currentTimeMillis();
            reportDuration(now - lastTimeMillis, foreground);
            lastTimeMillis = now;
        }
        foreground = false;
    }


    /**
     * 记录资源退出并发数
     */
    public synchronized void exit() {
            activeCount--;
            if (activeCount == 0) {//当活页计数为0，发送资源时长埋点
                long now = System.currentTimeMillis();
                reportDuration(now - lastTimeMillis, foreground);
                lastTimeMillis = -1;
            }
    }

    @Override
    public void processRecord(T record, long launchTimeMs, long currentTimeMs) {
        recordCount++;
        long startTime = record.startTime;
        long endTime = record.endTime;

        // Clip to the window: a record from 100 to 900 in a window from 500 to 1000 counts 400,
        // and an open record (endTime 0 or less) runs to currentTimeMs.
        long effectiveStart = Math.max(startTime, launchTimeMs);
        long effectiveEnd = endTime > 0 ? Math.min(endTime, currentTimeMs) : currentTimeMs;

        // The per-record hook gets the unclipped start, so only the end is capped here.
        recordDuration(record, effectiveEnd - startTime);

        long duration = effectiveEnd - effectiveStart;
        if (duration > 0) {
            totalDuration += duration;
        }
    }

    @Override
    public void processRecords(long launchTimeMs, long currentTimeMs) {
        recordCount = 0;
        totalDuration = 0;

        if (activeCount > 0 && lastTimeMillis > 0) {
            long now = System.currentTimeMillis();
            reportDuration(now - lastTimeMillis, foreground);
            lastTimeMillis = now;
        }
        super.processRecords(launchTimeMs, currentTimeMs);

        long now = System.currentTimeMillis();

        // 折算为每10分钟的量
        double durationRate = totalDuration * 1d / (now - lastTickMillis) * 60000 * 10;
        double countRate = recordCount * 1d / (now - lastTickMillis) * 60000 * 10;
        reportRates(durationRate, countRate);
    }

    public final void reportDuration(final long duration, final boolean foreground) {
        // The timestamp is taken when the posted task runs, not when reportDuration is called.
        TaskExecutor.Holder.INSTANCE.post(new Runnable() {
            @Override
            public void run() {
                long changeTime = System.currentTimeMillis();
                MetricCollector.Holder.INSTANCE
                        .report(new MetricEvent(foreground, changeTime, name, duration));

            }
        });
    }

    public abstract void reportRates(double durationRate, double countRate);

    public abstract void recordDuration(T record, long duration);
}
