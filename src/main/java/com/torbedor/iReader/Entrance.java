package com.torbedor.iReader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * Ways into the app's screens from links and menus.
 */
public class Entrance {

    /**
     * Opens web pages: in a new {@link ActivityWeb} page, or in the store's {@link ActivityOnline}
     * at one of its tabs. naviIndex -1 means no tab; rightStr is the title bar's right-hand text.
     */
    public static class Online {

        public static final int REQUEST_CODE_WEB = 0x1003;

        public static void openUrl(String url, int naviIndex, String rightStr) {
            openUrl(APP.getCurrActivity(), url, naviIndex, rightStr, false);
        }

        public static void openUrl(String url, int naviIndex, String rightStr, boolean needStartBookShelf) {
            openUrl(APP.getCurrActivity(), url, naviIndex, rightStr, needStartBookShelf);
        }

        /** isForPay opens a payment page, titled and closed as such by ActivityWeb. */
        public static void openUrl(String url, int naviIndex, String rightStr, boolean isForPay,
                boolean needStartBookShelf) {
            Bundle extras = webExtras(naviIndex, rightStr, needStartBookShelf);
            extras.putBoolean("isForPay", isForPay);
            openUrl(APP.getCurrActivity(), url, extras);
        }

        public static void openUrl(Activity activity, String url, int naviIndex, String rightStr,
                boolean needStartBookShelf) {
            openUrl(activity, url, webExtras(naviIndex, rightStr, needStartBookShelf));
        }

        /** Opens url in a new web page with the given extras. */
        public static void openUrl(final Activity activity, final String url, final Bundle extras) {
            if (activity == null || TextUtils.isEmpty(url)) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(activity, ActivityWeb.class);
                    if (extras != null) {
                        intent.putExtras(extras);
                    }
                    intent.putExtra("url", url);
                    activity.startActivityForResult(intent, REQUEST_CODE_WEB);
                    Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                }
            });
        }

        public static void openUrlInActivity(Activity activity, String url, int naviIndex, String rightStr,
                boolean needStartBookShelf) {
            openUrl(activity, url, naviIndex, rightStr, needStartBookShelf);
        }

        public static void openURL(String url, int naviIndex, String rightStr) {
            openUrl(url, naviIndex, rightStr);
        }

        public static void openPage(String url, int naviIndex, String rightStr) {
            openUrl(url, naviIndex, rightStr);
        }

        public static void openWebPage(String url, int naviIndex, String rightStr) {
            openUrl(url, naviIndex, rightStr);
        }

        public static void startOnline(String url, int naviIndex, String rightStr, boolean needStartBookShelf) {
            openUrl(url, naviIndex, rightStr, needStartBookShelf);
        }

        public static void startURL(String url, int naviIndex, String rightStr, boolean needStartBookShelf) {
            openUrl(url, naviIndex, rightStr, needStartBookShelf);
        }

        public static void startURL(Activity activity, String url) {
            openUrl(activity, url, -1, "", false);
        }

        public static void startOnlineURL(String url, int naviIndex, String rightStr) {
            openUrl(url, naviIndex, rightStr);
        }

        public static void startOnlineURL(Activity activity, String url, int naviIndex, String rightStr) {
            openUrl(activity, url, naviIndex, rightStr, false);
        }

        /** haveDownloadManager adds the download manager icon, for pages that offer downloads. */
        public static void startOnlineURL(Activity activity, String url, boolean haveDownloadManager) {
            Bundle extras = webExtras(-1, "", false);
            extras.putBoolean("haveDownloadManager", haveDownloadManager);
            openUrl(activity, url, extras);
        }

        /**
         * Loads url in the store page when it is showing, at the given tab; otherwise opens it in a
         * new web page.
         */
        public static void openWebUrl(String url, int naviIndex, String rightStr) {
            Activity activity = APP.getCurrActivity();
            if (activity instanceof ActivityOnline && !(activity instanceof ActivityWeb)) {
                ((ActivityOnline) activity).loadUrlWithNavi(url, naviIndex);
            } else {
                openUrl(activity, url, naviIndex, rightStr, false);
            }
        }

        /** Opens url in the store page at tab naviIndex. */
        public static void openOnlineTab(Activity activity, String url, int naviIndex) {
            Bundle extras = new Bundle();
            extras.putInt("naviIndex", naviIndex);
            extras.putBoolean("isload", true);
            startOnlinePage(activity, url, extras);
        }

        /** Opens url in the store page; isload makes it load the page at once. */
        public static void openOnline(Activity activity, String url, boolean isRightBookStore, boolean isload) {
            Bundle extras = new Bundle();
            extras.putBoolean("isRightBookStore", isRightBookStore);
            extras.putBoolean("isload", isload);
            startOnlinePage(activity, url, extras);
        }

        private static void startOnlinePage(final Activity activity, final String url, final Bundle extras) {
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(activity, ActivityOnline.class);
                    intent.putExtras(extras);
                    if (!TextUtils.isEmpty(url)) {
                        intent.putExtra("url", url);
                    }
                    activity.startActivity(intent);
                    Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                }
            });
        }

        private static Bundle webExtras(int naviIndex, String rightStr, boolean needStartBookShelf) {
            Bundle extras = new Bundle();
            extras.putInt("naviIndex", naviIndex);
            extras.putString("rightStr", rightStr);
            extras.putBoolean("needStartBookShelf", needStartBookShelf);
            return extras;
        }
    }
}
