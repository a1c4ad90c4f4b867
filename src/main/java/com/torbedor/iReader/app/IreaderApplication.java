package com.torbedor.iReader.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.bridge.AppBridge;
import app.bridge.PluginContextWrapper;
import app.bridge.ReaderHostImpl;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.applock.ActivityAppLock;
import com.torbedor.iReader.applock.AppLockActivityBase;
import com.torbedor.iReader.applock.ScreenFitlerReceiver;
import com.torbedor.iReader.crashcollect.CrashHandler;
import com.torbedor.iReader.plugin.IreaderResource;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.kt.model.EventAccountReady;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import usetime.UseTimeRecorder;
import yl.DefaultSkinTheme;

/**
 * The application. Startup work runs in initBase and initApp, inside ApmApplication's traced
 * windows: the bridge host and the app-wide theme are set up, then the database, directories,
 * device info, activity tracking for APP and the app-lock screen receiver.
 */
public class IreaderApplication extends ApmApplication {

    /**
     * The skin that ships with the app. Any other configured skin is served through
     * IreaderResource.
     */
    public static final String DEFAULT_SKIN = "\u7ecf\u5178\u6728\u7eb9";

    /**
     * Grace period after the app leaves the screen before the app lock engages.
     */
    public static final long LOCK_DELAY_MS = 30 * 1000L;

    public static IreaderApplication instance;

    /**
     * Skin resources for a non-default skin. IreaderResource drops them when the skin file is
     * gone, and getResources builds them again for the skin then configured.
     */
    public IreaderResource cachedSkinResources;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Context mPluginContext;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set once initApp has loaded the configuration; getResources serves skins only after that.
     */
    private boolean mSkinReady;

    private final Runnable mLockRunnable = new Runnable() {
        @Override
        public void run() {
            if (ConfigMgr.getInstance().getGeneralConfig().enableAppLock) {
                AppBridge.isLocked = true;
            }
        }
    };

    public IreaderApplication() {
        instance = this;
    }

    public static IreaderApplication getInstance() {
        return instance;
    }

    @Override
    public void initBase(Context base) {
        AppBridge.setHost(new ReaderHostImpl());
    }

    @Override
    public void initApp() {
        PATH.createAppDirs();
        // Once per process: the handler passes each crash on to the one it replaces.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler)) {
            CrashHandler.getInstance().init(this, false);
        }
        DeviceInfor.init(this);
        DBAdapter.getInstance().open();
        calrarix.CalraRixManager.getInstance().copyThemeFiles();
        calrarix.CalraRixManager.getInstance().initBookshelf();
        bi.BookDownloader.getInstance().init();
        bi.BookOpener.getInstance().init();
        APP.mITheme = new DefaultSkinTheme(DEFAULT_SKIN, this);
        APP.mITheme.initVersion(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
        mSkinReady = true;

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                APP.onActivityCreated(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                APP.onActivityStarted(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Embedded children and the lock screen never become the current activity, the
                // same rule the activity bases apply when they record themselves.
                if (activity.getParent() == null && !(activity instanceof AppLockActivityBase)) {
                    APP.setCurrActivity(activity);
                    ads.AdPool.INSTANCE.setCurrentActivity(new java.lang.ref.WeakReference<>(activity));
                }
                APP.currentPage = activity.getClass().getSimpleName();
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                APP.onActivityStopped(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                APP.onActivityDestroyed(activity);
            }
        });
        UseTimeRecorder.getInstance().registerLifecycle(this);
        // Play billing connects in the background; purchases wait for it.
        pay.PayManager.getInstance().start();

        // A start with the app lock on is locked: the first screen opens the lock page.
        AppBridge.isLocked = ConfigMgr.getInstance().getGeneralConfig().enableAppLock;

        // Screen-off and user-present can only be received by a receiver registered at runtime.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(new ScreenFitlerReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(new ScreenFitlerReceiver(), filter);
        }

        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEventAccountReady(EventAccountReady event) {
        APP.markAccountReady();
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * A context with the application's resources and class loader, for plugin views.
     */
    public synchronized Context getPluginContext() {
        if (mPluginContext == null) {
            mPluginContext = new PluginContextWrapper(this);
        }
        return mPluginContext;
    }

    public synchronized FirebaseAnalytics getFirebaseAnalytics() {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        }
        return mFirebaseAnalytics;
    }

    @Override
    public Resources getResources() {
        Resources base = super.getResources();
        if (!mSkinReady || APP.mITheme == null) {
            return base;
        }
        String skin = ConfigMgr.getInstance().getGeneralConfig().mReaderSkin;
        if (APP.mITheme.isCurrDefaultSkin(skin)) {
            return base;
        }
        IreaderResource skinResources = cachedSkinResources;
        if (skinResources == null || !skin.equals(skinResources.getSkinName())) {
            skinResources = new IreaderResource(base.getAssets(), base.getDisplayMetrics(),
                    base.getConfiguration(), skin);
            cachedSkinResources = skinResources;
        }
        return skinResources;
    }

    /**
     * Started when the app leaves the screen; the app locks once the grace period has passed.
     */
    public void startLockTimer() {
        mHandler.removeCallbacks(mLockRunnable);
        if (ConfigMgr.getInstance().getGeneralConfig().enableAppLock) {
            mHandler.postDelayed(mLockRunnable, LOCK_DELAY_MS);
        }
    }

    public void cancelLockTimer() {
        mHandler.removeCallbacks(mLockRunnable);
    }

    public void onScreenOff() {
        startLockTimer();
    }

    /**
     * Back within the grace period nothing locks. Once locked, the lock screen is put over the
     * current activity.
     */
    public void onUserPresent() {
        cancelLockTimer();
        Activity activity = APP.getCurrActivity();
        if (AppBridge.isLocked && !AppBridge.isLockShowing && activity != null
                && !(activity instanceof AppLockActivityBase)) {
            activity.startActivity(new Intent(activity, ActivityAppLock.class));
        }
    }
}
