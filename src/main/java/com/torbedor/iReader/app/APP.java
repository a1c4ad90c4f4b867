package com.torbedor.iReader.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import app.account.AccountTask;
import app.log.ToastUtil;

import booklist.AddToBooklistDialog;
import booklist.BookListSelectCallback;
import booklist.DialogListener;

import callback.ParamCallback;
import booknote.ResultCallback;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.theme.AbsTheme;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;
import com.torbedor.read.ui.activity.WelcomeActivity;

import dialog.DialogCallback;
import dialog.DialogCloseListener;
import dialog.DialogEventListener;
import dialog.OnDismissListener;
import dialog.ProgressListener;

import dj.ActionCallback;

import im.AlertDialogHelper;

import listener.ProgressDialogListener;

import qk.BookListManager;
import qk.PagedResult;

import sk.SuggestionRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * App-wide facade: resources, the current activity and its handler, toasts, dialogs and progress
 * on the current activity, threads, and the shared flags the screens hand each other.
 * IreaderApplication feeds it the activity lifecycle.
 */
public class APP {

    // ------------------------------------------------------------------ shared state

    /** The app-wide theme, created by IreaderApplication. */
    public static AbsTheme mITheme;

    /** The home screen's handler, set by HomeActivity. */
    public static Handler handler;

    /** The resumed top-level activity, or null. */
    @SuppressLint("StaticFieldLeak")
    public static volatile Activity currentActivity;

    public static boolean isNewUser;
    public static boolean isDebugMode = false;
    public static Object launchData;
    public static String sessionId = "";
    /** Simple class name of the last resumed activity. */
    public static String currentPage = "";
    public static boolean accountReady;
    public static boolean isHomeActivityAlive;
    public static boolean isShowingLoading;
    public static boolean screenStateChanged;
    public static boolean onlineStopped;

    public static boolean loginRetainShown;
    public static boolean chapterEndInviteShown;
    public static boolean rechargeRetainShown;
    public static boolean exitRetainShown;
    public static boolean isInviteShown;
    public static final HashSet<String> shownPopups = new HashSet<>();
    public static boolean welfareBannerClosed;
    public static boolean inviteDismissed;
    public static boolean isInviteBannerClosed;
    public static boolean isCashInviteDisabled;
    public static boolean inviteCashType;
    public static boolean fbAdsEnabled;
    public static boolean keepLiveCoverViews;
    public static boolean stackChildCovers;

    /** Book language waiting for the next book DBAdapter inserts; cleared there once used. */
    public static String sPendingBookLanguage = "";
    public static String bookLang = "";
    public static String assetLang = "";
    public static String bookLanguage = "";
    public static String currentBookLanguage = "";
    public static String detailPageTag = "";
    public static String detailPageRecord = "";
    public static String cloudKey = "";

    private static volatile Activity homeActivity;
    private static volatile boolean coldStart;
    private static int startedCount;
    private static final List<Activity> liveActivities = new ArrayList<>();
    private static final List<Runnable> accountReadyTasks = new ArrayList<>();
    private static final HashMap<String, Integer> bookStatus = new HashMap<>();
    private static boolean enableScrollToLeft = true;
    private static boolean enableScrollToRight = true;
    private static int naviIndex;
    private static long lastClickTime;
    private static boolean servicesInited;

    private static final AlertDialogHelper alertDialog = new AlertDialogHelper();

    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "APP-worker");
        t.setDaemon(true);
        return t;
    });

    // ------------------------------------------------------------------ application and context

    public static IreaderApplication getInstance() {
        return IreaderApplication.getInstance();
    }

    public static IreaderApplication getApplication() {
        return IreaderApplication.getInstance();
    }

    public static IreaderApplication getAppInstance() {
        return IreaderApplication.getInstance();
    }

    public static Context getAppContext() {
        return IreaderApplication.getInstance();
    }

    public static Context getBaseContext() {
        return IreaderApplication.getInstance().getBaseContext();
    }

    /** The current activity when there is one, otherwise the application. */
    public static Context getCurrentContext() {
        Activity activity = currentActivity;
        return activity != null ? activity : getAppContext();
    }

    public static Context getCurrContext() {
        return getCurrentContext();
    }

    public static Context getContext() {
        return getCurrentContext();
    }

    public static String getPackageName() {
        return getAppContext().getPackageName();
    }

    public static void ensureInit() {
        initServices();
    }

    /** Loads the stored account once per process, then registers or completes it (AccountTask). */
    public static synchronized void initServices() {
        if (servicesInited) {
            return;
        }
        servicesInited = true;
        Account.getInstance().loadAccountWithCallback(getAppContext(), null);
        AccountTask.refreshAccountState();
    }

    /** Loads the reading configuration and themes ahead of the first screen that needs them. */
    public static void preloadData() {
        ConfigMgr.getInstance();
    }

    // ------------------------------------------------------------------ resources

    public static Resources getResources() {
        return getAppContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    public static String formatString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    public static String getFormattedString(int resId, Object... args) {
        return getResources().getString(resId, args);
    }

    public static int getColor(int colorId) {
        return getResources().getColor(colorId);
    }

    public static int getResColor(int colorId) {
        return getColor(colorId);
    }

    public static int getColorRes(int colorId) {
        return getColor(colorId);
    }

    public static int resolveColor(int colorId) {
        return getColor(colorId);
    }

    public static int getAppColor(int colorId) {
        return getColor(colorId);
    }

    /**
     * The string resource named by name ("@string/x" or "x"), or def when there is none.
     */
    public static String resolveString(String name, String def) {
        if (TextUtils.isEmpty(name)) {
            return def;
        }
        String key = name.startsWith("@string/") ? name.substring("@string/".length()) : name;
        int id = getResources().getIdentifier(key, "string", getPackageName());
        return id != 0 ? getString(id) : def;
    }

    public static String resolveName(String name, String def) {
        return resolveString(name, def);
    }

    public static String getStringByName(String name, String def) {
        return resolveString(name, def);
    }

    public static String getResString(String name, String def) {
        return resolveString(name, def);
    }

    public static String getLocalizedName(String name, String def) {
        return resolveString(name, def);
    }

    public static String getConfigValue(String name, String def) {
        return resolveString(name, def);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getPreferenceMode() {
        return Context.MODE_PRIVATE;
    }

    public static int getPreferencesMode() {
        return Context.MODE_PRIVATE;
    }

    public static int getPrefsMode() {
        return Context.MODE_PRIVATE;
    }

    public static int getSpMode() {
        return Context.MODE_PRIVATE;
    }

    public static int getSharedPrefsMode() {
        return Context.MODE_PRIVATE;
    }

    public static void setBooleanPref(String key, boolean value) {
        SPHelper.getInstance().setBoolean(key, value);
    }

    // ------------------------------------------------------------------ current activity

    public static Activity getCurrActivity() {
        return currentActivity;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrActivity(Activity activity) {
        currentActivity = activity;
    }

    public static void recordActivity(Activity activity) {
        setCurrActivity(activity);
    }

    public static void bindActivity(Activity activity, boolean current) {
        if (current) {
            setCurrActivity(activity);
        }
    }

    public static void setHomeActivity(Activity activity) {
        homeActivity = activity;
        isHomeActivityAlive = activity != null;
    }

    /** Marks the activity a launch started from: a cold start from the launcher, until the app goes to the background. */
    public static void markLaunchActivity(Activity activity, boolean launch) {
        if (launch) {
            coldStart = true;
        }
    }

    public static boolean isColdStart() {
        return coldStart;
    }

    public static boolean isAppVisible() {
        synchronized (liveActivities) {
            return startedCount > 0;
        }
    }

    public static boolean isInBackground() {
        return !isAppVisible();
    }

    public static boolean isBackground() {
        return !isAppVisible();
    }

    /** The task run once startup has settled on the home screen. */
    public static void setCallback(Runnable task) {
        post(task);
    }

    /** Hides the progress left open on the screen that led here. */
    public static void returnHome() {
        hideProgressDialog();
    }

    public static void exitApp() {
        runOnUiThread(() -> {
            List<Activity> all;
            synchronized (liveActivities) {
                all = new ArrayList<>(liveActivities);
            }
            for (Activity activity : all) {
                activity.finish();
            }
        });
    }

    public static void handleAccountCancelled() {
        Account.getInstance().clearAccount();
        exitApp();
    }

    static void onActivityCreated(Activity activity) {
        synchronized (liveActivities) {
            liveActivities.add(activity);
        }
        if (activity instanceof Activity_BookBrowser_TXT) { // the reader asked for (status 3) is here
            synchronized (bookStatus) {
                bookStatus.remove(activity.getIntent().getStringExtra("FilePath"));
            }
        }
    }

    static void onActivityStarted(Activity activity) {
        synchronized (liveActivities) {
            startedCount++;
        }
    }

    static void onActivityStopped(Activity activity) {
        synchronized (liveActivities) {
            if (startedCount > 0) {
                startedCount--;
            }
            if (startedCount == 0 && !activity.isChangingConfigurations()) {
                // The hot-start ad counts its interval from here, and so does the launch screen:
                // the launch's first start is over, a return is a warm start.
                nn.AdConfigRepository.Companion.onEnterBackground();
                coldStart = false;
                splash.SplashAdManager.setWarmStartTime(System.currentTimeMillis());
            }
        }
    }

    static void onActivityDestroyed(Activity activity) {
        synchronized (liveActivities) {
            liveActivities.remove(activity);
        }
        if (currentActivity == activity) {
            currentActivity = null;
        }
        if (homeActivity == activity) {
            homeActivity = null;
            isHomeActivityAlive = false;
        }
    }

    static void markAccountReady() {
        List<Runnable> tasks;
        synchronized (accountReadyTasks) {
            accountReady = true;
            tasks = new ArrayList<>(accountReadyTasks);
            accountReadyTasks.clear();
        }
        for (Runnable task : tasks) {
            post(task);
        }
    }

    public static void runOnAccountReady(Runnable task) {
        synchronized (accountReadyTasks) {
            if (!accountReady) {
                accountReadyTasks.add(task);
                return;
            }
        }
        post(task);
    }

    public static void startActivity(Intent intent) {
        Activity activity = currentActivity;
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getAppContext().startActivity(intent);
        }
    }

    public static void startActivityForResult(Intent intent, int requestCode) {
        Activity activity = currentActivity;
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    public static void startForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /** Opens the address outside the app, in the browser or the app that handles it. */
    public static void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openInBrowser(String url) {
        openUrl(url);
    }

    public static void openBrowser(String url) {
        openUrl(url);
    }

    public static void openExternalLink(String url) {
        openUrl(url);
    }

    // ------------------------------------------------------------------ handler and messages

    /** The current activity's handler, else the home screen's, else the application's. */
    public static Handler getCurrHandler() {
        Handler h = handlerOf(currentActivity);
        if (h == null) {
            h = handler;
        }
        if (h == null) {
            h = IreaderApplication.getInstance().getHandler();
        }
        return h;
    }

    private static Handler handlerOf(Activity activity) {
        if (activity instanceof FragmentActivityBase) {
            return ((FragmentActivityBase) activity).mHandler;
        }
        if (activity instanceof WelcomeActivity) {
            return ((WelcomeActivity) activity).getHandler();
        }
        if (activity instanceof ProxyFragmentActivity) {
            return ((ProxyFragmentActivity) activity).getHandler();
        }
        return null;
    }

    public static void sendMessage(Message msg) {
        getCurrHandler().sendMessage(msg);
    }

    public static void sendMessage(int what, Object obj) {
        Handler h = getCurrHandler();
        h.sendMessage(h.obtainMessage(what, obj));
    }

    public static void sendMessage(int what, int arg1, int arg2) {
        Handler h = getCurrHandler();
        h.sendMessage(h.obtainMessage(what, arg1, arg2));
    }

    public static void sendEmptyMessage(int what) {
        getCurrHandler().sendEmptyMessage(what);
    }

    public static void sendMessageDelay(int what, Object obj, long delayMillis) {
        Handler h = getCurrHandler();
        h.sendMessageDelayed(h.obtainMessage(what, obj), delayMillis);
    }

    public static void postMessage(int what, Object obj) {
        sendMessage(what, obj);
    }

    public static void sendEvent(int what, Object obj) {
        sendMessage(what, obj);
    }

    public static void dispatchEvent(int what, Object obj) {
        sendMessage(what, obj);
    }

    public static void removeMessage(int what) {
        getCurrHandler().removeMessages(what);
    }

    // ------------------------------------------------------------------ threads

    private static Handler mainHandler() {
        return IreaderApplication.getInstance().getHandler();
    }

    public static void post(Runnable task) {
        mainHandler().post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        mainHandler().postDelayed(task, delayMillis);
    }

    public static void postDelayed(long delayMillis, Runnable task) {
        mainHandler().postDelayed(task, delayMillis);
    }

    public static void postDelay(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public static void runDelayed(long delayMillis, Runnable task) {
        postDelayed(task, delayMillis);
    }

    /** Runs at once on the main thread, otherwise posts there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            post(task);
        }
    }

    public static void runOnUi(Runnable task) {
        runOnUiThread(task);
    }

    public static void runOnMain(Runnable task) {
        runOnUiThread(task);
    }

    public static void postToMain(Runnable task) {
        runOnUiThread(task);
    }

    public static void postOnUiThread(Runnable task) {
        runOnUiThread(task);
    }

    /** Runs after the work already queued on the main thread. */
    public static void runDeferred(Runnable task) {
        post(task);
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }

    public static void runInBackground(Runnable task) {
        executor.execute(task);
    }

    public static void runOnBackground(Runnable task) {
        executor.execute(task);
    }

    public static void runInThread(Runnable task) {
        executor.execute(task);
    }

    public static void runAsync(Runnable task) {
        executor.execute(task);
    }

    public static void runTask(Runnable task) {
        executor.execute(task);
    }

    public static void runOnInitThread(Runnable task) {
        executor.execute(task);
    }

    // ------------------------------------------------------------------ toasts

    public static void showToast(CharSequence msg) {
        runOnUiThread(() -> ToastUtil.show(msg));
    }

    public static void showToast(int resId) {
        showToast(getString(resId));
    }

    public static void showSpannedToast(Spanned msg) {
        showToast(msg);
    }

    public static void showHtmlToast(Spanned msg) {
        showToast(msg);
    }

    public static void showTip(CharSequence msg) {
        showToast(msg);
    }

    /** Sends what with obj to the current activity, e.g. 3 shows obj as progress text. */
    public static void showTip(int what, Object obj) {
        sendMessage(what, obj);
    }

    public static void showNetErrorToast() {
        showToast(R.string.tip_net_error);
    }

    // ------------------------------------------------------------------ progress on the current activity

    /**
     * Shows msg in the current activity's progress dialog; listener hears a cancel with param.
     */
    public static void showProgressDialog(String msg, ProgressDialogListener listener, Object param) {
        runOnUiThread(() -> {
            Activity activity = currentActivity;
            if (activity instanceof FragmentActivityBase) {
                ((FragmentActivityBase) activity).showProgressDialog(msg, listener, param);
            }
        });
    }

    public static void showProgressDialog(String msg, boolean cancelable) {
        runOnUiThread(() -> {
            Activity activity = currentActivity;
            if (activity instanceof FragmentActivityBase) {
                ((FragmentActivityBase) activity).showProgressDialog(msg, cancelable);
            }
        });
    }

    public static void showProgressDialog(String msg) {
        showProgressDialog(msg, true);
    }

    public static void showProgressDialog() {
        showProgressDialog("");
    }

    public static void showDefaultProgressDialog() {
        showProgressDialog("");
    }

    public static void showLoadingProgress() {
        showLoadingDialog();
    }

    public static void prepareLoad() {
        showProgressDialog("");
    }

    public static void showLoadingDialog() {
        isShowingLoading = true;
        showProgressDialog("");
    }

    public static void showLoadingDialog(String msg, ProgressDialogListener listener, Object param) {
        isShowingLoading = true;
        showProgressDialog(msg, listener, param);
    }

    public static void showProgress(String msg, ProgressDialogListener listener, Object param) {
        showProgressDialog(msg, listener, param);
    }

    public static void showProgressDialogWithListener(String msg, ProgressDialogListener listener, Object param) {
        showProgressDialog(msg, listener, param);
    }

    public static void showProgressDialog(String msg, OnDismissListener listener, Object param) {
        showProgressDialog(msg, new ProgressDialogListener() {
            @Override
            public void onEvent(Object p) {
                listener.onDismiss(p);
            }
        }, param);
    }

    public static void showProgressDialog(String msg, DialogCallback listener, Object param) {
        showProgressDialog(msg, new ProgressDialogListener() {
            @Override
            public void onEvent(Object p) {
                listener.onCancel(p);
            }
        }, param);
    }

    public static void showProgressDialog(String msg, DialogEventListener listener, Object param) {
        showProgressDialog(msg, new ProgressDialogListener() {
            @Override
            public void onEvent(Object p) {
                listener.onConfirm(p);
            }
        }, param);
    }

    public static void showProgressDialog(String msg, dialog.DialogListener listener, Object param) {
        showProgressDialog(msg, new ProgressDialogListener() {
            @Override
            public void onEvent(Object p) {
                listener.onEvent(p);
            }
        }, param);
    }

    public static void showProgressDialog(String msg, DialogCloseListener listener, Object param) {
        showProgressDialog(msg, new ProgressDialogListener() {
            @Override
            public void onEvent(Object p) {
                listener.onClose(p);
            }
        }, param);
    }

    public static void showCancelableProgress(String msg, dialog.DialogListener listener, Object param) {
        showProgressDialog(msg, listener, param);
    }

    public static void showWaitDialog(String msg, ProgressListener listener, Object param) {
        showProgressDialog(msg, new ProgressDialogListener() {
            @Override
            public void onEvent(Object p) {
                listener.onConfirm(p);
            }
        }, param);
    }

    public static void showTipDialog(String msg, ResultCallback listener, Object param) {
        showProgressDialog(msg, new ProgressDialogListener() {
            @Override
            public void onEvent(Object p) {
                listener.onResult(p);
            }
        }, param);
    }

    /** Shows msg as progress, then hands param to the callback on the main thread. */
    public static void runWithLoading(String msg, ParamCallback callback, Object param) {
        showProgressDialog(msg);
        post(() -> callback.onCallback(param));
    }

    public static void hideProgressDialog() {
        runOnUiThread(() -> {
            Activity activity = currentActivity;
            if (activity instanceof FragmentActivityBase) {
                ((FragmentActivityBase) activity).hideProgressDialog();
            }
        });
    }

    public static void closeProgress() {
        hideProgressDialog();
    }

    public static void setShowingLoading(boolean showing) {
        isShowingLoading = showing;
    }

    // ------------------------------------------------------------------ button dialogs on the current activity

    /**
     * One dialog at a time. The listener gets (1, the pressed button's value, data, index) or, on
     * cancel, (2, false, data, -1).
     */
    public static void showDialog(String title, String msg, int btnArray, ListenerDialogEvent listener,
                                  Object data, boolean cancelable) {
        runOnUiThread(() -> {
            Activity activity = currentActivity;
            if (activity == null || activity.isFinishing()) {
                return;
            }
            alertDialog.setEventListener(listener);
            alertDialog.setData(data);
            alertDialog.showFullDialog(activity, msg, title, btnArray, Gravity.CENTER, cancelable);
        });
    }

    public static void showDialog(String title, String msg, int btnArray, ListenerDialogEvent listener, Object data) {
        showDialog(title, msg, btnArray, listener, data, true);
    }

    public static void showDialog(String msg, int btnArray, ListenerDialogEvent listener, Object data) {
        showDialog("", msg, btnArray, listener, data, true);
    }

    public static void showDialog(String title, String msg, ListenerDialogEvent listener, Object data) {
        showDialog(title, msg, R.array.alert_btn_d, listener, data, true);
    }

    public static void showDialog_custom(String title, String msg, int btnArray, ListenerDialogEvent listener,
                                         boolean cancelable, Object data) {
        showDialog(title, msg, btnArray, listener, data, cancelable);
    }

    public static void showDialog_custom(String title, String msg, int btnArray, ListenerDialogEvent listener) {
        showDialog(title, msg, btnArray, listener, null, true);
    }

    public static void showDialog_custom(String title, String msg, int btnArray) {
        showDialog(title, msg, btnArray, null, null, true);
    }

    public static void showDialog_OK(String title, String msg, ListenerDialogEvent listener, Object data) {
        showDialog(title, msg, R.array.btn_ok, listener, data, true);
    }

    public static void showConfirmDialog(String title, String msg, ListenerDialogEvent listener, Object data) {
        showDialog(title, msg, R.array.alert_btn_d, listener, data, true);
    }

    public static void showConfirmDialog(String msg, ListenerDialogEvent listener, Object data) {
        showDialog("", msg, R.array.alert_btn_d, listener, data, true);
    }

    /** The action runs with data when the confirming button is pressed. */
    public static void showConfirmDialog(String msg, ActionCallback action, Object data) {
        showDialog("", msg, R.array.alert_btn_d, new ListenerDialogEvent() {
            @Override
            public void onEvent(int type, Object value, Object extra, int index) {
                if (type == 1 && Boolean.TRUE.equals(value)) {
                    action.onAction(extra);
                }
            }
        }, data, true);
    }

    public static void showCheckDialog(String title, String msg, ListenerDialogEvent listener, Object data) {
        showConfirmDialog(title, msg, listener, data);
    }

    public static void showConfirmDialogWithButtons(String title, String msg, int btnArray,
                                                    ListenerDialogEvent listener, Object data) {
        showDialog(title, msg, btnArray, listener, data);
    }

    public static void showChoiceDialog(String title, String msg, int btnArray, ListenerDialogEvent listener, Object data) {
        showDialog(title, msg, btnArray, listener, data);
    }

    public static void showListDialog(String title, String msg, int btnArray, ListenerDialogEvent listener, Object data) {
        showDialog(title, msg, btnArray, listener, data);
    }

    public static void showButtonDialog(String title, String msg, int btnArray, ListenerDialogEvent listener, Object data) {
        showDialog(title, msg, btnArray, listener, data);
    }

    // ------------------------------------------------------------------ book lists

    /**
     * Loads the user's first page of book lists and offers them for the books; callback hears the
     * list the books went to.
     */
    public static void showAddToBookListDialog(String[] bookIds, BookListSelectCallback callback) {
        BookListManager.getInstance().loadBookList(3, 1, 10, new BookListManager.BooksCallback() {
            @Override
            public void onSuccess(PagedResult<SuggestionRecord[]> result) {
                runOnUiThread(() -> {
                    Activity activity = currentActivity;
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    SuggestionRecord[] records = result == null ? null : result.data;
                    boolean hasMore = records != null && records.length >= 10;
                    new AddToBooklistDialog(activity, records, bookIds, hasMore, new DialogListener() {
                        @Override
                        public void onSuccess(int bookListId) {
                            if (callback != null) {
                                callback.onSelected(bookListId);
                            }
                        }

                        @Override
                        public void onFailure() {
                            if (callback != null) {
                                callback.onCancel();
                            }
                        }
                    }).show();
                });
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }
        });
    }

    public static void addToBookList(String[] bookIds, BookListSelectCallback callback) {
        showAddToBookListDialog(bookIds, callback);
    }

    public static void openBooks(String[] bookIds, BookListSelectCallback callback) {
        showAddToBookListDialog(bookIds, callback);
    }

    // ------------------------------------------------------------------ opening books

    public static boolean canOpenBook(String path) {
        return !TextUtils.isEmpty(path) && FILE.isExist(path);
    }

    public static boolean isFileAvailable(String path) {
        return canOpenBook(path);
    }

    /** Records how the book at path is being opened, e.g. 3 from a list or detail page. */
    public static void setBookStatus(String path, int status) {
        synchronized (bookStatus) {
            bookStatus.put(path, status);
        }
    }

    public static void prepareOpenBook(String path, int status) {
        setBookStatus(path, status);
    }

    public static void recordOpenBook(String path, int status) {
        setBookStatus(path, status);
    }

    public static void updateBookStatus(String path, int status) {
        setBookStatus(path, status);
    }

    public static void setBookOpenStatus(String path, int status) {
        setBookStatus(path, status);
    }

    /**
     * Records how the book at path is opened and, on the main thread, opens it on chapId (1-based): a reader that
     * already holds the book (one reading it, or one waiting for its file) takes the chapter up from the ready event
     * instead, and one asked for (status 3) but not yet created opens the file when it is, so no second reader opens.
     */
    public static void openBook(String path, int status, int chapId) {
        Integer asked;
        synchronized (bookStatus) {
            asked = bookStatus.put(path, status);
        }
        post(() -> {
            if (asked != null && asked == 3) {
                return;
            }
            synchronized (liveActivities) {
                for (Activity activity : liveActivities) {
                    if (activity instanceof Activity_BookBrowser_TXT && !activity.isFinishing()
                            && path.equals(activity.getIntent().getStringExtra("FilePath"))) {
                        return;
                    }
                }
            }
            bi.BookOpener.openBook(path, chapId, true);
        });
    }

    public static void clearBookStatus() {
        synchronized (bookStatus) {
            bookStatus.clear();
        }
    }

    public static void setBookLanguage(int lang) {
        sPendingBookLanguage = String.valueOf(lang);
    }

    public static void setBookLang(int lang) {
        bookLang = String.valueOf(lang);
        sPendingBookLanguage = bookLang;
    }

    public static void setAssetLang(int lang) {
        assetLang = String.valueOf(lang);
        sPendingBookLanguage = assetLang;
    }

    public static void setLanguage(int lang) {
        bookLanguage = String.valueOf(lang);
        sPendingBookLanguage = bookLanguage;
    }

    public static void setCurrentLanguage(int lang) {
        currentBookLanguage = String.valueOf(lang);
        sPendingBookLanguage = currentBookLanguage;
    }

    public static void onBookDetailEnter() {
        sPendingBookLanguage = "";
    }

    public static void setBookCode(String bookCode) {
        cloudKey = bookCode;
    }

    // ------------------------------------------------------------------ small state

    public static void setEnableScrollToLeft(boolean enable) {
        enableScrollToLeft = enable;
    }

    public static boolean getEnableScrollToLeft() {
        return enableScrollToLeft;
    }

    public static void setEnableScrollToRight(boolean enable) {
        enableScrollToRight = enable;
    }

    public static boolean getEnableScrollToRight() {
        return enableScrollToRight;
    }

    public static void setNaviIndex(int index) {
        naviIndex = index;
    }

    public static int getNaviIndex() {
        return naviIndex;
    }

    /** True for a second call within 500 ms of the last one. */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public static void sendPostData(String url, String formBody) {
        HashMap<String, String> params = new HashMap<>();
        for (String pair : formBody.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
            }
        }
        RequestUtil.onPostData(url, params, (source, what, obj) -> {
        });
    }

    public static void logEvent(int level, String category, String event, String[] keys, String[] values) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < keys.length && i < values.length; i++) {
            map.put(keys[i], values[i]);
        }
        map.put("category", category);
        map.put("level", String.valueOf(level));
        BEvent.event(event, map);
    }

    public static void trackEvent(int level, String category, String event, String[] keys, String[] values) {
        logEvent(level, category, event, keys, values);
    }

    /** App-icon badges are a launcher feature the app does not use. */
    public static void updateBadge(Context context, boolean show) {
    }

    public static void applyImmersive() {
        Activity activity = currentActivity;
        if (activity != null) {
            runOnUiThread(() -> SystemBarUtil.initMainStatusBar(activity));
        }
    }

    // ------------------------------------------------------------------ device, theme, locale

    public static boolean isTablet() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isPad() {
        return isTablet();
    }

    public static boolean isTabletLayout() {
        return isTablet();
    }

    public static boolean isMultiScreen() {
        Activity activity = currentActivity;
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && activity.isInMultiWindowMode();
    }

    public static boolean isPrivate() {
        return isMultiScreen();
    }

    public static boolean isNightMode() {
        return ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
    }

    public static boolean isDarkMode() {
        return isNightMode();
    }

    public static boolean isDefaultTheme() {
        return mITheme == null || mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
    }

    public static boolean hasCustomTheme() {
        return !isDefaultTheme();
    }

    public static boolean isTraditionalChinese() {
        Locale locale = Locale.getDefault();
        if (!"zh".equals(locale.getLanguage())) {
            return false;
        }
        String country = locale.getCountry();
        return "Hant".equals(locale.getScript()) || "TW".equals(country) || "HK".equals(country)
                || "MO".equals(country);
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(Account.getInstance().getUserName()) && Account.getInstance().hasToken();
    }

    public static boolean hasReadStoragePermission() {
        return ContextCompat.checkSelfPermission(getAppContext(),
                android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasWriteStoragePermission() {
        return ContextCompat.checkSelfPermission(getAppContext(),
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean needsStoragePermission() {
        return isStorageCheckEnabled() || isStorageCheckRequired();
    }

    public static boolean isDebugMode() {
        return isDebugMode;
    }

    // ------------------------------------------------------------------ build-variant switches
    // This is the default build: no regional, VIP-only, subscription, youth or ad variant, so
    // each variant switch below is off, except that ads are on once the server has given this user
    // an ad strategy (AdConfigRepository keeps it), and the ad SDK counts as started once AdPool
    // has it. The jobs this build holds the screens of are on: the VIP card and subscription on
    // the Me tab and the VIP page, and binding every account kind (mail among them).

    public static boolean isVipVersion() { return false; }
    public static boolean isVipEnabled() { return true; }
    public static boolean isVipMode() { return false; }
    public static boolean isVipOnlyMode() { return false; }
    public static boolean isOnlyShowVip() { return false; }
    public static boolean isFreeVersion() { return false; }
    public static boolean isSubscribeMode() { return false; }
    public static boolean isSubscriptionMode() { return false; }
    public static boolean isMembershipMode() { return false; }
    public static boolean isSubscribeSupported() { return true; }
    public static boolean isSubscriptionSupported() { return false; }
    public static boolean isSubscriptionEnabled() { return false; }
    public static boolean isSubscribePkg() { return false; }
    public static boolean isSubscribeEntranceHidden() { return false; }
    public static boolean isLimitedMode() { return false; }
    public static boolean isRestricted() { return false; }
    public static boolean isRestrictedMode() { return false; }
    public static boolean isRestrictedRegion() { return false; }
    public static boolean isYouthMode() { return false; }
    public static boolean isBasicMode() { return false; }
    public static boolean isDisabled() { return false; }
    public static boolean isAdsEnabled() { return nn.AdConfigRepository.Companion.isAdEnabledForUser(); }
    public static boolean isAdSdkInited() { return ads.AdPool.INSTANCE.isInitialized(); }
    public static boolean isAdUnlockMode() { return false; }
    public static boolean isFullAdMode() { return false; }
    public static boolean isRewardAdDisabled() { return false; }
    public static boolean isShelfAdEnabled() { return false; }
    public static boolean shouldTintAgreeIcon() { return false; }
    public static boolean isFeeDisabled() { return false; }
    public static boolean isBillingDisabled() { return false; }
    public static boolean isPurchaseHidden() { return false; }
    public static boolean isBatchBuyHidden() { return false; }
    public static boolean useHundredCoinRate() { return false; }
    public static boolean isDetailHidden() { return false; }
    public static boolean isDetailDisabled() { return false; }
    public static boolean useFallback() { return false; }
    public static boolean isShareDisabled() { return false; }
    public static boolean isFacebookDisabled() { return false; }
    public static boolean isHideFacebook() { return false; }
    public static boolean isMoreLoginEnabled() { return false; }
    public static boolean isMoreLoginAvailable() { return false; }
    public static boolean isFullBindEnabled() { return true; }
    public static boolean isSimplifiedEnabled() { return false; }
    public static boolean isMultiLanguage() { return false; }
    public static boolean isDirectDownload() { return false; }
    public static boolean isCoroutineRequestEnabled() { return false; }
    public static boolean isToastSuppressed() { return false; }
    public static boolean isTouchInterceptDisabled() { return false; }
    public static boolean shouldWidenDialogs() { return false; }
    public static boolean shouldReportNewUser() { return false; }
    public static boolean hasFlavorConfig() { return false; }
    public static boolean isStorageCheckEnabled() { return false; }
    public static boolean isStorageCheckRequired() { return false; }
    public static boolean isTaiwanVersion() { return false; }
    public static boolean isSpanishVersion() { return false; }
    public static boolean isPortugueseVersion() { return false; }
    public static boolean isThaiVersion() { return false; }
    public static boolean isiReaderFlavor() { return false; }
    public static boolean isMyNovelFlavor() { return false; }
    public static boolean isStorySomeFlavor() { return false; }
    public static boolean isStoryRoomFlavor() { return false; }
    public static boolean isStoryaholicFlavor() { return false; }
    public static boolean isNovelWorld() { return false; }
    public static boolean isNovelsReader() { return false; }
    public static boolean isNovelZoom() { return false; }
    public static boolean isNovelPlus() { return false; }
    public static boolean isHuayuFlavor() { return false; }
    public static boolean isNovelPark() { return false; }
    public static boolean isRosaNovala() { return false; }
    public static boolean isIReaderPor() { return false; }
    public static boolean isThFlavor() { return false; }
}
