package presenter;

import base.BasePresenter;

import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.ArrayList;
import java.util.List;

import mission.MissionRewardView;
import network.MissionRewardApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the mission reward list. It turns the server task list into one flat list of typed
 * rows for the view to render.
 */
public class MissionRewardPresenter extends BasePresenter {

    public MissionRewardView view;
    public MissionRewardApi api;

    /**
     * The fragment passed in must also implement MissionRewardView, or the cast below throws
     * ClassCastException.
     */
    public MissionRewardPresenter(BookStoreFragmentBase view) {
        super(view);
        this.view = (MissionRewardView) view;
        api = new MissionRewardApi();
    }

    /**
     * Loads asynchronously. The view gets onLoadSuccess or onLoadFailed, or nothing at all if the
     * call was canceled or the view has detached.
     */
    public void loadMissionRewards() {
        api.getMissionReward().enqueue(new Callback<Result<MissionRewardBean>>() {
            @Override
            public void onFailure(Call<Result<MissionRewardBean>> call, Throwable t) {
                // A canceled call also ends up here, and it is not reported as a failure.
                if (!call.isCanceled() && getView(MissionRewardPresenter.this) != null) {
                    getView(MissionRewardPresenter.this).onLoadFailed();
                }
            }

            @Override
            public void onResponse(Call<Result<MissionRewardBean>> call, Response<Result<MissionRewardBean>> response) {
                // The response may arrive after the view has gone. In that case the result is
                // dropped.
                if (!isViewAttached()) {
                    return;
                }
                // Both a missing body and a result that is not ok are reported as a load failure.
                if (response != null && response.body() != null && response.body().isOk()) {
                    MissionRewardBean missionRewardBean = response.body().body;
                    List<MissionRewardItemBean> itemBeanList = new ArrayList<>();
                    // level header item
                    MissionRewardItemBean rewardBean = new MissionRewardItemBean();
                    // Type 0 marks the header row, which carries only the level. It is always the
                    // first row.
                    rewardBean.type = 0;
                    rewardBean.level = missionRewardBean.level;
                    itemBeanList.add(rewardBean);
                    List<MissionRewardTaskBean> dailyTaskList = new ArrayList<>();
                    List<MissionRewardTaskBean> timeoutTaskList = new ArrayList<>();
                    List<MissionRewardTaskBean> longTimeTaskList = new ArrayList<>();
                    List<MissionRewardTaskBean> mustReadBookTaskList = new ArrayList<>();
                    List<MissionRewardTaskBean> completeMissionTaskList = new ArrayList<>();
                    List<MissionRewardTaskBean> completeSignTaskList = new ArrayList<>();
                    List<MissionRewardTaskBean> groupTaskList = new ArrayList<>();
                    List<MissionRewardTaskBean> addBookTaskList = new ArrayList<>();
                    // missionRewardBean.list and its task_list must be non-null here. Any type_id
                    // not matched below is dropped without a row.
                    for (int i = 0; i < missionRewardBean.list.task_list.size(); i++) {
                        MissionRewardTaskBean taskBean = missionRewardBean.list.task_list.get(i);
                        int taskGroupId = taskBean.type_id;
                        switch (taskGroupId) {
                            case 0x107://263
                                dailyTaskList.add(taskBean);
                                break;
                            case 0x108://264
                                timeoutTaskList.add(taskBean);
                                break;
                            case 0x109://265
                                completeSignTaskList.add(taskBean);
                                break;
                            case 0x10a://266
                                longTimeTaskList.add(taskBean);
                                break;
                            case 0x105://261
                                mustReadBookTaskList.add(taskBean);
                                break;
                            case 0x106://262
                                completeMissionTaskList.add(taskBean);
                                break;
                            case 0x10b://267
                                addBookTaskList.add(taskBean);
                                break;
                            case 0x3f2://1010
                                groupTaskList.add(taskBean);
                                break;
                        }
                    }
                    // Sections are emitted in the order of their title type (1 to 8), not by
                    // type_id. Empty groups get no title row. For example, tasks with type_id 263,
                    // 1010 and 263 give: header 0, title 1, the items for both daily tasks, title
                    // 2, the group item, and tip 10.
                    if (dailyTaskList.size() > 0) {
                        MissionRewardItemBean taskTitleBean = new MissionRewardItemBean();
                        taskTitleBean.type = 1;
                        itemBeanList.add(taskTitleBean);
                        itemBeanList.addAll(MissionRewardItemBean.createTaskBean(dailyTaskList));
                    }
                    if (groupTaskList.size() > 0) {
                        MissionRewardItemBean taskTitleBean = new MissionRewardItemBean();
                        taskTitleBean.type = 2;
                        itemBeanList.add(taskTitleBean);
                        itemBeanList.addAll(MissionRewardItemBean.createTaskBean(groupTaskList));
                    }
                    if (timeoutTaskList.size() > 0) {
                        MissionRewardItemBean taskTitleBean = new MissionRewardItemBean();
                        taskTitleBean.type = 3;
                        itemBeanList.add(taskTitleBean);
                        itemBeanList.addAll(MissionRewardItemBean.createTaskBean(timeoutTaskList));
                    }
                    if (longTimeTaskList.size() > 0) {
                        MissionRewardItemBean taskTitleBean = new MissionRewardItemBean();
                        taskTitleBean.type = 4;
                        itemBeanList.add(taskTitleBean);
                        itemBeanList.addAll(MissionRewardItemBean.createTaskBean(longTimeTaskList));
                    }
                    if (mustReadBookTaskList.size() > 0) {
                        MissionRewardItemBean taskTitleBean = new MissionRewardItemBean();
                        taskTitleBean.type = 5;
                        itemBeanList.add(taskTitleBean);
                        itemBeanList.addAll(MissionRewardItemBean.createTaskBean(mustReadBookTaskList));
                    }
                    if (completeMissionTaskList.size() > 0) {
                        MissionRewardItemBean taskTitleBean = new MissionRewardItemBean();
                        taskTitleBean.type = 6;
                        itemBeanList.add(taskTitleBean);
                        itemBeanList.addAll(MissionRewardItemBean.createTaskBean(completeMissionTaskList));
                    }
                    if (completeSignTaskList.size() > 0) {
                        MissionRewardItemBean taskTitleBean = new MissionRewardItemBean();
                        taskTitleBean.type = 7;
                        itemBeanList.add(taskTitleBean);
                        itemBeanList.addAll(MissionRewardItemBean.createTaskBean(completeSignTaskList));
                    }
                    if (addBookTaskList.size() > 0) {
                        MissionRewardItemBean taskTitleBean = new MissionRewardItemBean();
                        taskTitleBean.type = 8;
                        itemBeanList.add(taskTitleBean);
                        itemBeanList.addAll(MissionRewardItemBean.createTaskBean(addBookTaskList));
                    }
                    // trailing tip item
                    if (itemBeanList.size() > 0) {
                        // The header is always in the list by now, so the tip row (type 10) always
                        // ends it.
                        MissionRewardItemBean tipBean = new MissionRewardItemBean();
                        tipBean.type = 10;
                        itemBeanList.add(tipBean);
                    }
                    if (getView(MissionRewardPresenter.this) != null) {
                        getView(MissionRewardPresenter.this).onLoadSuccess(missionRewardBean, itemBeanList);
                    }
                } else {
                    if (getView(MissionRewardPresenter.this) != null) {
                        getView(MissionRewardPresenter.this).onLoadFailed();
                    }
                }
            }
        });
    }

    /**
     * Returns the view cast in the constructor. Callers null-check it before use.
     */
    public static MissionRewardView getView(MissionRewardPresenter presenter) {
        return presenter.view;
    }
}
