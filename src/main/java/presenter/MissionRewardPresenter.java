package presenter;

import android.text.TextUtils;

import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionDetailItemBean;
import com.torbedor.iReader.active.bean.MissionGiftRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

import network.MissionApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import ui.MissionDetailView;

/**
 * Loads a reward task and its detail rows, and claims gifts. Every callback checks view, because
 * detach sets it to null while requests may still be in flight.
 */
public class MissionRewardPresenter {

    public MissionDetailView view;
    public MissionApi  api;
    public MissionRewardTaskBean task;
    /**
     * True while a batch claim thread runs. receiveAllGifts returns early while it is set.
     */
    public AtomicBoolean isRunning = new AtomicBoolean(false);

    public MissionRewardPresenter(MissionDetailView view, MissionRewardTaskBean task) {
        this.view = view;
        this.task = task;
        this.api = new MissionApi();
    }

    public void detach(){
        view = null;
    }

    //加载任务信息
    public void loadTask(String id){
        // An ok result with an empty body reports onTaskLoadFailed, while a non-ok result reports
        // onLoadError.
        api.getTask(id).enqueue(new Callback<Result<MissionRewardTaskBean>>() {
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
                // Canceled calls stay silent, so a torn-down screen gets no callback.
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
        // Rows are added in a fixed order, each optional: single-progress gifts (type 0), progress
        // bar (1), multi-progress grid (2), description (3), rules (4).
        api.getTaskDetail(task_id).enqueue(new Callback<Result<MissionDetailBean>>() {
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
                                itemBean.type = 0;
                                itemBean.giftItem = item;
                                items.add(itemBean);
                            }
                        }
                    }
                    //设置进度条
                    if (task.show_progressbar == 1) {
                        MissionDetailItemBean progressItem = new MissionDetailItemBean();
                        progressItem.type = 1;
                        items.add( progressItem );
                    }

                    //设置多进度礼物
                    if (task.hasMultiProgressValue()) {
                        if (detailBean.gift_list != null && detailBean.gift_list.size() > 0) {
                            MissionDetailItemBean itemBean = new MissionDetailItemBean();
                            itemBean.type = 2;
                            // A TreeMap keeps progress keys in ascending order, so the grid lists
                            // levels in order whatever order getProgressInfo returns.
                            itemBean.girdGiftMap = new TreeMap<Integer, List<MissionDetailBean.GiftItem>>();
                            Map<Integer, List<Integer>> progressMap = task.getProgressInfo();
                            // A gift listed under several progress keys appears in each group. Ids
                            // with no matching gift are skipped, so a group may be empty.
                            for (int progressKey : progressMap.keySet()) {
                                List<Integer> giftIds = progressMap.get(progressKey);
                                List<MissionDetailBean.GiftItem> gridItems = new ArrayList<MissionDetailBean.GiftItem>();
                                for (int i = 0; i < detailBean.gift_list.size(); i++) {
                                    MissionDetailBean.GiftItem item = detailBean.gift_list.get(i);
                                    if (giftIds.contains(item.id)) {
                                        gridItems.add(item);
                                    }
                                }
                                itemBean.girdGiftMap.put(progressKey, gridItems);
                            }
                            items.add(itemBean);
                        }
                    }

                    //设置任务描述
                    if (!TextUtils.isEmpty(task.description)) {
                        MissionDetailItemBean descItem = new MissionDetailItemBean();
                        descItem.type = 3;
                        items.add(descItem);
                    }
                    //设置规则
                    MissionRewardTaskBean.OpInfo opInfo = task.op_info;
                    if (opInfo != null && !TextUtils.isEmpty(opInfo.url_desc)) {
                        MissionDetailItemBean ruleItem = new MissionDetailItemBean();
                        ruleItem.type = 4;
                        items.add(ruleItem);
                    }
                    if (null != view) {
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
        // position is passed back unchanged so the view can update the row that started the claim.
        api.receiveGift(String.valueOf(task.id), String.valueOf(item.id))
                .enqueue(new Callback<Result<MissionGiftRewardBean>>() {
                    @Override
                    public void onResponse(Call<Result<MissionGiftRewardBean>> call, Response<Result<MissionGiftRewardBean>> response) {
                        if (response != null && response.body() != null && response.body().isOk()) {
                            MissionGiftRewardBean rewardBean = response.body().body;
                            // A reward code of 0 means success. Any other code, a non-ok result or
                            // a network failure reports failure for that position.
                            if (rewardBean.code == 0) {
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
        // Returns at once while an earlier batch is still running.
        if (isRunning.get()) {
            return;
        }
        try {
            // Gifts are claimed one at a time with blocking execute calls on this worker. The view
            // therefore gets onAllGiftsReceived on this thread, not the main thread.
            Thread t= new Thread(new Runnable() {
                @Override
                public void run() {
                    isRunning.set(true);
                    int success = 0;
                    try {
                        // Any exception, including a missing body, stops the loop and reports zero
                        // successes, even if earlier gifts were already claimed.
                        for (MissionDetailBean.GiftItem gift : gifts) {
                            Call<Result<MissionGiftRewardBean>> call = api.receiveGift(String.valueOf(task.id), String.valueOf(gift.id));
                            Result<MissionGiftRewardBean> result = call.execute().body();
                            MissionGiftRewardBean favourBean = result.body;
                            if (favourBean.code == 0) {
                                //领取成功
                                success++;
                            }
                        }
                        if (null != view) {
                            // Reports successes out of the total. For example, 3 claimed out of 5
                            // gives success 3 and total 5.
                            view.onAllGiftsReceived(type, groupIndex, success, gifts.size());
                        }
                    } catch (Exception e) {
                        if (null != view) {
                            view.onAllGiftsReceived(type, groupIndex, 0, gifts.size());
                        }
                    } finally {
                        // Cleared in finally so a failed batch does not block later calls.
                        isRunning.set(false);
                    }
                }
            });
            t.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
