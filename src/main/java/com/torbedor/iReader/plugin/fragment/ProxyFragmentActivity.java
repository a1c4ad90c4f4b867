/*
 * Hosts a plugin's screens inside a FragmentActivity. onCreate reads a plugin id from the intent,
 * registers the plugin's APK if needed, and points pluginContext at the plugin's context. The
 * base-context wrapper installed in attachBaseContext then serves the plugin's assets, resources
 * and class loader. Back and key events go to the PluginLauncher first, and the shared handler
 * turns app messages into dialogs, toasts and download notices. sContext must be set before the
 * activity attaches, and setDialogEventListener must run before any dialog message arrives.
 */
package com.torbedor.iReader.plugin.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import bi.ChapterPackDownloadManager;
import app.bookshelf.ShelfDialogHelper;
import app.bookshelf.NotOnShelfBookQuery;
import app.bridge.SmsSender;
import im.AlertDialogHelper;
import app.log.ReaderKeys;
import app.log.ToastUtil;
import pluginhost.PluginLauncher;
import pluginhost.PluginManager;
import shake.ShakeDetector;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Plug.Fragment.PluginPackage;
import com.torbedor.iReader.Plug.Search.ClearInvalidBookListener;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.app.ui.GuestureLayout;
import com.torbedor.iReader.app.ui.GuestureActivityManager;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;

public class ProxyFragmentActivity extends FragmentActivity {
    public static final String TAG = "ProxyFragmentActivity";
    /**
     * Copied into pluginContext in attachBaseContext, so it must already hold the plugin context
     * when the activity attaches; otherwise the wrapper falls back to the base context until
     * onCreate assigns pluginContext.
     */
    public static Context sContext;
    public PluginLauncher bookReader;
    /**
     * The wrapper from attachBaseContext reads this field on every call rather than capturing it,
     * so the reassignment in onCreate redirects assets, resources and class loader from then on;
     * null means the base context's own values are used.
     */
    public Context pluginContext = null;
    /**
     * True after a successful onCreate and false after MSG_SEARCH_DO_SOMETHING; finish reads it to
     * pick the event label.
     */
    public boolean searchBarFlag;
    public Context themeContext;
    public WindowControl windowControl;
    /**
     * Stays null when the activity has a parent, on API 26, or when onCreate exits early; every
     * gesture helper below checks for null.
     */
    public GuestureActivityManager readerView;
    public AlertDialogHelper dialogEventHelper;
    public ShakeDetector readHelper;

    public ProxyFragmentActivity() {
        super();
        // Created in the constructor so onBackPressed and onKeyDown can call
        // bookReader.getPlugin() even when onCreate finished early without calling init.
        bookReader = new PluginLauncher(this);
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A subclass can override getActivityHandler. When it returns another handler, a copy
            // made by Message.obtain(msg) is sent there, because the Looper recycles the original
            // after this method returns. When it returns null, the message is dropped, and the
            // switch below runs only when the override returns this same handler.
            Handler activityHandler = getActivityHandler();
            if (null != activityHandler && activityHandler != handler) {
                activityHandler.sendMessage(Message.obtain(msg));
                return;
            } else if (null == activityHandler) {
                return;
            }

            switch (msg.what) {
                case MSG.MSG_APP_SHOW_DIALOG_DEFAULT:
                    // The MSG_APP_SHOW_DIALOG_* cases need dialogEventHelper to be set through
                    // setDialogEventListener first. Their obj must be a String[] of at least two
                    // entries, and element 1 is passed before element 0.
                    String[] init = (String[]) msg.obj;
                    dialogEventHelper.showWithTitle(getThemeContext(ProxyFragmentActivity.this), init[1], init[0]);
                    break;
                case MSG.MSG_APP_SHOW_DIALOG_SINGLE_OK:
                    init = (String[]) msg.obj;
                    dialogEventHelper.showWithGravity(getThemeContext(ProxyFragmentActivity.this), init[1], init[0],
                            R.array.btn_ok, Gravity.CENTER);
                    break;
                case MSG.MSG_APP_SHOW_DIALOG_SINGLE_CANCHE:
                    init = (String[]) msg.obj;
                    dialogEventHelper.showWithGravity(getThemeContext(ProxyFragmentActivity.this), init[1], init[0],
                            R.array.btn_cancel, Gravity.CENTER);
                    break;
                case MSG.MSG_APP_SHOW_DIALOG_CUSTOM:
                    // arg2 of 0 or less gives isBuy true, so arg2 = 0 yields true and arg2 = 1
                    // yields false; arg1 is passed through unchanged.
                    boolean isBuy = msg.arg2 > 0 ? false : true;
                    init = (String[]) msg.obj;
                    dialogEventHelper.showFullDialog(getThemeContext(ProxyFragmentActivity.this), init[1], init[0], msg.arg1, Gravity.CENTER, isBuy);
                    break;
                case MSG.MSG_APP_SHOW_TOAST:
                    ToastUtil.show((String) msg.obj);
                    break;
                case MSG.MSG_SMS_SEND_TIMEOUT:
                    SmsSender.notifyFailure();
                    break;
                case MSG.MSG_APP_SHOW_TOAST_ID:
                    // obj must be an Integer string resource id, resolved against the plugin
                    // context's resources rather than the activity's.
                    ToastUtil.show(IreaderApplication.getInstance().getPluginContext().getResources().getString((Integer) msg.obj));
                    break;

                case MSG.MSG_ONLINE_EBK3_DOWNLOAD_ERROR:
                    APP.hideProgressDialog();
                    // obj is a file path; FILE.getNameNoPostfix shortens it before the failure
                    // text from the plugin context's resources is appended. The tip case below
                    // reads its text through APP.getResources instead.
                    APP.showToast(FILE.getNameNoPostfix((String) msg.obj)
                            + IreaderApplication.getInstance().getPluginContext().getResources().getString(R.string.download_fail));

                    break;
                case MSG.MSG_ONLINE_EBK3_DOWNLOAD_TIP:
                    APP.showToast(FILE.getNameNoPostfix((String) msg.obj) + APP.getResources().getString(R.string.download_complete));
                    ReaderKeys.log("toast2Log", FILE.getNameNoPostfix((String) msg.obj) +
                            APP.getResources().getString(R.string.download_complete));
                    break;
                case MSG.MSG_APP_SHOW_TOAST_SP:
                    ToastUtil.show((Spanned) msg.obj);
                    break;
                case MSG.MSG_SEARCH_DO_SOMETHING:
                    setSearchBarFlag(ProxyFragmentActivity.this, false);
                    break;
                // these messages are consumed without any action
                case MSG.MSG_APP_SHOW_PROGRESS_DIALOG:
                case MSG.MSG_APP_HIDE_PROGRESS_DIALOG:
                case MSG.MSG_APP_CANCEL_PROGRESS_DIALOG:
                case MSG.MSG_ONLINE_CHAP_OPEN:
                    break;
                default:
                    // Unlisted codes go to onHandleMessage, which does nothing here, so subclasses
                    // add their own codes by overriding it.
                    onHandleMessage(msg);
            }
        }
    };

    /**
     * Shows the delete dialog with themeContext, so it needs attachBaseContext to have run. The
     * callback acts only when ac is 1 and objMsg is true; extra then chooses between clearing all
     * invalid books and deleting just bookId. The listener is told only on that confirmed path,
     * never on cancel.
     */
    public void showClearBookDialog(final String bookId, final ClearInvalidBookListener listener) {
        ShelfDialogHelper.getInstance().showDeleteDialogUnchecked(themeContext, R.array.alert_btn_d,
                IreaderApplication.getInstance().getPluginContext().getResources().getString(R.string.clear_book_byBookshelf),
                IreaderApplication.getInstance().getPluginContext().getResources().getString(R.string.clear_other_book),
                new ListenerDialogEvent() {
                    @Override
                    public void onEvent(int ac, Object objMsg, Object extra, int which) {
                        if (ac == 1) {
                            boolean isSure = (Boolean) objMsg;
                            boolean isClearAll = (Boolean) extra;
                            if (isSure) {
                                if (isClearAll) {
                                    clearInvalidBooks();
                                } else {
                                    // The class is read before deleteBook, while the book's record
                                    // can still be looked up, so that the folder check below has a
                                    // name to test.
                                    String bookClass = DBAdapter.getInstance().queryBookListClassById(bookId);
                                    DBAdapter.getInstance().deleteBook(bookId);
                                    ChapterPackDownloadManager.getInstance().removeBook(bookId);

                                    //删除书籍后查看分类文件夹是否为空，为空删除分类文件夹
                                    if (!TextUtils.isEmpty(bookClass)) {
                                        DBAdapter.getInstance().deleteFolderIfIsEmpty(bookClass);
                                    }
                                }
                                if (listener != null) {
                                    listener.ClearInvalidBookFinish(isSure);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Walks the cursor of books not on the shelf and removes each one whose file is missing. The
     * download entry and database row are removed by path, and the index file and chapter cache
     * are found through the numeric bookid. The finally block closes the cursor even if a delete
     * throws.
     */
    public final void clearInvalidBooks() {
        Cursor cursor = new NotOnShelfBookQuery().queryNotOnShelfBooks();
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndex("path"));
                // Rows whose path is the literal Net_Book_Path are kept even though no file exists
                // at that path.
                if (!FILE.isExist(path) &&
                        !path.equals("Net_Book_Path")) {
                    ChapterPackDownloadManager.getInstance().removeBook(path);
                    String coverPath = cursor.getString(cursor.getColumnIndex("coverpath"));
                    int bookId = cursor.getInt(cursor.getColumnIndex("bookid"));
                    DBAdapter.getInstance().deleteBook(path);
                    FILE.delete(path);
                    FILE.delete(coverPath);
                    FILE.delete(PATH.getIndexFilePath(bookId));
                    FILE.clearChapCache(bookId, PATH.getSdChapDir());
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        final int THEME_ID = R.style.Theme_Application;
        // Applies Theme_Application on this activity but takes the class loader and resources from
        // the application's plugin context; the handler's dialogs are built on this context.
        themeContext = new ContextThemeWrapper(this, THEME_ID) {
            @Override
            public ClassLoader getClassLoader() {
                return IreaderApplication.getInstance().getPluginContext().getClassLoader();
            }

            @Override
            public Resources getResources() {
                return IreaderApplication.getInstance().getPluginContext().getResources();
            }
        };

        pluginContext = sContext;
        // Only assets, class loader and resources are redirected; every other Context call reaches
        // newBase unchanged.
        super.attachBaseContext(new ContextWrapper(newBase) {

            @Override
            public AssetManager getAssets() {
                return null != pluginContext ? pluginContext.getAssets() : super.getAssets();
            }

            @Override
            public ClassLoader getClassLoader() {
                return null != pluginContext ? pluginContext.getClassLoader() : super.getClassLoader();
            }

            @Override
            public Resources getResources() {
                return null != pluginContext ? pluginContext.getResources() : super.getResources();
            }
        });
    }

    public Handler getActivityHandler() {
        return this.handler;
    }

    public void onHandleMessage(Message msg) {

    }

    @Override
    public <T extends View> T findViewById(int id) {
        // An activity with a parent uses the plain lookup. Otherwise, when the window's own lookup
        // returns null, the search continues in readerView.
        if (getParent() != null) return super.findViewById(id);
        View v = super.findViewById(id);
        if (v == null && readerView != null) {
            return (T) readerView.findViewById(id);
        }
        return (T) v;
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish() so that it applies to this exit.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);

        // The event label depends on searchBarFlag. onCreate sets the flag and
        // MSG_SEARCH_DO_SOMETHING clears it.
        if (searchBarFlag) {
            // A true flag logs searchbar_no and a false flag logs searchbar_have.
            BEvent.gaEvent("ProxyFragmentActivity", "button_press", "searchbar_no", null);
        } else {
            BEvent.gaEvent("ProxyFragmentActivity", "button_press", "searchbar_have", null);
        }
    }

    /**
     * Exits with no transition animation and, unlike finish, logs no search-bar event.
     */
    public void finishNoAnim() {
        super.finish();
        Util.overridePendingTransition(this, 0, 0);
    }


    public GuestureLayout getGuestureLayout() {
        return readerView == null ? null : readerView.getGuestureLayout();
    }

    public Handler getHandler() {
        return this.handler;
    }

    public WindowControl getWindowControl() {
        return this.windowControl;
    }

    public boolean isEnableGuesture() {
        // Gestures are off only on API 26, so readerView is never created on that version.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return false;
        }
        return true;
    }

    @Override
    public void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {
        // Exceptions thrown while applying the theme are printed and swallowed, so creation goes
        // on.
        try {
            super.onApplyThemeResource(theme, resid, first);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The plugin gets the first chance at the back press; an exception from it counts as
            // not handled, so the default back behaviour still runs.
            boolean handle = bookReader.getPlugin() != null && bookReader.getPlugin().onBackPressed();
            if (handle) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    /**
     * 在onCreate 之前完成插件的依赖
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before any check, so APP's current activity points here even on the paths
        // that finish right away.
        setCurrAcvitity();
        try {
            Intent intent = getIntent();
            // Restored state finishes the activity instead of rebuilding the plugin. Each early
            // exit still calls super.onCreate first, because Android throws if an activity
            // finishes onCreate without it.
            if (null == intent || savedInstanceState != null) {
                super.onCreate(savedInstanceState);
                finish();
                return;
            }
            String pluginId = intent.getStringExtra("extra.pluginid");
            if (TextUtils.isEmpty(pluginId)) {
                super.onCreate(savedInstanceState);
                finish();
                return;
            }

            PluginManager pluginManager = PluginManager.getInstance(this);
            PluginPackage pluginPackage = pluginManager.find(pluginId);
            if (pluginPackage == null) {
                // An unknown id is registered from its APK path and looked up again; if it is
                // still missing the activity finishes.
                pluginManager.register(pluginId, PluginUtil.getAPKPath(pluginId));
                pluginPackage = pluginManager.find(pluginId);
                if (pluginPackage == null) {
                    super.onCreate(savedInstanceState);
                    finish();
                    return;
                }
            }
            // Set before super.onCreate so that anything the framework inflates or restores during
            // creation already resolves against the plugin's resources and classes.
            pluginContext = pluginPackage.mContext;
            super.onCreate(savedInstanceState);
            // 1 is Window.FEATURE_NO_TITLE, which must be requested before any content view is
            // set.
            requestWindowFeature(1);
            bookReader.init(getIntent());

            if (getParent() == null && isEnableGuesture()) {
                readerView = new GuestureActivityManager(this);
                readerView.attach();
                setEdgeFromLeft();
            }
            searchBarFlag = true;

            readHelper = new ShakeDetector(this);
            SystemBarUtil.initBaseStatusBar(this);
        } catch (Throwable tr) {
            tr.printStackTrace();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (null != bookReader.getPlugin() && bookReader.getPlugin().onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPagePause(this);
        // Paired with readHelper.update in onResume, so the detector runs only while the activity
        // is in the foreground.
        readHelper.stop();
        try {
            View v = getWindow().getDecorView();
            // Hides the soft keyboard for the decor view; failures here are printed and ignored.
            UiUtil.hideVirtualKeyboard(this, v);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (readerView != null) {
            readerView.onPostCreate();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Re-registers so APP's current activity points back here after another activity held that
        // role.
        setCurrAcvitity();
    }


    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageResume(this);
        setCurrAcvitity();
        readHelper.update(this);
        NightThemeManager.applyNightModeOnResume(this);
        BEvent.gaSendScreen("ActivitySearchPlugin");
    }

    /**
     * Hides the content through the gesture layout; it does nothing for an activity with a parent
     * or when no gesture layout exists, as on API 26.
     */
    public void scrollToFinishActivity() {
        if (getParent() == null) {
            GuestureLayout layout = getGuestureLayout();
            if (layout != null) {
                layout.hideContent();
            }
        }
    }

    /**
     * Only a top-level activity registers, so an activity with a parent leaves the current
     * activity unchanged.
     */
    public void setCurrAcvitity() {
        if (getParent() == null) {
            APP.setCurrActivity(this);
        }
    }

    /**
     * The helper is created once; later calls replace its data and listener on that same instance,
     * which the handler's dialog cases then use.
     */
    public void setDialogEventListener(ListenerDialogEvent listen, Object selectSetting) {
        if (dialogEventHelper == null) dialogEventHelper = new AlertDialogHelper();
        dialogEventHelper.setData(selectSetting);
        dialogEventHelper.setListener(listen);
    }

    public void setDialogEventListener(ListenerDialogEvent listen, Object selectSetting, DialogInterface.OnKeyListener onKeyListener) {
        setDialogEventListener(listen, selectSetting);
    }

    public void setEdgeFromLeft() {
        GuestureLayout layout = getGuestureLayout();
        if (layout != null) {
            layout.setEdgeTrackingEnabled(1);
        }
    }

    public void setGuestureEnable(boolean enable) {
        GuestureLayout layout = getGuestureLayout();
        if (layout != null) {
            layout.setEnableGesture(enable);
        }
    }

    /**
     * Created lazily, so getWindowControl returns null until this has been called.
     */
    public void setWindowControl() {
        if (windowControl == null) {
            windowControl = new WindowControl(this);
        }
    }

    /**
     * These static helpers reach the fields of the given activity, which must not be null; the
     * handler uses getThemeContext and setSearchBarFlag on this activity.
     */
    public static Context getThemeContext(ProxyFragmentActivity activity) {
        return activity.themeContext;
    }

    public static void setSearchBarFlag(ProxyFragmentActivity activity, boolean searchBarFlag) {
        activity.searchBarFlag = searchBarFlag;
    }

    public static Context getPluginContextOf(ProxyFragmentActivity activity) {
        return activity.pluginContext;
    }

    public static void clearInvalidBooksOf(ProxyFragmentActivity activity) {
        activity.clearInvalidBooks();
    }
}
