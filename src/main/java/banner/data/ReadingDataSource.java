package banner.data;

import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalData;
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem;

import java.util.ArrayList;
import java.util.List;

import pm.DateUtil;
import so.FloatViewAndBannerRepository;

/**
 * The banner items saved today (FloatViewAndBannerRepository's cache) that a page may show now.
 */
public final class ReadingDataSource {

    /**
     * The items of the given position that the user has not deleted and whose time window holds
     * now, in the saved order (by priority). An empty list when nothing is saved.
     */
    public static List<FloatViewAndBannerLocalDataItem> getVisibleReadingItems(int position) {
        List<FloatViewAndBannerLocalDataItem> items = new ArrayList<>();
        List<FloatViewAndBannerLocalData> saved = new FloatViewAndBannerRepository().readCache();
        if (saved == null) {
            return items;
        }
        for (FloatViewAndBannerLocalData data : saved) {
            if (data.getPosition() != position) {
                continue;
            }
            for (FloatViewAndBannerLocalDataItem item : data.getData()) {
                if (!item.isDeleted() && DateUtil.isInPeriod(item.getStart_time(), item.getEnd_time())) {
                    items.add(item);
                }
            }
        }
        return items;
    }
}
