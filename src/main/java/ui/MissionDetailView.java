package ui;

import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;

import java.util.List;

/**
 * Methods the mission detail page exposes to MissionRewardPresenter, which reports its task,
 * detail rows and gift claims through them.
 */
public interface MissionDetailView {

    void onTaskLoaded(MissionRewardTaskBean task);

    void onTaskLoadFailed();

    void onLoadError();

    void onDetailLoaded(List<MissionDetailItemBean> items);

    void onGiftReceived(int position);

    void onGiftReceiveFailed(int position);

    /** success gifts were claimed out of total; it may be called off the main thread. */
    void onAllGiftsReceived(int type, int groupIndex, int success, int total);
}
