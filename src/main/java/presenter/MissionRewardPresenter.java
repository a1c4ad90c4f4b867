/*
 * One class serves two screens, and each constructor fills only the fields its screen needs. The
 * fragment constructor sets rewardView, which loadMissions and getView use. The two-argument
 * constructor sets view and task, which the detail load and gift claims use. Single requests use
 * Retrofit's enqueue, while receiveAllGifts runs blocking calls on its own thread and uses
 * isRunning so that only one batch runs at a time.
 */
package presenter;

import android.text.TextUtils;

import bk.BasePresenter;

import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionGiftRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardItemBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import mission.MissionApi;
import missionview.MissionRewardView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ui.MissionDetailView;

/**
 * Loads a reward task and its detail rows, and claims gifts. Every callback checks view, because
 * detach sets it to null while requests may still be in flight.
 * For the mission reward list it turns the server task list into one flat list of typed rows for
 * the view to render.
 */
public class MissionRewardPresenter extends BasePresenter {

    /**
     * Detail-screen target. Only the two-argument constructor sets it, and detach clears it.
     */
    public MissionDetailView view;
    /**
     * List-screen target. Only the fragment constructor sets it, and it is read through getView.
     */
    public MissionRewardView rewardView;
    public MissionApi  api;
    /**
     * Task the detail screen is about. loadDetail, receiveGift and receiveAllGifts read its id and
     * progress settings, so it must be non-null before any of them runs.
     */
    public MissionRewardTaskBean task;
    /**
     * True while a receiveAllGifts batch runs. The worker thread's finally clears it, and if
     * starting the thread fails the catch there clears it.
     */
    public AtomicBoolean isRunning = new AtomicBoolean(false);

    /**
     * The cast means a fragment that does not implement MissionRewardView throws
     * ClassCastException here.
     */
    public MissionRewardPresenter(BookStoreFragmentBase view) {
        super(view);
        this.rewardView = (MissionRewardView) view;
        api = new MissionApi();
    }

    /**
     * Detail-screen form: rewardView stays null, and later detail loads and gift claims all refer
     * to the given task.
     */
    public MissionRewardPresenter(MissionDetailView view, MissionRewardTaskBean task) {
        this.view = view;
        this.task = task;
        this.api = new MissionApi();
    }

    /**
     * Only clears view. Calls already enqueued still complete, and their callbacks then skip the
     * view. rewardView is left as it was.
     */
    public void detach(){
        view = null;
    }

    //加载任务信息
    public void loadTask(String id){
        // An ok response with a null body goes to onTaskLoadFailed, while a non-ok or empty
        // response goes to onLoadError, so the view can tell the two cases apart.
        api.getTaskReward(id).enqueue(new Callback<Result<MissionRewardTaskBean>>() {
            @Override
            public void onResponse(Call<Result<MissionRewardTaskBean>> call, Response<Result<MissionRewardTaskBean>> response) {
                if (response != null && response.body() != null && response.body().isOk()) {
                    MissionRewardTaskBean taskBean = response.body().body;
                    if (null != view) {
                        if (taskBean != null) {
                            view.onTaskLoaded(taskBean);
                        } else {
                            view.onTaskLoadFailed();
                        }
                    }
                } else {
                    if (null != view) {
                        view.onLoadError();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<MissionRewardTaskBean>> call, Throwable t) {
                // A canceled call returns without any callback. Any other transport failure counts
                // as a task-load failure.
                if (call.isCanceled()) {
                    return;
                }
                if (null != view) {
                    view.onTaskLoadFailed();
                }
            }
        });
    }

    /**
     * 加载任务详情
     * @param task_id 任务id
     */
    public void loadDetail(String task_id) {
        // Rows are built in a fixed order: one row per gift (type 0) for single-progress tasks, an
        // optional progress row (1), one grouped gift row (2) for multi-progress tasks, a
        // description row (3) and a rule row (4). Types 0 and 2 never appear together because both
        // depend on hasMultiProgressValue.
        api.getMissionDetail(task_id).enqueue(new Callback<Result<MissionDetailBean>>() {
            @Override
            public void onResponse(Call<Result<MissionDetailBean>> call, Response<Result<MissionDetailBean>> response) {
                if (response != null && response.body() != null && response.body().isOk()) {
                    MissionDetailBean detailBean = response.body().body;
                    if (detailBean == null) {
                        if (null != view) {
                            view.onLoadError();
                        }
                        return;
                    }
                    List<MissionDetailItemBean> items = new ArrayList<MissionDetailItemBean>();

                    //单进度：逐个列出礼物
                    if (!task.hasMultiProgressValue()) {
                        if (detailBean.gift_list != null && detailBean.gift_list.size() > 0) {
                            for (int i = 0; i < detailBean.gift_list.size(); i++) {
                                MissionDetailBean.GiftItem item = detailBean.gift_list.get(i);
                                MissionDetailItemBean itemBean = new MissionDetailItemBean();
                                // Each gift becomes its own row, in gift_list order.
                                itemBean.type = 0;
                                itemBean.giftItem = item;
                                items.add(itemBean);
                            }
                        }
                    }
                    //设置进度条
                    if (task.show_progressbar == 1) {
                        // Only a show_progressbar of exactly 1 adds this row, and the row carries
                        // nothing but its type.
                        MissionDetailItemBean progressItem = new MissionDetailItemBean();
                        progressItem.type = 1;
                        items.add( progressItem );
                    }

                    //设置多进度礼物
                    if (task.hasMultiProgressValue()) {
                        if (detailBean.gift_list != null && detailBean.gift_list.size() > 0) {
                            MissionDetailItemBean itemBean = new MissionDetailItemBean();
                            itemBean.type = 2;
                            // The TreeMap keeps groups sorted by ascending progress key, whatever
                            // order getProgressInfo returns them in.
                            itemBean.girdGiftMap = new TreeMap<Integer, List<MissionDetailBean.GiftItem>>();
                            Map<Integer, List<Integer>> progressMap = task.getProgressInfo();
                            for (int progressKey : progressMap.keySet()) {
                                List<Integer> giftIds = progressMap.get(progressKey);
                                List<MissionDetailBean.GiftItem> gridItems = new ArrayList<MissionDetailBean.GiftItem>();
                                for (int i = 0; i < detailBean.gift_list.size(); i++) {
                                    MissionDetailBean.GiftItem item = detailBean.gift_list.get(i);
                                    // Each group keeps the gifts whose id is in that key's list,
                                    // in gift_list order. A gift listed under two keys appears in
                                    // both groups. Example: map {3:[11], 7:[12,13]} with gifts 11,
                                    // 12, 13 gives 3→[11] and 7→[12,13].
                                    if (giftIds.contains(item.id)) {
                                        gridItems.add(item);
                                    }
                                }
                                itemBean.girdGiftMap.put(progressKey, gridItems);
                            }
                            // One grouped row is added whenever gift_list is non-empty, even if
                            // the progress map has no keys.
                            items.add(itemBean);
                        }
                    }

                    //设置任务描述
                    if (!TextUtils.isEmpty(task.description)) {
                        // The description and rule rows hold only a type, and their text stays on
                        // the task.
                        MissionDetailItemBean descItem = new MissionDetailItemBean();
                        descItem.type = 3;
                        items.add(descItem);
                    }
                    //设置规则
                    MissionRewardTaskBean.OpInfo opInfo = task.op_info;
                    // The rule row needs both op_info and a non-empty url_desc.
                    if (opInfo != null && !TextUtils.isEmpty(opInfo.url_desc)) {
                        MissionDetailItemBean ruleItem = new MissionDetailItemBean();
                        ruleItem.type = 4;
                        items.add(ruleItem);
                    }
                    if (null != view) {
                        // The list may be empty if no row condition held, and it is still
                        // delivered as a success.
                        view.onDetailLoaded(items);
                    }
                } else {
                    if (null != view) {
                        view.onLoadError();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<MissionDetailBean>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                if (null != view) {
                    view.onLoadError();
                }
            }
        });
    }

    /**
     * 领取礼物
     */
    public void receiveGift(final int position, MissionDetailBean.GiftItem item) {
        // Claims one gift by task id and gift id. position is passed back unchanged so the view
        // can update that row.
        api.getGiftReward(String.valueOf(task.id), String.valueOf(item.id))
                .enqueue(new Callback<Result<MissionGiftRewardBean>>() {
                    @Override
                    public void onResponse(Call<Result<MissionGiftRewardBean>> call, Response<Result<MissionGiftRewardBean>> response) {
                        if (response != null && response.body() != null && response.body().isOk()) {
                            MissionGiftRewardBean rewardBean = response.body().body;
                            // Success needs an ok result and a reward code of 0. A null reward,
                            // any other code, a non-ok result or a transport failure reports
                            // onGiftReceiveFailed for the same position, while a canceled call
                            // reports nothing.
                            if (rewardBean != null && rewardBean.code == 0) {
                                //领取成功
                                if (null != view) {
                                    view.onGiftReceived(position);
                                }
                            } else {
                                //领取失败
                                if (null != view) {
                                    view.onGiftReceiveFailed(position);
                                }
                            }
                        } else {
                            if (null != view) {
                                view.onGiftReceiveFailed(position);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Result<MissionGiftRewardBean>> call, Throwable t) {
                        if (call.isCanceled()) {
                            return;
                        }
                        if (null != view) {
                            view.onGiftReceiveFailed(position);
                        }
                    }
                });
    }

    /**
     * 在子线程中领取所有礼物
     */
    public void receiveAllGifts(final int type, final int groupIndex, final List<MissionDetailBean.GiftItem> gifts) {
        // compareAndSet tests and sets the flag in one step. A call made while a batch is running
        // returns at once with no callback.
        if (!isRunning.compareAndSet(false, true)) {
            return;
        }
        try {
            // The worker issues the claims one after another with blocking execute, so the view
            // callback arrives on this worker thread rather than the main thread.
            Thread t= new Thread(new Runnable() {
                @Override
                public void run() {
                    int success = 0;
                    try {
                        for (MissionDetailBean.GiftItem gift : gifts) {
                            Call<Result<MissionGiftRewardBean>> call = api.getGiftReward(String.valueOf(task.id), String.valueOf(gift.id));
                            // A null body or inner bean, or an I/O error, throws to the catch
                            // below. That ends the batch and reports 0 successes even if earlier
                            // claims went through.
                            Result<MissionGiftRewardBean> result = call.execute().body();
                            MissionGiftRewardBean favourBean = result.body;
                            // Example: three gifts returning codes 0, 5 and 0 give success 2 out
                            // of a total of 3.
                            if (favourBean.code == 0) {
                                //领取成功
                                success++;
                            }
                        }
                        if (null != view) {
                            // type and groupIndex come back unchanged so the view knows which
                            // group the batch was for.
                            view.onAllGiftsReceived(type, groupIndex, success, gifts.size());
                        }
                    } catch (Exception e) {
                        if (null != view) {
                            view.onAllGiftsReceived(type, groupIndex, 0, gifts.size());
                        }
                    } finally {
                        // Clearing the flag in finally lets a later batch start whatever happened
                        // in this one.
                        isRunning.set(false);
                    }
                }
            });
            t.start();
        } catch (Exception e) {
            isRunning.set(false);
            e.printStackTrace();
        }

    }

    /**
     * Loads asynchronously. The view gets showRewardData or onLoadError, or nothing at all if the
     * call was canceled or the view has detached.
     */
    public void loadMissions() {
        api.getMissionReward().enqueue(new Callback<Result<MissionRewardBean>>() {
            @Override
            public void onFailure(Call<Result<MissionRewardBean>> call, Throwable t) {
                if (!call.isCanceled() && getView(MissionRewardPresenter.this) != null) {
                    getView(MissionRewardPresenter.this).onLoadError();
                }
            }

            @Override
            public void onResponse(Call<Result<MissionRewardBean>> call, Response<Result<MissionRewardBean>> response) {
                // The response is dropped before any parsing when the base presenter reports the
                // view as detached.
                if (!isViewAttached()) {
                    return;
                }
                if (response != null && response.body() != null && response.body().isOk()) {
                    MissionRewardBean missionRewardBean = response.body().body;
                    // Row order is fixed: the level header (type 0), then a title row plus task
                    // rows for each non-empty group in the order daily, group, timeout, long-time,
                    // must-read, complete-mission, complete-sign, add-book (title types 1 to 8),
                    // then a tip row (type 10).
                    List<MissionRewardItemBean> itemBeanList = new ArrayList<>();
                    // level header item
                    MissionRewardItemBean rewardBean = new MissionRewardItemBean();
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
                    // An ok result is assumed to carry body.list.task_list, since these are read
                    // with no null checks.
                    for (int i = 0; i < missionRewardBean.list.task_list.size(); i++) {
                        MissionRewardTaskBean taskBean = missionRewardBean.list.task_list.get(i);
                        int taskGroupId = taskBean.type_id;
                        // A type_id that matches none of the cases is skipped, so that task gets
                        // no row.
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
                    // A group title is added only together with its tasks, so an empty group
                    // leaves no header.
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
                        // The level header is always present by now, so the tip row is always
                        // appended.
                        MissionRewardItemBean tipBean = new MissionRewardItemBean();
                        tipBean.type = 10;
                        itemBeanList.add(tipBean);
                    }
                    if (getView(MissionRewardPresenter.this) != null) {
                        getView(MissionRewardPresenter.this).showRewardData(missionRewardBean, itemBeanList);
                    }
                } else {
                    if (getView(MissionRewardPresenter.this) != null) {
                        getView(MissionRewardPresenter.this).onLoadError();
                    }
                }
            }
        });
    }

    /**
     * Static accessor used from the anonymous callbacks. It returns null for an instance built
     * with the detail constructor.
     */
    public static MissionRewardView getView(MissionRewardPresenter presenter) {
        return presenter.rewardView;
    }
}
