/*
 * Runs the book store home screen: a search bar, a tab strip over a ViewPager of channel pages,
 * and several floating entries for invites, limited-time offers, retention prizes, promo banners,
 * welfare, new-user recharge and VIP. HomePresenter loads the channels and calls back showLoading,
 * showHomePage, showTabs or showErrorView. showHomePage builds a fresh ChannelPagerAdapter, whose
 * createFragment picks a child page class from each tab's type. loadActivityInfo fetches activity
 * data, and showFloatsByStatus then shows one float chosen from a StayBallState bit mask (4 invite
 * before 2 gear-limit before 1 retain, else the promo banner). EventBus, account and VIP listeners
 * plus two countdown timers are set up in onCreate/onCreateView and released in onDestroy; they
 * reload or hide these widgets while most shows and clicks emit analytics events.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bq.EventTracker;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.vip.VipHomeActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;
import com.torbedor.iReader.nativeBookStore.floatingbar.FloatingBarContinueRead;
import com.torbedor.iReader.nativeBookStore.model.ActivityWordEntry;
import com.torbedor.iReader.nativeBookStore.model.HomePageBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.SearchWordAggregation;
import com.torbedor.iReader.nativeBookStore.model.StorePopADBean;
import com.torbedor.iReader.nativeBookStore.model.StoreTabBean;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.fragment.PagedChannelFragment;
import com.torbedor.read.kt.model.ActivityCommonInfo;
import com.torbedor.read.kt.model.ActivityPrizeInfo;
import com.torbedor.read.kt.model.EventBookShelfHideRetainFloat;
import com.torbedor.read.kt.model.EventCompleteTask;
import com.torbedor.read.kt.model.EventCompleteTaskLimit;
import com.torbedor.read.kt.model.EventHideRetainFloat;
import com.torbedor.read.kt.model.EventHomeChannelChanged;
import com.torbedor.read.kt.model.EventHomePageHideRetainFloat;
import com.torbedor.read.kt.model.EventInviteCloseRechargeBanner;
import com.torbedor.read.kt.model.EventJumpToFbChannel;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerResult;
import com.torbedor.read.kt.model.EventNewUserHasSignData;
import com.torbedor.read.kt.model.EventNewUserRechargeActivity;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventRefreshAccountInfo;
import com.torbedor.read.kt.model.EventRetainSwitchUser;
import com.torbedor.read.kt.model.Invitees;
import com.torbedor.read.kt.model.ReceivePrize;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.opt.activity.model.SignEnter;
import com.torbedor.read.kt.statistic.model.BookPageEnterClickEventModel;
import com.torbedor.read.kt.statistic.model.BookPageEnterShowEventModel;
import com.torbedor.read.kt.statistic.model.ClickFreqFooterContentEvent;
import com.torbedor.read.kt.statistic.model.ClickGearLimitStayBallEventModel;
import com.torbedor.read.kt.statistic.model.ClickInviteStayBallEvent;
import com.torbedor.read.kt.statistic.model.ClickSearchSuggestActEvent;
import com.torbedor.read.kt.statistic.model.EnterBookMallEventModel;
import com.torbedor.read.kt.statistic.model.EnterVipEventModel;
import com.torbedor.read.kt.statistic.model.EventModel;
import com.torbedor.read.kt.statistic.model.ExpireRetentionBallClickEventModel;
import com.torbedor.read.kt.statistic.model.ExpireRetentionBallShowEventModel;
import com.torbedor.read.kt.statistic.model.PopupWindowEventModel;
import com.torbedor.read.kt.statistic.model.ShowFreqFooterContentEvent;
import com.torbedor.read.kt.statistic.model.ShowGearLImitStayBallEventModel;
import com.torbedor.read.kt.statistic.model.ShowInviteStayBallEvent;
import com.torbedor.read.kt.statistic.model.ShowSearchSuggestActEvent;
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel;

import em.TabLayoutUtil;

import hk.RechargeLauncher;
import promo.StayBallState;
import promo.ViewAnimator;

import popup.PopupWindowHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import backup.BackupHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import vip.VipStateHolder;

import login.LoginHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import user.AccountManager;
import app.deeplink.AnalyticsHelper;
import user.UserChangeListener;

import config.ConfigManager;

import app.api.NewUserRechargeManager;
import app.api.RetainApi;
import app.api.ActivityRepository;
import app.api.SignApi;

import home.HomeView;

import presenter.HomePresenter;

import events.EventHelper;

import pm.StringUtil;

import banner.PopupBannerManager;

import helper.ScrollOffsetListener;

/**
 * 首页
 */
public class HomePageView extends BookStoreFragmentBase implements HomeView, View.OnClickListener {
    /**
     * Last visibility passed to onVisibleChanged; a false-to-true change triggers channel
     * tracking, and true is required before the pending payment login dialog may show.
     */
    public boolean mIsVisible;

    /**
     * HomeView callback with an empty body, so a pop ad handed over by the presenter has no effect
     * on this screen.
     */
    @Override
    public void showPopAd(final StorePopADBean storePopADBean) {
    }

    /**
     * onActivityResult acts only on this request code with RESULT_OK, reading the reordered tab
     * list from the "sort_data" extra and passing it to presenter.setChannels.
     */
    public static final int REQUEST_CODE_SORT = 1;
    /**
     * Replaced with a new adapter on every showHomePage call and null until the first successful
     * load, which is why most readers check it for null first.
     */
    public ChannelPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ViewGroup loadingProgressView;
    /**
     * Created in onCreate before any view exists; channel loading goes through it and its results
     * come back through the HomeView methods of this class.
     */
    public HomePresenter presenter;
    /**
     * Tab to select after tabs are (re)built: showHomePage seeds it with the current pager item so
     * a reload keeps the user's tab, and findPendingTabIndex may override it; trackCurrentChannel
     * also reports the tab at this index.
     */
    public int pendingTabIndex = 0;
    /**
     * Tab type that findPendingTabIndex searches for; set to "fb_ads" by showTabs or
     * jumpToFbChannel when an ads-channel jump is pending, and reset by showTabs otherwise.
     */
    public String pendingAdType = "";
    /**
     * Shown only while the selected tab's type is "chatstory"; its tag is 1 while shown and null
     * while hidden, kept in step by showTabs and the page change listener.
     */
    public FloatingActionButton chatWriteFab;
    /**
     * Promo float filled by PopupBannerManager; it is hidden whenever the limit or retain ball is
     * visible, since updateFloatViews and showFloatsByStatus treat the balls as taking the same
     * spot.
     */
    public ImageWithDelete floatImageView;
    public LinearLayoutCompat newbieLayout = null;
    public FrameLayout homepageLayout = null;

    /**
     * Retention prize ball; filled from a ReceivePrize either by fetchRetainPrize or by the retain
     * branch of showFloatsByStatus, and hidden by its close button.
     */
    public FrameLayout retainFloatLayout = null;
    public ImageView retainFloatCloseView = null;
    public TextView retainFloatText = null;
    public TextView retainFloatCountdown = null;
    public TextView searchText;
    /**
     * Ball shared by the invite and the gear-limit states; showFloatsByStatus swaps the
     * background, tag image and text according to which bit of the status is set.
     */
    public FrameLayout limitFloatLayout = null;
    public ImageView limitFloatCloseView = null;
    public TextView limitFloatText = null;
    public TextView limitFloatCountdown = null;
    public ImageView limitBallBg = null;
    public ImageView limitFloatTag = null;
    /**
     * Both come from the fragment arguments on the first onCreateView only; tabPosition is a key
     * prefix that showHomePage uses to preselect a channel tab.
     */
    public boolean fromBookShelf;
    public String tabPosition;
    /**
     * Inflated lazily from a ViewStub by the first showErrorView call, then only toggled between
     * VISIBLE and INVISIBLE.
     */
    public View errorView;//首页错误页面
    public View contentView;
    /**
     * Set when onViewCreated finds no root view, in which case it shows the loading state instead
     * of asking the presenter for channels.
     */
    public AtomicBoolean pendingLoad = new AtomicBoolean(false);
    /**
     * Retention prize last received; the retain ball's click and close handlers read its activity
     * and task ids, and when it is null they skip tracking and launch recharge with an empty id.
     */
    public ReceivePrize receivePrize = null;
    /**
     * One timer shared by the limit and retain balls: startLimitCountdown cancels it before
     * creating a new one, so only one ball countdown runs at a time; onDestroy cancels it.
     */
    public CountDownTimer retainCountDownTimer = null;
    //活动信息
    public ActivityCommonInfo activityInfo = null;

    /**
     * Visible only when hasNewUserSign is true and the first tab is selected; its top margin
     * follows the scroll offset of StoreChannelView pages.
     */
    public LinearLayout newUserTopShadow;//新用户阴影

    /**
     * Set from EventNewUserHasSignData and read again on every page selection to decide whether
     * the shadow shows on tab 0.
     */
    public boolean hasNewUserSign = false;

    /**
     * First set from the first tab's key and name in showTabs, then from the selected tab's id and
     * name on each page change; they go into the welfare entry show and click events.
     */
    public String channelKey = "";
    public String channelName = "";

    /**
     * Welfare entry, visible only after the sign API reports a tap value above zero, and never for
     * a disabled app or a user logged in at first view creation.
     */
    public RelativeLayout welfareEnterLayout;
    /**
     * voucherEntryText holds "+N" from the sign API; the label_earn_rewards string followed by
     * this text becomes the bookId of welfare entry events.
     */
    public TextView voucherEntryText, vipPriceText;//金币数量 书城右上角福利入口的提示文案
    /**
     * Cash invite float with its own countdown (inviteCountDownTimer), driven by
     * updateCashInviteView, startInviteCountdown and cancelCountdown and independent of the ball
     * timer.
     */
    public ViewGroup cashInviteLayout;
    public ImageView cashInviteCloseView;
    public TextView cashInviteTitleText, cashValidDateText, cashInviteClaimText;
    public CountDownTimer inviteCountDownTimer;

    /**
     * VIP entry, set up only when the user is logged in at first view creation and shown only when
     * updateVipEnter finds an unsubscribed user with entry text.
     */
    public ViewGroup vipEnterLayout;//VIP快速入口
    /**
     * Registered with VipStateHolder only in the logged-in branch of onCreateView, so onDestroy
     * removes it only when it is non-null.
     */
    public VipStateHolder.Listener vipListener;
    /**
     * Created once in onViewCreated and added as a lifecycle observer; onVisibleChanged and
     * onResume show it again.
     */
    public FloatingBarContinueRead continueReadBar;

    /**
     * Kept so that a later showTabs call can detach the previous listener; without that each
     * reload would stack listeners and every page change would be tracked and handled several
     * times.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Suggested search term from fetchSearchWords; the search click reuses it to report which
     * suggestion was on screen.
     */
    public ActivityWordEntry searchWordEntry;//搜索词

    /**
     * 是否从后台
     */
    public boolean paused = false;

    /**
     * 是否等待登录弹窗
     */
    public boolean pendingPayResult = false;


    /**
     * Creates the fragment with no arguments bundle, so fromBookShelf stays false and tabPosition
     * stays null.
     */
    public static HomePageView newInstance() {
        return new HomePageView();
    }

    /**
     * Runs only after a successful payment flagged pendingPayResult and while this page is
     * visible. The login dialog shows only for a logged-out user, with a live HomeActivity whose
     * home popup is absent or neither showing nor on menu 2. The flag is cleared in every case
     * once the outer check passes, so each payment gets at most one attempt; onVisibleChanged and
     * onResume both call this.
     */
    public final void showPendingPayDialog() {
        if (pendingPayResult && mIsVisible) {
            LoginHelper login = LoginHelper.INSTANCE;
            if (!login.isLoggedIn()) {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    if (activity instanceof HomeActivity) {
                        HomeActivity home = (HomeActivity) activity;
                        PopupWindowHelper popup = home.getHomePopup();
                        if (popup == null || (!popup.isShowing() && !popup.isCurrentMenu(2))) {
                            login.showLogin(activity, 2, null);
                        }
                    }
                }
            }
            // Cleared outside the login checks, so a logged-in user or a popup already showing
            // also consumes the pending flag.
            pendingPayResult = false;
        }
    }

    /**
     * Takes the countdown in seconds: 90 becomes a 90000 ms timer ticking every second, writing
     * hours, minutes and seconds into timeText. A missing root view ends the call, and a countdown
     * of zero or less hides the float instead of starting a timer.
     */
    public final void startInviteCountdown(long countdown, TextView timeText, ViewGroup rootView) {
        if (rootView == null) {
            return;
        }
        // no display
        if (countdown <= 0) {
            rootView.setVisibility(View.GONE);
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        // Stops any running invite timer first so two timers never write into the same text view
        // or both fire onFinish.
        cancelCountdown();
        inviteCountDownTimer = new CountDownTimer(countdown * 1000, 1000) {
            public Util.TimeTextPredicate formatter = new Util.TimePredicateHMS();

            @Override
            public void onTick(long millisUntilFinished) {
                timeText.setText(Util.getCountdownFormatTime(millisUntilFinished, formatter));
            }

            // When time runs out the float hides, activity info is reloaded so every float is
            // recomputed, and the recharge banner is told to close.
            @Override
            public void onFinish() {
                rootView.setVisibility(View.GONE);
                loadActivityInfo();
                EventHelper.post(new EventInviteCloseRechargeBanner());
            }
        };
        inviteCountDownTimer.start();
    }

    /**
     * Acts only when fb ads are enabled; with an adapter present it selects the first "fb_ads"
     * tab, and if none matches the pager goes to the previous pendingTabIndex. The pending jump
     * flag is cleared even without an adapter, so a later showTabs will not see it.
     */
    public final void jumpToFbChannel() {
        if (APP.fbAdsEnabled) {
            pendingAdType = "fb_ads";
            if (pagerAdapter != null) {
                findPendingTabIndex(pagerAdapter.getTabs());
                viewPager.setCurrentItem(pendingTabIndex);
            }
            ConfigManager.INSTANCE.setPendingFbJump(false);
        }
    }

    /**
     * Reports a channel entry with a 1-based page number (position 0 becomes "1"), "none" when the
     * id is empty or null, and page type "freq".
     */
    public final void trackBookMallEnter(String mID, String name, int mPosition) {
        EventModel eventModel = new EnterBookMallEventModel();
        eventModel.setPage_number(String.valueOf(mPosition + 1));
        eventModel.setPage(name);
        eventModel.setPage_key(TextUtils.isEmpty(mID) ? "none" : mID);
        eventModel.setPage_type("freq");
        EventTracker.trackEvent(eventModel);
    }

    /**
     * On a hidden-to-visible change it tracks the channel and re-evaluates the promo float before
     * storing the new state. Then every live child page is told whether it is visible: only the
     * pager's current page gets true, and only while this page is visible; pages without a cached
     * fragment are skipped.
     */
    @Override
    public void onVisibleChanged(boolean isVisible) {
        if (isVisible && !mIsVisible) {
            trackCurrentChannel();
            if (floatImageView != null) {
                updateFloatViews(true, true);
            }
        }
        mIsVisible = isVisible;
        if (viewPager != null && pagerAdapter != null) {
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                CommonFragmentBase record = pagerAdapter.getFragment(i);
                if (record != null) {
                    record.onVisibleChanged(mIsVisible && (viewPager.getCurrentItem() == i));
                }
            }
        }
        //切换回来时弹窗
        if (mIsVisible) {
            // Returning to this page is when a payment completed elsewhere gets its login prompt.
            showPendingPayDialog();
        }
        LOG.debug("HomePageView#setVisible: isVisible=" + isVisible + ", mIsVisible=" + mIsVisible);
        // Shown on every visible call, not only on a change, so the continue-reading bar reappears
        // whenever this page is reported visible.
        if (isVisible && continueReadBar != null) {
            continueReadBar.show();
        }
    }

    /**
     * Reads the JSON string stored under the statistic_property_id tag and expects "operation_id"
     * and "name" keys. With isFrom true it always reports; with false it reports only when the
     * operation differs from the last reported one, so repeated refreshes of the same float are
     * counted once.
     */
    public final void trackFloatPopup(boolean isFrom) {
        if (floatImageView != null && floatImageView.getVisibility() == View.VISIBLE) {
            Object tag = floatImageView.getTag(R.id.statistic_property_id);
            if (tag instanceof String) {
                try {
                    JSONObject json = new JSONObject((String) tag);
                    String operationId = json.getString("operation_id");
                    String popupName = json.getString("name");
                    if (isFrom) {
                        PopupWindowEventModel.Companion.traceFloatPopupWindowByView(operationId, popupName);
                        lastFloatOperationId = operationId;
                    } else if (!lastFloatOperationId.equals(operationId)) { //两次不同才进行打点
                        PopupWindowEventModel.Companion.traceFloatPopupWindowByView(operationId, popupName);
                        lastFloatOperationId = operationId;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The presenter is created before event and account registration so that callbacks arriving
     * right away can use it; onDestroy undoes both registrations.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new HomePresenter(this);
        presenter.setState(1);
        EventHelper.register(this);
        AccountManager.INSTANCE.addListener(userChangeListener);
    }

    /**
     * The root view survives view recreation: on later calls it is detached from its old parent
     * and returned as it is, so views, listeners and the first activity load are set up once. Only
     * the first call reads arguments, inflates, wires every view and applies the entry visibility
     * rules.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        } else {
            Bundle arguments = getArguments();
            if (arguments != null) {
                fromBookShelf = arguments.getBoolean("isBookShelfStore", false);
                tabPosition = arguments.getString("tabPosition");
            }
            View contentView = inflater.inflate(R.layout.store_homepage_layout, container, false);
            rootView = attachGuesture(contentView);
            searchText = (TextView) rootView.findViewById(R.id.tv_search);
            searchText.setOnClickListener(this);
            chatWriteFab = (FloatingActionButton) findViewById(R.id.store_chat_write_fab);
            chatWriteFab.setTag(null);
            chatWriteFab.setOnClickListener(this);
            // The write button starts hidden with no tag; showTabs or a page change shows it for a
            // chatstory tab.
            chatWriteFab.hide();

            floatImageView = (ImageWithDelete) findViewById(R.id.float_image_view_id);
            tabLayout = (TabLayout) findViewById(R.id.home_tab);
            viewPager = (ViewPager) findViewById(R.id.home_viewpager);
            loadingProgressView = (ViewGroup) findViewById(R.id.home_loading_progress);
            newbieLayout = (LinearLayoutCompat) findViewById(R.id.newbie_id);
            homepageLayout = (FrameLayout) findViewById(R.id.homepage_layout);

            findViewById(R.id.newbie_id).setOnClickListener(this);

            retainFloatLayout = (FrameLayout) findViewById(R.id.layout_retain_float_view);
            retainFloatCloseView = (ImageView) findViewById(R.id.iv_retain_float_close);
            retainFloatText = (TextView) findViewById(R.id.iv_retain_float_text);
            retainFloatCountdown = (TextView) findViewById(R.id.iv_retain_float_countdown);

            retainFloatCloseView.setOnClickListener(this);
            retainFloatLayout.setOnClickListener(this);

            limitFloatLayout = (FrameLayout) findViewById(R.id.layout_limit_float_view);
            limitFloatCloseView = (ImageView) findViewById(R.id.iv_float_limit_close);
            limitFloatText = (TextView) findViewById(R.id.tv_limit_float_text_top);
            limitFloatCountdown = (TextView) findViewById(R.id.iv_limit_float_countdown);
            limitBallBg = (ImageView) findViewById(R.id.iv_limit_ball_bg);
            limitFloatTag = (ImageView) findViewById(R.id.iv_float_limit_tag);

            newUserTopShadow = (LinearLayout) findViewById(R.id.new_user_top_shadow);

            voucherEntryText = (TextView) findViewById(R.id.tv_enter_voucher);
            welfareEnterLayout = (RelativeLayout) findViewById(R.id.layout_welfare_enter);
            vipEnterLayout = (ViewGroup) findViewById(R.id.rl_store_vip_enter);
            vipPriceText = (TextView) findViewById(R.id.tv_store_vip_price);
            limitFloatCloseView.setOnClickListener(this);
            limitFloatLayout.setOnClickListener(this);

            cashInviteLayout = (ViewGroup) findViewById(R.id.cl_cash_invitee_floating_view);
            cashInviteCloseView = (ImageView) findViewById(R.id.iv_float_invite_close);
            cashInviteTitleText = (TextView) findViewById(R.id.tv_float_cash_invite_title);
            cashValidDateText = (TextView) findViewById(R.id.tv_cash_valid_date);
            cashInviteClaimText = (TextView) findViewById(R.id.tv_cash_invite_claim);
            cashInviteLayout.setOnClickListener(this);
            cashInviteCloseView.setOnClickListener(this);
            // A disabled app hides welfare, newbie and VIP entries and attaches no VIP listener.
            if (APP.isDisabled()) {
                welfareEnterLayout.setVisibility(View.GONE);
                newbieLayout.setVisibility(View.GONE);
                vipEnterLayout.setVisibility(View.GONE);
            } else {
                // 登录时隐藏充值入口 vip 入口 签到入口
                if (APP.isLoggedIn()) {
                    welfareEnterLayout.setVisibility(View.GONE);
                    newbieLayout.setVisibility(View.GONE);
                    vipEnterLayout.setVisibility(View.GONE);
                    vipEnterLayout.setOnClickListener(this);
                    VipStateHolder store = VipStateHolder.INSTANCE;
                    // use cache data
                    if (store.getInfo() != null) {
                        updateVipEnter(store.getInfo());
                    }
                    // add data listener, removed in onDestroy
                    vipListener = new VipStateHolder.Listener() {
                        @Override
                        public void onInfo(@Nullable VipSubscribeInfo info) {
                            updateVipEnter(info);
                        }
                    };
                    store.addListener(vipListener);
                } else {
                    // For a logged-out user VIP is hidden, while the newbie icon state and the
                    // welfare entry are set up.
                    vipEnterLayout.setVisibility(View.GONE);
                    refreshNewbieView();
                    bindWelfareEnter();
                }
            }
            //活动信息
            loadActivityInfo();
        }
        return rootView;
    }

    /**
     * Null info hides the entry. It shows only when the user is unsubscribed and the entry text is
     * not blank, and each such call, including every listener callback, reports a VIP show event
     * with that text.
     */
    public final void updateVipEnter(@Nullable VipSubscribeInfo info) {
        if (isActivityGone()) {
            return;
        }
        //invalid data
        if (info == null) {
            vipEnterLayout.setVisibility(View.GONE);
            return;
        }
        final String vipEntryText = info.getVipEnterText();
        if (info.isUnsubscribed() && !StringUtil.isBlank(vipEntryText)) {
            vipEnterLayout.setVisibility(View.VISIBLE);
            vipPriceText.setText(vipEntryText);
            VipStateHolder.INSTANCE.trackVipShow(1, vipEntryText);
        } else {
            vipEnterLayout.setVisibility(View.GONE);
        }
    }


    /**
     * When the fragment is shown again with the welfare entry visible, its show event is reported
     * again with the same bookId as the click event.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && welfareEnterLayout.getVisibility() == View.VISIBLE) {
            String bookId = APP.getString(R.string.label_earn_rewards) + voucherEntryText.getText();
            EventTracker.trackEvent(new BookPageEnterShowEventModel(channelKey, bookId, channelName));
        }
    }

    /**
     * Only swaps the hint text visibility and the dollar icon according to the new-user recharge
     * state; the newbie layout's own visibility is left to its callers.
     */
    public void refreshNewbieView() {
        NewUserRechargeManager.RechargeState state = NewUserRechargeManager.state;
        if (state.isNewUserRecharge()) {
            findViewById(R.id.newbie_txt_id).setVisibility(View.VISIBLE);
            ImageView imageView = (ImageView) findViewById(R.id.dollar_img);
            imageView.setImageResource(R.drawable.dollar_icon_with_color);
        } else {
            findViewById(R.id.newbie_txt_id).setVisibility(View.GONE);
            ImageView imageView = (ImageView) findViewById(R.id.dollar_img);
            imageView.setImageResource(R.drawable.dollar_icon_black_stroke);
        }
    }

    /**
     * Expects pagerAdapter to be non-null, which showHomePage ensures by creating it just before.
     * Binds the tabs to a new adapter and the tab strip, installs the page change listener, hides
     * the strip for a single tab, then selects the pending tab and reports which tab is shown.
     */
    @Override
    public void showTabs(final List<StoreTabBean> tabItems) {
        if (isActivityGone()) {
            return;
        }
        //无聊故事特殊函数
        if (null == tabItems || tabItems.size() == 0 || !tabItems.get(0).getType().equals("chatstory")) {
            chatWriteFab.hide();
            chatWriteFab.setTag(null);
        }
        // An empty or null list returns here, leaving the previous adapter and pager content in
        // place.
        if (tabItems == null || tabItems.isEmpty()) {
            return;
        }

        if (tabItems.size() > 0) {
            channelKey = tabItems.get(0).getKey();
            channelName = tabItems.get(0).getName();
        }
        BEvent.firebaseScreenEvent("channel");
        pagerAdapter.setTabs(tabItems);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setVisibility(View.VISIBLE);
        TabLayoutUtil.bindViewPager(tabLayout, viewPager);
        // The listener from an earlier showTabs call is removed before the new one is added to
        // the same ViewPager.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //do nothing
            }

            // Wrapped in try/catch so a failure in tracking or tab lookup cannot crash page
            // selection, though the remaining steps are skipped once an exception is thrown.
            @Override
            public void onPageSelected(int position) {
                try {
                    if (pagerAdapter != null && pagerAdapter.getTabs() != null) {
                        StoreTabBean tabBean = pagerAdapter.getTabs().get(position);
                        trackBookMallEnter(tabBean.getId(), tabBean.getName(), position);
                        channelKey = tabBean.getId();
                        channelName = tabBean.getName();
                        setCurrentChannelId(tabBean.getId());
                        //刷新签
                        EventHelper.post(new EventHomeChannelChanged(tabBean.getId()));
                        AnalyticsHelper.INSTANCE.trackPairs("channel_click", "channel_id", tabBean.getId(), "channel_name", tabBean.getName());
                        if (pagerAdapter.getTabs().get(position).getType().equals("category")) {
                            BookStoreFragmentManager.getInstance().setCurrentPageName("ChannelPage_Category");
                            "chatstory".equals(tabBean.getId());
                        } else {
                            String name = "ChannelPage_" + pagerAdapter.getTabs().get(position).getId();
                            BookStoreFragmentManager.getInstance().setCurrentPageName(name);
                        }
                        //新版本fiction打点
                        BEvent.firebaseEvent("fiction_click", "fiction_click", tabBean.getId(), tabBean.getName());
                    }
                    BEvent.firebaseScreenEvent("channel");
                    // A tab marked light has its mark removed through the presenter once the user
                    // opens it.
                    if (tabItems.get(position).isLight()) {
                        presenter.removeTabFlag(tabItems.get(position).getName(), position);
                    }
                    if (!tabItems.get(position).getType().equals("chatstory")) {
                        chatWriteFab.setTag(null);
                        chatWriteFab.hide();
                    } else {
                        chatWriteFab.setTag(1);
                        chatWriteFab.show();
                    }
                    //onVisibleChanged
                    if (pagerAdapter.getFragment(position) != null) {
                        pagerAdapter.getFragment(position).onVisibleChanged(true);
                    }

                    // The new-user shadow belongs to the first tab only; elsewhere it is always
                    // hidden.
                    if (position != 0) {
                        newUserTopShadow.setVisibility(View.GONE);
                    } else {
                        if (hasNewUserSign) {
                            newUserTopShadow.setVisibility(View.VISIBLE);
                        } else {
                            newUserTopShadow.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                //do nothing
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The first tab is the current channel until setCurrentItem below moves the pager
        // elsewhere.
        if (tabItems.size() > 0) {
            setCurrentChannelId(tabItems.get(0).getId());
        }

        // The first tab is visible right away, so it never keeps a light mark.
        if (tabItems.size() >= 1) {
            tabItems.get(0).setIsLight(false);
        }
        List<String> tabNames = new ArrayList<>();
        for (StoreTabBean item : tabItems) {
            tabNames.add(item.getName());
        }
        // With fewer than two tabs the strip is hidden and the pager's top margin is set to 0 so
        // content takes the space the strip would use.
        tabLayout.setVisibility((tabNames.size() >= 2) ? View.VISIBLE : View.GONE);
        if (tabNames.size() < 2) { //等于1时
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
            layoutParams.topMargin = 0;
            viewPager.setLayoutParams(layoutParams);
        }
        TabLayoutUtil.setTabTitles(tabLayout, tabNames, 12, 18, false);
        ConfigManager dotConfig;
        // A pending fb jump is consumed here; otherwise the pending type is reset so an old one
        // cannot pick a tab.
        if (APP.fbAdsEnabled && (dotConfig = ConfigManager.INSTANCE).isPendingFbJump()) {
            pendingAdType = "fb_ads";
            dotConfig.setPendingFbJump(false);
        } else {
            pendingAdType = "";
        }
        // If the remembered index no longer fits, say the user was on tab 4 of 5 and the new list
        // has 3 tabs, the pager falls back to tab 0.
        findPendingTabIndex(tabItems);
        if (tabItems.size() > pendingTabIndex) {
            viewPager.setCurrentItem(pendingTabIndex);
        } else {
            viewPager.setCurrentItem(0);
        }

        // The show event names the tab the pager actually ended on.
        if (tabItems.size() > viewPager.getCurrentItem()) {
            StoreTabBean tabBean = tabItems.get(viewPager.getCurrentItem());
            BEvent.firebaseEvent("fiction_click", "fiction_show", tabBean.getId(), tabBean.getName());
        }
    }

    /**
     * 频道加载失败时显示错误页
     */
    @Override
    public void showErrorView() {
        // The error page appears only when no tabs were ever loaded; if the pager already has
        // pages, a failed reload keeps them on screen.
        if (isActivityGone()) {
            return;
        }
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            return;
        }
        // Reported with an empty id, so the event's page key becomes "none".
        trackBookMallEnter("", "discover", pendingTabIndex);
        loadingProgressView.setVisibility(View.GONE);
        if (null == errorView) {
            ViewStub storeErrorStub = (ViewStub) findViewById(R.id.store_loading_error);
            errorView = storeErrorStub.inflate();
            errorView.findViewById(R.id.online_error_btn_retry).setOnClickListener(this);
            TextView retryBtn = errorView.findViewById(R.id.online_error_btn_retry);
            retryBtn.setOnClickListener(this);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHomeError() {
        if (isActivityGone()) {
            return;
        }
        loadingProgressView.setVisibility(View.GONE);
        final MaterialProgressBar pb = (MaterialProgressBar) findViewById(R.id.md_progress);
        pb.setVisibility(View.GONE);
    }

    @Override
    public void showHomePage(final HomePageBean pageBean) {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().getSupportFragmentManager() == null) {
            return;
        }
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }

        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        pendingTabIndex = viewPager.getCurrentItem();
        pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager());
        List<StoreTabBean> filterTabs = presenter.filterShowTabs(pageBean.getChannels());
        showTabs(filterTabs);
        if (!TextUtils.isEmpty(tabPosition)) {
            if (null != filterTabs) {
                for (int i = 0; i < filterTabs.size(); i++) {
                    if (filterTabs.get(i) != null && filterTabs.get(i).getKey() != null && filterTabs.get(i).getKey().startsWith(tabPosition) && i < pagerAdapter.getCount()) {
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        }
        trackCurrentChannel();
    }

    /**
     * Fades content from alpha 1 to 0 over 150 ms, then sets it INVISIBLE so it stays hidden after
     * the animation.
     */
    public final void fadeOutContent() {
        if (isActivityGone()) {
            return;
        }
        ViewAnimator.fadeView(contentView, 1.0F, 0.0F, 150, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Hides any error page and shows the loading container and progress bar; onHomeError and
     * showErrorView reverse it.
     */
    @Override
    public void showLoading() {
        if (isActivityGone()) {
            return;
        }
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
        loadingProgressView.setVisibility(View.VISIBLE);
        final MaterialProgressBar pb = (MaterialProgressBar) findViewById(R.id.md_progress);
        pb.setVisibility(View.VISIBLE);
    }

    public final void hideFloatImage() {
        if (floatImageView != null) {
            floatImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when the fragment is visible, tracking the channel and re-evaluating the promo
     * float with isFrom true so its show is always reported.
     */
    @Override
    public void onDataReady() {
        super.onDataReady();
        if (isVisible()) {
            trackCurrentChannel();
            if (floatImageView != null) {
                updateFloatViews(isVisible(), true);
            }
        }
    }

    /**
     * 获取活动信息
     */
    public void loadActivityInfo() {
        // Fetched asynchronously. Failure and an empty body are handled alike: info null, stay
        // ball status 0, cash invite hidden and its timer stopped. On success the invite float is
        // updated first, then the ball status is computed from the new info and the matching float
        // is shown.
        new ActivityRepository().getActivityCommonInfo().enqueue(new Callback<Result<ActivityCommonInfo>>() {
            @Override
            public void onFailure(Call<Result<ActivityCommonInfo>> call, Throwable t) {
                activityInfo = null;
                StayBallState.setStayBallStatus(0);
                cashInviteLayout.setVisibility(View.GONE);
                cancelCountdown();
            }

            @Override
            public void onResponse(Call<Result<ActivityCommonInfo>> call, Response<Result<ActivityCommonInfo>> response) {
                if (response != null && response.body() != null && response.body().body != null) {
                    activityInfo = response.body().body;
                    updateCashInviteView();
                    showFloatsByStatus(StayBallState.computeStatus(activityInfo));
                } else {
                    activityInfo = null;
                    StayBallState.setStayBallStatus(0);
                    cashInviteLayout.setVisibility(View.GONE);
                    cancelCountdown();
                }
            }
        });
    }

    /**
     * Hides the float and stops its timer when invitee data is absent. Type and activity id are
     * copied from the entry into the invitees object before the checks. The float shows only for a
     * cash type that can show and that the user has not closed since app start
     * (APP.inviteDismissed).
     */
    public final void updateCashInviteView() {
        if (activityInfo == null || activityInfo.getInvitationEntry() == null
                || activityInfo.getInvitationEntry().getInvitees() == null) {
            cashInviteLayout.setVisibility(View.GONE);
            cancelCountdown();
            return;
        }
        Invitees invitees = activityInfo.getInvitationEntry().getInvitees();
        invitees.setType(activityInfo.getInvitationEntry().getType());
        invitees.setActId(activityInfo.getInvitationEntry().getActId());
        if (!invitees.isCashType() || !invitees.canShow() || APP.inviteDismissed) {
            cashInviteLayout.setVisibility(View.GONE);
            cancelCountdown();
            return;
        }
        cashInviteLayout.setVisibility(View.VISIBLE);
        // The prize amount is formatted into the string resource and the same text is sent with
        // the show event.
        String hintText = String.format(APP.getString(R.string.invitee_send_you_x_ivouchers), invitees.getPrizeAmount());
        cashInviteTitleText.setText(hintText);
        EventTracker.trackEvent(new ShowFreqFooterContentEvent(cashInviteTitleText.getText().toString(), invitees.getActId()));
        // The invitee countdown is in seconds; startInviteCountdown does the millisecond
        // conversion.
        startInviteCountdown(invitees.getCountDown(), cashValidDateText, cashInviteLayout);
    }

    /**
     * Stops only the cash invite timer; the ball timer is stopped separately in
     * startLimitCountdown and onDestroy.
     */
    public final void cancelCountdown() {
        if (inviteCountDownTimer != null) {
            inviteCountDownTimer.cancel();
            inviteCountDownTimer = null;
        }
    }

    /**
     * Unlike startInviteCountdown, the countdown arrives already in milliseconds, since callers
     * multiply seconds by 1000. A value of zero or less returns without touching the view. With
     * the invite bit the text shows days, so 1 day 2 h 3 min 4 s reads "1d:02:03:04"; other states
     * use Util.getCountdownTimeText.
     */
    public final void startLimitCountdown(long countdown, int status, TextView timeText, FrameLayout rootView) {
        // no display
        if (countdown <= 0) return;
        if (null != rootView) rootView.setVisibility(View.VISIBLE);
        if (retainCountDownTimer != null) {
            retainCountDownTimer.cancel();
            retainCountDownTimer = null;
        }
        retainCountDownTimer = new CountDownTimer(countdown, 1000) {
            public final Util.TimeTextPredicate formatter = new Util.TimeTextPredicate() {
                public final DecimalFormat twoDigit = new DecimalFormat("00");

                @Override
                public String predicate(int day, int hour, int minute, int second) {
                    return day + "d:" + twoDigit.format(hour) + ":" + twoDigit.format(minute) + ":" + twoDigit.format(second);
                }
            };

            @Override
            public void onTick(long millisUntilFinished) {
                if ((status & 4) == 4) {
                    timeText.setText(Util.getCountdownFormatTime(millisUntilFinished, formatter));
                } else {
                    timeText.setText(Util.getCountdownTimeText(millisUntilFinished));
                }
            }

            // On expiry the ball hides and activity info is reloaded to pick the next float; only
            // the invite state also closes the recharge banner.
            @Override
            public void onFinish() {
                rootView.setVisibility(View.GONE);
                loadActivityInfo();
                if ((status & 4) == 4) {
                    EventHelper.post(new EventInviteCloseRechargeBanner());
                }
            }
        };
        retainCountDownTimer.start();
    }

    /**
     * Operation id of the last reported promo float, used by trackFloatPopup to skip repeat
     * reports of the same float.
     */
    public String lastFloatOperationId = "";

    /**
     * The limit and retain balls take precedence: while either is visible the promo float is
     * hidden. Otherwise PopupBannerManager decides and fills the float, and a shown float is
     * reported only when the page is visible. Callers check floatImageView for null before
     * calling.
     */
    public final void updateFloatViews(boolean isVisible, boolean isFrom) {
        if (limitFloatLayout.getVisibility() == View.VISIBLE || retainFloatLayout.getVisibility() == View.VISIBLE) {
            floatImageView.setVisibility(View.GONE);
        } else {
            boolean result = PopupBannerManager.INSTANCE.showPopup(2, floatImageView, "bookmall");
            if (result && isVisible) {
                trackFloatPopup(isFrom);
            }
        }
    }

    /**
     * A null intent or a list of the wrong type throws inside the try and is only logged, leaving
     * the channels unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SORT && resultCode == Activity.RESULT_OK) {
            try {
                List<StoreTabBean> tabs = (List<StoreTabBean>) data.getSerializableExtra("sort_data");
                presenter.setChannels(tabs);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Util.doubleClickFilter drops rapid repeat clicks before the view id picks an action.
     */
    @Override
    public void onClick(View v) {
        if (Util.doubleClickFilter(0)) {
            return;
        }
        if (v.getId() == R.id.tv_search) {
            presenter.getTabKey(viewPager.getCurrentItem());

            BEvent.firebaseEvent("fiction_click", "search");
            PluginFactory.openSearchFrom(getActivity(), "书城");
            // The suggestion's actId comes from the "actId" query parameter of its link; a blank
            // link keeps "none", and a link without that parameter yields null.
            if (searchWordEntry != null) {
                String actId = "none";
                String searchUrl = searchWordEntry.getLinkUrl();
                if (!StringUtil.isBlank(searchUrl)) {
                    actId = Uri.parse(searchUrl).getQueryParameter("actId");
                }
                EventTracker.trackEvent(new ClickSearchSuggestActEvent(searchWordEntry.getSearchTerm(), actId, 0));
            }
        } else if (v.getId() == R.id.online_error_btn_retry) {
            // Retry asks the presenter to reload channels with true.
            presenter.loadChannels(true);
        } else if (v.getId() == R.id.store_chat_write_fab) {
            Activity activity = getActivity();
            PluginFactory.openPlugin(activity, 2, null);
            BEvent.gaEvent("ChatStory", "clickpersonal", null, null);
            HashMap<String, String> params = new HashMap<>();
            params.put("af_content_type", "channel");
        } else if (v.getId() == R.id.newbie_id) {
            String url = "充值详情页";
            String name = "书城-充值";
            NewUserRechargeManager.RechargeState state = NewUserRechargeManager.state;
            if (state.isNewUserRecharge()) {
                String rechargeTag = state.getRechargeTag();
                if (TextUtils.isEmpty(rechargeTag)) {
                    RechargeLauncher.launch(getContext(), "discoverIcon");
                } else {
                    BackupHelper.saveRechargeTag(rechargeTag, "");
                    name = state.getRechargeName();
                    url = rechargeTag;
                }
            } else {
                RechargeLauncher.launch(getContext(), "discoverIcon");
            }
            AnalyticsHelper.INSTANCE.trackPairs("fiction_icon_click", "page", "书城", "name", name, "url", url);
        } else if (v.getId() == R.id.layout_retain_float_view) {
            String id = "";
            if (null != receivePrize) {
                id = String.valueOf(receivePrize.getActivityId());
                EventTracker.trackEvent(new ExpireRetentionBallClickEventModel("sure", id, String.valueOf(receivePrize.getTaskId())));
            }
            RechargeLauncher.launchWithSource(getContext(), "stay_window_ball", id);
        } else if (v.getId() == R.id.layout_limit_float_view) {
            int status = StayBallState.getStatus();
            if ((status & 4) == 4) {
                if (activityInfo.getInvitationEntry() != null &&
                        activityInfo.getInvitationEntry().getInvitees() != null) {
                    String actId = StringUtil.emptyIfNull(activityInfo.getInvitationEntry().getInvitees().getActId());
                    EventTracker.trackEvent(new ClickInviteStayBallEvent(actId, "sure"));
                    RechargeLauncher.launchWithSource(getContext(), "stay_window_ball", actId);
                }
            } else if ((status & 2) == 2) {
                EventTracker.trackEvent(new ClickGearLimitStayBallEventModel("", "sure"));
                RechargeLauncher.launch(getContext(), "stay_window_ball");
            }
        } else if (v.getId() == R.id.iv_retain_float_close) {

            String id = "";
            if (null != receivePrize) {
                id = String.valueOf(receivePrize.getActivityId());
                EventTracker.trackEvent(new ExpireRetentionBallClickEventModel("close", id, String.valueOf(receivePrize.getTaskId())));
            }
            retainFloatLayout.setVisibility(View.GONE);
            EventHelper.post(new EventHomePageHideRetainFloat());
            StayBallState.setRetainHidden(true);
        } else if (v.getId() == R.id.iv_float_limit_close) {
            //回传广播通知完成任务，刷新回来
            EventHelper.post(new EventHomePageHideRetainFloat());
            int status = StayBallState.getStatus();
            if ((status & 4) == 4) {
                if (activityInfo.getInvitationEntry() != null &&
                        activityInfo.getInvitationEntry().getInvitees() != null) {
                    Invitees invitees = activityInfo.getInvitationEntry().getInvitees();
                    StayBallState.setLimitHidden(true);
                    EventTracker.trackEvent(new ClickInviteStayBallEvent(StringUtil.emptyIfNull(invitees.getActId()), "close"));
                }
                StayBallState.setLimitHidden(true);
            } else if ((status & 2) == 2) {
                EventTracker.trackEvent(new ClickGearLimitStayBallEventModel("", "close"));
                StayBallState.setGearHidden(true);
            }
            limitFloatLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.rl_store_vip_enter) {// vip 入口点击
            String price = vipPriceText.getText().toString();
            VipStateHolder.INSTANCE.trackVipClick(1, price);
            // 单点tab点击事件
            EventTracker.trackEvent(new EnterVipEventModel(0, "freq"));
            VipHomeActivity.launch(getActivity());
        } else if (v.getId() == R.id.cl_cash_invitee_floating_view) {
            if (activityInfo != null && activityInfo.getInvitationEntry() != null &&
                    activityInfo.getInvitationEntry().getInvitees() != null) {
                Invitees invitees = activityInfo.getInvitationEntry().getInvitees();
                if (invitees.isCashType() && invitees.canShow()) {
                    EventTracker.trackEvent(new ClickFreqFooterContentEvent("sure", invitees.getActId()));
                }
            }
            RechargeLauncher.launch(getActivity(), "invite_code");
        } else if (v.getId() == R.id.iv_float_invite_close) {
            cashInviteLayout.setVisibility(View.GONE);
            cancelCountdown();
            APP.inviteDismissed = true;
            if (activityInfo != null && activityInfo.getInvitationEntry() != null &&
                    activityInfo.getInvitationEntry().getInvitees() != null) {
                Invitees invitees = activityInfo.getInvitationEntry().getInvitees();
                if (invitees.isCashType() && invitees.canShow()) {
                    EventTracker.trackEvent(new ClickFreqFooterContentEvent("close", invitees.getActId()));
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Unregisters from EventBus first so no later event reaches this fragment, then cancels both
     * timers and removes the account and VIP listeners added during creation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventHelper.unregister(this);
        if (retainCountDownTimer != null) {
            retainCountDownTimer.cancel();
            retainCountDownTimer = null;
        }
        cancelCountdown();
        AccountManager.INSTANCE.removeListener(userChangeListener);
        if (vipListener != null) {
            VipStateHolder.INSTANCE.removeListener(vipListener);
        }
    }

    /**
     * Any account change reloads the channels with true, since tabs depend on the user.
     */
    public UserChangeListener userChangeListener = new UserChangeListener() {
        @Override
        public void onUserChanged(@Nullable String username) {
            if (HomePageView.this.presenter != null) {
                HomePageView.this.presenter.loadChannels(true);
            }
        }
    };

    /**
     * A completed task changes activity data, so the floats are recomputed right away.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCompleteTask(EventCompleteTask event) {
        loadActivityInfo();
    }

    /**
     * Waits before reloading: 5000 ms only when the event is null, otherwise the event's own
     * delay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCompleteTaskLimit(EventCompleteTaskLimit event) {
        int delay = 5000;
        if (event != null) {
            delay = event.getDelay();
        }
        APP.getCurrHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadActivityInfo();
            }
        }, delay);

    }


    /**
     * No thread mode is given, so it runs on the posting thread and only sets the flag; the login
     * dialog itself waits for the next visible or resume call.
     */
    @Subscribe
    public void onRecallFeeTplEvent(EventPayResult event) {
        if (event.isSuccess()) {
            pendingPayResult = true;
        }
    }

    /**
     * The shadow shows only with sign data while the first tab is selected, matching the rule the
     * page change listener applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventNewUserShowSignView(EventNewUserHasSignData event) {
        hasNewUserSign = event.getHasSignData();
        if (hasNewUserSign && (newUserTopShadow != null && viewPager.getCurrentItem() == 0)) {
            newUserTopShadow.setVisibility(View.VISIBLE);
        } else {
            newUserTopShadow.setVisibility(View.GONE);
        }
    }

    /**
     * Marks that the page went to the background, which onResume uses to decide whether to report
     * shows again.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * On resume: the pending payment dialog first, then ball show reports after a pause in an
     * enabled HomeActivity, an account refresh posted 2000 ms later, channel tracking and the
     * float check for the current visible fragment, the popup tab refresh, and finally the
     * continue-reading bar when not hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        showPendingPayDialog();
        if (paused && getActivity() != null && isVisible()) {
            if (getActivity() instanceof HomeActivity && ((HomeActivity) getActivity()).isEnabled()) {
                trackStayBallShow();
            }
        }
        APP.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventHelper.post(new EventRefreshAccountInfo());
            }
        }, 2000);
        if (paused && isVisible() && isCurrentFragment()) {
            trackCurrentChannel();
            if (floatImageView != null) {
                updateFloatViews(isVisible(), true);
            }
        }
        if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) getActivity();
            activity.refreshPopupTab();
        }

        if (!isHidden() && continueReadBar != null) {
            continueReadBar.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * rootView is normally set by onCreateView, so channels load with false; search words are
     * fetched on every view creation, while the continue-reading bar is created only once.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rootView != null) {
            presenter.loadChannels(false);
        } else {
            pendingLoad.set(true);
            showLoading();
        }

        fetchSearchWords();

        if (continueReadBar == null) {
            continueReadBar = new FloatingBarContinueRead(homepageLayout);
            getLifecycle().addObserver(continueReadBar);
        }
    }


    /**
     * A prize with non-empty button text and a countdown above 0 shows the retain ball without
     * starting a countdown, unlike the retain branch of showFloatsByStatus. The promo float is
     * hidden whenever a prize arrives. Failure hides the ball and shows the promo float; a
     * response without a prize hides the ball and lets updateFloatViews decide.
     */
    public void fetchRetainPrize() {
        new RetainApi().getActivityAndPrize().enqueue(new Callback<Result<ActivityPrizeInfo>>() {

            @Override
            public void onFailure(Call<Result<ActivityPrizeInfo>> call, Throwable t) {
                LOG.E("retain", "HomePageView getActivityAndPrize getRetainTest onFailure");
                retainFloatLayout.setVisibility(View.GONE);
                floatImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(Call<Result<ActivityPrizeInfo>> call, Response<Result<ActivityPrizeInfo>> response) {
                if (response.body() != null && response.body().body != null && response.body().body.getReceivePrize() != null) {
                    receivePrize = response.body().body.getReceivePrize();
                    LOG.E("retain", "HomePageView  onResponse getReceivePrize()");
                    String countDownButtonText = response.body().body.getReceivePrize().getCountDownButtonText() != null ? response.body().body.getReceivePrize().getCountDownButtonText() : "";
                    final long countDownNum = response.body().body.getReceivePrize().getCountDownNum();
                    if (!TextUtils.isEmpty(countDownButtonText) && countDownNum > 0) {
                        retainFloatLayout.setVisibility(View.VISIBLE);
                        retainFloatText.setText(countDownButtonText);
                        EventTracker.trackEvent(new ExpireRetentionBallShowEventModel(countDownButtonText, String.valueOf(receivePrize.getActivityId()), String.valueOf(receivePrize.getTaskId())));
                    }
                    if (floatImageView != null) {
                        floatImageView.setVisibility(View.GONE);
                    }
                } else {
                    if (retainFloatLayout != null) {
                        retainFloatLayout.setVisibility(View.GONE);
                    }
                    updateFloatViews(isVisible(), false);
                }
            }
        });
    }

    /**
     * The default hint text is shown on failure, on a response that is not ok or has no body, and
     * when the suggested term is null or a null word; otherwise the term is shown and its show
     * event reported.
     */
    public void fetchSearchWords() {
        new ActivityRepository().searchWordAggregation().enqueue(new Callback<Result<SearchWordAggregation>>() {

            @Override
            public void onFailure(Call<Result<SearchWordAggregation>> call, Throwable t) {
                searchText.setText(R.string.search_edit_view__hint);
            }

            @Override
            public void onResponse(Call<Result<SearchWordAggregation>> call, Response<Result<SearchWordAggregation>> response) {
                if (response == null || response.body() == null || !response.body().isOk() || response.body().body == null) {
                    searchText.setText(R.string.search_edit_view__hint);
                    return;
                }

                searchWordEntry = response.body().body.getActivity();
                if (searchWordEntry != null && StringUtil.isNotNullOrNullWord(searchWordEntry.getSearchTerm())) {
                    searchText.setText(searchWordEntry.getSearchTerm());
                    String actId = "none";
                    String searchUrl = searchWordEntry.getLinkUrl();
                    if (!StringUtil.isBlank(searchUrl)) {
                        actId = Uri.parse(searchUrl).getQueryParameter("actId");
                    }
                    EventTracker.trackEvent(new ShowSearchSuggestActEvent(searchWordEntry.getSearchTerm(), actId, 0));
                } else {
                    searchText.setText(R.string.search_edit_view__hint);
                }
            }
        });
    }

    //设置入口
    public void bindWelfareEnter() {
        welfareEnterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(new WelfareHomeEventModel());
                String bookId = APP.getString(R.string.label_earn_rewards) + voucherEntryText.getText();
                EventTracker.trackEvent(new BookPageEnterClickEventModel(channelKey, bookId, channelName));
                Intent intent = new Intent();
                intent.setClass(getActivity(), ActivityWelfare.class);
                startActivity(intent);
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        if (APP.isLoggedIn()) {
            newbieLayout.setVisibility(View.GONE);
        } else {
            newbieLayout.setVisibility(View.VISIBLE);
        }
        welfareEnterLayout.setVisibility(View.GONE);
        final SignApi welfareApi = new SignApi();
        //首次延迟3000加载数据
        int delay = 0;
        if (!SPHelperTemp.getInstance().getBoolean("key_user_is_first_welfare", false)) {
            delay = 3000;
            SPHelperTemp.getInstance().setBoolean("key_user_is_first_welfare", true);
        }
        APP.getCurrHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                welfareApi.getSignState(2).enqueue(new Callback<Result<SignEnter>>() {
                    @Override
                    public void onFailure(Call<Result<SignEnter>> call, Throwable t) {
                        welfareEnterLayout.setVisibility(View.GONE);
                        if (APP.isLoggedIn()) {
                            newbieLayout.setVisibility(View.GONE);
                        } else {
                            newbieLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onResponse(Call<Result<SignEnter>> call, Response<Result<SignEnter>> response) {
                        if (response != null && response.body() != null && response.body().body != null) {
                            // A tap value above zero shows the entry as "+N" (5 becomes "+5") and
                            // hides the newbie entry; zero or less falls back to the same layout
                            // as a failure.
                            if (response.body().body.getTap_info().getTap() > 0) {
                                welfareEnterLayout.setVisibility(View.VISIBLE);
                                voucherEntryText.setText("+" + response.body().body.getTap_info().getTap());
                                voucherEntryText.setVisibility(View.VISIBLE);
                                newbieLayout.setVisibility(View.GONE);
                                String bookId = APP.getString(R.string.label_earn_rewards) + voucherEntryText.getText();
                                EventTracker.trackEvent(new BookPageEnterShowEventModel(channelKey, bookId, channelName));
                            } else {
                                voucherEntryText.setVisibility(View.GONE);
                                welfareEnterLayout.setVisibility(View.GONE);
                                if (APP.isLoggedIn()) {
                                    newbieLayout.setVisibility(View.GONE);
                                } else {
                                    newbieLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            welfareEnterLayout.setVisibility(View.GONE);
                            if (APP.isLoggedIn()) {
                                newbieLayout.setVisibility(View.GONE);
                            } else {
                                newbieLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        }, delay);
    }

    /**
     * Does nothing without activity info. All three float types are hidden first, then at most one
     * is shown by bit priority: status 6 (4|2) takes the invite branch, 3 takes gear-limit, 1
     * takes retain, and 0 falls back to the promo banner. Show events are reported only while
     * visible inside an enabled HomeActivity.
     */
    public void showFloatsByStatus(int status) {
        if (activityInfo == null) {
            return;
        }
        // 弹窗 悬浮球若显示 则隐藏
        limitFloatLayout.setVisibility(View.GONE);
        hideFloatImage();
        retainFloatLayout.setVisibility(View.GONE);
        // check order by INVITE
        if ((status & 4) == 4) {
            // 邀请码
            limitFloatLayout.setVisibility(View.VISIBLE);
            if (activityInfo.getInvitationEntry() != null && activityInfo.getInvitationEntry().getInvitees() != null) {
                final Invitees invitees = activityInfo.getInvitationEntry().getInvitees();
                limitFloatText.setText(String.valueOf(invitees.getInvitedAmount()));
                limitBallBg.setImageResource(R.drawable.ic_invitee_limit_ball_bg);
                limitFloatTag.setImageResource(R.drawable.img_invitee_limit_ball_gift_box);
                if (activityInfo.getInvitationEntry().getInvitees().getCountDown() > 0) {
                    // Invitee countdown seconds times 1000, since startLimitCountdown expects
                    // milliseconds.
                    startLimitCountdown(activityInfo.getInvitationEntry().getInvitees().getCountDown() * 1000, status, limitFloatCountdown, limitFloatLayout);
                }

                if (getActivity() != null && isVisible()) {
                    if (getActivity() instanceof HomeActivity && ((HomeActivity) getActivity()).isEnabled()) {
                        EventTracker.trackEvent(new ShowInviteStayBallEvent(StringUtil.emptyIfNull(invitees.getActId()), String.valueOf(invitees.getInvitedAmount())));
                    }
                }
            }
            // check GEAR and limit time
        } else if ((status & 2) == 2) {
            //阶梯优惠限时活动
            if (activityInfo != null && activityInfo.getRecharge_floatingwindow() != null) {
                // A discount of 20 gives "+20%" followed by the limit vouchers label for the
                // event; the ball text below is only "+20%" and is set only for a discount above
                // 0.
                String copyText = "+" + activityInfo.getRecharge_floatingwindow().getDiscount() + "%" + APP.getString(R.string.activity_limit_vouchers);
                if (getActivity() != null && isVisible()) {
                    if (getActivity() instanceof HomeActivity && ((HomeActivity) getActivity()).isEnabled()) {
                        EventTracker.trackEvent(new ShowGearLImitStayBallEventModel("", copyText));
                    }
                }
            }
            limitFloatLayout.setVisibility(View.VISIBLE);
            limitBallBg.setImageResource(R.drawable.limit_ball_bg);
            limitFloatTag.setImageResource(R.drawable.float_limit_time_bg);

            if (activityInfo.getRecharge_floatingwindow() != null &&
                    activityInfo.getRecharge_floatingwindow().getDiscount() > 0) {
                limitFloatText.setText("+" + activityInfo.getRecharge_floatingwindow().getDiscount() + "%");
            }
            if (activityInfo.getRecharge_floatingwindow() != null &&
                    activityInfo.getRecharge_floatingwindow().getCountDown() > 0) {
                startLimitCountdown(activityInfo.getRecharge_floatingwindow().getCountDown() * 1000, status, limitFloatCountdown, limitFloatLayout);
            }
            // check RETAIN
        } else if ((status & 1) == 1) {
            // The retain ball uses the prize embedded in activity info, and stores it in
            // receivePrize so click handlers can read its ids.
            if (activityInfo.getToRetain() != null && activityInfo.getToRetain().getReceivePrize() != null) {
                receivePrize = activityInfo.getToRetain().getReceivePrize();
                retainFloatLayout.setVisibility(View.VISIBLE);
                LOG.E("retain", "HomeBookShelfFragment  getReceivePrize()");
                String countDownButtonText = receivePrize.getCountDownButtonText();
                final long countDownNum = receivePrize.getCountDownNum();
                if (!TextUtils.isEmpty(countDownButtonText) && countDownNum > 0) {
                    retainFloatLayout.setVisibility(View.VISIBLE);
                    retainFloatText.setText(countDownButtonText);
                    // The retain countdown, given in seconds, goes through the shared ball timer,
                    // so it replaces any invite or gear-limit countdown.
                    startLimitCountdown(receivePrize.getCountDownNum() * 1000, status, retainFloatCountdown, retainFloatLayout);
                }


                if (getActivity() != null && isVisible()) {
                    if (getActivity() instanceof HomeActivity && ((HomeActivity) getActivity()).isEnabled()) {
                        EventTracker.trackEvent(new ExpireRetentionBallShowEventModel(receivePrize.getCountDownButtonText(), String.valueOf(receivePrize.getActivityId()), String.valueOf(receivePrize.getTaskId())));
                    }
                }
            }
        } else {
            // try to show float banner
            updateFloatViews(isVisible(), false);
        }
    }

    public static final String TAG = "HomePageView";

    /**
     * Matches the page names set in onPageSelected: "ChannelPage_Category" for category tabs,
     * "ChannelPage_" plus the id otherwise, and "HomePageView" before tabs load or when the
     * current index is out of range.
     */
    @Override
    public String getScreenName() {
        if (pagerAdapter != null && pagerAdapter.getTabs() != null) {
            if (viewPager != null && viewPager.getCurrentItem() < pagerAdapter.getTabs().size()) {
                int position = viewPager.getCurrentItem();
                StoreTabBean storeTabBean = pagerAdapter.getTabs().get(position);
                if ("category".equals(storeTabBean.getType())) {
                    return "ChannelPage_Category";
                }
                return "ChannelPage_" + storeTabBean.getId();
            }
        }
        return "HomePageView";
    }

    /**
     * Reports the tab at pendingTabIndex, the index chosen at the last load or fb jump, not the
     * pager's current item; an out-of-range index reports nothing.
     */
    public final void trackCurrentChannel() {
        if (pagerAdapter != null && pagerAdapter.getTabs() != null &&
                pagerAdapter.getTabs().size() > pendingTabIndex) {
            StoreTabBean def = pagerAdapter.getTabs().get(pendingTabIndex);
            if (def != null) {
                trackBookMallEnter(def.getId(), def.getName(), pendingTabIndex);
            }
        }
    }

    /**
     * The first tab whose type equals pendingAdType wins; with no match or a null list
     * pendingTabIndex keeps its previous value.
     */
    public final void findPendingTabIndex(List<StoreTabBean> tabs) {
        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                StoreTabBean tab = tabs.get(i);
                if (pendingAdType.equals(tab.getType())) {
                    pendingTabIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * Keeps the created child pages in a SparseArray by position so the parent can forward
     * visibility; destroyItem removes entries, so getFragment returns null for pages not currently
     * alive. getItemPosition returns POSITION_NONE so every page is rebuilt whenever the data set
     * changes.
     */
    public class ChannelPagerAdapter extends FragmentStatePagerAdapter {
        public List<StoreTabBean> tabs;
        public SparseArray<CommonFragmentBase> fragments = new SparseArray<>();

        public ChannelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setTabs(List<StoreTabBean> tabs) {
            this.tabs = tabs;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragments.remove(position);
        }

        @Override
        public int getCount() {
            return tabs != null ? tabs.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return createFragment(position);
        }

        public CommonFragmentBase getFragment(int position) {
            return fragments.get(position);
        }

        public List<StoreTabBean> getTabs() {
            return tabs;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        public final Fragment createFragment(final int position) {
            String type = tabs.get(position).getType();
            BookStoreFragmentBase common;
            StoreTabBean tabBean = tabs.get(position);
            Bundle arg = new Bundle();
            if (type.equals("category")) {
                common = new CategoryHomeFragment();
                arg.putString("KEY", tabBean.getKey());
                arg.putBoolean("STORE_CHANNEL", true);
                arg.putBoolean("TITLE", false);
            } else if (type.equals("chatstory")) {
                common = new StoryPageFragment();
                arg.putBoolean("TITLE", false);
                try {
                    arg.putString("DATA", presenter.getOriJsonAt(position));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (type.equals("weekupdate")) {
                common = new WeekUpdateFragment();
                arg.putBoolean("TITLE", false);
                try {
                    arg.putSerializable("NAV_DATA", presenter.getChannels());
                    arg.putString("ID", tabBean.getId());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if (type.equals("inner") && tabBean.getKey().startsWith("native://activitylist")) {
                common = new SubjectHomePage();
                arg.putBoolean("TITLE", false);
            } else if (type.equals("fb_ads")) {
                common = new PagedChannelFragment();
                arg.putBoolean("TITLE", false);
                arg.putString("LABEL", tabBean.getKey());
            } else {
                // Moves the new-user shadow with the channel's scroll: while the absolute offset
                // is within the shadow's height, the offset in dp becomes its top margin, so dy
                // -10 with height 40 sets a margin of dipToPixel(-10).
                common = new StoreChannelView();
                ((StoreChannelView) common).setScrollOffsetListener(new ScrollOffsetListener() {
                    @Override
                    public void onScrollOffset(int dy) {
                        if (newUserTopShadow != null) {
                            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) newUserTopShadow.getLayoutParams();
                            if (Math.abs(dy) <= marginParams.height) {
                                marginParams.topMargin = Util.dipToPixel(APP.getAppContext(), dy);
                                newUserTopShadow.setLayoutParams(marginParams);
                            }
                        }
                    }
                });
                try {
                    arg.putSerializable("NAV_DATA", presenter.getChannels());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                arg.putString("ID", tabBean.getId());
                arg.putBoolean("TITLE", false);
            }
            arg.putString("NAME", tabBean.getName());
            arg.putInt("POSITION", position);
            arg.putString("type", "freq");
            common.setArguments(arg);
            common.setParentFragment(HomePageView.this);
            fragments.put(position, common);
            return common;
        }
    }

    /**
     * Re-evaluates the promo float once banner data arrives, with isFrom false so an unchanged
     * float is not reported twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerResult(EventLoadFloatAndBannerResult event) {
        if (floatImageView != null) {
            updateFloatViews(isVisible(), false);
        }
    }

    /**
     * Hides the promo float only when its plain tag is an Integer equal to the removed banner's
     * id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerRemove(EventLoadFloatAndBannerRemove event) {
        if (floatImageView != null) {
            Object tag = floatImageView.getTag();
            if (tag instanceof Integer) {
                int position = (int) tag;
                if (event.getId() == position) {
                    floatImageView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventJumpToFbChannel(EventJumpToFbChannel event) {
        jumpToFbChannel();
    }

    /**
     * 首页和书架连接的地方
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHideRetainFloat(EventHideRetainFloat event) {
        LOG.E("retain", "homeViewPage EventBookShelfHideRetainFloat");
        retainFloatLayout.setVisibility(View.GONE);
        floatImageView.setVisibility(View.VISIBLE);
        APP.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetchRetainPrize();
            }
        }, 6000);
    }

    /**
     * The newbie icon depends on the new-user recharge state, which applies only to logged-out
     * users.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNewUserRechargeActivity(EventNewUserRechargeActivity event) {
        if (!APP.isLoggedIn()) {
            refreshNewbieView();
        }
    }

    /**
     * The bookshelf hiding its retain ball changes the ball state, so activity info is reloaded to
     * keep both screens in step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBookShelfHideRetainFloat(EventBookShelfHideRetainFloat event) {
        loadActivityInfo();
    }

    /**
     * A user switch hides the shadow and reloads activity info; the welfare entry is rebuilt only
     * when the app is not disabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRetainSwitchUser(EventRetainSwitchUser event) {
        if (newUserTopShadow != null) {
            newUserTopShadow.setVisibility(View.GONE);
        }
        loadActivityInfo();
        if (APP.isDisabled()) {
            return;
        }
        bindWelfareEnter();
    }

    /**
     * Reports the ball that is showing without touching views, using the stored StayBallState
     * status with the same priority as showFloatsByStatus; the retain case also refreshes
     * receivePrize from activity info.
     */
    public void trackStayBallShow() {
        if (activityInfo == null) return;
        int status = StayBallState.getStatus();
        if ((status & 4) == 4) {
            // 邀请码
            if (activityInfo.getInvitationEntry() != null && activityInfo.getInvitationEntry().getInvitees() != null) {
                Invitees invitees = activityInfo.getInvitationEntry().getInvitees();
                EventTracker.trackEvent(new ShowInviteStayBallEvent(StringUtil.emptyIfNull(invitees.getActId()), String.valueOf(invitees.getInvitedAmount())));
            }
            // check GEAR and limit time
        } else if ((status & 2) == 2) {
            //阶梯优惠限时活动
            if (activityInfo.getRecharge_floatingwindow() != null) {
                String copyText = "+" + activityInfo.getRecharge_floatingwindow().getDiscount() + "%" + APP.getString(R.string.activity_limit_vouchers);
                EventTracker.trackEvent(new ShowGearLImitStayBallEventModel("", copyText));
            }
            // check RETAIN
        } else if ((status & 1) == 1) {
            if (activityInfo.getToRetain() != null && activityInfo.getToRetain().getReceivePrize() != null) {
                receivePrize = activityInfo.getToRetain().getReceivePrize();
                EventTracker.trackEvent(new ExpireRetentionBallShowEventModel(receivePrize.getCountDownButtonText(), String.valueOf(receivePrize.getActivityId()), String.valueOf(receivePrize.getTaskId())));
            }
        }
    }
}
