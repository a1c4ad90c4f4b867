/*
 * Drives the user center tab: onCreateView inflates the binding, initViews looks up views and
 * points most click targets at one onClick, which routes by view id, records analytics, and opens
 * screens or starts login. User data flows from UserInfoViewModel: refreshLoginState requests a
 * load when signed in, onUserInfoResult receives it, and bindUserInfo fills balances, the header
 * and the subscription cards. When APP.isVipEnabled() is true, SubscribeFeeViewModel adds a second
 * path whose live subscribe info, cashier list and recharge way feed bindVipStatus,
 * showVipCashierList and bindPaymentWay. Handlers annotated @Subscribe, registered in onCreate and
 * unregistered in onDestroy, refresh state after payments, account changes and float or banner
 * updates. Retain-prize requests and a CountDownTimer switch between the activity block and the
 * plain recharge button, and shared fields such as userInfo, resumed and invitationEntry link
 * these paths.
 */
package com.torbedor.iReader.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bq.EventTracker;

import app.log.ToastUtil;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.MessageReq;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareStatus;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.account.ui.ActivityAccountAsset;
import com.torbedor.iReader.account.ui.ActivityAccountDetail;
import com.torbedor.iReader.account.vip.VipHomeActivity;
import com.torbedor.iReader.account.vip.VipUnSubscribeRightAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.messageCenter.MessageCenterActivity;
import com.torbedor.iReader.nativeBookStore.activity.ActivityFillInvitationCode;
import com.torbedor.iReader.nativeBookStore.activity.ActivityUserEdit;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;
import com.torbedor.iReader.ui.extension.view.DotLabelTextView;
import com.torbedor.read.R;
import com.torbedor.read.databinding.HomeUserCenterLayoutBinding;
import com.torbedor.read.kt.UserCenter.UserInfoViewModel;
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration;
import com.torbedor.read.kt.floatviewandbanner.model.FloatViewAndBannerLocalDataItem;
import com.torbedor.read.kt.floatviewandbanner.view.ImageWithDelete;
import com.torbedor.read.kt.fragment.FragmentSubscription;
import com.torbedor.read.kt.helper.LeftSnapHelper;
import com.torbedor.read.kt.model.ActivityPrizeInfo;
import com.torbedor.read.kt.model.EventCompleteTask;
import com.torbedor.read.kt.model.EventDotConfigReady;
import com.torbedor.read.kt.model.EventFristChargeHideFloat;
import com.torbedor.read.kt.model.EventHideRetainFloat;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove;
import com.torbedor.read.kt.model.EventLoadFloatAndBannerResult;
import com.torbedor.read.kt.model.EventNewUserRechargeActivity;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventPaypalAgreementResult;
import com.torbedor.read.kt.model.EventPlayAnimation;
import com.torbedor.read.kt.model.EventRefreshAccountInfo;
import com.torbedor.read.kt.model.EventSwitchUserSucc;
import com.torbedor.read.kt.model.InvitationEntry;
import com.torbedor.read.kt.model.PkRightShow;
import com.torbedor.read.kt.model.UserInfo;
import com.torbedor.read.kt.model.VipInfo;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.statistic.model.ClickMineBuyEventModel;
import com.torbedor.read.kt.statistic.model.ClickMineInviteUserEventModel;
import com.torbedor.read.kt.statistic.model.ClickMineItemEventModel;
import com.torbedor.read.kt.statistic.model.ClickMineMoreEventModel;
import com.torbedor.read.kt.statistic.model.ClickMineVipContent;
import com.torbedor.read.kt.statistic.model.EnterMineEventModel;
import com.torbedor.read.kt.statistic.model.EnterVipEventModel;
import com.torbedor.read.kt.statistic.model.EventModel;
import com.torbedor.read.kt.statistic.model.GetMineVipBuyEventModel;
import com.torbedor.read.kt.statistic.model.GetMineVipContent;
import com.torbedor.read.kt.statistic.model.MineEnterWelfareHomeEventModel;
import com.torbedor.read.kt.statistic.model.MineTabEventModel;
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;
import com.torbedor.read.kt.subscribe.ActivitySubscribe;
import com.torbedor.read.kt.subscribe.adapter.MyUnSubscribeItemViewHorScrollAdapter;
import com.torbedor.read.kt.subscribe.adapter.SubscribeUnSubscribeItemDecoration;
import com.torbedor.read.kt.subscribe.adapter.SubscribeItemViewHorScrollAdapter;
import com.torbedor.read.kt.subscribe.dialog.SubscribeSuccessTip;
import com.torbedor.read.kt.subscribe.model.VipProductCashier;
import com.torbedor.read.kt.subscribe.model.VipProductCashierList;
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2;
import com.torbedor.read.kt.subscribe.model.VipSubscriptionInfoInMine;
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialogV2;
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap;
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2;
import com.torbedor.read.kt.topup.viewmodel.SubscribeFeeViewModel;


import hk.RechargeLauncher;

import app.popup.PaymentManager;

import pay.PayManager;
import pay.RechargeHelper;
import hp.SubscribePayController;

import popup.PopupWindowHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pg.VipTitleHelper;

import pj.TaskMessageItemBean;

import searchui.ViewUtil;

import net.ServerTime;
import eh.PopupManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import launcher.CloudLauncher;

import app.deeplink.AnalyticsHelper;

import app.api.ActivityRepository;
import app.api.NewUserRechargeManager;
import app.api.RetainApi;

import redpoint.RedPointManager;


import banner.FloatViewAndBannerManager;

import events.EventHelper;

import language.LanguageUtil;


/**
 * Relies on inherited members that are not declared here: rootView, resumed, fragmentTag,
 * findViewById, isActivityGone, isFragmentResumed and handleMessage.
 */
public class HomeUserCenterFragment extends BookStoreFragmentBase implements View.OnClickListener {
    public Button loginButton;
    /**
     * Only onPause sets this, and nothing here sets it back to false. After the first pause, every
     * later onResume reloads user info and requests the invitation entry again.
     */
    public boolean paused = false;
    public TextView userNameText;
    public LinearLayout userNameLayout;
    public TextView coinNumText;
    public TextView voucherNumText;
    public SlideAccountView avatarView;
    public HomeActivity homeActivity;
    /**
     * Set in initViews to binding.foundSign, the sign-in entry. Its dot is switched off on resume,
     * when the tab becomes visible, and when EventDotConfigReady arrives.
     */
    public DotLabelTextView rechargeDot;
    /** The views that HomeUserCenterFragment_ViewBinding binds. */
    public BannerLayout mBannerReadMission;
    public TextView mTvNameTips;
    public DotLabelTextView mDotTvCheckIn;
    public LottieAnimationView rechargeLottie; // 悬浮球动画
    public MaterialButton rechargeButton; // 充值按钮
    public LinearLayout activityLayout; // 首充
    public TextView rechargeName;
    public TextView rechargeFirst;
    public ImageView firstIcon;
    public ImageWithDelete floatImageView;
    /**
     * The same tag is used by AnimationLogListener, so both classes write their log lines under
     * one name.
     */
    public static final String TAG = "SubscribeVip";
    /**
     * Stays null while APP.isVipEnabled() is false. initSubscribeViewModel creates it once, and
     * refreshSubscribeFee checks for null before using it.
     */
    public SubscribeFeeViewModel subscribeFeeViewModel = null;
    public VipUnSubscribeRightAdapter rightAdapter;
    /**
     * Holds the last VIP title or expiry text, set by showVipCashierList or showVipExpireInfo.
     * onClick attaches it to ClickMineMoreEventModel only when it is non-empty.
     */
    public String vipExpireText = "";
    /**
     * The single retain countdown. startRetainCountDown replaces it, and onDestroy and
     * onEventHideRetainFloat cancel it so that onFinish does not run afterwards.
     */
    public CountDownTimer countDownTimer = null;
    /**
     * Set by EventFristChargeHideFloat. The delayed task in onResume consumes it once, clearing it
     * and skipping one bindRetainFloat call.
     */
    public boolean firstChargeHidden = false;
    public InvitationEntry invitationEntry; // 邀请新用户标签
    public HomeUserCenterLayoutBinding binding;
    public UserInfoViewModel userInfoViewModel;
    /**
     * Created lazily by the first startVipPay. The same instance later receives the agreement
     * result in onEventPaypalAgreement, which does nothing while this is null.
     */
    public SubscribePayController paypalHelper;
    /**
     * Remembers the decoration added to subscribeCardContainer so bindSubscribeList can remove it
     * before adding a new one. Without this, repeated binds would stack spacing.
     */
    public RecyclerView.ItemDecoration itemDecoration;
    /**
     * The last bean passed to bindUserInfo. reportSubscribeExposure, showRechargeVoucherDialog and
     * onAvatarClick return early or fall back to login while it is null.
     */
    public UserInfo userInfo = null;

    /*订阅状态绑定*/
    public final void bindVipStatus(VipSubscribeInfo info) {

        // All three VIP layouts are hidden first. The overdue layout is reopened here only for
        // status 2, and the unsubscribe or subscribed layouts are reopened later by
        // showVipCashierList or showVipExpireInfo.
        binding.layoutVipSubscribeOverdue.setVisibility(View.GONE);
        binding.layoutVipSubscribed.setVisibility(View.GONE);
        binding.layoutVipUnsubscribe.setVisibility(View.GONE);

        int status = info.getVip_status();
        int days = info.getExpireDays();
        String expiredTip;
        // A day count above 1 uses the plural string and any other value, including 0 or a
        // negative number, uses the singular one. For example, 5 gives vip_more_expired with 5 and
        // 1 gives vip_one_expired with 1.
        if (days > 1) {
            expiredTip = String.format(APP.getString(R.string.vip_more_expired), days);
        } else {
            expiredTip = String.format(APP.getString(R.string.vip_one_expired), days);
        }

        // vipInfo is dereferenced only in case 2. The other cases do not touch it.
        VipInfo vipInfo = info.getVip_info();
        // The default star is restored on every call, so only case 1 ends up showing the
        // subscribed star.
        binding.ivVipMineStar.setImageResource(R.drawable.icon_me_star);
        // A status outside 0 to 3 only gets the layout and star reset above. tvVipStatus keeps its
        // previous text and visibility, and nothing is tracked.
        switch (status) {
            case 0: {
                EventTracker.trackEvent(new GetMineVipBuyEventModel("未订阅", "0"));
                binding.tvVipStatus.setVisibility(View.VISIBLE);
                binding.tvVipStatus.setText(APP.getString(R.string.vip_not_activated));
            }
            break;
            case 1: {
                EventTracker.trackEvent(new GetMineVipBuyEventModel("订阅中", "1"));
                binding.ivVipMineStar.setImageResource(R.drawable.icon_mine_subscribed_star);
                binding.tvVipStatus.setVisibility(View.GONE);
            }
            break;
            // Case 2 is the only case that also opens the overdue layout and fills its content
            // from vipInfo.getExpiredTip.
            case 2: {
                EventTracker.trackEvent(new GetMineVipBuyEventModel("已欠费", "2"));
                binding.tvVipStatus.setText(expiredTip);
                binding.layoutVipSubscribeOverdue.setVisibility(View.VISIBLE);
                binding.tvVipStatus.setVisibility(View.VISIBLE);
                binding.vipInvalidContent.setText(vipInfo.getExpiredTip(true, APP.getColor(R.color.font_black)));
            }
            break;
            case 3: {
                EventTracker.trackEvent(new GetMineVipBuyEventModel("已过期", "3"));
                binding.tvVipStatus.setVisibility(View.VISIBLE);
                binding.tvVipStatus.setText(expiredTip);
            }
            break;
        }
    }


    private void applyVipState(VipSubscribeInfo info) {
        // Observer for the view model's subscribe info. A null value leaves every view unchanged.
        if (info == null) return;
        bindVipStatus(info);
        //状态为已订阅 || 续费失败，不展示商品列表
        if (info.isSubscribed()) {
            showVipExpireInfo(info.getVip_info());
        } else if (!info.isRenewalFailed()) {
            //状态为未订阅 || 续费状态
            if (subscribeFeeViewModel.getRechargeWay() != null)
                bindPaymentWay(subscribeFeeViewModel.getRechargeWay(), subscribeFeeViewModel.getRechargeWayTabIndex());
            // The cashier list is drawn here only if it has already loaded. Otherwise
            // showVipCashierFromFee draws it when the live list arrives.
            if (subscribeFeeViewModel.getCashierList() != null)
                showVipCashierList(info.isExpired(), subscribeFeeViewModel.getCashierList());
        }
    }


    public final void registerMessageListener() {
        // Pushes the current message count first, then installs parseMessageCount as the provider
        // RedPointManager uses for later counts. onDestroy clears the provider.
        checkOpenMessage();
        RedPointManager.getInstance().setCountProvider(HomeUserCenterFragment::parseMessageCount);
    }

    /**
     * Static so it can run from the handler post in checkOpenMessage without holding the fragment.
     */
    public static void dispatchMessageCount(int count) {
        RedPointManager.getInstance().dispatchCount(count);
    }


    private void refreshUserInfo() {
        // Posted to the application handler from onVisibleChanged. It reloads user info if signed
        // in, redraws the name, then republishes the message count.
        refreshLoginState();
        refreshAccountName();
        checkOpenMessage();
    }

    private void bindUserInfo(final UserInfo bean) {
        // Ignores the call when the host activity is gone or the bean is null, so a failed load
        // leaves the previous values on screen.
        if (isActivityGone()) return;
        if (null == bean) return;
        // The font is read from assets on every bind and applied to both balance texts before
        // their numbers are set.
        Typeface face = Typeface.createFromAsset(APP.getAppContext().getAssets(), "CherryDin.OTF");
        coinNumText.setTypeface(face);
        voucherNumText.setTypeface(face);
        coinNumText.setText(String.valueOf(bean.getCoin_amount()));
        voucherNumText.setText(String.valueOf(bean.getVoucher_amount()));

        if (bean.getHas_bindings()) { // 已登录账号
            showLoggedInHeader();
            binding.userNameTips.setText(bean.getName());

            // The copy action copies Account's user name, not the display name shown from
            // bean.getName().
            binding.layoutCopyClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showResId(R.string.my_copy_clipboard);
                    Util.copyTextToClipBoard(Account.getInstance().getUserName());
                }
            });
        } else { //未登录账号
            showLoginGuide();
        }

        // Stored before the voucher dialog and exposure report run, because both read userInfo
        // rather than the bean argument.
        userInfo = bean;

        //展示回馈券弹框
        showRechargeVoucherDialog();

        // The subscription card list is built from the bean only outside VIP mode. VIP mode takes
        // its cards from SubscribeFeeViewModel instead.
        if (!APP.isVipEnabled()) {
            bindSubscribeList(bean.getVip_subscription_info(), bean.getVip_product_cashier_list());
        }
        reportSubscribeExposure();
    }

    public final void showLoginGuide() {
        // The guide header and showLoggedInHeader set the same views to opposite states, so either
        // can follow the other. The guide uses a 154x48 dp avatar area with a background, and the
        // logged-in header uses 47x48 dp with none.
        binding.userCenterMyAvatar.setBackgroundResource(R.drawable.login_home_bg);
        binding.userCenterMyAvatar.setLayoutParams(new LinearLayout.LayoutParams(ViewUtil.dpToPx(getContext(), 154.0F), ViewUtil.dpToPx(getContext(), 48.0F)));
        binding.loginGuideTitle.setVisibility(View.VISIBLE);
        binding.loginGiftLogo.setVisibility(View.VISIBLE);
        binding.userNameTips.setVisibility(View.GONE);
        binding.layoutCopy.setVisibility(View.GONE);
        binding.layoutCopyClick.setVisibility(View.GONE);
        binding.userNameText.setTextSize(16);
        binding.loginArrow.setImageResource(R.drawable.login_guide_arrow);
    }

    public final void showLoggedInHeader() {
        binding.userCenterMyAvatar.setBackground(null);
        binding.userCenterMyAvatar.setLayoutParams(new LinearLayout.LayoutParams(ViewUtil.dpToPx(getContext(), 47.0F), ViewUtil.dpToPx(getContext(), 48.0F)));
        binding.loginGuideTitle.setVisibility(View.GONE);
        binding.loginGiftLogo.setVisibility(View.GONE);
        binding.userNameTips.setVisibility(View.VISIBLE);
        binding.layoutCopy.setVisibility(View.VISIBLE);
        binding.layoutCopyClick.setVisibility(View.VISIBLE);
        binding.userNameText.setTextSize(20);
        binding.loginArrow.setImageResource(R.drawable.my_icon_arrow_r);
    }

    public static int parseMessageCount(Map<String, TaskMessageItemBean> dispatch) {
        TaskMessageItemBean message = dispatch.get("open://message");
        if (null != message && message.isShow) {
            return message.type == 0 ? 1 : message.number;
        }
        return -1;
    }

    public final void initSubscribeViewModel() {
        // Does nothing when VIP is off. The null check keeps the three observers from being
        // registered twice.
        if (!APP.isVipEnabled()) return;
        if (subscribeFeeViewModel == null) {
            // The fragment itself is the lifecycle owner for these observers. This runs in
            // onCreateView before initViews, whose VIP branch reads the view model.
            subscribeFeeViewModel = new ViewModelProvider(this).get(SubscribeFeeViewModel.class);
            subscribeFeeViewModel.getSubscribeInfoLive().observe(this, this::applyVipState);
            subscribeFeeViewModel.getCashierListLive().observe(this, this::showVipCashierFromFee);
            subscribeFeeViewModel.getSelectedRechargeWayLive().observe(this, this::onRechargeWayChanged);
        }
    }

    private void showVipCashierFromFee(List<VipProductCashierV2> cashierList) {
        // Needs subscribe info to choose a branch. It shows the list under the same not-subscribed
        // and not-renewal-failed rule that applyVipState uses.
        VipSubscribeInfo info = subscribeFeeViewModel.getSubscribeInfo();
        if (info == null) return;
        if (!info.isSubscribed() && !info.isRenewalFailed())
            showVipCashierList(subscribeFeeViewModel.getSubscribeInfo().isExpired(), cashierList);
    }

    private Unit onRechargeWaySelected(RechargeWayListDialogV2 dialog, RechargeWayWrapV2 way) {
        // Picking a way stores it, reloads the cashier list for that way and closes the dialog.
        // The listener takes a Unit-typed result, and this method returns null.
        subscribeFeeViewModel.selectRechargeWay(way);
        subscribeFeeViewModel.loadCashierList(way, 2, null, null);
        dialog.dismiss();
        return null;
    }

    private void onRechargeWayChanged(RechargeWayWrapV2 way) {
        // Only unsubscribed states show a payment way. A null way leaves the current text as it
        // is.
        VipSubscribeInfo info = subscribeFeeViewModel.getSubscribeInfo();
        if (info == null) return;
        if (!info.isSubscribed() && !info.isRenewalFailed()) {
            if (way == null) return;
            bindPaymentWay(way, subscribeFeeViewModel.getRechargeWayTabIndex());
        }
    }

    /*订阅支付信息*/
    public final void bindPaymentWay(RechargeWayWrapV2 way, int rechargeWayTabIndex) {
        // The click listener is set on every bind, even when tab 0 hides the view.
        binding.paymentTypeId.setOnClickListener(this::showRechargeWayDialog);
        // Builds text such as "<payment_method>:<way name>".
        String wayName = APP.getString(R.string.payment_method) + ":" + way.getWay().getName();

        // Tab 0 hides the method, tab 1 shows its text with no icon, and any other tab shows the
        // text with a 12 dp right arrow.
        switch (rechargeWayTabIndex) {
            case 0:
                binding.paymentTypeId.setVisibility(View.GONE);
                break;
            case 1:
                binding.paymentTypeId.setVisibility(View.VISIBLE);
                binding.paymentTypeId.setText(wayName);
                binding.paymentTypeId.setCompoundDrawables(null, null, null, null);
                break;
            default:
                binding.paymentTypeId.setVisibility(View.VISIBLE);
                // Any exception while loading the arrow is swallowed, so the text below is still
                // set and only the icon is missing.
                try {
                    Drawable right = ContextCompat.getDrawable(getContext(), R.drawable.ic_right_arrow_black);
                    if (right != null) {
                        // When using Drawables as compound drawables, we need to set bounds manually
                        right.setBounds(0, 0,
                                Util.dipToPixel(APP.getAppContext(), 12),
                                Util.dipToPixel(APP.getAppContext(), 12));
                        // 将图标设置到 TextView 的指定位置
                        binding.paymentTypeId.setCompoundDrawables(null, null, right, null);
                    }
                } catch (Exception ignored) {
                }
                binding.paymentTypeId.setText(wayName);
        }
    }

    private void showRechargeWayDialog(View view) {
        // A new dialog is built on each click from the view model's current way list and
        // selection. The choice comes back through onRechargeWaySelected.
        RechargeWayListDialogV2 paymentTypeDialogV2 = new RechargeWayListDialogV2();
        paymentTypeDialogV2.setRechargeWayList((RechargeWayListV2Wrap) subscribeFeeViewModel.getRechargeWayListLive().getValue());
        paymentTypeDialogV2.setSelectedWay(subscribeFeeViewModel.getSelectedRechargeWayLive().getValue());
        paymentTypeDialogV2.setItemClickListener(way -> this.onRechargeWaySelected(paymentTypeDialogV2, way));
        paymentTypeDialogV2.show(getParentFragmentManager(), fragmentTag);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // homeActivity stays null when the host is some other activity. The dot checks and
        // popup-tab refresh then skip their work.
        if (getActivity() instanceof HomeActivity)
            homeActivity = (HomeActivity) getActivity();
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        // resumed mirrors tab visibility. Elsewhere it is the flag that means the user center is
        // on screen, gating dialogs and exposure events.
        this.resumed = visible;
        if (visible) {
            // The sign-in dot is switched off only once the home activity has received its dot
            // config.
            if (rechargeDot != null && //
                    homeActivity != null && homeActivity.dotConfigEvent != null) {
                rechargeDot.setEnableDot(false);
            }
            // Returning here also skips the voucher dialog and the exposure report below.
            if (isActivityGone()) return;
            //进入后刷新用户数据
            IreaderApplication.getInstance().getHandler().post(this::refreshUserInfo);
            // Shows the float for template 4 right away, while the user info refresh waits on the
            // handler queue.
            refreshFloatView(true);
        }
        // Because resumed equals visible here, this block runs exactly when the tab is visible and
        // the activity is still alive.
        if (resumed) {
            showRechargeVoucherDialog();
            //订阅
            if (APP.isVipEnabled()) refreshSubscribeFee();
        }
        // reportSubscribeExposure checks resumed and userInfo itself, so this call is harmless
        // when the tab hides.
        reportSubscribeExposure();
    }

    public final void reportSubscribeExposure() {
        // Exposure events are sent only while the tab is shown and user info has been bound.
        if (!resumed) {
            return;
        }
        if (null == userInfo) {
            return;
        }

        // Subscribed items take priority. When any exist, one event is sent per item with flag
        // true and its position, and the cashier list is not reported. For example, two items give
        // events at 0 and 1.
        List<VipSubscriptionInfoInMine> vipSubscriptionInfo = userInfo.getVip_subscription_info();
        if (vipSubscriptionInfo != null && vipSubscriptionInfo.size() > 0) {
            for (int i = 0; i < vipSubscriptionInfo.size(); i++) {
                EventModel getVipEventModel = new GetMineVipContent(vipSubscriptionInfo.get(i).getProductId(), true, i);
                getVipEventModel.setEvent_time(ServerTime.INSTANCE.now() + "");
                getVipEventModel.setPage_arrive_key(EnterMineEventModel.Companion.getS_page_arrive_key());
                EventTracker.trackEvent(getVipEventModel);
            }
            return;
        }

        // Without subscriptions, each cashier product is reported with flag false. A missing list
        // or an empty list sends nothing.
        VipProductCashierList vipProductCashierList = userInfo.getVip_product_cashier_list();
        if (vipProductCashierList == null) {
            return;
        }
        List<VipProductCashier> vipProductCashierList1 = vipProductCashierList.getList();
        if (vipProductCashierList1 == null) {
            return;
        }
        if (vipProductCashierList1.size() > 0) {
            for (int i = 0; i < vipProductCashierList1.size(); i++) {
                EventModel getVipEventModel = new GetMineVipContent(vipProductCashierList1.get(i).getProductId(), false, i);
                getVipEventModel.setEvent_time(ServerTime.INSTANCE.now() + "");
                getVipEventModel.setPage_arrive_key(EnterMineEventModel.Companion.getS_page_arrive_key());
                EventTracker.trackEvent(getVipEventModel);
            }
            return;
        }
        return;
    }

    /*点击事件*/
    private Unit onSubscribedItemClick(List<VipSubscriptionInfoInMine> subscribeItems, VipSubscriptionInfoInMine mine) {
        // The reported position comes from indexOf, which is the first equal element in the list.
        EventModel clickMineItemEventModel = new ClickMineVipContent(mine.getProductId(), subscribeItems.indexOf(mine));
        clickMineItemEventModel.setEvent_time(ServerTime.INSTANCE.now() + "");
        clickMineItemEventModel.setPage_arrive_key(EnterMineEventModel.Companion.getS_page_arrive_key());
        EventTracker.trackEvent(clickMineItemEventModel);
        ActivitySubscribe.Companion.startActivity(getActivity());
        return Unit.INSTANCE;
    }

    public static Unit onUnsubscribedItemClick(VipProductCashierList list, VipProductCashier item) {
        // Same click event as for subscribed items, with the position taken from the cashier list.
        EventModel clickMineItemEventModel = new ClickMineVipContent(item.getProductId(), list.getList().indexOf(item));
        clickMineItemEventModel.setEvent_time(ServerTime.INSTANCE.now() + "");
        clickMineItemEventModel.setPage_arrive_key(EnterMineEventModel.Companion.getS_page_arrive_key());
        EventTracker.trackEvent(clickMineItemEventModel);

        // Payment analytics: pay_click with the product ids and origin, then a pay-start report
        // through RechargeHelper.
        Map<String, String> tracks = new HashMap<>();
        tracks.put("recharge_type", "36");
        tracks.put("inner_item_id", item.getProductId());
        tracks.put("outer_item_id", item.getExternalProductId());
        tracks.put("from", "mine");
        PayModelFunKt.tracePayEvent("pay_click", tracks);
        RechargeHelper param = new RechargeHelper();
        param.setCashierItem(item);
        param.reportPayStart("2", "mine", "");
        // Returns Unit.INSTANCE because the adapter's click listener expects a Unit result.
        return Unit.INSTANCE;
    }

    public final void logMineClick(String tab) {
        // Sends one "me_click" analytics pair with the tab label that callers pass in.
        AnalyticsHelper.INSTANCE.trackPairs("me_click", "button_click", tab);
    }

    public void onExchangeCodeClick(View view) {
        // Opens redemption through FragmentSubscription with true, then logs the tab click.
        FragmentSubscription.launchRedemption(true);
        logMineClick("google兑换码");
    }

    public void onEmptyData() {
    }

    public void requestLogin() {
        startLogin();
    }


    /*刷新用户登录状态*/
    public final void refreshLoginState() {
        // Never starts login. A signed-out user gets no request, and a signed-in user's result
        // arrives in onUserInfoResult.
        if (isLoggedIn(false)) userInfoViewModel.loadUserInfo();
    }

    // 刷新用户名称。
    public final void refreshAccountName() {
        // A signed-in user gets the name row, with the nickname preferred and the user name as
        // fallback. Otherwise the login button replaces the name row.
        if (isLoggedIn(false)) {
            loginButton.setVisibility(View.GONE);
            userNameLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(Account.getInstance().getNickName())) {
                userNameText.setText(Account.getInstance().getNickName());
                if (binding != null && binding.userVipNameText != null)
                    binding.userVipNameText.setText(Account.getInstance().getNickName());
            } else {
                userNameText.setText(Account.getInstance().getUserName());
                if (binding != null && binding.userVipNameText != null)
                    binding.userVipNameText.setText(Account.getInstance().getUserName());
            }
            // Both head pictures are invalidated so they redraw for the current account.
            avatarView.invalidateHeadPic();
            if (binding != null && binding.userVipCenterMyAvatar != null)
                binding.userVipCenterMyAvatar.invalidateHeadPic();
        } else {
            loginButton.setVisibility(View.VISIBLE);
            userNameLayout.setVisibility(View.GONE);
        }

        // Runs on every refresh, signed in or not, clearing Account's vip-status-changed flag.
        resetAccountStatus();
    }

    public final void resetAccountStatus() {
        // 刷新开关状态
        Account.getInstance().setVipStatusChanged(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab is shown again, the invitation entry is requested again. The VIP top block
        // follows the same rule as initViews: hidden in VIP or restricted mode, visible otherwise.
        if (!hidden) {
            LOG.debug("ReqInvitation: onHiddenChanged");

            requestInvitation();
            if (APP.isVipEnabled() || APP.isRestricted()) {
                binding.layoutVipTop.setVisibility(View.GONE);
            } else {
                binding.layoutVipTop.setVisibility(View.VISIBLE);
            }
        }

    }

    // 邀请新用户请求
    public final void requestInvitation() {
        // Restricted mode skips the request, so the invitation views keep whatever state they had.
        if (APP.isRestricted()) {
            return;
        }
        new ActivityRepository().getInvitationEntry().enqueue(new Callback<Result<InvitationEntry>>() {
            @Override
            public void onFailure(Call<Result<InvitationEntry>> call, Throwable t) {
                // A failure hides both invitation entries by passing null.
                bindInvitationEntry(null);
            }

            @Override
            public void onResponse(Call<Result<InvitationEntry>> call, Response<Result<InvitationEntry>> response) {
                // A body with a non-null payload is kept for onClick, which uses its inviter and
                // invitees. Any other response hides both entries.
                if (response.body() != null && response.body().body != null) {
                    invitationEntry = response.body().body;
                    bindInvitationEntry(invitationEntry);
                } else {
                    bindInvitationEntry(null);
                }
            }
        });
    }

    // 刷新订阅卡片
    public final void refreshSubscribeFee() {
        // The card container is hidden before reloading. When VIP is off the view model is null
        // and only the hide happens, and otherwise the result arrives through applyVipState.
        binding.subscribeCardContainer.setVisibility(View.GONE);
        if (subscribeFeeViewModel == null) return;
        subscribeFeeViewModel.loadSubscribeInfo(2, null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sign-in dot is cleared under the same conditions as in onVisibleChanged.
        if (rechargeDot != null && homeActivity != null && homeActivity.dotConfigEvent != null)
            rechargeDot.setEnableDot(false);

        // The float and banner manager is reset before payment data refreshes, so the delayed
        // check below reads fresh state.
        FloatViewAndBannerManager.instance.reset();
        PaymentManager.getInstance().refresh();
        // After 4000 ms, a pending first-charge hide is consumed once and no float is bound.
        // Otherwise the retain float is bound when prize info exists but carries no received
        // prize.
        APP.postDelayed(4000L, new Runnable() {
            @Override
            public void run() {
                if (firstChargeHidden) {
                    firstChargeHidden = false;
                } else {
                    ActivityPrizeInfo prizeInfo = PaymentManager.getInstance().getPrizeInfo();
                    if (prizeInfo != null && prizeInfo.getReceivePrize() == null) {
                        bindRetainFloat();
                    }
                }
            }
        });

        // paused becomes true only after an earlier onPause, so the first resume after creation
        // skips these two calls. onCreateView and onViewCreated have already made them.
        if (paused) {
            refreshLoginState();

            LOG.debug("ReqInvitation: onResume");
            requestInvitation();
        }
        refreshAccountName();
        // The float popup is shown only when the fragment is visible.
        refreshFloatView(isVisible());

        // 首页VIP用户中心刷新接口
        if (APP.isVipEnabled()) {
            refreshSubscribeFee();
        }

        // The popup tab refresh runs only for a visible fragment hosted by HomeActivity.
        if (getActivity() != null && isVisible() && getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).refreshPopupTab();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read by the next onResume to decide whether user info and the invitation need reloading.
        paused = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 28672: 账户详情页的请求码
        if (requestCode == 28672 && resultCode == Activity.RESULT_OK) {
            // On an OK result from the account detail screen, the name and message count refresh,
            // and the VIP login tip and button are hidden.
            refreshAccountName();
            checkOpenMessage();
            if (binding != null) {
                binding.layoutLoginTips.setVisibility(View.GONE);
                binding.vipLoginBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A true result from Util.doubleClickFilter ends handling, so that click does nothing.
        if (Util.doubleClickFilter(0L)) return;
        if (v.getId() == R.id.user_center_help_layout) {
            Online.openUrl(URL.URL_FEEDBACK_PAGE, -1, "", false);
            BEvent.firebaseScreenEvent("help_center");
            BEvent.firebaseEvent("mine_click", "help");
            logMineClick("帮助中心");
        } else if (v.getId() == R.id.user_center_setting) {
            startActivity(new Intent(getActivity(), ActivitySettingAbroad.class));
            Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            BEvent.firebaseScreenEvent("setting");
            logMineClick("设置");
        } else if (v.getId() == R.id.user_center_my_books_layout) {
            EventTracker.trackEvent(new ClickMineItemEventModel("my_book"));
            // Branches that need an account call isLoggedIn(true), which starts login instead when
            // no one is signed in. The analytics calls after the check run in both cases.
            if (isLoggedIn(true)) {
                CloudLauncher.openCloud(getActivity(), true);
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            }
            BEvent.firebaseEvent("mine_click", "mybook");
            logMineClick("我的书籍");
        } else if (v.getId() == R.id.user_center_consume_history) {
            EventTracker.trackEvent(new ClickMineItemEventModel("consume_history"));
            if (isLoggedIn(true)) {
                startActivity(new Intent(getActivity(), ActivityAccountAsset.class));
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            }
            BEvent.firebaseEvent("mine_click", "mybook");
            logMineClick("我的书籍");
        } else if (v.getId() == R.id.person_login) {
            startLogin();
            BEvent.firebaseEvent("mine_click", "login");
            logMineClick("登录");
        } else if (v.getId() == R.id.user_center_my_avatar) {
            onAvatarClick();
            BEvent.firebaseEvent("mine_click", "portrait");
        } else if (v.getId() == R.id.user_center_recharge_item || v.getId() == R.id.layout_activie) {
            String buttonName;
            FloatViewAndBannerManager floatBannerTemplate18 = FloatViewAndBannerManager.instance;
            List<FloatViewAndBannerLocalDataItem> items = floatBannerTemplate18.getVisibleItemsTemplate18(4);
            if (items != null && items.size() > 0 && !TextUtils.isEmpty(items.get(0).getTitle())) {
                buttonName = items.get(0).getTitle();
            } else {
                buttonName = rechargeButton.getText().toString();
            }
            EventTracker.trackEvent(new MineTabEventModel(buttonName));
            if (isLoggedIn(true)) {
                // The float and banner state is reset before the recharge screen opens.
                floatBannerTemplate18.reset();
                RechargeLauncher.open(getActivity(), "mine");
                BEvent.iEventClick("me", "recharge", "", "");
            }
            BEvent.firebaseEvent("mine_click", "recharge");
            logMineClick("充值");
        } else if (v.getId() == R.id.user_center_my_account_layout) {
            if (isLoggedIn(true)) {
                // The request code passed here is matched in onActivityResult to refresh the name
                // after this screen returns OK.
                startActivityForResult(new Intent(getActivity(), ActivityAccountDetail.class), 28672);
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            }
            BEvent.firebaseEvent("mine_click", "myaccount");
            logMineClick("账户入口");
        } else if (v.getId() == R.id.user_center_message_center) {
            startActivity(new Intent(getActivity(), MessageCenterActivity.class));
            Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
            logMineClick("消息中心");
        } else if (v.getId() == R.id.found_share) {
            // The share message is built from string resources and ShareUtil's position and type
            // values. The status callback only passes the result to the base ShareStatus.
            MessageReqLink mr = new MessageReqLink(APP.getString(R.string.share_text_title), APP.getString(R.string.share_text_content),
                    APP.getString(R.string.share_text_summary), ShareUtil.getPosExp(), ShareUtil.getTypeExp(),
                    APP.getString(R.string.facebook_home_share_url), URL.URL_SHARE_ICON);
            Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.NONE, mr, new ShareStatus() {
                @Override
                public void onShareStatus(final MessageReq req, int state, String msg) {
                    super.onShareStatus(req, state, msg);
                }
            });
            BEvent.firebaseEvent("mine_click", "share");
            logMineClick("分享");
        } else if (v.getId() == R.id.found_facebook) {
            // A locale starting with "in-" opens a different community page. initViews swaps this
            // entry's icon and label under the same test.
            if (LanguageUtil.getLocale().startsWith("in-")) {
                APP.openUrl("https://www.instagram.com/examplebrand/");
            } else {
                APP.openUrl(URL.URL_FACEBOOK_PAGE);
            }
            BEvent.firebaseEvent("mine_click", "fbgroup");
            logMineClick("facebook社区");
        } else if (v.getId() == R.id.found_sign) {
            if (isLoggedIn(true)) {
                EventTracker.trackEvent(new WelfareHomeEventModel());
                EventTracker.trackEvent(new MineEnterWelfareHomeEventModel());
                Intent intent = new Intent();
                intent.setClass(getActivity(), ActivityWelfare.class);
                startActivity(intent);
                Util.overridePendingTransition(getActivity(), R.anim.push_left_in, R.anim.push_left_out);
                BEvent.iEventClick("me", "check_in", "", "");
            }
            BEvent.firebaseEvent("mine_click", "checkin");
            logMineClick("赚奖励");
        } else if (v.getId() == R.id.user_center_head_content) {
            onAvatarClick();
        } else if (v.getId() == R.id.user_vip_center_head_content
                || v.getId() == R.id.layout_login_tips) {
            if (binding != null && binding.layoutLoginTips != null)
                binding.layoutLoginTips.setVisibility(View.GONE);
            onAvatarClick();
        } else if (v.getId() == R.id.layout_vip_unsubscribe
                || v.getId() == R.id.layout_vip_subscribed) {
            // The title or expiry text is attached only when one has been set, before the VIP home
            // screen opens.
            if (!TextUtils.isEmpty(vipExpireText))
                EventTracker.trackEvent(new ClickMineMoreEventModel(vipExpireText));
            EventTracker.trackEvent(new EnterVipEventModel(0, "mine"));
            VipHomeActivity.launch(getActivity());
        } else if (v.getId() == R.id.found_gift) {
            // 自有平台兑换码
            Online.openWebPage(URL.buildUrl(URL.URL_GIFT_CODE), -1, "");
            BEvent.firebaseEvent("mine_click", "gift");
            logMineClick("自有平台兑换码");
        } else if (v.getId() == R.id.tv_write_story) {
            EventTracker.trackEvent(new ClickMineItemEventModel("write_for"));
            // The debug environment uses a different host for the writer page.
            String toUrl = URL.isDebugEnv() ? "https://www.bookapp-hk.example/web/writer-benefit" : "https://www.bookapp.example/web/writer-benefit";
            Online.startOnlineURL(getActivity(), toUrl, false);
            BEvent.firebaseEvent("mine_click", "write");
            logMineClick("投稿");
        } else if (v.getId() == R.id.tv_my_fill_invitation_code) {
            // Does nothing until requestInvitation has returned an entry with invitees. The
            // invitees object travels to the fill-code screen as an extra.
            if (invitationEntry != null && invitationEntry.getInvitees() != null) {
                EventTracker.trackEvent(new ClickMineInviteUserEventModel("invite_code"));
                Intent intent = new Intent(getActivity(), ActivityFillInvitationCode.class);
                intent.putExtra("arg_invitees", invitationEntry.getInvitees());
                startActivity(intent);
                Util.overridePendingTransition(getActivity());
            }
        } else if (v.getId() == R.id.cl_invite_new_users) {
            // Opens the inviter's link only when the last invitation response carried an inviter.
            if (invitationEntry != null && invitationEntry.getInviter() != null) {
                EventTracker.trackEvent(new ClickMineInviteUserEventModel("invite_get"));
                Online.openUrlInActivity(APP.getCurrActivity(), invitationEntry.getInviter().getLinkUrl(), -1, "", false);
            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here and unregistration in onDestroy, so events are handled for the
        // fragment's whole life, including while its view is gone.
        EventHelper.register(this);

        // Created in onCreate so it exists before onCreateView observes its live data.
        userInfoViewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the count provider that registerMessageListener installed, unregisters from
        // events, and cancels any retain countdown.
        RedPointManager.getInstance().setCountProvider(null);
        EventHelper.unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LOG.debug("ReqInvitation: onCreateView");

        // Each view creation requests the invitation entry. onResume repeats the request only
        // after a pause.
        requestInvitation();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be set from the binding before initViews. initSubscribeViewModel must run
        // first because initViews reads subscribeFeeViewModel in VIP mode.
        binding = HomeUserCenterLayoutBinding.inflate(getLayoutInflater());
        rootView = binding.getRoot();
        initSubscribeViewModel();
        initViews();
        LeftSnapHelper snapHelper = new LeftSnapHelper();
        // Left snapping aligns the horizontal subscription cards to the start edge after
        // scrolling.
        snapHelper.attachToRecyclerView(binding.subscribeCardContainer);
        // Each user info result, including the one triggered by refreshLoginState on the next
        // line, goes to onUserInfoResult.
        userInfoViewModel.liveData().observe(this, this::onUserInfoResult);
        refreshLoginState();
        return rootView;
    }

    public final void showVipCashierList(boolean isExpired, List<VipProductCashierV2> books) {
        // A null or empty list returns before the unsubscribe layout is shown, so that layout
        // stays hidden.
        if (books == null) return;
        if (books.size() <= 0) return;

        binding.layoutVipUnsubscribe.setVisibility(View.VISIBLE);

        // The title, rights and button all come from the first product only. The title also
        // becomes vipExpireText for click tracking.
        String pkMineTitleShow =
                VipTitleHelper.getTitleContent(isExpired, books.get(0).getPkMineTitleShow());
        LOG.E(TAG, "title: " + pkMineTitleShow);
        vipExpireText = pkMineTitleShow;
        binding.tvMineVipTitle.setText(pkMineTitleShow);

        // At most the first three rights are kept, so 5 rights give 3 rows and 2 give 2 rows.
        if (books.get(0).getPkRightShow() != null) {
            int size = books.get(0).getPkRightShow().size();
            ArrayList<PkRightShow> simpleRights = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                if (i < 3) simpleRights.add(books.get(0).getPkRightShow().get(i));
            }
            rightAdapter = new VipUnSubscribeRightAdapter(simpleRights, 3);
            // The spacing decoration is added only once, even though the list is rebound on every
            // call.
            if (binding.mineVipRightRecycleview.getItemDecorationCount() == 0) {
                binding.mineVipRightRecycleview.addItemDecoration(new StoreItemDecoration(0, 10, 0, 0, 0, 0));
            }
            binding.mineVipRightRecycleview.setLayoutManager(new LinearLayoutManager(APP.getCurrentContext(), LinearLayoutManager.VERTICAL, false));
            binding.mineVipRightRecycleview.setAdapter(rightAdapter);
        }

        if (books.get(0).getPkMineButtonShow() != null) {
            binding.tvOrderBtn.setText(books.get(0).getPkMineButtonShow());
            // The button always pays for the first product. The click event is tracked only when
            // that product has an id.
            binding.tvOrderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (books.get(0).getProductId() != null) {
                        EventTracker.trackEvent(new ClickMineBuyEventModel(books.get(0).getPkMineButtonShow(), books.get(0).getProductId()));
                    }
                    startVipPay(books.get(0));
                }
            });
        }
    }

    public final void startVipPay(VipProductCashierV2 vipItem) {
        if (vipItem != null) {
            // The introductory amount is sent as a string, or as "none" when the product has no
            // introductory price.
            String introducePrice = vipItem.getIntroducePrice() != null ? String.valueOf(vipItem.getIntroducePrice().getAmount())
                    : "none";
            Map<String, String> tracks = new HashMap<>();
            tracks.put("recharge_type", "36");
            tracks.put("inner_item_id", vipItem.getProductId());
            tracks.put("outer_item_id", vipItem.getExternalProductId());
            tracks.put("from", "mine");
            PayModelFunKt.tracePayEvent("pay_click", tracks);
            // The controller is created once, bound to the activity present at that moment, and
            // then reused for later purchases.
            if (paypalHelper == null) {
                paypalHelper = new SubscribePayController();
                paypalHelper.setActivity(getActivity());
            }
            // The way comes from the view model's current selection, so the method picked in the
            // dialog is the one charged.
            paypalHelper.startPay(subscribeFeeViewModel.getRechargeWay(), vipItem.getExternalProductId(),
                    introducePrice, vipItem.getProductId(), "1", "mine", "0");
        } else {
            LOG.E(TAG, "vipItem == null");
        }
    }

    /**
     * Shows the login tip in the VIP layout. Removing the pending MSG_HOME_USER_CENTER_LOGIN_TIP_SHOW
     * first restarts the 5000 ms hide timer instead of queueing several hides. handleMessage does
     * the hiding.
     */
    public final void showFloatGuide() {
        // Outside VIP mode nothing is shown and no hide is scheduled.
        if (APP.isVipEnabled()) {
            binding.layoutLoginTips.setVisibility(View.VISIBLE);
            binding.vipLoginBtn.setVisibility(View.VISIBLE);
            // 延时隐藏登录提示浮层的消息
            APP.removeMessage(MSG.MSG_HOME_USER_CENTER_LOGIN_TIP_SHOW);
            APP.sendMessageDelay(MSG.MSG_HOME_USER_CENTER_LOGIN_TIP_SHOW, null, 5000L);
        }
    }

    public final void startLogin() {
        LoginActivity.startLoginForResult(this, null);
    }

    /*界面操作*/
    public final void initViews() {
        // rechargeDot is the sign-in entry itself, so the dot handlers act on that view.
        rechargeDot = binding.foundSign;
        rechargeLottie = (LottieAnimationView) findViewById(R.id.recharege_lottie_anim);
        rechargeButton = (MaterialButton) findViewById(R.id.user_center_recharge_item);
        activityLayout = (LinearLayout) findViewById(R.id.layout_activie);
        rechargeName = (TextView) findViewById(R.id.tv_recharege_name);
        rechargeFirst = (TextView) findViewById(R.id.tv_recharege_first);
        firstIcon = (ImageView) findViewById(R.id.iv_first);
        // The login guide text is parsed as HTML.
        binding.loginGuideTitle.setText(Html.fromHtml(getString(R.string.login_guide_des)));
        loginButton = (Button) findViewById(R.id.person_login);
        userNameText = (TextView) findViewById(R.id.user_name_text);
        userNameLayout = (LinearLayout) findViewById(R.id.user_name_layout);

        TextView facebookText = (TextView) findViewById(R.id.found_facebook);
        if (LanguageUtil.getLocale().startsWith("in-")) { // 如果是印尼，则显示 Instagram
            facebookText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.new_login_instagram, 0, R.drawable.user_arrow, 0);
            facebookText.setText(R.string.setting_account_ins);
        }
        // The hidden-entry flag wins over the locale swap above.
        if (APP.isHideFacebook()) {
            facebookText.setVisibility(View.GONE);
        }


        avatarView = (SlideAccountView) findViewById(R.id.user_center_my_avatar);
        coinNumText = (TextView) findViewById(R.id.user_coin_num);
        voucherNumText = (TextView) findViewById(R.id.user_voucher_num);

        findViewById(R.id.user_center_help_layout).setOnClickListener(this);
        findViewById(R.id.user_center_my_books_layout).setOnClickListener(this);
        binding.userCenterConsumeHistory.setOnClickListener(this);
        // Consumption history keeps its click listener but is hidden in VIP and restricted modes.
        if (APP.isVipEnabled() || APP.isRestricted()) {
            binding.userCenterConsumeHistory.setVisibility(View.GONE);
        }
        findViewById(R.id.user_center_my_account_layout).setOnClickListener(this);
        findViewById(R.id.found_share).setOnClickListener(this);
        facebookText.setOnClickListener(this);
        findViewById(R.id.user_center_recharge_item).setOnClickListener(this);
        findViewById(R.id.layout_activie).setOnClickListener(this);
        findViewById(R.id.user_center_message_center).setOnClickListener(this);
        findViewById(R.id.user_center_setting).setOnClickListener(this);
        rechargeDot.setOnClickListener(this);
        findViewById(R.id.tv_write_story).setOnClickListener(this);
        View giftView = findViewById(R.id.found_gift);
        View giftLine = findViewById(R.id.v_gift_line);
        if (Util.isHuaweiChannel() || LanguageUtil.getRegion().startsWith("zh-")) {
            giftView.setVisibility(View.VISIBLE);
            giftLine.setVisibility(View.VISIBLE);
        } else {
            giftView.setVisibility(View.GONE);
            giftLine.setVisibility(View.GONE);
        }
        giftView.setVisibility(View.GONE);
        giftLine.setVisibility(View.GONE);
        giftView.setOnClickListener(this);
        findViewById(R.id.user_center_head_content).setOnClickListener(this);
        findViewById(R.id.user_vip_center_head_content).setOnClickListener(this);
        findViewById(R.id.layout_login_tips).setOnClickListener(this);
        findViewById(R.id.layout_vip_unsubscribe).setOnClickListener(this);
        findViewById(R.id.layout_vip_subscribed).setOnClickListener(this);
        avatarView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        binding.clInviteNewUsers.setOnClickListener(this);
        // Deletes the cached file for the account avatar before refreshAccountName redraws the
        // head picture.
        FILE.delete(PATH.getCacheFilePath(Account.getInstance().getUserAvatar()));
        refreshAccountName();
        floatImageView = (ImageWithDelete) findViewById(R.id.float_image_view_id);

        refreshNewUserVoucher();

        // The retain float is first bound from the manager's current items. The request below may
        // then replace it with prize data.
        bindRetainFloat();

        // The prize request waits for a delay that Util computes from the retain data. The
        // recharge time is cleared right after the delay is read.
        long delay = Util.getRetainDelay(PaymentManager.getInstance().getRetainData());
        PaymentManager.getInstance().setRechargeTime("");
        LOG.E("retain", "Util.getRetainDelay: " + delay);
        APP.runDelayed(new Runnable() {
            @Override
            public void run() {
                loadRetainPrize();
            }
        }, delay);

        binding.tvMyFillInvitationCode.setOnClickListener(this);

        binding.userCenterMyBooksLayout.setText(APP.getString(R.string.home_user_my_books));
        // There are three layouts: VIP mode, restricted mode, and the default account view. Each
        // shows or hides the head, cards and account entry as a set.
        if (APP.isVipEnabled()) {
            binding.layoutVipTop.setVisibility(View.GONE);
            binding.userCenterHeadContent.setVisibility(View.GONE);
            binding.subscribeCardContainer.setVisibility(View.GONE);
            binding.userCenterMyAccountLayout.setVisibility(View.GONE);
            binding.layoutVipUnsubscribeFlRoot.setVisibility(View.VISIBLE);
            binding.userVipCenterHeadContent.setVisibility(View.VISIBLE);

            // If subscribe info is already cached, for example when the view is recreated, it is
            // bound right away with the same rules as applyVipState. Otherwise a fresh load is
            // started.
            VipSubscribeInfo info = subscribeFeeViewModel.getSubscribeInfo();
            //bind数据源
            if (info != null) {
                bindVipStatus(info);
                //状态为已订阅 || 续费失败，不展示商品列表
                if (info.isSubscribed()) {
                    showVipExpireInfo(info.getVip_info());
                } else if (!info.isRenewalFailed()) {
                    //状态为未订阅 || 续费状态
                    if (subscribeFeeViewModel.getRechargeWay() != null)
                        bindPaymentWay(subscribeFeeViewModel.getRechargeWay(), subscribeFeeViewModel.getRechargeWayTabIndex());
                    // When a way list is already held, the cached cashier list is shown, and
                    // showVipCashierList ignores a null list. Otherwise the cashier list is
                    // requested for the current way.
                    if (subscribeFeeViewModel.getRechargeWayList() != null)
                        showVipCashierList(info.isExpired(), subscribeFeeViewModel.getCashierList());
                    else
                        subscribeFeeViewModel.loadCashierList(subscribeFeeViewModel.getRechargeWay(), 2, null, null);
                }
            } else {
                refreshSubscribeFee();
            }
        } else if (APP.isRestricted()) {
            binding.layoutVipTop.setVisibility(View.GONE);
            binding.userCenterHeadContent.setVisibility(View.VISIBLE);
            binding.subscribeCardContainer.setVisibility(View.GONE);
            binding.userCenterMyAccountLayout.setVisibility(View.GONE);
            binding.userVipCenterHeadContent.setVisibility(View.GONE);
        } else {
            binding.layoutVipTop.setVisibility(View.VISIBLE);
            binding.userCenterHeadContent.setVisibility(View.VISIBLE);
            binding.subscribeCardContainer.setVisibility(View.VISIBLE);
            binding.userCenterMyAccountLayout.setVisibility(View.VISIBLE);
            binding.userVipCenterHeadContent.setVisibility(View.GONE);
        }

    }

    public final void bindSubscribeList(List<VipSubscriptionInfoInMine> subscribedInfos, VipProductCashierList cashier) {
        // && binds tighter than ||, so the cards show when either the subscribed list or the
        // cashier list is non-empty.
        if (subscribedInfos != null && !subscribedInfos.isEmpty() || cashier != null && !cashier.getList().isEmpty()) {
            binding.subscribeCardContainer.setVisibility(View.VISIBLE);
            // Old views and the previous decoration are removed before rebinding, so repeated
            // binds do not stack spacing.
            binding.subscribeCardContainer.removeAllViews();
            RecyclerView.Adapter adapter = null;
            if (itemDecoration != null) {
                binding.subscribeCardContainer.removeItemDecoration(itemDecoration);
                itemDecoration = null;
            }
            // Subscribed items win. The adapter's second argument tells it whether cashier items
            // also exist, and the cashier list is used only when nothing is subscribed.
            if (subscribedInfos != null && subscribedInfos.size() > 0) {
                SubscribeItemViewHorScrollAdapter subscribedAdapter = new SubscribeItemViewHorScrollAdapter(subscribedInfos,
                        cashier != null && cashier.getList().size() > 0);
                adapter = subscribedAdapter;
                subscribedAdapter.setItemClickListener(mine -> onSubscribedItemClick(subscribedInfos, mine));
                itemDecoration = new SubscribeUnSubscribeItemDecoration();
            } else if (cashier != null && cashier.getList().size() > 0) {
                MyUnSubscribeItemViewHorScrollAdapter unsubscribedAdapter = new MyUnSubscribeItemViewHorScrollAdapter(cashier.getList(),
                        true);
                adapter = unsubscribedAdapter;
                unsubscribedAdapter.setItemClickListener(item -> onUnsubscribedItemClick(cashier, item));
                itemDecoration = new SubscribeUnSubscribeItemDecoration();
            }
            if (adapter != null) {
                binding.subscribeCardContainer.setAdapter(adapter);
                binding.subscribeCardContainer.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                binding.subscribeCardContainer.addItemDecoration(itemDecoration);
            }
            return;
        }
        // Both lists are empty or missing, so the whole card row is hidden.
        binding.subscribeCardContainer.setVisibility(View.GONE);
    }


    public final void bindInvitationEntry(InvitationEntry invitationEntry) {
        // A call after the view is gone does nothing. Everything below runs inside a try whose
        // exceptions are dropped.
        if (binding == null) return;
        try {
            // A null entry hides both the invite row and the fill-code row.
            if (invitationEntry == null) {
                binding.clInviteNewUsers.setVisibility(View.GONE);
                binding.tvMyFillInvitationCode.setVisibility(View.GONE);
                return;
            }

            if (invitationEntry.getInviter() != null && invitationEntry.getInviter().getCanInvite()) {
                binding.clInviteNewUsers.setVisibility(View.VISIBLE);
                int prizeAmount = invitationEntry.getInviter().getPrizeAmount();

                // Cash prizes put the amount into the main text. Voucher prizes show a separate
                // "+N voucher" label, so 50 gives "+50 " followed by the voucher string.
                if (invitationEntry.isCashType()) {
                    // 展示现金
                    binding.ivMyIconInviteUser.setImageResource(R.drawable.ic_invite_new_dollar);
                    binding.tvMyInviteUser.setText(String.format(APP.getString(R.string.get_x_by_invitation), prizeAmount));
                    binding.tvInvitationPrize.setVisibility(View.GONE);

                } else {
                    // 展示优惠券
                    binding.ivMyIconInviteUser.setImageResource(R.drawable.ic_my_gold_coin);
                    binding.tvMyInviteUser.setText(APP.getString(R.string.invited_to_get_reward));
                    binding.tvInvitationPrize.setVisibility(View.VISIBLE);
                    String textPrize = "+" + prizeAmount + " " + getResources().getString(R.string.voucher);
                    binding.tvInvitationPrize.setText(textPrize);
                    // 需等待布局完成后才能获取margin，
                    // 否则获取不到具体的布局参数
                    binding.tvInvitationPrize.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // After layout, the main text is capped so it stops before the
                                // prize label and arrow. For example, arrow left 600, text left
                                // 100, prize width 120, margin 8 and gap 10 give a maximum width
                                // of 362 px.
                                int margin = ((ConstraintLayout.LayoutParams) binding.tvInvitationPrize.getLayoutParams()).leftMargin;
                                int gap = (int) getResources().getDimension(R.dimen.dp_5);
                                int widthAvailable = binding.ivInviteColumnArrow.getLeft() - binding.tvMyInviteUser.getLeft() - binding.tvInvitationPrize.getMeasuredWidth() - margin - gap;
                                binding.tvMyInviteUser.setMaxWidth(widthAvailable);
                            } catch (Exception ignored) {
                            }
                        }
                    });
                }
            } else {
                binding.clInviteNewUsers.setVisibility(View.GONE);
            }

            // 如果是新用户，展示填写邀请码入口
            if (invitationEntry.getInvitees() != null && invitationEntry.getInvitees().isNewUser()) {
                binding.tvMyFillInvitationCode.setVisibility(View.VISIBLE);
            } else {
                binding.tvMyFillInvitationCode.setVisibility(View.GONE);
            }

            // 把活动类型传给后页
            invitationEntry.getInvitees().setType(invitationEntry.getType());
        } catch (Exception ignored) {
        }
    }

    public final void startRetainCountDown(long countDown) {
        // Any running countdown is cancelled first, so only one timer can finish and switch the
        // views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // countDown is in milliseconds. Ticks every second do nothing, and only onFinish hides the
        // activity block and brings back the recharge button.
        countDownTimer = new CountDownTimer(countDown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                LOG.E("retain", "HomeUserCenter createTimer() onFinish");

                activityLayout.setVisibility(View.GONE);
                rechargeButton.setVisibility(View.VISIBLE);
            }
        };
        countDownTimer.start();
    }

    public final void refreshFloatView(boolean isVisible) {
        // Nothing is shown before initViews has found the view, or while the fragment is not
        // visible.
        if (floatImageView != null && isVisible) {
            FloatViewAndBannerManager.instance.showPopup(4, floatImageView, "mine_user_center");
        }
    }

    public final void playFloatAnimation() {
    }


    public void loadRetainPrize() {
        RetainApi retainApi = new RetainApi();
        LOG.E("retain", "userName: " + Account.getInstance().getUserName());
        retainApi.getActivityAndPrize().enqueue(new Callback<Result<ActivityPrizeInfo>>() {
            @Override
            public void onResponse(Call<Result<ActivityPrizeInfo>> call, Response<Result<ActivityPrizeInfo>> response) {
                // The prize branch needs the body, the received prize and its recharge text. If
                // any is missing, bindRetainFloat falls back to the manager's template items.
                if (response.body() != null && response.body().body != null &&
                        response.body().body.getReceivePrize() != null &&
                        response.body().body.getReceivePrize().getPersonRechargeText() != null) {
                    LOG.E("retain", "HomeUserCenterFragment getActivityAndPrize getOnGoingActivity()");
                    String textDes = response.body().body.getReceivePrize().getPersonRechargeText();
                    // Non-empty text replaces the recharge button with the activity block. It uses
                    // the first template-4 item when there is one, and otherwise the default
                    // recharge label with the prize text.
                    if (!TextUtils.isEmpty(textDes)) {
                        activityLayout.setVisibility(View.VISIBLE);
                        rechargeButton.setVisibility(View.GONE);
                        FloatViewAndBannerManager instance = FloatViewAndBannerManager.instance;
                        List<FloatViewAndBannerLocalDataItem> items = instance.getVisibleItemsTemplate18(4);
                        if (items != null && items.size() > 0) {
                            activityLayout.setVisibility(View.VISIBLE);
                            rechargeButton.setVisibility(View.GONE);
                            rechargeName.setText(items.get(0).getTitle());
                            // Unlike bindRetainFloat, an empty subtitle here leaves the previous
                            // subtitle text in place.
                            if (!items.get(0).getSub_title().isEmpty()) {
                                rechargeFirst.setText(items.get(0).getSub_title());
                            }
                        } else {
                            rechargeName.setText(APP.getAppContext().getResources().getString(R.string.fee_recharge));
                            rechargeFirst.setText(textDes);
                        }
                        // The floating animation is stopped and hidden while the activity block is
                        // shown.
                        if (rechargeLottie != null) {
                            rechargeLottie.pauseAnimation();
                            rechargeLottie.cancelAnimation();
                            rechargeLottie.setVisibility(View.GONE);
                        }
                    }else{
                        activityLayout.setVisibility(View.GONE);
                        rechargeButton.setVisibility(View.VISIBLE);
                    }
                    // The countdown value is in seconds and is converted to milliseconds, so 90
                    // becomes 90000 ms. It starts whether or not the text was empty.
                    long countdown = response.body().body.getReceivePrize().getCountDownNum();
                    long diff = countdown * 1000;
                    startRetainCountDown(diff);
                } else {
                    bindRetainFloat();
                }
            }

            @Override
            public void onFailure(Call<Result<ActivityPrizeInfo>> call, Throwable t) {
                // A failed request only logs, so the current block or button stays as it is.
                LOG.E("retain", "getActivityAndPrize getRetainTest onFailure");
            }
        });
    }



    private void onUserInfoResult(Result<UserInfo> result) {
        // A null result shows the guide and login tip. Code 7 also opens login. Any other result
        // is bound, and bindUserInfo ignores a null body.
        if (null == result) {
            showFloatGuide();
            onEmptyData();
            showLoginGuide();
        } else if (result.code == 7) {
            showLoginGuide();
            showFloatGuide();
            startLogin();
        } else {
            updateUserInfo(result.body);
        }
        // In VIP mode with a body, the nickname is applied. The login tip and button are hidden
        // only for a signed-in account with bindings, and the tip is shown otherwise.
        if (APP.isVipEnabled() && result != null && result.body != null) {
            bindNickname(result.body);
            if (isLoggedIn(false) && result.body != null && result.body.getHas_bindings()) {
                binding.vipLoginBtn.setVisibility(View.GONE);
                binding.layoutLoginTips.setVisibility(View.GONE);
            } else {
                showFloatGuide();
            }
        }
    }


    public void updateUserInfo(final UserInfo bean) {
        // The bind is moved to the UI thread because it touches views.
        APP.runOnUiThread(() -> bindUserInfo(bean));
    }

    // 显示兑换券弹框
    public final void showRechargeVoucherDialog() {
        // Nothing is shown while another popup is open (isBusy). Otherwise it needs user info, a
        // positive voucher count or amount, a visible tab, a live HomeActivity, and no other home
        // popup showing or menu 5 current.
        PopupManager voucherHelper = PopupManager.instance;
        if (voucherHelper.isBusy()) return;
        if (userInfo == null) return;
        int rechargeVoucherCount = userInfo.getRecharge_voucher();
        // Returns only when both counts are zero or less. Recharge voucher 0 with voucher amount 3
        // still continues.
        if (rechargeVoucherCount <= 0 && userInfo.getVoucher_amount() <= 0) return;
        if (resumed) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing() && (activity instanceof HomeActivity)) {
                HomeActivity homeActivity = (HomeActivity) activity;
                PopupWindowHelper popupHelper = homeActivity.getHomePopup();
                if (popupHelper != null && popupHelper.isShowing()) return;
                if (popupHelper != null && popupHelper.isCurrentMenu(5)) return;
                // Shows PopupManager's popup 4 over the host activity.
                voucherHelper.show(activity, 4, null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayResult(EventPayResult event) {
        // Failed payments are ignored. On success, subscription data and user info reload.
        if (event.isSuccess()) {
            if (APP.isVipEnabled()) refreshSubscribeFee();
            refreshLoginState();
            try {
                // The success tip appears only outside VIP mode while the fragment is resumed and
                // a tip text exists. Any exception, such as one from a detached activity, is
                // dropped.
                if (!APP.isVipEnabled() && isFragmentResumed() && !TextUtils.isEmpty(event.getVipSuccessTip())) {
                    SubscribeSuccessTip tip = new SubscribeSuccessTip();
                    tip.setBook(event.getVipSuccessTip());
                    tip.show(getActivity().getSupportFragmentManager(), "subscribe");
                }
            } catch (Exception ignored) {
            }
            // Asks PayManager to check the account binding, passing no follow-up action.
            PayManager.getInstance().checkBindingThen(null);
        }
    }

    @Subscribe
    public void onEventPaypalAgreement(EventPaypalAgreementResult ev) {
        // This handler uses the default thread mode, so it runs on the poster's thread. The result
        // is forwarded only if startVipPay has created the controller.
        if (paypalHelper != null) paypalHelper.onSignVerified(ev.isSuccess(), ev.getBaToken());
    }


    @Subscribe
    public void onEvent(EventPlayAnimation animation) {
        // A play request calls playFloatAnimation only when the Lottie view is not already
        // animating. A stop request pauses and cancels it.
        if (animation.isPlay()) {
            if (!rechargeLottie.isAnimating()) playFloatAnimation();
        } else {
            rechargeLottie.pauseAnimation();
            rechargeLottie.cancelAnimation();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCompleteTask(EventCompleteTask event) {
        // A completed task reloads the retain prize, which can switch the recharge area and
        // restart the countdown.
        loadRetainPrize();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventDotConfigReady(EventDotConfigReady eventDotConfigReady) {
        if (rechargeDot != null) rechargeDot.setEnableDot(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNewUserRechargeActivity(EventNewUserRechargeActivity eventNewUserRechargeActivity) {
        refreshNewUserVoucher();
    }

    public final void refreshNewUserVoucher() {
        // Called from initViews and from an event. Without a context it returns before touching
        // the tip.
        if (getContext() == null) {
            return;
        }
        // New users get a 16 dp icon, with bounds set because setCompoundDrawables needs them,
        // plus the voucher count text and a 20 dp bottom margin. Other users get an empty 3 dp
        // strip with a 12 dp margin.
        if (NewUserRechargeManager.instance.isNewUser()) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.dollar_icon_with_color);
            int iconSize = (int) getResources().getDimension(R.dimen.dp_16);
            drawable.setBounds(0, 0, iconSize, iconSize);
            binding.newbieTip.setCompoundDrawables(drawable, null, null, null);
            binding.newbieTip.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_6));
            binding.newbieTip.setText(String.format(APP.getString(R.string.new_user_ivouchers), NewUserRechargeManager.instance.getVoucherCount()));
            ((ViewGroup.MarginLayoutParams) binding.newbieTip.getLayoutParams()).bottomMargin = (int) getResources().getDimension(R.dimen.dp_20);
            ((ViewGroup.MarginLayoutParams) binding.newbieTip.getLayoutParams()).height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            binding.newbieTip.setCompoundDrawables(null, null, null, null);
            binding.newbieTip.setText("");
            ((ViewGroup.MarginLayoutParams) binding.newbieTip.getLayoutParams()).bottomMargin = (int) getResources().getDimension(R.dimen.dp_12);
            ((ViewGroup.MarginLayoutParams) binding.newbieTip.getLayoutParams()).height = (int) getResources().getDimension(R.dimen.dp_3);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerResult(EventLoadFloatAndBannerResult result) {
        // New float or banner data is shown only when the fragment is visible.
        refreshFloatView(isVisible());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoadFloatAndBannerRemove(EventLoadFloatAndBannerRemove floatRemove) {
        if (floatImageView != null) {
            Object tag = floatImageView.getTag();
            // The float is hidden only when its Integer tag matches the removed id, so removing
            // another entry leaves it in place.
            if (tag instanceof Integer && floatRemove.getId() == (int) tag) {
                floatImageView.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFristChargeHideFloat(EventFristChargeHideFloat event) {
        // The flag makes the next delayed check in onResume skip binding the retain float once.
        firstChargeHidden = true;
        if (activityLayout != null) activityLayout.setVisibility(View.GONE);
        if (rechargeButton != null) rechargeButton.setVisibility(View.VISIBLE);
        if (rechargeLottie != null) {
            rechargeLottie.pauseAnimation();
            rechargeLottie.cancelAnimation();
            rechargeLottie.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHideRetainFloat(EventHideRetainFloat event) {
        // The manager is reset, the plain recharge button returns, and the countdown is cancelled
        // so its onFinish does not run later.
        FloatViewAndBannerManager.instance.reset();
        LOG.E("retain", "HomeUserCenterFragment EventBookShelfHideRetainFloat");
        activityLayout.setVisibility(View.GONE);
        rechargeButton.setVisibility(View.VISIBLE);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    public void handleMessage(Message msg) {
        // The delayed message scheduled by showFloatGuide hides only the login tip. The message
        // then also goes to the base class.
        if (msg.what == MSG.MSG_HOME_USER_CENTER_LOGIN_TIP_SHOW) {
            if (binding != null) binding.layoutLoginTips.setVisibility(View.GONE);
        }
        super.handleMessage(msg);
    }

    @Subscribe
    public void onEvent(final EventRefreshAccountInfo eventRefreshAccountInfo) {
        // An account info change reloads user info when signed in.
        refreshLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSwitchUserSucc(EventSwitchUserSucc ev) {
        // After switching users, both the login tip and the VIP login button are hidden.
        binding.layoutLoginTips.setVisibility(View.GONE);
        binding.vipLoginBtn.setVisibility(View.GONE);
    }

    public final boolean isLoggedIn(boolean autoLogin) {
        // Both a non-empty user name and a token are required, so a name without a token counts as
        // signed out. With autoLogin true, login starts before false is returned.
        if (!TextUtils.isEmpty(Account.getInstance().getUserName()) && Account.getInstance().hasToken()) {
            return true;
        }
        if (autoLogin) startLogin();
        return false;
    }

    public final void onAvatarClick() {
        // Profile editing needs a signed-in account whose bound user info has bindings. A
        // signed-in but unbound account is sent to login.
        if (isLoggedIn(false) && userInfo != null && userInfo.getHas_bindings()) {
            ActivityUserEdit.launch(getActivity());
            logMineClick("我的个人信息");
        } else {
            startLogin();
            logMineClick("登录");
        }
    }

    public final void checkOpenMessage() {
        // Uses the same count rule as parseMessageCount, with type 0 counting as 1. The dispatch
        // is posted to the application handler.
        final TaskMessageItemBean message = RedPointManager.getInstance().getItem("open://message");

        if (null == message || !message.isShow) {
            return;
        }

        final int count = message.type == 0 ? 1 : message.number;
        IreaderApplication.getInstance().getHandler().post(() -> dispatchMessageCount(count));
    }

    public final void bindNickname(final UserInfo bean) {
        // When the stored flag is false or missing, the login tip is hidden and the nickname is
        // left as it is.
        if (!SPHelper.getInstance().getBoolean("IS_SHOW_MINE_FLOAT_NO_LOGIN", false)) {
            binding.layoutLoginTips.setVisibility(View.GONE);
            return;
        }

        // The flag is cleared after 1000 ms, so later binds take the early-return path above.
        APP.getCurrHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SPHelper.getInstance().setBoolean("IS_SHOW_MINE_FLOAT_NO_LOGIN", false);
            }
        }, 1000);

        // An empty nickname keeps the name set by refreshAccountName.
        if (!TextUtils.isEmpty(bean.getNick())) {
            binding.userVipNameText.setText(bean.getNick());
        }
    }

    public final void showVipExpireInfo(VipInfo mVipInfo) {
        // The subscribed layout is shown even when vipInfo is null. The expiry text is set only
        // for VIP status 1, and otherwise the previous text is kept.
        binding.layoutVipSubscribed.setVisibility(View.VISIBLE);
        if (mVipInfo == null) return;
        if (mVipInfo.getVipStatus() == 1) {
            String vipReactive = String.format(APP.getString(R.string.vip_activated_expires_on), mVipInfo.getExpireTime());
            binding.tvActivatedExpiresOn.setText(vipReactive);
            vipExpireText = vipReactive;
        }
    }

    public void loadActivityPrizeDelayed() {
        // Works like the delayed check in onResume, but waits 3000 ms and ignores
        // firstChargeHidden.
        PaymentManager.getInstance().refresh();
        FloatViewAndBannerManager.instance.reset();
        APP.postDelayed(3000L, new Runnable() {
            @Override
            public void run() {
                ActivityPrizeInfo prizeInfo = PaymentManager.getInstance().getPrizeInfo();
                if (prizeInfo != null && prizeInfo.getReceivePrize() == null) {
                    bindRetainFloat();
                }
            }
        });
    }

    public final void bindRetainFloat() {
        // The first visible template-4 item drives the activity block. With no items, the plain
        // recharge button is shown.
        FloatViewAndBannerManager instance = FloatViewAndBannerManager.instance;
        List<FloatViewAndBannerLocalDataItem> items = instance.getVisibleItemsTemplate18(4);
        if (items != null && items.size() > 0) {
            activityLayout.setVisibility(View.VISIBLE);
            rechargeButton.setVisibility(View.GONE);
            rechargeName.setText(items.get(0).getTitle());
            // An empty subtitle hides the subtitle and icon. A non-empty subtitle shows them
            // again.
            if (!items.get(0).getSub_title().isEmpty()) {
                rechargeFirst.setText(items.get(0).getSub_title());
                rechargeFirst.setVisibility(View.VISIBLE);
                firstIcon.setVisibility(View.VISIBLE);
            } else {
                rechargeFirst.setVisibility(View.GONE);
                firstIcon.setVisibility(View.GONE);
            }
            // playFloatAnimation has an empty body, so this call has no visible effect.
            playFloatAnimation();
        } else {
            activityLayout.setVisibility(View.GONE);
            rechargeButton.setVisibility(View.VISIBLE);
        }
    }
}
