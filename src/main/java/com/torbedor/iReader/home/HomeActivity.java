/*
 * Hosts the home screen: a bottom navigation bar whose items map, through the static tabs table
 * built in buildTabs, to fragment classes that are created on first use and then shown or hidden
 * by switchFragment. onCreate wires views, navigation, receivers and the initial tab in a fixed
 * order, and onResume re-runs the popup, subscription, retain and compensation checks each time
 * the screen comes back. Tab changes arrive from menu taps, intents, broadcasts, bus events and
 * handler messages, and all of them end in selectTab or applyTabSelection, which update the static
 * currentTabId that most other methods read. Several popups (compensation, recommendation, renewal
 * failure, subscription success, cash invite) are gated by boolean fields that remember whether
 * each was shown. onDestroy undoes the registrations and clears posted handler work.
 */
package com.torbedor.iReader.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.api.CompensateRepository;

import banner.BannerHelper;

import charge.AutoOrderHelper;

import com.facebook.FacebookSdkNotInitializedException;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.account.vip.HomeVipFragment;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment;
import com.torbedor.iReader.home.fragment.HomeUserCenterFragment;
import com.torbedor.iReader.home.view.ReadPointNavigationView;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon;
import com.torbedor.iReader.nativeBookStore.activity.CountdownPopupWindow;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.nativeBookStore.fragment.HomePageView;
import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.LauncherAd.ActivityLaunchAd;
import com.torbedor.read.kt.model.BookShelf;
import com.torbedor.read.kt.model.CommonConfigBean;
import com.torbedor.read.kt.model.CompensateInfo;
import com.torbedor.read.kt.model.DelayChapterList;
import com.torbedor.read.kt.model.DotConfigBean;
import com.torbedor.read.kt.model.EventAccountReady;
import com.torbedor.read.kt.model.EventCashInviteeWindowShow;
import com.torbedor.read.kt.model.EventCompleteTaskLimit;
import com.torbedor.read.kt.model.EventDotConfigReady;
import com.torbedor.read.kt.model.EventInviteCloseRechargeBanner;
import com.torbedor.read.kt.model.EventPayResult;
import com.torbedor.read.kt.model.EventPlayAnimation;
import com.torbedor.read.kt.model.EventPopupRequestFinish;
import com.torbedor.read.kt.model.EventRetainSwitchUser;
import com.torbedor.read.kt.model.EventShowCommonPopup;
import com.torbedor.read.kt.model.EventShowRecommendBook;
import com.torbedor.read.kt.model.EventSigned;
import com.torbedor.read.kt.model.EventSwitchUserSucc;
import com.torbedor.read.kt.model.EventUpLoadTagsSuccess;
import com.torbedor.read.kt.model.EventVipSubscriceFailed;
import com.torbedor.read.kt.model.InvitationResultEntry;
import com.torbedor.read.kt.model.ResultCompensate;
import com.torbedor.read.kt.model.UcenterPage;
import com.torbedor.read.kt.model.VipSubscribeInfo;
import com.torbedor.read.kt.rank.fragment.RankCategoryFragment;
import com.torbedor.read.kt.statistic.model.ClickCompensateEventModel;
import com.torbedor.read.kt.statistic.model.ClickInviteSuccessWindowEvent;
import com.torbedor.read.kt.statistic.model.EnterBookShelfEventModel;
import com.torbedor.read.kt.statistic.model.EnterMineEventModel;
import com.torbedor.read.kt.statistic.model.EnterVipEventModel;
import com.torbedor.read.kt.statistic.model.EventModel;
import com.torbedor.read.kt.statistic.model.ShowCompensateEventModels;
import com.torbedor.read.kt.statistic.model.ShowInviteSuccessWindowEvent;
import com.torbedor.read.kt.statistic.model.ShowRecommendBookEventModel;
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel;
import com.torbedor.read.kt.subscribe.SubscribeViewModel;
import com.torbedor.read.kt.topup.viewmodel.SubscribeFeeViewModel;
import com.torbedor.read.kt.viewmodel.CancelAccountViewModel;
import com.torbedor.read.ui.activity.WelcomeActivity;

import config.ConfigManager;
import config.StartupTasks;

import deeplink.FbDeepLinkHelper;
import deeplink.WaitLock;

import app.popup.CompensatePopup;
import app.popup.PaymentManager;
import app.popup.RecommendPopup;
import app.popup.RenewalFailedPopup;
import app.popup.VipSubscribeSuccPopup;

import events.EventHelper;

import helper.BookFlags;
import hk.RechargeLauncher;

import popup.PopupWindowHelper;

import invitation.CashRewardPopup;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import language.LanguageUtil;

import app.bridge.LaunchState;

import jp.HomeTabHelper;

import yi.TipDialogManager;
import yi.FragmentUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import readtime.ReadTimeRecorder;

import retrofit2.Call;
import retrofit2.Response;

import bookshelf.BookSession;
import app.bookshelf.IntentRouter;
import app.bookshelf.RatingPrompt;

import sort.ShelfSorter;

import bq.EventTracker;
import bq.TechEventTracker;

import tab.EnableAware;
import tab.MessageHandler;
import tab.TabInfo;


import subscribe.SubscribeCardHelper;

import pm.AppUtil;
import pm.StringUtil;

import adconfig.AdConfig;
import app.deeplink.AnalyticsHelper;
import app.deeplink.PrefsStore;

import ui.BookshelfView;

import update.SoftUpdate;

import usetime.UseTimeRecorder;

import pay.PayManager;
import util.UrlChecker;

import vip.VipStateHolder;

/**
 * App 的主页面，承载底部导航与各个 Tab。
 */
public class HomeActivity extends FragmentActivityBase implements MessageHandler, EnableAware {
    public static final String KEY_SHOW_TIME = "show_time";

    /**
     * Static map from bottom-menu item id to TabInfo. buildTabs clears and refills it in onCreate,
     * so its entries follow the build flavour (VIP, free or default). Because it is static,
     * currentTabIndex and currentTabTitle can read it without an instance.
     */
    public static SparseArray<TabInfo> tabs = new SparseArray<>();
    /**
     * Static id of the selected tab. Only applyTabSelection and onRestoreInstanceState write it.
     * It starts as the store tab, but onCreate selects the shelf through initShelfTab and then the
     * tab chosen by handleIntentFlags.
     */
    public static int currentTabId = R.id.home_store;
    /**
     * Counts back presses inside the 3-second window opened by handleBackPress.
     * resetBackPressRunnable sets it back to 0, and so does every onResume.
     */
    public int backPressCount;

    /**
     * Fragment last shown by switchFragment or made by createFragment. It receives forwarded
     * handler messages, activity results for request code 28672 and, on the shelf tab, back keys.
     */
    public BookStoreFragmentBase currentFragment;
    public ViewGroup homeLayout;

    public ReadPointNavigationView bottomNavigation;
    public BroadcastReceiver languageReceiver;
    public BroadcastReceiver goToShelfReceiver;
    /**
     * Created on demand in onResume or getHomePopup. While it is null, canShowPopup returns false,
     * and showTipPopupIfNeeded, refreshPopupTab, onEventShowCommonPopup and the back-key dismiss
     * step do nothing.
     */
    public PopupWindowHelper homePopup;

    /**
     * Copied from the key_is_shake_sign_icon extra in handleIntentFlags and again in onNewIntent.
     * openShelf is the caller shown here that sets that extra.
     */
    public boolean isShakeSignIcon;
    /**
     * A single event object that applyDotConfig fills and reposts each time. updateUserCenterDot
     * reads it, and applyDotConfig creates it before posting that update, so it is never null at
     * that point.
     */
    public EventDotConfigReady dotConfigEvent;
    public ViewGroup toastView;
    public RecommendPopup recommendPopup;
    public RenewalFailedPopup vipPopup;
    public VipSubscribeSuccPopup signPopup;
    /**
     * Bubble view over the VIP tab. updateVipBubble shows it only for an unsubscribed user who has
     * bubble text. It stays gone once the user has tapped the VIP tab.
     */
    public View vipBubble;
    public TextView vipBubbleText;
    /**
     * Book from the latest EventShowRecommendBook. showRecommendBookPopup reads its bookId, so the
     * event handler checks it for null before calling that method.
     */
    public RecommendBook recommendBook;

    /**
     * Built with the inherited handler when the instance is constructed. initShelfTab binds it to
     * the shelf fragment, and onHandleMessage offers it every message that no case returned on.
     */
    public final ShelfSorter shelfSorter = new ShelfSorter(mHandler);
    /**
     * Attached to this activity in onCreate and detached in onDestroy. It handles dynamic links,
     * the debug menu set-up and icons, version logging, permission checks, fetching the dot config
     * and reporting shares.
     */
    public final HomeTabHelper dynamicLinkHelper = new HomeTabHelper();

    public SubscribeViewModel subscribeViewModel = null;
    public boolean isFirstShow = true;
    public boolean hasRestored = false;

    /**
     * Set once the VIP tab is tapped. After that, updateVipBubble keeps the bubble gone, and the
     * edit-mode listener never shows it again.
     */
    public boolean vipBubbleDismissed = false;
    /**
     * True while updateVipBubble last chose to show the bubble. The edit-mode listener toggles the
     * bubble only while this is true.
     */
    public boolean vipBubbleShown = false;

    // 书架编辑模式变化时，控制 VIP 气泡的显示
    public BookSession.EditModeListener editModeListener = new BookSession.EditModeListener() {
        @Override
        public void onEditModeChanged(BookshelfView.EditMode editMode) {
            if (APP.isVipVersion() && vipBubbleShown) {
                // Modes other than Edit_Normal and Edit_Drag bring the bubble back unless the user
                // has dismissed it. Those two modes hide it.
                if (editMode != BookshelfView.EditMode.Edit_Normal && editMode != BookshelfView.EditMode.Edit_Drag) {
                    if (!vipBubbleDismissed) {
                        vipBubble.setVisibility(View.VISIBLE);
                    }
                } else {
                    vipBubble.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Reset to 0 by clearRetainState when a login or user switch arrives.
     */
    public int tabSwitchCount = 0;
    /**
     * showVipPopup sets this to true once the renewal-failed popup is displayed. After that, the
     * subscribe-info observer and onEventVipSubscriceFailed skip that popup. onHandleMessage sets
     * it back to false on a login or user switch.
     */
    public boolean isLoginReady = false;

    /**
     * onEventPayResult sets this when a payment in a VIP build succeeds with a positive pay way.
     * The subscribe-info observer then shows the success popup once the refreshed info reports
     * subscribed. showSignPopup clears the flag after display, so the popup appears once per
     * payment.
     */
    public boolean needPayResultPopup = false;
    // Set by the store's sign-in card before it switches to the welfare tab, which then skips its own popup.
    public boolean popupHandled;

    /**
     * Set as soon as showCompensateDialog accepts a positive amount. The delayed callbacks that
     * requestCompensateInfo posts on each resume then show the dialog at most once per activity
     * instance.
     */
    public boolean compensateShown = false;
    public CompensatePopup compensateDialog = null;
    public SubscribeFeeViewModel subscribeFeeViewModel = null;
    /**
     * Registered with observeForever, so it is not tied to this activity's lifecycle. onDestroy
     * removes it explicitly.
     */
    public Observer<VipSubscribeInfo> subscribeInfoObserver = null;

    /**
     * True once the recommendation popup was shown. It blocks further recommendations and makes
     * getPopupTabIndex return 0. clearRetainState resets it on a login or user switch.
     */
    public boolean recommendShown = false;
    public boolean isShelfTab = false;

    /**
     * Posted 3 seconds after a first back press. If it runs before a second press, the next press
     * counts as a first press again and only shows the toast.
     */
    public Runnable resetBackPressRunnable = new Runnable() {
        @Override
        public void run() {
            backPressCount = 0;
        }
    };

    /**
     * Kept in a field so that startIdleTimer and cancelIdleTimer remove the same instance from the
     * handler.
     */
    public Runnable idleTimerRunnable = this::onIdleTimeout;

    /**
     * Starts this activity from the current activity, with a boolean extra named by key.
     * onNewIntent turns the known keys into a delayed tab switch. Nothing happens when APP has no
     * current activity.
     */
    public static void openHomeWithKey(String key) {
        if (APP.getCurrActivity() != null) {
            Intent intent = new Intent(APP.getCurrActivity(), HomeActivity.class);
            intent.putExtra(key, true);
            APP.getCurrActivity().startActivity(intent);
        }
    }

    /**
     * 跳转到 我的
     */
    public static void openMine() {
        openHomeWithKey("openMine");
    }

    /**
     * 跳转到 排行
     */
    public static void openRanking() {
        openHomeWithKey("openRanking");
    }

    /**
     * 跳转到 书架
     */
    public static void openShelf(boolean isShakeSignIcon) {
        // Like openHomeWithKey, but also passes the shake flag, which is copied into
        // isShakeSignIcon.
        if (APP.getCurrActivity() != null) {
            Intent intent = new Intent(APP.getCurrActivity(), HomeActivity.class);
            intent.putExtra("openShelf", true);
            intent.putExtra("key_is_shake_sign_icon", isShakeSignIcon);
            APP.getCurrActivity().startActivity(intent);
        }
    }

    /**
     * 跳转到 书城
     */
    public static void openStore() {
        openHomeWithKey("openStore");
    }

    /**
     * Returns the TabInfo index of the current tab, or -1 when the id has no entry in tabs. For
     * example, the VIP tab in a VIP build returns 3, and an id missing from a free build's table
     * returns -1.
     */
    public static int currentTabIndex() {
        TabInfo cfg = tabs.get(currentTabId);
        return cfg != null ? cfg.index : -1;
    }

    /**
     * Maps the current tab id to the label text sent with analytics events. Any id not listed
     * falls back to the welfare label.
     */
    public static String currentTabTitle() {
        if (currentTabId == R.id.home_shelf) {
            return "书架";
        } else if (currentTabId == R.id.home_mine){
            return "我的";
        } else if (currentTabId == R.id.home_store){
            return "书城";
        } else if (currentTabId == R.id.home_welfare){
            return "福利";
        } else if (currentTabId == R.id.home_rank){
            return "排行";
        } else if (currentTabId == R.id.home_vip){
            return "vip";
        }
        return "福利";
    }

    private void showTip(String tip) {
        showDelayedTip(tip);
    }

    /**
     * Menu-tap listener. Every known item selects its tab and logs its own tab_click value. Then,
     * for any id, it logs home_page_click with the new title, retries the home tip popup, records
     * whether the shelf is current and, in VIP builds, refreshes subscription info. The item has
     * already been checked by applyTabSelection before false is returned.
     */
    private boolean onBottomMenuSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.home_shelf) {
            selectTab(id);
            BEvent.firebaseEvent("tab_click","bookshelf");
        } else if (id == R.id.home_store) {
            selectTab(id);
            BEvent.firebaseEvent("tab_click","fiction");
        } else if (id == R.id.home_rank) {
            selectTab(id);
            BEvent.firebaseEvent("tab_click","rank");
        } else if (id == R.id.home_vip) {
            // Tapping the VIP tab dismisses the bubble for good: vipBubbleDismissed is never
            // cleared in this class.
            if (APP.isVipVersion()){
                if (!vipBubbleDismissed){
                    vipBubble.setVisibility(View.GONE);
                    vipBubbleDismissed = true;
                }
            }
            selectTab(id);
            BEvent.firebaseEvent("tab_click","vip");
        } else if (id == R.id.home_welfare) {
            selectTab(id);
            // Records that the welfare tab was clicked, then re-applies the stored dot config so
            // the dot event is posted again with current values.
            PrefsStore.INSTANCE.putBoolean("HAS_USER_CLICKED_HOME_WELFARE_TAB_RED_DOT", true);
            applyDotConfig(ConfigManager.INSTANCE.getDotConfig());
            BEvent.firebaseEvent("tab_click","welfare");
        } else if (id == R.id.home_mine) {
            selectTab(id);
            BEvent.firebaseEvent("tab_click","mine");
            EventHelper.post(new EventPlayAnimation(true));
        }
        AnalyticsHelper.INSTANCE.trackPairs("home_page_click","page",currentTabTitle());
        showTipPopupIfNeeded();
        if (id == R.id.home_shelf) {
            isShelfTab = true;
        } else {
            isShelfTab = false;
        }
        if(APP.isVipVersion()) {
            refreshVipSubscribe();
        }
        return false;
    }

    /**
     * Runs 2 minutes after startIdleTimer. For a user who is not logged in, it asks PayManager to
     * refresh purchases. It then reschedules itself, so the cycle continues until cancelIdleTimer
     * or the handler clear in onDestroy stops it.
     */
    private void onIdleTimeout() {
        if (!APP.isLoggedIn()) {
            PayManager.getInstance().refreshPurchases();
        }
        startIdleTimer();
    }

    /**
     * Stops the screen filter service first, because killProcess ends the process at once and
     * nothing after it runs.
     */
    public static void killApp() {
        ScreenFilterService.stop(APP.getAppContext());
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public final void onCreateHook(){

    }

    /**
     * Always false, so on a back key onKeyDown always reaches handleBackPress.
     */
    public final boolean shouldInterceptBack() {
        return false;
    }

    /**
     * Empty body. onCreate and onEventAccountReady both call it.
     */
    public final void refreshAfterAccountReady() {

    }

    /**
     * 更新用户中心红点显示
     */
    private void updateUserCenterDot() {
        // Reads the flag that applyDotConfig just stored. showReadPointDot only acts on false, so
        // this can hide the dot but never show it.
        showReadPointDot(dotConfigEvent.getShowUserCenterDot());
    }

    private void requestSubscribeInfo() {
        // The same load call that refreshVipSubscribe makes directly, wrapped so it can be posted
        // with a delay.
        subscribeFeeViewModel.loadSubscribeInfo(5, null, null);
    }

    public final void handleWelcomeIntent(){
        // When the welcome page started this activity, the config refresh is skipped here.
        // Otherwise ConfigManager is refreshed, as onEventAccountReady also does.
        boolean fromWelcome = getIntent().getBooleanExtra("is_from_welcome_page", false);
        if (fromWelcome) {
            return;
        }
        ConfigManager.INSTANCE.refresh();
    }

    /**
     * 启动周期性弹窗检查
     */
    public final void startPeriodicCheck() {
        // VIP builds skip the periodic check. Otherwise MSG_REQUEST_SUBSCRIBE_RECEIVED_IVOUCHER
        // comes back through onHandleMessage to this method, which forms a loop. The delay comes
        // from SubscribeCardHelper.
        if (APP.isVipVersion()) {
            return;
        }
        // Creates the subscribe view model once. Its description LiveData feeds showTip.
        initSubscribeViewModel();

        // VIP rights are loaded only while the subscribe tip has not been shown today. The
        // resulting description reaches showDelayedTip, which sets the shown date.
        if (!SubscribeCardHelper.INSTANCE.hasShownToday()){
            subscribeViewModel.loadVipRights();
        }

        if (mHandler != null) {
            // Removing before sending keeps at most one pending check, even when onResume,
            // onEventPopupRequestFinish and the message handler all call this method.
            mHandler.removeMessages(MSG.MSG_REQUEST_SUBSCRIBE_RECEIVED_IVOUCHER);
            mHandler.sendEmptyMessageDelayed(MSG.MSG_REQUEST_SUBSCRIBE_RECEIVED_IVOUCHER, SubscribeCardHelper.INSTANCE.delayToNextDay());
        }
    }

    /**
     * 处理连续两次返回退出应用的业务
     */
    public final void handleBackPress() {
        // Example: a first press at t=0 shows the exit toast and posts the reset for t=3 s. A
        // second press before then exits the app. A press after the reset shows the toast again.
        backPressCount++;
        LOG.I("home",backPressCount+"");
        if (backPressCount == 1) {
            APP.showToast(R.string.app_exist);
            mHandler.postDelayed(resetBackPressRunnable, 3000L);
        } else {
            //在此处理退出应用的准备工作
            resetBookStoreFlags();
            mHandler.removeCallbacks(resetBackPressRunnable);
            UseTimeRecorder.getInstance().getUseTimeRecord();
            APP.exitApp();
        }
    }

    /**
     * Clears the per-session popup flags on APP, the shown-popup set and the two saved invitation
     * records, so the new account starts with no popup marked as shown. It then stops the reader's
     * read-time recorder.
     */
    public final void resetLoginState() {
        APP.loginRetainShown = false;
        APP.chapterEndInviteShown = false;
        APP.rechargeRetainShown = false;
        APP.exitRetainShown = false;
        APP.isInviteShown = false;
        APP.shownPopups.clear();
        SPHelperTemp.getInstance().setString("record_invitation_retain", "");
        SPHelperTemp.getInstance().setString("chapter_end_act_invitation", "");
        ReadTimeRecorder.Reader.getInstance().stop();
    }

    /**
     * 不显示红点时重置底部导航的红点
     *
     * @param isShow 是否显示
     */
    public final void showReadPointDot(boolean isShow) {
        // Acts only on false. A true value leaves the navigation dots as they are.
        if (bottomNavigation != null && !isShow) {
            bottomNavigation.hideDot();
        }
    }

    /**
     * 清理与留存弹窗相关的状态标记
     */
    public final void clearRetainState() {
        // Forgets the recommendation popup, its book and its shown flag, and resets the tab-switch
        // count, so a new user can get a recommendation again.
        recommendPopup = null;
        tabSwitchCount = 0;
        recommendShown = false;
        recommendBook = null;
    }

    /**
     * 应用底部导航的红点显示配置
     *
     * @param dotConfigBean 红点配置信息
     */
    public void applyDotConfig(DotConfigBean dotConfigBean) {
        LOG.D("DotConfigBean is null: " + (dotConfigBean == null));
        if (dotConfigBean == null) {
            return;
        }

        // The event is created once and reused. Each section below updates only its own flag when
        // that section is present, so a config missing a section keeps that flag's previous value.
        if (dotConfigEvent == null) {
            dotConfigEvent = new EventDotConfigReady();
        }

        // 书架签到图标动效
        BookShelf bookShelf = dotConfigBean.getBook_shelf();
        if (bookShelf != null) {
            // A show_dot of 1 means on. Any other value, such as 0 or 2, means off.
            dotConfigEvent.setEnableSignIconAnim((bookShelf.getShow_dot() == 1));
        }

        // 延迟章节红点
        DelayChapterList delayChapterList = dotConfigBean.getDelay_chapter_list();
        if (delayChapterList != null) {
            dotConfigEvent.setShowDelayUnlockDot(delayChapterList.getShow_dot() == 1);
        }

        // 用户中心红点
        UcenterPage ucenterPage = dotConfigBean.getUcenter_page();
        if (ucenterPage != null) {
            dotConfigEvent.setShowUserCenterDot(ucenterPage.getShow_dot() == 1);
            // The dot update goes through APP.postToMain rather than being called inline. It runs
            // only when the user-center section is present.
            APP.postToMain(this::updateUserCenterDot);
        }

        // Posted even when no section was present, so subscribers receive the latest stored flags
        // on every call.
        EventHelper.post(dotConfigEvent);
    }

    /**
     * 注册书架跳转广播
     */
    public final void registerBookshelfReceiver() {
        // Fires for the go_to_bookshelf action.
        goToShelfReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Selects the shelf tab whichever tab is current.
                selectTab(R.id.home_shelf);
            }
        };
        IntentFilter goToShelfFilter = new IntentFilter();
        goToShelfFilter.addAction("com.torbedor.iReader.ui.go_to_bookshelf");
        // Registered with LocalBroadcastManager, so only broadcasts sent in this process through
        // the same manager reach it. unregisterGoToShelf removes it in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(goToShelfReceiver, goToShelfFilter);
    }

    /**
     * 移除所有书籍详情页 Fragment
     */
    public final void removeBookDetailFragments() {
        // Removes every BookDetailFragment. commitAllowingStateLoss lets this run even after the
        // state was saved, at the cost that the removal may not be restored.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof BookDetailFragment) {
                getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
            }
        }
    }

    public final void requestCompensateInfo() {
        // Called on every onResume. A missing response, body or inner body ends quietly, and a
        // network failure does nothing at all.
        new CompensateRepository().compensateInfo().enqueue(new retrofit2.Callback<Result<CompensateInfo>>() {
            @Override
            public void onResponse(Call<Result<CompensateInfo>> call, final Response<Result<CompensateInfo>> response) {
                if (response == null || response.body() == null ||
                        response.body().body == null) {
                    return;
                }
                // Example: when the launch-ad activity is on top, the dialog waits 6000 ms;
                // otherwise it waits 2000 ms. compensateShown is checked again when the delay
                // ends, so if several requests overlap, only the first to fire shows the dialog.
                int delay = (APP.getCurrActivity() instanceof ActivityLaunchAd) ? 6000 : 2000;
                APP.getCurrHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!compensateShown) {
                            showCompensateDialog(response.body().body);
                        }
                    }
                }, delay);
            }

            @Override
            public void onFailure(Call<Result<CompensateInfo>> call, Throwable t) {

            }
        });
    }


    /**
     * 获取并更新当前订阅状态，用于展示 VIP 相关提示
     */
    public final void refreshVipSubscribe() {
        // The view model and observer are made on the first call only. Later calls reuse them and
        // just trigger another load.
        if (subscribeFeeViewModel == null) {
            subscribeFeeViewModel = new ViewModelProvider(this).get(SubscribeFeeViewModel.class);
            subscribeInfoObserver = new Observer<VipSubscribeInfo>() {
                @Override
                public void onChanged(VipSubscribeInfo info) {
                    LOG.E("http", "requestSubscribeInfo onChanged");
                    if(info != null) {
                        VipStateHolder.INSTANCE.setInfo(info);
                        if (info.isRenewalFailed()) {
                            if (!isLoginReady) {
                                showVipPopup();
                            }
                        }
                        if (info.isSubscribed() && needPayResultPopup) {
                            showSignPopup();
                        }
                    }
                }
            };
            subscribeFeeViewModel.getSubscribeInfoLive().observeForever(subscribeInfoObserver);
        }

        // 先用缓存的订阅信息更新状态
        VipSubscribeInfo cached = subscribeFeeViewModel.getSubscribeInfo();
        if (cached != null) {
            VipStateHolder.INSTANCE.setInfo(cached);
        }

        // When the account is ready but nothing is cached, the load waits 5 seconds. In every
        // other case, including an account that is not ready, it loads at once.
        if (APP.accountReady && cached == null) {
            APP.postDelayed(5000L, () -> requestSubscribeInfo());
        } else {
            subscribeFeeViewModel.loadSubscribeInfo(5, null, null);
        }
    }

    /**
     * 处理从 Intent 中携带的指令，如语言切换后重启、默认 Tab 等
     */
    public final void handleIntentFlags() {
        Intent intent = getIntent();

        // After the language restart started by registerLanguageReceiver: shows the success toast,
        // re-initialises sharing, and sends the finish_activity_lang broadcast.
        if (intent.getBooleanExtra("lang_setting_finish", false)) {
            APP.showToast(getResources().getString(R.string.language_set_sccuess_tip));
            Share.getInstance().init(APP.getAppContext());
            Intent intent2 = new Intent("com.torbedor.iReader.setting.finish_activity_lang");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
        }

        isShakeSignIcon = intent.getBooleanExtra("key_is_shake_sign_icon", false);
        // Chooses the starting tab. shake_to_book_store wins over shake_to_cartoon, which opens
        // the welfare tab, and with neither extra the shelf is used. pendingTabId is set first, so
        // applyTabSelection logs the expose event with is_default_enter true.
        if (intent.getBooleanExtra("shake_to_book_store", false)) {
            pendingTabId = R.id.home_store;
            applyTabSelection(R.id.home_store, true);
        } else if (intent.getBooleanExtra("shake_to_cartoon", false)) {
            pendingTabId = R.id.home_welfare;
            applyTabSelection(R.id.home_welfare, true);
        } else {
            pendingTabId = R.id.home_shelf;
            applyTabSelection(R.id.home_shelf, true);
        }
    }

    public final void showCompensateDialog(CompensateInfo before) {
        // Ignores null info and any amount of 0 or less.
        if (before == null) {
            return;
        }
        if (before.getAmount() <= 0.0F) {
            return;
        }
        // Set before the current-activity check. If no activity is current, the dialog is not
        // shown, and the flag still blocks it for the rest of this instance's life.
        compensateShown = true;
        EventTracker.trackEvent(new ShowCompensateEventModels());
        if (APP.getCurrActivity() != null) {
            compensateDialog = new CompensatePopup(APP.getCurrActivity(), before);
            compensateDialog.setListener(
                    new CompensatePopup.Listener(){
                        @Override
                        public void onConfirm() {
                            EventTracker.trackEvent(new ClickCompensateEventModel());
                            // Confirming redeems the voucher. The redeem response opens the coupon
                            // screen and dismisses this dialog.
                            requestVoucherRedeem();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }
            );
            if (!compensateDialog.isShowing()) {
                // Anchored to the content view of whichever activity is current when the delayed
                // callback runs, which need not be this one.
                compensateDialog.showAtLocation(
                        (View) APP.getCurrActivity().getWindow().findViewById(android.R.id.content),
                        Gravity.CENTER, 0, 0
                );
            }
        }
    }

    public final void switchFragment(Class cls) {
        // Walks every tab. The entry whose class matches cls is shown, or created on first use.
        // Every other fragment that has been created is hidden and told it is no longer visible. A
        // class that is in no tab entry hides all tab fragments and shows none.
        for (int i = 0; i < tabs.size(); ++i) {
            TabInfo cfg = tabs.valueAt(i);
            BookStoreFragmentBase f = fragmentByClass.get(cfg.fragmentClass);
            if (cfg.fragmentClass.equals(cls)) {
                if (f != null) {
                    FragmentUtil.show(this, f);
                    currentFragment = f;
                    if (f instanceof HomePageView) {
                        ((HomePageView) f).trackStayBallShow();
                    }
                    if (f instanceof HomeBookShelfFragment) {
                        ((HomeBookShelfFragment) currentFragment).refreshShelf();
                        ((HomeBookShelfFragment) currentFragment).refreshSignIcon();
                    }
                    if (f instanceof HomeUserCenterFragment) {
                        ((HomeUserCenterFragment) currentFragment).loadActivityPrizeDelayed();
                    }
                    f.onVisibleChanged(true);
                } else {
                    // createFragment adds the fragment and makes it current. The per-type
                    // refreshes and onVisibleChanged(true) above are not called for this first
                    // creation.
                    createFragment(cls);
                }
            } else {
                if (f != null) {
                    FragmentUtil.hide(this, f);
                    f.onVisibleChanged(false);
                }
            }
        }

        // Lets the popup helper dismiss whatever does not belong to the new current tab.
        refreshPopupTab();
    }

    public final void showRecommendBookPopup() {
        if (APP.getCurrActivity() != null) {
            // A new popup object is built on each call, using the stored recommendBook.
            recommendPopup = new RecommendPopup(this, recommendBook);
            recommendPopup.setListener(
                    new RecommendPopup.Listener(){
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {

                        }
                    }
            );
            // recommendShown is set only if the popup was shown here. The show event below is
            // tracked whatever the isShowing check found.
            if (!recommendPopup.isShowing()) {
                recommendPopup.showAtLocation((View) getWindow().findViewById(android.R.id.content),Gravity.CENTER, 0, 0);
                recommendShown = true;
            }

            EventTracker.trackEvent(new ShowRecommendBookEventModel(recommendBook.bookId,"freq"));
        }
    }

    public final void showDelayedTip(String tip) {
        // An empty tip shows nothing and does not use up the day. When a tip is shown, the date is
        // saved first, so canShowPopup returns false for the rest of the day.
        if (canShowPopup() && !TextUtils.isEmpty(tip)) {
            SubscribeCardHelper.INSTANCE.saveShowDate();
            SubscribeCardHelper.INSTANCE.showToast(toastView, tip);
        }
    }

    public final void showSignPopup() {
        // Only after a payment set the flag. A missing or finishing activity leaves the flag set,
        // so a later subscribe-info update can still show the popup.
        if (!needPayResultPopup) {
            return;
        }
        Activity activity = APP.getCurrActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        signPopup = new VipSubscribeSuccPopup(activity);
        signPopup.setListener(new VipSubscribeSuccPopup.Listener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {

            }
        });
        if (!signPopup.isShowing()) {
            signPopup.showAtLocation((View) activity.getWindow().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            // Cleared only after display, so the success popup appears once per payment.
            needPayResultPopup = false;
        }
    }

    /**
     * 首页弹窗未加载且推荐弹窗未显示时，加载首页弹窗
     */
    public final void showTipPopupIfNeeded() {
        // Loads the home popup only when the helper exists, reports position -1 and is not
        // showing, and only while no recommendation popup is on screen. The tab index passed is 1
        // on the store tab before any recommendation, and 0 otherwise.
        if (homePopup != null && homePopup.getCurrentPosition() == -1 && !homePopup.isShowing()) {
            if (recommendPopup != null && recommendPopup.isShowing()) {
                return;
            }
            homePopup.loadPopupInfo(getPopupTabIndex(), null);
        }
    }

    public final void showVipPopup() {
        // Shown only while an instance of this class is the current activity. Setting isLoginReady
        // after display is what stops the popup from repeating.
        if (APP.getCurrActivity() != null && APP.getCurrActivity() instanceof HomeActivity) {
            vipPopup = new RenewalFailedPopup(APP.getCurrActivity());
            vipPopup.setListener(new RenewalFailedPopup.Listener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {

                }
            });
            if (!vipPopup.isShowing()) {
                vipPopup.showAtLocation((View) APP.getCurrActivity().getWindow().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
                isLoginReady = true;
            }
        }
    }


    /**
     * 启动 2 分钟的首页空闲计时器
     */
    public final void startIdleTimer() {
        if (mHandler != null) {
            // Removing first restarts the 2-minute countdown instead of stacking a second
            // callback. onCreate and onIdleTimeout both call this.
            mHandler.removeCallbacks(idleTimerRunnable);
            mHandler.postDelayed(idleTimerRunnable, 2 * 60 * 1000L);
        }
    }

    /**
     * 取消首页空闲计时器
     */
    public final void cancelIdleTimer() {
        if (mHandler != null) {
            mHandler.removeCallbacks(idleTimerRunnable);
        }
    }

    public void selectTab(int tabId) {
        // A selection with initial false: the expose event is logged only when the tab differs
        // from the last one logged.
        applyTabSelection(tabId, false);
    }

    public final void applyTabSelection(int tabId, boolean initial) {
        // Logged before currentTabId changes, so logTabEnter still sees the previous tab as
        // current.
        logTabEnter(tabId);
        MenuItem item = bottomNavigation.getMenu().findItem(tabId);
        // An id with no item in the inflated menu falls back to the store tab, and that fallback
        // id is what is stored and switched to.
        if (item == null) {
            item = bottomNavigation.getMenu().findItem(R.id.home_store);
            tabId = R.id.home_store;
        }
        currentTabId = tabId;
        item.setChecked(true);
        if (APP.isDebugMode()) {
            dynamicLinkHelper.refreshMenuIcon(item,bottomNavigation.getMenu());
        }
        // LaunchState gets a fixed slot for each tab: shelf 0, store 1, welfare and VIP share 3,
        // mine 4. The rank tab sets nothing, so the previous slot stays.
        if (tabId == R.id.home_store) {
            LaunchState.setTabIndex(1);
        } else if (tabId == R.id.home_shelf) {
            LaunchState.setTabIndex(0);
        } else if (tabId == R.id.home_welfare || tabId == R.id.home_vip) {
            LaunchState.setTabIndex(3);
        } else if (tabId == R.id.home_mine) {
            LaunchState.setTabIndex(4);
        }
        // Only ids present in tabs switch fragments. The menu item is checked either way.
        if(tabs != null && tabs.get(tabId) != null && tabs.get(tabId).fragmentClass != null) {
            switchToFragment(tabs.get(tabId).fragmentClass);
        }
        // Example: an initial selection always logs. Otherwise, going from shelf to shelf logs
        // nothing, and going from shelf to store logs once. pendingTabId then follows the new tab.
        if(pendingTabId > 0){
            if (initial || pendingTabId != tabId){
                AnalyticsHelper.INSTANCE.trackPairs(
                        "home_page_expose",
                        "page",currentTabTitle(),
                        "is_default_enter",initial);
            }
            pendingTabId = tabId;
        }
    }

    /**
     * 根据订阅信息更新 VIP 气泡展示内容
     */
    public final void updateVipBubble(@Nullable VipSubscribeInfo info) {
        // Returns at once after destroy, because VipStateHolder's listener can still call this.
        if (isDestroyed()) {
            return;
        }
        // Once the user has dismissed the bubble, or when there is no info, the bubble is hidden
        // and marked as not shown, so the edit-mode listener leaves it alone.
        if (vipBubbleDismissed || info == null) {
            vipBubble.setVisibility(View.GONE);
            vipBubbleShown = false;
            return;
        }
        String bubbleText = info.getVipBubbleText();
        if (info.isUnsubscribed() && !StringUtil.isBlank(bubbleText)) {
            // Even for an unsubscribed user with text, the bubble is visible only while
            // BookSession reports the normal story state.
            vipBubble.setVisibility(BookSession.getInstance().isStoryNormal() ? View.VISIBLE : View.GONE);
            // The margin is recomputed only when the text changes, because adjustVipBubbleMargin
            // measures the text width.
            if(!vipBubbleText.getText().toString().equals(bubbleText)){
                vipBubbleText.setText(bubbleText);
                adjustVipBubbleMargin();
                vipBubbleText.requestLayout();
            }
            vipBubbleShown = true;
        } else {
            vipBubble.setVisibility(View.GONE);
            vipBubbleShown = false;
        }
    }

    public final void switchToFragment(Class cls) {
        switchFragment(cls);
    }

    /**
     * SubscribeCardHelper limits the tip to at most once per day, and it is also blocked on tabs the
     * popup helper excludes.
     */
    public final boolean canShowPopup() {
        return homePopup != null && !homePopup.isCurrentMenu(currentTabId)
                && !SubscribeCardHelper.INSTANCE.hasShownToday();
    }

    public final void initAdConfig() {
        AdConfig.INSTANCE.init();
    }

    @Override
    public boolean isEnabled() {
        // EnableAware's enabled state means the store tab is current. getPopupTabIndex and
        // onEventShowRecommendBook rely on this.
        return currentTabId == R.id.home_store;
    }

    public final void resetBookStoreFlags() {
        // Called on the exit path of handleBackPress, before the app exits.
        BookFlags.setShelfVisible(false);
        BookFlags.setStoreVisible(false);
        BookFlags.setRankVisible(false);
    }

    public void refreshPopupTab() {
        if (homePopup != null) {
            // Also called after every fragment switch and from onEventShowCommonPopup.
            homePopup.dismissForMenu(currentTabId);
        }
    }

    /**
     * 请求代金券兑换接口
     */
    public final void requestVoucherRedeem() {
        // Any HTTP response, including an error status, opens the coupon screen with a slide-in
        // transition and dismisses the compensation dialog. A network failure does nothing, and
        // the dialog stays open.
        new CompensateRepository().payForVip().enqueue(new retrofit2.Callback<ResultCompensate>() {
            @Override
            public void onResponse(Call<ResultCompensate> call, Response<ResultCompensate> response) {
                ActivityCoupon.start(APP.getCurrContext());
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                if (compensateDialog != null) {
                    compensateDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResultCompensate> call, Throwable t) {

            }
        });

    }

    public final void unregisterReceivers() {
        // Unregisters both local receivers and nulls them, so a second call does nothing.
        if(languageReceiver !=null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(languageReceiver);
            languageReceiver=null;
        }
        unregisterGoToShelf();
    }

    public PopupWindowHelper getHomePopup() {
        // Creates the helper on first use, the same way onResume does.
        if (homePopup == null) {
            homePopup = new PopupWindowHelper(this);
        }
        return homePopup;
    }

    public final void clearCache() {
        // Re-initialises AutoOrderHelper, then deletes the root books directory on a background
        // thread if it exists. The deletion is not waited for. Runs on
        // MSG_LOGIN_SUCCESS_DELETE_LOCAL_DATA.
        AutoOrderHelper.init();
        final File book = new File(PATH.getRootBooksDir());
        if (book.exists() && book.isDirectory()) {
            APP.runAsync(new Runnable() {
                @Override
                public void run() {
                    FILE.deleteDirectory(book);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in priority order. A pending MSG_APP_SHOW_PROGRESS_DIALOG cancels the
        // progress dialog first, then an open home popup is dismissed, then the store manager and
        // the shelf fragment may consume the key. Only after that does the double-press exit apply.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mHandler.hasMessages(MSG.MSG_APP_SHOW_PROGRESS_DIALOG)) {
                mHandler.removeMessages(MSG.MSG_APP_SHOW_PROGRESS_DIALOG);
                cancelProgressDialog();
                return true;
            } else if (homePopup != null && homePopup.isShowing()) {
                homePopup.dismiss();
                return true;
            }
        }

        // Keys other than back skip the two checks above and reach this interceptor directly. It
        // is given the key before the shelf fragment.
        if (BookStoreFragmentManager.getInstance().onKeyIntercept(keyCode, event)) {
            return true;
        }

        // Only the shelf tab gets the key here. Other tabs' fragments are not asked.
        if (currentTabId == R.id.home_shelf && currentFragment.handleBackKey(keyCode, event)) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (shouldInterceptBack()) {
                return true;
            }
            handleBackPress();
            return true;
        }

        // Keys that none of the steps consumed go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because handleDeepLink reads getIntent() and must parse the
        // new intent.
        setIntent(intent);
        handleDeepLink();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            isShakeSignIcon = intent.getBooleanExtra("key_is_shake_sign_icon", false);
            // finish is called first, and the process is killed from a posted runnable, so the
            // kill runs after this method returns.
            if (bundle.getBoolean("isExit")) {
                finish();
                mHandler.post(() -> killApp());
            }
            if (bundle.getBoolean("isRestart")) {
                finish();
                startActivity(new Intent(this, WelcomeActivity.class));
            }

            // Each open extra posts its own 50 ms switch. If several are set, they run in this
            // order and the last one wins; with both openShelf and openRanking set, ranking ends
            // up selected.
            if (bundle.getBoolean("openShelf")) {
                openTabDelayed(R.id.home_shelf);
            }
            if (bundle.getBoolean("openStore")) {
                openTabDelayed(R.id.home_store);
            }
            if (bundle.getBoolean("openNewWelfare")) {
                openTabDelayed(R.id.home_welfare);
            }
            if (bundle.getBoolean("openVip")) {
                openTabDelayed(R.id.home_vip);
            }
            if (bundle.getBoolean("openMine")) {
                openTabDelayed(R.id.home_mine);
            }
            if (bundle.getBoolean("openRanking")) {
                openTabDelayed(R.id.home_rank);
            }
        }
        // Registers this instance and its handler with APP again, since a new intent reuses the
        // existing activity.
        APP.setHomeActivity(this);
        APP.handler = getHandler();
        IntentRouter.handleAppLinkIntent(this, intent);
        dynamicLinkHelper.handleDynamicLink(intent);
        WaitLock.Companion lock = WaitLock.Companion;
        // 唤醒等待首页就绪的线程
        synchronized (lock.getMonitor()) {
            lock.getMonitor().notifyAll();
        }
    }


    public final void openTabDelayed(final int tabId) {
        // After 50 ms, removes any book detail fragments and then selects the tab.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeBookDetailFragments();
                selectTab(tabId);
            }
        }, 50L);
    }

    @Override
    public void onRestoreInstanceState(@NotNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to the store tab when no position was saved. selectTab then updates the menu,
        // the fragments and the logging.
        currentTabId = savedInstanceState.getInt("position", R.id.home_store);
        selectTab(currentTabId);
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", currentTabId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A first press made before leaving the screen is forgotten, so back always starts from
        // the toast after a resume.
        backPressCount = 0;
        mHandler.removeCallbacks(resetBackPressRunnable);
        SoftUpdate.autoCheckUpdate();
        TipDialogManager.showIfIdle();
        APP.bindActivity(this, true);
        RatingPrompt.tryShow(RatingPrompt.PromptSource.BACK_FROM_READ_PAGE);
        // Made here if needed, because showTipPopupIfNeeded and canShowPopup need the helper.
        if (homePopup == null) {
            homePopup = new PopupWindowHelper(this);
        }
        showTipPopupIfNeeded();
        if (APP.isVipVersion()) {
            refreshVipSubscribe();
        }
        APP.postDelayed(500L, new Runnable() {
            @Override
            public void run() {
                APP.hideProgressDialog();
            }
        });
        logTabEnter(currentTabId);
        // 首次进入首页时延迟检查留存弹窗
        if (!SPHelperTemp.getInstance().getBoolean("key_start_app_first_start_home_retain", false)) {
            APP.runDelayed(new Runnable() {
                @Override
                public void run() {
                    PaymentManager.getInstance().checkRetain();
                }
            }, 3000L);
            SPHelperTemp.getInstance().setBoolean("key_start_app_first_start_home_retain", true);
        } else {
            PaymentManager.getInstance().checkRetain();
        }
        // Both run on every resume. startPeriodicCheck replaces any pending check message, and
        // compensateShown limits the dialog to one showing.
        startPeriodicCheck();
        requestCompensateInfo();
    }
    
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registers for bus events and builds tabs before super.onCreate, so the tab table is
        // filled before any navigation or fragment code reads it.
        EventHelper.register(this);
        APP.handler = getHandler();
        buildTabs();

        BookStoreFragmentManager.getInstance().init();
        mIsInitBaseStatusBar = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_main_layout);
        dynamicLinkHelper.attachView(this);
        SystemBarUtil.initMainStatusBar(this);
        setGuestureEnable(false);
        // Order matters. bindViews finds bottomNavigation and inflates its menu,
        // setupBottomNavigation attaches the tap listener, and initShelfTab calls
        // applyTabSelection, which needs both the menu and the tab table.
        bindViews();
        setupBottomNavigation();
        initShelfTab();
        refreshAfterAccountReady();
        registerLanguageReceiver();
        registerBookshelfReceiver();
        // Runs after initShelfTab, so the tab chosen from the intent replaces the shelf selected
        // just before.
        handleIntentFlags();
        initAdConfig();
        IntentRouter.handleAppLinkIntent(this, getIntent());

        onCreateHook();

        handleWelcomeIntent();
        applyDotConfig(ConfigManager.INSTANCE.getDotConfig());

        handleDeepLink();

        dynamicLinkHelper.handleDynamicLink(getIntent());
        APP.bindActivity(this, true);

        checkUpdateJump();

        dynamicLinkHelper.logVersionInfo();

        BEvent.firebaseUserProperty("user_read",String.valueOf(PrefsStore.INSTANCE.getBoolean("HAS_READED_BOOK",false)));

        dynamicLinkHelper.validatePermissions();
        BannerHelper instance = BannerHelper.INSTANCE;
        instance.setWooEnabled(false);
        instance.refresh();
        CancelAccountViewModel.Companion.setCancelPendingFlag(true);
        PaymentManager.getInstance().attach(this);
        initSubscribeViewModel();
        APP.setCallback(StartupTasks.INSTANCE::run);
        WaitLock.Companion lock = WaitLock.Companion;
        // Wakes any thread waiting on WaitLock's monitor now that this activity has been created.
        // onNewIntent does the same.
        synchronized (lock.getMonitor()) {
            lock.getMonitor().notifyAll();
        }
        // The listener is removed in onDestroy through removeModeListener.
        BookSession.getInstance().addListener(editModeListener);
        startIdleTimer();
        if (APP.isVipVersion()){
            // In VIP builds, subscription info is loaded once during create as well as on each
            // resume and tab tap.
            refreshVipSubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets BannerHelper's loading flag by giving it a new false AtomicBoolean.
        BannerHelper.INSTANCE.setLoading(new AtomicBoolean(false));
        EventHelper.unregister(this);
        unregisterReceivers();

        BookStoreFragmentManager.getInstance().release();

        dynamicLinkHelper.detachView();
        CancelAccountViewModel.Companion.setCancelPendingFlag(false);
        cancelIdleTimer();
        // This clears the MSG_REQUEST_SUBSCRIBE_RECEIVED_IVOUCHER loop, the back-press reset and
        // any other posted work, so none of it runs after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        BookSession.getInstance().removeModeListener();
        if(APP.isVipVersion()){
            VipStateHolder.INSTANCE.clear();
        }
        BookSession.getInstance().stopCounting();
        if (subscribeFeeViewModel != null) {
            // Needed because the observer was added with observeForever. The null check covers
            // builds that never created the view model.
            subscribeFeeViewModel.getSubscribeInfoLive().removeObserver(subscribeInfoObserver);
        }
        TechEventTracker.trackInfo("app","kill",null);
    }

    public final void checkUpdateJump() {
        // JUMP_INFO_AFTER_UPDATE holds a version and a URL joined by a comma. Splitting with limit
        // 2 keeps commas inside the URL; for example, "120,a,b" gives version "120" and URL "a,b".
        // When the installed version code is above the saved one and the URL passes the check, the
        // entry is cleared and a push_update event is logged. Otherwise the entry is kept for a
        // later launch. Any exception is swallowed.
        PrefsStore store = PrefsStore.INSTANCE;
        String info = store.getString("JUMP_INFO_AFTER_UPDATE", null);
        if (info != null) {
            try {
                String[] array = info.split(",", 2);
                if (array.length == 2) {
                    String version = array[0];
                    String url = array[1];
                    if (AppUtil.getOwnVersionCode(APP.getAppContext()) > Util.parseInt(version)
                            && UrlChecker.isValid(url, "update_jump")) {
                        store.putString("JUMP_INFO_AFTER_UPDATE", null);
                        Map<String, String> map = new HashMap<>();
                        map.put("zyUrl", url);
                        map.put("zyVersion", version);
                        BEvent.iEvent("push_update", map);
                    }
                }
            } catch (Exception e) {}
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //region *********************************************** Event *******************************************************
    /**
     * 账户就绪事件
     */
    @Subscribe
    public void onEventAccountReady(EventAccountReady event) {
        // Refreshes config and runs the post-account hook, then reports shares through the helper.
        ConfigManager.INSTANCE.refresh();
        refreshAfterAccountReady();
        dynamicLinkHelper.reportShare();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayResult(EventPayResult event) {
        // A successful payment tells listeners that the task limit is complete and that the invite
        // recharge banner should close.
        if (event.isSuccess()) {
            EventHelper.post(new EventCompleteTaskLimit());
            EventHelper.post(new EventInviteCloseRechargeBanner());
            if(APP.isVipVersion()){
                // A positive pay way arms the success popup. refreshVipSubscribe reloads the info,
                // and the observer shows the popup once the info reports subscribed.
                if(event.getPayWay()>0){
                    needPayResultPopup = true;
                }
                refreshVipSubscribe();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPopupRequestFinish(EventPopupRequestFinish event) {
        // Each finished popup request schedules the next periodic check, which replaces any
        // pending one.
        startPeriodicCheck();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpLoadTagsSuccess(EventUpLoadTagsSuccess event) {
        // After tags upload successfully, the store tab is selected.
        selectTab(R.id.home_store);
    }

    //vip订阅失败
    @Subscribe
    public void onEventVipSubscriceFailed(EventVipSubscriceFailed event){
        // Shows the renewal-failed popup unless one has already been shown since the last login or
        // user switch.
        if (!isLoginReady){
            showVipPopup();
        }
    }

    @Subscribe
    public void onEventSigned(EventSigned event) {
        // A sign-in makes the helper fetch the dot config again.
        dynamicLinkHelper.fetchDotConfig();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowCommonPopup(EventShowCommonPopup event) {
        if (homePopup != null) {
            // Position 0 refreshes the popup for the current tab if its fragment is visible. Any
            // other position is mapped to a menu id, and the popup is refreshed only when that
            // tab's fragment is the current visible one. Positions above tabs.size() are ignored;
            // with 5 tabs, position 6 returns.
            int currentType = homePopup.getCurrentPosition();

            if (currentType == 0) {
                if (currentFragment.isVisible()){
                    refreshPopupTab();
                }
            } else {
                if (currentType > tabs.size()) {
                    return;
                }
                TabInfo cfg = tabs.get(homePopup.mapMenuId(currentType));
                Class cls = null;
                if (cfg != null) {
                    cls = cfg.fragmentClass;
                }
                if (fragmentByClass != null && cls != null){
                    BookStoreFragmentBase f = fragmentByClass.get(cls);
                    if (currentFragment == f && currentFragment.isVisible()) {
                        refreshPopupTab();
                    }
                }
            }
        }
    }

    /**
     * 推荐书籍事件：当前为书城 Tab、有推荐书籍且未展示过时，展示推荐弹窗
     */
    @Subscribe
    public void onEventShowRecommendBook(EventShowRecommendBook event) {
        // The book is stored even when no popup is shown, so a later showRecommendBookPopup can
        // use it.
        recommendBook = event.getRecommendBook();
        // Shown only on the store tab, with a book, and if no recommendation was shown since the
        // last reset.
        if (!isEnabled() || recommendBook == null || recommendShown) {
            return;
        }
        showRecommendBookPopup();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCommonConfig(final CommonConfigBean bean) {
        if (bean != null) {
            // Null-safe entry for the common config. onCommonConfigBack below also receives
            // CommonConfigBean.
            applyDotConfig(bean.getRed_dot());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonConfigBack(CommonConfigBean bean) {
        applyDotConfig(bean.getRed_dot());
    }


    /**
     * 现金邀请成功弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCashInviteeWindowShow(final EventCashInviteeWindowShow event) {
        final InvitationResultEntry book = event.getInvitationResultEntry();
        // Only cash-type entries that allow showing pass. If the activity is already finishing
        // when the event arrives, nothing is posted.
        if (book != null && book.isCashType() && book.canShow()) {
            if (isFinishing()) {
                return;
            }
            // Shown 120 ms later over this activity's content view. Confirm opens recharge, and
            // both buttons are tracked with the activity id, or an empty string when it is null.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CashRewardPopup cashInvitePopup = new CashRewardPopup(HomeActivity.this, book);
                    cashInvitePopup.setDialogListener(new CountdownPopupWindow.OnDialogActionListener() {
                        @Override
                        public void onAction() {
                            EventTracker.trackEvent(new ClickInviteSuccessWindowEvent(StringUtil.emptyIfNull(book.getActId()), false, "sure", book.isCashType(), true));
                            RechargeLauncher.launch(HomeActivity.this, "invite_code_popup");
                        }

                        @Override
                        public void onDismiss() {
                            EventTracker.trackEvent(new ClickInviteSuccessWindowEvent(StringUtil.emptyIfNull(book.getActId()), false, "close", book.isCashType(), true));
                        }
                    });
                    cashInvitePopup.showAtLocation((View) getWindow().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
                    APP.isInviteShown = true;
                    EventTracker.trackEvent(new ShowInviteSuccessWindowEvent(StringUtil.emptyIfNull(book.getActId()), false, book.isCashType(), true));
                }
            }, 120L);
        }
    }

    //endregion

    //region *********************************************** tools *******************************************************
    @Override
    public void onHandleMessage(Message message) {
        // MSG_LOGIN_SUCCESS and MSG_SHOW_FLOAT_BUTTON are handled as a login or user switch. The
        // retain flags are reset so retain popups can show for the new user.
        switch (message.what) {
            case MSG.MSG_LOGIN_SUCCESS:
            case MSG.MSG_SHOW_FLOAT_BUTTON:
                // Login or user switch: allows the renewal-failed popup again, clears
                // recommendation state, tells retain listeners (and, in VIP builds, switch
                // listeners), refreshes a visible user-center fragment, then clears session popup
                // flags.
                isLoginReady = false;
                clearRetainState();
                EventHelper.post(new EventRetainSwitchUser());
                if (APP.isVipVersion()){
                    EventHelper.post(new EventSwitchUserSucc());
                }
                if (currentFragment instanceof HomeUserCenterFragment) {
                    LOG.E("retain", "homeAcitivty HomeUserCenterFragment login succ");
                    ((HomeUserCenterFragment) currentFragment).refreshLoginState();
                }
                resetLoginState();
                break;
            // Clears the local books directory and resets read percentages in the database.
            case MSG.MSG_LOGIN_SUCCESS_DELETE_LOCAL_DATA:
                clearCache();
                DBAdapter.getInstance().resetReadPercent();
                break;
            // The delayed check scheduled by startPeriodicCheck comes back here and schedules the
            // next one.
            case MSG.MSG_REQUEST_SUBSCRIBE_RECEIVED_IVOUCHER:
                startPeriodicCheck();
                break;
            // These cases return, so their messages skip the forwarding below. Cases that break go
            // on to it.
            case MSG.MSG_BOOK_STORE_TO_BOOKSHELF:
                selectTab(R.id.home_shelf);
                return;
            case MSG.MSG_BOOK_BOOKSHELF_TO_STORE:
                selectTab(R.id.home_store);
                return;
            case MSG.MSG_SOFT_UPDATE_HAVE:
                SoftUpdate.showUpdateDialog(this);
                return;
            default:
                break;
        }

        // Messages that the shelf sorter does not consume go to the current fragment and then to
        // the store fragment manager.
        if (!shelfSorter.handleMessage(message)) {
            if (currentFragment != null) {
                currentFragment.handleMessage(message);
            }
            BookStoreFragmentManager.getInstance().dispatchMessage(message);
        }
    }

    @Override
    public void onMessage(Message msg) {
        onHandleMessage(msg);
    }

    @Override
    public void setEnabled(boolean enable) {
        // Only true has an effect: it selects the store tab. False changes nothing.
        if (enable) {
            selectTab(R.id.home_store);
        }
    }

    public final void adjustVipBubbleMargin(){
        if (vipBubbleText == null) {
            return;
        }
        String str = vipBubbleText.getText().toString();
        if (TextUtils.isEmpty(str)){
            return;
        }
        TextPaint paint = vipBubbleText.getPaint();
        if (paint == null) {
            return;
        }
        // 气泡中心对齐屏幕宽度的 70% 处
        float bubbleWidth = paint.measureText(str) + Util.dipToPixel(this,20);
        float left = DeviceInfor.DisplayWidth() * 0.7f - bubbleWidth / 2f;
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) vipBubble.getLayoutParams();
        mlp.leftMargin = (int) left;
        vipBubble.setLayoutParams(mlp);
    }


    @Override
    public boolean isShelfTabSelected() {
        // Reads the static tab id, so the answer reflects the last selection made by any instance.
        return currentTabId == R.id.home_shelf;
    }
    //endregion ********************************************* tools *******************************************************

    //region *********************************************** initialize *********************************************************

    public int pendingTabId = R.id.home_store;

    public final void buildTabs() {
        // Clears first, because the table is static and a previous instance may have filled it for
        // another flavour.
        tabs.clear();
        tabs.put(R.id.home_shelf, new TabInfo(0, R.string.home_bottom_shelf, R.drawable.icon_shelf_unselect, HomeBookShelfFragment.class, "shelf"));
        tabs.put(R.id.home_store, new TabInfo(1, R.string.home_bottom_novel, R.drawable.icon_homestore_unselect, HomePageView.class, "store"));
        tabs.put(R.id.home_rank,new TabInfo(2, R.string.rankings, R.drawable.icon_ranking_unselected, RankCategoryFragment.class, "ranking"));
        // VIP builds: shelf 0, store 1, rank 2, vip 3, mine 4. Free builds have no index-3 tab, so
        // mine becomes 3. Other builds put welfare at 3 and mine at 4. bindViews inflates a
        // different menu for the same three cases.
        int mineIndex;
        if(APP.isVipVersion()){
            tabs.put(R.id.home_vip, new TabInfo(3, R.string.vip_title, R.drawable.icon_home_vip_unselect,   HomeVipFragment.class, "vip"));
            mineIndex = 4;
        } else if (APP.isFreeVersion()) {
            mineIndex = 3;
        } else {
            tabs.put(R.id.home_welfare, new TabInfo(3, R.string.welfare_title, R.drawable.icon_welfare_unselect, HomeNewWelfareFragment.class, "new_welfare"));
            mineIndex = 4;
        }
        tabs.put(R.id.home_mine, new TabInfo(mineIndex, R.string.home_bottom_user, R.drawable.icon_my_unselect, HomeUserCenterFragment.class, "me"));
    }

    public final void bindViews() {
        bottomNavigation = (ReadPointNavigationView) findViewById(R.id.home_bottom_content);
        homeLayout = (ViewGroup) findViewById(R.id.home_layout);
        toastView = (ViewGroup) findViewById(R.id.toast_view_id);
        // The menu chosen here decides which tab ids exist for applyTabSelection's lookup; ids
        // without an item fall back to the store tab.
        if(!APP.isVipVersion()){
            if (APP.isFreeVersion()) {
                bottomNavigation.inflateMenu(R.menu.home_bottom_menu_free_4);
            } else {
                bottomNavigation.inflateMenu(R.menu.home_bottom_menu);
            }
        } else {
            bottomNavigation.inflateMenu(R.menu.home_bottom_menu_vip);
        }

        if(APP.isDebugMode()){
            dynamicLinkHelper.setupMenuTabs(bottomNavigation.getMenu());
        }
        // Shows the shelf head spacer and sets its height to IMenu.MENU_HEAD_HEI.
        View menu_book_shelf_head = findViewById(R.id.bookShelf_head_top_view);
        menu_book_shelf_head.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = menu_book_shelf_head.getLayoutParams();
        layoutParams.height = IMenu.MENU_HEAD_HEI;
        menu_book_shelf_head.setLayoutParams(layoutParams);
        vipBubble = findViewById(R.id.cl_home_bubble_vip);
        vipBubbleText = (TextView) findViewById(R.id.tv_bubble_vip_price);
        // The listener calls updateVipBubble for every published info, including the null case,
        // which hides the bubble.
        VipStateHolder.INSTANCE.addListener(new VipStateHolder.Listener() {
            @Override
            public void onInfo(@Nullable VipSubscribeInfo info) {
                updateVipBubble(info);
            }
        });
    }

    public final void setupBottomNavigation() {
        bottomNavigation.setOnItemSelectedListener(this::onBottomMenuSelected);
        // Item states are reset before the first selection. With a theme other than the default, a
        // null tint list draws the icons in their own colours.
        bottomNavigation.resetItemStates();
        if (!APP.isDefaultTheme()) {
            bottomNavigation.setItemIconTintList(null);
        }
    }

    public final void initShelfTab() {
        // Selecting the shelf creates HomeBookShelfFragment through switchFragment, so
        // fragmentByClass has it when the sorter is bound just after. The fragment is null only if
        // its creation failed.
        applyTabSelection(R.id.home_shelf, true);
        HomeBookShelfFragment fragment = (HomeBookShelfFragment) fragmentByClass.get(HomeBookShelfFragment.class);
        shelfSorter.bindFragment(fragment);
        if (fragment != null) {
            fragment.setShelfSorter(shelfSorter);
        }
    }

    public final void registerLanguageReceiver(){
       // On a language change: finishes this instance, clears PluginFactory.isLoaded, starts a new
       // HomeActivity with lang_setting_finish so handleIntentFlags shows the toast, and updates
       // the analytics language and region properties.
       languageReceiver= new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();
                PluginFactory.isLoaded=false;
                Intent intentLang = new Intent(HomeActivity.this, HomeActivity.class);
                intentLang.putExtra("lang_setting_finish",true);
                startActivity(intentLang);
                AnalyticsHelper.INSTANCE.registerSuperPairs("language", LanguageUtil.getLanguage(), "locale",LanguageUtil.getRegion());
            }
        };
        IntentFilter langFilter = new IntentFilter();
        langFilter.addAction("com.torbedor.iReader.setting.finish_activity");
        LocalBroadcastManager.getInstance(this).registerReceiver(languageReceiver, langFilter);
    }

    public final void initSubscribeViewModel() {
        // Created directly rather than through ViewModelProvider, and only once. Its LiveData is
        // observed with this activity as the owner, so tips stop after destroy. Each description
        // passes through showTip into showDelayedTip's daily check.
        if(subscribeViewModel == null) {
            subscribeViewModel = new SubscribeViewModel();
            subscribeViewModel.descLiveData().observe(this, this::showTip);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are matched as bare numbers. 16 hides the progress dialog and switches to
        // the store only on the first such return, then shows any idle tip dialog. 8194 and 8195
        // switch to the store when the result asks for it. 28672 is forwarded to the current
        // fragment.
        switch (requestCode) {
            case 16:
                APP.hideProgressDialog();
                boolean isFirstEnterStore = SPHelperTemp.getInstance().getBoolean("firstGotoStore", true);
                if(isFirstEnterStore){
                    selectTab(R.id.home_store);
                    SPHelperTemp.getInstance().setBoolean("firstGotoStore", false);
                }
                TipDialogManager.showIfIdle();
                break;
            case 8194:
            case 8195:
                if (data != null&&data.getBooleanExtra("isGoToBookStore",false)) {
                    selectTab(R.id.home_store);
                }
                break;
            case 28672: {
                if (currentFragment != null){
                    currentFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            }
            default:
                break;
        }
    }

    /**处理深层链接跳转逻辑
     */
    public final void handleDeepLink() {
        // Parses the current intent, then any deferred deep link. If the Facebook SDK is not
        // initialised, its exception is caught and both steps are skipped.
        try {
            FbDeepLinkHelper story = FbDeepLinkHelper.INSTANCE;
            story.parseDeepLink(this, getIntent());
            story.handleDeferredDeepLink(this);
        } catch (FacebookSdkNotInitializedException e) {
        }
    }
    //endregion ********************************************* initialize *******************************************************

    //region *********************************************** fragment management ********************************************************
    public HashMap<Class, BookStoreFragmentBase> fragmentByClass = new HashMap<>();

    public final void createFragment(Class cls) {
        try {
            // Built through the no-argument constructor by reflection. Any failure is printed and
            // leaves no entry, so the next switch to that tab tries again.
            BookStoreFragmentBase f = (BookStoreFragmentBase)cls.newInstance();
            f.setShowTitleBar(false);
            fragmentByClass.put(cls, f);
            // Only the store page receives the manager's page params before it is added under its
            // simple class name.
            if (cls.equals(HomePageView.class)){
                f.setPageParams(BookStoreFragmentManager.getInstance().getPageParams());
            }
            FragmentUtil.add(this, f, cls.getSimpleName());
            currentFragment = f;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void unregisterGoToShelf() {
        if (goToShelfReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(goToShelfReceiver);
            goToShelfReceiver = null;
        }
    }

    //endregion ******************************************* fragment management ********************************************************

    public int getPopupTabIndex(){
        // 1 only on the store tab before any recommendation popup has been shown; otherwise 0.
        if (isEnabled() && !recommendShown) {
            return 1;
        }
        return 0;
    }

    public final void logTabEnter(int tabId){
        // Logs nothing unless APP reports this activity as the current one.
        if (APP.getCurrActivity() != this) {
            return;
        }
        EventModel model = null;
        switch (tabId) {
            case R.id.home_shelf:
                model = new EnterBookShelfEventModel();
                break;
            case R.id.home_mine:
                // currentTabId still holds the previous tab here, so this records the tab the user
                // came from.
                model = new EnterMineEventModel(currentTabId);
                break;
            case R.id.home_vip:
                // Because applyTabSelection logs before updating currentTabId, this records the
                // previous tab's index plus one; for example, coming from the store tab (index 1)
                // gives 2.
                model = new EnterVipEventModel(currentTabIndex() + 1,"tab");
                break;
            case R.id.home_welfare:
                model = new WelfareHomeEventModel();
                break;
            default:
                break;
        }
        if(model != null){
            EventTracker.trackEvent(model);
        }
    }
}
