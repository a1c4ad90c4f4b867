package missionview;

import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardItemBean;

import java.util.List;

/**
 * The mission reward tab as MissionRewardPresenter reports to it: the loaded missions as a flat
 * list of rows, or a failed load.
 */
public interface MissionRewardView {
    void showRewardData(MissionRewardBean rewardBean, List<MissionRewardItemBean> pageItems);

    void onLoadError();
}
