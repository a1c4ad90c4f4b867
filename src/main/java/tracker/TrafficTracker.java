/*
 * Samples the rx and tx byte counters of TrafficSource and reports the change since the previous
 * sample as two metric events. lastRx and lastTx start at -1, so the first sample only stores a
 * baseline. accumulate adds each event's value to the foreground or background total according to
 * its flag.
 */
package tracker;

import event.MetricEvent;
import stats.MetricCollector;
import stats.MetricSummary;
import traffic.TrafficSource;

public class TrafficTracker extends SamplingTracker {
    public volatile boolean started = false;
    public long lastRx = -1;
    public long lastTx = -1;
    public TrafficSource source;

    public TrafficTracker() {
        super("traffic");
        this.source = TrafficSource.getInstance();
    }

    @Override
    public void accumulate(MetricSummary target, MetricEvent source) {
        // The boolean slot decides the total: the foreground state that sample was given.
        if (source.foreground) {
            target.foregroundTotal += source.value;
        } else {
            target.backgroundTotal += source.value;
        }
    }

    public final void sample(boolean foreground) {
        if (!started) {
            started = true;
        }
        long latestRx = source.counter.getRxBytes();
        long latestTx = source.counter.getTxBytes();

        // For example, a previous rx of 1000 and a current rx of 1500 report 500.
        if (lastTx > -1 && lastRx > -1) {
            // The boolean slot carries the foreground state captured at the tick.
            MetricEvent rxEntry = new MetricEvent(foreground, System.currentTimeMillis(),
                    name, latestRx - lastRx);
            MetricCollector.Holder.INSTANCE.report(rxEntry);
            MetricEvent txEntry = new MetricEvent(foreground, System.currentTimeMillis(),
                    name, latestTx - lastTx);
            MetricCollector.Holder.INSTANCE.report(txEntry);
        }

        // The baseline moves on every call, so each report covers only the interval since the
        // previous sample.
        lastRx = latestRx;
        lastTx = latestTx;
    }
}
