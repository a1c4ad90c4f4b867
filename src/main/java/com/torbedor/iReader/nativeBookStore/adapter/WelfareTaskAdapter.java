/*
 * Renders welfare tasks as RecyclerView rows, each showing a title, reward, progress and a button
 * whose look and click action follow the task's status. setTasks replaces the list, computes one
 * title line count for all rows and the seconds since the last ad reward, then forces a full
 * rebind. onBindViewHolder takes one of three paths. Invite tasks get a "go" action that calls the
 * listener. Claimable tasks send a claim request through TaskApi. Unfinished tasks with an op_info
 * url either run a per-second countdown or get handleGoClick, which routes by url. The time of the
 * last ad-task claim is shared through PrefsStore under LAST_CLAIM_AD_REWARD_TIME: a successful ad
 * claim writes it, and setTasks and onBindViewHolder read it.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bq.EventTracker;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventRefreshAccountInfo;
import com.torbedor.read.kt.model.Gift;
import com.torbedor.read.kt.model.SuccessfulInt;
import com.torbedor.read.kt.model.TargetInfo;
import com.torbedor.read.kt.model.TaskItemBean;
import com.torbedor.read.kt.statistic.model.ClickWelfareTaskEventModel;
import com.torbedor.read.kt.statistic.model.ShowWelfareTaskEventModel;

import java.util.ArrayList;
import java.util.List;

import ln.WelfareAd;

import events.EventHelper;

import pm.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.deeplink.PrefsStore;

import app.api.TaskApi;

/**
 * 福利任务适配器
 */
public class WelfareTaskAdapter extends RecyclerView.Adapter<WelfareTaskAdapter.ViewHolder> {

    /**
     * Log tag used by every LOG.E call in this adapter, including logTask.
     */
    public static final String TAG = "WelfareTaskAdapter";

    public WelfareAd welfareAd;
    /**
     * Seconds since the last successful ad-task claim, read from PrefsStore; setTasks sets it and
     * onBindViewHolder recomputes it for each ad task it binds.
     */
    public long watchAdTimeDelta = 0;
    /**
     * Line count applied to every title so all rows get the same height; set by calcMaxLines to a
     * value from 0 to 3, and 0 until setTasks first runs.
     */
    public int maxLines = 0;
    public Activity activity;
    /**
     * Receives claim, go and stay-page callbacks; the invite-row click handlers check it for null
     * before using it.
     */
    public TaskListener listener = null;

    /**
     * Host callbacks: onTaskClaimed gets the task id once the server accepts a claim, onGoClick
     * serves invite rows, and openStayPage gets the target type id and a stay time already
     * multiplied by 1000.
     */
    public interface TaskListener {
        void onTaskClaimed(String taskType);

        void onGoClick();

        void openStayPage(int type, int stayTime);
    }

    // 测试
    public final void logTask(String displayName, String tag) {
        // Logs only for the task whose display name equals "Ad Explorer"; calls for any other task
        // write nothing.
        if ("Ad Explorer".equals(displayName)) {
            LOG.E(TAG, tag);
        }
    }

    /**
     * Rows are bound from this list; setTasks copies the caller's items into it rather than
     * keeping the caller's list.
     */
    public List<TaskItemBean> tasks = new ArrayList<>();
    /**
     * Added to the adapter position in every tracking event, so reported positions are shifted by
     * the offset given to setTasks.
     */
    public int positionOffset;

    public WelfareTaskAdapter(Activity activity) {
    }

    // region Inner Classes

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout signedItemLayout;
        public TextView rewardText;
        public TextView voucherText;
        public TextView progressText;
        public TextView descText;
        public TextView claimButton;
        public ImageView arrowImage;
        public ImageView rewardImage;

        public ViewHolder(View itemView) {
            super(itemView);
            signedItemLayout = itemView.findViewById(R.id.layout_signined_item);
            rewardText = itemView.findViewById(R.id.task_item_reward);
            voucherText = itemView.findViewById(R.id.tv_task_vouchers);
            progressText = itemView.findViewById(R.id.tv_done_progress);
            descText = itemView.findViewById(R.id.tv_task_desc);
            claimButton = itemView.findViewById(R.id.tv_claim);
            arrowImage = itemView.findViewById(R.id.iv_array_bottom);
            rewardImage = itemView.findViewById(R.id.task_item_reward_pic);
            // Rows are never recycled, so each task keeps its own holder. A countdown posted by
            // showCountDown keeps writing to these views every second, and this keeps such a
            // holder from being rebound to another task.
            setIsRecyclable(false);
        }
    }

    // endregion

    // region Adapter Methods

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LOG.E(TAG, "onCreateViewHolder position ");
        // Inflates with the app's current context; attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(APP.getCurrentContext())
                .inflate(R.layout.task_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LOG.E(TAG, "onBindViewHolder position : " + position);
        // The position is captured by the click lambdas below, so tracked positions are the ones
        // from this bind.
        TaskItemBean task = tasks.get(position);
        String displayName = task.getDisplay_name();
        // Only the task_invite_cash description gets the dollar image; every other task, including
        // one with a null description, gets the default background.
        if ("task_invite_cash".equals(task.getDescription())) {
            holder.rewardImage.setImageResource(R.drawable.ic_invite_new_dollar_large);
        } else {
            holder.rewardImage.setImageResource(R.drawable.welfare_task_bg);
        }
        // Uses the shared maxLines so a short title reserves as many lines as the longest one, up
        // to 3.
        holder.descText.setLines(maxLines);
        // 设置标题
        holder.descText.setText(displayName);

        // 设置宽高
        final int margin = 35;
        // The 35 serves both as a dp margin and as the divisor below. On a 1080 px screen at
        // density 3, 1080 - 105 = 975 px, and 975 * 10 / 35 = 278 px after integer division,
        // roughly two sevenths of the remaining width.
        int totalWidth = DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), margin);
        ViewGroup.LayoutParams llParams = holder.signedItemLayout.getLayoutParams();
        llParams.width = totalWidth * 10 / margin;
        holder.signedItemLayout.setLayoutParams(llParams);
        // 权益与状态
        if (task.getDescription() != null && ("task_invite".equals(task.getDescription()) || "task_invite_cash".equals(task.getDescription()))) {

            ShowWelfareTaskEventModel.Companion.traceExposeWelfareTaskEventMode(holder.itemView, task.getDisplay_name(), task.getId(), null, "go", positionOffset + position, task.getId(), "go");
            holder.voucherText.setText(task.getShow_type());
            holder.progressText.setText(APP.getString(R.string.welare_read_invatie_task_more));
            holder.claimButton.setText(APP.getString(R.string.welfare_go_text));
            holder.claimButton.setTextColor(APP.getColor(R.color.color_FF6445));
            holder.arrowImage.setVisibility(View.VISIBLE);

            holder.claimButton.setBackgroundResource(R.drawable.bg_rect_task_button_go);
            holder.claimButton.setEnabled(true);

            holder.rewardText.setVisibility(View.GONE);
            // Button and row both track a "go" click and call onGoClick, and they do neither while
            // no listener is set.
            holder.claimButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        EventTracker.trackEvent(new ClickWelfareTaskEventModel(task.getId(), task.getDisplay_name(), positionOffset + position, "go"));
                        listener.onGoClick();
                    }
                }
            });
            holder.signedItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        EventTracker.trackEvent(new ClickWelfareTaskEventModel(task.getId(), task.getDisplay_name(), positionOffset + position, "go"));
                        listener.onGoClick();
                    }
                }
            });
            // Ends the bind here, so an invite row's arrow stays visible and its rewardText stays
            // hidden.
            return;
        } else
            // 设置卡券
            if (task.getShow_type() != null && task.getShow_type().length() > 0) {
                holder.rewardText.setVisibility(View.VISIBLE);
                holder.rewardText.setText(task.getShow_type());
            } else {
                holder.rewardText.setVisibility(View.GONE);
            }
        holder.arrowImage.setVisibility(View.GONE);


        // The voucher count is the sum of all gift amounts; a task without gifts shows "0".
        int rewardVoucherNum = sumGiftAmount(task.getGift_list());
        holder.voucherText.setText("" + rewardVoucherNum);

        // 设置进度
        TargetInfo targetInfo = task.getTarget_info();
        // Without target info the progress text is left as it was inflated, and isAd below is
        // false.
        if (targetInfo != null) {
            holder.progressText.setText(APP.getFormattedString(R.string.task_done_progress, targetInfo.getCurrent(), targetInfo.getQuota()));
        }
        // isAd decides whether a successful claim records the ad timestamp and whether the
        // countdown gate below applies.
        boolean isAd = (targetInfo != null && targetInfo.getType_id() == 24);
        // Status picks the button state: rewarded gives a disabled "claimed" button, claimable
        // gives an enabled "get" button, and any other non-null status is in progress. With a null
        // status the button keeps its inflated state and gets no listeners.
        if (task.getStatus() != null && task.getStatus().statusRewarded()) {
            logTask(task.getDisplay_name(), "已领取");
            holder.claimButton.setBackgroundResource(R.drawable.bg_btn_selector_task_item);
            holder.claimButton.setEnabled(false);
            holder.claimButton.setText(APP.getString(R.string.claimed));
            holder.claimButton.setTextColor(APP.getColor(R.color.public_white));
        } else if (task.getStatus() != null && task.getStatus().statusCanDraw()) {
            logTask(task.getDisplay_name(), "已完成");
            holder.claimButton.setBackgroundResource(R.drawable.bg_btn_selector_task_item);
            holder.claimButton.setEnabled(true);
            holder.claimButton.setText(APP.getString(R.string.welfare_get_text));
            holder.claimButton.setTextColor(APP.getColor(R.color.public_white));
            ShowWelfareTaskEventModel.Companion.traceExposeWelfareTaskEventMode(holder.itemView, task.getDisplay_name(), task.getId(), null, "get", positionOffset + position, task.getId(), "done");
            // In a claimable row both the whole item and the button send the claim;
            // claimTaskWithAd and claimTask run the same steps.
            holder.signedItemLayout.setOnClickListener(view -> claimTaskWithAd(task, position, isAd, view));
            holder.claimButton.setOnClickListener(view -> claimTask(task, position, isAd, view));
        } else if (task.getStatus() != null) {
            ShowWelfareTaskEventModel.Companion.traceExposeWelfareTaskEventMode(holder.itemView, task.getDisplay_name(), task.getId(), null, "go", positionOffset + position, task.getId(), "progress");
            logTask(task.getDisplay_name(), "未完成");
            // An in-progress task without a usable op_info url gets an INVISIBLE button, which
            // still keeps its space in the row, and no click listeners.
            if (task.getOp_info() != null && !StringUtil.isNullWord(task.getOp_info().getUrl())) {
                // 仅在op_info 有值时才显示。
                holder.claimButton.setVisibility(View.VISIBLE);
                int interval = 120;
                logTask(task.getDisplay_name(), "未完成 VISIBLE  interval:  " + interval + "  , watchAdTimeDelta: " + watchAdTimeDelta + "  , isAd: " + isAd);
                // 再次观看广告的时间间隔
                if (isAd) {
                    // Recomputed per bind from the stored timestamp. If the last ad claim was 45 s
                    // ago, the delta is 45, which is below 120, so the countdown starts at 75.
                    watchAdTimeDelta = (System.currentTimeMillis() - PrefsStore.INSTANCE.getLong("LAST_CLAIM_AD_REWARD_TIME", 0)) / 1000;
                    if (watchAdTimeDelta < interval) {
                        logTask(task.getDisplay_name(), "未完成 showCountDown");
                        if (watchAdTimeDelta == 0) {
                            watchAdTimeDelta = 1;
                        }
                        // Ad tasks show a countdown of interval minus the seconds since the last
                        // ad reward was claimed. A zero delta is raised to 1, so the countdown
                        // starts at no more than 119 and shows as "01:59". Clicks stay unbound
                        // here; showCountDown binds them when the countdown reaches zero.
                        showCountDown(holder.signedItemLayout, holder.claimButton, task, (interval - watchAdTimeDelta), isAd, position);
                        return;
                    }

                }
                logTask(task.getDisplay_name(), "未完成 showToBeFinish");
                // Ad tasks past the interval and all non-ad tasks get the "go" look, and both the
                // button and the row route to handleGoClick.
                showGoButton(task, holder.claimButton, isAd, position);
                bindClickListener(holder.claimButton, task, position);
                bindClickListener(holder.signedItemLayout, task, position);
            } else {
                logTask(task.getDisplay_name(), "未完成 INVISIBLE");
                holder.claimButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * A null view is ignored; otherwise any earlier listener on the view is replaced.
     */
    public final void bindClickListener(View button, TaskItemBean task, int position) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(view -> handleGoClick(task, position, view));

    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    // endregion

    // region Public Methods

    public void setTasks(List<TaskItemBean> tasks, int offset) {
        this.positionOffset = offset;
        long now = System.currentTimeMillis();
        long last = PrefsStore.INSTANCE.getLong("LAST_CLAIM_AD_REWARD_TIME", 0);
        watchAdTimeDelta = (now - last) / 1000;
        this.tasks.clear();
        this.tasks.addAll(tasks);
        maxLines = calcMaxLines(tasks);
        notifyDataSetChanged();
    }

    /**
     * Lays out each non-empty title at 12sp in a 90dp-wide box and keeps the largest line count,
     * capped at 3. Titles wrapping to 2 and 4 lines give 3; an empty list gives 0.
     */
    public final int calcMaxLines(List<TaskItemBean> tasks) {
        int size = tasks.size();
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(Util.sp2px(APP.getAppContext(), 12));
        int result = 0;
        for (int i = 0; i < size; i++) {
            TaskItemBean taskItemBean = tasks.get(i);
            if (!TextUtils.isEmpty(taskItemBean.getDisplay_name())) {
                StaticLayout myStaticLayout = new StaticLayout(taskItemBean.getDisplay_name(), textPaint, Util.dipToPixel(APP.getAppContext(), 90), Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false);
                int count = myStaticLayout.getLineCount();
                result = Math.max(result, count);
            }
        }

        return Math.min(result, 3);
    }

    // 领取福利奖励
    private void claimTask(TaskItemBean task, int position, boolean isAd, View v) {
        EventTracker.trackEvent(new ClickWelfareTaskEventModel(task.getId(), task.getDisplay_name(), positionOffset + position, "get"));
        logTask(task.getDisplay_name(), "setOnClickListener()");
        new TaskApi().drawAllTask(task.getId()).enqueue(new Callback<Result<SuccessfulInt>>() {
            @Override
            public void onResponse(Call<Result<SuccessfulInt>> call, Response<Result<SuccessfulInt>> response) {
                if (response == null || response.body() == null) return;
                if (response.body().isOk()) {
                    if (isAd) {
                        PrefsStore.INSTANCE.putLong("LAST_CLAIM_AD_REWARD_TIME", System.currentTimeMillis());
                    }
                    logTask(task.getDisplay_name(), "claimTaskReward() ok");
                    listener.onTaskClaimed(task.getId());
                }
            }

            @Override
            public void onFailure(Call<Result<SuccessfulInt>> call, Throwable t) {
                logTask(task.getDisplay_name(), "claimTaskReward() failed: " + t.getMessage());
            }
        });

        // The account refresh is posted 2 s after the click whatever the outcome of the claim
        // request.
        APP.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventHelper.post(new EventRefreshAccountInfo());
            }
        }, 2000);
        resetClaimState(false);
        BEvent.firebaseEvent("welfare_click", "welfare_receive", String.valueOf(task.getId()));

    }


    /**
     * Does nothing when there is no current activity; only a HomeActivity receives
     * setEnabled(true).
     */
    public final void switchToBookStore() {
        if (APP.getCurrActivity() == null) {
            return;
        }
        Activity activity = APP.getCurrActivity();
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).setEnabled(true);
        }
    }

    // 点击整个条目领取福利奖励
    private void claimTaskWithAd(TaskItemBean taskItemBean, int position, boolean isAd, View view) {
        EventTracker.trackEvent(new ClickWelfareTaskEventModel(taskItemBean.getId(), taskItemBean.getDisplay_name(), positionOffset + position, "get"));
        logTask(taskItemBean.getDisplay_name(), "setOnClickListener()");
        new TaskApi().drawAllTask(taskItemBean.getId()).enqueue(new Callback<Result<SuccessfulInt>>() {
            @Override
            public void onResponse(Call<Result<SuccessfulInt>> call, Response<Result<SuccessfulInt>> response) {
                if (response == null || response.body() == null) return;
                if (response.body().isOk()) {
                    if (isAd) {
                        PrefsStore.INSTANCE.putLong("LAST_CLAIM_AD_REWARD_TIME", System.currentTimeMillis());
                    }
                    logTask(taskItemBean.getDisplay_name(), "claimTaskReward() ok");
                    listener.onTaskClaimed(taskItemBean.getId());
                }
            }

            @Override
            public void onFailure(Call<Result<SuccessfulInt>> call, Throwable t) {
                logTask(taskItemBean.getDisplay_name(), "claimTaskReward() failed: " + t.getMessage());
            }
        });
        APP.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventHelper.post(new EventRefreshAccountInfo());
            }
        }, 2000);
        resetClaimState(false);
        BEvent.firebaseEvent("welfare_click", "welfare_receive", String.valueOf(taskItemBean.getId()));

    }

    /**
     * Both tracking calls run before the op_info check, so a click is tracked even when nothing is
     * opened.
     */
    private void handleGoClick(TaskItemBean taskItemBean, int position, View view) {
        EventTracker.trackEvent(new ClickWelfareTaskEventModel(taskItemBean.getId(), taskItemBean.getDisplay_name(), positionOffset + position, "go"));
        LOG.E(TAG, "ClickWelfareTaskEventModel");
        BEvent.firebaseEvent("welfare_click", "welfare_click", String.valueOf(taskItemBean.getId()));
        if (taskItemBean.getOp_info() == null) {
            return;
        }
        if ("native://bookstore".equals(taskItemBean.getOp_info().getUrl())) {
            switchToBookStore();
            if (taskItemBean.getTarget_info() != null && taskItemBean.getTarget_info().getStay_time() > 0) {
                listener.openStayPage(taskItemBean.getTarget_info().getType_id(), taskItemBean.getTarget_info().getStay_time() * 1000);
            }
        } else if (!TextUtils.isEmpty(taskItemBean.getOp_info().getUrl()) && taskItemBean.getOp_info().getUrl().startsWith("native://watchad")) {
            if (welfareAd != null) {
                welfareAd.playWelfareAd("from_task");
            }
        } else {
            // Other urls act only if they contain sign_task and the target has a positive stay
            // time; any other url produces no action.
            if (StringUtil.contains(taskItemBean.getOp_info().getUrl(), "sign_task") && taskItemBean.getTarget_info() != null && taskItemBean.getTarget_info().getStay_time() > 0) {
                listener.openStayPage(taskItemBean.getTarget_info().getType_id(), taskItemBean.getTarget_info().getStay_time() * 1000);
            }
        }
    }

    public final void resetClaimState(boolean isAd) {
    }

    /**
     * Each call renders countDown, clears both click listeners, and reposts itself with countDown
     * - 1 after 1000 ms on the app's current handler, so a start of 75 ticks 75 more times before
     * reaching 0.
     */
    public final void showCountDown(ViewGroup parent, TextView countDownView, TaskItemBean
            taskInfo, long countDown, boolean isAd, int position) {
        logTask(taskInfo.getDisplay_name(), "未完成 showCountDown()");
        // At zero or below the chain stops: the button shows "go" and both views are bound to
        // handleGoClick, matching an unfinished task bound without a countdown.
        if (countDown <= 0) {
            showGoButton(taskInfo, countDownView, isAd, position);
            // 点spWelfareItem or 点btnGo 跳转
            bindClickListener(parent, taskInfo, position);
            bindClickListener(countDownView, taskInfo, position);
            return;
        }

        countDownView.setBackgroundResource(R.drawable.bg_rect_task_button_go);

        // Values of 60 or more show as minutes 01 plus the rest. For example, 75 shows "01:15" and 9
        // shows "00:09".
        if (countDown >= 60) {
            // One minute digit is enough because onBindViewHolder starts the countdown below 120,
            // so values here stay between 1 and 119.
            long seconds = countDown - 60;
            countDownView.setText("01:" + (seconds < 10 ? "0" + seconds : String.valueOf(seconds)));
        } else {
            countDownView.setText("00:" + (countDown < 10 ? "0" + countDown : String.valueOf(countDown)));
        }

        // Taps on the row or button do nothing while the countdown is running.
        countDownView.setOnClickListener(null);
        parent.setOnClickListener(null);
        // The faded colour distinguishes the countdown from the full-colour "go" state set by
        // showGoButton.
        countDownView.setTextColor(APP.getColor(R.color.color_50_FF6445));
        Handler handler = APP.getCurrHandler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showCountDown(parent, countDownView, taskInfo, countDown - 1, isAd, position);
            }
        }, 1000);

    }

    /**
     * Leaves the button unchanged when there is no current activity, it is finishing, or either
     * argument is null; otherwise it sets the enabled "go" look.
     */
    public final void showGoButton(TaskItemBean task, TextView claimButton, boolean isAd, int position) {
        Activity activity = APP.getCurrActivity();
        if (activity == null || activity.isFinishing() || claimButton == null || task == null) {
            return;
        }
        claimButton.setBackgroundResource(R.drawable.bg_rect_task_button_go);
        claimButton.setEnabled(true);
        claimButton.setText(APP.getString(R.string.welfare_go_text));
        claimButton.setTextColor(APP.getColor(R.color.color_FF6445));

    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    /**
     * 对 List<Gift> 各项 amount 求和
     */
    public final int sumGiftAmount(List<Gift> giftList) {
        // A null list sums to 0, and entries with empty amounts are skipped. Amounts "5", "" and
        // "10" give 15. A non-numeric amount makes Integer.parseInt throw NumberFormatException.
        if (giftList == null) return 0;
        // 算所有asset的总和
        int num = 0;
        for (int i = 0, size = giftList.size(); i < size; i++) {
            if (!TextUtils.isEmpty(giftList.get(i).getAmount())) {
                num += Integer.parseInt(giftList.get(i).getAmount());
            }
        }
        return num;
    }

}
