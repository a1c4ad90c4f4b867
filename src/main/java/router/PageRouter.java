package router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.torbedor.iReader.Entrance;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.home.HomeActivity;

import launcher.PluginLauncher;

/**
 * Opens the app's own pages: the home screen (whose first tab is the bookshelf), the plugin pages
 * and web pages. extras, when given, go with the intent.
 */
public class PageRouter {

    public static void openBookshelf(Activity activity, Bundle extras) {
        openHome(activity, extras);
    }

    public static void openHome(Activity activity, Bundle extras) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, HomeActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        PluginLauncher.startActivitySafe(activity, intent);
    }

    public static void openPdfPluginPage(Activity activity) {
        PluginLauncher.openPlugins(activity, new String[]{FileDownloadConfig.getPackageFilePath("pluginwebdiff_pdf")});
    }

    public static void openOfficePluginPage(Activity activity) {
        PluginLauncher.openOfficePlugin(activity);
    }

    /** Opens url in a web page; extras are not used by web pages. */
    public static void open(String url, Bundle extras) {
        Entrance.Online.openUrl(url, -1, "");
    }
}
