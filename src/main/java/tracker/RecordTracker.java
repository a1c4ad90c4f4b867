/*
 * Holds resource records keyed by integer and walks them over a time window. onTick triggers
 * processing only when records exist and at least 600000 ms have passed since the last processing,
 * passing the previous tick as the window start. processRecords prunes invalid or expired records
 * and hands the rest to the subclass's processRecord.
 */
package tracker;

import com.bytedance.apm.core.ActivityLifeObserver;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import resource.ResourceRecord;

public abstract class RecordTracker<T extends ResourceRecord> implements Tracker {
    /**
     * It starts at 0, so the first tick that finds records processes them at once, with 0 as the
     * window start.
     */
    public long lastTickMillis;
    public ConcurrentHashMap<Integer, T> records = new ConcurrentHashMap<>();
    public String name;
    public boolean foreground;

    public RecordTracker(String name) {
        this.name = name;
        this.foreground = ActivityLifeObserver.getInstance().isForeground();
    }

    @Override
    public void onTick() {
        long now = System.currentTimeMillis();
        // lastTickMillis moves only when records are processed, so the 10-minute gap is measured
        // since the last processing.
        if (records.size() != 0 && now - lastTickMillis >= 600000) {
            processRecords(lastTickMillis, now);
            this.lastTickMillis = now;
        }
    }

    public void processRecords(long launchTimeMs, long currentTimeMs) {
        // ConcurrentHashMap's iterator tolerates concurrent updates and supports remove, so
        // entries can be pruned during the walk.
        Iterator<Map.Entry<Integer, T>> iterator = records.entrySet().iterator();
        //遍历资源时长的entry,然后进行时间校正操作
        while (iterator.hasNext()) {
            T record = iterator.next().getValue();
            // Records whose end precedes their start, or that ended before the window, are removed
            // for good.
            if (record.endTime > 0 && record.endTime < record.startTime) {
                iterator.remove();
                continue;
            }
            if (record.endTime > 0 && record.endTime < launchTimeMs) {
                iterator.remove();
                continue;
            }
            // Records starting after the window end are kept for a later window but skipped now.
            if (currentTimeMs < record.startTime) {
                continue;
            }

            processRecord(record, launchTimeMs, currentTimeMs);
        }
    }

    public abstract void processRecord(T record, long launchTimeMs, long currentTimeMs);
}
