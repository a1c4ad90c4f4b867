package tracker;

import event.MetricEvent;
import stats.MetricSummary;

/**
 * 接口生命周期包括:
 * 1. accumulate:累加统计数据
 * 2. onForeground:生命周期回调，后台切前前台
 * 3. onBackground:生命周期回调，前台切后台
 * 4. onTick:定时处理
 */

public interface Tracker {

    /**
     * Merges one event into the running summary.
     */
    void accumulate(MetricSummary target, MetricEvent source);

    void onForeground();

    void onBackground();

    /**
     * Called periodically for timed work.
     */
    void onTick();
}
