/*
 * Static entry point that forwards almost every call to the ReaderHostCallbacks passed to setHost,
 * so reader code reaches app services without naming the host class. setHost must run before any
 * forwarding method: host starts null and each of those methods dereferences it. Besides
 * forwarding, it holds process-wide flags for the app lock, book opening and launch source. It
 * also has thread helpers that run work through APP.runOnUiThread or the host Handler.
 */
package app.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.StringRes;

import network.RequestHeaderParam;
import com.torbedor.iReader.app.APP;
import app.log.ToastUtil;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;

public class AppBridge {

    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_0 = 0;

    public static boolean novelFlag = false;
    public static boolean mynovelFlag = false;
    public static boolean pathFlag = false;

	/**当前宿主;*/
    public static ReaderHostCallbacks host;

    @SuppressLint("StaticFieldLeak")
    public static Activity currentActivity = null;

    /**
     * Bundle keys that ReaderHostImpl.openBookFromMessage reads from a message's data. A sender of
     * openBookFromMessage must put its values under these names or they are not seen.
     */
    static final String KEY_OPENBOOK_BOOK_PATHNAME="BookPathName";
    static final String KEY_OPENBOOK_CHAPTER_INDEX="ChapIndex";
    static final String KEY_OPENBOOK_ONLINE_READ="OnlineRead";
    static final String KEY_OPENBOOK_FROM_WEB="FromWeb";
    static final String KEY_OPENBOOK_REQUEST_FROM="requestCode";
    static final String KEY_OPENBOOK_FROM_PAGE="from_page";
    static final String KEY_OPENBOOK_FROM_PAGE_TYPE="from_page_type";
    static final String KEY_OPENBOOK_FROM_PAGE_KEY="from_page_key";
    static final String KEY_OPENBOOK_FROM_isSkipDetail="isSkipDetail";
    static final String KEY_OPENBOOK_FROM_PAGE_BOOKID="bookId";
    static final String KEY_OPENBOOK_FROM_PAGE_BOOKSERIALIZABLE="bookDetail";
    static final String KEY_OPENBOOK_FROM_PAGE_DEEPLINK="deepLink";
    static final String KEY_OPENBOOK_FROM_PAGE_ISDEEPLINK="isDeepLink";

    /**
     * 设置实现回调;
     *
     * */
    public static void setHost(ReaderHostCallbacks hostPlugin) {
        // Replaces any earlier host, and later calls go to the new one. Passing null makes every
        // forwarding method throw NullPointerException.
        host = hostPlugin;
    }

    public static Context getContext() {
        return host.getContext();
    }

    /**
     * Gives the host's app context, the same as getAppContext. ReaderHostImpl answers this with
     * APP.getBaseContext, while getContext gives APP.getAppContext.
     */
    public static Context getBaseContext() {
        return host.getAppContext();
    }

    public static void onReaderStart() {
        host.onReaderStart();
    }

    public static void onReturnHome() {
        host.onReturnHome();
    }

    public static void applyScreenFilter(Context context) {
        host.applyScreenFilter(context);
    }

    public static void initStatusBar(Activity act, int color) {
        host.initStatusBar(act, color);
    }

    public static Resources getResources() {
        return host.getResources();
    }

    public static boolean isFileAvailable(String fileName) {
        return host.isFileAvailable(fileName);
    }

    public static float getScreenDensity(Context context) {
        return host.getScreenDensity(context);
    }

    public static boolean isPrivate() {
        return host.isPrivate();
    }

    public static void setScrollLeft(boolean valid) {
        host.setScrollLeft(valid);
    }

    public static void setScrollRight(boolean valid) {
        host.setScrollRight(valid);
    }

    public static int getNetType() {
        return host.getNetType();
    }

    public static int getOsVersion() {
        // ReaderHostImpl answers with Build.VERSION.SDK_INT.
        return host.getOsVersion();
    }

    public static int getUserId() {
        return host.getUserId();
    }

    public static String getUtdid(Context aContext) {
        return host.getUtdid(aContext);
    }

    public static String getPackageName(){
        return host.getPackageName();
    }

    /**
     * Same as dispatchOnUi; both hand the runnable to APP.runOnUiThread.
     */
    public static void runOnUiThread(Runnable runnable) {
        APP.runOnUiThread(runnable);
    }

    public static void dispatchOnUi(Runnable runnable) {
        APP.runOnUiThread(runnable);
    }

    /**
     * Posts to the host's Handler, not through APP.runOnUiThread.
     */
    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    /**
     * The delay comes first here, the reverse of the argument order of Handler.postDelayed.
     */
    public static void postDelayed(long delayMillis, Runnable runnable) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * Two hops: the host Handler waits delayMillis, then APP.runOnUiThread runs the runnable.
     */
    public static void runOnUiThreadDelayed(int delayMillis, Runnable runnable) {
        getHandler().postDelayed(() -> runOnUiThread(runnable), delayMillis);
    }

    public static Handler getHandler() {
        return host.getHandler();
    }

    /**
     * Header building is left to the host; ReaderHostImpl passes both arguments to
     * RequestHeaderFactory.createHeader.
     */
    public static RequestHeaderParam buildAccountInfo(boolean isLogin, Map<String, String> map) {
        return host.buildAccountInfo(isLogin, map);
    }

    public static void share(String word, String content, String images, String path, String title, String shareTitle, String shareId) {
        host.share(word, content, images, path, title, shareTitle, shareId);
    }

    //////////////////////// request data func ///////////////////////////////

    public static void postData(String url, Map<String, String> hashMap, OnHttpEventListener requestDataCallBack) {
        // The request helpers pass their arguments and listener to the host unchanged;
        // ReaderHostImpl maps them to RequestUtil.onPostData, onGetData and onPostFile.
        host.postData(url, hashMap, requestDataCallBack);
    }

    public static void requestCachedHttps(boolean isCache, String url,
                                          OnHttpsEventCacheListener eventCall) {
        host.requestCachedHttps(isCache,url,eventCall);
    }

    public static void postFile(String url, Map<String, String> hashMap, String filePath, OnHttpEventListener requestDataCallBack) {
        host.postFile(url, hashMap, filePath, requestDataCallBack);
    }

    public static void showProgress(String msg) {
        host.showProgress(msg);
    }

    public static void recordActivity(Activity activity) {
        host.recordActivity(activity);

    }

    /**
     * Locks on the AppBridge class, but no other member here takes that lock, so it only
     * serializes concurrent calls to this one method.
     */
    public static synchronized Activity getCurrentActivity() {
        return host.getCurrentActivity();
    }

    public static boolean isActivityValid(Activity activity) {
        // Needs no host: null, finishing and destroyed activities all count as invalid.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static String getUserName() {
        return host.getUserName();
    }

    public static String getAvatar() {
        // Forwards to getSourceTag, which ReaderHostImpl answers with the account's avatar.
        return host.getSourceTag();
    }

    public static boolean isNightMode() {
        return host.isNightMode();
    }

    public static void showToast(CharSequence msg) {
        ToastUtil.show(msg);
    }

    public static void showToastRes(@StringRes int id) {
        ToastUtil.showResId(id);
    }

    public static void hideProgress() {
        host.onReaderStop();
    }

    /**
     * ReaderHostImpl hands the name and value to APP.setBookOpenStatus.
     */
    public static void setIntPref(String name, int value) {
        host.setIntPref(name, value);
    }

    public static void showDialog(String msg, boolean isDismiss) {
        host.showDialog(msg, isDismiss);
    }

    public static void cancelLockTimer() {
        host.cancelLockTimer();
    }

    public static void startLockTimer() {
        host.startLockTimer();
    }

    public static String getString(@StringRes int resId) {
        return host.getString(resId);
    }

    public static void openBookFromMessage(Message message) {
        host.openBookFromMessage(message);
    }

    /** App lock: set while the lock screen is owed, and while it is showing. */
    public static boolean isLocked = false;
    public static boolean isLockShowing = false;

    /** A one-shot gate for opening a downloaded book from a message; reopened when an activity is destroyed. */
    public static boolean canOpenBook = true;

    public static boolean customized = false;

    /** An activity to finish once the next activity is attached to its window. */
    @SuppressLint("StaticFieldLeak")
    public static Activity pendingFinishActivity = null;

    /** The book last opened through setOpenFrom, and where it was opened from. */
    public static String openFromPath;
    public static int openFrom;

    public static Context getAppContext() {
        return host.getAppContext();
    }

    public static int getScreenWidth() {
        // Reads widthPixels from the display metrics of the host's resources at the time of the
        // call, so it follows whatever those metrics hold then.
        return getResources().getDisplayMetrics().widthPixels;
    }

    /** The app lock timer runs only while the app is in the background. */
    public static void onEnterForeground() {
        cancelLockTimer();
    }

    public static void onEnterBackground() {
        startLockTimer();
    }

    public static void onActivityDestroy() {
        canOpenBook = true;
    }

    public static void openFile(Message message) {
        // Alias of openBookFromMessage.
        openBookFromMessage(message);
    }

    public static boolean checkBook(String path) {
        // Alias of isFileAvailable.
        return isFileAvailable(path);
    }

    public static void setOpenFrom(String path, int from) {
        openFromPath = path;
        openFrom = from;
    }
}
