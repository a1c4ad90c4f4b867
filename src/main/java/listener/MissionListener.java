/*
 * Callbacks for mission progress: a reward earned, reading minutes and text progress against their
 * targets, a loaded task list, empty and refresh states, tab selection and bookshelf count
 * changes.
 */
package listener;

import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;

import java.util.List;

/**
 * 签到
 */
public interface MissionListener {

    /**
     * 回调阅读奖励
     */
    void onTaskRewarded(MissionRewardTaskBean missionTaskBean);

    /**
     * 回调阅读分钟
     */
    void onProgressChanged(int currentTime, int targetTime, int textCurrent, int textTarget);

    void onRefresh();

    /**
     * 数据为空
     */
    void onEmpty();

    void onTaskListLoaded(List<MissionDetailItemBean> missionDetailItemBeans);

    /**
     * 新手tab改变
     */
    void onTabSelected(int problem);

    void onCountChanged(int bookShelfBookCount);
}
