/*
 * Splash screen that gates the first screen of the app behind storage permission, startup work and
 * an optional app-open ad, then starts HomeActivity and finishes. Every attempt to leave goes
 * through a MSG_APP_SHOW_BOOKSHELF message on the main-looper handler. onHandleMessage navigates
 * only when stepFlags has bit 2 (set at the end of launchHome on the init thread) and the ad bit 4
 * (set by the ad callback in onStart) or ads are off, and the activity is started and canProceed
 * is true. onStop drops pending messages and onStart re-sends them, while hasGoneToBookShelf makes
 * the start of HomeActivity happen once. The permission dialogs and the settings round trip under
 * request code 4101 either lead to onReady, which starts launchHome, or finish the activity.
 */
package com.torbedor.read.ui.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.fragment.app.FragmentActivity;

import ad.AppOpenAdManager;

import adconfig.AdConfig;

import ads.AdPool;

import app.api.NewUserRechargeManager;
import app.api.AdRepository;

import attribution.AttributionInfo;

import nn.AdConfigRepository;

import app.bridge.FontManager;
import app.bridge.LaunchState;

import ads.AdResultListener;

import com.appsflyer.AppsFlyerLib;
import com.torbedor.analytics.SensorsDataAPI;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.reflect.TypefaceManager;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.guide.GuideUtil;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.setting.ui.ActivitySettingDefault;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.TsUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.AdOpenScreenInfoModel;
import com.torbedor.read.kt.model.EventAccountReady;
import com.torbedor.read.kt.model.EventAccountRegisterFailed;
import com.torbedor.read.kt.receiver.PushActionReceiver;

import config.ConfigManager;

import language.LanguageUtil;
import em.ScreenTypeUtil;

import events.EventHelper;

import flavor.FlavorInit;
import flavor.FlavorSettings;

import font.FontNameReader;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import launch.LaunchReporter;

import org.greenrobot.eventbus.Subscribe;

import xf.PermissionDialogs;
import xf.WelcomePermissions;
import xf.PermissionCallback;
import xf.PermissionHelper;

import preload.DataPreloader;

import push.PushInitializer;

import push.PushMessage;

import service.AppServiceInitializer;

import font.FontHelper;

import splash.SplashAdManager;

import bq.TechEventTracker;

import state.SessionState;

import task.DeferredTasks;

import app.log.ToastUtil;

import app.deeplink.AnalyticsHelper;
import app.deeplink.DataMigrator;
import app.deeplink.PrefsStore;
import app.deeplink.DeepLinkHelper;

import tsconfig.TsConfig;

import pm.AppUtil;
import pm.StringUtil;

public class WelcomeActivity extends FragmentActivity  {

    public static final String adLogTag = "WelcomeActivity_AD";
    public static final String KEY_NEED_START_BOOK_SHELF = "needStartBookShelf";
    public static final String TAG = "WelcomeActivity";
    /**
     * Message code whose obj must be a String; onHandleMessage shows it as a toast.
     */
    public static final int MSG_SHOW_MESSAGE   = 2;
    public static final int FLAG_AD_DONE   = 4;
    /**
     * Becomes true only through onReady. Until then onResume keeps re-checking permissions and
     * MSG_APP_SHOW_BOOKSHELF never navigates.
     */
    public boolean canProceed = false;
    /**
     * Holds the intent that started this activity until launchHome reads its data and extras, then
     * the HomeActivity intent that goToBookShelf hands to LaunchState.launch.
     */
    public Intent launchIntent;
    /**
     * Set when the settings screen returns with request code 4101 and cleared by the next onStart,
     * which then skips its own navigation re-send.
     */
    public boolean returnedFromSettings = false;
    /**
     * Bit field of launch steps. Bit 2 is set by launchHome once startup work is done, and
     * FLAG_AD_DONE (4) is set once the app-open ad flow has ended. MSG_APP_SHOW_BOOKSHELF navigates
     * only when the needed bits are present.
     */
    public int stepFlags = 0;
    public int pendingCount = 0;
    /**
     * Makes onStart hand the ad container and callback to AppOpenAdManager once per instance,
     * although onStart runs again after each stop.
     */
    public boolean adRequested = false;
    public DeepLinkHelper splashHelper;
    /**
     * True from onStop until the next onStart; while true the gate in onHandleMessage refuses to
     * navigate, so HomeActivity is not started from the background.
     */
    public boolean stopped;
    /**
     * Guards goToBookShelf. MSG_APP_SHOW_BOOKSHELF can be sent from launchHome, the ad callback,
     * onStart and scheduleNavigate, so HomeActivity must start only once.
     */
    public boolean hasGoneToBookShelf;
    /**
     * Read by onEventAccountReady, which refreshes config only while the activity is in the
     * foreground.
     */
    public boolean paused;
    /**
     * Bound to the main looper, so messages sent from the init thread or the ad callback are
     * handled on the UI thread, where goToBookShelf can start an activity.
     */
    public Handler handler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg) {
            onHandleMessage(msg);
        }
    };
    /**
     * Moment this instance was created; the ad callback measures its 2000 ms window from here.
     */
    public long startTime = System.currentTimeMillis();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventHelper.register(this);
        // Session state and launch data are reset before anything else runs, so nothing from an
        // earlier launch carries into this one.
        SessionState.active.set(false);
        APP.launchData = null;
        // The restart that Settings asks for (HomeActivity's isRestart) locks the app as a new start
        // does in IreaderApplication.initApp.
        if (ActivitySettingDefault.sRestartRequired) {
            ActivitySettingDefault.sRestartRequired = false;
            app.bridge.AppBridge.isLocked = ConfigMgr.getInstance().getGeneralConfig().enableAppLock;
        }
        // Cached once per launch; onStart and onStop read APP.isNewUser rather than asking Util
        // again.
        APP.isNewUser = Util.isNewUser();
        LOG.E("NewUser", "APP.isNewUser " + APP.isNewUser
                + " isNewUser " + Util.isNewUser());
        // New users get the new-user markers and the current notification setting stored;
        // returning users instead send an app_open event whose source is the stored media_source,
        // or the attribution source when none is stored.
        if (APP.isNewUser) {
            GuideUtil.markNewUser();
            PrefsStore p = PrefsStore.INSTANCE;
            p.putBoolean("IS_NEW_USER_FROM_VERSION_862", true);
            p.putBoolean("USE_SET_NOTIFICATION_ENABLE",
                    Util.isNotificationEnabled(this));
        } else {
            AnalyticsHelper.INSTANCE.trackPairs("app_open",
                    "source",
                    PrefsStore.INSTANCE.getString("media_source",
                            AttributionInfo.Companion.getMediaSource()));
        }

        // The migration flag is written only when Util.isNewUser() still holds at this point.
        if(Util.isNewUser()) {
            SPHelper.getInstance().setBoolean("has_migrated_data", true);
        }

        SPHelper.getInstance().setBoolean("key_welfare_is_show_float", true);
       SPHelper.getInstance().setBoolean("IS_SHOW_MINE_FLOAT_NO_LOGIN", true);

        splashHelper = new DeepLinkHelper();
        // An IllegalArgumentException from super.onCreate is printed and setup continues, so the
        // splash still shows.
        try {
            super.onCreate(savedInstanceState);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // 沉浸式状态栏
        SystemBarUtil.initMainStatusBar(this);
        // The theme is set after super.onCreate and before setContentView, so the welcome layout
        // inflates with it.
        setTheme(R.style.welcome_style_null);
        registerCurrActivity();

        setContentView(R.layout.welcome);
        ScreenTypeUtil.init();
        // Window and decor backgrounds are cleared so nothing is drawn behind the layout and the
        // ad container.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackground(null);
        TechEventTracker.trackInfo("app", "GA4F_WelcomeActivity_onCreate",null);
        splashHelper.attach(this);
        stopped = false;
        hasGoneToBookShelf = false;
        APP.markLaunchActivity(this , true);
        launchIntent = getIntent();
        // The local splash ad defaults in initAdConfig are applied only when ads are not enabled.
        if (!APP.isAdsEnabled()) {
            initAdConfig();
        }
        AdConfig.setAppLaunch(true);
        FlavorInit.Companion.init();
        if (!APP.isAdSdkInited()) {
            AdPool.INSTANCE.initMaxSdkIfAllowed();
        }


        // With ads enabled, the background time is reset and the login check runs before onStart
        // requests the app-open ad.
        if (APP.isAdsEnabled()) {
            AdConfigRepository.Companion tracker = AdConfigRepository.Companion;
            tracker.resetBackgroundTime();
            tracker.onLoginCheck();
        }
        if (APP.hasFlavorConfig()) {
            FlavorSettings.apply(false);
        }

    }
    /**
     * Static so launchHome can schedule it through APP.runDeferred without holding this activity;
     * it starts the new-user recharge manager and then the deferred tasks.
     */
    public static void startDeferredInit() {
        new NewUserRechargeManager().start();
        DeferredTasks.Companion.run();
    }

    /**
     * Fires MSG_APP_SHOW_BOOKSHELF once. The gate in onHandleMessage still decides whether
     * navigation happens.
     */
    private void postCheckNavigate() {
        if (handler != null) {
                handler.sendEmptyMessage(MSG.MSG_APP_SHOW_BOOKSHELF);
        }
    }

    /**
     * Either button asks for storage permission again, with the same call as onSdcardReasonDialog.
     */
    private void onSdcardDeniedDialog(DialogInterface dlgInterface, int which) {
        WelcomePermissions.requestStoragePermission(this, false);
    }

    /**
     * The positive button opens this app's system settings page with request code 4101, which
     * onActivityResult checks; any other button closes the splash.
     */
    private void onNeverAskDialog(DialogInterface dlgInterface, int which) {
          if(which ==DialogInterface.BUTTON_POSITIVE) {
              Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
              intent.setData(Uri.fromParts("package", APP.getAppContext().getPackageName(), null));
              APP.startActivityForResult(intent,4101);
          }else{
              finish();
          }
    }


    private void onSdcardReasonDialog(DialogInterface dlgInterface, int which) {
        WelcomePermissions.requestStoragePermission(this, false);
    }

    /**
     * Static helper used by updateBookLanguages on a background thread to report the shelf
     * contents.
     */
    public static void cacheBooks(ArrayList<BookItem> books) {
        AnalyticsHelper.reportBookShelf(books);
    }

    /**
     * Example for the gate: with ads enabled, stepFlags 6 passes, and stepFlags 2 waits for the ad
     * callback to add 4; with ads disabled, stepFlags 2 is enough.
     */
    public void onHandleMessage(Message msg) {
        if (msg.what == MSG_SHOW_MESSAGE) {
            String mag = (String) msg.obj;
            ToastUtil.show(mag);
        } else if (msg.what == MSG.MSG_APP_SHOW_BOOKSHELF) {
            // MSG_APP_SHOW_BOOKSHELF: move on once init is done (flag 2) and the open ad has
            // finished (flag 4) or ads are off
            if ((stepFlags&2)==2 && ((stepFlags&FLAG_AD_DONE)==FLAG_AD_DONE || !APP.isAdsEnabled())
                    && !stopped && canProceed) {
                goToBookShelf();
            }
        }
    }
    /**
     * canProceed is set before init starts launchHome, so the message launchHome sends at its end
     * can pass the gate.
     */
    public void onReady() {
        canProceed = true;
        init();
    }

    public final void init() {
        // launchHome runs on the init thread, not the main thread. It reports back only by sending
        // MSG_APP_SHOW_BOOKSHELF.
        APP.runOnInitThread(this::launchHome);
    }

    /**
     * Only returning users load the open-screen ad, and only when SplashAdManager does not ask to
     * skip; onStart schedules this on each start.
     */
    private void maybeLoadOpAd() {
        if (!Util.isNewUser() && !SplashAdManager.isSkip()) {
            loadOpAd();
        }
    }

    /**
     * Runs on a background thread: it parses any cached open-screen model stored under
     * key_op_ad_id, then fetches the open-screen config before it requests the ad.
     */
    public final void loadOpAd(){
        APP.runInBackground(new Runnable() {

            @Override
            public void run() {
                AdRepository adRequest = new AdRepository();
                String cachedOpAdInfo = SPHelperTemp.getInstance().getString(
                        "key_op_ad_id", null);
                if (!TextUtils.isEmpty(cachedOpAdInfo)) {
                    AdOpenScreenInfoModel cachedModel = AdOpenScreenInfoModel.Companion
                            .getModel(cachedOpAdInfo);
                    if (cachedModel != null) {
                        int cachedAdType = Integer.parseInt(cachedModel
                                .getAdId());
                    }
                }
                adRequest.fetchOpenScreenConfig();
                adRequest.requestOpenScreenAd();
            }
        });

    }
    /**
     * hasGoneToBookShelf is set before LaunchState.launch, so a second message handled later does
     * nothing. The launch time is recorded first, AppBridge drops its reference to this activity,
     * and the transition is a fade when ads are off and none when ads are on.
     */
    public void goToBookShelf() {
        LOG.E("AdLogTemp","goToBookSHelf "+ hasGoneToBookShelf);
        if(!hasGoneToBookShelf) {
            SPHelperTemp.getInstance().setLong("lastLaunchTime", System.currentTimeMillis());
            hasGoneToBookShelf = true;
            LaunchState.launch(this,launchIntent);
            app.bridge.AppBridge.currentActivity = null;
            if (!APP.isAdsEnabled()) {
                Util.overridePendingTransition(this, R.anim.push_alpha_in, R.anim.push_alpha_out);
            } else {
                Util.overridePendingTransition(this, 0, 0);
            }
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        registerCurrActivity();
        splashHelper.resume();
        if (stopped) {
            stopped = false;
            // After returning from settings, onReady is already sending MSG_APP_SHOW_BOOKSHELF, so
            // the re-send is skipped. New users skip it as well. Otherwise navigation removed by
            // onStop is retried, but only if some step has completed.
            if (returnedFromSettings || APP.isNewUser) {
                returnedFromSettings = false;
            } else {
                if (stepFlags != 0) {
                    handler.sendEmptyMessage(MSG.MSG_APP_SHOW_BOOKSHELF);
                }
            }

        }
        // The Ts config is reloaded on every start, not only the first.
        TsUtil.config = TsConfig.INSTANCE.load();
        APP.runDeferred(this::maybeLoadOpAd);
        // The ad is shown into the native_ad_root view of this layout; adRequested keeps later
        // starts from repeating the request.
        if (APP.isAdsEnabled() && !adRequested) {
            adRequested = true;
            AppOpenAdManager.Companion adManager =  AppOpenAdManager.Companion;
            adManager.getInstance().setAdContainer((ViewGroup) findViewById(R.id.native_ad_root));
            adManager.getInstance().setActivity(this);
            adManager.getInstance().showAppOpenAd(true, new AdResultListener() {
                @Override
                public void onResult(int resultCode, @Nullable String successdId, @Nullable String placementType) {
                    // Remaining part of a 2000 ms window since startTime, never below 0: a result
                    // 500 ms after creation gives 1500, one after 2500 ms gives 0.
                    long delay = Math.max(2000L - (System.currentTimeMillis() - startTime), 0L);

                    // Codes 0, 5, 1 and 7 are intermediate and return without touching stepFlags;
                    // 2, 3 and 4 end the ad flow, and so does any code not listed, since it also
                    // falls through to set FLAG_AD_DONE.
                    switch (resultCode) {
                        case 0:
                            LOG.debug("appOpenAd: resultType=" + resultCode + ", default");
                            return;
                        case 5:
                            return;
                        case 1:
                            LOG.debug("appOpenAd: resultType=" + resultCode + ", show");
                            return;
                        case 7:
                            LOG.debug("appOpenAd: resultType=" + resultCode + ", displayed");
                            return;
                        case 2:
                            LOG.debug("appOpenAd: resultType=" + resultCode + ", showEnd");
                            break;
                        case 3:
                            LOG.debug("appOpenAd: resultType=" + resultCode + ", fail");
                            break;
                        case 4:
                            LOG.debug("appOpenAd: resultType=" + resultCode + ", notShow");
                            break;
                    }
                    LOG.debug("广告位：开屏: resultType=" + resultCode + ", notShow");
                    //先继续到读书界面
                    synchronized (WelcomeActivity.this) { stepFlags = stepFlags | FLAG_AD_DONE; }
                    // No message is sent once the activity is finishing or destroyed.
                    if ( handler!=null && !isFinishing() && !isDestroyed()){
                        handler.sendEmptyMessage(MSG.MSG_APP_SHOW_BOOKSHELF);
                    }

                }
            });
        }

    }

    /**
     * Keeps a per-day record in SPHelperTemp: the stored day as yyyy-MM-dd and today's splash
     * count. On the first start, or whenever the stored day is empty or differs from today's
     * string, the day is rewritten and the count reset to 0. If no server ad config has been
     * stored yet, the fixed splash time limits are applied.
     */
    public final void initAdConfig() {
        LOG.I(adLogTag ,"initAdconfig()");
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        boolean isFirstStart = SPHelperTemp.getInstance()
                .getBoolean("key_start_app_first_start", false);
        if (isFirstStart == false) {
            //第一次进入apk
            LOG.I(adLogTag ,"first start app");
            SPHelperTemp.getInstance().setBoolean("key_start_app_first_start", true);
            SPHelperTemp.getInstance().setString("key_start_app_today", fmt.format(new Date()));
            SPHelperTemp.getInstance().setInt("key_show_today_sum", 0);
            boolean success = SPHelperTemp.getInstance().getBoolean("key_get_ad_config", false);
            if (!success) {
                LOG.I(adLogTag ,"no Data server");
                //这里设置超时时间
                AdConfig.setSplashMaxTime(600);
                AdConfig.setSplashTimeout(3);
                AdConfig.setLoadGoogleAdTimeout(1);
            }
        } else {
            //不是第一次进入app,需要重置成为当日开屏显示

            String endAppTime = SPHelperTemp.getInstance().getString("key_start_app_today", "");
            String currentTime = fmt.format(new Date());
            LOG.I(adLogTag ,"非首次打开，" +
                    " startAppTime: " + endAppTime
                    + "  , today: " + currentTime);
            // The right side of the || repeats the empty check, so the condition holds when the
            // stored day is empty or not equal to today.
            if (TextUtils.isEmpty(endAppTime) ||
                    (!TextUtils.isEmpty(endAppTime) && !endAppTime.equals(currentTime))) {
                LOG.I(adLogTag ,"非今日，对应的值设为false, " +
                        "目的reset今日开屏次数");
                SPHelperTemp.getInstance().setString("key_start_app_today", fmt.format(new Date()));
                SPHelperTemp.getInstance().setInt("key_show_today_sum", 0);
                boolean success = SPHelperTemp.getInstance()
                        .getBoolean("key_get_ad_config", false);
                if (!success) {
                    LOG.I(adLogTag ,"reset 配置数据");
                    AdConfig.setSplashMaxTime(600);
                    AdConfig.setSplashTimeout(3);
                    AdConfig.setLoadGoogleAdTimeout(1);
                }
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // The pending navigation is removed when the activity stops; onStart re-sends it if a step
        // has completed, so HomeActivity starts only when the splash is visible again.
        stopped = true;
        handler.removeMessages(MSG.MSG_APP_SHOW_BOOKSHELF);
        splashHelper.scheduleUnregister();
        // 用户类型
        BEvent.firebaseEvent("user_type", APP.isNewUser ? "new" : "old");
        BEvent.firebaseUserProperty("user_type", APP.isNewUser ? "new" : "old");
    }

    @Override
    public void onPause() {
        // The system status bar is reset before super.onPause runs.
        IMenu.initSysStatusBar(this);
        super.onPause();
        paused = true;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        registerCurrActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerCurrActivity();
        paused = false;
        NightThemeManager.applyNightModeOnResume(this);
        // While the storage permission is needed and onReady has not run, each resume checks
        // permissions again, for example after the user returns from a dialog or another app.
        if (APP.needsStoragePermission() && !canProceed) {
            WelcomePermissions.checkPermissions(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cleanCurrActivity clears the current activity only if it is still this one, so an
        // activity registered later is not cleared.
        cleanCurrActivity();
        EventHelper.unregister(this);
    }

    public Handler getHandler() {
        return handler;
    }

    public final void cleanCurrActivity() {
        if (APP.getCurrActivity() == this) {
            APP.setCurrActivity(null);
        }
    }


    /**
     * Called from onCreate, onStart, onRestart and onResume, so APP and AppBridge point at this
     * activity each time it comes back; goToBookShelf clears the AppBridge reference before
     * finishing.
     */
    public final void registerCurrActivity() {
        APP.setCurrActivity(this);
        app.bridge.AppBridge.currentActivity = this;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is consumed here, so the user cannot close the splash with it; any other
        // key goes to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void showSdcardPermissionTip(PermissionCallback request) {
        PermissionDialogs.showRationaleDialog(this,R.string.sdcard_permission_tip,request);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Results are passed to WelcomePermissions, which decides which dialog or step follows.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        WelcomePermissions.onRequestPermissionsResult(this, requestCode, grantResults);
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first permission check runs once the window is attached, since the dialogs need a
        // window; onResume repeats it later.
        WelcomePermissions.checkPermissions(this);
    }

    public void showSdcardPermissionDialog() {
        PermissionDialogs.showConfirmDialog(this,
                APP.getString(R.string.sdcard_permission_denied),
                APP.getString(R.string.sdcard_permission_update),
             this::onSdcardDeniedDialog);
    }

    public void showNeverAskDialog() {
        PermissionDialogs.showOkCancelDialog(this,
                APP.getString(R.string.sp_denied_never_ask_tip),
                this::onNeverAskDialog);
    }
    public void showSdcardReasonDialog() {
        PermissionDialogs.showConfirmDialog(this,
                APP.getString(R.string.sdcard_permission_reason),
                APP.getString(R.string.label_ok),
              this::  onSdcardReasonDialog);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4101 is the code used by onNeverAskDialog. With the storage permissions granted the
        // launch continues through onReady; without them the splash closes.
        if(requestCode ==4101){
            returnedFromSettings = true;
             if( PermissionHelper.hasPermissions(this, WelcomePermissions.STORAGE_PERMISSIONS)){
                 onReady();
             }else{
                 finish();
             }
        }
    }

    /**
     * True only when the action is ACTION_MAIN and the categories include CATEGORY_LAUNCHER; a
     * null intent has null categories and gives false.
     */
    public final boolean isLauncherIntent(@Nullable Intent intent) {
        String action = intent == null ? "" : intent.getAction();
        Set<String> categories = intent == null ? null : intent.getCategories();
        return !(StringUtil.isNullWord(action)) && action.equals(Intent.ACTION_MAIN)
                && categories != null && categories.contains(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Startup sequence. It must finish before bit 2 is set, since MSG_APP_SHOW_BOOKSHELF navigates
     * once bit 2 and the ad bit are both present.
     */
    private void launchHome() {
         // Data migration runs first, before any of the startup work below reads stored data.
         new DataMigrator().migrate();
        initChannelId();
        APP.preloadData();
        DataPreloader.Companion.preload();
        reportAnalyticsAsync();
        try {
            FontHelper.INSTANCE.installFonts();
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Data and extras of the original intent are read under try/catch, so a failure while
        // reading extras leaves them null instead of stopping startup.
        Uri dataUri = null;
        Bundle bundle = null;
         if (launchIntent != null) {
            try {
                dataUri = launchIntent.getData();
                bundle = launchIntent.getExtras();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // From here launchIntent targets HomeActivity, and handlePushExtras below writes its push
        // data into this new intent.
        launchIntent = new Intent(this, HomeActivity.class);
        // A data uri is carried over as it is; only without one are the extras checked for a push
        // payload, which may set its own data uri.
        if(dataUri != null) {
            launchIntent.setData(dataUri);
        }else{
            handlePushExtras(bundle);
        }

        // Extras are copied after handlePushExtras, so the pushType and fromPush values it adds to
        // the bundle reach HomeActivity.
        if(bundle != null) {
            launchIntent.putExtras(bundle);
        }
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The pushId extra is read as a string and names the notification to cancel; for example
        // "17" cancels notification 17.
        if (bundle != null && bundle.containsKey("pushId")) {
            int pushId = Integer.parseInt(bundle.getString("pushId","0"));
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.cancel(pushId);
            }
        }
        ConfigManager.INSTANCE.loadCommonConfig();
        APP.initServices();
        AppServiceInitializer.getInstance().init(APP.getAppContext());
        PushInitializer.init(null, APP.getAppContext());
        LaunchReporter.getInstance().report(APP.getAppContext());
        updateBookLanguages();
        // Bit 2 is set only after every startup step above has returned, then the gate is tried at
        // once; deferred init is scheduled after that.
        synchronized (this) { stepFlags = stepFlags|2; }
        handler.sendEmptyMessage(MSG.MSG_APP_SHOW_BOOKSHELF);
        APP.runDeferred(WelcomeActivity::startDeferredInit);
    }

    /**
     * Registers language, locale, region, version and AppsFlyer id as shared analytics properties,
     * then logs in the analytics SDK with the account user name, which may block, so
     * reportAnalyticsAsync runs it off the calling thread.
     */
    private void reportAnalytics() {
        AnalyticsHelper.INSTANCE.registerSuperPairs(
                "language", LanguageUtil.getLanguage(),
                "is_protect_eyes_enable", ConfigMgr.getInstance().getReadConfig().mProtectEyes,
                "version_code", Device.versionCode,
                "version_name", AppUtil.getVersionName(getApplicationContext()),
                "locale", LanguageUtil.getLocale(),
                "region", LanguageUtil.getRegion(),
                "af_id", AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext()));
        SensorsDataAPI.sharedInstance().login(Account.getInstance().takeUserNameMayBlock());
    }

    public final void reportAnalyticsAsync() {
        APP.runInBackground(this::reportAnalytics);
    }


    @Subscribe
    public void onEventAccountReady(EventAccountReady event) {
        // Config is refreshed only while the activity is not paused.
        if(!paused) {
            ConfigManager.INSTANCE.refresh();
        }
    }

    @Subscribe
    public void onEventAccountRegisterFailed(EventAccountRegisterFailed event) {
        // A failed account registration does not stop the launch; it only asks for another
        // navigation attempt.
        scheduleNavigate();
    }

    /**
     * When bit 2 is already set the gate is tried at once; otherwise it is tried once more after
     * 2000 ms. If bit 2 is still missing then, the message launchHome sends when it sets the bit
     * is the one that can navigate.
     */
    public final void scheduleNavigate() {
        if (handler != null) {
            if ((stepFlags & 2) != 0) {
                handler.sendEmptyMessage(MSG.MSG_APP_SHOW_BOOKSHELF);
            } else {
                APP.postDelayed(2000L, this::postCheckNavigate);
            }
        }
    }

    public final void doNothing() {}

    /**
     * A push counts only when action is 2 or 3 and both data and notification are present. Then
     * the bundle is marked as a push, a push uri is set on launchIntent, and a click event is
     * reported with the parsed message. Any exception is printed and the launch continues without
     * push handling.
     */
    public final void handlePushExtras(Bundle bundle) {
        // push 来源的统计与处理
        if (bundle != null) {
            try {
                int anis_push_action = Util.parseInt(bundle
                        .getString("action"));
                String anis_push_data = bundle
                        .getString("data");
                String anis_push_notify = bundle
                        .getString("notification");
                if ((anis_push_action == 2 || anis_push_action == 3)
                        && anis_push_data != null && anis_push_notify != null) {
                    bundle.putString("pushType", "anis");
                    bundle.putBoolean("fromPush", true);
                    launchIntent.setData(Uri.parse("three://push/getui"));

                    Map<String, String> map = new HashMap<>();
                    map.put("action",
                            String.valueOf(anis_push_action));
                    map.put("data", anis_push_data);
                    map.put("notification",
                            anis_push_notify);
                    PushActionReceiver.Companion.reportPushEvent("click",map, PushMessage.parse(
                            anis_push_data, anis_push_notify,
                            String.valueOf(anis_push_action)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The stored channel id is used only in the dev flavour and only when it is a non-null word;
     * in every other case the fixed default id is used. The result is written to both
     * Device.CUSTOMER_ID and Util.APP_CHANNEL_ID.
     */
    public final void initChannelId(){
        String mChannelId = SPHelper.getInstance().getString(Device.CUSTOMER_KEY, null);
        if (!Util.isDevFlavour() || !StringUtil.isNotNullOrNullWord(mChannelId)) {
            mChannelId = "120191";
        }
        Device.CUSTOMER_ID = mChannelId;
        Util.APP_CHANNEL_ID = mChannelId;
    }

    /**
     * Returns true at once when the target font file exists. Otherwise it removes any leftover
     * temp file, copies the asset into the cache dir and renames it into the font dir, so the
     * target path appears only once the copy is complete. The font is registered only if
     * FontManager does not know its name yet. Any exception returns false.
     */
    public final boolean installFont(String assetPath, String sourceName,
                                String targetName, int fontStyle) {
        String dst = PATH.getFontDir() + targetName;

        String tmpPath = PATH.getCacheDir() + sourceName;

        if (!FILE.isExist(dst)) {
            try {
                FILE.delete(tmpPath);

                InputStream stream = getResources().getAssets().open(assetPath);

                FILE.copy(stream, tmpPath);
                FILE.rename(tmpPath, dst);
                FontNameReader parser = new FontNameReader();
                String fontname = parser.readFontName(dst);
                FontManager mgr = FontManager.getInstance();

                if (!mgr.hasFont(fontname)) {
                    TypefaceManager.getInstance().addNewFont(dst);
                    mgr.addFont(fontname, dst, fontStyle);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    public final void updateBookLanguages() {
        try {
            ArrayList<BookItem> books = DBAdapter.queryALLBook();
            // The full shelf is reported on a background thread only while no shelf report state
            // is stored.
            if (StringUtil.isNullWord(AnalyticsHelper.getShelfReportState())) {
                APP.runInBackground(()->cacheBooks(books));
            }
            if (books.size() > 0) {
                // 去重复
                ArraySet<Integer> ids = new ArraySet<Integer>(books.size());

                for (BookItem item : books) {
                    // Only books with a positive id and no language stored are collected.
                    if (item.mBookID > 0 && TextUtils.isEmpty(item.mBookLanguage)) {
                        ids.add(item.mBookID);
                    }
                }

                if (ids.size() > 0) {
                    DBAdapter.getInstance().updateBooksLanguageInfo(ids);
                }
            }
        } catch (Exception e) {
        }
    }
}
