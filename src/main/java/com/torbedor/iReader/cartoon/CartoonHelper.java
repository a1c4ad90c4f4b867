package com.torbedor.iReader.cartoon;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.Util;

/**
 * The comic reader's settings and session flags. Read modes are bits: 1 pages and 2 list in
 * portrait, 4 pages and 8 list in landscape. A book's view mode names the modes it allows; 0
 * allows all.
 */
public final class CartoonHelper {

    public static final int MODE_PAGE_PORTRAIT = 1;
    public static final int MODE_LIST_PORTRAIT = 2;
    public static final int MODE_PAGE_LANDSCAPE = 4;
    public static final int MODE_LIST_LANDSCAPE = 8;

    private static final String PREFS = "cartoon_settings";

    private static boolean openBookFirst;
    private static boolean reading;
    private static boolean fromWeb;
    private static boolean fromOnline;
    private static boolean showNetTip = true;

    private CartoonHelper() {
    }

    private static Config_Read config() {
        return ConfigMgr.getInstance().getReadConfig();
    }

    private static SharedPreferences prefs() {
        return APP.getAppContext().getSharedPreferences(PREFS, APP.getPreferenceMode());
    }

    // ------------------------------------------------------------------ read modes

    public static boolean hasReadModeFlag(int viewMode, int flag) {
        return viewMode == 0 || (viewMode & flag) != 0;
    }

    public static boolean canChangeMode(int viewMode, int action) {
        return viewMode == 0 || (viewMode & action) != 0;
    }

    /**
     * The mode in use for a book: the saved one when the book allows it, else the first it allows.
     */
    public static int getReadType(int viewMode) {
        int saved = config().mCartoonReadMode;
        if (saved != 0 && hasReadModeFlag(viewMode, saved)) {
            return saved;
        }
        for (int mode : new int[] { MODE_PAGE_PORTRAIT, MODE_LIST_PORTRAIT, MODE_PAGE_LANDSCAPE, MODE_LIST_LANDSCAPE }) {
            if (hasReadModeFlag(viewMode, mode)) {
                return mode;
            }
        }
        return MODE_PAGE_PORTRAIT;
    }

    public static int getPageStyle(int viewMode) {
        return getReadType(viewMode);
    }

    public static boolean isPageMode(int viewMode) {
        int mode = getReadType(viewMode);
        return mode == MODE_PAGE_PORTRAIT || mode == MODE_PAGE_LANDSCAPE;
    }

    public static boolean isPortraitMode(int viewMode) {
        int mode = getReadType(viewMode);
        return mode == MODE_PAGE_PORTRAIT || mode == MODE_LIST_PORTRAIT;
    }

    public static boolean isPortrait(int viewMode) {
        return isPortraitMode(viewMode);
    }

    /**
     * The list modes read like a novel: one long strip.
     */
    public static boolean isNovelReadType(int viewMode) {
        return !isPageMode(viewMode);
    }

    public static void saveMode(boolean isPortrait, int viewMode, int action) {
        config().setCartoonReadMode(action);
    }

    /**
     * Keeps pages or list and moves the saved mode to the other orientation.
     */
    public static void setScreenPortrait(int viewMode, boolean portrait) {
        boolean page = isPageMode(viewMode);
        int mode = portrait ? (page ? MODE_PAGE_PORTRAIT : MODE_LIST_PORTRAIT)
                : (page ? MODE_PAGE_LANDSCAPE : MODE_LIST_LANDSCAPE);
        config().setCartoonReadMode(mode);
    }

    // ------------------------------------------------------------------ settings

    public static boolean isChapterReversed(String bookId) {
        return prefs().getBoolean("reversed_" + bookId, false);
    }

    public static void setChapterReversed(String bookId, boolean reversed) {
        Util.setSetting(prefs(), "reversed_" + bookId, reversed);
    }

    public static boolean isSensorEnable() {
        return config().mCartoonSensorEnable;
    }

    public static void setSensorEnabled(boolean enabled) {
        config().enableCartoonSensorEnable(enabled);
    }

    public static boolean isNetworkAlertEnabled() {
        return config().mCartoonNetAlertEnable;
    }

    public static void setNetworkAlertEnabled(boolean enabled) {
        config().enableCartoonNetworkAlert(enabled);
    }

    public static boolean isCartoonDoubleClickZoom() {
        return config().mCartoonDoubleClickZoomable;
    }

    public static void setCartoonDoubleClickZoom(boolean enabled) {
        config().enableCartoonDoubleClickZoom(enabled);
    }

    public static boolean isZoomEnabled() {
        return isCartoonDoubleClickZoom();
    }

    public static boolean isDoubleTapScaleEnabled() {
        return isCartoonDoubleClickZoom();
    }

    public static boolean isShowInfoBar() {
        return config().mCartoonBottomInfoEnable;
    }

    public static void setCartoonBottomInfoEnabled(boolean enabled) {
        config().enableCartoonBottomInfo(enabled);
    }

    public static boolean shouldShowChapterDownloadGuide() {
        return !prefs().getBoolean("chapter_download_guide_shown", false);
    }

    public static void setChapterDownloadGuideShown(boolean shown) {
        Util.setSetting(prefs(), "chapter_download_guide_shown", shown);
    }

    public static boolean isMenuGuideNeeded() {
        return !prefs().getBoolean("menu_guide_shown", false);
    }

    public static void setMenuGuideShown(boolean shown) {
        Util.setSetting(prefs(), "menu_guide_shown", shown);
    }

    // ------------------------------------------------------------------ session flags

    public static void setOpenBookFirst(boolean first) {
        openBookFirst = first;
    }

    public static boolean isFirstRead() {
        return openBookFirst;
    }

    public static void setReading(boolean isReading) {
        reading = isReading;
    }

    public static boolean isReading() {
        return reading;
    }

    /**
     * Opened from a web page: the book is not on the shelf.
     */
    public static void setFromWeb(boolean web) {
        fromWeb = web;
    }

    /**
     * Opened from the store: the book is added to the shelf as it opens.
     */
    public static void setFromOnline(boolean online) {
        fromOnline = online;
    }

    public static boolean isAutoAddShelf() {
        return fromOnline;
    }

    public static boolean isNotOnShelf() {
        return fromWeb;
    }

    public static boolean isAddShelfTipEnabled() {
        return prefs().getBoolean("add_shelf_tip", true);
    }

    public static void setShowNetTip(boolean show) {
        showNetTip = show;
    }

    /**
     * Loading over a mobile network asks first, once a session, while the alert is on.
     */
    public static boolean needConfirmLoad() {
        return showNetTip && isNetworkAlertEnabled();
    }
}
