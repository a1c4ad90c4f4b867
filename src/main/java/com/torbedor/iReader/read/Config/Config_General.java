/*
 * Keeps the app-wide general settings as public fields backed by the "GeneralSetting" shared
 * preferences. load builds a new instance and reads each value with a default, normalising or
 * overriding a few along the way. Most setters update their field and then write the same value
 * under its key, so memory and storage agree for that key. Some setters also trigger work
 * elsewhere: a TaskMgr feature task, a skin change on VolleyLoader, or a night-mode update of the
 * current activity. save writes a subset of the fields as key/value pairs to a stream.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;

import com.torbedor.iReader.app.DeviceInfor;

import java.io.IOException;
import java.io.OutputStream;

public class Config_General {
    /**
     * Same name that ConfigMgr.exportSettings zips as "GeneralSetting.xml", so both must change
     * together.
     */
    public static final String SETTINGS_NAME = "GeneralSetting";
    public int screenBrightnessStep;
    public boolean disableShelfCover;
    public boolean disableAnimation;
    public boolean showReadProgress;
    public boolean autoNightMode;
    public boolean disableOnlineCover;
    /**
     * load defaults it to SDCARD.getStorageDir() when no "BackupPath" is stored.
     */
    public String backupPath;
    public String lastBrowseDir;
    public boolean isShowUpdateInfo;
    public boolean enableDrawRenderArea;
    public boolean enableDrawMarginArea;
    public boolean enableDrawSectArea;
    public boolean enableDrawLineArea;
    public boolean showOptionMenu;
    public int recentListSortType;
    public int recentListFilterType;
    public int fileBrowserSortType;
    public int fileBrowserFilterType;
    public boolean noticeRecommend;
    public boolean drawMarginFlag;
    public boolean disableCoverFlow;
    public int restInterval;
    public String mReaderSkin;
    public String bookShelfClassList;
    public String mBookShlefCurrClass;
    public boolean mEnableNight;
    public boolean mEnableBuddha;
    /** The soft open book effect switch of the reading settings, stored as GeneralOptionW. */
    public boolean mSoftOpenBookEffect;
    public int screenOrientation;
    public String readStyleRec;
    public boolean enablePush;
    public boolean enableAppLock;
    public String appLockPassword;
    public boolean shakeOpenBook;
    public boolean shakeOpenNoTip;
    public boolean shakeSortBook;
    public boolean shakeSortFirst;


    /**
     * Opened once in the constructor; every setter writes through it, while load reads through its
     * own lookup of the same file.
     */
    public SharedPreferences preferences;

    public Config_General() {
        preferences = APP.getAppContext().getSharedPreferences(SETTINGS_NAME, APP.getPreferenceMode());
    }


    /**
     * Exceptions while reading are printed and the partly filled config is still returned, so
     * fields after the failing read keep Java defaults (false, 0 or null). Fields not read here at
     * all, such as screenBrightnessStep, restInterval, showOptionMenu or disableOnlineCover, also
     * keep those defaults.
     */
    public static Config_General load() {
        Config_General config = new Config_General();
        try {
            SharedPreferences settings = APP.getAppContext().getSharedPreferences(SETTINGS_NAME, APP.getPreferenceMode());
            config.recentListSortType = Util.getIntValue(settings, "RecentListSortType", 0);
            config.recentListFilterType = Util.getIntValue(settings, "RecentListFilterType", 0);
            config.fileBrowserSortType = Util.getIntValue(settings, "FileBrowserSortType", 0);

            config.fileBrowserFilterType = Util.getIntValue(settings, "FileBrowserFilterType", 8);

            config.screenOrientation = Util.getIntValue(settings, "ScreenOrientation", 2);
            config.backupPath = Util.getStrValue(settings, "BackupPath", SDCARD.getStorageDir());
            config.lastBrowseDir = Util.getStrValue(settings, "LastBrowseDir", "/");
            config.enableDrawRenderArea = settings.getBoolean("EnableDrawRenderArea", false);
            config.enableDrawMarginArea = settings.getBoolean("EnableDrawMarginArea", false);
            config.enableDrawSectArea = settings.getBoolean("EnableDrawSectArea", false);
            config.enableDrawLineArea = settings.getBoolean("EnableDrawLineArea", false);
            config.disableAnimation = settings.getBoolean("DisableAntimation", true);
            config.showReadProgress = settings.getBoolean("showReadProgress", true);
            config.autoNightMode = settings.getBoolean("AutoNightMode", false);
            config.disableShelfCover = settings.getBoolean("DisableShelfCover", false);
            config.disableCoverFlow = settings.getBoolean("DisableCoverFlow", false);
            // Default skin name, the same literal resetTheme restores.
            config.mReaderSkin = Util.getStrValue(settings, "ReaderTheme", "经典木纹");
            // The default shelf class list holds one class with classType 0, and the default
            // current class name below matches that entry's className.
            config.bookShelfClassList = Util.getStrValue(settings, "BookShlefClassList", "[{className:全部图书,classType:0}]");
            config.mBookShlefCurrClass = Util.getStrValue(settings, "BookShlefClassName", "全部图书");
            config.mEnableNight = settings.getBoolean("EnableNight", false);
            config.mSoftOpenBookEffect = settings.getBoolean("GeneralOptionW", false);

            // The default reading style depends on the channel: a channel ending in "MY" gets
            // theme_new_bg1, one starting with "th-" gets theme_new_bg2, and any other gets
            // theme_new_bg1. The suffix check runs first, so "th-MY" yields theme_new_bg1.
            String channel = DeviceInfor.getChannel();
            String defaultValue = channel.endsWith("MY") ? "theme_new_bg1" : channel.startsWith("th-") ? "theme_new_bg2" : "theme_new_bg1";
            config.readStyleRec = Util.getStrValue(settings, "ReadStyleRec", defaultValue);
            // Normalises the stored value: any name containing "theme_bg_yejian" becomes
            // "theme_bg_yejian7", and any other name lacking "theme_new" falls back to the channel
            // default. For example, a stored "theme_bg3" on channel "abc" becomes theme_new_bg1.
            if (config.readStyleRec.contains("theme_bg_yejian")) {
                config.readStyleRec = "theme_bg_yejian7";
            } else if (!config.readStyleRec.contains("theme_new")) {
                config.readStyleRec = defaultValue;
            }
            config.enablePush = settings.getBoolean("EnablePush", true);
            config.enableAppLock = settings.getBoolean("EnableAppLock", false);
            config.appLockPassword = settings.getString("AppLockPassword", null);

            // The shake fields get fixed values here and are not read, so whatever the shake
            // setters stored under their "shake_..." keys is not restored by load.
            config.shakeOpenBook = false;
            config.shakeOpenNoTip = true;
            config.shakeSortBook = false;
            config.shakeRecoverBook = false;
            config.shakeSortMode = -1;
            config.shakeSortFirst = true;
            config.noticeUpdate = settings.getBoolean("notice_update", true);//应用更新
            config.noticeRecommend = settings.getBoolean("notice_recommend", true);//书籍推荐
            config.noticeActivity = settings.getBoolean("notice_activity", true);//精选活动推荐
            config.noticeTicket = settings.getBoolean("notice_ticket", true);
            config.noticeSign = settings.getBoolean("notice_sign", true);
            // These overrides run after the reads, so four notice flags and disableAnimation
            // always end up true, whatever is stored. noticeUpdate alone keeps its stored value.
            config.noticeTicket = true;
            config.noticeActivity = true;
            config.noticeRecommend = true;
            config.noticeSign = true;
            config.disableAnimation = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return config;
    }

    /**
     * Stores the password and then queues feature task 14 through TaskMgr.
     */
    public void setAppLockPassword(String lastAppLockPassword) {
        this.appLockPassword = lastAppLockPassword;
        Util.setSetting(preferences, "AppLockPassword", this.appLockPassword);
        TaskMgr.getInstance().addFeatureTask(14);
    }

    public void setBookShelfClassName(String name) {
        mBookShlefCurrClass = name;
        Util.setSetting(preferences, "BookShlefClassName", mBookShlefCurrClass);
    }

    public void setAutoNightMode(boolean enabled) {
        this.autoNightMode = enabled;
        Util.setSetting(preferences, "AutoNightMode", enabled);
    }

    /**
     * Switches night mode without the transition animation; see setNightMode.
     */
    public void changeNight(boolean isNight) {
        this.setNightMode(isNight, false);
    }

    public void changeReadStyleRec(String style) {
        readStyleRec = style;
        Util.setSetting(preferences, "ReadStyleRec", style);
    }

    /**
     * 设置排版区域边框显示状态
     */
    public void setEnableDrawLineArea(boolean enabled) {
        this.enableDrawLineArea = enabled;
        Util.setSetting(preferences, "EnableDrawLineArea", enabled);

    }

    public void setEnableDrawMarginArea(boolean enabled) {
        this.enableDrawMarginArea = enabled;
        Util.setSetting(preferences, "EnableDrawMarginArea", enabled);

    }

    public void setRecentListFilterType(int type) {
        this.recentListFilterType = type;
        Util.setSetting(preferences, "RecentListFilterType", recentListFilterType);

    }

    public void setDisableAnimation(boolean disable) {
        this.disableAnimation = disable;
        Util.setSetting(preferences, "DisableAntimation", this.disableAnimation);

    }

    public void setEnableDrawSectArea(boolean enabled) {
        this.enableDrawSectArea = enabled;
        Util.setSetting(preferences, "EnableDrawSectArea", enabled);

    }

    public void setEnableDrawRenderArea(boolean enabled) {
        this.enableDrawRenderArea = enabled;
        Util.setSetting(preferences, "EnableDrawRenderArea", enabled);

    }

    public void setShakeSortMode(int mode) {
        this.shakeSortMode = mode;
        Util.setSetting(preferences, "shake_sort_mode", mode);
    }

    public void setDisableCoverFlow(boolean disable) {
        this.disableCoverFlow = disable;
        Util.setSetting(preferences, "DisableCoverFlow", this.disableCoverFlow);

    }

    /*
     * 清空所有设置项
     */
    public void clearAll() {
        // Removes every key of the general preferences through apply(), which writes to disk
        // asynchronously. The fields of this object keep their values until a new config is
        // loaded.
        preferences.edit().clear().apply();
    }

    /**
     * 设置提醒应用更新
     *
     * @param enabled
     */
    public void setNoticeUpdate(boolean enabled) {
        this.noticeUpdate = enabled;
        Util.setSetting(preferences, "notice_update", enabled);
    }

    public void setRecentListSortType(int type) {
        this.recentListSortType = type;
        Util.setSetting(preferences, "RecentListSortType", recentListSortType);

    }

    public void setShakeSortBook(boolean enable) {
        this.shakeSortBook = enable;
        Util.setSetting(preferences, "shake_sort_book", shakeSortBook);
    }

    /**
     * 设置提醒签到
     */
    public void setNoticeSign(boolean enabled) {
        noticeSign = enabled;
        Util.setSetting(preferences, "notice_sign", noticeSign);
    }

    /**
     * 设置提醒精选活动推荐
     */
    public void setNoticeActivity(boolean enabled) {
        noticeActivity = enabled;
        Util.setSetting(preferences, "notice_activity", noticeActivity);
    }

    /**
     * 设置提醒新书推荐
     */
    public void setNoticeRecommend(boolean enabled) {
        noticeRecommend = enabled;
        Util.setSetting(preferences, "notice_recommend", noticeRecommend);
    }

    /**
     * Writes key/value pairs in this fixed order through Util.saveSetting. screenOrientation and
     * screenBrightnessStep are passed as strings, while the other ints go as ints. App lock,
     * notice, shake and drawing-area fields are not written.
     */
    public void save(OutputStream dos) throws IOException {
        Util.saveSetting(dos, "BackupPath", this.backupPath);
        Util.saveSetting(dos, "LastBrowseDir", this.lastBrowseDir);
        Util.saveSetting(dos, "RecentListSortType", this.recentListSortType);
        Util.saveSetting(dos, "RecentListFilterType", this.recentListFilterType);
        Util.saveSetting(dos, "ScreenOrientation", String.valueOf(this.screenOrientation));
        Util.saveSetting(dos, "FileBrowserSortType", this.fileBrowserSortType);
        Util.saveSetting(dos, "FileBrowserFilterType", this.fileBrowserFilterType);
        Util.saveSetting(dos, "ShowOptionMenu", this.showOptionMenu);
        Util.saveSetting(dos, "IsShowUpdateInfo", this.isShowUpdateInfo);
        Util.saveSetting(dos, "ScreenBrightnessStep", String.valueOf(this.screenBrightnessStep));
        Util.saveSetting(dos, "DisableShelfCover", this.disableShelfCover);
        Util.saveSetting(dos, "DisableAntimation", this.disableAnimation);
        Util.saveSetting(dos, "showReadProgress", this.showReadProgress);
        Util.saveSetting(dos, "AutoNightMode", this.autoNightMode);
        Util.saveSetting(dos, "DisableOnlineCover", this.disableOnlineCover);
        Util.saveSetting(dos, "ReaderTheme", this.mReaderSkin);
        Util.saveSetting(dos, "RestInterval", this.restInterval);
        Util.saveSetting(dos, "DisableCoverFlow", this.disableCoverFlow);
        Util.saveSetting(dos, "BookShlefClassName", this.mBookShlefCurrClass);
        Util.saveSetting(dos, "BookShlefClassList", this.bookShelfClassList);
        Util.saveSetting(dos, "EnableNight", this.mEnableNight);
        Util.saveSetting(dos, "ReadStyleRec", this.readStyleRec);
        Util.saveSetting(dos, "EnablePush", this.enablePush);
    }

    public void setBookShelfClassList(String classNames) {
        bookShelfClassList = classNames;
        Util.setSetting(preferences, "BookShlefClassList", bookShelfClassList);
    }

    public void setEnableAppLock(boolean bool) {
        enableAppLock = bool;
        Util.setSetting(preferences, "EnableAppLock", enableAppLock);
    }

    public void resetShakeSortFirst() {
        shakeSortFirst = false;
        Util.setSetting(preferences, "shake_sort_first", shakeSortFirst);
    }

    public void setEnablePush(boolean bool) {
        enablePush = bool;
        Util.setSetting(preferences, "EnablePush", enablePush);
    }

    /**
     * Back to the default reader skin, for a restored backup that holds no theme settings.
     */
    public void resetTheme() {
        setReaderSkin("经典木纹");
    }

    /**
     * Order is field, then VolleyLoader's skin name, then storage; setSkinName and resetTheme both
     * come through here.
     */
    public void setReaderSkin(String readerSkin) {
        this.mReaderSkin = readerSkin;
        VolleyLoader.getInstance().setSkinName(readerSkin);
        Util.setSetting(preferences, "ReaderTheme", this.mReaderSkin);
    }

    /**
     * The day theme file that leaving night mode returns to.
     */
    public String defaultThemeName = Config_Read.mDefaultThemeFile;

    public void setSkinName(String skin) {
        setReaderSkin(skin);
    }

    /**
     * The auto night mode switch of the settings screen.
     */
    public void setGeneralOptionR(boolean isChecked) {
        // Stores under "AutoNightMode" through setAutoNightMode, not under a key of its own name.
        setAutoNightMode(isChecked);
    }

    /**
     * The other general switches and choices of the settings screens, kept under their own keys.
     */
    public void setGeneralSetting(boolean isChecked) {
        // This setter and the ones below write only the stored key; no field of this object
        // changes, and load does not read these keys, except setGeneralOptionW.
        Util.setSetting(preferences, "GeneralSetting", isChecked);
    }

    public void setGeneralType(int generalType) {
        Util.setSetting(preferences, "GeneralType", generalType);
    }

    public void setGeneralShin(boolean isChecked) {
        Util.setSetting(preferences, "GeneralShin", isChecked);
    }

    public void setGeneralOptionF(boolean isChecked) {
        Util.setSetting(preferences, "GeneralOptionF", isChecked);
    }

    public void setGeneralOptionI(boolean isChecked) {
        Util.setSetting(preferences, "GeneralOptionI", isChecked);
    }

    public void setGeneralOptionN(boolean isChecked) {
        Util.setSetting(preferences, "GeneralOptionN", isChecked);
    }

    public void setGeneralOptionT(boolean isChecked) {
        Util.setSetting(preferences, "GeneralOptionT", isChecked);
    }

    /**
     * Unlike the setters around it, this one also updates mSoftOpenBookEffect, and load reads this
     * key back into it.
     */
    public void setGeneralOptionW(boolean isChecked) {
        mSoftOpenBookEffect = isChecked;
        Util.setSetting(preferences, "GeneralOptionW", isChecked);
    }

    public void setGeneralOptionO(boolean isChecked) {
        Util.setSetting(preferences, "GeneralOptionO", isChecked);
    }

    public void setNoticeTicket(boolean enabled) {
        noticeTicket = enabled;
        Util.setSetting(preferences, "notice_ticket", noticeTicket);
    }

    public void setShowReadProgress(boolean isShow) {
        showReadProgress = isShow;
        Util.setSetting(preferences, "showReadProgress", showReadProgress);

    }

    /**
     * The flag is stored first, then feature task 9 is queued, and only then does
     * NightThemeManager update the current activity, animated when isWithAnim is true.
     */
    public void setNightMode(boolean isNigiht, boolean isWithAnim) {
        mEnableNight = isNigiht;
        Util.setSetting(preferences, "EnableNight", mEnableNight);
        TaskMgr.getInstance().addFeatureTask(9);
        NightThemeManager.updateNightMode(APP.getCurrActivity(), isWithAnim, false);
    }

    public void setShakeOpenBook(boolean enable) {
        this.shakeOpenBook = enable;
        Util.setSetting(preferences, "shake_open_book", shakeOpenBook);
    }

    /**
     * The parameter is a disable flag: passing true sets disableShelfCover and hides shelf covers.
     */
    public void setOnlineShowImage(boolean off) {
        this.disableShelfCover = off;
        Util.setSetting(preferences, "DisableShelfCover", disableShelfCover);
    }

    public void setShakeOpenNoTip(boolean enable) {
        this.shakeOpenNoTip = enable;
        Util.setSetting(preferences, "shake_open_no_tip", shakeOpenNoTip);
    }

    public void setShakeRecoverBook(boolean enable) {
        this.shakeRecoverBook = enable;
        Util.setSetting(preferences, "shake_recover_book", shakeRecoverBook);
    }

    /**
     * Declared after the methods but still initialised like any field; load always sets
     * shakeSortMode to -1 and shakeRecoverBook to false.
     */
    public int shakeSortMode;
    public boolean shakeRecoverBook;
    public boolean noticeUpdate;
    public boolean noticeActivity;
    public boolean noticeSign;
    public boolean noticeTicket;

    /**
     * Always returns false, whatever shakeRecoverBook holds.
     */
    public boolean isShakeRecoverEnabled() {
        return false;
    }
}
