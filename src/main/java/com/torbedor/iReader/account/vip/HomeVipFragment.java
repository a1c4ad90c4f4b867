/*
 * Renders the VIP membership screen: status panels for each subscription state, a benefit list,
 * the product list with its pay button for non-subscribers, and a store channel list fetched over
 * HTTP. Data arrives along two paths. A VipPagePresenter reports through the VipPageView
 * callbacks, which are posted to the application handler. A SubscribeFeeViewModel, created only
 * when APP.isSubscribeSupported() is true, publishes subscribe info, recharge way and cashier list
 * as LiveData. The binding, viewModel, the two adapters, isLoggedIn and selectedIndex are shared
 * between these paths and the click handlers, so onCreate must create the presenter before
 * onCreateView uses it.
 */
package com.torbedor.iReader.account.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import bq.EventTracker;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.adapter.StoreHomePageRVAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.fragment.StoreChannelView;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.databinding.VipHomePageLayoutBinding;
import com.torbedor.read.kt.bookstore.decoration.StoreItemDecoration;
import com.torbedor.read.kt.helper.LeftSnapHelper;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventPaypalAgreementResult;
import com.torbedor.read.kt.model.VipInfo;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.rank.dialog.VipRuleDialog;
import com.torbedor.read.kt.statistic.model.ClickVipBuyEventModel;
import com.torbedor.read.kt.statistic.model.ClickVipItemEventModel;
import com.torbedor.read.kt.statistic.model.ShowVipContentEventModel;
import com.torbedor.read.kt.statistic.model.ShowVipItemEventModel;
import com.torbedor.read.kt.statistic.model.tech.PayModelFunKt;
import com.torbedor.read.kt.subscribe.adapter.FeeVipTabItemAdapter;
import com.torbedor.read.kt.subscribe.model.VipProductCashierV2;
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2;
import com.torbedor.read.kt.topup.viewmodel.SubscribeFeeViewModel;

import events.EventHelper;

import hk.PrePageTrackUtil;
import hk.HomeDataParser;

import hp.SubscribePayController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import pg.PayParams;
import pg.UserInfo2;
import pg.VipPageData;
import pg.VipPageView;
import pg.VipPagePresenter;
import pg.VipTitleHelper;
import pay.PayManager;

import pm.DateUtil;

public class HomeVipFragment extends BookStoreFragmentBase
        implements VipPageView, View.OnClickListener {

    /**
     * Log tag used by the lifecycle, title and pay error logs in this fragment.
     */
    public static final String TAG = "SubscribeVip";
    /**
     * Read from the "showBack" argument in onCreate, then used by initViews to show or hide the
     * back arrow.
     */
    public boolean showBack = false;
    /**
     * Created lazily in onCreateView and bound to the current activity; the PayPal agreement
     * handler checks it for null because events can arrive before it exists.
     */
    public SubscribePayController payHelper;
    /**
     * Stays null unless subscriptions are supported. refreshSubscribeData and the rules click
     * guard against null; the observer callbacks and startPay assume it is set, because they are
     * only reached after it is created.
     */
    public SubscribeFeeViewModel viewModel = null;

    public VipPagePresenter presenter;
    /**
     * Set only by onUserInfoUpdated; while false, onClick sends any non-back click to the login
     * screen instead of starting a payment.
     */
    public boolean isLoggedIn;
    /**
     * Inflated from its ViewStub on the first onFinished and reused afterwards; hideErrorView
     * hides it again once subscribe info arrives.
     */
    public View errorView;
    public View homeLoadingProgress;
    public SlideAccountView accountView;
    /**
     * Replaced each time showVipInfo or showCashierProducts builds a benefit list; the product
     * selection callback updates whichever instance was assigned last.
     */
    public VipUnSubscribeRightAdapter rightAdapter;
    /**
     * Read by showVipInfo and flipped by its arrow click listener; it survives reloads, so the
     * benefit list keeps its last toggled state when the info is shown again.
     */
    public boolean isRightExpanded = true;
    public VipHomePageLayoutBinding binding;
    public StoreHomePageRVAdapter storeAdapter;
    public FeeVipTabItemAdapter tabAdapter;

    // 选中的会员项位置，购买埋点用
    public int selectedIndex = 0;

    public String channelName = "";

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void setLoading(boolean isFirstLoad) {

    }

    @Override
    public void onVipPageLoaded(boolean isFirstLoad) {

    }

    /**
     * KEYCODE_BACK returns false here, so the back key is not consumed by this fragment; all other
     * keys go to the base class.
     */
    @Override
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.handleBackKey(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps an existing presenter so a repeated onCreate does not replace the one that
        // callbacks are already bound to.
        if (presenter == null) {
            presenter = new VipPagePresenter(this);
        }

        if (getArguments() != null) {
            showBack = getArguments().getBoolean("showBack");
        }

        // Applies the status bar setup to the host activity before any view is created.
        SystemBarUtil.initMainStatusBar(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers this fragment with EventHelper so the @Subscribe handlers below can receive
        // events; onDestroy unregisters it.
        EventHelper.register(this);

        // The binding must be assigned before initViews, which reads its views and calls
        // findViewById on the root.
        binding = VipHomePageLayoutBinding.inflate(getLayoutInflater());
        rootView = binding.getRoot();

        initViews();

        storeAdapter = new StoreHomePageRVAdapter(getActivity(), handler, "", false);
        storeAdapter.setVipTab(true);

        // The single product adapter is created here against the horizontal recycler;
        // showCashierProducts reattaches and refills it on each load.
        tabAdapter = new FeeVipTabItemAdapter(APP.getAppContext(), binding.vipUnsubscribeRecycler);

        // Snaps the benefit list so items align to the left edge after a fling.
        LeftSnapHelper snapHelper = new LeftSnapHelper();
        snapHelper.attachToRecyclerView(binding.vipRightContainer);

        // Both presenter requests answer asynchronously through onVipDataLoaded and the other
        // VipPageView callbacks; the true flag marks the first load, and the login result later
        // repeats the request with false.
        presenter.refreshVipStatus();
        presenter.requestVipInfo(true);

        if (null == payHelper) {
            payHelper = new SubscribePayController();
            payHelper.setActivity(getActivity());
        }

        if (APP.isSubscribeSupported()) {
            // Scoped to this fragment, so the cached subscribe info and cashier list survive view
            // recreation and can be shown at once without a new request.
            viewModel = new ViewModelProvider(this).get(SubscribeFeeViewModel.class);
            viewModel.getSubscribeInfoLive().observe(getViewLifecycleOwner(), this::onSubscribeInfoLoaded);
            viewModel.getSelectedRechargeWayLive().observe(getViewLifecycleOwner(), this::onRechargeWayChanged);
            viewModel.getCashierListLive().observe(getViewLifecycleOwner(), this::onCashierListChanged);
            VipSubscribeInfo vipSubscribeInfo = viewModel.getSubscribeInfo();
            // Nothing cached yet, so request subscribe info and let onSubscribeInfoLoaded render
            // the result; otherwise render from the cache synchronously.
            if (vipSubscribeInfo == null) {
                refreshSubscribeData();
            } else {
                updateVipStatusViews(vipSubscribeInfo);
                if (vipSubscribeInfo.isSubscribed()) {
                    showVipInfo(vipSubscribeInfo.getVip_info());
                } else if (!vipSubscribeInfo.isRenewalFailed()) {
                    showRechargeWay(viewModel.getRechargeWay());
                    // Cashier products are loaded here with scene 3 only if none are cached; the
                    // result arrives through onCashierListChanged.
                    if (viewModel.getCashierList() == null) {
                        viewModel.loadCashierList(viewModel.getRechargeWay(), 3, null, null);
                    } else {
                        showCashierProducts(vipSubscribeInfo.isExpired(), viewModel.getCashierList());
                    }
                }
            }
        }
        return rootView;
    }

    /**
     * Hides all four status views first, so only the branch for the current status shows anything.
     * Status 0 and 1 leave every panel hidden here, and showCashierProducts or showVipInfo reveal
     * them later. An unknown status returns early and no show event is tracked.
     */
    public final void updateVipStatusViews(VipSubscribeInfo info) {
        binding.layoutVipSubscribeOverdue.setVisibility(View.GONE);
        binding.layoutVipSubscribed.setVisibility(View.GONE);
        binding.layoutVipUnsubscribe.setVisibility(View.GONE);
        binding.tvVipTime.setVisibility(View.GONE);
        int vipStatus = info.getVip_status();
        VipInfo vipInfo = info.getVip_info();
        // vipStatus:会员状态 0未订阅 1 订阅中 2已欠费 3已过期
        String trackStatus = "";
        String trackStatusCode = "";
        switch (vipStatus) {
            case 0:
                trackStatus = "未订阅";
                trackStatusCode = "0";
                break;
            case 1:
                trackStatus = "订阅中";
                trackStatusCode = "1";
                break;
            case 2:
                binding.layoutVipSubscribeOverdue.setVisibility(View.VISIBLE);
                // The overdue case builds its tip text from the vip info in black.
                binding.vipInvalidContent.setText(vipInfo.getExpiredTip(true, APP.getResColor(R.color.font_black)));
                trackStatus = "已欠费";
                trackStatusCode = "2";
                break;
            case 3:
                binding.tvVipTime.setVisibility(View.VISIBLE);
                int days = info.getExpireDays();
                String textDay;
                // Picks the plural or singular string by day count, for example 5 days gives
                // vip_more_expired and 1 day gives vip_one_expired; the count is formatted into
                // either one.
                if (days > 1) {
                    textDay = String.format(APP.getString(R.string.vip_more_expired), days);
                } else {
                    textDay = String.format(APP.getString(R.string.vip_one_expired), days);
                }
                binding.tvVipTime.setText(textDay);
                binding.tvVipNickname.setText(Account.getInstance().getNickName());

                trackStatus = "已过期";
                trackStatusCode = "3";
                break;
            default:
                return;
        }

        // Records one content-shown event per call with the Chinese status label and its numeric
        // code.
        EventTracker.trackEvent(new ShowVipContentEventModel(trackStatus, trackStatusCode));
    }

    /**
     * Called for every subscribe info emission. A null value leaves the panels and the error view
     * as they are, but the rule tips text is still set below.
     */
    private void onSubscribeInfoLoaded(VipSubscribeInfo info) {
        if (null != info) {
            hideErrorView();
            updateVipStatusViews(info);
            if (info.isSubscribed()) {
                showVipInfo(info.getVip_info());
            } else if (!info.isRenewalFailed()) {
                // The recharge way and cashier list can arrive before or after the info, so each
                // one is rendered only if it is already present; the matching observers cover the
                // other order.
                if (viewModel.getRechargeWay() != null) {
                    showRechargeWay(viewModel.getRechargeWay());
                }
                if (viewModel.getCashierList() != null) {
                    showCashierProducts(info.isExpired(), viewModel.getCashierList());
                }
            }
        }

        binding.tvRuleTips.setText(getText(R.string.vip_rules_tips));

    }


    /**
     * A new recharge way is only rendered for users who are neither subscribed nor in renewal
     * failure, and only once subscribe info has loaded.
     */
    private void onRechargeWayChanged(RechargeWayWrapV2 way) {
        VipSubscribeInfo subscribeInfo = viewModel.getSubscribeInfo();
        if (null != subscribeInfo && !subscribeInfo.isRenewalFailed() && !subscribeInfo.isSubscribed()) {
            if (null != way) {
                showRechargeWay(way);
            }
        }

    }


    /**
     * Under the same conditions as the recharge way; a null or empty list is ignored by
     * showCashierProducts.
     */
    private void onCashierListChanged(List<VipProductCashierV2> list) {
        VipSubscribeInfo subscribeInfo = viewModel.getSubscribeInfo();
        if (null != subscribeInfo && !subscribeInfo.isRenewalFailed() && !subscribeInfo.isSubscribed()) {
            showCashierProducts(subscribeInfo.isExpired(), list);
        }
    }


    /**
     * Needs showBack from onCreate and the binding from onCreateView.
     */
    public final void initViews() {
        if (showBack) {
            binding.ivVipBack.setVisibility(View.VISIBLE);
            // The scroll view is reset to the top only when the fragment is opened with a back
            // arrow.
            binding.nestedScroollView.scrollTo(0, 0);
        } else {
            binding.ivVipBack.setVisibility(View.GONE);
        }

        // Looks up the same back arrow view through the root, with this fragment as the listener;
        // onClick tells it apart by id.
        findViewById(R.id.iv_vip_back).setOnClickListener(this);

        homeLoadingProgress = findViewById(R.id.home_loading_progress);

        binding.tvVipRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With subscriptions unsupported, or before any info loads, there is no rule
                // content, so the click does nothing.
                VipSubscribeInfo vipSubscribeInfo = null != viewModel ? viewModel.getSubscribeInfo() : null;
                if (null != vipSubscribeInfo) {
                    if (null != vipSubscribeInfo.getRule_content())
                        new VipRuleDialog(vipSubscribeInfo.getRule_content()).show(getParentFragmentManager(), "sign rule");
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // showLoading, hideLoading, onEmpty and onError all drive the single application-wide
        // progress dialog; onEmpty reuses it to show a query tip instead of a spinner message.
        APP.showProgressDialog(APP.getString(R.string.progressing));
    }

    @Override
    public void hideLoading() {
        APP.hideProgressDialog();
    }

    @Override
    public void onEmpty() {
        APP.showProgressDialog(APP.getString(R.string.vip_query_tip));
    }

    @Override
    public void onError() {
        APP.hideProgressDialog();
        APP.showToast(R.string.vip_get_order_fail);
    }

    @Override
    public void onFinished() {
        // Posted to the application handler, and skipped if the activity is already gone, so the
        // view lookups below never run against a destroyed screen.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone())
                    return;

                homeLoadingProgress.setVisibility(View.GONE);
                MaterialProgressBar mdProgress = (MaterialProgressBar) findViewById(R.id.md_progress);
                mdProgress.setVisibility(View.GONE);
                if (null == errorView) {
                    // The stub can be inflated only once, which is why later calls just make the
                    // existing errorView visible again.
                    ViewStub stubError = (ViewStub) findViewById(R.id.store_loading_error);
                    errorView = stubError.inflate();
                    ((TextView) errorView.findViewById(R.id.online_error_btn_retry)).setOnClickListener(this::onRetryClick);
                } else {
                    errorView.setVisibility(View.VISIBLE);
                }
            }

            private void onRetryClick(View view) {
                // 遇到网络错误，需要两个操作需要执行
                // 1. 拉取 VIP订阅信息
                refreshSubscribeData();
                // 2. 拉取 Vip Channel
                requestSubscribeVipInfo2();
            }
        });
    }

    public final void hideErrorView() {
        if (null != errorView) {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 28672 is the request code that onClick passes when it opens LoginActivity; only a
        // successful login triggers the reload.
        if (requestCode == 28672 && resultCode == Activity.RESULT_OK) {
            // 登录成功需要刷新会员数据
            presenter.requestVipInfo(false);
        }
    }

    @Override
    public void onClick(View v) {
        // The back arrow finishes the host activity with the app's exit transition.
        if (v.getId() == R.id.iv_vip_back) {
            if (getActivity() != null) {
                getActivity().finish();
                Util.overridePendingTransitionFinish(getActivity());
            }
        } else if (!isLoggedIn) {
            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
            safedkStartActivityForResult(this, loginIntent, 28672);
        } else {
            // Every other view wired to this listener must carry an Integer index tag, because the
            // cast here fails otherwise; a null PayParams from the presenter means nothing
            // happens.
            int index = (int) v.getTag();
            PayParams payParams = presenter.getPayParams(index);
            if (payParams != null) {
                presenter.requestPayInfo(payParams.isSubscribed(), payParams.getFeeId());
            }
        }
    }

    @Override
    public void onVipDataLoaded(VipPageData wrapper) {
        // Presenter results may arrive off the main thread, so the update is posted and dropped
        // once the activity is gone; a null wrapper is ignored.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone())
                    return;
                if (null != wrapper) {
                    onUserInfoUpdated(wrapper.getUserInfo());
                }
            }
        });
    }

    /**
     * Treats the user as logged in only when the account has both a non-empty user name and a
     * token; in that case both nickname labels and both avatars are refreshed.
     */
    public final void onUserInfoUpdated(UserInfo2 userInfo) {

        if (!TextUtils.isEmpty(Account.getInstance().getUserName()) && Account.getInstance().hasToken()) {
            binding.tvVipNickname.setText(Account.getInstance().getNickName());
            binding.tvVipSubscribedNickname.setText(Account.getInstance().getNickName());
            binding.userVipSubscribedAvatar.invalidateHeadPic();
            binding.userUnsubscribeMyAvatar.invalidateHeadPic();
            isLoggedIn = true;
        } else {
            isLoggedIn = false;
        }

        //区分是否是vip
        if (UserInfo2.isVip(userInfo) && isLoggedIn) {
            try {
                DateUtil.isExpired(DateUtil.parseTime(userInfo.getExpireAt()));
            } catch (Exception e) {
                userInfo.getExpireAt();
            }
            Account.getInstance().setVipLevel(userInfo.getLevel());
        } else if (!Account.getInstance().hasToken() || !Account.getInstance().hasAccount()) {
            binding.tvVipNickname.setText(Account.getInstance().getUserName());
        }
    }

    @Override
    public void onPayInfoLoaded(final boolean isVipSuite, final JSONObject payInfo) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone())
                    return;

                // The only visible effect of loaded pay info is a toast when PayManager reports
                // that its payment service is not connected.
                if (!PayManager.getInstance().isServiceConnected()) {
                    APP.showToast(R.string.recharge_no_gp_service_tip);
                }
            }
        });
    }

    @Override
    public void setLoadState(final int loadState) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isActivityGone())
                    return;

                APP.hideProgressDialog();
                // -2 shows the timeout toast, -1 the failure toast, and 0 the success toast
                // followed by a VIP info reload and a refresh of the VIP store channel; any other
                // value only hides the dialog.
                switch (loadState) {
                    case -2:
                        APP.showToast(R.string.vip_query_time_out);
                        break;
                    case -1:
                        APP.showToast(R.string.vip_query_fail);
                        break;
                    case 0:
                        APP.showToast(R.string.vip_buy_succ);
                        presenter.requestVipInfo(false);
                        StoreChannelView.notifyVipChannelRefresh();
                        break;
                }
            }
        });
    }

    private void setupStoreList(List itemList) {
        // The layout manager and adapter are reset on every channel response, while the item
        // spacing is added only once, guarded by the decoration count, so repeated loads do not
        // stack the bottom gap.
        binding.homeVipRecycleview.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        binding.homeVipRecycleview.setAdapter(storeAdapter);
        storeAdapter.setItems(itemList);
        if (binding.homeVipRecycleview.getItemDecorationCount() == 0) {
            binding.homeVipRecycleview.addItemDecoration(new StoreItemDecoration(0, 0, 0, 15, 0, 0));
        }
    }

    /**
     * Runs on the main thread; only a successful payment refreshes subscribe data, and only when
     * subscriptions are supported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayResult(EventPayResult event) {
        if (event.isSuccess() && APP.isSubscribeSupported()) {
            refreshSubscribeData();
        }
    }

    /**
     * Uses the EventBus default thread mode, so it runs on the posting thread; the controller is
     * notified with the agreement result and its token.
     */
    @Subscribe()
    public void onEventPaypalAgreement(EventPaypalAgreementResult event) {
        if (null != payHelper) {
            payHelper.onSignVerified(event.isSuccess(), event.getBaToken());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventHelper.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads the store channel list only; subscribe data is refreshed
        // through onVisibleChanged and onResume.
        if (!hidden) {
            LOG.E(TAG, "onHiddenChanged() :requestSubscribeVipInfo");
            requestSubscribeVipInfo2();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.E(TAG, "onResume(), requestSubscribeVipInfo()");
        // Every resume reloads both subscribe info and the store channel list, as the retry button
        // does.
        refreshSubscribeData();
        requestSubscribeVipInfo2();
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);
        // The VIP tab flag is reapplied only on the change from not visible to visible, tracked
        // through the base class's resumed field.
        if (isVisibleToUser && !resumed) {
            if (null != storeAdapter) {
                storeAdapter.setVipTab(true);
            }
        }
        resumed = isVisibleToUser;
        if (isVisibleToUser) {
            refreshSubscribeData();
        }
    }

    public final void refreshSubscribeData() {
        if (null != viewModel) {
            // Scene 3 is passed with no extra filters; this does nothing while the view model is
            // absent.
            viewModel.loadSubscribeInfo(3, null, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reports one page_show analytics event with the page name each time the view is created.
        BEvent.umEvent("page_show", new HashMap<>(java.util.Collections.singletonMap("page_name", "me_myvip_page")));
    }

    public final void showVipInfo(VipInfo vip) {
        // A null vip returns before the subscribed panel is shown, so it stays hidden as
        // updateVipStatusViews left it.
        if (null == vip) return;

        binding.layoutVipSubscribed.setVisibility(View.VISIBLE);

        String endDateFormat = String.format(APP.getString(R.string.vip_activated_expires_on), vip.getExpireTime());
        binding.tvEndDate.setText(endDateFormat);

        binding.tvVipSubscribedNickname.setText(Account.getInstance().getNickName());
        binding.userVipSubscribedAvatar.invalidateHeadPic();

        // The benefit list is rebuilt only when the server sends one; otherwise the previous
        // adapter stays attached.
        if (null != vip.getPkRightShow()) {
            rightAdapter = new VipUnSubscribeRightAdapter(vip.getPkRightShow(), 0);
            // Spacing is added only once, so repeated calls do not double the gaps.
            if (binding.vipRightSubscribedContainer.getItemDecorationCount() == 0) {
                binding.vipRightSubscribedContainer.addItemDecoration(new StoreItemDecoration(0, 10, 0, 0, 0, 0));
            }
            binding.vipRightSubscribedContainer.setLayoutManager(new LinearLayoutManager(APP.getAppContext(), LinearLayoutManager.VERTICAL, false));
            binding.vipRightSubscribedContainer.setAdapter(rightAdapter);
        }

        // Sets the initial container visibility and arrow icon from the flag before the toggle
        // listener is attached.
        if (isRightExpanded) {
            binding.vipRightSubscribedContainer.setVisibility(View.GONE);
            binding.ivSubscribedArrow.setImageResource(R.drawable.icon_vip_right_array_down);
        } else {
            binding.vipRightSubscribedContainer.setVisibility(View.VISIBLE);
            binding.ivSubscribedArrow.setImageResource(R.drawable.icon_vip_right_array_up);
        }

        // Each click flips both the container and the arrow icon and then inverts the flag; the
        // listener is replaced each time showVipInfo runs.
        binding.layoutArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRightExpanded) {
                    binding.vipRightSubscribedContainer.setVisibility(View.VISIBLE);
                    binding.ivSubscribedArrow.setImageResource(R.drawable.icon_vip_right_array_up);
                } else {
                    binding.vipRightSubscribedContainer.setVisibility(View.GONE);
                    binding.ivSubscribedArrow.setImageResource(R.drawable.icon_vip_right_array_down);
                }
                isRightExpanded = !isRightExpanded;
            }
        });

    }

    // 设置充值方式列表
    public final void showRechargeWay(RechargeWayWrapV2 rechargeWayInfo) {
        // Recharge way tab index 0 hides the payment type selector; any other index binds the
        // current list value, the chosen way and the failure callback.
        if (viewModel.getRechargeWayTabIndex() == 0) {
            binding.paymentTypeId.setVisibility(View.GONE);
        } else {
            binding.paymentTypeId.setVisibility(View.VISIBLE);
            binding.paymentTypeId.bindRechargeWays(getActivity(), viewModel.getRechargeWayListLive().getValue(), rechargeWayInfo, this::handleRechargeFailure);
        }
    }

    /**
     * The Kotlin callback expects Unit, and null is returned from Java. The picked way is selected
     * first and the cashier list is reloaded for it with scene 2.
     */
    private Unit handleRechargeFailure(RechargeWayWrapV2 way) {
        viewModel.selectRechargeWay(way);
        viewModel.loadCashierList(way, 2, null, null);
        return null;
    }


    // 展示充值选项
    public final void showCashierProducts(boolean isExpired, List<VipProductCashierV2> origin) {
        // Null or empty lists return before the unsubscribed panel is shown, so the panel stays
        // hidden and the earlier listeners stay in place.
        if (null == origin) {
            return;
        }
        if (origin.size() <= 0) {
            return;
        }

        binding.layoutVipUnsubscribe.setVisibility(View.VISIBLE);

        binding.tvVipNickname.setText(Account.getInstance().getNickName());
        binding.userUnsubscribeMyAvatar.invalidateHeadPic();

        // The title, benefit list and button text are all taken from the first product, which is
        // also the one preselected below.
        String title = VipTitleHelper.getTitleContent(isExpired, origin.get(0).getPkMineTitleShow());
        LOG.E(TAG, "title: " + title);
        binding.vipTvTitle.setText(title);

        if (null != origin.get(0).getPkRightShow()) {
            // The benefit adapter built here is the one that the selection callback later refills
            // for each product.
            rightAdapter = new VipUnSubscribeRightAdapter(origin.get(0).getPkRightShow(), 2);
            if (binding.vipRightContainer.getItemDecorationCount() == 0) {
                binding.vipRightContainer.addItemDecoration(new StoreItemDecoration(0, 10, 0, 0, 0, 0));
            }
            binding.vipRightContainer.setLayoutManager(new LinearLayoutManager(APP.getAppContext(), LinearLayoutManager.VERTICAL, false));
            binding.vipRightContainer.setAdapter(rightAdapter);
        }


        if (null != origin.get(0).getPkMineButtonShow()) {
            binding.tvOrderBtn.setText(origin.get(0).getPkButtonShow());
        }

        // A new horizontal layout manager is set on each load, while the spacing decoration is
        // added only once.
        binding.vipUnsubscribeRecycler.setLayoutManager(new LinearLayoutManager(APP.getAppContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.vipUnsubscribeRecycler.setAdapter(tabAdapter);
        if (binding.vipUnsubscribeRecycler.getItemDecorationCount() == 0) {
            binding.vipUnsubscribeRecycler.addItemDecoration(new StoreItemDecoration(0, 0, 15, 0, 0, 0));
        }

        // Refills the shared adapter with the new list, with position 0 selected.
        tabAdapter.submitData(origin, 0);

        int len = origin.size();
        // One shown event is tracked per product, each with position 0 and its product id.
        for (int i = 0; i < len; i++) {
            VipProductCashierV2 vipItem = origin.get(i);
            // 埋点
            EventTracker.trackEvent(new ShowVipItemEventModel(vipItem.getPkMineButtonShow(), 0, vipItem.getProductId()));
        }

        if (len > 0) {
            // The preselected first product is recorded as a click so the tracking matches the
            // initial selection.
            EventTracker.trackEvent(new ClickVipItemEventModel(origin.get(0).getPkMineButtonShow(), 0, origin.get(0).getProductId()));
        }

        // On selection, stores the position for purchase tracking, swaps the benefit list and
        // button text to the chosen product, and tracks the click; the Kotlin callback gets null
        // in place of Unit.
        tabAdapter.setOnItemSelected(new Function2<Integer, VipProductCashierV2, Unit>() {
            @Override
            public Unit invoke(Integer position, VipProductCashierV2 item) {
                selectedIndex = position;
                rightAdapter.updateItems(item.getPkRightShow());
                rightAdapter.notifyDataSetChanged();
                binding.tvOrderBtn.setText(item.getPkButtonShow());
                // 埋点
                EventTracker.trackEvent(new ClickVipItemEventModel(item.getPkButtonShow(), position, item.getProductId()));
                return null;
            }
        });
        // Tapping the product that is already selected starts payment directly, just like the
        // order button.
        tabAdapter.setOnSelectedItemTap(new Function1<VipProductCashierV2, Unit>() {
            @Override
            public Unit invoke(VipProductCashierV2 item) {
                startPay(item);
                return null;
            }
        });
        tabAdapter.setOnItemTap(new Function2<Integer, VipProductCashierV2, Unit>() {
            @Override
            public Unit invoke(Integer position, VipProductCashierV2 item) {
                return null;
            }
        });
        // The order button pays for whatever the adapter currently reports as selected; a null
        // item is logged inside startPay.
        binding.tvOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPay(tabAdapter.selectedItem());
            }
        });
    }

    public final void startPay(VipProductCashierV2 vipItem) {
        // 检查 vipItem 是否存在
        if (null != vipItem) {
            // The introductory price is sent as its amount in text, for example an amount of 0.99
            // becomes "0.99", and as "none" when the product has none.
            String introducePrice = "none";
            if (null != vipItem.getIntroducePrice()) {
                introducePrice = String.valueOf(vipItem.getIntroducePrice().getAmount());
            }
            // 点击埋点
            EventTracker.trackEvent(new ClickVipBuyEventModel(vipItem.getPkMineButtonShow(), vipItem.getProductId(), this.selectedIndex));
            // Pay-click analytics use recharge type "36", both product ids and the "vip" source.
            Map<String, String> map = new HashMap<>();
            map.put("recharge_type", "36");
            map.put("inner_item_id", vipItem.getProductId());
            map.put("outer_item_id", vipItem.getExternalProductId());
            map.put("from", "vip");
            PayModelFunKt.tracePayEvent("pay_click",map);
            // 调用支付接口
            payHelper.startPay(
                    viewModel.getRechargeWay(),
                    vipItem.getExternalProductId(),
                    introducePrice,
                    vipItem.getProductId(),
                    "1",
                    "vip",
                    "0"
            );
        } else {
            LOG.E(TAG, "vipItem == null");
        }
    }


    /**
     * Parses the channel reply on the calling thread and posts only the list update to the UI
     * thread. A non-zero code is ignored, and any parse error, including a missing body, is logged
     * and dropped, which leaves the old list shown.
     */
    public final void parseChannelResponse(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.optInt("code") == 0) {
                JSONObject body = json.optJSONObject("body");
                JSONArray jsonArray = body.optJSONArray("data");
                List storeItems = HomeDataParser.parseStoreItems(jsonArray);
                getActivity().runOnUiThread(() -> setupStoreList(storeItems));
            }
        } catch (Exception e) {
            LOG.E(TAG, "e:" + e.toString());
        }
    }

    public void requestSubscribeVipInfo2() {
        // The channel URL is passed through PrePageTrackUtil.appendTrack, and the request is
        // handled by RequestUtil.onGetData with the listener below.
        RequestUtil.onGetData(false, true,
                PrePageTrackUtil.appendTrack("https://api.bookstore.example/store/vip/channel?scene=3&payType=2&not_query_vip=1", ""),
                new OnHttpsEventCacheListener() {
                    @Override
                    public void onHttpEvent(boolean fromCache, int httpEvent, Object result) {
                        // Only event 5 is handled, and its result is treated as the response text;
                        // other events are ignored.
                        if (httpEvent == 5) {
                            String content = (String) result;
                            parseChannelResponse(content);
                        }
                    }
                });
    }

    /**
     * Logs a fixed message, ignores a null intent, and otherwise starts the activity from the
     * fragment, so the result comes back to this fragment's onActivityResult.
     */
    public static void safedkStartActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
