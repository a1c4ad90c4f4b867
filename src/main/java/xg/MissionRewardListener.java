/*
 * Listener receiving a mission reward bean with its item list, plus a separate update notice that
 * carries no data.
 */
package xg;

import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardItemBean;

import java.util.List;

public interface MissionRewardListener {
    public void onRewardsReceived(MissionRewardBean bean, List<MissionRewardItemBean> itemBeans);

    public void onUpdate();
}
