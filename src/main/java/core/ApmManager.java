/*
 * Acts as a process-wide static registry for the crash reporter. init resolves an Application from
 * any Context. initContext records the start time, the context and a random session id on first
 * use, and initReporter builds the CommonParams reporter. Feature switches, flags, session level
 * and tag, custom keys and the request factory live in static fields. The session id, custom-key
 * map and Storage2 are created lazily under double-checked locks, and the reporter and default
 * request factory are created lazily without locks. init or initContext must run before
 * getContext, getStorage or getOrCreateReporter, because those read appContext.
 */
package core;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.ExitType;
import com.ralnevan.insight.ICommonParams;
import com.ralnevan.insight.runtime.ConfigManager;

import java.io.IOException;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import app.upload.DefaultRequestFactory;
import app.upload.HttpRequest;
import app.upload.SecureHttpRequest;
import app.upload.UploadRequest;

import net.RequestFactory;

import support.CommonParams;
import support.CommonParamsFactory;
import support.Storage2;

/**
 * 参数获取中心与参数初始化方法
 */
public final class ApmManager {

    /**
     * Created when the class loads, so getConfig and getAttachmentStore never return null.
     */
    public static ConfigManager config = new ConfigManager();
    public static AttachmentStore attachmentStore = new AttachmentStore();

    /**
     * Suppresses the lint warning for a static field that keeps a Context inside the reporter.
     */
    @SuppressLint("StaticFieldLeak")
    public static CommonParams reporter;

    public static RequestFactory requestFactory = null;
    /**
     * Volatile, so the double-checked lazy initialisers in getStorage and getSessionId publish
     * fully built values to other threads.
     */
    public static volatile Storage2 storage = null;
    public static volatile String sessionId = null;
    public static Object lock = new Object();
    public static volatile int level = 0;
    public static volatile String sessionTag;

    public static String processName = "default";

    public static int flags = 0;

    /**
     * Starts as the code of ExitType.NONE until setExitType stores another.
     */
    public static int exitType = ExitType.NONE.type;

    public static Application application;
    public static Context appContext;
    public static boolean debugMode = false;

    /**
     * Stays null until the first putCustomKey call, so getCustomKeys returns null before then.
     */
    public static volatile ConcurrentHashMap<Integer, String> customKeys;

    public static long startTime;

    public static boolean nativeEnabled = true;
    public static boolean javaEnabled = true;
    public static boolean anrEnabled = true;
    public static boolean customEnabled = false;
    public static boolean oomEnabled = true;
    public static boolean isDebugFlag = false;

    public static ConcurrentHashMap<Integer, String> getCustomKeys() {
        return customKeys;
    }

    public static int getFlags() {
        return flags;
    }

    public static boolean isDebugFlag() {
        return isDebugFlag;
    }

    public static void setDebugFlag(boolean debugFlag) {
        isDebugFlag = debugFlag;
    }

    public static void setFlags(int newFlags) {
        flags = newFlags;
    }

    public static boolean isCustomEnabled() {
        return customEnabled;
    }

    public static void setCustomEnabled(boolean customEnabled) {
        ApmManager.customEnabled = customEnabled;
    }

    // A process use one initContext method
    public static void initContext(Application app, Context context) {
        // Only the first call made while no application is recorded sets these values. If
        // setApplication ran earlier, startTime stays 0, appContext stays null, and getSessionId
        // later creates the id with a U suffix.
        if (application == null) {
            startTime = System.currentTimeMillis();
            appContext = context;
            application = app;
            // A random long in hex plus G; for example, a value of 255 gives "ffG".
            sessionId = Long.toHexString(new Random().nextLong()) + "G";
        }
    }

    public static int getExitType() {
        return exitType;
    }

    public static void setExitType(int exitType) {
        ApmManager.exitType = exitType;
    }

    public static void putCustomKey(int userId, String customKey) {
        // Double-checked creation on the class monitor; putting an existing userId again replaces
        // its key.
        if (customKeys == null) {
            synchronized (ApmManager.class) {
                if (customKeys == null) {
                    customKeys = new ConcurrentHashMap<>();
                }
            }
        }
        customKeys.put(userId, customKey);
    }

    public static boolean isNativeEnabled() {
        return nativeEnabled;
    }

    public static void setNativeEnabled(boolean nativeEnabled) {
        ApmManager.nativeEnabled = nativeEnabled;
    }

    public static boolean isJavaEnabled() {
        return javaEnabled;
    }

    public static void setJavaEnabled(boolean javaEnabled) {
        ApmManager.javaEnabled = javaEnabled;
    }

    public static boolean isAnrEnabled() {
        return anrEnabled;
    }

    public static void setAnrEnabled(boolean anrEnabled) {
        ApmManager.anrEnabled = anrEnabled;
    }

    public static boolean isOomEnabled() {
        return oomEnabled;
    }

    public static void setOomEnabled(boolean oomEnabled) {
        ApmManager.oomEnabled = oomEnabled;
    }

    public static RequestFactory getRequestFactory() {
        // Installs a DefaultRequestFactory only when none has been set through setRequestFactory.
        if (ApmManager.requestFactory == null) {
            ApmManager.requestFactory = new DefaultRequestFactory();
        }
        return ApmManager.requestFactory;
    }

    public static void initReporter(Application app, Context context, ICommonParams params) {
        // initContext must run first so appContext is set. getOrCreateReporter then builds or
        // reuses a reporter, and the new CommonParams wraps it and replaces the static field.
        initContext(app, context);
        reporter = new CommonParams(appContext, params, getOrCreateReporter());
    }

    public static void setSession(int lv, String tag) {
        ApmManager.level = lv;
        ApmManager.sessionTag = tag;
    }

    public static String getSessionTag() {
        return sessionTag;
    }

    public static String getProcessName() {
        return processName;
    }

    public static void setProcessName(String name) {
        ApmManager.processName = name;
    }

    public static void setDebugMode(boolean debug) {
        ApmManager.debugMode = debug;
    }

    public static String getSessionId() {
        // Falls back to a U-suffixed id when initContext never created the G-suffixed one.
        if (sessionId == null) {
            synchronized (lock) {
                if (sessionId == null) {
                    sessionId = Long.toHexString(new Random().nextLong()) + "U";
                }
            }
        }

        return sessionId;
    }

    public static ConfigManager getConfig() {
        return config;
    }

    public static String getChannel() {
        // A missing channel yields "unknown"; any other value is converted with String.valueOf.
        Object channel = getOrCreateReporter().getParamsMap().get("channel");
        if (channel == null) {
            return "unknown";
        } else {
            return String.valueOf(channel);
        }
    }

    public static boolean isLocalTestMode() {
        // True only when config debug mode is on and the channel name contains local_test.
        return getConfig().isDebugMode() && getChannel().contains("local_test");
    }

    public static CommonParams getOrCreateReporter() {
        if (reporter == null) {
            reporter = CommonParamsFactory.create(appContext);
        }

        return reporter;
    }

    public static String buildSessionName(long aid, CrashType crashType, boolean lowMemory, boolean ignoreDebug) {
        // For example, aid 7 with lowMemory true and ignoreDebug false gives "7_<type
        // name>_<session id>_oom_<start time>_normal_<random hex>G". The random tail changes on
        // every call.
        return aid + "_" + crashType.getName() + '_' + getSessionId() +
                '_' + (lowMemory ? "oom_" : "normal_") +
                getStartTime() + '_' + (ignoreDebug ? "ignore_" : "normal_") +
                Long.toHexString(new Random().nextLong()) + "G";
    }

    public static String generateSessionName() {
        return getSessionId() + "_" + Long.toHexString(new Random().nextLong()) + "G";
    }

    public static long getStartTime() {
        return ApmManager.startTime;
    }

    public static UploadRequest createRequest(String url, String method, Map<String, String> headers, boolean json) throws IOException {

        // Reads the field directly rather than calling getRequestFactory. With no factory set, or
        // the default one, this returns a plain HttpRequest; only a custom factory selects
        // SecureHttpRequest.
        RequestFactory factory = ApmManager.requestFactory;
        if (factory != null && !(factory instanceof DefaultRequestFactory)) {
            return new SecureHttpRequest(url, method, headers, json);
        }
        return new HttpRequest(url, method, headers, json);
    }

    public static AttachmentStore getAttachmentStore() {
        return attachmentStore;
    }

    /**
     * Synchronized, so concurrent init calls resolve the Application one at a time. The
     * Application comes from an earlier record, from ctx itself, or from
     * ctx.getApplicationContext(), in that order.
     */
    public static synchronized void init(@NonNull Context ctx, @NonNull ICommonParams params) {
        Application app;
        Context context = ctx;

        // An Application already recorded through setApplication or an earlier init wins over ctx.
        if (getApplication() != null) {
            app = getApplication();
        } else if (ctx instanceof Application) {
            app = (Application) ctx;
            // An Application that is not yet attached has no base context and is rejected.
            if (app.getBaseContext() == null) {
                throw new IllegalArgumentException("初始化时传入的Application还未attach, " +
                        "请在init时传入attachBaseContext的参数, 并在init之前手动调用Npth.setApplication(Application).");
            }
        } else {
            try {
                // A failed cast is rethrown as IllegalArgumentException, and so is a null result
                // below.
                app = (Application) ctx.getApplicationContext();
            } catch (Throwable e) {
                throw new IllegalArgumentException("初始化时传入了baseContext, " +
                        "导致无法获取Application实例, 请在init之前手动调用Npth.setApplication(Application).");
            }
            if (app == null) {
                throw new IllegalArgumentException("初始化时传入了baseContext, " +
                        "导致无法获取Application实例, 请在init之前手动调用Npth.setApplication(Application).");
            }
            // Prefers the Application's base context over the passed context when one exists.
            if (app.getBaseContext() != null) {
                context = app.getBaseContext();
            }
        }
        initReporter(app, context, params);
    }

    public static boolean isStarted() {
        return ApmManager.started;
    }

    /**
     * Changed only through setStarted and read back through isStarted.
     */
    public static boolean started = false;

    public static void setStarted(boolean applied) {
        ApmManager.started = applied;
    }

    public static void setRequestFactory(RequestFactory factory) {
        ApmManager.requestFactory = factory;
    }

    public static int getLevel() {
        return level;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setReporter(CommonParams newReporter) {
        ApmManager.reporter = newReporter;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application app) {
        // Null is ignored. appContext and startTime are not touched here, and they stay unset
        // because initContext then skips its block.
        if (app != null) {
            ApmManager.application = app;
        }
    }

    public static Context getContext() {
        return appContext;
    }

    public static Storage2 getStorage() {
        // Double-checked creation on the class monitor; Storage2 receives whatever appContext
        // holds at that moment.
        if (storage == null) {
            synchronized (ApmManager.class) {
                if (storage == null) {
                    storage = new Storage2(appContext);
                }
            }
        }
        return storage;
    }

}
