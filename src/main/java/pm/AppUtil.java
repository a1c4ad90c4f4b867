/*
 * Gathers helpers built on the Android PackageManager and activity intents. They read version
 * numbers and app labels, check whether packages are installed, and open URLs, app launchers, the
 * store page, the uninstaller and the package installer; one loads a class from a dex file. Most
 * launches go through startActivitySafely, which drops null intents. The install checks share
 * pi.PackageCache: getPackageInfoIfInstalled adds each package it finds, and isAvailable looks in
 * the cache before asking PackageManager. Most failed lookups are caught and turned into a default
 * such as 0, an empty string, null or false.
 */
package pm;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.torbedor.iReader.tools.Util;

import java.io.File;

import app.bridge.AppBridge;

import com.safedk.android.utils.Logger;

import dalvik.system.DexClassLoader;

import fi.BrowserLauncher;

public class AppUtil {

    /**
     * Returns 0 when the package is not installed; getOwnVersionCode uses -1 for the same case.
     */
    public static int getVersionCodeOrZero(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        int versionCode = 0;
        try {
            versionCode = packageManager.getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }

    /**
     * Returns "" when the package is missing, and the exception is dropped without logging.
     */
    public static String getVersionName(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        try {
            versionName = packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionName;
    }

    public static void openWithDefaultFlag(Context context, String packageName) {
        openWithFlag(context, packageName, true);
    }

    public static void openWithFlag(Context context, String packageName, boolean clearTask) {
    }

    /**
     * An Activity hands the URL straight to BrowserLauncher, without the null-word check. Other
     * contexts need FLAG_ACTIVITY_NEW_TASK because they have no task to start into, and a
     * null-word URL is ignored.
     */
    public static void openUrl(Context context, String url) {
        if (context instanceof Activity) {
            BrowserLauncher.open((Activity) context, url);
        } else {
            if (StringUtil.isNullWord(url)) {
                return;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(context, intent);
        }
    }


    /**
     * getLaunchIntentForPackage returns null for a package with no launcher entry;
     * startActivitySafely then does nothing.
     */
    public static void launchPackage(Context context, String packageName) {
        try {
            PackageManager manager = context.getPackageManager();
            Intent intent = manager.getLaunchIntentForPackage(packageName);
            startActivitySafely(context, intent);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The value is sent under the extra key "LaunchParam". A null launch intent throws on
     * putExtra, the exception is dropped, and nothing opens.
     */
    public static void launchPackageWithParam(Context context, String packageName, String param) {
        try {
            PackageManager manager = context.getPackageManager();
            Intent intent = manager.getLaunchIntentForPackage(packageName);
            intent.putExtra("LaunchParam", param);
            startActivitySafely(context, intent);
        } catch (Exception e) {
        }
    }


    /**
     * Opens a fixed link in the current activity through openUrl. If no activity can handle it, a
     * toast is shown instead.
     */
    public static void openAppsFlyer(String appsflyerNationalAppName) {
        try {
            String url = "https://app.appsflyer.com/cn.wps.moffice_eng?pid=bookshelf&c=reading";
            openUrl(AppBridge.getCurrentActivity(), url);
        } catch (ActivityNotFoundException e) {
            AppBridge.showToast("Can not open system browser");
        }
    }


    /**
     * Returns "" if looking up the app's own package fails.
     */
    public static String getOwnVersionName(Context context) {
        String packageName = getPackageName(context);
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Reads the label of the app's own package; returns "" if the lookup fails.
     */
    public static String getAppName(Context context) {
        String name = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            name = (String) context.getPackageManager().getApplicationLabel(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * -1 marks a failed lookup, which keeps it apart from any real version code.
     */
    public static int getOwnVersionCode(Context context) {
        int versionCode = -1;
        String packageName = getPackageName(context);
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * A null context gives "" instead of throwing.
     */
    public static String getPackageName(Context context) {
        String packageName;
        if (context == null) {
            packageName = "";
        } else {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    public static boolean isInstalled(Context context, String packageName) {
        if (StringUtil.isNullWord(packageName)) {
            return false;
        }
        PackageInfo info = getArchiveInfo(context, packageName);
        return info != null;
    }

    /**
     * A cache hit returns true without asking PackageManager. On a miss, the lookup also adds a
     * package it finds to the cache. Any exception gives false.
     */
    public static boolean isAvailable(Context context, String packageName) {
        try {
            if (pi.PackageCache.contains(packageName)) {
                return true;
            }
            PackageInfo packageInfo = getPackageInfoIfInstalled(context, packageName);
            return packageInfo != null;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * A package that is not installed does not count as older. For example, installed 5 against 7
     * gives true, and a missing package gives false.
     */
    public static boolean isInstalledOlderThan(Context context, String packageName, int versionCode) {
        PackageInfo info = getPackageInfoIfInstalled(context, packageName);
        if (info == null) {
            return false;
        }
        return info.versionCode < versionCode;
    }

    /**
     * A missing package returns null instead of throwing; a found one is recorded in
     * pi.PackageCache.
     */
    public static PackageInfo getPackageInfoIfInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                pi.PackageCache.put(packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return packageInfo;
    }

    /**
     * The version code must match exactly: with 5 installed, asking for 5 returns the info and
     * asking for 6 returns null. A missing package leaves info null; the dereference then throws
     * and the catch returns null.
     */
    public static PackageInfo getInstalledPackageInfo(Context context, String packageName, int versionCode) {
        try {
            PackageInfo info = getPackageInfoIfInstalled(context, packageName);
            if (info.versionCode == versionCode) {
                return info;
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    /**
     * Checks only this one named activity. Any failure, including the component not existing,
     * gives false.
     */
    public static boolean isBrowserInstalled(Context context) {
        try {
            ComponentName cn = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
            PackageManager pm = context.getPackageManager();
            if (pm.getActivityInfo(cn, 0) != null) {
                return true;
            }
        } catch (Throwable th) {
        }
        return false;
    }

    /**
     * True only when getInstalledPackageInfo finds the exact version code.
     */
    public static boolean isInstalledWithVersion(Context context, String packageName, int versionCode) {
        try {
            PackageInfo info = getInstalledPackageInfo(context, packageName, versionCode);
            return info != null;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * setPackage limits the view intent to the store app. If that app is absent, startActivity
     * throws ActivityNotFoundException, and this method does not catch it.
     */
    public static void openStore() {
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + AppBridge.getPackageName()));
        intent.setPackage("com.android.vending");
        startActivitySafely(AppBridge.getBaseContext(), intent);
    }

    /**
     * The "package:" URI names the app to remove. NEW_TASK lets a non-activity context start the
     * system uninstall screen.
     */
    public static void uninstall(Context context, String packageName) {
        Uri packageUri = Uri.parse("package:" + packageName);
        Intent uninstallIntent =
                new Intent(Intent.ACTION_DELETE, packageUri);
        uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, uninstallIntent);
    }

    /**
     * Parses the archive file at filePath, including its activities. A blank path or a parse
     * failure gives null.
     */
    public static PackageInfo getArchiveInfo(Context context, String filePath) {
        if (StringUtil.isNullWord(filePath)) {
            return null;
        }
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * A blank name returns false. So does a package that is not installed: the null info throws
     * and the catch returns false. For example, installed 5 with matchApkVersion 7 gives true.
     */
    public static boolean needsUpdate(Context context, String packageName, int matchApkVersion) {
        if (StringUtil.isNullWord(packageName)) {
            return false;
        }

        try {
            PackageInfo installedInfo = getPackageInfoIfInstalled(context, packageName);
            return installedInfo.versionCode < matchApkVersion;
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * 把 Dex内的类 变成 class 以便反射
     *
     * @param path dex文件路径
     */
    public static Class<?> loadClassFromDex(Context context, String path, String className) throws Exception {
        // Optimized output goes to the app's data directory. The parent is the system class
        // loader, not the app's own loader, so lookups from the loaded class do not fall back to
        // the app's classes.
        String dexOpt = context.getApplicationInfo().dataDir;
        DexClassLoader classLoader = new DexClassLoader(path, dexOpt, null, ClassLoader.getSystemClassLoader());
        return classLoader.loadClass(className);
    }

    // Starts the activity only when an intent is present
    public static void startActivitySafely(Context context, Intent intent) {
        // This debug line is logged on every call, before the null check.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Same as getPackageInfoIfInstalled, including the cache update.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        return getPackageInfoIfInstalled(context, packageName);
    }

    /**
     * Same result as getOwnVersionName, as is getVersionDisplayName.
     */
    public static String getVersionName(Context context) {
        return getOwnVersionName(context);
    }

    public static String getVersionDisplayName(Context context) {
        return getOwnVersionName(context);
    }

    /** Hands the APK file to the system installer. */
    public static void installApk(Context context, String filePath) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Util.getFileUrl supplies the URI for the file, and FLAG_GRANT_READ_URI_PERMISSION
            // lets the installer read it. Any failure is only logged.
            intent.setDataAndType(Util.getFileUrl(context, new File(filePath)), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as installApk.
     */
    public static void install(Context context, String filePath) {
        installApk(context, filePath);
    }
}
