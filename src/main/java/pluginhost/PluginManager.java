/*
 * Keeps a process-wide registry of plugin packages keyed by name and starts plugin activities
 * through ProxyFragmentActivity. register creates each PluginPackage from a NovelPlatform loader's
 * context. launch reads the plugin's main class from PluginContext metadata, checks that it
 * extends BasePluginFragmentActivity, and rewrites the intent to target the proxy with the class
 * and id as extras. A plugin must be registered before launch or find can see it, otherwise launch
 * returns 1.
 */
package pluginhost;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Plug.Fragment.BasePluginFragmentActivity;
import com.torbedor.iReader.Plug.Fragment.PluginPackage;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.fragment.PluginIntent;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

import vk.NovelPlatform;
import vk.PluginContext;

public class PluginManager {

    public static final String TAG = "DLPluginManager";

    /**
     * The launch method returns the literals 0 to 3, which equal these four codes.
     */
    public static final int START_RESULT_SUCCESS = 0;
    public static final int START_RESULT_NO_PLUGIN = START_RESULT_SUCCESS + 1;
    public static final int START_RESULT_NO_CLASS = START_RESULT_SUCCESS + 2;
    public static final int START_RESULT_TYPE_ERROR = START_RESULT_SUCCESS + 3;
    /**
     * Lazily created singleton; only the Context from the first getInstance call is used.
     */
    public static PluginManager instance = null;
    public Context appContext = null;
    public final HashMap<String, PluginPackage> plugins = new HashMap<String, PluginPackage>();

    public PluginManager(Context context) {
        // The application context is kept rather than the caller's, and is later the package side
        // of setClass in launch.
        appContext = context.getApplicationContext();
    }

    public static PluginManager getInstance(Context context) {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each building one.
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Only an Activity can start for a result, so any other context uses a plain start and
     * requestCode is dropped.
     */
    public final void startIntent(Context context, PluginIntent dlIntent, int requestCode) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            safeStartActivityForResult(activity, dlIntent, requestCode);
        } else {
            safeStartActivity(context, dlIntent);
        }
    }

    /**
     * A name that is already registered returns the stored package unchanged, and the new apkPath
     * is ignored.
     */
    public PluginPackage register(String name, String apkPath) {
        PluginPackage mPackage = plugins.get(name);
        if (mPackage == null) {
            NovelPlatform loader = new NovelPlatform(name);
            Context context = loader.getAPPContext();
            mPackage = new PluginPackage(name, apkPath, context, loader);
            plugins.put(name, mPackage);
        }
        return mPackage;
    }

    public PluginPackage find(String packageName) {
        return plugins.get(packageName);
    }

    public int launch(Context context, PluginIntent dlIntent) {
        // -1 means no result is expected; startActivityForResult with a negative code returns
        // nothing to onActivityResult.
        return launch(context, dlIntent, -1);
    }

    /**
     * @return 0 成功 1:未注册、安装 2:类找不到 3:非BasePluginFragmentActivity子类
     */
    @TargetApi(14)
    public int launch(Context context, PluginIntent dlIntent, int requestCode) {
        String packageName = dlIntent.getPluginPackage();
        if (packageName == null) {
            // A missing package name throws, unlike the other failures, which return a code.
            throw new NullPointerException("disallow null packageName.");
        }
        PluginPackage mPackage = plugins.get(packageName);
        if (mPackage == null) {
            return 1;
        }
        ClassLoader classLoader = mPackage.mContext.getClassLoader();
        // The class to start comes from the plugin's metadata, not from the intent, and mContext
        // must be a PluginContext or this cast throws.
        String activity = ((PluginContext) mPackage.mContext).pluginMeta.mainClass;
        Class<?> localClass;
        try {
            localClass = (Class<?>) classLoader.loadClass(activity);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            // Retry with the plugin's own class loader; 2 is returned only when both loaders fail,
            // and both failures are printed.
            classLoader = PluginContext.getPluginClassLoader((PluginContext) mPackage.mContext);
            try {
                localClass = (Class<?>) classLoader.loadClass(activity);
            } catch (ClassNotFoundException e1) {
                e1.printStackTrace();
                return 2;
            }
        }

        // isAssignableFrom also accepts BasePluginFragmentActivity itself, not only its
        // subclasses.
        if (BasePluginFragmentActivity.class.isAssignableFrom(localClass)) {
            // Static field overwritten by each accepted launch, so it holds only the most recent
            // plugin's context.
            ProxyFragmentActivity.sContext = mPackage.mContext;
            dlIntent.putExtra(PluginExtras.EXTRA_CLASS, activity);
            dlIntent.putExtra(PluginExtras.EXTRA_PLUGIN_ID, packageName);
            // Any component already on the intent is replaced; the real class travels only in
            // EXTRA_CLASS.
            dlIntent.setClass(appContext, ProxyFragmentActivity.class);
            // Only these two package names get the extra flags.
            if ("pluginweb_search".equals(packageName) || "pluginweb_chatstory".equals(packageName)) {
                dlIntent.addFlags(335544320);
            }
            startIntent(context, dlIntent, requestCode);

            // The slide transition is applied after the start, only for the search plugin and only
            // when a current activity exists.
            if ("pluginweb_search".equals(packageName)) {
                if (APP.getCurrActivity() != null) {
                    Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
                }
            }
            return 0;
        }
        return 3;
    }

    /**
     * Logs a fixed message, then ignores a null intent instead of throwing.
     */
    public static void safeStartActivityForResult(Activity activity,Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same null handling as safeStartActivityForResult, without a request code.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
