package install;

import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.online.ui.CustomWebView;

import pm.StringUtil;
import webdownload.WebDownloadHelper;

/**
 * Tells the pages of apps installed while the reader runs: ApkReceiver reports each package added,
 * and a page that registered for app news (RegisterApkMethod) hears the status of its package, or
 * of the last one added, when it is shown again.
 */
public class InstallNotifier {
    public static volatile String lastPackageAdded;

    public static void onPackageAdded(String packageName) {
        lastPackageAdded = packageName;
    }

    /** A package removed is no longer the last one added. */
    public static void onPackageRemoved(String packageName) {
        if (packageName != null && packageName.equals(lastPackageAdded)) {
            lastPackageAdded = null;
        }
    }

    public static void notifyInstalled(CustomWebView webView) {
        if (webView == null) {
            return;
        }
        AbsDownloadWebView.RegisterApkMethod register = webView.getRegisterApkMethod();
        if (register == null || !register.isValid()) {
            return;
        }
        String packageName = StringUtil.isNullWord(register.packageName) ? lastPackageAdded : register.packageName;
        WebDownloadHelper.apkDownloadHandler.queryAppStatus(webView, packageName);
    }
}
