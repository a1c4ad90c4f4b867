package xk;

import java.util.HashMap;

/**
 * Receives the store's own current map, the same instance held in PointStore.points.
 */
public interface RecordListener {

    /**
     * 阅读记录改变了
     *
     * @param records 当前的阅读记录
     */
    void onPointsChanged(HashMap<String, ReadPoint> records);

}
