/*
 * Base activity that the reader's screens extend, holding shared setup, a message handler and
 * lifecycle hooks. onCreate builds the progress dialog helper, the optional edge-swipe gesture
 * manager and the shake detector, and onCreate and onResume register the activity with AppBridge,
 * which onDestroy clears. The main-looper mHandler turns app-wide message codes into toasts,
 * dialogs and book opening, and passes codes it does not handle to onHandleMessage for subclasses.
 * onStart and onStop feed isRunInBackground for the app lock, and onStart also redirects to the
 * lock screen, starts the session and picks a launch or app-open ad. Resources and the theme come
 * from PluginManager, with reflection keeping the base context in step, and each gain of window
 * focus checks the clipboard for a link to open.
 */
package com.torbedor.iReader.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.bridge.AppBridge;
import app.bridge.SmsSender;

import bq.TechEventTracker;

import app.log.ToastUtil;
import app.log.ProgressDialogHelper;
import app.log.ReaderKeys;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.applock.AppLockActivityBase;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;

import shake.ShakeDetector;

import language.LanguageUtil;
import em.ScreenTypeUtil;

import java.lang.reflect.Field;
import java.util.List;

import app.bridge.LaunchState;

import app.deeplink.AnalyticsHelper;

import im.AlertDialogHelper;
import ad.AppOpenAdManager;
import ads.AdResultListener;
import flavor.DeepLinkHandler;
import splash.SplashAdManager;
import listener.ProgressDialogListener;
import xf.PermissionHelper;
import bi.BookOpener;
import app.backup.DdlReporter;
import session.SessionManager;
import nn.AdConfigRepository;
import com.torbedor.read.kt.LauncherAd.ActivityLaunchAd;

@SuppressLint("Registered")
public class FragmentActivityBase extends FragmentActivity {
    /**
     * Time of the last isDoubleClick call; it starts at 0, so the first call returns false.
     */
    private long mLastClickTime;
    /**
     * Created in onCreate only for top-level activities with gestures enabled, otherwise null;
     * every user of it checks for null.
     */
    private GuestureActivityManager mGuestureActivityManger;
    /**
     * Passed to ScreenFilterService.sendUpdate on each resume of a top-level activity.
     */
    public boolean mIsForceHideScreenFilter = false;

    /**
     * Read only in onCreate, so a subclass must set it before super.onCreate for
     * AppBridge.initStatusBar to run.
     */
    public boolean mIsInitBaseStatusBar = false;

    /**
     * Created at the end of onCreate; onResume and onPause use it without a null check for
     * top-level activities.
     */
    public ShakeDetector mShakeDetector;

    /**
     * Replaces the whole soft input mode, so any state bits set earlier are dropped.
     */
    public static void adjustSoftInput(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void hideSoftInput(Activity activity) {
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);
    }

    /**
     * FLAG_FULLSCREEN is changed through the attributes object, and FLAG_LAYOUT_NO_LIMITS is added
     * or cleared together with it, so content can extend under the system bars only while full
     * screen.
     */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        if (fullScreen) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(attrs);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(attrs);
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Android only accepts requestWindowFeature before the content view is set, so call this early
     * in onCreate.
     */
    public static void hideTitleBar(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static void setScreenVertical(Activity act) {
        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void setScreenHorizontal(Activity act) {
        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * FLAG_FORCE_NOT_FULLSCREEN overrides FLAG_FULLSCREEN, so the status bar shows even while
     * setFullScreen(true) is in effect; hideSystemStatusBar clears it again.
     */
    public void showSystemStatusBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    public void hideSystemStatusBar() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    /**
     * This only acts when app lock is enabled and the app is not already locked. Going to the
     * background is recorded when the base activity of the top task belongs to another package,
     * or when no activity of this app is started any more (from API 21 the task list holds only
     * the app's own tasks). A stop caused by switching between this app's own activities
     * therefore does not count.
     */
    public void isRunInBackground(boolean isIn) {
        // Does nothing while the app lock is off or the app is already locked, so lock state
        // changes only while unlocked.
        if (!ConfigMgr.getInstance().getGeneralConfig().enableAppLock || AppBridge.isLocked) {
            return;
        }
        if (isIn) {
            AppBridge.onEnterForeground();
        } else {
            ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null)
                return;
            // Only the top task is requested, and its base activity decides whether another
            // package is in front.
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
            if (taskList != null && taskList.size() > 0) {
                ComponentName cn = taskList.get(0).baseActivity;
                if (cn != null) {
                    // A stop counts as going to the background when another package owns the top
                    // task or APP reports that no activity of this app is visible.
                    if (!cn.getPackageName().equals(getPackageName()) || APP.isInBackground()) {
                        AppBridge.onEnterBackground();
                    }
                }
            }
        }
    }

    /**
     * Uses a 500 ms window.
     */
    public boolean isDoubleClick() {
        return isDoubleClick(500);
    }

    /**
     * Each call stores the current time even when it returns true, so every tap is measured
     * against the one before it; taps at 0, 300 and 700 ms give false, true (300 < 500) and true
     * (400 < 500).
     */
    public boolean isDoubleClick(int mills) {
        boolean isDbClick = false;
        isDbClick = (System.currentTimeMillis() - mLastClickTime) < mills;

        mLastClickTime = System.currentTimeMillis();
        return isDbClick;
    }

    /**
     * Returns false here; subclasses override it to opt in.
     */
    public boolean isCanInitStatusBar() {
        return false;
    }

    /**
     * start activity for result, exceptions thrown while starting are only printed
     */
    @Override
    public void startActivityForResult(Intent intent, int reqCode) {
        // Any exception from starting the activity, such as no activity matching the intent, is
        // printed and not rethrown, so the caller carries on as if the start had been sent.
        try {
            super.startActivityForResult(intent, reqCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any configured value other than SCREEN_ORIENTATION_LANDSCAPE, including sensor or
     * unspecified values, gives portrait.
     */
    public void doScreenOrientation() {
        if (ConfigMgr.getInstance().getGeneralConfig().screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Created lazily by setDialogEventListener; the handler's dialog cases skip showing while it
     * is null.
     */
    public AlertDialogHelper mAlertDialog;

    /**
     * Delegates first so mAlertDialog exists before the key listener is set on it.
     */
    public void setDialogEventListener(ListenerDialogEvent listen, Object param,
                                       DialogInterface.OnKeyListener onKeyListener) {
        setDialogEventListener(listen, param);
        mAlertDialog.setKeyListener(onKeyListener);
    }

    /**
     * The same helper is reused on later calls, with the data and listener replaced each time.
     */
    public void setDialogEventListener(ListenerDialogEvent listen, Object param) {
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialogHelper();
        }
        mAlertDialog.setData(param);
        mAlertDialog.setListener(listen);
    }

    /**
     * Created once by setWindowControl, which setCurrAcvitity calls from both onCreate and
     * onResume.
     */
    public WindowControl mControl;

    /**
     * Created in onCreate unless the restored state marks isWelcomeActivity; released and set to
     * null in onDestroy, so every progress method checks for null first.
     */
    public ProgressDialogHelper mDialogProgress;
    public Object mDialogParam;

    public void setDialogParam(Object param) {
        mDialogParam = param;
    }

    /**
     * The listener is dropped when mDialogProgress has not been created.
     */
    public void setDialogListener(ProgressDialogListener listen, Object param) {
        if (mDialogProgress != null)
            mDialogProgress.setListener(listen, param);
    }

    public void setWindowControl() {
        if (mControl == null)
            mControl = new WindowControl(this);
    }

    public WindowControl getWindowControl() {
        return mControl;
    }

    public Handler getHandler() {
        return mHandler;
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler(Looper.getMainLooper()) {

        @SuppressWarnings("deprecation")
        @Override
        public void handleMessage(Message msg) {
            // When this activity is hosted inside a parent activity, dialogs are shown on the
            // parent's window.
            final Activity activity = getParent() != null ? getParent() : FragmentActivityBase.this;
            switch (msg.what) {
                case MSG.MSG_APP_SHOW_TOAST:
                    ToastUtil.show((String) msg.obj);
                    break;
                case MSG.MSG_APP_SHOW_TOAST_SP:
                    ToastUtil.show((Spanned) msg.obj);
                    break;
                case MSG.MSG_APP_SHOW_PROGRESS_DIALOG:
                    showProgressDialog((String) msg.obj);
                    break;
                case MSG.MSG_APP_HIDE_PROGRESS_DIALOG:
                    hideProgressDialog();
                    break;
                case MSG.MSG_APP_CANCEL_PROGRESS_DIALOG:
                    cancelProgressDialog();
                    break;
                // The progress dialog is hidden before the message is handed on, so it does not
                // stay over the opened book.
                case MSG.MSG_ONLINE_CHAP_OPEN:
                    hideProgressDialog();
                    LOG.I("openBook", "Received open book message.");
                    AppBridge.openFile(msg);
                    TechEventTracker.trackInfo("app", "GA4F_openBook", null);
                    break;
                // The MSG_APP_SHOW_DIALOG_* messages need obj to be a String[] with at least two
                // entries. Index 1 is passed before index 0. The dialog is skipped when
                // setDialogEventListener has not created mAlertDialog yet.
                case MSG.MSG_APP_SHOW_DIALOG_DEFAULT:
                    String[] str = (String[]) msg.obj;
                    if (mAlertDialog != null)
                        mAlertDialog.showWithTitle(activity, str[1], str[0]);
                    break;
                case MSG.MSG_APP_SHOW_DIALOG_SINGLE_OK:
                    String[] btk = (String[]) msg.obj;
                    if (mAlertDialog != null)
                        mAlertDialog.showWithGravity(activity, btk[1], btk[0], R.array.btn_ok, Gravity.CENTER);
                    break;
                case MSG.MSG_APP_SHOW_DIALOG_SINGLE_CANCHE:
                    String[] http = (String[]) msg.obj;
                    if (mAlertDialog != null)
                        mAlertDialog.showWithGravity(activity, http[1], http[0], R.array.btn_cancel, Gravity.CENTER);
                    break;
                // dialog show full
                case MSG.MSG_APP_SHOW_DIALOG_CUSTOM:
                    // arg2 of 0 or less marks the dialog as loading, for example arg2 = 0 gives
                    // isLoading true, while arg1 is passed on as it stands.
                    boolean isLoading = false;
                    if (msg.arg2 <= 0)
                        isLoading = true;
                    String[] message = (String[]) msg.obj;
                    if (mAlertDialog != null)
                        mAlertDialog.showFullDialog(activity, message[1], message[0], msg.arg1, Gravity.CENTER, isLoading);
                    break;
                case MSG.MSG_SMS_SEND_TIMEOUT:
                    SmsSender.notifyFailure();
                    break;
                case MSG.MSG_ONLINE_EBK3_DOWNLOAD_FINISH:
                    // When AppBridge does not allow opening a book, the message goes to the
                    // subclass hook instead and the switch returns.
                    if (!AppBridge.canOpenBook) {
                        onHandleMessage(msg);
                        return;
                    }
                    // The flag is cleared before the path is checked, so a failed check still
                    // blocks later opens until AppBridge sets it again.
                    AppBridge.canOpenBook = false;
                    if (msg.obj instanceof String) {
                        String curha = (String) msg.obj;
                        if (!AppBridge.checkBook(curha)) {
                            return;
                        }
                        // A negative page in arg1 is clamped, so arg1 = -1 opens page 0.
                        int page = Math.max(msg.arg1, 0);
                        AppBridge.setOpenFrom(curha, 3);
                        BookOpener.openBook(curha, page, false);
                    }
                    break;
                case MSG.MSG_ONLINE_EBK3_DOWNLOAD_ERROR:
                    AppBridge.hideProgress();
                    // The message object is a file path; its name without extension is joined with
                    // the localized failure text.
                    ToastUtil.show(FILE.getNameNoPostfix((String) msg.obj)
                            + getResources().getString(R.string.download_fail));
                    break;
                case MSG.MSG_ONLINE_EBK3_DOWNLOAD_TIP:
                    ToastUtil.show(FILE.getNameNoPostfix((String) msg.obj)
                            + getResources().getString(R.string.download_complete));
                    // The same completion text shown in the toast is also written to the log.
                    ReaderKeys.log("toast2Log", FILE.getNameNoPostfix((String) msg.obj)
                            + getResources().getString(R.string.download_complete));
                    break;
                case MSG.MSG_APP_SHOW_TOAST_ID:
                    ToastUtil.showResId((Integer) msg.obj);
                    break;
                default:
                    // Codes not handled here, including ones defined by subclasses, reach
                    // onHandleMessage.
                    onHandleMessage(msg);
                    break;
            }
        }

    };

    private boolean isValidOpenBookInfo(String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                return false;
            }
            Uri uri = Uri.parse(s);
            String scheme = uri.getScheme();
            if (!"native".equals(scheme)) {
                return false;
            }
            String id = uri.getQueryParameter("id");
            return !TextUtils.isEmpty(id);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the first clip item coerced to text, or null when the clipboard holds nothing.
     */
    private String getClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            ClipData.Item item = clip.getItemAt(0);
            return item.coerceToText(context).toString();
        }
        return null;
    }

    /**
     * clearPrimaryClip exists only from API 28, so older versions overwrite the clip with empty
     * plain text instead.
     */
    private void clearClipboardText(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            cm.clearPrimaryClip();
        } else {
            cm.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }

    /**
     * A valid link is saved as pending, the pending launch state is cleared, the link is reported
     * and handled, and the clipboard is cleared last so the same link is not handled again on the
     * next gain of focus.
     */
    private void tryGetOpenBookInfoFromClipBoard(Activity activity) {
        try {
            String openBookInfo = getClipboardText(activity);
            // The clipboard text is logged only when it is a valid link; anything else is logged
            // as ignored.
            Log.d("StartAppEventHelper", "openBookInfo = " + (isValidOpenBookInfo(openBookInfo) ? openBookInfo : "[ignored]"));
            if (isValidOpenBookInfo(openBookInfo)) {
                DeepLinkHandler.INSTANCE.savePendingLink(openBookInfo);
                LaunchState.pending.set(false);
                String s = openBookInfo;
                DdlReporter.report("clipboard", s);
                DeepLinkHandler.INSTANCE.handleDeepLink(s, false, true);
                clearClipboardText(activity);
            }
        } catch (Exception e) {
            // Any failure, including a missing clipboard service, is printed and leaves the
            // clipboard unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on each gain of focus, so returning to any screen of the app re-checks the
        // clipboard.
        if (hasFocus) {
            tryGetOpenBookInfoFromClipBoard(this);
        }
    }

    public void hideProgressDialog() {
        // Skipped while finishing, so the dialog is not touched on a window that is going away.
        if (isFinishing())
            return;
        if (mDialogProgress != null) {
            mDialogProgress.hide();
        }
    }

    public void cancelProgressDialog() {
        if (isFinishing())
            return;
        if (mDialogProgress != null) {
            mDialogProgress.cancel();
        }
    }

    public void showProgressDialog(String msg) {
        // Progress dialogs shown this way can be cancelled by the user.
        showProgressDialog(msg, true);
    }

    public void showProgressDialog(String msg, ProgressDialogListener listener,
                                   Object param) {
        // The listener is set before the dialog shows so it is in place for the first event.
        setDialogListener(listener, param);
        showProgressDialog(msg);
    }

    public void showProgressDialog(String msg, boolean isCancel) {
        if (isFinishing())
            return;
        if (mDialogProgress != null) {
            mDialogProgress.setCancelable(isCancel);
            mDialogProgress.show(msg);
        }
    }

    public boolean isShowDialog() {
        return mAlertDialog != null && mAlertDialog.isShowing();
    }

    public void scrollToFinishActivity() {
        // Only top-level activities have a gesture layout; hiding its content gives the swipe-away
        // finish.
        if (getParent() == null) {
            GuestureLayout guestureLayout = getGuestureLayout();
            if (guestureLayout != null)
                guestureLayout.hideContent();
        }
    }

    /**
     * Only top-level activities become AppBridge's current activity, so a hosted child does not
     * replace its parent; called from both onCreate and onResume.
     */
    public void setCurrAcvitity() {
        if (getParent() == null) {
            AppBridge.recordActivity(this);
        }
        setWindowControl();
    }

    @Override
    public void onStart() {
        // The redirect to the lock screen is posted, so it runs after onStart returns; it is
        // skipped while the lock screen already shows or when this is the lock activity, which
        // would otherwise open itself again.
        if (AppBridge.isLocked && ConfigMgr.getInstance().getGeneralConfig().enableAppLock) {
            if (!AppBridge.isLockShowing && !(this instanceof AppLockActivityBase)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.setComponent(new ComponentName(FragmentActivityBase.this, "com.torbedor.iReader.applock.ActivityAppLock"));
                        FragmentActivityBase.this.startActivity(intent);
                        Util.overridePendingTransition(FragmentActivityBase.this, 0, 0);
                    }
                });
            }
        }
        super.onStart();
        SessionManager.Companion sessionManager = SessionManager.Companion;
        // A session starts when none is running, and the two reader activities start one on each
        // onStart.
        if (!sessionManager.getInstance().isStarted()
                || this instanceof Activity_BookBrowser_TXT
                || this instanceof ActivityCartoon) {
            sessionManager.getInstance().start();
        }
        // The warm-start ad path runs when this is not a cold start or the subclass disables
        // launch ads. Because of the inner isEnableLaunchAd() check, it can only show an ad when
        // launch ads are enabled (a return from the background shows the launch screen once the
        // splash config's hot-start time has passed). The cold-start path (a launch from the
        // launcher, until the app first goes to the background, and the first start of a return
        // once the hot-start ad's interval has passed) shows the hot-start app-open ad if one is loaded, otherwise the free launch ad, which waits for it
        // (canShow(false): not a cold start). Every cold-start outcome except the free launch ad
        // triggers the refresh task, and the ad callback triggers it on every result. Both paths
        // clear the need-show-ad flag before showing anything.
        if (!APP.isColdStart() && !(SplashAdManager.warmStartTime >= 0 && AppOpenAdManager.Companion.getInstance().canShow(false))
                || !isEnableLaunchAd()) {
            if (SplashAdManager.shouldShowWarmStartAd(this)
                    && !SplashAdManager.isSkip() && isEnableLaunchAd()) {
                SplashAdManager.setAdEnabled(false);
                SplashAdManager.showSplashAdIfAllowed(this);
            }
        } else {
            // No app-open ad is shown over the launch ad screen, but the ad config refresh task
            // still runs.
            if (!(APP.getCurrActivity() instanceof ActivityLaunchAd)) {
                AppOpenAdManager.Companion adManager = AppOpenAdManager.Companion;
                if (adManager.getInstance().canShow(false)) {
                    if (adManager.getInstance().isAvailable()) {
                        adManager.getInstance().show(false, new AdResultListener() {
                            @Override
                            public void onResult(int resultType, @Nullable String adPlacement, @Nullable String extParam) {
                                // The refresh task runs for every result; the result type is then
                                // only logged.
                                AdConfigRepository.Companion.getReadInstance().getRefreshTask();
                                if (resultType == 0) {
                                    LOG.debug("appOpenAd: resultType=$resultType, default");
                                } else if (resultType == 1) {
                                    LOG.debug("appOpenAd: resultType=$resultType, show");
                                } else if (resultType == 7) {
                                    LOG.debug("appOpenAd: resultType=$resultType, displayed");
                                } else if (resultType == 2) {
                                    LOG.debug("appOpenAd: resultType=$resultType, showEnd");
                                } else if (resultType == 3) {
                                    LOG.debug("appOpenAd: resultType=$resultType, fail");
                                } else if (resultType == 4) {
                                    LOG.debug("appOpenAd: resultType=$resultType, notShow");
                                }
                            }
                        });
                    } else {
                        SplashAdManager.showFreeLaunchAd(this);
                    }
                } else {
                    AdConfigRepository.Companion.getReadInstance().getRefreshTask();
                }
            } else {
                AdConfigRepository.Companion.getReadInstance().getRefreshTask();
            }
            SplashAdManager.setAdEnabled(false);
        }
        // One launch screen or hot-start ad a return: the next start waits for the next return.
        SplashAdManager.resetWarmStartTime();
        // Cleared before the foreground check so isStoped is false from here until the next
        // onStop.
        mIsStoped = false;
        isRunInBackground(true);
    }

    /**
     * Returns true here; a subclass returning false sends onStart down the warm-start branch,
     * whose inner check then blocks the ad too.
     */
    public boolean isEnableLaunchAd() {
        return true;
    }

    /**
     * True between onStop and the next onStart; onDestroy resets it to false.
     */
    public boolean mIsStoped;

    public boolean isStoped() {
        return mIsStoped;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getParent() == null) {
            // Top-level activities hide the screen filter overlay when stopped.
            ScreenFilterService.requestShow(this, false);
        }
        // Runs after super.onStop so APP can already report whether any activity of this app is
        // still visible.
        isRunInBackground(false);
        mIsStoped = true;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The gesture manager finishes its setup once the content view exists.
        if (getParent() == null && mGuestureActivityManger != null) {
            mGuestureActivityManger.onPostCreate();
        }
    }

    @Override
    public void onDestroy() {
        // Reset so a destroyed activity never reports itself as stopped.
        mIsStoped = false;
        if (mDialogProgress != null)
            mDialogProgress.release();
        mDialogProgress = null;
        // Pending dialog and progress messages are removed so they do not show on a destroyed
        // activity; other queued codes such as toasts still run.
        mHandler.removeMessages(MSG.MSG_APP_SHOW_DIALOG_SINGLE_CANCHE);
        mHandler.removeMessages(MSG.MSG_APP_SHOW_DIALOG_SINGLE_OK);
        mHandler.removeMessages(MSG.MSG_APP_SHOW_DIALOG_DEFAULT);
        mHandler.removeMessages(MSG.MSG_APP_SHOW_DIALOG_CUSTOM);
        mHandler.removeMessages(MSG.MSG_APP_SHOW_PROGRESS_DIALOG);
        mHandler.removeMessages(MSG.MSG_APP_HIDE_PROGRESS_DIALOG);
        super.onDestroy();
        cleanCurrActivity();
        AppBridge.onActivityDestroy();
    }

    /**
     * 清理当前Activity
     */
    private void cleanCurrActivity() {
        if (AppBridge.getCurrentActivity() == this) {
            AppBridge.recordActivity(null);
        }
    }

    public void setInitBaseStatusBar(boolean initBa) {
        mIsInitBaseStatusBar = initBa;
    }

    @Override
    public void onAttachedToWindow() {
        // An activity marked for finishing by AppBridge is closed once this window attaches, and
        // the mark is cleared so it finishes only once.
        if (AppBridge.pendingFinishActivity != null) {
            AppBridge.pendingFinishActivity.finish();
            AppBridge.pendingFinishActivity = null;
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onResume() {
        // The language is applied before super.onResume so views refreshed on resume use the right
        // locale.
        LanguageUtil.ensureLanguage(this);
        try {
            super.onResume();
        } catch (Exception e) {
            // If super.onResume throws, the framework's check that super.onResume ran would fail
            // as well, so mCalled is set by reflection and the error is only logged.
            callUpActivity();
            LOG.error(e.getMessage());
        }
        // Re-registers on each resume so the activity in front is always the current one for
        // AppBridge.
        setCurrAcvitity();
        ScreenTypeUtil.update();
        IMenu.initSysStatusBar(this);
        if (getParent() == null) {
            ScreenFilterService.sendUpdate(this, true, mIsForceHideScreenFilter);
            // Only top-level activities update the screen filter and start the shake detector;
            // onPause stops it for the same activities.
            mShakeDetector.update(this);
        }
        PATH.createAppDirs();
        isRunInBackground(true);
        NightThemeManager.applyNightModeOnResume(this);
    }

    private void callUpActivity() {
        try {
            // Sets Activity's private mCalled flag; a missing or inaccessible field is only
            // logged.
            Field mCalled = Activity.class.getDeclaredField("mCalled");
            mCalled.setAccessible(true);
            mCalled.setBoolean(this, true);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            LOG.error(e.getLocalizedMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getParent() == null) {
            // Hides the screen filter overlay and stops shake detection while the activity is
            // paused.
            ScreenFilterService.requestShow(this, false);
            mShakeDetector.stop();
        }
    }

    public static long mCurrentTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers before anything else so AppBridge has this activity during the rest of setup.
        setCurrAcvitity();
        // With restored state marked isWelcomeActivity, no progress helper is built and every
        // progress dialog call on this activity does nothing.
        if (savedInstanceState == null || !savedInstanceState.getBoolean("isWelcomeActivity")) {
            AppBridge.onReturnHome();
            mDialogProgress = new ProgressDialogHelper();
            if (getParent() != null) {
                mDialogProgress.init(getParent());
            } else {
                mDialogProgress.init(this);
            }
        }
        // The gesture manager is attached only for top-level activities with gestures enabled, and
        // left-edge tracking is switched on at once.
        if (getParent() == null && isEnableGuesture()) {
            mGuestureActivityManger = new GuestureActivityManager(this);
            mGuestureActivityManger.attach();
            setEdgeFromLeft();
        }
        LanguageUtil.refreshCurrentLocale(this);
        if (mIsInitBaseStatusBar) {
            AppBridge.initStatusBar(this, getStatusBarColor());
        }
        // Created last; onResume and onPause rely on it existing.
        mShakeDetector = new ShakeDetector(this);
    }

    public boolean isEnableGuesture() {
        // Gestures are on for every API level except 26.
        return Build.VERSION.SDK_INT != Build.VERSION_CODES.O;
    }

    public void refreshGuesture() {

    }

    public int getStatusBarColor() {
        // Below API 23 the app theme color is used; from API 23 the status bar is white.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return APP.getColor(R.color.app_theme_color);
        }
        return APP.getColor(R.color.public_white);
    }

    /**
     * Resources last taken from PluginManager; getTheme compares against it to spot a resource
     * switch.
     */
    public Resources.Theme mMyTheme = null;
    public Resources mMyResources = null;
    /**
     * The base context's own resources, kept from the first attachBaseContext call.
     */
    public Resources mOriginResources = null;

    public Resources getOriginResources() {
        // Falls back to the plugin resources until a base context has been attached.
        return mOriginResources == null ? getResources() : mOriginResources;
    }

    @Override
    public Resources getResources() {
        // Every resource lookup on this activity, including the strings used by mHandler, goes
        // through PluginManager.
        return PluginManager.getResources();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Only the first base context's resources are kept.
        if (mOriginResources == null) {
            mOriginResources = newBase.getResources();
        }
        // Reflection makes the base context point back at this activity and serve the plugin
        // resources.
        Util.setField(newBase,"mOuterContext",this);
        Util.setField(newBase, "mResources", PluginManager.getResources());
        mMyResources = PluginManager.mNowResources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageUtil.refreshCurrentLocale(this);
        AnalyticsHelper.INSTANCE.setUserProperties("language", LanguageUtil.getLanguage(), "locale", LanguageUtil.getLocale());
    }

    @Override
    public Resources.Theme getTheme() {
        Resources res = PluginManager.mNowResources;
        if (res != null) {
            // When PluginManager switches resources, the new ones are pushed into the base context
            // and the cached themes on it and on this activity are cleared, so super.getTheme
            // rebuilds the theme from them; with no plugin resources nothing changes.
            if (mMyResources != res) {
                mMyResources = res;
                Util.setFieldAllClass(getBaseContext(), "mResources", res);
                Util.setFieldAllClass(getBaseContext(), "mTheme", null);
                Util.setField(this, "mResources", null);
                Util.setField(this, "mTheme", null);
            }
        }
        return super.getTheme();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    public void onHandleMessage(Message msg) {

    }

    /**
     * Hook for subclasses, called after finish and finishNoAnim.
     */
    public void onFinished() {

    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Hosted activities search only their own views.
        if (getParent() != null)
            return super.findViewById(id);

        View v = super.findViewById(id);

        // A view missing from the content is looked up through the gesture manager's layout.
        if (v == null && mGuestureActivityManger != null)
            return mGuestureActivityManger.findViewById(id);

        return (T) v;
    }

    public void setEdgeFromLeft() {
        // Does nothing when no gesture layout exists.
        final GuestureLayout layout = getGuestureLayout();
        if (layout != null) {
            layout.setEdgeTrackingEnabled(1);

        }
    }

    public GuestureLayout getGuestureLayout() {
        return mGuestureActivityManger == null ? null : mGuestureActivityManger
                .getGuestureLayout();
    }

    public void setGuestureEnable(boolean enable) {
        final GuestureLayout layout = getGuestureLayout();

        // Without a gesture layout the call has no effect.
        if (layout != null)
            layout.setEnableGesture(enable);
    }

    public void finishNoAnim() {
        // Calls super.finish directly so the finish override does not run and onFinished is called
        // once; the 0, 0 transition removes the exit animation.
        super.finish();
        Util.overridePendingTransition(this, 0, 0);
        onFinished();
    }

    @Override
    public void finish() {
        super.finish();
        onFinished();
    }

    /**
     * Opens the system settings with the app's slide-in transition.
     */
    public void onGotoSettingWireless() {
        startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
    }

    public void onGotoSettingWifi() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 判断当前屏幕是否是竖屏
     *
     * @return true = 竖屏 ; false = 横屏
     */
    public boolean isScreenPortrait() {
        // Any requested orientation other than the two landscape values counts as portrait,
        // including unspecified and reverse landscape.
        int orientation = getRequestedOrientation();
        return orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                && orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    /**
     * 按阅读配置设置窗口亮度
     */
    public void setBrightnessToConfig() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // With auto brightness on, the window keeps no override and follows the system.
        float screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoBrightness) {
            // 获取系统亮度
            float sysBrightness = -1;
            boolean firstGetSystemBrightness = SPHelper.getInstance().getBoolean("first_get_bright", true);
            // On the first read the system value, 0 to 255, is scaled to 0 to 1, so 128 gives
            // about 0.502; it goes only to setBrightnessTo, and the window stays on the system
            // setting.
            if (firstGetSystemBrightness) {
                try {
                    int result = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                    sysBrightness = result / 255f;
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the system value cannot be read, the configured brightness is used with a
                    // floor of 0.03.
                    sysBrightness = ConfigMgr.getInstance().getReadConfig().mBrightness;
                    if (sysBrightness < 0.03f) {
                        sysBrightness = 0.03f;
                    }
                }
                setBrightnessTo(sysBrightness);
            } else {
                float brightness = ConfigMgr.getInstance().getReadConfig().mBrightness;
                sysBrightness = brightness;
                // A configured value of 0.01 is raised to 0.03 before it is applied to the window.
                if (sysBrightness < 0.03f) {
                    sysBrightness = 0.03f;
                }
                screenBrightness = sysBrightness;
            }
        }
        layoutParams.screenBrightness = screenBrightness;
        // 拿到窗口属性后，设置窗口亮度值
        window.setAttributes(layoutParams);
    }

    /**
     * Removes any brightness override so the window follows the system setting.
     */
    public void setBrightnessToSystem() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        window.setAttributes(layoutParams);
    }

    /**
     * Hook that receives the system brightness read by setBrightnessToConfig.
     */
    public void setBrightnessTo(float toSysBrightness) {
        // just for subclass over rid
    }

    public boolean toastSdcard() {
        // Returns true after showing a toast when there is no SD card or, failing that, too little
        // free space; false means storage is usable.
        if (!SDCARD.hasSdcard()) {
            ToastUtil.showResId(R.string.tip_sdcard_error);
            return true;
        } else if (!SDCARD.hasFreeSpace()) {
            ToastUtil.showResId(R.string.storage_not_min_freeSpcae);
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to PermissionHelper after the fragment activity has handled them.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public void removeTopFragment() {
        // Finishes the whole activity without animation; removeTopFragmentNoAnim does the same.
        finishNoAnim();
    }

    public void removeTopFragmentNoAnim() {
        removeTopFragment();
    }
}
