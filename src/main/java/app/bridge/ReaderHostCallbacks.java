package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.StringRes;

import request.DataRequest;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.net.OnHttpEventListener;

import java.util.Map;

/**
 * Operations the reader asks its host to supply: contexts and resources, user data, preferences,
 * network requests and lifecycle hooks.
 */
public interface ReaderHostCallbacks {

    String getSourceTag();

    int getVersionCode();

    String getString(@StringRes int resId);

    String getUserName();

    String getPackageName();

    /**
     * The seven string arguments are positional and unnamed. Callers and implementations must
     * agree on their order.
     */
    void reportEvent(String s, String s1, String s2, String s3, String s4, String s5, String s6);

    void setFlagEnabled(boolean flag);

    void onInit();

    String getChannelId(Context context);

    boolean isValidUrl(String url);

    int getUserId();

    float getScreenDensity(Context context);

    Context getAppContext();

    void refreshUi();

    void requestCachedHttps(boolean forceNetwork, String url, OnHttpsEventCacheListener listener);

    Resources getAppResources();

    void postRequest(String url, Map<String, String> params, OnHttpEventListener listener);

    void onReaderStart();

    void navigateTo(Activity activity, int flags);

    void onReaderStop();

    void setIntPref(String key, int value);

    void clearSession();

    void setBooleanPref(String key, boolean value);

    /**
     * This takes the same arguments as postRequest plus a tag.
     */
    void postRequestWithTag(String url, Map<String, String> params, String tag, OnHttpEventListener listener);

    Context getContext();

    DataRequest requestData(boolean forceNetwork, Map<String, String> params);

    int getScreenOrientation();

    void onAttach(Context context);

    Handler getHandler();

    void setUserTag(String tag);

    Activity getActivity();

    boolean shouldShowGuide(Activity activity);

    boolean isInReaderMode();

    boolean isVipUser();

    void showAdPopup(Activity activity);

    void setDebugMode(boolean debug);

    void handleMessage(Message msg);
}
