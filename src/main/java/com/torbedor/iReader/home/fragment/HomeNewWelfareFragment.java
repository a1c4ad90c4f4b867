/*
 * Builds the welfare page of the home screen. onCreateView inflates NewSignLayoutBinding, wires
 * the click handlers and starts asynchronous Retrofit requests. Their callbacks fill the voucher
 * count, the seven-day sign grid, the paged task lists, the reading-task progress bar, the invite
 * entry and the rewarded-video ball. A sign tap goes through SignApi, then PayManager's binding
 * check, then either a recommended-book-sheet dialog or SignDialog; closing SignDialog plays an ad
 * tagged "from_sign", and adResultCallback then claims vouchers using the voucherAmount stored
 * from the sign response. onResume, onHiddenChanged, the no-data retry and EventBus events re-run
 * the same fetches, and the static cachedBookSheet is shared by every instance and by the static
 * launch helpers.
 */
package com.torbedor.iReader.home.fragment;

import ak.CouponApi;
import xl.ReportService;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ln.WelfareAd;

import ads.AdHolder;

import app.deeplink.AnalyticsHelper;
import app.deeplink.PrefsStore;

import app.api.ActivityRepository;
import app.api.RetainApi;
import app.api.UserProfileApi;
import app.api.SignApi;

import tj.BannerCallback;

import callback.AdCallback;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon;
import com.torbedor.iReader.nativeBookStore.adapter.WelfareTaskAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.iReader.nativeBookStore.model.SignBean;
import com.torbedor.iReader.nativeBookStore.ui.view.SignCardView;
import com.torbedor.iReader.persional.model.PersionalBean;
import com.torbedor.iReader.rewards.recommandbooksheet.ActivityRewardBookSheetRec;
import com.torbedor.iReader.rewards.recommandbooksheet.DialogSignRecBookSheet;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.LayoutReadingMarkRewardBinding;
import com.torbedor.read.databinding.NewSignLayoutBinding;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.model.ActivityCommonInfo;
import com.torbedor.read.kt.model.ActivityEntryInfo;
import com.torbedor.read.kt.model.EventCloseWelfareBanner;
import com.torbedor.read.kt.model.EventCountLimitToday;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerResult;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.InvitationEntry;
import com.torbedor.read.kt.model.RecBookSheetBody;
import com.torbedor.read.kt.model.RewardVideoInfo;
import com.torbedor.read.kt.model.SignActivity;
import com.torbedor.read.kt.model.SignDate;
import com.torbedor.read.kt.model.SignReq;
import com.torbedor.read.kt.model.TargetInfo;
import com.torbedor.read.kt.model.TaskItemBean;
import com.torbedor.read.kt.model.TaskRewardResult;
import com.torbedor.read.kt.model.UserInfo;
import com.torbedor.read.kt.model.WelfareCell;
import com.torbedor.read.kt.model.WelfareDetail;
import com.torbedor.read.kt.opt.readtime.ReadTaskInSign;
import com.torbedor.read.kt.opt.readtime.ReadTaskList;
import com.torbedor.read.kt.opt.readtime.ReadTaskReceivePrize;
import com.torbedor.read.kt.rank.dialog.WelfareRuleDialog;
import com.torbedor.read.kt.statistic.model.ClickNotHightUserBallEventModel;
import com.torbedor.read.kt.statistic.model.ContentParam;
import com.torbedor.read.kt.statistic.model.ReadTaskClickEventModel;
import com.torbedor.read.kt.statistic.model.ReadTaskShowEventModel;
import com.torbedor.read.kt.statistic.model.ShowWelfareBannerEventModel;
import com.torbedor.read.kt.statistic.model.WelfareSignContentClickEventModel;
import com.torbedor.read.kt.statistic.model.WelfareSignContentShowEventModel;
import com.torbedor.read.kt.statistic.model.WelfareSignContentTopClickEventModel;
import com.torbedor.read.kt.statistic.model.clickInviteFriendsEventModel;
import com.torbedor.read.kt.statistic.model.showInviteFriendsEventModel;
import com.torbedor.read.kt.statistic.model.showNotHightUserBallEventModel;
import com.torbedor.read.kt.view.ZYHorRecyclerView;
import com.torbedor.read.kt.view.readingprogress.ReadTaskProgressView;
import com.torbedor.read.kt.viewmodel.TaskViewModel;

import config.WelfareFlags;

import im.ButtonDialog;

import events.EventHelper;

import util.Throttle;
import eh.PopupManager;
import helper.SignUtil;

import popup.PopupWindowHelper;

import invitation.InvitationBannerManager;

import java.util.ArrayList;
import java.util.List;

import language.LanguageUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import banner.FloatViewAndBannerManager;

import app.popup.PopupDialog;
import app.popup.RewardedVideoDialog;
import app.popup.SignDialog;

import hk.RechargeLauncher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rewardad.RewardAdConfig;

import bq.EventTracker;

import backup.BackupHelper;
import pay.PayManager;

import pm.StringUtil;

import app.log.ToastUtil;

/**
 * Fragment for the welfare page. It is also the TaskListener of every WelfareTaskAdapter created
 * in addTaskPage, so the task cards call openStayPage, onGoClick and onTaskClaimed. Most view
 * fields are assigned in initViews and can only be used after onCreateView has run.
 */
public class HomeNewWelfareFragment extends BookStoreFragmentBase implements View.OnClickListener, WelfareTaskAdapter.TaskListener {
    /**
     * Both tags hold the same text. The logged-out branch of startSignActivity puts that same
     * literal under "KEY_START_TAG" for LoginActivity.
     */
    public static final String TAG = "HomeNewSignFragment";
    public static final String TAG_FRAGMENT = "HomeNewSignFragment";

    /**
     * Message what codes. openStayPage tags its delayed report with MSG_REPORT_TASK so that a
     * newer request can remove an older pending one. cancelReportTask removes MSG_CANCEL_REPORT
     * from the fragment's own handler.
     */
    public static final int MSG_CANCEL_REPORT = 666666;
    public static final int MSG_REPORT_TASK = 666667;
    /**
     * Minimum gap enforced by onSignItemClick. A tap at most 2000 ms after the last accepted one
     * is dropped, so a tap exactly 2000 ms later is still ignored.
     */
    public static final int CLICK_INTERVAL_MS = 2000;
    /**
     * Values of readTaskStatus. updateReadTaskView sets STATUS_READY when it meets a finished but
     * unclaimed reading step, and the reading button then claims instead of sending the user to
     * read.
     */
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_READY = 1;

    /**
     * Shared by all instances and by the static helpers. Every non-null response body from
     * fetchRecBookSheet replaces it, even one without recommended books, but
     * fetchCachedRecBookSheet only answers from it when hasRecBook() is true.
     */
    public static RecBookSheetBody cachedBookSheet;
    public static boolean needRefreshOnShow;

    /**
     * Created only in onCreateView when APP.welfareBannerClosed is false and an activity is
     * attached, so every use checks it for null.
     */
    public InvitationBannerManager floatBannerManager;

    /**
     * Time in epoch milliseconds of the last sign tap that passed the throttle in onSignItemClick.
     * It starts at 0, so the first tap always passes.
     */
    public long lastSignClickTime;
    public View topContentView;
    public ImageView closeButton;
    public TextView titleText;
    public LinearLayout titleBar;
    public LinearLayout taskListContainer;
    public ViewGroup signedContentLayout;
    public ViewGroup signLayoutTop;
    public ViewGroup signLayoutBottom;
    public LinearLayout signLayout;
    public LinearLayout signedLayout;
    public LinearLayout rewardItemContainer;
    public TextView signCountText;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView taskTagText;
    public LinearLayout taskTagLayout;
    public TextView mainTitleText;
    /**
     * Reported by traceMissionClick; missionAmount is parsed to a number with Util.parseDouble
     * before it is sent.
     */
    public String missionName;
    public String missionAmount;
    public TaskViewModel taskViewModel;
    public SignBean signBean = new SignBean();
    public SignActivity signActivity;
    /**
     * Dismissed after a successful coupon claim and dropped in onDestroy; while it is null nothing
     * is dismissed.
     */
    public ButtonDialog welfareDialog;
    /**
     * Gate for refreshTasksOnResume. It turns true as soon as fetchWelfareDetail starts, and also
     * on failure and in onPause. Nothing here sets it back to false, so after the first load
     * request every resume may refresh.
     */
    public boolean welfareLoaded = false;
    /**
     * Voucher count from the last successful sign or re-sign response, parsed with Util.parseInt
     * and set to 0 if parsing throws. claimCouponByActivity sends it and does nothing when it is 0
     * or less.
     */
    public int voucherAmount;
    /**
     * Read from the "showBack" argument in onCreate, and only when an account with a token exists.
     * initTopScrollListener shows the back arrow when it is true.
     */
    public boolean showBackButton = false;
    public ReadTaskAdapter readTaskAdapter = null;
    public NewSignLayoutBinding binding;
    /**
     * Last reading-task data passed to updateReadTaskView. claimReadTaskReward needs it for the
     * activity id.
     */
    public ReadTaskList readTaskList;
    public String sourceTag = "welfare_v2";
    /**
     * Comma-joined steps of finished but unclaimed reading tasks, for example "2,3". It is null
     * when there is nothing to claim, which makes claimReadTaskReward return early.
     */
    public String pendingTaskSteps = null;
    public int readTaskStatus = STATUS_PENDING;
    /**
     * Opened through BackupHelper by the reading button when no recommended book sheet is
     * available and the host is not HomeActivity.
     */
    public String bookStoreUrl = "native://bookstore";
    /**
     * Reused across calls to showRewardVideoDialog. onHiddenChanged and the no-data retry clear
     * it, so the next show builds a new dialog from the current rewardVideoInfo.
     */
    public RewardedVideoDialog rewardVideoDialog = null;
    /**
     * Seven-entry sign schedule from the latest welfare detail response; the sign views reject
     * lists of any other size. markTodaySigned edits these entries in place.
     */
    public ArrayList<SignDate> signDateList = new ArrayList<>();
    public RewardVideoInfo rewardVideoInfo = null;
    public ImageWithDelete bannerView;
    public LinearLayout bannerLayout;
    /**
     * Latest invite entry. fetchInvitationEntry replaces it only when a body arrives, so after a
     * failed request the invite click handlers and initNewTaskView still see the previous value.
     */
    public InvitationEntry invitationEntry;
    /**
     * Inviter prize from fetchActivityCommonInfo, reset to 0 when any part of the response is
     * missing or the request fails. initNewTaskView prints it on the invite task card.
     */
    public int inviterPrizeAmount = 0;
    /**
     * Operation id of the last banner exposure sent. traceBannerExposure uses it so that repeated
     * refreshes that are not shows do not send the same exposure twice.
     */
    public String lastBannerOperationId = "";
    public int counter = 0;

    /**
     * Created in onCreate only for a logged-in user, so it stays null otherwise and every ad call
     * checks it. addTaskPage hands it to each new task adapter.
     */
    public WelfareAd adManager = null;
    /**
     * Receives the results of welfare ads. Result code 2 dispatches on the tag given when the ad
     * was played: "from_sign" (played when SignDialog closes) claims the vouchers, "from_task"
     * reports task id 24, and an empty tag does nothing. Codes 3 and 4 show the no-ad toast; any
     * other code is ignored.
     */
    public AdCallback adResultCallback = new AdCallback() {
        @Override
        public void onAdResult(int adResult, @Nullable String adType, @Nullable String tag) {
            switch (adResult) {
                case 2:
                    if (!TextUtils.isEmpty(tag)) {
                        switch (tag) {
                            case "from_sign":
                                claimCouponByActivity();
                                break;
                            case "from_task":
                                reportTask(24);
                                break;
                        }
                    }
                    break;
                case 3:
                case 4:
                    APP.showToast(R.string.tips_no_ad);
                    break;
            }

        }

    };

    /**
     * Calls setEnabled(true) on the host when it is a HomeActivity; any other host is left alone.
     */
    public final void hideHomeNavigation() {
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity) {
            ((HomeActivity) activity).setEnabled(true);
        }
    }

    /**
     * Opens the sign page for a logged-in user with a token, and the login page otherwise; both
     * use request code 8195 and the same transition. On the login path a non-null bundle is the
     * caller's own object, so it receives "KEY_START_TAG" before being attached and the caller
     * sees that key afterwards.
     */
    public static void startSignActivity(@NotNull final Activity activity, @Nullable final Bundle bundle) {
        if (!Account.getInstance().hasAccount() || !Account.getInstance().hasToken()) {
            Intent intent = new Intent(activity, LoginActivity.class);
            Bundle loginBundle = bundle != null ? bundle : new Bundle();
            loginBundle.putString("KEY_START_TAG", "HomeNewSignFragment");
            intent.putExtras(loginBundle);
            activity.startActivityForResult(intent, 8195);
        } else {
            Intent intent = new Intent(activity, ActivitySign.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }

            activity.startActivityForResult(intent, 8195);
        }

        Util.overridePendingTransition(activity);
    }

    /**
     * The sign page opens only when the user is logged in with a token and the context is an
     * Activity, because startActivityForResult needs one. Every other case, including a logged-in
     * user with a non-Activity context, starts LoginActivity as a new task with no result
     * expected.
     */
    public static void startSignActivityFrom(Context context, String from) {
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken() && context instanceof Activity) {
            Intent intent = new Intent(context, ActivitySign.class);
            intent.putExtra("from", from);
            ((Activity) context).startActivityForResult(intent, 8195);
            Util.overridePendingTransition((Activity) context);
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    /**
     * Adapter with a fixed count of six. getItem returns null, and each view is either the
     * recycled view passed in or a blank SignCardView built on the application context.
     */
    public class SignCardAdapter extends BaseAdapter {
        public int value;
        public List<Integer> values;

        public int getValue() {
            return this.value;
        }

        public void setValues(List<Integer> values) {
            this.values = values;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public List<Integer> getValues() {
            return this.values;
        }

        @Override
        public int getCount() {
            return 6;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            if (convertView == null) {
                view = new SignCardView(APP.getAppContext());
            } else {
                view = convertView;
            }

            return view;
        }

    }

    /**
     * The welfare detail callbacks use this to drop responses that arrive after the activity is
     * gone or the fragment is detached, before any view is touched.
     */
    public boolean isFragmentActive() {
        return !isActivityGone() && !isDetached();
    }

    /**
     * Sends a "sign_module_click" event as key/value pairs, with an empty "source" and the given
     * button name.
     */
    public final void traceSignModuleClick(String button){
        AnalyticsHelper.instance.trackPairs(
            "sign_module_click",
            "source" ,
            "",
            "button_click",
            button
        );
    }

    /**
     * Uses the same pair layout as traceSignModuleClick and adds the mission fields and whether
     * the claim succeeded.
     */
    public void traceMissionClick(String button,boolean isSuccessClaim){
        AnalyticsHelper.instance.trackPairs(
                "mission_click",
                "source" ,
                "",
                "button_click",
                button,
                "mission_name" , missionName,
                "amount" , Util.parseDouble(missionAmount),
                "is_success_claim",isSuccessClaim
        );
    }

    public final void traceSignModuleExpose(String sign){
        AnalyticsHelper.instance.trackPairs(
            "sign_module_expose",
            "source" ,
            "",
            "sign",
            sign
        );
    }

    /**
     * Runs from onCreateView after binding and rootView are set; the binding-backed fields need
     * the inflated binding. It must finish before any fetch callback writes to these views. The
     * handlers installed here read fields that the fetch callbacks fill later, so several of them
     * first check that the data has arrived.
     */
    public final void initViews() {
        closeButton = binding.titlebarImage;
        titleText = binding.titlebarContent;
        titleBar = binding.layoutTitleBar;
        taskListContainer = binding.llNewTasks;
        rewardItemContainer = binding.llTasks;
        signLayout = binding.signLayoutContent;
        signedLayout = binding.signedLayoutContent;
        taskTagLayout = binding.layoutTaskHeader;
        taskTagText = binding.tvTaskVouchers;
        mainTitleText = binding.tvTaskName;
        signedContentLayout = (ViewGroup) findViewById(R.id.signed_layout_content);
        signLayoutTop = (ViewGroup) findViewById(R.id.sign_layout_content_top);
        signLayoutBottom = (ViewGroup) findViewById(R.id.sign_layout_content_bottom);
        topContentView = findViewById(R.id.top_content);
        signCountText = (TextView) findViewById(R.id.sign_item_num_count);

        // A negative dy scrolls the NestedScrollView up, so tapping the task title moves the page
        // up to 2000 px back toward the top.
        binding.tvTaskName.setOnClickListener(v ->
            binding.nsvContainer.smoothScrollBy(0, -2000));
        // Shared by both invite layouts. Quick repeated taps are dropped through Throttle, and
        // nothing opens until fetchInvitationEntry has stored an entry with an inviter.
        View.OnClickListener inviteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Throttle.isFastClick()) {
                    return;
                }
                if (invitationEntry != null && invitationEntry.getInviter() != null) {
                  EventTracker.trackEvent(new clickInviteFriendsEventModel(invitationEntry.isCashType()));
                    Online.openUrl(APP.getCurrActivity(), invitationEntry.getInviter().getLinkUrl(), -1, "", false);
                }
            }
        };
        binding.layoutInviteFriends.setOnClickListener(inviteClickListener);
        binding.layoutInviteGetCash.setOnClickListener(inviteClickListener);
        // Closing the rewarded ball is remembered in SPHelper under "key_welfare_is_show_float".
        // fetchRewardVideoActivity reads that key and keeps the ball hidden on later loads.
        binding.floatRewardedClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.floatImageViewRewarded.setVisibility(View.GONE);
                EventTracker.trackEvent(new ClickNotHightUserBallEventModel("close"));
                SPHelper.getInstance().setBoolean("key_welfare_is_show_float", false);
            }
        });
        // Does nothing until fetchRewardVideoActivity has stored rewardVideoInfo, which
        // showRewardVideoDialog needs.
        binding.floatImageViewRewarded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rewardVideoInfo != null) {
                    EventTracker.trackEvent(new ClickNotHightUserBallEventModel("sure"));
                    showRewardVideoDialog();
                }
            }
        });
        bannerView = (ImageWithDelete) findViewById(R.id.banner_view_id);
        bannerView.setRadius(16);
        bannerLayout = (LinearLayout) findViewById(R.id.banner_view_layout);
        // Needs signActivity from the welfare detail response. Exceptions thrown while showing the
        // rule dialog are printed and swallowed rather than propagated.
        findViewById(R.id.layout_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signActivity != null) {
                  EventTracker.trackEvent(new WelfareSignContentTopClickEventModel("rule","rule"));
                    String rule = SignUtil.buildRuleText(signActivity.getSignRule().getTextList());
                    try {
                        new WelfareRuleDialog(rule).show(getParentFragmentManager(), "sign rule");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The re-sign count label opens the recharge flow with the "resign" source.
        binding.signItemNumCountSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RechargeLauncher.launch(getContext(), "resign");
            }
        });
        // The event records the voucher count currently shown in tvUserIvouchers, then the coupon
        // page opens.
        binding.layoutVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              EventTracker.trackEvent(new WelfareSignContentTopClickEventModel("ivoucher:"+binding.tvUserIvouchers.getText(),"ivoucher"));
                ActivityCoupon.start(APP.getContext());
            }
        });
        initTopScrollListener();
        // The reading button has two modes, chosen by readTaskStatus in updateReadTaskView. The
        // click event is sent right away with "get" or "go", before any request completes.
        binding.btnReadTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Throttle.isFastClick()) {
                    return;
                }
                String operation;
                if (readTaskStatus == STATUS_READY) {
                    //领取
                    claimReadTaskReward();
                    operation = "get";
                } else {
                    // Uses the cached sheet when it has recommended books and fetches it
                    // otherwise. With books, the recommendation page opens, falling back to the
                    // current app activity when the fragment is detached. Without books, the home
                    // tab switches to the store, or bookStoreUrl opens when the host is not
                    // HomeActivity.
                    fetchCachedRecBookSheet(new BookSheetCallback() {
                        @Override
                        public void onLoaded(RecBookSheetBody recBookSheetBody) {
                            Activity activity = getActivity();
                            if (activity == null) {
                                activity = APP.getCurrActivity();
                            }
                            if (activity != null) {
                                Intent intent = new Intent(activity, ActivityRewardBookSheetRec.class);
                                activity.startActivity(intent);
                                Util.overridePendingTransition(activity);
                            }

                        }

                        @Override
                        public void onEmpty() {
                            if (getActivity() instanceof HomeActivity) {
                                ((HomeActivity) getActivity()).selectTab(R.id.home_store);
                            } else {
                                BackupHelper.openUrl(bookStoreUrl, sourceTag);

                            }
                        }
                    });
                    //去阅读
                    operation = "go";
                }
              EventTracker.trackEvent(new ReadTaskClickEventModel(operation));
            }
        });
    }

  /**
   * One-shot read of HomeActivity.popupHandled: when the flag is set it is cleared and true is
   * returned, so one flag gives at most one true result. Returns false when there is no live
   * HomeActivity host. updateSignDateView uses it to tap today's sign item automatically.
   */
  public final boolean consumeSignResultFlag() {
    Activity activity = getActivity();
    if (activity == null || activity.isFinishing()) {
      return false;
    }
    if (!(activity instanceof HomeActivity)) {
      return false;
    }
    HomeActivity homeActivity = (HomeActivity) activity;
    if (homeActivity.popupHandled) {
      homeActivity.popupHandled = false;
      return true;
    }
    return false;
  }

    /**
     * Claims voucherAmount vouchers through CouponApi with "2" and an empty third argument. A body
     * marked successful refreshes the user info, shows the success toast, posts a voucher refresh
     * and dismisses welfareDialog. A null or unsuccessful body shows the failure toast. A network
     * failure is only printed, with no toast.
     */
    public final void claimCouponByActivity() {
        LOG.E(TAG, "obtainIvouchers : " + voucherAmount);
        if (voucherAmount <= 0) {
            return;
        }
        LOG.E(TAG, "getCouponByActivity");
        new CouponApi().receiveGift(
                "2", String.valueOf(voucherAmount), "").enqueue(new Callback<Result<ResultStatus>>() {
            @Override
            public void onResponse(@NotNull Call<Result<ResultStatus>> call, @NotNull Response<Result<ResultStatus>> response) {
                Result<ResultStatus> result = response.body();
                if (result != null && result.body != null && result.body.successful) {
                    LOG.E(TAG, "getCouponByActivity result.body.successful");
                    fetchUserInfo();
                    APP.showToast(R.string.claim_success);
                    EventHelper.postVoucherRefresh();
                    if (welfareDialog != null) {
                        welfareDialog.dismiss();
                    }
                } else {
                    APP.showToast(R.string.claim_failed);
                }
            }

            @Override
            public void onFailure(@NotNull Call<Result<ResultStatus>> call, @NotNull Throwable t) {
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens for every user, logged in or not, and is matched by the unregister
        // in onDestroy; the @Subscribe methods below rely on it.
        EventHelper.register(this);
        // The status bar, the arguments and the ad manager are set up only for a logged-in user
        // with a token. Without that, showBackButton stays false and adManager stays null.
        if (Account.getInstance().hasAccount() && Account.getInstance().hasToken()) {
            SystemBarUtil.initMainStatusBar(getActivity());
            if (getArguments() != null) {
                showBackButton = getArguments().getBoolean("showBack");
            }
            adManager = new WelfareAd();
            adManager.setAdCallback(adResultCallback);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Order matters here. The binding and rootView must exist before initViews, and initViews
        // must run before the fetches, because their callbacks write into the views it looks up.
        binding = NewSignLayoutBinding.inflate(getLayoutInflater());
        rootView = binding.getRoot();
        initViews();
        fetchUserInfo();
        // Prepared before the first welfare detail load. handleSignRequest later reads its sign
        // flag to decide whether a sign may show the book-sheet dialog.
        WelfareFlags.instance.prepare();
        fetchWelfareDetail(true);
        // Refreshes the static cachedBookSheet without a callback, so later reading-button taps
        // and sign results can answer from the cache.
        fetchRecBookSheet(true, null);
        if (!APP.welfareBannerClosed && getActivity() != null) {
            floatBannerManager = new InvitationBannerManager(getActivity(), binding.floatImageViewId, 0);
            // onShow reveals the banner container but hides bannerView itself. onClose records the
            // close globally, re-evaluates the banner with isShow false and posts
            // EventCloseWelfareBanner, which onActivityBannerClose here also receives.
            floatBannerManager.setListener(new BannerCallback.Listener() {
                @Override
                public void onShow() {
                    bannerLayout.setVisibility(View.VISIBLE);
                    bannerView.setVisibility(View.GONE);
                }

                @Override
                public void onHide() {
                }

                @Override
                public void onClose() {
                    APP.welfareBannerClosed = true;
                    updateBannerVisibility(isVisible(), false);
                    EventHelper.post(new EventCloseWelfareBanner());
                }
            });
        }
        return rootView;
    }

    /**
     * welfareDialog is dropped before the base teardown. After unregistering from events, the ad
     * manager is released if one was created.
     */
    @Override
    public void onDestroy() {
        if (welfareDialog != null) {
            welfareDialog = null;
        }
        super.onDestroy();
        EventHelper.unregister(this);
        if (adManager != null) {
            adManager.release();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Rewarded-ad configuration held by AdHolder.
     */
    public final RewardAdConfig getTaskConfig() {
        return AdHolder.instance.getRewardAd();
    }

    /**
     * Bounds are set to the intrinsic size because a Drawable with empty bounds draws nothing when
     * passed to APIs such as TextView.setCompoundDrawables. Returns null if the resource yields no
     * drawable.
     */
    public final Drawable getSignSuccessDrawable() {
        Drawable drawable = getResources().getDrawable(R.drawable.sign_success);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * TaskListener callback that schedules reportRewardVideoTask(type) after period milliseconds
     * on the application handler. Pending MSG_REPORT_TASK messages are removed first, so only the
     * latest request fires. For example, two calls 1 s apart with period 5000 report once, about 6
     * s after the first call. The Runnable-backed Message carries the what code only so that
     * removeMessages can find it.
     */
    @Override
    public void openStayPage(int type, int period) {
        LOG.E(TAG, "onReportTask");
        int adId = type;
        Handler handler = IreaderApplication.getInstance().getHandler();
        handler.removeMessages(MSG_REPORT_TASK);
        Message message = Message.obtain(handler, () -> reportRewardVideoTask(adId));
        message.what = MSG_REPORT_TASK;
        handler.sendMessageDelayed(message, period);
    }

    /**
     * Called from onStop. When the fragment's handler exists, removes its messages with
     * MSG_CANCEL_REPORT.
     */
    public final void cancelReportTask() {
        if (handler != null) {
            handler.removeMessages(MSG_CANCEL_REPORT);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelReportTask();
    }

    private void reportRewardVideoTask(int adId) {
        reportTask(adId);
    }

    /**
     * Sends reportEvent(adId, 0, "{}") without any progress UI. The response is ignored and only a
     * failure is logged. Called after the "from_task" ad and by the delayed message from
     * openStayPage.
     */
    public final void reportTask(int adId) {
      LOG.E(TAG, "看激励视频后，开始调用接口：reportTask()");
      new ReportService()
        .reportEvent(adId, 0, "{}")
        .enqueue(new Callback<Result>() {
          @Override
          public void onResponse(@NotNull Call<Result> call, @NotNull Response<Result> response) {
          }

          @Override
          public void onFailure(@NotNull Call<Result> call, @NotNull Throwable t) {
            LOG.E(TAG, "看激励视频后，reportTask failed: " + t.getMessage());
          }
        });
    }

    /**
     * Keeps only the inviter prize from the common activity info. A missing response, body, entry
     * or inviter, or a network failure, sets inviterPrizeAmount to 0.
     */
    public final void fetchActivityCommonInfo() {
        new ActivityRepository().getActivityCommonInfo().enqueue(new Callback<Result<ActivityCommonInfo>>() {
            @Override
            public void onResponse(Call<Result<ActivityCommonInfo>> call, Response<Result<ActivityCommonInfo>> response) {
                if (response != null && response.body() != null && response.body().body != null && response.body().body.getInvitationEntry() != null) {
                    InvitationEntry entry = response.body().body.getInvitationEntry();
                    if (entry != null && entry.getInviter() != null) {
                        inviterPrizeAmount = entry.getInviter().getPrizeAmount();
                    } else {
                        inviterPrizeAmount = 0;
                    }
                } else {
                    inviterPrizeAmount = 0;
                }
            }

            @Override
            public void onFailure(Call<Result<ActivityCommonInfo>> call, Throwable t) {
                inviterPrizeAmount = 0;
            }
        });
    }

    /**
     * Shows at most one invite layout. When the inviter can invite, a show event is sent and
     * either the cash layout (titled with the formatted prize) appears for cash entries or the
     * plain layout appears otherwise. Every other outcome, including a failed request, hides both
     * layouts.
     */
    public final void fetchInvitationEntry() {
        new ActivityRepository().getInvitationEntry().enqueue(new Callback<Result<InvitationEntry>>() {
            @Override
            public void onResponse(Call<Result<InvitationEntry>> call, Response<Result<InvitationEntry>> response) {
                if (response.body() != null && response.body().body != null) {
                    invitationEntry = response.body().body;
                    if (invitationEntry != null && invitationEntry.getInviter() != null && invitationEntry.getInviter().getCanInvite()) {
                      EventTracker.trackEvent(new showInviteFriendsEventModel(invitationEntry.isCashType()));
                        if (invitationEntry.isCashType()) {
                            binding.layoutInviteFriends.setVisibility(View.GONE);
                            binding.layoutInviteGetCash.setVisibility(View.VISIBLE);
                            String rewardStr = String.format(APP.getString(R.string.get_x), invitationEntry.getInviter().getPrizeAmount());
                            binding.tvCashInvitationTitle.setText(rewardStr);
                        } else {
                            binding.layoutInviteFriends.setVisibility(View.VISIBLE);
                            binding.layoutInviteGetCash.setVisibility(View.GONE);
                        }
                    } else {
                        binding.layoutInviteFriends.setVisibility(View.GONE);
                        binding.layoutInviteGetCash.setVisibility(View.GONE);
                    }
                } else {
                    binding.layoutInviteFriends.setVisibility(View.GONE);
                    binding.layoutInviteGetCash.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Result<InvitationEntry>> call, Throwable t) {
                binding.layoutInviteFriends.setVisibility(View.GONE);
                binding.layoutInviteGetCash.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The rewarded ball appears only when the activity info has a reward_video_activity, the user
     * has not closed the ball (the pref defaults to true) and today's ad limit is not reached.
     * When the ball is allowed, the hourly ad count is first copied to SPHelperTemp. A missing
     * activity or a failure clears rewardVideoInfo and hides the ball.
     */
    public final void fetchRewardVideoActivity() {
        new RetainApi().getActivityEntry().enqueue(new Callback<Result<ActivityEntryInfo>>() {
            @Override
            public void onResponse(Call<Result<ActivityEntryInfo>> call, Response<Result<ActivityEntryInfo>> response) {
                if (response != null && response.body() != null && response.body().body != null && response.body().body.getReward_video_activity() != null) {
                    rewardVideoInfo = response.body().body.getReward_video_activity();
                    if (rewardVideoInfo != null) {
                        boolean isShow = SPHelper.getInstance().getBoolean("key_welfare_is_show_float", true);
                        if (isShow) {
                            SPHelperTemp.getInstance().setInt("key_show_rewarded_video_hour_count", rewardVideoInfo.getAdCountHour());
                            if (rewardVideoInfo.getAdCountLimitToday()) {
                                binding.floatImageViewRewarded.setVisibility(View.GONE);
                            } else {
                                binding.floatImageViewRewarded.setVisibility(View.VISIBLE);
                              EventTracker.trackEvent(new showNotHightUserBallEventModel());
                            }
                        } else {
                            binding.floatImageViewRewarded.setVisibility(View.GONE);
                        }
                    } else {
                        rewardVideoInfo = null;
                        binding.floatImageViewRewarded.setVisibility(View.GONE);
                    }
                } else {
                    rewardVideoInfo = null;
                    binding.floatImageViewRewarded.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Result<ActivityEntryInfo>> call, Throwable t) {
                rewardVideoInfo = null;
                binding.floatImageViewRewarded.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The scroll threshold is 15 dp, converted to pixels once. The back arrow is shown and tinted
     * white only when showBackButton is set; it finishes the host activity with the exit
     * transition.
     */
    public final void initTopScrollListener() {
        final int scrollDis = Util.dipToPixel(this.getResources(), 15);
        if (showBackButton) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setImageTintList(ColorStateList.valueOf(APP.getColor(com.ralnevan.applog.R.color.white)));
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                        Util.overridePendingTransitionFinish(getActivity());
                    }
                }
            });
        } else {
            closeButton.setVisibility(View.GONE);
        }
        binding.nsvContainer.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            onScrollTitleChanged(scrollDis, scrollView, scrollX, scrollY, oldScrollX, oldScrollY);
        });
    }

    /**
     * Above the threshold the title turns black on a white bar; at or below it, the title is white
     * on a transparent bar. For example, 15 dp at a density of 3 gives a threshold of 45 px:
     * scrollY 46 shows the black title and 45 shows the white one.
     */
    private void onScrollTitleChanged(int scrollDis, NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > scrollDis) {
            titleText.setTextColor(APP.getColor(com.ralnevan.applog.R.color.black));
        } else {
            titleText.setTextColor(APP.getColor(com.ralnevan.applog.R.color.white));
        }
        int bgColor = scrollY > scrollDis ? com.ralnevan.applog.R.color.white : R.color.transparent;
        titleBar.setBackgroundResource(bgColor);
    }

    /**
     * Answers from cachedBookSheet only when it has recommended books and a callback is given;
     * otherwise it falls through to a network fetch.
     */
    public static void fetchCachedRecBookSheet(BookSheetCallback sheet) {
        fetchRecBookSheet(false, sheet);
    }

    /**
     * With update true the network is always used. Every network path with a callback ends in
     * exactly one of onLoaded or onEmpty. A null response or body and a failure give onEmpty, and
     * a body without recommended books is cached but still reported as empty. A failure leaves the
     * existing cache untouched.
     */
    public static void fetchRecBookSheet(boolean update, BookSheetCallback sheet) {
        if (!update && cachedBookSheet != null && cachedBookSheet.hasRecBook() && sheet != null) {
            sheet.onLoaded(cachedBookSheet);
            return;
        }
        new SignApi().getRecBookSheet().enqueue(new Callback<Result<RecBookSheetBody>>() {
            @Override
            public void onResponse(Call<Result<RecBookSheetBody>> call, Response<Result<RecBookSheetBody>> response) {
                if (response == null || response.body() == null || response.body().body == null) {
                    if (sheet != null) {
                        sheet.onEmpty();
                    }
                    return;
                }
                cachedBookSheet = response.body().body;
                if (cachedBookSheet.hasRecBook()) {
                    if (sheet != null) {
                        sheet.onLoaded(cachedBookSheet);
                    }
                } else {
                    if (sheet != null) {
                        sheet.onEmpty();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<RecBookSheetBody>> call, Throwable t) {
                LOG.print(t.toString());
                if (sheet != null) {
                    sheet.onEmpty();
                }
            }
        });
    }


    /**
     * TaskListener callback from a task card. It opens the inviter link as the invite layouts do,
     * but without the fast-click throttle.
     */
    @Override
    public void onGoClick() {
        if (invitationEntry != null && invitationEntry.getInviter() != null) {
          EventTracker.trackEvent(new clickInviteFriendsEventModel(invitationEntry.isCashType()));
            Online.openUrl(APP.getCurrActivity(), invitationEntry.getInviter().getLinkUrl(), -1, "", false);
        }
    }

    /**
     * Result of a book-sheet lookup. onLoaded only receives a sheet whose hasRecBook() is true.
     */
    public interface BookSheetCallback {
        void onLoaded(RecBookSheetBody body);

        void onEmpty();
    }


    /**
     * Applies the animator's current Integer value as the view's height in pixels, so the animator
     * must be built with ValueAnimator.ofInt.
     */
    public static void setViewHeight(View view, ValueAnimator animation) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) animation.getAnimatedValue();
        view.setLayoutParams(layoutParams);
    }

    /**
     * On success, the claimed row in rewardItemContainer is disabled, then shrunk from its height
     * to 0 over 250 ms after a 100 ms delay, removed, and the lists refreshed. Ad rewards also
     * store the claim time in PrefsStore. A position not below the child count skips the
     * animation: with three rows, position 3 only shows the toast and posts the refresh. A failed
     * result only shows the failure toast.
     */
    public final void onTaskRewardResult(TaskRewardResult result) {
        if (result.getSuccessful()) {
            APP.showToast(R.string.claim_success);
            EventHelper.postVoucherRefresh();
            if (rewardItemContainer != null && rewardItemContainer.getChildCount() > result.getPosition()) {
                View itemView = rewardItemContainer.getChildAt(result.getPosition());
                ((TextView) itemView.findViewById(R.id.tv_claim)).setEnabled(false);
                ValueAnimator animator = ValueAnimator.ofInt(itemView.getHeight(), 0).setDuration(250L);
                animator.addUpdateListener(animation -> setViewHeight(itemView, animation));
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        itemView.setVisibility(View.GONE);
                        if (rewardItemContainer != null) {
                            rewardItemContainer.removeView(itemView);
                        }
                        if (result.isAd()) {
                            PrefsStore.INSTANCE.putLong("LAST_CLAIM_AD_REWARD_TIME", System.currentTimeMillis());
                        }
                        refreshTasks();
                    }
                });
                animator.setStartDelay(100L);
                animator.start();
            }
        } else {
            APP.showToast(R.string.claim_failed);
        }
    }

    /**
     * Every resume clears needRefreshOnShow and re-evaluates the banner with isShow true so its
     * exposure is sent. Unless the fragment is hidden, tasks refresh after a delay. The invite,
     * rewarded-video and common info requests run again.
     */
    @Override
    public void onResume() {
        super.onResume();
        needRefreshOnShow = false;
        updateBannerVisibility(isVisible(), true);
        if (!isHidden()) {
            refreshTasksOnResume();
        }
        if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).refreshPopupTab();
        }
        fetchInvitationEntry();
        fetchRewardVideoActivity();
        fetchActivityCommonInfo();
        // The region string is upper-cased before the comparison, so "th-th" and "TH-TH" both
        // select the _th rewarded icon; every other region gets the _en one.
        String userRegion = LanguageUtil.getRegion().toUpperCase();
        if (userRegion != null && userRegion.equals("TH-TH")) {
            if (binding != null) {
                binding.ivRewardedId.setImageResource(R.drawable.icon_welfare_rewarded_th);
                return;
            }
        }
        binding.ivRewardedId.setImageResource(R.drawable.icon_welfare_rewarded_en);

    }

    /**
     * Becoming shown again drops the old rewarded dialog so the next one uses fresh
     * rewardVideoInfo. It then re-runs the same fetches as a resume and refreshes the cached book
     * sheet. While the banner is not closed, it also refreshes the invitation popup.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            rewardVideoDialog = null;
            refreshTasksOnResume();
            fetchRewardVideoActivity();
            fetchActivityCommonInfo();
            fetchInvitationEntry();
            fetchRecBookSheet(true, null);
            if (!APP.welfareBannerClosed) {
                if (floatBannerManager != null) {
                    floatBannerManager.fetchInvitation();
                }
            }
        }
    }

    /**
     * @param isVisibleToUser 是否显示出来了
     */
    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        // resumed holds the visibility from the previous call, so only a change from hidden to
        // visible re-evaluates the banner and sends its exposure; repeated visible calls do
        // nothing.
        super.onVisibleChanged(isVisibleToUser);
        if (isVisibleToUser && !resumed) {
            needRefreshOnShow = false;
            updateBannerVisibility(true, true);
        }
        resumed = isVisibleToUser;
    }

    /**
     * TaskListener callback after a task card claim. It reloads the voucher count and the full
     * welfare detail, which rebuilds the task pages.
     */
    @Override
    public void onTaskClaimed(String displayName) {
      fetchUserInfo();
      fetchWelfareDetail(true);

    }

    /**
     * Sends at most one show event per call. Finished steps are skipped, except a finished last
     * step, which sends a "done" event for its index. The first unfinished step sends a "progress"
     * event with its amount and step and ends the loop. For steps [finished, unfinished,
     * unfinished], one event for index 1 is sent; for three finished steps, one "done" event for
     * index 2.
     */
    public final void traceReadTaskShow() {
        if(readTaskList == null || readTaskList.getReadList() == null){
            return;
        }

        ArrayList<ReadTaskInSign> readTaskMarkList = readTaskList.getReadList();
        for (int i = 0; i < readTaskMarkList.size(); i++) {
            ReadTaskInSign readTask = readTaskMarkList.get(i);
            if (readTaskList.isFinished(readTask)) {
                if (i == readTaskMarkList.size() - 1) {
                    ContentParam contentParam = new ContentParam("none", 0,"none", "done");
                    EventTracker.trackEvent(new ReadTaskShowEventModel(i,contentParam));
                }
            } else {
                String period_read_time = readTask.getAmount()+"";
                if (TextUtils.isEmpty(period_read_time)) {
                    period_read_time = "none";
                }
                ContentParam contentParam = new ContentParam(period_read_time, i,readTask.getStep()+"", "progress");
                EventTracker.trackEvent(new ReadTaskShowEventModel(i,contentParam));
                break;
            }
        }
    }

    /**
     * Scans the steps in order to pick the button mode and collect the claimable steps. Claimed
     * steps are skipped, and a claimed last step hides the button. A finished, unclaimed step
     * switches to STATUS_READY with "get" styling and appends its step. The first unfinished step
     * ends the scan and switches to "go" only if no step before it was claimable. Example: steps 1
     * to 4, claimed [yes,no,no,no], finished [yes,yes,no,no] give "get" and pendingTaskSteps "2".
     * A null argument clears readTaskList and leaves the views unchanged; an empty list hides the
     * section.
     */
    public final void updateReadTaskView(ReadTaskList readtask) {
        readTaskList = readtask;
        pendingTaskSteps = null;
        if (readtask == null) {
            return;
        }
        if (readtask.getReadList() == null || readtask.getReadList().size() == 0) {
            binding.llReadingTask.setVisibility(View.GONE);
            return;
        }
        
        String activityName = readtask.getActivityName();
        if (TextUtils.isEmpty(activityName)) {
            activityName = APP.getString(R.string.reading_rewards);
        }
        binding.tvReadTaskTitle.setText(activityName);
        // Reset before the scan, so a list with no claimable step ends in STATUS_PENDING.
        readTaskStatus = STATUS_PENDING;
        ArrayList<ReadTaskInSign> readTaskMarkList = readtask.getReadList();
        for (int i = 0; i < readTaskMarkList.size(); i++) {
            ReadTaskInSign readTask = readTaskMarkList.get(i);
            if (readTask.getReceiveStatus()) {
                if (i >= readTaskMarkList.size() - 1) {
                    binding.btnReadTask.setVisibility(View.GONE);
                    pendingTaskSteps = null;
                }
            } else {
                binding.btnReadTask.setVisibility(View.VISIBLE);
                if (!readtask.isFinished(readTask)) {
                    if (readTaskStatus == STATUS_READY) {
                        break;
                    }
                    binding.btnReadTask.setText(R.string.welfare_go_text);
                    binding.btnReadTask.setBackgroundResource(R.drawable.shape_bg_reading_task_btn_go);
                    binding.btnReadTask.setTextColor(APP.getColor(R.color.color_FF6445));
                    readTaskStatus = STATUS_PENDING;
                    break;
                } else {
                    if (readTaskStatus != STATUS_READY) {
                        binding.btnReadTask.setText(R.string.welfare_get_text);
                        binding.btnReadTask.setBackgroundResource(R.drawable.shape_bg_reading_task_btn_get);
                        binding.btnReadTask.setTextColor(APP.getColor(R.color.public_white));
                    }
                    readTaskStatus = STATUS_READY;
                    if (pendingTaskSteps == null) {
                        pendingTaskSteps = String.valueOf(readTask.getStep());
                    } else {
                        pendingTaskSteps += "," + readTask.getStep();
                    }
                }
            }
        }


        // The progress view receives the target minutes and the user's minutes. The adapter is
        // created once and then refreshed in place with each new list.
        int maxTime = readtask.getMax_curr_min();
        int progressTime = readtask.getUser_curr_min();
        binding.readProgressView.setTimeMax(maxTime);
        binding.readProgressView.setTimeProgress(progressTime);
        if (null == readTaskAdapter) {
            readTaskAdapter = new ReadTaskAdapter();
            binding.readProgressView.setAdapter(readTaskAdapter);
        }
        readTaskAdapter.setReadTaskList(readtask);
        traceReadTaskShow();
    }

    // 读任务适配器
    public static class ReadTaskAdapter extends ReadTaskProgressView.ReadingTaskAdapter {
        /**
         * Set by setReadTaskList. isCompleted needs it; while it is null that lookup throws inside
         * the try and reports false.
         */
        public ReadTaskList readTaskList;
        public ArrayList<ReadTaskInSign> items = new ArrayList<>();

        /**
         * Locked means the step's reward was received. Any exception, such as a position outside
         * items, is logged and reported as not locked.
         */
        @Override
        public boolean isLocked(int position) {
            try {
                return items.get(position).getReceiveStatus();
            } catch (Exception e) {
                LOG.print(e.getMessage());
                return false;
            }
        }

        /**
         * Completion is decided by ReadTaskList.isFinished for the step; errors fall back to
         * false.
         */
        @Override
        public boolean isCompleted(int position) {
            try {
                return readTaskList.isFinished(items.get(position));
            } catch (Exception e) {
                LOG.print(e.getMessage());
                return false;
            }
        }

        /**
         * Minutes needed for the step at this position. On an error it falls back to 30 per step,
         * so position 2 gives 90.
         */
        @Override
        public int minutesAt(int position) {
            try {
                return items.get(position).getReadTimeConfig();
            } catch (Exception e) {
                LOG.print(e.getMessage());
                return (position + 1) * 30;
            }
        }


        /**
         * Null items are ignored. Each change calls notifyDataSetChanged so the progress view
         * redraws.
         */
        public void addItem(ReadTaskInSign item) {
            if (null != item) {
                items.add(item);
                notifyDataSetChanged();
            }
        }

        /**
         * Out-of-range positions are ignored, including any position on an empty list.
         */
        public void removeItem(int position) {
            if (getCount() > 0 && position >= 0 && position < getCount()) {
                items.remove(position);
                notifyDataSetChanged();
            }
        }

        /**
         * Replaces the contents of items with the elements of the new list, so later edits to
         * items do not change the caller's list. A null list or a null read list leaves items
         * empty.
         */
        public void setReadTaskList(ReadTaskList readTaskList) {
            items.clear();
            this.readTaskList = readTaskList;
            if (readTaskList != null && readTaskList.getReadList() != null) {
                items.addAll(readTaskList.getReadList());
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ReadTaskInSign getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a marker only when no recycled view is given, then binds it on every call to
         * show the step's amount.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reading_mark_reward, parent, false);
            }
            LayoutReadingMarkRewardBinding binding = LayoutReadingMarkRewardBinding.bind(convertView);
            ReadTaskInSign item = getItem(position);
            binding.tvReadingRewardText.setText("" + item.getAmount());
            return convertView;
        }
    }

    /**
     * Each cell with main_task_type 2 is laid out by initNewTaskView in list order, so a later
     * such cell rebuilds the same pages from page 0 after an earlier one. With no such cell, the
     * other-task section is hidden.
     */
    public final void initTaskCells(ArrayList<WelfareCell> welfareCells) {
        boolean hasCap = false;
        int welfareCellSize = welfareCells.size();
        for (int i = 0; i < welfareCellSize; i++) {
            if (welfareCells.get(i).getMain_task_type() == 2) {
                hasCap = true;
                initNewTaskView(welfareCells.get(i));
            }
        }


        if (!hasCap) {
            if (binding.otherTaskLayout != null) {
                binding.otherTaskLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The title and tag are updated only when non-empty; otherwise the previous text stays. When
     * the inviter can invite and the entry's prize is positive, an invite task card is put first,
     * with "$" before the amount for cash entries and "0" replacing an empty actId. The combined
     * list is split into pages of six for addTaskPage, so 14 tasks give pages 0, 1 and 2 holding
     * 6, 6 and 2.
     */
    public final void initNewTaskView(WelfareCell welfareCell) {
        if (welfareCell == null) {
            LOG.E(TAG, "initNewTaskView welfareCell == null");
            if (binding.otherTaskLayout != null) {
                binding.otherTaskLayout.setVisibility(View.GONE);
            }
            return;
        }
        if (!TextUtils.isEmpty(welfareCell.getMain_title())) {
            mainTitleText.setText(welfareCell.getMain_title());
        }
        if (!TextUtils.isEmpty(welfareCell.getTask_tag())) {
            taskTagLayout.setVisibility(View.VISIBLE);
            taskTagText.setText(welfareCell.getTask_tag());
        }

        ArrayList<TaskItemBean> tempList = new ArrayList<>();

        if (invitationEntry != null && invitationEntry.getInviter() != null && invitationEntry.getInviter().getCanInvite()) {
            // This prize only gates the card. The amount shown on the card comes from
            // inviterPrizeAmount, which fetchActivityCommonInfo sets.
            int amount = invitationEntry.getInviter().getPrizeAmount();
            if (invitationEntry.getInviter().getCanInvite() && amount > 0) {
                TaskItemBean taskItemBean;
                if (invitationEntry.isCashType()) {
                    TargetInfo targetInfo = new TargetInfo(1, "", 1, 1, 1, 1, 1, 1);
                    taskItemBean = new TaskItemBean("task_invite_cash", APP.getString(R.string.get_cash_by_invitation), null, StringUtil.defaultIfEmpty(invitationEntry.getActId(), "0"), null, null, targetInfo, "$" + String.valueOf(inviterPrizeAmount));
                } else {
                    TargetInfo targetInfo = new TargetInfo(1, "", 1, 1, 1, 1, 1, 1);
                    taskItemBean = new TaskItemBean("task_invite", APP.getString(R.string.welare_read_invatie_task_invite), null, StringUtil.defaultIfEmpty(invitationEntry.getActId(), "0"), null, null, targetInfo, String.valueOf(inviterPrizeAmount));
                }
                tempList.add(taskItemBean);
            }
        }
        tempList.addAll(welfareCell.getContent());
        if (tempList.size() == 0) {
            binding.otherTaskLayout.setVisibility(View.GONE);
        } else {
            binding.otherTaskLayout.setVisibility(View.VISIBLE);
        }
        int pageSize = 6;
        int tempListSize = tempList.size();
        ArrayList<TaskItemBean> pageList = new ArrayList<>();
        // The subList end is i plus the smaller of 6 and the remaining count, so the last page
        // never reads past the list. For 14 items at i = 12, it takes items 12 and 13.
        for (int i = 0, page = 0; i < tempListSize; i += pageSize, page++) {
            pageList.addAll(tempList.subList(i, i + Math.min(pageSize, tempListSize - i)));
            addTaskPage(page, pageList);
            pageList.clear();
        }
    }

    /**
     * Debug helper that logs each task's index and display name.
     */
    public final void logTaskItems(ArrayList<TaskItemBean> tempList) {
        int tempListSize = tempList.size();
        for (int i = 0; i < tempListSize; i++) {
            LOG.E(TAG, "i : " + i + " , name: " + tempList.get(i).getDisplay_name());
        }
    }

    /**
     * Fills the completed-week grid from exactly seven entries; null or any other size is logged
     * and left unchanged. Each item gets a show event, "Day n" text and a click handler that
     * tracks the click and calls onSignItemClick. Styling follows the sign status. The seventh
     * item gets its own icon: the vouchers icon at 20 by 24 dp for status 2, otherwise the box at
     * 28 by 24 dp.
     */
    public final void initSignedInView(ArrayList<SignDate> signDateList) {
        if (signDateList == null) {
            LOG.E(TAG, "initSigndInview signDateList == null");
            return;
        }

        if (signDateList.size() != 7) {
            LOG.E(TAG, "initSigndInview ignDateList.size() != 7");
            return;
        }
        int count = 7;
        for (int i = 0; i < count; i++) {
            final SignDate signDate = signDateList.get(i);
            int signStatus = signDate.getSignStatus();
            final int position = i;
            EventTracker.trackEvent(new WelfareSignContentShowEventModel(signDate.getSignStatus(),position));
            // Assumes signedContentLayout has at least seven children, in day order.
            TextView mDay = signedContentLayout.getChildAt(i).findViewById(R.id.signed_item_day);
            ShapeableImageView mImageView = signedContentLayout.getChildAt(i).findViewById(R.id.signed_item_image);
            TextView mText = signedContentLayout.getChildAt(i).findViewById(R.id.tv_signed_item_state);
            mText.setText(String.format(APP.getString(R.string.welfare_day_text), (i + 1)));
            mDay.setText("+" + signDate.getCurrentGift());

            signedContentLayout.getChildAt(position).findViewById(R.id.layout_signined_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                EventTracker.trackEvent(new WelfareSignContentClickEventModel(signDate.getSignStatus(),position));
                    onSignItemClick(position, signDate);
                }
            });

            // The layout params are edited in the switch and applied once, after the seventh-item
            // override, so the override wins for position 6.
            ViewGroup.LayoutParams lp = mImageView.getLayoutParams();
            switch (signStatus) {
                case 1:
                    mText.setText(APP.getString(R.string.welfare_checkin));
                    mDay.setTextColor(APP.getColor(R.color.color_class_font_local_book));
                    mText.setTextColor(APP.getColor(R.color.color_class_font_local_book));
                    mImageView.setImageResource(R.drawable.icon_state_signin);
                    lp.width = Util.dipToPixel(APP.getAppContext(), 20);
                    lp.height = Util.dipToPixel(APP.getAppContext(), 24);
                    break;
                case 2:
                    mDay.setTextColor(APP.getColor(R.color.color_4c666666));
                    mText.setTextColor(APP.getColor(R.color.color_4c666666));
                    mImageView.setImageResource(R.drawable.signed_get_vouchers);
                    lp.width = Util.dipToPixel(APP.getAppContext(), 24);
                    lp.height = Util.dipToPixel(APP.getAppContext(), 24);
                    if (signDate.isToday() == 1) {
                        mText.setText(APP.getString(R.string.welfare_today_text));
                    }
                    break;
                case 3:
                    mText.setTextColor(APP.getColor(R.color.color_4c666666));
                    mImageView.setImageResource(R.drawable.icon_state_signin);
                    lp.width = Util.dipToPixel(APP.getAppContext(), 20);
                    lp.height = Util.dipToPixel(APP.getAppContext(), 24);
                    break;
                case 4:
                    mDay.setTextColor(APP.getColor(R.color.color_class_font_local_book));
                    mText.setTextColor(APP.getColor(R.color.color_4c666666));
                    mImageView.setImageResource(R.drawable.icon_state_signin);
                    lp.width = Util.dipToPixel(APP.getAppContext(), 20);
                    lp.height = Util.dipToPixel(APP.getAppContext(), 24);
                    break;
                default:
                    break;
            }

            if (position == 6) {
                if (signStatus == 2) {
                    mImageView.setImageResource(R.drawable.signed_get_vouchers);
                    lp.width = Util.dipToPixel(APP.getAppContext(), 20);
                    lp.height = Util.dipToPixel(APP.getAppContext(), 24);
                } else {
                    mImageView.setImageResource(R.drawable.signed_box_bg);
                    lp.width = Util.dipToPixel(APP.getAppContext(), 28);
                    lp.height = Util.dipToPixel(APP.getAppContext(), 24);
                }
            }

            mImageView.setLayoutParams(lp);
        }
    }

    /**
     * Follows the same seven-entry rule as initSignedInView. It binds each item of the active grid
     * and sends its show event. updateSignDateView calls highlightTodayItem before this.
     */
    public final void initSignView(ArrayList<SignDate> signDateList) {
        if (signDateList == null) {
            LOG.E(TAG, "initSignView signDateList == null");
            return;
        }

        if (signDateList.size() != 7) {
            LOG.E(TAG, "initSignViesignDateList.size() != 7");
            return;
        }

        int count = signDateList.size();
        for (int i = 0; i < count; i++) {
            bindSignItem(signDateList.get(i), i);
            EventTracker.trackEvent(new WelfareSignContentShowEventModel(signDateList.get(i).getSignStatus(),i));
        }

    }

    /**
     * Maps the seven entries onto two rows. Positions 0 to 3 use top children 0 to 3, positions 4
     * and 5 use bottom children 0 and 1, and position 6 uses the wide bottom child 2, which has no
     * middle image. The position must be 0 to 6, since other values leave the views unset. The day
     * label is written only when the entry is not today, so the "today" text set earlier by
     * highlightTodayItem survives.
     */
    public final void bindSignItem(final SignDate signDate, final int position) {
        TextView mWorkText = null;
        TextView mDay = null;
        ShapeableImageView mImageView = null;
        TextView mTextBox = null;
        TextView mCurrentGiftTextBox = null;

        int signStatus = signDate.getSignStatus();
        if (position < 4) {
            mWorkText = signLayoutTop.getChildAt(position).findViewById(R.id.tv_sign_item_state);
            mDay = signLayoutTop.getChildAt(position).findViewById(R.id.tv_signin_item_day);
            mImageView = signLayoutTop.getChildAt(position).findViewById(R.id.tv_signin_item_mid_image);
            mTextBox = signLayoutTop.getChildAt(position).findViewById(R.id.tv_signin_item_mid_number);

            signLayoutTop.getChildAt(position).findViewById(R.id.layout_signin_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTracker.trackEvent(new WelfareSignContentClickEventModel(signDate.getSignStatus(),position));

                    onSignItemClick(position, signDate);
                }
            });

        } else if (position > 3 && position < 6) {
            int positionOverFour = position - 4;
            mDay = signLayoutBottom.getChildAt(positionOverFour).findViewById(R.id.tv_signin_item_day);
            mWorkText = signLayoutBottom.getChildAt(positionOverFour).findViewById(R.id.tv_sign_item_state);
            mImageView = signLayoutBottom.getChildAt(positionOverFour).findViewById(R.id.tv_signin_item_mid_image);
            mTextBox = signLayoutBottom.getChildAt(positionOverFour).findViewById(R.id.tv_signin_item_mid_number);

            signLayoutBottom.getChildAt(positionOverFour).findViewById(R.id.layout_signin_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  EventTracker.trackEvent(new WelfareSignContentClickEventModel(signDate.getSignStatus(),position));

                    onSignItemClick(position, signDate);
                }
            });

        } else if (position == 6) {
            mDay = signLayoutBottom.getChildAt(2).findViewById(R.id.tv_signin_item_day);
            mWorkText = signLayoutBottom.getChildAt(2).findViewById(R.id.tv_sign_item_state);
            mTextBox = signLayoutBottom.getChildAt(2).findViewById(R.id.tv_signin_item_mid_number);
            signLayoutBottom.getChildAt(2).findViewById(R.id.layout_signin_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  EventTracker.trackEvent(new WelfareSignContentClickEventModel(signDate.getSignStatus(),position));

                    onSignItemClick(6, signDate);
                }
            });

        }
        if (signDate.isToday() != 1) {
            mDay.setText(String.format(APP.getString(R.string.welfare_day_text), (position + 1)));
        }
        mCurrentGiftTextBox = mTextBox;
        mCurrentGiftTextBox.setText("+" + signDate.getCurrentGift());
        // Status 3 uses white state text, matching the red bottom background that
        // highlightTodayItem gives today's item. Status 2 shows the gift, fades the label to 30
        // percent and, except on the seventh item, enlarges the vouchers image to 36 dp.
        switch (signStatus) {
            case 2:
                mWorkText.setText("+" + signDate.getCurrentGift());
                mWorkText.setTextColor(APP.getColor(R.color.general__shared__color_666666));
                mWorkText.setAlpha(0.3f);
                if (position != 6) {
                    if (mImageView != null) {
                        mImageView.setImageResource(R.drawable.signed_get_vouchers);
                    }

                    ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
                    layoutParams.width = Util.dipToPixel(APP.getAppContext(), 36);
                    layoutParams.height = Util.dipToPixel(APP.getAppContext(), 36);
                    mImageView.setLayoutParams(layoutParams);
                }
                break;
            case 1:
                mWorkText.setText(APP.getString(R.string.welfare_checkin));
                mWorkText.setTextColor(APP.getColor(R.color.color_font_default_hint_));
                if (mImageView != null) {
                    mImageView.setImageResource(R.drawable.icon_state_signin);
                }

                mWorkText.setAlpha(1f);
                break;
            case 4:
                mWorkText.setText(APP.getString(R.string.welfare_wait_text));
                mWorkText.setTextColor(APP.getColor(R.color.general__shared__color_666666));
                mWorkText.setAlpha(0.3f);

                if (mImageView != null) {
                    mImageView.setImageResource(R.drawable.icon_state_signin);
                }

                break;
            case 3:
                mWorkText.setText(APP.getString(R.string.welfare_checkin));
                mWorkText.setTextColor(APP.getColor(com.ralnevan.applog.R.color.white));
                mWorkText.setAlpha(1f);
                if (mImageView != null) {
                    mImageView.setImageResource(R.drawable.icon_state_signin);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears every highlight first, so at most one item is highlighted; a position outside 0 to 6
     * stops after that reset. The chosen item gets the today backgrounds, white texts, the today
     * and check-in labels and the rotating glow. The row mapping follows bindSignItem.
     */
    public final void highlightTodayItem(int pos) {
        resetSignItemStyles();
        if (pos > 6 || pos < 0) {
            LOG.E(TAG, "initSigninView error pos > 6 || pos < 0");
            return;
        }

        if (pos <= 3) {
            RelativeLayout mTemp = (RelativeLayout) signLayoutTop.getChildAt(pos).findViewById(R.id.layout_signin_item);
            TextView mTempText = (TextView) signLayoutTop.getChildAt(pos).findViewById(R.id.tv_signin_item_day);
            TextView mTempDate = (TextView) signLayoutTop.getChildAt(pos).findViewById(R.id.tv_sign_item_state);
            mTemp.setBackgroundResource(R.drawable.bg_rect_signin_item_today_bg);
            mTempText.setBackgroundResource(R.drawable.bg_rect_sign_item_today_day);
            mTempDate.setBackgroundResource(R.drawable.bg_rect_signin_item_bottom_red_bg);
            mTempText.setTextColor(APP.getColor(R.color.public_white));
            mTempDate.setTextColor(APP.getColor(R.color.public_white));

            mTempText.setText(APP.getString(R.string.welfare_today_text));
            mTempDate.setText(APP.getString(R.string.welfare_checkin));

            View mView = signLayoutTop.getChildAt(pos).findViewById(R.id.iv_animate);
            startRotateAnimation(mView);

        } else if (pos > 3 && pos < 6) {
            RelativeLayout mTemp = (RelativeLayout) signLayoutBottom.getChildAt(pos - 4).findViewById(R.id.layout_signin_item);
            TextView mTempText = (TextView) signLayoutBottom.getChildAt(pos - 4).findViewById(R.id.tv_signin_item_day);
            TextView mTempDate = (TextView) signLayoutBottom.getChildAt(pos - 4).findViewById(R.id.tv_sign_item_state);

            mTemp.setBackgroundResource(R.drawable.bg_rect_signin_item_today_bg);
            mTempText.setBackgroundResource(R.drawable.bg_rect_sign_item_today_day);
            mTempDate.setBackgroundResource(R.drawable.bg_rect_signin_item_bottom_red_bg);

            mTempText.setTextColor(APP.getColor(R.color.public_white));
            mTempDate.setTextColor(APP.getColor(R.color.public_white));


            mTempText.setText(APP.getString(R.string.welfare_today_text));
            mTempDate.setText(APP.getString(R.string.welfare_checkin));

            View mView = signLayoutBottom.getChildAt(pos - 4).findViewById(R.id.iv_animate);
            startRotateAnimation(mView);

        } else if (pos == 6) {
            RelativeLayout mTemp = (RelativeLayout) signLayoutBottom.getChildAt(2).findViewById(R.id.layout_signin_item);
            TextView mTempText = (TextView) signLayoutBottom.getChildAt(2).findViewById(R.id.tv_signin_item_day);
            TextView mTempDate = (TextView) signLayoutBottom.getChildAt(2).findViewById(R.id.tv_sign_item_state);
            TextView mTempLastText = (TextView) signLayoutBottom.getChildAt(2).findViewById(R.id.tv_signin_last_day_triple);
            TextView mTempLastNum = (TextView) signLayoutBottom.getChildAt(2).findViewById(R.id.tv_signin_item_mid_number);

            mTemp.setBackgroundResource(R.drawable.bg_rect_signin_item_today_bg);
            mTempText.setBackgroundResource(R.drawable.bg_rect_sign_item_today_day);
            mTempDate.setBackgroundResource(R.drawable.bg_rect_signin_item_bottom_red_bg);

            mTempText.setTextColor(APP.getColor(R.color.public_white));
            mTempLastText.setTextColor(APP.getColor(R.color.public_white));
            mTempLastNum.setTextColor(APP.getColor(R.color.public_white));

            mTempDate.setTextColor(APP.getColor(R.color.public_white));
            mTempDate.setTextColor(APP.getColor(R.color.public_white));
            mTempText.setText(APP.getString(R.string.welfare_today_text));
            mTempDate.setText(APP.getString(R.string.welfare_checkin));

            View mView = signLayoutBottom.getChildAt(2).findViewById(R.id.iv_animate);
            startRotateAnimation(mView);

        }
        // The wide seventh item is sized from its neighbour: twice the second bottom child's
        // layout width plus 7 dp. For example, a neighbour width of 100 px at density 2 gives 214
        // px. Applied only when the bottom row has exactly three children.
        if (signLayoutBottom.getChildCount() == 3) {
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) signLayoutBottom.getChildAt(1).getLayoutParams();
            View temp = signLayoutBottom.getChildAt(2);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) temp.getLayoutParams();
            lp.width = lp1.width * 2 + Util.dipToPixel(APP.getAppContext(), 7);
            temp.setLayoutParams(lp);
        }

    }

    /**
     * Taps within CLICK_INTERVAL_MS of the last accepted one are dropped, and every accepted tap
     * updates the timestamp whatever its status. The status picks the path: today's sign-in, a
     * re-sign, a toast for a future day, or nothing for other statuses. Sign-in and re-sign need
     * signActivity, which the welfare detail sets together with signDateList.
     */
    public final void onSignItemClick(int pos, SignDate signDate) {
        if ((System.currentTimeMillis() - lastSignClickTime) <= CLICK_INTERVAL_MS) {
            return;
        }

        lastSignClickTime = System.currentTimeMillis();
        LOG.E(TAG, "签到");
        int mStatusSignDate = signDate.getSignStatus();
        SignApi retainRepository = new SignApi();
        switch (mStatusSignDate) {
            case 3: // 今日签到
                LOG.E(TAG, "今日签到");
                // The day sent is 1-based, so tapping the third item sends 3. A failure is only
                // logged, and a missing or not-ok body ends silently.
                retainRepository.signIn(signActivity.getId(), signDate.getSignDate(), pos + 1).enqueue(new Callback<Result<SignReq>>() {
                    @Override
                    public void onFailure(Call<Result<SignReq>> call, Throwable t) {
                        LOG.E(TAG, "retainRepository.Signing onFailure");
                    }

                    @Override
                    public void onResponse(Call<Result<SignReq>> call, Response<Result<SignReq>> response) {
                        if (response == null || response.body() == null) {
                            return;
                        }
                        Result<SignReq> result = response.body();
                    if(!result.isOk() || result.body == null){
                      return;
                    }
                        // Highlights are cleared as soon as the sign-in succeeds, before any
                        // dialog is shown.
                        resetSignItemStyles();
                        final SignReq signReq = result.body;
                        try {
                            voucherAmount = Util.parseInt(signReq.getPrizeAmount());
                        } catch (Exception e) {
                            voucherAmount = 0;
                        }
                        // The sign result is handled only after PayManager finds the account bound.
                        // handleSignRequest does not run before that callback.
                        PayManager.getInstance().checkBindingThen(new PayManager.ResultCallback() {
                            @Override public void onResult() {
                                handleSignRequest(signReq);
                            }
                        });
                    }
                });
                break;
            case 1: // 补签
                // With no re-sign attempts left, the resign dialog is shown and no request is
                // made.
                final int retrySignDay = signActivity.getReSignNum();
                if (retrySignDay == 0) {
                    LOG.E(TAG, "补签状态状态下，签到次数已用完");
                    showResignDialog();
                } else {
                    retainRepository.signInRetry(signActivity.getId(), signDate.getSignDate(), pos + 1).enqueue(new Callback<Result<SignReq>>() {
                        @Override
                        public void onFailure(Call<Result<SignReq>> call, Throwable t) {
                            LOG.E(TAG, "retainRepository.resign onFailure");
                        }

                        @Override
                        public void onResponse(Call<Result<SignReq>> call, Response<Result<SignReq>> response) {
                            if (response == null || response.body() == null) {
                                return;
                            }
                            Result<SignReq> result = response.body();
                    if(!result.isOk() || result.body == null){
                      return;
                    }
                            final SignReq signReq = result.body;

                            try {
                                voucherAmount = Util.parseInt(signReq.getPrizeAmount());
                            } catch (Exception e) {
                                voucherAmount = 0;
                            }

                            // A re-sign skips the binding check and the book-sheet branch of
                            // handleSignRequest, going straight to SignDialog with isRetrySign
                            // true.
                            doSign(result.body, true);
                        }
                    });
                }
                break;
            case 4: // 未到签到日
                // Days ahead are counted from today's index in signDateList. With today at 2,
                // tapping index 3 gives 1 and the one-day text; tapping index 5 gives 3, formatted
                // into the plural text.
                int today = SignUtil.getCurrentSignIndex(signDateList);
                int dlt = pos - today;
                String msg;
                if (dlt < 2) {
                    msg = APP.getString(R.string.welfare_get_toast_one);
                } else {
                    msg = String.format(APP.getString(R.string.welfare_get_toast_more), dlt);
                }
                ToastUtil.show(msg);

                break;
            default:
                break;
        }
    }

  /**
   * Shows a new PopupDialog centred on the page on each call; its confirm and close handlers do
   * nothing.
   */
  public final void showResignDialog() {
        PopupDialog popupDialog = new PopupDialog(getActivity());
        popupDialog.setListener(new PopupDialog.Listener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onClose() {
            }
        });

        popupDialog.setFollowing(true);
        if (!popupDialog.isShowing()) {
            popupDialog.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Stops and hides every rotating glow and restores the normal backgrounds in both rows. Texts
     * and colours are not reset here; bindSignItem rewrites them.
     */
    public final void resetSignItemStyles() {
        int childCount = signLayoutTop.getChildCount();
        for (int i = 0; i < childCount; i++) {
            signLayoutTop.getChildAt(i).findViewById(R.id.iv_animate).clearAnimation();
            signLayoutTop.getChildAt(i).findViewById(R.id.iv_animate).setVisibility(View.GONE);

            final RelativeLayout mTemp = (RelativeLayout) signLayoutTop.getChildAt(i).findViewById(R.id.layout_signin_item);
            final TextView mTempText = (TextView) signLayoutTop.getChildAt(i).findViewById(R.id.tv_signin_item_day);
            final TextView mTempDate = (TextView) signLayoutTop.getChildAt(i).findViewById(R.id.tv_sign_item_state);

            mTemp.setBackgroundResource(R.drawable.bg_rect_signin_item_normal_bg);
            mTempText.setBackgroundResource(R.drawable.bg_rect_sign_item_day_3dp);
            mTempDate.setBackgroundResource(R.drawable.bg_rect_signed_item_bottom_bg);

        }

        childCount = signLayoutBottom.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View mView = signLayoutBottom.getChildAt(i).findViewById(R.id.iv_animate);
            mView.clearAnimation();
            mView.setVisibility(View.GONE);

            final RelativeLayout mTemp = (RelativeLayout) signLayoutBottom.getChildAt(i).findViewById(R.id.layout_signin_item);
            final TextView mTempText = (TextView) signLayoutBottom.getChildAt(i).findViewById(R.id.tv_signin_item_day);
            final TextView mTempDate = (TextView) signLayoutBottom.getChildAt(i).findViewById(R.id.tv_sign_item_state);

            mTemp.setBackgroundResource(R.drawable.bg_rect_signin_item_normal_bg);
            mTempText.setBackgroundResource(R.drawable.bg_rect_sign_item_day_3dp);
            mTempDate.setBackgroundResource(R.drawable.bg_rect_signed_item_bottom_bg);

        }
    }

    /**
     * Turns the view about its centre once every 8000 ms at constant speed, forever (-1 is
     * Animation.INFINITE). resetSignItemStyles calls clearAnimation to stop it.
     */
    public final void startRotateAnimation(View view) {
        view.setVisibility(View.VISIBLE);
        RotateAnimation animation = new RotateAnimation(0, 360,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setFillAfter(true);
        animation.setDuration(8000);
        animation.setRepeatCount(-1);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }

    /**
     * With isRefreshTask false, only signDateList, signActivity and the title are updated; the
     * grid, task pages and reading task stay as they are, which refreshSignState relies on after a
     * re-sign. welfareLoaded turns true before the request, and the no-data view is hidden at
     * once.
     */
    public final void fetchWelfareDetail(boolean isRefreshTask) {
        welfareLoaded = true;
        binding.noDataView.setVisibility(View.GONE);
        binding.topContent.setVisibility(View.VISIBLE);
        SignApi retainRepository = new SignApi();
        retainRepository.getWelfareDetail().enqueue(new Callback<Result<WelfareDetail>>() {
            @Override
            public void onResponse(Call<Result<WelfareDetail>> call, Response<Result<WelfareDetail>> response) {
                if (!isFragmentActive()) {
                    return;
                }
              if (response == null || response.body() == null) {
                return;
              }
              WelfareDetail welfareDetail = response.body().body;
              if (welfareDetail == null) {
                    return;
                }

                if (welfareDetail.getSign_info() != null) {
                    // signDateList becomes the response's list, so markTodaySigned later edits
                    // this same object.
                    signDateList = response.body().body.getSign_info().getSignDateList();
                    signActivity = response.body().body.getSign_info().getSignActivity();
                    updateSignTitle();
                    if (isRefreshTask) {
                        updateSignDateView(response.body().body.getSign_info().getSignDateList());
                    }
                }
                // A response without task_info hides both task sections, even when isRefreshTask
                // is false.
                if (welfareDetail.getTask_info() != null) {
                    binding.otherTaskLayout.setVisibility(View.VISIBLE);
                    binding.llReadingTask.setVisibility(View.VISIBLE);
                    if (isRefreshTask) {
                        initTaskCells(welfareDetail.getTask_info());
                        updateReadTaskView(response.body().body.getRead_task_info());
                    }
                } else {
                    binding.otherTaskLayout.setVisibility(View.GONE);
                    binding.llReadingTask.setVisibility(View.GONE);
                }
          }

          @Override public void onFailure(Call<Result<WelfareDetail>> call, Throwable t) {
                welfareLoaded = true;
                if (!isFragmentActive()) {
                return;
            }
                // A failure replaces the page with the no-data view. Its retry hides that view and
                // re-runs the user, detail, rewarded-video and book-sheet fetches, plus the
                // invitation popup while the banner is open.
                binding.topContent.setVisibility(View.GONE);
                binding.otherTaskLayout.setVisibility(View.GONE);
                binding.llReadingTask.setVisibility(View.GONE);
                binding.noDataView.setVisibility(View.VISIBLE);
                binding.noDataView.setRetryListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                        if (!isFragmentActive()) {
                            return;
                        }
                            binding.noDataView.setVisibility(View.GONE);
                            rewardVideoDialog = null;
                    fetchUserInfo();
                    refreshTasks();
                    fetchRewardVideoActivity();
                    fetchRecBookSheet(true, null);
                        if (!APP.welfareBannerClosed) {
                            if (floatBannerManager != null) {
                                floatBannerManager.fetchInvitation();
                            }
                        }
                    }
                });
            LOG.E(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Fills the voucher label and count from the profile. Incomplete responses and failures leave
     * the current text.
     */
    public final void fetchUserInfo() {
        UserProfileApi userProfileApi = new UserProfileApi();
        userProfileApi.getUserInfo().enqueue(new Callback<Result<UserInfo>>() {
            @Override
            public void onResponse(Call<Result<UserInfo>> call, Response<Result<UserInfo>> response) {
                if (response == null || response.body() == null || response.body().body == null) {
                    return;
                }
                UserInfo userinfo = response.body().body;
                PersionalBean personalBean = userinfo.toPersionalBean();
                LOG.E(TAG, "requestUserInfo getVouncherAmount : " + personalBean.getVouncherAmount());
                binding.tvTitileVouchers.setText(APP.getString(R.string.fee_vouchers) + ":");
                binding.tvUserIvouchers.setText(String.valueOf(personalBean.getVouncherAmount()));
            }

            @Override
            public void onFailure(Call<Result<UserInfo>> call, Throwable t) {
                LOG.E(TAG, "onFailure");
            }
        });
    }

    /**
     * Finds the first digit in the plural text and styles that single character with
     * sign_count_num. For a text such as "Signed 3 days" the span covers index 7; in a multi-digit
     * count only the first digit gets the style.
     */
    public final void updateSignCount(int viewIndex) {
        Resources resources = getResources();
        String countText = resources.getQuantityString(R.plurals.sign_day_text, viewIndex, viewIndex);

        // 找到第一个数字的位置
        int position = 0;
        for (; position < countText.length() && !Character.isDigit(countText.charAt(position)); position++) {
        }
        SpannableString spanString = new SpannableString(countText);
        spanString.setSpan(new TextAppearanceSpan(APP.getAppContext(), R.style.sign_count_num),
            position, position + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        signCountText.setText(spanString);
    }

    /**
     * Marks the first entry flagged as today with status 2, locally only. This lets
     * refreshSignState count today as signed before the next response arrives.
     */
    public final void markTodaySigned() {
        for (int i = 0, count = signDateList.size(); i < count; i++) {
            if (signDateList.get(i).isToday() == 1) {
                signDateList.get(i).setSignStatus(2);
                break;
            }
        }

    }

    /**
     * The book-sheet dialog is tried only when reading tasks are loaded and not all finished, and
     * the sign flag is not "1"; every other case goes straight to doSign. Without recommended
     * books, the sheet lookup also falls back to doSign. If the activity is gone when the sheet
     * arrives, nothing is shown.
     */
    public final void handleSignRequest(final SignReq signReq) {
        if (readTaskList != null && !readTaskList.isAllFinished() && !WelfareFlags.instance.getSignFlag().equals("1")) {
            fetchCachedRecBookSheet(new BookSheetCallback() {
                @Override
                public void onLoaded(RecBookSheetBody body) {
                    Activity activity = getActivity();
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    // As doSign does: the day and the vouchers update behind the sheet.
                    fetchUserInfo();
                    fetchWelfareDetail(true);
                    DialogSignRecBookSheet dialog = new DialogSignRecBookSheet(activity, signReq, body);
                    dialog.show(binding.getRoot());
                    dialog.setDismissCallback(new DialogSignRecBookSheet.DismissCallback() {
                        @Override
                        public void onDismiss() {
                            // Dismissal counts as a re-sign for refreshSignState, so if the week
                            // is not complete it reloads the sign data and keeps the active grid
                            // visible.
                            markTodaySigned();
                            refreshSignState(true);
                        }
                    });
                }

                @Override
                public void onEmpty() {
                    doSign(signReq, false);
                }
            });

        } else {
            doSign(signReq, false);
        }
    }

    /**
     * Needs a live activity; without one nothing happens, not even the refresh. The fetches start
     * before the dialog so the grid and vouchers update behind it.
     */
    public final void doSign(final SignReq signReq, final boolean isRetrySign) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        fetchUserInfo();
        fetchWelfareDetail(true);

        SignDialog signDialog = new SignDialog(activity, signReq, isRetrySign);
        signDialog.setListener(new SignDialog.Listener() {
            @Override
            public void onConfirm() {
                refreshSignState(isRetrySign);
            }

            @Override
            public void onClose() {
                // Both dialog outcomes refresh the sign state. Only onClose also plays the ad
                // tagged "from_sign"; its result comes back through adResultCallback, which then
                // claims the coupon.
                refreshSignState(isRetrySign);
                if (adManager != null) {
                    adManager.playWelfareAd("from_sign");
                }
            }
        });
        signDialog.setShown(true);
        if (!signDialog.isShowing()) {
            signDialog.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * A complete week swaps to the completed grid. Otherwise only a re-sign reloads the sign data,
     * without rebuilding the grid, and shows the active grid. An incomplete week with isRetrySign
     * false changes nothing here and relies on the fetchWelfareDetail(true) that doSign started.
     */
    public final void refreshSignState(boolean isRetrySign) {
        boolean isSignEnd = SignUtil.isAllSigned(signDateList);
        if (isSignEnd) {
            signLayout.setVisibility(View.GONE);
            signedLayout.setVisibility(View.VISIBLE);
            initSignedInView(signDateList);
        }
        if (!isSignEnd && isRetrySign) {
            fetchWelfareDetail(false);
            signLayout.setVisibility(View.VISIBLE);
            signedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The remaining-count label uses the singular text for 1 and the formatted text for more, and
     * is hidden at 0. The re-sign row appears only when SignUtil finds a re-sign slot. Its text
     * then depends on the attempts left (none, one or a formatted count), and a negative count
     * leaves the old text. signActivity must be set whenever a slot exists.
     */
    public final void updateSignTitle() {
        int signCountLeft = SignUtil.getRemainingSignCount(signDateList);
        String signDateCount = signCountLeft == 1 ? APP.getString(R.string.welfare_sign_title_one) : String.format(APP.getString(R.string.welfare_sign_title_more), signCountLeft);

        if (signCountLeft > 0) {
            binding.signItemNumCount.setVisibility(View.VISIBLE);
            binding.signItemNumCount.setText(signDateCount);
        } else {
            binding.signItemNumCount.setVisibility(View.GONE);
        }
        if (!SignUtil.hasReSignSlot(signDateList)) {
            binding.layoutTitleSub.setVisibility(View.GONE);
        } else {
            binding.layoutTitleSub.setVisibility(View.VISIBLE);
            int resignCount = signActivity.getReSignNum();
            if (resignCount == 0) {
                binding.signItemNumCountSub.setText(APP.getString(R.string.welfare_title_sub_none));
            } else if (resignCount == 1) {
                binding.signItemNumCountSub.setText(APP.getString(R.string.welfare_title_sub_one));
            } else if (resignCount > 1) {
                String str = String.format(APP.getString(R.string.welfare_title_sub_more), signActivity.getReSignNum());
                binding.signItemNumCountSub.setText(str);
            }
        }

    }

    /**
     * Claims every step in pendingTaskSteps at once, e.g. "2,3", for the reading activity. A body
     * with status 1 reloads the welfare detail and the vouchers. Any other outcome shows the
     * failure toast, except a cancelled call, which shows nothing.
     */
    public final void claimReadTaskReward() {
        if (pendingTaskSteps == null || readTaskList == null) {
            return;
        }
        SignApi api = new SignApi();
        api.claimReadTask(readTaskList.getActId(), pendingTaskSteps.toString()).enqueue(new Callback<Result<ReadTaskReceivePrize>>() {
            @Override
            public void onResponse(Call<Result<ReadTaskReceivePrize>> call, Response<Result<ReadTaskReceivePrize>> response) {
                if (response == null || response.body() == null || !response.body().isOk()) {
                    onClaimFailed();
                    return;
                }
                ReadTaskReceivePrize r = response.body().body;
                if (r != null && r.getStatus() == 1) {
                    fetchWelfareDetail(true);
                    fetchUserInfo();

                } else {
                    onClaimFailed();
                }
            }

            @Override
            public void onFailure(Call<Result<ReadTaskReceivePrize>> call, Throwable t) {
                if (!call.isCanceled()) {
                    onClaimFailed();
                }
            }
        });
    }

    /**
     * Hides any progress dialog and shows the failure toast; every failing branch of
     * claimReadTaskReward uses it.
     */
    public void onClaimFailed() {
        APP.hideProgressDialog();
        APP.showToast(R.string.mission_detail_gift_reward_failure);
    }

    public void onClaimSuccess() {
        APP.hideProgressDialog();
        APP.showToast(R.string.mission_detail_gift_reward_success);
    }

    /**
     * A complete week shows the completed grid. Otherwise, if HomeActivity asked for a sign
     * result, today's item is tapped automatically through onSignItemClick and the grid is not
     * redrawn on this call. In the remaining case the active grid is shown, with
     * highlightTodayItem running before initSignView so that bindSignItem keeps the today label.
     */
    public final void updateSignDateView(ArrayList<SignDate> signDateList) {
        if (SignUtil.isAllSigned(signDateList)) {
            signLayout.setVisibility(View.GONE);
            signedLayout.setVisibility(View.VISIBLE);
            initSignedInView(signDateList);
        } else {
            int todayIndex = SignUtil.getCurrentSignIndex(signDateList);

            if (consumeSignResultFlag()) {
                SignDate signDate = signDateList.get(todayIndex);
                onSignItemClick(todayIndex, signDate);
            } else {
                signLayout.setVisibility(View.VISIBLE);
                signedLayout.setVisibility(View.GONE);

                highlightTodayItem(todayIndex);
                initSignView(signDateList);
            }
        }
    }

    /**
     * Each guard returns quietly: PopupManager is busy, the page is not resumed and force is not
     * set, there is no live HomeActivity host, or its home popup is showing or on menu 4. Only
     * after all of them is popup 16 requested.
     */
    public final void maybeShowRewardGuide(boolean force) {
      PopupManager popupManager = PopupManager.instance;
      if (popupManager.isBusy()) return;
      if (!resumed && !force) return;
      Activity activity = getActivity();
      if (activity == null || activity.isFinishing()) return;
      if (!(activity instanceof HomeActivity)) return;
      HomeActivity homeActivity = (HomeActivity) activity;
      PopupWindowHelper popupHelper = homeActivity.getHomePopup();
      if (popupHelper != null) {
        if (popupHelper.isShowing()) return;
        if (popupHelper.isCurrentMenu(4)) return;
      }

      popupManager.show(activity, 16, null);
    }

    @Override
    public void onPause() {
        super.onPause();
      welfareLoaded = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      // Only request code 28672 with RESULT_OK asks for the guide, and without force, so a page
      // that is not resumed shows nothing.
      if (requestCode == 28672) {
            if (resultCode == Activity.RESULT_OK) {
                maybeShowRewardGuide(false);
            }
        }
    }

    /**
     * Skipped for a logged-out user and until the first welfare load has started; otherwise the
     * refresh runs 1500 ms later. Both onResume and onHiddenChanged call this.
     */
    public final void refreshTasksOnResume() {
        if (!Account.getInstance().hasAccount() || !Account.getInstance().hasToken() || !welfareLoaded) {
            return;
        }
      LOG.E(TAG, "onResume refreshTasks");
      APP.runDelayed(1500L, () -> {
            refreshTasks();
        });
    }

    /**
     * Full reload of the voucher count and of the welfare detail, including the task rebuild.
     */
    public final void refreshTasks() {
      LOG.E(TAG, "refreshTasks");
      fetchUserInfo();
      fetchWelfareDetail(true);
    }

    /**
     * While the invitation popup is showing, the banner is left as it is. Otherwise
     * FloatViewAndBannerManager decides whether the welfare banner can be shown in bannerView. The
     * container follows that answer, and the exposure is traced only when the banner is shown.
     */
    public final void updateBannerVisibility(boolean fromVisible, boolean isShow) {
        if (!APP.welfareBannerClosed && floatBannerManager != null) {
            if (floatBannerManager.isPopupShowing()) {
                return;
            }
        }
        boolean canShowBanner = FloatViewAndBannerManager.instance.showPopup(6, bannerView, "welfare");
        if (bannerLayout != null) {
            if (canShowBanner) {
                bannerLayout.setVisibility(View.VISIBLE);
                traceBannerExposure(bannerView, isShow, fromVisible);
            } else {
                bannerLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Skipped when the call does not come from a visibility change and the fragment is not
     * resumed. The banner's statistic tag must be a JSON string with "operation_id" and "url"; a
     * missing key is printed and nothing is sent. With isShow true the exposure is always sent;
     * otherwise only a new operation id is sent. So onResume with "a" sends, a later load event
     * with "a" does not, and one with "b" does.
     */
    public final void traceBannerExposure(ImageWithDelete bannerView, boolean isShow, boolean fromVisible) {
        if (!fromVisible && !isFragmentResumed()) {
            return;
        }

        if (bannerView == null) {
            return;
        }

        Object statisticObj = bannerView.getTag(R.id.statistic_property_id);
        if (statisticObj != null && statisticObj instanceof String) {
            try {
                JSONObject jsonObject = new JSONObject((String) statisticObj);
                String operation_id = jsonObject.getString("operation_id");
                String url = jsonObject.getString("url");
                if (isShow) {
                  ShowWelfareBannerEventModel.Companion.traceExposeWelfareBannerEventMode(bannerView,url,operation_id,null);
                    lastBannerOperationId = operation_id;
                } else {
                    if (!lastBannerOperationId.equals(operation_id)) {
                      ShowWelfareBannerEventModel.Companion.traceExposeWelfareBannerEventMode(bannerView,url,operation_id,null);
                        lastBannerOperationId = operation_id;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * When today's ad limit is reached elsewhere, the rewarded ball is hidden.
     */
    @Subscribe
    public void onAdEvent(EventCountLimitToday eventAdScreen) {
        binding.floatImageViewRewarded.setVisibility(View.GONE);
    }

    /**
     * A payment result reloads the vouchers and tasks after a 3000 ms delay on the current
     * handler.
     */
    @Subscribe
    public void onEventPayResult(EventPayResult eventPayResult) {
        APP.getCurrHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshTasks();
            }
        }, 3000);
    }

    /**
     * A new float and banner load result re-evaluates the banner without forcing an exposure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerResult(EventLoadFloatAndBannerResult event) {
        updateBannerVisibility(isVisible(), false);
    }

    /**
     * Hides the banner views whose Integer tag equals the removed id; views without an Integer tag
     * are left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerRemove(EventLoadFloatAndBannerRemove event) {
        if (bannerView != null) {
            Object tag = bannerView.getTag();
            if (tag instanceof Integer) {
                if (event.getId() == (int) tag) {
                    bannerLayout.setVisibility(View.GONE);
                    bannerView.setVisibility(View.GONE);
                }
            }
        }

        if (binding.bannerViewLayout != null) {
            Object tag = binding.bannerViewLayout.getTag();
            if (tag instanceof Integer) {
                if (event.getId() == (int) tag) {
                    binding.bannerViewLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Page n is child n of taskListContainer. A missing page is created as a horizontal list with
     * 20 dp top padding and 10 dp after each item, with this fragment as listener and adManager
     * for ad tasks. An existing child that is a RecyclerView gets the new tasks instead. The
     * second setTasks value is (page + 1) * 100, so page 0 passes 100 and page 1 passes 200.
     */
    public final void addTaskPage(int page, ArrayList<TaskItemBean> tempList) {
        int pageCount = page + 1;
        if (pageCount > taskListContainer.getChildCount()) {
            ZYHorRecyclerView zyHorRecyclerView = new ZYHorRecyclerView(getActivity());
            WelfareTaskAdapter newTaskAdapter = new WelfareTaskAdapter(APP.getCurrActivity());
            newTaskAdapter.setListener(this);
            zyHorRecyclerView.setAdapter(newTaskAdapter);
            newTaskAdapter.setTasks(tempList, pageCount * 100);
            zyHorRecyclerView.setLayoutManager(new LinearLayoutManager(APP.getContext(), RecyclerView.HORIZONTAL, false));
            zyHorRecyclerView.setPadding(0, Util.dipToPixel(APP.getAppContext(), 20), 0, 0);
            zyHorRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = Util.dipToPixel(APP.getAppContext(), 10);
                }
            });
            newTaskAdapter.welfareAd = adManager;
            taskListContainer.addView(zyHorRecyclerView);
        } else {
            View temp = taskListContainer.getChildAt(page);
            if (temp instanceof RecyclerView) {
                WelfareTaskAdapter adapterTemp = (WelfareTaskAdapter) ((RecyclerView) temp).getAdapter();
                adapterTemp.setTasks(tempList, pageCount * 100);
            }
        }
    }

    /**
     * The dialog is built on the application context and reused until onHiddenChanged or the retry
     * clears it. Each show resets the day reward count and the countdown. rewardVideoInfo must be
     * non-null, which the float ball's click handler checks. Dismissal refetches the rewarded
     * activity so the ball reflects any new limit.
     */
    public final void showRewardVideoDialog() {
        if (rewardVideoDialog == null) {
            rewardVideoDialog = new RewardedVideoDialog(APP.getAppContext(), rewardVideoInfo, 0);
        }
        rewardVideoDialog.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
        rewardVideoDialog.setCanBack(true);
        rewardVideoDialog.dayRewardVoucher = rewardVideoInfo.getRewardCount();
        rewardVideoDialog.resetCountDown();
        rewardVideoDialog.setPlacement("welfare");
        rewardVideoDialog.setOnDismissListener(() -> {
            fetchRewardVideoActivity();
        });
    }

    /**
     * Posted by this fragment's own banner onClose, among possibly other senders. Hides the
     * invitation popup if it is still showing.
     */
    @Subscribe
    public void onActivityBannerClose(EventCloseWelfareBanner event) {
        if (floatBannerManager != null && floatBannerManager.isPopupShowing()) {
            floatBannerManager.hidePopup();
        }
    }

    /**
     * Required by View.OnClickListener; it does nothing.
     */
    @Override
    public void onClick(View v) {
    }

}
