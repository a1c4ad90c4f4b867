/*
 * Opens the plugin, download, font, skin and reading-mode screens. Each method first drops a null
 * activity (except openDownload), then builds an Intent for the target with optional "downloads"
 * path arrays and other extras. Methods that take a code start the screen for a result when it is
 * nonzero and start it plainly when it is 0. The two dialog-style screens slide in from the
 * bottom; the others get push-left animations applied to APP.getCurrActivity(). The dictionary and
 * TTS entries fill "downloads" with a one-element array built from FileDownloadConfig, and the
 * office entry starts nothing and only calls AppUtil.
 */
package launcher;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.fileDownload.UI.ActivityAllFont;
import com.torbedor.iReader.fileDownload.UI.ActivityDownload;
import com.torbedor.iReader.fileDownload.UI.ActivityPluginMain;
import com.torbedor.iReader.fileDownload.UI.ActivitySkin;
import com.torbedor.iReader.plugin.PluginOffice;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.font.ActivityFontDialog;
import com.torbedor.read.kt.pageMode.ActivityPageDialog;

import pm.AppUtil;
import slide.SlideRow;

public class PluginLauncher {
    /**
     * The orientation extra is read from APP.getCurrActivity(), not from act. A code of 0 means a
     * plain start, so 0 can never serve as a request code here. The "hight" key is used as
     * written.
     */
    public static void openPageDialog(Activity act, int code, int hight, boolean allowScroll) {
        if (act == null)
            return;
        Intent intent = new Intent(act, ActivityPageDialog.class);
        intent.putExtra("orientation", APP.getCurrActivity().getRequestedOrientation());
        intent.putExtra("hight", hight);
        intent.putExtra("allowShowScrollEffect", allowScroll);

        if (code != 0) {
            //有请求码时，调用带回调的方法
            startActivityForResultSafe(act, intent, code);
        } else {
            startActivitySafe(act, intent);
        }

        // This dialog slides up from the bottom instead of using the push-left pair.
        Util.overridePendingTransition(act, R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    public static void noop(Activity act) {
    }

    /**
     * Both extras are optional: a null downloads array or a null row leaves its key out. The row
     * is stored under the key "SliedeRow" exactly as written, so a reader must use that spelling.
     */
    public static void openPlugins(Activity act, String[] downloads, SlideRow row) {
        if (act == null)
            return;
        Intent intent = new Intent(act, ActivityPluginMain.class);
        String[] downloadsChild = downloads;
        if (downloadsChild != null) {
            intent.putExtra("downloads", downloadsChild);
        }
        if (row != null) {
            intent.putExtra("SliedeRow", row);
        }
        startActivitySafe(act, intent);
        // The transition goes to APP.getCurrActivity() rather than act, so it reaches act only
        // while act is the current activity.
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * No null check on act here, unlike the other openers; a null downloads array just omits the
     * extra.
     */
    public static void openDownload(Activity act, String[] downloads) {
        Intent intent = new Intent(act, ActivityDownload.class);
        if (downloads != null)
            intent.putExtra("downloads", downloads);
        startActivitySafe(act, intent);
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * A nonzero requestCode brings a result back from the font list; 0 starts it plainly.
     */
    public static void openAllFonts(Activity act, String[] downloads, int requestCode) {
        if (act == null)
            return;
        Intent intent = new Intent(act, ActivityAllFont.class);
        if (downloads != null)
            intent.putExtra("downloads", downloads);

        if (requestCode != 0) {
            //有请求码时，调用带回调的方法
            startActivityForResultSafe(act, intent, requestCode);
        } else {
            startActivitySafe(act, intent);
        }

        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * skin_pos is always put, even when download is null and the "downloads" extra is left out.
     */
    public static void openSkin(Activity act, String[] download, int pos) {
        if (act == null)
            return;
        Intent intent = new Intent(act, ActivitySkin.class);
        intent.putExtra("skin_pos", pos);
        if (download != null)
            intent.putExtra("downloads", download);
        startActivitySafe(act, intent);
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Opens the plugin screen with a one-element array holding the path that FileDownloadConfig
     * gives for "plugin_dict".
     */
    public static void openDictPlugin(Activity act) {
        if (act == null)
            return;
        Intent intent = new Intent(act, ActivityPluginMain.class);
        String[] download = { FileDownloadConfig.getPackageFilePath("plugin_dict")};
        intent.putExtra("downloads", download);
        startActivitySafe(act, intent);
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Same as the four-argument openPlugins without the row extra.
     */
    public static void openPlugins(Activity act, String[] download) {
        if (act == null)
            return;
        Intent intent = new Intent(act, ActivityPluginMain.class);
        if (download != null)
            intent.putExtra("downloads", download);
        startActivitySafe(act, intent);
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Starts no activity and applies no transition. It only passes PluginOffice.PACKAGE_NAME to
     * AppUtil, and act is used just for the null check.
     */
    public static void openOfficePlugin(Activity act) {
        if (act == null)
            return;
        AppUtil.openAppsFlyer(PluginOffice.PACKAGE_NAME);
    }

    /**
     * Combines the openPageDialog pattern (orientation from the current activity, the "hight"
     * extra, bottom slide) with an optional "downloads" array. requestCode 0 again means a plain
     * start.
     */
    public static void openFontDialog(Activity act, String[] downloads, int requestCode, int hight) {
        if (act == null)
            return;
        Intent intent = new Intent(act, ActivityFontDialog.class);
        intent.putExtra("orientation", APP.getCurrActivity().getRequestedOrientation());
        intent.putExtra("hight", hight);
        if (downloads != null)
            intent.putExtra("downloads", downloads);

        if (requestCode != 0) {
            //有请求码时，调用带回调的方法
            startActivityForResultSafe(act, intent, requestCode);
        } else {
            startActivitySafe(act, intent);
        }

        Util.overridePendingTransition(act, R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    /**
     * Same as openDictPlugin, but with the path for "plugin_tts".
     */
    public static void openTtsPlugin(Activity act) {
        if (act == null)
            return;
        Intent intent = new Intent(act, ActivityPluginMain.class);
        String[] downloads = {FileDownloadConfig.getPackageFilePath("plugin_tts")};
        intent.putExtra("downloads", downloads);
        startActivitySafe(act, intent);
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Logs before the null check, so a null intent still logs but starts nothing.
     */
    public static void startActivityForResultSafe(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Plain-start counterpart of startActivityForResultSafe, with the same ordering.
     */
    public static void startActivitySafe(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
