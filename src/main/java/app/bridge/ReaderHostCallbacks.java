/*
 * Declares what a host must provide to the reader code: app and activity context, user and device
 * facts, and HTTP requests. It also covers sharing, preference writes, progress and dialog UI,
 * status bar and screen filter setup, scroll switches, a lock timer and lifecycle notifications.
 * Results of the network calls come back through the listeners passed in, not as return values.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.StringRes;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;

import network.RequestHeaderParam;

public interface ReaderHostCallbacks {

    String getSourceTag();

    String getString(@StringRes int resId);

    String getUserName();

    String getPackageName();

    int getUserId();

    /**
     * Density is asked for against a given Context rather than taken from getAppContext.
     */
    float getScreenDensity(Context context);

    Context getAppContext();

    Context getContext();

    Resources getResources();

    Handler getHandler();

    Activity getCurrentActivity();

    void recordActivity(Activity activity);

    String getUtdid(Context context);

    int getNetType();

    int getOsVersion();

    boolean isNightMode();

    boolean isPrivate();

    boolean isFileAvailable(String path);

    void requestCachedHttps(boolean forceNetwork, String url, OnHttpsEventCacheListener listener);

    void postData(String url, Map<String, String> params, OnHttpEventListener listener);

    void postFile(String url, Map<String, String> params, String filePath, OnHttpEventListener listener);

    RequestHeaderParam buildAccountInfo(boolean isAccountSign, Map<String, String> params);

    /**
     * The seven string arguments are positional. Callers and implementations must agree on their
     * order.
     */
    void share(String name, String des, String summary, String pos, String type, String shareUrl, String imageUrl);

    void onReaderStart();

    void onReaderStop();

    void onReturnHome();

    void openBookFromMessage(Message msg);

    void setIntPref(String key, int value);

    boolean shouldShowGuide(Activity activity);

    void showProgress(String info);

    void showDialog(String info, boolean cancelable);

    void initStatusBar(Activity activity, int statusBarColor);

    void applyScreenFilter(Context context);

    /**
     * Each scroll direction is set through its own call.
     */
    void setScrollLeft(boolean enable);

    void setScrollRight(boolean enable);

    /**
     * Start and cancel counterparts for one lock timer.
     */
    void startLockTimer();

    void cancelLockTimer();
}
