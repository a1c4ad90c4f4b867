/*
 * Shows a full-screen popup that offers rewarded video ads. It enforces two limits: a daily quota
 * taken from the server's RewardVideoInfo, and an hourly quota kept as a list of local watch
 * timestamps in cn.RewardedAdUtil. The constructor copies the quota fields and runs
 * handleLimitEvent, which either enables the watch button or starts a countdown until the oldest
 * timestamp leaves the one-hour window. A tap on the button plays an ad through a lazily created
 * ReadChapterAd. A result of type 2 calls postRewardVideo, whose success chains into
 * requestRewardedVideo to record a timestamp, refresh the counts and rerun handleLimitEvent.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bq.EventTracker;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.BaseResult;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventCountDownTime;
import com.torbedor.read.kt.model.EventCountLimitToday;
import com.torbedor.read.kt.model.EventDoneRewardedVideoAd;
import com.torbedor.read.kt.model.EventReardedForFeeView;
import com.torbedor.read.kt.model.RewardVideoInfo;
import com.torbedor.read.kt.statistic.model.ClickRewardedVideoEventModel;
import com.torbedor.read.kt.statistic.model.ShowRewardedVideoEventModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import ads.AdResultListener;

import ln.ReadChapterAd;

import app.api.AdRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardedVideoDialog extends BasePopupWindow {
    public static final String tag = "ReadRewardedVideoDialog";
    public Context mContext;
    public Button watchButton;//立刻看广告
    public LinearLayout timeLayout;
    public TextView earnVouchersText;

    public RewardVideoInfo data;
    public RelativeLayout rewardedLayout;

    public CountDownTimer countDownTimer;
    public TextView hourText; // 倒计时分钟
    public TextView secondText; // 秒数
    public String placement;
    public ImageView closeImage;

    public int dayCanWactchVideoTimes = 0; // 一天可以总共看视频的次数
    public int dayShowVideoTimes = 0;// 当天剩余可看视频次数
    public int dayRewardVoucher = 0; // 看视频奖励的卷

    /**
     * Videos already watched today: the daily total minus the remaining count, clamped to zero by
     * the constructor and setReadRewardedVideoData; it is the first number in the watch hint.
     */
    public int adVideoTimes = 0;

    /**
     * Minutes and seconds of the countdown remainder, rewritten on each timer tick; the hour part
     * is not kept.
     */
    public long minutesLeft = 0L;
    public long secondsLeft = 0L;

    /**
     * One hour in milliseconds, used to strip whole hours from the countdown remainder.
     */
    public static final int hourMillis = 60 * 60 * 1000;
    public static final int millisPerSecond = 1000;

    /**
     * Sent with every click and show tracking event; stays "none" unless setArriveKey is called.
     */
    public String arriveKey = "none";
    public int bookId;
    /**
     * Static, so the one-second click interval is shared by all dialog instances.
     */
    public static long lastClickTime;
    /**
     * Created on the first showAtLocation through initAdHelper, then released and cleared in
     * dismiss, so a later show creates a fresh helper.
     */
    public ReadChapterAd adHelper = null;

    // 关闭时随事件上报的标记
    public boolean canBack = true;


    /**
     * Returns true when at least one second has passed since the previous call, and records the
     * current time either way, so a burst of calls keeps failing. Example: after a passing call at
     * 0 ms, calls at 500 and 1200 ms both fail, the second because 1200 - 500 = 700 is under 1000.
     */
    public static boolean isClickIntervalPassed() {
        long now = System.currentTimeMillis();
        boolean passed = now - lastClickTime >= millisPerSecond;
        lastClickTime = now;
        return passed;
    }

    public RewardedVideoDialog(Context context, RewardVideoInfo data, int bookid) {
        LOG.E(tag, "ReadRewardedVideoDialog()");
        this.mContext = context;
        this.data = data;
        this.bookId = bookid;
        // Derives the watched count from the server numbers: with 10 per day and 7 left,
        // adVideoTimes is 3. A left count above the total would give a negative value, hence the
        // clamp to 0.
        this.dayShowVideoTimes = data.getLeftAdWatchCountDay();
        this.dayCanWactchVideoTimes = this.data.getAdCountDay();
        this.dayRewardVoucher = this.data.getRewardCount();
        this.adVideoTimes = dayCanWactchVideoTimes - dayShowVideoTimes;
        if (adVideoTimes < 0) {
            adVideoTimes = 0;
        }
        this.adVideoHour = this.data.getAdCountHour();
        // initView must run before showWatchHint and handleLimitEvent, since both write to
        // watchButton, which initView assigns.
        initView(context);
        // 显示已看次数和总次数
        showWatchHint(adVideoTimes, dayCanWactchVideoTimes);
        // Sets the initial button state and may start the hourly countdown straight away.
        handleLimitEvent();
    }

    /**
     * 重置倒计时相关数据
     */
    public void resetCountDown() {
        // Cancel and drop the running timer first, so the recomputation in handleLimitEvent does
        // not leave two timers updating the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        handleLimitEvent();
    }

    public void setCanBack(boolean isBack) {
        canBack = isBack;
    }

    @Override
    public void dismiss() {
        // The ad helper is released after the window closes; showAtLocation rebuilds it through
        // initAdHelper on the next show.
        super.dismiss();
        if (adHelper != null) {
            adHelper.release();
            adHelper = null;
        }
    }

    public void setReadRewardedVideoData(RewardVideoInfo data) {
        LOG.E(tag, "setReadRewardedVideoData");
        // Refreshes the counts and the hint text with the same clamp as the constructor, but
        // leaves the button background and countdown untouched; resetCountDown re-evaluates those.
        this.data = data;
        this.dayShowVideoTimes = data.getLeftAdWatchCountDay();
        this.dayCanWactchVideoTimes = this.data.getAdCountDay();
        this.dayRewardVoucher = this.data.getRewardCount();
        this.adVideoTimes = dayCanWactchVideoTimes - dayShowVideoTimes;
        if (adVideoTimes < 0) {
            adVideoTimes = 0;
        }
        this.adVideoHour = this.data.getAdCountHour();

        showWatchHint(adVideoTimes, dayCanWactchVideoTimes);
    }

    // 显示获得的代金券数
    public void showEarnedVouchers(int ivouchers) {
        // Does nothing when the view is absent; the string resource supplies the format with one
        // integer slot.
        if (earnVouchersText != null) {
            earnVouchersText.setText(String.format(APP.getString(R.string.read_rewarded_voide_vouchers_earn_number), ivouchers));
        }
    }


    public void setArriveKey(String s_arrive_key) {
        this.arriveKey = s_arrive_key;
    }

    public final void initAdHelper() {
        // Returns early when a helper already exists, keeping that helper and its listener.
        if (adHelper != null) return;
        adHelper = new ReadChapterAd();
        adHelper.setAdListener(new AdResultListener() {
            // Only result type 2 is acted on. Reporting is asynchronous, so the remaining-count
            // check below still sees the value from before the server refresh.
            @Override
            public void onResult(int resultType, @Nullable String adPlacement, @Nullable String extParam) {
                // 结果类型 2 时发放奖励
                if (resultType == 2) {
                    // 上报激励视频
                    postRewardVideo();
                    // When checkAndMarkToday returns false, the hourly counter that the watch
                    // button increments is reset through resetRewardedHour.
                    if (!cn.RewardedAdUtil.checkAndMarkToday()) {
                        cn.RewardedAdUtil.resetRewardedHour();
                    }
                    if (getLeftWatchCountDay(RewardedVideoDialog.this) == 0) {// 当天剩余次数已用完
                        // 更新点击按钮的显示状态
                        getWatchButton(RewardedVideoDialog.this).setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);
                    }
                }
            }
        });
    }

    /**
     * 显示距离下次可看视频的倒计时
     *
     * @param second 距离下次可看视频的毫秒数
     */
    public final void startCountDown(long second) {
        // 更新点击按钮的显示状态
        watchButton.setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);
        // 通知倒计时时间
        events.EventHelper.post(new EventCountDownTime(second));
        // The countdown event is posted before the timer starts, so listeners receive the full
        // remaining milliseconds; the button is dimmed both here and on every tick.
        LOG.E(tag, "createTimer() seconds: " + second);
        // Ticks once per second for the given milliseconds. The timer is kept in a field so close,
        // outside touch, setTouchInterceptor and resetCountDown can cancel it.
        countDownTimer = new CountDownTimer(second, millisPerSecond) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Drops whole days and whole hours, keeping minutes and seconds. Example:
                // 3,725,000 ms holds no full day and 1 hour, leaving 125,000 ms, which gives 2
                // minutes and 5 seconds, shown as 02 and 05; the hour is not displayed.
                long leftTime = millisUntilFinished - (millisUntilFinished / (millisPerSecond * 60 * 60 * 24)) * (millisPerSecond * 60 * 60 * 24);
                long hours = leftTime / hourMillis;
                long leftInHour = leftTime - hours * hourMillis;
                minutesLeft = leftInHour / (60 * millisPerSecond);
                secondsLeft = (leftInHour - minutesLeft * millisPerSecond * 60) / 1000;
                timeLayout.setVisibility(View.VISIBLE);
                // Single digits get a leading zero so each field always shows two characters.
                if (minutesLeft > 9) {
                    hourText.setText(minutesLeft + "");
                } else {
                    hourText.setText("0" + minutesLeft);
                }
                if (secondsLeft > 9) {
                    secondText.setText(secondsLeft + "");
                } else {
                    secondText.setText("0" + secondsLeft);
                }
                // 更新点击按钮的显示状态
                watchButton.setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);

            }

            @Override
            public void onFinish() {
                // When the window has elapsed, the oldest timestamp is dropped so the next
                // handleLimitEvent sees room in the hour. The hourly counter is reset, the timer
                // hidden and the active button background restored.
                LOG.E(tag, "onFinish() ");
                // 移除最久一次看视频缓存记录
                cn.RewardedAdUtil.removeFirstTime();
                cn.RewardedAdUtil.resetRewardedHour();
                timeLayout.setVisibility(View.GONE);
                // 更新点击按钮的显示状态
                watchButton.setBackgroundResource(R.drawable.shape_rewarded_video_bg);
            }
        }.start();
    }

    // 每小时可看视频次数
    public int adVideoHour = 0;

    /**
     * Decides between an active button and a countdown. The cases are checked in order and the
     * first match returns, so at most one stored timestamp is removed per call.
     */
    public final void handleLimitEvent() {
        LOG.E(tag, "handleLimitEvent() :  leftTIme: " + dayShowVideoTimes + ",  totalTime: " + dayCanWactchVideoTimes);
        // With no videos left today the button stays dimmed and no countdown starts, whatever the
        // hourly state.
        if (dayShowVideoTimes == 0 /*当天已无剩余次数*/) {
            // 更新点击按钮的显示状态
            watchButton.setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);
            if (timeLayout != null) {
                timeLayout.setVisibility(View.GONE);
            }
            return; // 当天次数已用完，不再计算时间
        }

        // 本地缓存的看视频时间点
        ArrayList<String> timeItems = cn.RewardedAdUtil.getRewardedTimes();
        // A null list counts as empty.
        int itemsCount = 0;
        if (timeItems != null) itemsCount = timeItems.size();
        LOG.E(tag, "count： " + itemsCount + "  ，mAdWahtchVideoSize：  " + adVideoHour);
        // Fewer stored watches than the hourly limit in adVideoHour means a slot is free. Example:
        // a limit of 3 with 2 timestamps enables the button. An empty list also enables it, which
        // covers a limit of 0.
        if (itemsCount < this.adVideoHour || itemsCount == 0) {// 缓存个数小于每小时限制次数
            timeLayout.setVisibility(View.GONE);
            watchButton.setBackgroundResource(R.drawable.shape_rewarded_video_bg);
            LOG.E(tag, "看视频次数小于配置的次数");
            return;
        }
        // 1. 第一个时间点已超过1小时，移除第一个

        if (cn.RewardedAdUtil.isExpired(timeItems.get(0)/*最久看视频点*/
                , 60 * 60 * 1000/*1小时限制*/)) {
            // The oldest watch is more than an hour old, so it no longer counts toward the limit
            // and one slot opens.
            cn.RewardedAdUtil.removeFirstTime(); // 移除最久点
            LOG.E(tag, "现在时间大于第一次看视频时间，需要删除第一次");
            timeLayout.setVisibility(View.GONE);
            watchButton.setBackgroundResource(R.drawable.shape_rewarded_video_bg);
            return;
        }

        // 2. 最后一个与第一个的间隔超过1小时
        if (cn.RewardedAdUtil.isSpanExceeded(timeItems.get(0)/*最久看视频点*/
                , timeItems.get(itemsCount - 1)/*最近看视频点*/
                , 60 * 60 * 1000/*1小时限制*/)) {
            // 移除最久一次看视频缓存记录
            cn.RewardedAdUtil.removeFirstTime();
            // Same outcome when the oldest and newest watches are more than an hour apart.
            timeLayout.setVisibility(View.GONE);
            // 更新点击按钮的显示状态
            watchButton.setBackgroundResource(R.drawable.shape_rewarded_video_bg);
            LOG.E(tag, "最后一次 大于 第一次看视频时间，需要删除第一次");
            return;
        }

        // 3. 已达到每小时上限，计算剩余时间并开始倒计时
        long second = cn.RewardedAdUtil.calcRemainingTime(timeItems.get(0)/*最久看视频点*/, timeItems.get(itemsCount - 1)/*最近看视频点*/, 60 * 60 * 1000/*1小时限制*/);

        // Reached only when the list holds at least adVideoHour timestamps lying within one hour.
        // The remaining time, computed from the oldest and newest timestamps, drives the
        // countdown.
        LOG.E(tag, "开始倒计时：" + second);

        startCountDown(second);
    }


    // 设置广告位
    public void setPlacement(String s) {
        this.placement = s;
    }

    /**
     * Writes the two counts into the button label through the read_wathch_video format; the label
     * stays in place while the background switches between active and dimmed.
     */
    public void showWatchHint(int videoTime, int totalTime) {
        String showString = String.format(APP.getString(R.string.read_wathch_video)
                , videoTime, totalTime);
        LOG.E(tag, "showString: " + showString);
        watchButton.setText(showString);
    }

    /**
     * Builds the full-screen popup and wires every listener; it must run before any method that
     * touches the views, which the constructor ensures.
     */
    public final void initView(Context context) {
        // Inflated from the application context, not the context argument, and with no parent, so
        // the root gets no layout params from a container.
        LayoutInflater inflater = LayoutInflater.from(APP.getAppContext());
        View root = inflater.inflate(R.layout.read_rewarded_video_ad_layout, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(root);

        // Focusable and outside-touchable over a semi-transparent black backdrop.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));

        watchButton = (Button) root.findViewById(R.id.btn_new_watch_ad_video);
        LOG.E(tag, "initview(), btnWatchVideo hash: " + " , toString" + watchButton.toString());
        earnVouchersText = (TextView) root.findViewById(R.id.text_ear_vourches);
        closeImage = (ImageView) root.findViewById(R.id.image_close);
        timeLayout = (LinearLayout) root.findViewById(R.id.layout_time);
        hourText = (TextView) root.findViewById(R.id.tv_hour);
        secondText = (TextView) root.findViewById(R.id.tv_second);

        // The empty click listener makes the content area clickable, so taps on it are consumed by
        // the content instead of being passed on.
        rewardedLayout = (RelativeLayout) root.findViewById(R.id.rewarded_layout);
        // 拦截内容区域的点击
        rewardedLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        setClippingEnabled(false);
        // Any touch on the outer layout cancels the countdown, posts a done event only when
        // canBack is set, and dismisses. Returning false leaves the touch unconsumed.
        root.findViewById(R.id.layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (getCountDownTimer(RewardedVideoDialog.this) != null) {
                    getCountDownTimer(RewardedVideoDialog.this).cancel();
                    setCountDownTimer(RewardedVideoDialog.this, null);
                }
                if (canBack) {
                    events.EventHelper.post(new EventDoneRewardedVideoAd(true, getLeftWatchCountDay(RewardedVideoDialog.this), getDailyAdCountValue(RewardedVideoDialog.this)));
                }
                dismiss();
                return false;
            }
        });

        watchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Every click is tracked before the checks, so blocked attempts are reported too.
                EventTracker.trackEvent(new ClickRewardedVideoEventModel("sure", bookId, arriveKey));
                LOG.E(tag, "btnWatchVideo.setOnClickListener, leftTime: " + getLeftWatchCountDay(RewardedVideoDialog.this) + " , showtime: " + getDailyAdCount(RewardedVideoDialog.this));
                // The checks run in order (daily quota, hourly cooldown, then ad availability),
                // and each failure exits without playing.
                if (getLeftWatchCountDay(RewardedVideoDialog.this) <= 0) { // 看视频次数已经没有了
                    // 更新点击按钮的显示状态
                    getWatchButton(RewardedVideoDialog.this).setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);
                    APP.showToast(R.string.read_rewarded_voide_limit_number);
                    return;// 次数已经看完了，直接返回
                }
                // 如果限制，退出、不可以再观看了
                if (cn.RewardedAdUtil.isInCooldown()) {
                    APP.showToast(APP.getString(R.string.limit_wathch_video));
                    return;
                }
                if (checkAdAvailable(RewardedVideoDialog.this)) {
                    if (getAdHelper(RewardedVideoDialog.this) != null)
                        getAdHelper(RewardedVideoDialog.this).playReadAd();
                    // After playback is requested, the hourly counter kept by RewardedAdUtil is
                    // incremented by one.
                    cn.RewardedAdUtil.saveRewardedHour(cn.RewardedAdUtil.getRewardedHour() + 1);
                }
            }
        });

        // Unlike the outside touch, closing always posts a done event, carrying canBack as its
        // flag along with the current remaining and total counts.
        closeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                EventTracker.trackEvent(new ClickRewardedVideoEventModel("close", bookId, arriveKey));
                if (getCountDownTimer(RewardedVideoDialog.this) != null) {
                    getCountDownTimer(RewardedVideoDialog.this).cancel();
                    setCountDownTimer(RewardedVideoDialog.this, null);
                }
                if (canBack) {
                    events.EventHelper.post(new EventDoneRewardedVideoAd(true, getLeftWatchCountDay(RewardedVideoDialog.this), getDailyAdCountValue(RewardedVideoDialog.this)));
                } else {
                    events.EventHelper.post(new EventDoneRewardedVideoAd(false, getLeftWatchCountDay(RewardedVideoDialog.this), getDailyAdCountValue(RewardedVideoDialog.this)));
                }
                dismiss();
            }
        });
    }

    // 是否有广告
    public final boolean isAdAvailable() {
        // An ad is offered only when data is present, authority is granted and the daily-limit
        // flag is unset.
        return data != null && data.getAdAuthority() && !data.getAdCountLimitToday();
    }

    /**
     * Installing an interceptor cancels any running countdown before delegating to the popup.
     */
    @Override
    public void setTouchInterceptor(View.OnTouchListener l) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.setTouchInterceptor(l);
    }

    @Override
    public void showAtLocation(final View parent, final int gravity, final int x, final int y) {

        super.showAtLocation(parent, gravity, x, y);

        // Rewardable means not in cooldown, at least one video left and fewer watched than the
        // daily total; the flag and the voucher count go into the show event. Example: total 10,
        // left 0, watched 10 gives false.
        boolean canReward = !cn.RewardedAdUtil.isInCooldown() && dayShowVideoTimes != 0 && adVideoTimes < dayCanWactchVideoTimes;
        EventTracker.trackEvent(new ShowRewardedVideoEventModel(dayRewardVoucher + " ivouchers", canReward, bookId, arriveKey));
        // The ad helper is created here, after the window is shown, and not in the constructor.
        initAdHelper();
    }

    /**
     * Sends the same show event as showAtLocation, without showing the window or creating the ad
     * helper.
     */
    public void reportShowEvent() {
        boolean canReward = !cn.RewardedAdUtil.isInCooldown() && dayShowVideoTimes != 0 && adVideoTimes < dayCanWactchVideoTimes;
        EventTracker.trackEvent(new ShowRewardedVideoEventModel(dayRewardVoucher + " ivouchers", canReward, bookId, arriveKey));
    }

    /**
     * 上报广告看完事件
     */
    public void postRewardVideo() {
        LOG.E(tag, "postRewardVide()");
        // Nothing is sent when data is null; the ad id comes from the current data.
        AdRepository rewardedVideoApi = new AdRepository();
        if (data != null) {
            rewardedVideoApi.fetchById(data.getAdId()).enqueue(new Callback<BaseResult>() {
                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    try {
                        // Only code 0 continues to requestRewardedVideo. A null body throws inside
                        // the try and is logged like a non-zero code; network failures are
                        // ignored.
                        if (response.body().code == 0) {
                            LOG.E(tag, "postRewardVide response.body().code == 0");
                            requestRewardedVideo();
                        } else {
                            LOG.E(tag, "postRewardVide response.body().code == 0");
                        }
                    } catch (Exception e) {
                        LOG.E(tag, "postRewardVide response.body().code == 0");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseResult> call, Throwable t) {
                }
            });
        }
    }

    /**
     * 当用户观看完视频之后,需要重新请求这部分接口,得到剩余观看次数状态
     */
    public final void requestRewardedVideo() {
        LOG.E(tag, "requestRewardedVideo()");
        AdRepository rewardedVideoApi = new AdRepository();
        // Runs after a successful report: it refreshes the counts from the server and records the
        // watch time for the hourly window.
        rewardedVideoApi.fetchRewardVideoInfo().enqueue(new Callback<Result<RewardVideoInfo>>() {
            @Override
            public void onResponse(Call<Result<RewardVideoInfo>> call, Response<Result<RewardVideoInfo>> response) {
                // 刷新看视频缓存时间
                LOG.E(tag, "RewardedAdUtil.saveFirstWatchVideoLocalTime():  ");
                // The current local time is stored before the response is checked, so the
                // timestamp is recorded even when the body is not OK; it joins the list that
                // handleLimitEvent reads.
                SimpleDateFormat bookSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String firstVideoTime = bookSdf.format(new Date());
                cn.RewardedAdUtil.saveRewardedTime(firstVideoTime);
                try {
                    // A null response body throws and is caught below, skipping every update.
                    if (response.body().isOk() && response.body().body != null) {
                        RewardVideoInfo rewardVideoInfoBody = response.body().body;
                        // 更新总次数字段
                        setDailyAdCount(RewardedVideoDialog.this, rewardVideoInfoBody.getAdCountDay());
                        setLeftWatchCountDay(RewardedVideoDialog.this, response.body().body.getLeftAdWatchCountDay());
                        // 已看视频次数 = 当天总次数 - 剩余次数
                        adVideoTimes = getDailyAdCountValue(RewardedVideoDialog.this) - getLeftWatchCountDay(RewardedVideoDialog.this);
                        if (getDailyAdCount(RewardedVideoDialog.this) < 0) {
                            setRemainingAdCount(RewardedVideoDialog.this, 0);
                        }
                        // 更新奖励所获积分
                        setRewardCount(RewardedVideoDialog.this, response.body().body.getRewardCount());
                        LOG.E(tag, "requestRewardedVideo() response.body().code == 0  leftTime: " + getLeftWatchCountDay(RewardedVideoDialog.this) + "  , showTime: " + getDailyAdCount(RewardedVideoDialog.this));
                        // 当天次数达到上限时发送事件
                        if (rewardVideoInfoBody.getAdCountLimitToday()) {
                            events.EventHelper.post(new EventCountLimitToday());
                        }
                        // 显示toast 提示
                        APP.showToast(String.format(APP.getString(R.string.done_wathch_video), getRewardCount(RewardedVideoDialog.this)));
                        // 看视频完成之后发送事件
                        events.EventHelper.post(new EventReardedForFeeView(true));
                        // With a non-negative remaining count, the label is refreshed with the
                        // watched and total counts. handleLimitEvent then reruns so the new
                        // timestamp can start the hourly countdown.
                        if (getLeftWatchCountDay(RewardedVideoDialog.this) >= 0) {
                            showWatchHint(getDailyAdCount(RewardedVideoDialog.this), response.body().body.getAdCountDay());
                            LOG.E(tag, "showBtnWatchVideo() showString: " + String.format(APP.getString(R.string.read_wathch_video), getDailyAdCount(RewardedVideoDialog.this), getDailyAdCountValue(RewardedVideoDialog.this)));
                            refreshLimitState(RewardedVideoDialog.this);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Result<RewardVideoInfo>> call, Throwable t) {
            }
        });
    }

    public void onContinue() {

    }

    public void onHidden() {

    }

    /**
     * Static accessors used by the anonymous listeners. Their names do not always match the
     * fields: getDailyAdCount returns the watched count, getDailyAdCountValue returns the daily
     * total, and setLeftWatchCountDay sets the remaining count.
     */
    public static CountDownTimer getCountDownTimer(RewardedVideoDialog rewardedVideoDialog) {
        return rewardedVideoDialog.countDownTimer;
    }

    public static void setLeftWatchCountDay(RewardedVideoDialog rewardedVideoDialog, int leftWatchCountDay) {
        rewardedVideoDialog.dayShowVideoTimes = leftWatchCountDay;
    }

    public static void setMinutesLeft(RewardedVideoDialog rewardedVideoDialog, long minutesLeft) {
        rewardedVideoDialog.minutesLeft = minutesLeft;
    }

    public static void setRewardCount(RewardedVideoDialog rewardedVideoDialog, int rewardCount) {
        rewardedVideoDialog.dayRewardVoucher = rewardCount;
    }

    public static void setSecondsLeft(RewardedVideoDialog rewardedVideoDialog, long secondsLeft) {
        rewardedVideoDialog.secondsLeft = secondsLeft;
    }

    public static int getDailyAdCount(RewardedVideoDialog rewardedVideoDialog) {
        return rewardedVideoDialog.adVideoTimes;
    }

    public static LinearLayout getTimeLayout(RewardedVideoDialog rewardedVideoDialog) {
        return rewardedVideoDialog.timeLayout;
    }

    public static void setDailyAdCount(RewardedVideoDialog rewardedVideoDialog, int adCountDay) {
        rewardedVideoDialog.dayCanWactchVideoTimes = adCountDay;
    }

    /**
     * Sets the watched count, adVideoTimes.
     */
    public static void setRemainingAdCount(RewardedVideoDialog rewardedVideoDialog, int adVideotimes) {
        rewardedVideoDialog.adVideoTimes = adVideotimes;
    }

    public static TextView getSecondText(RewardedVideoDialog rewardedVideoDialog) {
        return rewardedVideoDialog.secondText;
    }

    /**
     * Returns the daily total, dayCanWactchVideoTimes.
     */
    public static int getDailyAdCountValue(RewardedVideoDialog rewardedVideoDialog) {
        return rewardedVideoDialog.dayCanWactchVideoTimes;
    }

    public static int getRewardCount(RewardedVideoDialog rewardedVideoDialog) {
        return rewardedVideoDialog.dayRewardVoucher;
    }

    public static TextView getHourText(RewardedVideoDialog rewardedVideoDialog) {
        return rewardedVideoDialog.hourText;
    }

    public static ReadChapterAd getAdHelper(RewardedVideoDialog rewardedVideoDialog) {
        return rewardedVideoDialog.adHelper;
    }

    public static int getLeftWatchCountDay(RewardedVideoDialog rewardedVideoDialog) {
        return rewardedVideoDialog.dayShowVideoTimes;
    }

    public static int getBookId(RewardedVideoDialog rewardedVideoDialog) {
        return rewardedVideoDialog.bookId;
    }

    public static Button getWatchButton(RewardedVideoDialog rewardedVideoDialog) {
        return rewardedVideoDialog.watchButton;
    }

    public static String getArriveKey(RewardedVideoDialog rewardedVideoDialog) {
        return rewardedVideoDialog.arriveKey;
    }

    public static long getSecondsLeft(RewardedVideoDialog rewardedVideoDialog) {
        return rewardedVideoDialog.secondsLeft;
    }

    public static long getMinutesLeft(RewardedVideoDialog rewardedVideoDialog) {
        return rewardedVideoDialog.minutesLeft;
    }

    public static boolean isCanBack(RewardedVideoDialog rewardedVideoDialog) {
        return rewardedVideoDialog.canBack;
    }

    /**
     * Re-evaluates the hourly limit; requestRewardedVideo calls it after a server refresh.
     */
    public static void refreshLimitState(RewardedVideoDialog rewardedVideoDialog) {
        rewardedVideoDialog.handleLimitEvent();
    }

    public static void setCountDownTimer(RewardedVideoDialog rewardedVideoDialog, CountDownTimer countDownTimer) {
        rewardedVideoDialog.countDownTimer = countDownTimer;
    }

    public static boolean checkAdAvailable(RewardedVideoDialog rewardedVideoDialog) {
        return rewardedVideoDialog.isAdAvailable();
    }

    public static void triggerRequestRewardedVideo(RewardedVideoDialog rewardedVideoDialog) {
        rewardedVideoDialog.requestRewardedVideo();
    }
}
