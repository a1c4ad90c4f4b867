/*
 * Holds the reader's display and behaviour settings, backed by the "ReadSetting" SharedPreferences
 * file. load() is the only way to get an instance. It reads every key, adjusts or migrates some
 * values, forces a few of them to fixed values, and loads the theme, style and layout objects.
 * buildRenderConfig() turns the result into a RenderConfig, using pixels for layout sizes. After
 * that, the change/enable/set methods update one field, write it back to the same preferences and,
 * when they take a RenderConfig, update that config too. The static defaults chosen by the private
 * constructor (theme, layout, style file names and the two-page default) are shared by all
 * instances.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import androidx.annotation.IntRange;

import readtheme.ReadLayout;
import readtheme.ReadStyle;
import readtheme.ReadTheme;

import com.ralnevan.applog.R;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;


import language.LanguageUtil;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

import switches.EnglishFontSwitch;
import switches.PageEffectSwitch;

/**
 * A settings object whose public fields are read directly by callers. Most mutators follow one
 * pattern: assign the field, then persist it under a fixed key through Util.setSetting on
 * mSharedPrefRead. The key string must match the one load() reads, or the value will not come back
 * on the next load.
 */
public class Config_Read {
    public static final String DEFAULT_FILE = "ReadSetting";
    public static final int DEFAULT_PROTECT_EYES_COLOR = 1500;
    public static final int DEFAULT_PROTECT_EYES_DIM = 5;
    public static final int DEFAULT_PROTECT_EYES_INTENSITY = 25;
    public static final int FLAG_ENABLE_OPENGL = 1;
    public static final float FONTSIZE_DRAWABLE_TEXT = 0.07f;
    public static final float FONTSIZE_INFORBAR_TEXT = 0.07f;
    public static final float NIGHT_PERCENT_DIM = 0.6f;
    /**
     * Static, and overwritten by each construction according to the screen size level: true for
     * the SEVEN and TEN classes, false otherwise. load() uses it only as the default for the
     * EnableTwoPage key.
     */
    public static boolean mDefaultEnableTwoPage;
    public static int mSystemWindowInsetBottom;
    public static int mSystemWindowInsetLeft;
    public static int mSystemWindowInsetRight;
    /**
     * Default for CustomLightUpTime when the key is absent.
     */
    private static int mDefaultLightUpTime = 5;

    /**
     * Fills the static default file names and the per-screen font size and ridge width before
     * load() reads any preference, so load() must construct first and only then read
     * mDefaultThemeFile, mDefaultStyleFile or mDefaultLayoutFile.
     */
    private Config_Read() {
        // theme
        String language = LanguageUtil.getLanguageTag();
        // A language tag ending in "MY" and the fallback branch both choose theme_new_bg1; only
        // tags starting with "th-" get theme_new_bg2.
        if (language.endsWith("MY")) {
            mDefaultThemeFile = "theme_new_bg1";
        } else if (language.startsWith("th-")) {
            mDefaultThemeFile = "theme_new_bg2";
        } else {
            mDefaultThemeFile = "theme_new_bg1";
        }
        // layout
        switch (DeviceInfor.getScreenSizeLevel()) {
            case FIVE:
                mDefaultLayoutFile = "theme_layout_phone35";
                // Scales the 5.0-class default linearly with the physical screen size, normalised
                // to 5.7: a 5.7 screen gets 0.14, while a 5.0 screen gets 0.14 * 5.0 / 5.7 ≈
                // 0.123.
                mDefaultFontSize = (DeviceInfor.getScreenInch() * FONTSIZE_DEF_PHONE_50) / 5.7f;
                mMiddleRidgeWidth = RIDGE_WIDTH_PHONE_50;
                mDefaultEnableTwoPage = false;
                break;
            case SIX:
                mDefaultLayoutFile = "theme_layout_phone35";
                mDefaultFontSize = FONTSIZE_DEF_PHONE_60;
                mMiddleRidgeWidth = RIDGE_WIDTH_PHONE_50;
                mDefaultEnableTwoPage = false;
                break;
            case SEVEN:
                mDefaultLayoutFile = "theme_layout_pad70";
                mDefaultFontSize = FONTSIZE_DEF_PAD_70;
                mMiddleRidgeWidth = RIDGE_WIDTH_PAD_70;
                mDefaultEnableTwoPage = true;
                break;
            case TEN:
                mDefaultLayoutFile = "theme_layout_pad100";
                mDefaultFontSize = FONTSIZE_DEF_PAD_100;
                mMiddleRidgeWidth = RIDGE_WIDTH_PAD_100;
                mDefaultEnableTwoPage = true;
                break;
            default:
                mDefaultLayoutFile = "theme_layout_phone35";
                mDefaultFontSize = FONTSIZE_DEF_PHONE_35;
                mMiddleRidgeWidth = RIDGE_WIDTH_PHONE_35;
                mDefaultEnableTwoPage = false;
                break;
        }
        // style
        mDefaultStyleFile = "theme_layout_common";
        // font -size- level
        mDefaultFontSizeLevel = 6;
        // sharedPreferences
        mSharedPrefRead = APP.getAppContext().getSharedPreferences(DEFAULT_FILE, APP.getPrefsMode());
    }

    /**
     * Builds a fully populated instance. The work runs in this order: read raw preferences,
     * correct or migrate selected values, apply limited-mode restrictions, fall back to the user
     * theme file when a named file is missing, load ReadTheme/ReadStyle/ReadLayout, then overwrite
     * a fixed set of fields. Each call creates a new object, and it re-runs the constructor's
     * static default assignments.
     */
    public static Config_Read load() {// 初始化数据配置类
        Config_Read readConfig = new Config_Read();
        SharedPreferences SP = APP.getAppContext().getSharedPreferences(DEFAULT_FILE, APP.getPrefsMode());
        readConfig.mReadMode = SP.getString("ReadMode", ReadMode.Read.name());

        // -1 marks "no level stored". Real levels run from 1 to 16, so this value cannot clash
        // with a saved level.
        int fontSizeLevel = SP.getInt("FontSizeLevel", -1);
        if (fontSizeLevel == -1) {
            // 没有保存档位时，按旧配置中的字号换算档位
            readConfig.mFontSize = SP.getFloat("FontSize", 0.0f);
            if (readConfig.mFontSize > 0) {
                fontSizeLevel = FontSizeLevels.getLevelForFontSize(Util.inToPixel(APP.getAppContext(), readConfig.mFontSize));
            } else {
                // Neither a level nor a positive legacy size exists, so the reader starts at level
                // 6.
                fontSizeLevel = FontSizeLevels.DEFAULT_LEVEL;
            }
        }
        readConfig.mFontSizeLevel = fontSizeLevel;
        readConfig.mBrightness = SP.getFloat("Brightness", 0.5f);
        readConfig.mEnableAutoBrightness = SP.getBoolean("AutoBrightness", false);
        readConfig.mUseTheme = SP.getString("UseThemeFile", mDefaultThemeFile);
        // Corrects the saved theme name. Any name containing "theme_bg_yejian" becomes
        // theme_bg_yejian7, for example "theme_bg_yejian3". Any other name that lacks "theme_new"
        // reverts to the language default, so only theme_new* names and that one fixed night theme
        // survive.
        if (readConfig.mUseTheme.contains("theme_bg_yejian"))
            readConfig.mUseTheme = "theme_bg_yejian7";
        else if (!readConfig.mUseTheme.contains("theme_new"))
            readConfig.mUseTheme = mDefaultThemeFile;
        readConfig.mUseStyle = SP.getString("UseStyleFile", mDefaultStyleFile);
        // Any saved style name that does not contain "theme_layout_common" is replaced by the
        // common style default.
        if (!readConfig.mUseStyle.contains("theme_layout_common"))
            readConfig.mUseStyle = mDefaultStyleFile;
        // The layout name is not checked against a pattern; it is only checked for an existing
        // file further down.
        readConfig.mUseLayout = SP.getString("UseLayoutFile", mDefaultLayoutFile);
        if (DeviceInfor.brand != null && DeviceInfor.model != null
                && DeviceInfor.brand.equalsIgnoreCase("meizu") && DeviceInfor.model.equalsIgnoreCase("m040"))
            readConfig.mEnableOpenGL = SP.getBoolean("EnableOpenGL", true);
        else
            readConfig.mEnableOpenGL = SP.getBoolean("EnableOpenGL", true);
        readConfig.mEnableChmZoom = SP.getBoolean("EnableChmZoom", false);
        // The default depends on the screen class chosen by the constructor, but the value is
        // overwritten with false at the end of load().
        readConfig.mEnableTwoPage = SP.getBoolean("EnableTwoPage", mDefaultEnableTwoPage);
        readConfig.mEnableRestMind = SP.getBoolean("EnableRestMind", true);
        readConfig.mEnableShowSysBar = SP.getBoolean("EnableShowSysBar", false);
        readConfig.mEnableShowImmersive = SP.getBoolean("EnableShowImmersive", false);
        // Limited mode turns immersive display off in memory only; the stored preference keeps the
        // user's choice.
        if (APP.isLimitedMode())
            readConfig.mEnableShowImmersive = false;
        readConfig.mEnableShowLastLine = SP.getBoolean("ShowLastLine", false);
        readConfig.mEnableVolumeKey = SP.getBoolean("VolumeKey", true);
        readConfig.mEnableCustomLightUp = SP.getBoolean("EnableCustomLightUp", false);
        readConfig.mEnableRealBook = SP.getBoolean("EnableRealBook", false);
        if (APP.isLimitedMode())
            readConfig.mEnableRealBook = false;
        // Indent starts enabled on every load; the EnableIndent key written by enableIndent() is
        // not read here.
        readConfig.mEnableIndent = true;
        readConfig.mEnableAutoScroll = SP.getBoolean("EnableAutoScroll", false);
        readConfig.mEnableShowTopInfobar = SP.getBoolean("EnableShowTopInfoBar", true);
        readConfig.mEnableShowBottomInfobar = SP.getBoolean("EnableShowBottomInfoBar", true);
        readConfig.mEnableShowBatteryNumber = SP.getBoolean("EnableShowBatteryNumber", false);

        readConfig.mEnableFullScreenNextPage = SP.getBoolean("EnableFullScreenNextPage", false);
        readConfig.mEnableShowPositionByPage = SP.getBoolean("EnableShowPositionByPage", false);
        readConfig.mEnablePullUpBack = SP.getBoolean("EnablePullUpBack", false);

        readConfig.mCustomLightUpTime = SP.getInt("CustomLightUpTime", mDefaultLightUpTime);
        readConfig.mRestMindTime = SP.getInt("RestMindTime", 90);
        if (APP.isLimitedMode())
            readConfig.mRestMindTime = 90;
        readConfig.mCustomReadProgStyle = SP.getInt("CustomReadProgStyle", 0);
        // When the page-effect switch asks for it, a stored or default effect of 1 is shown as 2.
        // Any other saved effect is kept. The replacement is not persisted, so the key still holds
        // 1.
        readConfig.mBookEffectMode = SP.getInt("BookEffectMode", 1);
        if (PageEffectSwitch.Companion.shouldReplaceDefaultEffect() && readConfig.mBookEffectMode == 1)
            readConfig.mBookEffectMode = 2;
        readConfig.mAutoScrollMode = SP.getInt("AutoScrollMode", 0);
        readConfig.mAutoScrollSpeed = SP.getInt("AutoScrollSpeed", 26);
        readConfig.mTTSMode = SP.getInt("TTSMode", 1);
        readConfig.mTTSSpeed = SP.getInt("TTSSpeed", 60);
        readConfig.mTTSVoiceL = SP.getString("TTSVoiceL", "LOCAL_3");
        readConfig.mTTSVoiceO = SP.getString("TTSVoiceO", "3");
        readConfig.mTTSRestMindTime = SP.getInt("TTSRestMindTime", 60);
        // -1 is the stored default for the TTS exit timeout.
        readConfig.mTTSExitTimeout = SP.getInt("TTSExitTimeout", -1);
        readConfig.mScreenDirection = SP.getInt("ScreenDirection", 0);
        readConfig.mAutoTurnPage = SP.getBoolean("AutoTurnPage", false);

        readConfig.mEbk3CacheChapLen = Util.getIntValue(SP, "Ebk3CacheChapLen", 1);

        readConfig.mFontFamily = SP.getString("DayFontFamily", "Roboto");
        // In limited mode the body font must be one of three accepted names; any other saved
        // family, including the "Roboto" default, is replaced by DEFAULE_FONT_NAME_CN in memory
        // only.
        if (APP.isLimitedMode()) {
            if (!DEFAULE_FONT_NAME_CN.equalsIgnoreCase(readConfig.mFontFamily)
                    && !"\u7cfb\u7edf\u9ed8\u8ba4".equalsIgnoreCase(readConfig.mFontFamily)
                    && !"\u65b9\u6b63\u4eff\u5b8b".equalsIgnoreCase(readConfig.mFontFamily))
                readConfig.mFontFamily = DEFAULE_FONT_NAME_CN;
        }
        readConfig.mFontEnFamily = SP.getString("DayFontEnFamily", "Roboto");
        // A non-default Latin font records "has_set_font" in a separate helper store. Only when
        // the default is still in use, and outside limited mode, may the English-font switch
        // substitute "Times New Roman"; that substitution is not saved.
        if (!readConfig.mFontEnFamily.equals("Roboto")) {
            SPHelperTemp.getInstance().setBoolean("has_set_font", true);
        } else if (!APP.isLimitedMode() && EnglishFontSwitch.Companion.useSerifFont()) {
            readConfig.mFontEnFamily = "Times New Roman";
        }
        // Migration for Thai fonts that were saved in the Latin slot. The name moves to the Thai
        // slot, and the Latin slot resets to DEFAULE_FONT_NAME_EN. Both keys are written back, so
        // the next load takes the else branch. For example, En "TH Sarabun New" becomes Th "TH
        // Sarabun New" and En "Roboto".
        if (readConfig.mFontEnFamily.contains("Circular") || readConfig.mFontEnFamily.contains("TH Sarabun New") || readConfig.mFontEnFamily.contains("supermarket")) {
            readConfig.mFontThFamily = readConfig.mFontEnFamily;
            readConfig.mFontEnFamily = DEFAULE_FONT_NAME_EN;
            Util.setSetting(SP, "DayFontEnFamily", readConfig.mFontEnFamily);
            Util.setSetting(SP, "DayFontThFamily", readConfig.mFontThFamily);
        } else {
            readConfig.mFontThFamily = SP.getString("DayFontThFamily", DEFAULE_FONT_NAME_THAI);
        }
        readConfig.mFontOtherFamily = SP.getString("DayFontOtFamily", "");
        // -1 is the default when no font for other languages has been chosen.
        readConfig.mFontOtherType = SP.getInt("DayFontOtType", -1);
        // 配置文件不存在时使用用户自定义主题
        readConfig.mUseTheme = FILE.isExist(PATH.getSharedPrefsFile(readConfig.mUseTheme)) ? readConfig.mUseTheme : DEFAULT_USER_FILE_THEME;
        // Same existence check as for the theme. If the chosen style file does not exist as a
        // shared-prefs file, the user-defined file name is used instead, so a sanitised name can
        // still be replaced here.
        readConfig.mUseStyle = FILE.isExist(PATH.getSharedPrefsFile(readConfig.mUseStyle)) ? readConfig.mUseStyle : DEFAULT_USER_FILE_THEME;
        readConfig.mUseLayout = FILE.isExist(PATH.getSharedPrefsFile(readConfig.mUseLayout)) ? readConfig.mUseLayout : DEFAULT_USER_FILE_THEME;

        // The objects are loaded only after the file-existence fallbacks, so they always come from
        // a name that was checked against the file system. The layout always starts in mode 0
        // regardless of the mode last used.
        readConfig.mRead_Theme = ReadTheme.load(readConfig.mUseTheme);
        readConfig.mRead_Style = ReadStyle.load(readConfig.mUseStyle);
        readConfig.mRead_Layout = ReadLayout.load(readConfig.mUseLayout, 0);
        readConfig.mEnableShowAnnotation = SP.getBoolean("KEY_READ_ENABLE_ANNOTATION", true);
        readConfig.mReadNightStyleFile = SP.getString("KEY_READ_NIGHT_PATH", "theme_bg_yejian7");
        readConfig.mProtectEyes = SP.getBoolean("KEY_PROTECT_EYES_MODE", false);
        readConfig.mProtectEyesPop = SP.getBoolean("KEY_PROTECT_EYES_POP", true);
        readConfig.mProtectEyesColor = SP.getInt("KEY_PROTECT_EYES_COLOR", DEFAULT_PROTECT_EYES_COLOR);
        readConfig.mProtectEyesIntensity = SP.getInt("KEY_PROTECT_EYES_INTENSITY", DEFAULT_PROTECT_EYES_INTENSITY);
        readConfig.mProtectEyesDim = SP.getInt("KEY_PROTECT_EYES_DIM", DEFAULT_PROTECT_EYES_DIM);
        readConfig.mLanguage = SP.getBoolean("KEY_LANGUAGE", LanguageUtil.isTraditionalChinese());
        readConfig.mIsVLayout = SP.getBoolean("KEY_HVLAYOUT", false);
        if (APP.isLimitedMode())
            readConfig.mIsVLayout = false;
        readConfig.mEnableAutoCloud = SP.getBoolean("AutoCloudSysch", true);
        readConfig.mCartoonDoubleClickZoomable = SP.getBoolean("DclickZoomable", true);
        readConfig.mCartoonNetAlertEnable = SP.getBoolean("cartoon_net_alert", true);
        readConfig.mCartoonBottomInfoEnable = SP.getBoolean("cartoon_bottom_info", false);// 默认是隐藏底部信息栏
        readConfig.mCartoonSensorEnable = SP.getBoolean("SensorEnable", true);

        readConfig.mCartoonReadMode = SP.getInt("CartoonReadMode", 0);
        readConfig.mComicReadMode = SP.getInt("ComicReadMode", 0);
        readConfig.mBookLordeTiaMode = SP.getInt("BookLordeTiaMode", 10);
        readConfig.mAlignment = SP.getInt("Alignment", 3);
        // Must run after ReadStyle.load, because the style's indentWidth is the fallback when
        // IndentChar was never saved.
        readConfig.mIndentLength = SP.getFloat("IndentChar", readConfig.mRead_Style.indentWidth);//缩进的默认值

        // 以下设置固定使用默认值
        readConfig.mEnableTwoPage = false;
        // These assignments run after every read above, so the saved values of these keys (two
        // page, real book, screen direction, eye protection, system bar, top info bar, pull-up
        // back, battery number, full-screen next page) do not survive a reload, even though their
        // setters still persist them.
        readConfig.mEnableRealBook = false;
        readConfig.mScreenDirection = 0;
        readConfig.mProtectEyes = false;
        readConfig.mProtectEyesPop = true;
        readConfig.mProtectEyesColor = DEFAULT_PROTECT_EYES_COLOR;
        readConfig.mProtectEyesIntensity = DEFAULT_PROTECT_EYES_INTENSITY;
        readConfig.mProtectEyesDim = DEFAULT_PROTECT_EYES_DIM;
        readConfig.mEnableShowSysBar = false;
        readConfig.mEnableShowTopInfobar = true;
        readConfig.mEnablePullUpBack = false;
        readConfig.mEnableShowBatteryNumber = false;
        readConfig.mEnableFullScreenNextPage = false;
        readConfig.mEnablePullUpBack = false;
        // The returned object has non-null mRead_Theme, mRead_Style and mRead_Layout, which
        // buildRenderConfig, isNightMode and save read without checks.
        return readConfig;
    }

    /**
     * Creates a new RenderConfig from the current state. Layout sizes are stored in the same unit
     * as the font size constants and are converted with Util.inToPixel on each call. A theme with
     * its own typeface takes precedence: in that case the English, Thai and other-language fonts
     * are not applied at all.
     */
    public RenderConfig buildRenderConfig() {
        RenderConfig rc = new RenderConfig();
        // The info bar text uses the fixed FONTSIZE_INFORBAR_TEXT size, independent of the reading
        // font level.
        rc.setTextSize(Util.inToPixel(APP.getAppContext(), FONTSIZE_INFORBAR_TEXT));
        rc.setFontSizeLevel(mFontSizeLevel);
        rc.setDefaultFontSizeLevel(mDefaultFontSizeLevel);
        rc.setFontColor(mRead_Theme.fontColor);
        rc.setBgColor(mRead_Theme.bgColor);
        rc.setBgImgPath(mRead_Theme.bgImagePath);
        rc.setUseBgImage(mRead_Theme.useBgImage);
        if (mRead_Theme.typeface != null) {
            rc.setTypeface(mRead_Theme.typeface);
            rc.setFontName(mRead_Theme.typeface);
        } else {
            rc.setTypeface(mFontFamily);
            rc.setFontName(mFontEnFamily);
            rc.setFontFace(mFontThFamily);
            // Passes the type together with the family; the type is -1 when none was chosen.
            rc.setFont(mFontOtherType, mFontOtherFamily);
        }
        rc.setLineSpace(mRead_Style.lineSpace);
        rc.setSectionSpace(mRead_Style.sectionSpace);
        rc.setIndentWidth(mRead_Style.indentWidth);
        rc.setShowLastLine(mEnableShowLastLine);
        rc.setIndentEnabled(mEnableIndent);
        rc.setBold(mEnableShowTopInfobar);
        rc.setShowBottomInfoBar(mEnableShowBottomInfobar);
        rc.setInfoBarHeight(Util.inToPixel(APP.getAppContext(), mRead_Layout.infoBarHeight));
        rc.setPaddingLeft(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingLeft));
        rc.setPaddingRight(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingRight));
        rc.setPaddingTop(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingTop));
        rc.setPaddingBottom(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingBottom));
        rc.setMarginLeft(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginLeft));
        rc.setMarginRight(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginRight));
        rc.setMarginTop(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginTop));
        rc.setMarginBottom(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginBottom));
        // Real-book rendering needs both the layout's capability and the user flag; the
        // non-short-circuit & on booleans gives the same result as &&.
        rc.setUseRealBook(mRead_Layout.realBookEnabled & mEnableRealBook);
        return rc;
    }

    /**
     * The value is kept in the field and persisted under AutoCloudSysch, the key load() reads.
     */
    public void changeAutoCloud(boolean auto) {
        mEnableAutoCloud = auto;
        Util.setSetting(mSharedPrefRead, "AutoCloudSysch", mEnableAutoCloud);
    }

    public void changeAutoScrollEffectTo(int value) {
        mAutoScrollMode = value;
        Util.setSetting(mSharedPrefRead, "AutoScrollMode", mAutoScrollMode);
    }

    public void changeAutoScrollSpeedTo(int value) {
        mAutoScrollSpeed = value;
        Util.setSetting(mSharedPrefRead, "AutoScrollSpeed", mAutoScrollSpeed);
    }

    /**
     * Changes the in-memory theme only. Nothing is persisted and no RenderConfig is updated.
     * Switching to a solid colour also turns the background image off.
     */
    public void changeBgColor(int color) {
        this.mRead_Theme.bgColor = color;
        this.mRead_Theme.useBgImage = false;
    }

    /**
     * A null path turns the image off, leaving bgColor as the background. Any non-null path, even
     * an empty one, turns it on. Nothing is persisted.
     */
    public void changeBgImage(String imgPath) {
        this.mRead_Theme.bgImagePath = imgPath;
        this.mRead_Theme.useBgImage = (imgPath == null ? false : true);
    }

    public void changeBrightnessTo(float value) {
        mBrightness = value;
        Util.setSetting(mSharedPrefRead, "Brightness", mBrightness);
    }

    public void changeCustomLightUpTimeTo(int value) {
        mCustomLightUpTime = value;
        Util.setSetting(mSharedPrefRead, "CustomLightUpTime", mCustomLightUpTime);
    }

    public void changeEbk3CacheChapLen(int value) {
        mEbk3CacheChapLen = value;
        Util.setSetting(mSharedPrefRead, "Ebk3CacheChapLen", mEbk3CacheChapLen);
    }

    /**
     * Only the in-memory theme object changes; the colour is lost on the next changeThemeTo or
     * load unless saved through save().
     */
    public void changeFontColor(int color) {
        this.mRead_Theme.fontColor = color;
    }

    /**
     * Updates three places, field, live RenderConfig and preferences, so the screen changes
     * without rebuilding the config.
     */
    public void changeFontEnFamilyTo(String fontFamily, RenderConfig config) {
        mFontEnFamily = fontFamily;
        config.setFontName(mFontEnFamily);
        Util.setSetting(mSharedPrefRead, "DayFontEnFamily", fontFamily);
    }

    public void changeFontFamilyTo(String fontFamily, RenderConfig config) {
        mFontFamily = fontFamily;
        config.setTypeface(mFontFamily);
        Util.setSetting(mSharedPrefRead, "DayFontFamily", fontFamily);
    }

    /**
     * Persists both the type and the family, under DayFontOtType and DayFontOtFamily, because
     * load() reads them back as a pair.
     */
    public void changeFontOtherFamilyTo(int otherFontType, String fontFamily, RenderConfig config) {
        mFontOtherFamily = fontFamily;
        mFontOtherType = otherFontType;
        config.setFont(otherFontType, mFontOtherFamily);
        Util.setSetting(mSharedPrefRead, "DayFontOtType", otherFontType);
        Util.setSetting(mSharedPrefRead, "DayFontOtFamily", mFontOtherFamily);
    }

    /**
     * The value is a level from 1 to 16, not a size. The logged mFontSize is the legacy size read
     * by load(), 0 when a level was already stored. Persisting the level also ends the legacy
     * migration path in load().
     */
    public void changeFontSizeTo(int value, RenderConfig config) {
        mFontSizeLevel = value;
        LOG.debug("changeFontSize: fontSize = " + mFontSize + ", value = " + value);
        config.setFontSizeLevel(mFontSizeLevel);
        Util.setSetting(mSharedPrefRead, "FontSizeLevel", mFontSizeLevel);
    }

    public void changeFontThFamilyTo(String fontFamily, RenderConfig config) {
        mFontThFamily = fontFamily;
        config.setFontFace(fontFamily);
        Util.setSetting(mSharedPrefRead, "DayFontThFamily", fontFamily);
    }

    public void changeHVLayout(boolean isVLayout) {
        mIsVLayout = isVLayout;
        Util.setSetting(mSharedPrefRead, "KEY_HVLAYOUT", mIsVLayout);
    }

    /**
     * Stored under KEY_LANGUAGE, whose default in load() comes from
     * LanguageUtil.isTraditionalChinese().
     */
    public void changeLanguage(boolean fanti) {
        mLanguage = fanti;
        Util.setSetting(mSharedPrefRead, "KEY_LANGUAGE", mLanguage);
    }

    /**
     * Reloads the current layout file in another mode and pushes the converted paddings, margins
     * and real-book flag into the config. Neither the mode nor the layout name is persisted, so
     * the next load() goes back to mode 0.
     */
    public void changeLayoutModeTo(int layoutMode, RenderConfig config) {
        mRead_Layout = ReadLayout.load(mUseLayout, layoutMode);
        config.setPaddingLeft(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingLeft));
        config.setPaddingRight(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingRight));
        config.setPaddingTop(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingTop));
        config.setPaddingBottom(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingBottom));
        config.setMarginLeft(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginLeft));
        config.setMarginRight(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginRight));
        config.setMarginTop(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginTop));
        config.setMarginBottom(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginBottom));
        config.setUseRealBook(mRead_Layout.realBookEnabled & mEnableRealBook);
    }

    /**
     * Loads and applies the named layout first, and only then records and persists the name. Only
     * the name is saved, not the mode, so a reload uses mode 0.
     */
    public void changeLayoutTo(String name, int layoutMode, RenderConfig config) {
        mRead_Layout = ReadLayout.load(name, layoutMode);
        config.setPaddingLeft(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingLeft));
        config.setPaddingRight(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingRight));
        config.setPaddingTop(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingTop));
        config.setPaddingBottom(Util.inToPixel(APP.getAppContext(), mRead_Layout.paddingBottom));
        config.setMarginLeft(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginLeft));
        config.setMarginRight(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginRight));
        config.setMarginTop(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginTop));
        config.setMarginBottom(Util.inToPixel(APP.getAppContext(), mRead_Layout.marginBottom));
        config.setUseRealBook(mRead_Layout.realBookEnabled & mEnableRealBook);
        mUseLayout = name;
        Util.setSetting(mSharedPrefRead, "UseLayoutFile", mUseLayout);
    }

    public void changeProtectEyes(boolean isProtectEyes) {
        mProtectEyes = isProtectEyes;
        Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_MODE", mProtectEyes);
    }

    public void changeProtectEyesColor(int protectEyesColor) {
        mProtectEyesColor = protectEyesColor;
        Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_COLOR", mProtectEyesColor);
    }

    public void changeProtectEyesDim(int protectEyesDim) {
        mProtectEyesDim = protectEyesDim;
        Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_DIM", mProtectEyesDim);
    }

    public void changeProtectEyesIntensity(int protectEyesIntensity) {
        mProtectEyesIntensity = protectEyesIntensity;
        Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_INTENSITY", mProtectEyesIntensity);
    }

    public void changeProtectEyesPop(boolean isProtectEyesPop) {
        mProtectEyesPop = isProtectEyesPop;
        Util.setSetting(mSharedPrefRead, "KEY_PROTECT_EYES_POP", mProtectEyesPop);
    }

    /**
     * Stores the enum constant's name; load() reads it back as a String, so ReadMode.valueOf is
     * needed to get the enum again.
     */
    public void changeReadModeTo(ReadMode value) {
        this.mReadMode = value.name();
        Util.setSetting(mSharedPrefRead, "ReadMode", mReadMode);
    }

    public void changeReadNight(String nightFile) {
        mReadNightStyleFile = nightFile;
        Util.setSetting(mSharedPrefRead, "KEY_READ_NIGHT_PATH", mReadNightStyleFile);
    }

    /**
     * Keeps two keys in step. A value of 1 turns on page-based position display, and any other
     * value, for example 0 or 2, turns it off. Both keys are written.
     */
    public void changeReadProgStyleTo(int value) {
        mCustomReadProgStyle = value;
        mEnableShowPositionByPage = (value == 1);
        Util.setSetting(mSharedPrefRead, "CustomReadProgStyle", mCustomReadProgStyle);
        Util.setSetting(mSharedPrefRead, "EnableShowPositionByPage", mEnableShowPositionByPage);
    }

    public void changeRestMindTimeTo(int value) {
        mRestMindTime = value;
        Util.setSetting(mSharedPrefRead, "RestMindTime", mRestMindTime);
    }

    public void changeScreenDirctionTo(int value) {
        mScreenDirection = value;
        Util.setSetting(mSharedPrefRead, "ScreenDirection", mScreenDirection);
    }

    /**
     * Updates line, section and indent spacing in the config. mIndentLength, loaded from
     * IndentChar, is left unchanged.
     */
    public void changeStyleTo(String name, RenderConfig config) {
        mRead_Style = ReadStyle.load(name);
        config.setLineSpace(mRead_Style.lineSpace);
        config.setSectionSpace(mRead_Style.sectionSpace);
        config.setIndentWidth(mRead_Style.indentWidth);
        mUseStyle = name;
        Util.setSetting(mSharedPrefRead, "UseStyleFile", mUseStyle);
    }

    public void changeTTSExitTimeout(int value) {
        mTTSExitTimeout = value;
        Util.setSetting(mSharedPrefRead, "TTSExitTimeout", mTTSExitTimeout);
    }

    public void changeTTSModeTo(int value) {
        mTTSMode = value;
        Util.setSetting(mSharedPrefRead, "TTSMode", mTTSMode);
    }

    public void changeTTSRestMindTime(int value) {
        mTTSRestMindTime = value;
        Util.setSetting(mSharedPrefRead, "TTSRestMindTime", mTTSRestMindTime);
    }

    public void changeTTSSpeedTo(int value) {
        mTTSSpeed = value;
        Util.setSetting(mSharedPrefRead, "TTSSpeed", mTTSSpeed);
    }

    public void changeTTSVoiceLocalTo(String value) {
        mTTSVoiceL = value;
        Util.setSetting(mSharedPrefRead, "TTSVoiceL", mTTSVoiceL);
    }

    public void changeTTSVoiceOnlineTo(String value) {
        mTTSVoiceO = value;
        Util.setSetting(mSharedPrefRead, "TTSVoiceO", mTTSVoiceO);
    }

    /**
     * The config's typeface is replaced only when the new theme defines one; otherwise the
     * previously set typeface stays in effect. The theme name is persisted after the config is
     * updated.
     */
    public void changeThemeTo(String name, RenderConfig config) {
        mRead_Theme = ReadTheme.load(name);
        config.setFontColor(mRead_Theme.fontColor);
        config.setBgColor(mRead_Theme.bgColor);
        config.setBgImgPath(mRead_Theme.bgImagePath);
        if (mRead_Theme.typeface != null)
            config.setTypeface(mRead_Theme.typeface);
        config.setUseBgImage(mRead_Theme.useBgImage);
        mUseTheme = name;
        Util.setSetting(mSharedPrefRead, "UseThemeFile", mUseTheme);
    }

    public void changeTurnBookEffectTo(int value) {
        mBookEffectMode = value;
        Util.setSetting(mSharedPrefRead, "BookEffectMode", mBookEffectMode);
    }

    public void enableAnnotation(boolean isEnable) {
        mEnableShowAnnotation = isEnable;
        Util.setSetting(mSharedPrefRead, "KEY_READ_ENABLE_ANNOTATION", isEnable);
    }

    public void enableAutoBrightness(boolean enable) {
        mEnableAutoBrightness = enable;
        Util.setSetting(mSharedPrefRead, "AutoBrightness", mEnableAutoBrightness);
    }

    public void enableCartoonBottomInfo(boolean enable) {
        mCartoonBottomInfoEnable = enable;
        Util.setSetting(mSharedPrefRead, "cartoon_bottom_info", enable);
    }

    public void enableCartoonDoubleClickZoom(boolean enable) {
        mCartoonDoubleClickZoomable = enable;
        Util.setSetting(mSharedPrefRead, "DclickZoomable", enable);
    }

    public void enableCartoonNetworkAlert(boolean enable) {
        mCartoonNetAlertEnable = enable;
        Util.setSetting(mSharedPrefRead, "cartoon_net_alert", enable);
    }

    public void enableCartoonSensorEnable(boolean enable) {
        mCartoonSensorEnable = enable;
        Util.setSetting(mSharedPrefRead, "SensorEnable", enable);
    }

    public void enableChmZoom(boolean enable) {
        mEnableChmZoom = enable;
        Util.setSetting(mSharedPrefRead, "EnableChmZoom", mEnableChmZoom);
    }

    public void enableCustomLightUp(boolean enable) {
        mEnableCustomLightUp = enable;
        Util.setSetting(mSharedPrefRead, "EnableCustomLightUp", mEnableCustomLightUp);
    }

    public void enableFullScreenNextPage(boolean enable) {
        mEnableFullScreenNextPage = enable;
        Util.setSetting(mSharedPrefRead, "EnableFullScreenNextPage", mEnableFullScreenNextPage);
    }

    public void enableIndent(boolean enable) {
        mEnableIndent = enable;
        Util.setSetting(mSharedPrefRead, "EnableIndent", mEnableIndent);
    }

    public void enableOpenGL(boolean enable) {
        mEnableOpenGL = enable;
        Util.setSetting(mSharedPrefRead, "EnableOpenGL", mEnableOpenGL);
    }

    public void enablePullUpBack(boolean enable) {
        mEnablePullUpBack = enable;
        Util.setSetting(mSharedPrefRead, "EnablePullUpBack", mEnablePullUpBack);
    }

    public void enableRealBook(boolean enable) {
        mEnableRealBook = enable;
        Util.setSetting(mSharedPrefRead, "EnableRealBook", mEnableRealBook);
    }

    public void enableRestMind(boolean enable) {
        mEnableRestMind = enable;
        Util.setSetting(mSharedPrefRead, "EnableRestMind", mEnableRestMind);
    }

    public void enableShowBatteryNumber(boolean enable) {
        mEnableShowBatteryNumber = enable;
        Util.setSetting(mSharedPrefRead, "EnableShowBatteryNumber", mEnableShowBatteryNumber);
    }

    public void enableShowBottomInfoBar(boolean enable) {
        mEnableShowBottomInfobar = enable;
        Util.setSetting(mSharedPrefRead, "EnableShowBottomInfoBar", mEnableShowBottomInfobar);
    }

    public void enableShowImmersive(boolean enable) {
        mEnableShowImmersive = enable;
        Util.setSetting(mSharedPrefRead, "EnableShowImmersive", mEnableShowImmersive);
    }

    public void enableShowLastLine(boolean enable) { // 是否显示文字最后一行
        mEnableShowLastLine = enable;
        Util.setSetting(mSharedPrefRead, "ShowLastLine", mEnableShowLastLine);
    }

    public void enableShowPositionByPage(boolean enable) {
        mEnableShowPositionByPage = enable;
        Util.setSetting(mSharedPrefRead, "EnableShowPositionByPage", mEnableShowPositionByPage);
    }

    public void enableShowSysBar(boolean enable) {
        mEnableShowSysBar = enable;
        Util.setSetting(mSharedPrefRead, "EnableShowSysBar", mEnableShowSysBar);
    }

    public void enableShowTopInfoBar(boolean enable) {
        mEnableShowTopInfobar = enable;
        Util.setSetting(mSharedPrefRead, "EnableShowTopInfoBar", mEnableShowTopInfobar);
    }

    public void enableTwoPage(boolean enable) {
        mEnableTwoPage = enable;
        Util.setSetting(mSharedPrefRead, "EnableTwoPage", mEnableTwoPage);
    }

    public void enableVolumeKey(boolean enable) {
        mEnableVolumeKey = enable;
        Util.setSetting(mSharedPrefRead, "VolumeKey", mEnableVolumeKey);
    }

    /**
     * Returns the background image path when the theme uses an image. Otherwise it returns the
     * colour as lowercase hex without '#' or leading zeros, so 0xFFF5F5DC gives "fff5f5dc" and
     * 0x00FFFFFF gives "ffffff". Without a theme it returns "none".
     */
    public String getBgColor() {
        String color;
        if (mRead_Theme != null) {
            if (mRead_Theme.useBgImage)
                color = mRead_Theme.bgImagePath;
            else {
                color = "" + Integer.toHexString(mRead_Theme.bgColor);
            }
        } else {
            color = "none";
        }
        return color;
    }

    /**
     * Packs the display options into the FLAG_ENABLE_* bit set. The OpenGL bit is set
     * unconditionally, regardless of mEnableOpenGL. For example, with only two page, volume key
     * and indent on it yields 1 | 4 | 0x40 | 0x100 = 0x145. Calling isNightMode here also updates
     * the HighLighter light percentage as a side effect.
     */
    public int getEnableFlag() {
        int flag = FLAG_ENABLE_OPENGL;
        flag |= (mEnableRealBook ? FLAG_ENABLE_REALBOOK : 0);
        flag |= (mEnableTwoPage ? FLAG_ENABLE_TWO_PAGE : 0);
        flag |= (mEnableShowSysBar ? FLAG_ENABLE_SHOW_SYSBAR : 0);
        flag |= (mEnableShowImmersive ? FLAG_ENABLE_SHOW_SYSBAR : 0); // 沉浸式与系统栏使用相同标志位
        flag |= (mEnableShowTopInfobar ? FLAG_ENABLE_SHOW_TOPINFOBAR : 0);
        flag |= (mEnableShowBottomInfobar ? FLAG_ENABLE_SHOW_BOTTOMINFOBAR : 0);
        flag |= (mEnableVolumeKey ? FLAG_ENABLE_TURN_PAGE_VOLUMEKEY : 0);
        flag |= (mEnableFullScreenNextPage ? FLAG_ENABLE_TURN_PAGE_FULLSCREEN : 0);
        flag |= (mEnableIndent ? FLAG_ENABLE_INDENT : 0);
        flag |= (isNightMode() ? FLAG_ENABLE_NIGHTMODE : 0);
        flag |= (isImmersive() ? FLAG_ENABLE_IMMERSIVE : 0);
        return flag;
    }

    public int getFontColor() {
        return (this.mRead_Theme == null ? 0 : this.mRead_Theme.fontColor);
    }

    /**
     * Scales the font colour's alpha channel by alphaPercent; values outside 0..1 count as 1. For
     * 0xFF333333 and 0.5, the alpha is 255 * 0.5 = 127.5, rounded to 128 (0x80), giving
     * 0x80333333. The unsigned shift keeps the alpha in 0..255, and adding the masked RGB cannot
     * carry into the alpha byte.
     */
    public int getFontColorWithTrans(float alphaPercent) {
        if (this.mRead_Theme == null)
            return 0;
        if (alphaPercent < 0.0f || alphaPercent > 1.0f)
            alphaPercent = 1.0f;
        int alpha = Math.round((this.mRead_Theme.fontColor >>> 24) * alphaPercent);
        return (alpha << 24) + (this.mRead_Theme.fontColor & 0xFFFFFF);
    }

    public float getIndentChar() {
        return (this.mRead_Style == null ? 0.0f : this.mRead_Style.indentWidth);
    }

    public float getLineSpace() {
        return (this.mRead_Style == null ? 0.0f : this.mRead_Style.lineSpace);
    }

    public int getReadBackColorByThemeName() {
        if (mRead_Theme == null) {
            return APP.getResColor(R.color.white);
        }
        String theme = mRead_Theme.name;
        if (theme.startsWith("@string/")) {
            theme = theme.substring("@string/".length());
        }
        int resColor = R.color.white;
        switch (theme) {
            case "cheme1":
                resColor = com.torbedor.read.R.color.color_setting_bg_chage_one;
                break;
            case "cheme2":
                resColor = com.torbedor.read.R.color.color_setting_bg_chage_two;
                break;
            case "cheme3":
                resColor = com.torbedor.read.R.color.color_setting_bg_chage_three;
                break;
            case "cheme4":
                resColor = com.torbedor.read.R.color.color_setting_bg_chage_four;
                break;
            case "cheme5":
                resColor = com.torbedor.read.R.color.color_setting_bg_chage_five;
                break;
            case "cheme6":
                resColor = com.torbedor.read.R.color.color_setting_bg_chage_six;
                break;
            default:
                break;
        }
        return APP.getResColor(resColor);
    }

    /**
     * Same name matching as getReadBackColorByThemeName, but it picks the window colour set
     * instead of the reading-background set.
     */
    public int getWindowBackByThemeName() {
        if (mRead_Theme == null) {
            return APP.getResColor(R.color.white);
        }
        String theme = mRead_Theme.name;
        if (theme.startsWith("@string/")) {
            theme = theme.substring("@string/".length());
        }
        int resColor = R.color.white;
        switch (theme) {
            case "cheme1":
                resColor = com.torbedor.read.R.color.color_setting_theme_one;
                break;
            case "cheme2":
                resColor = com.torbedor.read.R.color.color_setting_theme_two;
                break;
            case "cheme3":
                resColor = com.torbedor.read.R.color.color_setting_theme_three;
                break;
            case "cheme4":
                resColor = com.torbedor.read.R.color.color_setting_theme_four;
                break;
            case "cheme5":
                resColor = com.torbedor.read.R.color.color_setting_theme_five;
                break;
            case "cheme6":
                resColor = com.torbedor.read.R.color.color_setting_theme_six;
                break;
            default:
                break;
        }
        return APP.getResColor(resColor);
    }

    /**
     * True only when the device supports immersive mode and the user flag is on. In limited mode
     * load() clears the flag, so it returns false there.
     */
    public boolean isImmersive() {
        return DeviceInfor.isCanImmersive(APP.getAppContext()) && mEnableShowImmersive;
    }

    /**
     * Decides whether the theme counts as dark and, in every branch, sets the HighLighter light
     * percentage. It expects mRead_Theme to be set. A theme marked as a night theme is dark, with
     * percentage = font lightness / 2, floored at 0.1. A background image is never dark and gets
     * 0. Otherwise the theme is dark when the background lightness is below 0.4.
     */
    public boolean isNightMode() {
        boolean isdark = false;
        if (mRead_Theme.nightTheme) {
            isdark = true;
            float[] hsl = new float[3];
            Util.rgb2hsl(mRead_Theme.fontColor, hsl);
            // Uses the third HSL component (lightness). A font lightness of 0.9 gives 0.45, while
            // 0.1 gives 0.05, which is raised to 0.1.
            float light = hsl[2] / 2;
            if (light < 0.1)
                light = 0.1f;
            HighLighter.setColorLightPercent(light);
            isdark = true;
        } else if (mRead_Theme.useBgImage) {
            HighLighter.setColorLightPercent(0);
            isdark = false;
        } else {
            float[] hslBack = new float[3];
            Util.rgb2hsl(mRead_Theme.bgColor, hslBack);
            float lightBack = hslBack[2];
            if (hslBack[2] < 0.4f) {
                float[] hslFont = new float[3];
                Util.rgb2hsl(mRead_Theme.fontColor, hslFont);
                float lightFont = hslFont[2];
                float light;
                // Uses half of whichever lightness is larger. With a background of 0.2 and a font
                // of 0.8 the result is 0.4; with a background of 0.3 and a font of 0.1 it is 0.15.
                if (lightFont > lightBack) {
                    light = lightFont / 2;
                    if (light < 0.1)
                        light = 0.1f;
                } else {
                    light = lightBack / 2;
                    if (light < 0.1)
                        light = 0.1f;
                }
                HighLighter.setColorLightPercent(light);
                isdark = true;
            } else {
                HighLighter.setColorLightPercent(0);
                isdark = false;
            }
        }
        return isdark;
    }

    /**
     * Restores colour, intensity and dim to their DEFAULT_PROTECT_EYES_* values and persists each
     * one. Eye-protection mode and the pop-up flag are left unchanged.
     */
    public void recoveryProtectEyesSetting() {
        changeProtectEyesColor(DEFAULT_PROTECT_EYES_COLOR);
        changeProtectEyesIntensity(DEFAULT_PROTECT_EYES_INTENSITY);
        changeProtectEyesDim(DEFAULT_PROTECT_EYES_DIM);
    }

    /**
     * Clears the stored reader settings and the user theme file. The fields of this instance keep
     * their current values until the next load().
     */
    public void reset() {
        // all settings
        mSharedPrefRead.edit().clear().apply();
        // reset user theme
        SharedPreferences sp = APP.getAppContext().getSharedPreferences(
                DEFAULT_USER_FILE_THEME, APP.getPrefsMode());
        sp.edit().clear().apply();
        // apply() writes to the in-memory preferences at once, so these puts land after the clear
        // above and are kept. This leaves the custom style and layout entries named and weighted
        // 100 in the otherwise empty file.
        sp.edit()//自定义格式总是显示
                .putString("StyleName", "@string/custom")
                .putInt("StyleWeight", 100).apply();
        sp.edit()//自定义格式总是显示
                .putString("LayoutName", "@string/custom")
                .putInt("LayoutWeight", 100).apply();
    }

    /**
     * Writes the theme, style and layout (mode 0) as one file in the SharedPreferences XML map
     * format, so it can later be found by name through PATH.getSharedPrefsFile. Any exception is
     * printed and swallowed, and a failed write can leave a partial file.
     */
    public final void save(String file) {
        try {
            BufferedOutputStream os = new BufferedOutputStream(
                    new FileOutputStream(file));
            os.write("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n".getBytes());
            mRead_Theme.writeTo(os);
            mRead_Style.writeTo(os);
            mRead_Layout.writeTo(os, 0);
            os.write("</map>".getBytes());
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAlignment(int type) {
        mAlignment = type;
        Util.setSetting(mSharedPrefRead, "Alignment", mAlignment);
    }

    public void setBookLordeTiaMode(int mode) {
        mBookLordeTiaMode = mode;
        Util.setSetting(mSharedPrefRead, "BookLordeTiaMode", mBookLordeTiaMode);
    }

    public void setCartoonReadMode(int mode) {
        mCartoonReadMode = mode;
        Util.setSetting(mSharedPrefRead, "CartoonReadMode", mode);
    }

    public void setComicReadMode(int mode) {
        mComicReadMode = mode;
        Util.setSetting(mSharedPrefRead, "ComicReadMode", mode);
    }

    public void setEnableAutoTurnPage(boolean autoTurnPage) {
        mAutoTurnPage = autoTurnPage;
        Util.setSetting(mSharedPrefRead, "AutoTurnPage", autoTurnPage);
    }

    /**
     * Updates only the stored indent length; no RenderConfig is changed here.
     */
    public void setIndentLength(float length) {
        mIndentLength = length;
        Util.setSetting(mSharedPrefRead, "IndentChar", length);
    }

    /**
     * Each flag is a distinct bit, and FLAG_ENABLE_OPENGL takes bit 1. FLAG_ENABLE_SHOW_SYSBAR (8)
     * is set by both the system bar and the immersive options.
     */
    public static final int FLAG_ENABLE_NIGHTMODE = 0x200;
    public static final int FLAG_ENABLE_IMMERSIVE = 0x400;
    public static final int FLAG_ENABLE_INDENT = 0x100;
    public static final int FLAG_ENABLE_TWO_PAGE = 4;
    public static final int FLAG_ENABLE_TURN_PAGE_FULLSCREEN = 0x80;
    public static final int FLAG_ENABLE_TURN_PAGE_VOLUMEKEY = 0x40;
    public static final int FLAG_ENABLE_SHOW_BOTTOMINFOBAR = 0x20;
    public static final int FLAG_ENABLE_SHOW_TOPINFOBAR = 0x10;
    public static final int FLAG_ENABLE_SHOW_SYSBAR = 8;
    public static final int FLAG_ENABLE_REALBOOK = 2;
    /**
     * Fallback file name used by load() when a chosen theme, style or layout file does not exist.
     * reset() clears this file and puts back only the custom names.
     */
    public static final String DEFAULT_USER_FILE_THEME = "theme_user";

    public static final int FANJIAN_MODE_DEFAULT = 0;
    public static final int FANJIAN_MODE_FAN = 1;
    /**
     * One bit each, so FANJIAN_MODE_FAN is 1 and FANJIAN_MODE_JIAN is 2, with 0 as the default.
     */
    public static final int FANJIAN_MODE_JIAN = FANJIAN_MODE_FAN << 1;
    public static final String DEFAULE_FONT_NAME_CN = "\u65b9\u6b63\u60a0\u9ed1 507R";
    public static final String DEFAULE_FONT_NAME_EN = "Roboto";
    public static final String DEFAULE_FONT_NAME_THAI = "รูปแบบฟ้อนต์";
    public static final String DEFAULE_FONT_NAME_VI = "Open Sans";
    /**
     * Default reading sizes per screen class, in the unit Util.inToPixel converts; the constructor
     * picks one of them into mDefaultFontSize.
     */
    public static final float FONTSIZE_DEF_PHONE_35 = 0.12f;
    public static final float FONTSIZE_DEF_PHONE_50 = 0.14f;
    public static final float FONTSIZE_DEF_PHONE_60 = 0.165f;
    public static final float FONTSIZE_DEF_PHONE_THAI = 0.15f;
    public static final float FONTSIZE_DEF_PAD_70 = 0.2f;
    public static final float FONTSIZE_DEF_PAD_100 = 0.175f;
    public static final float FONTSIZE_MIN_PHONE_35 = 0.08f;
    public static final float FONTSIZE_MAX_PHONE_35 = 0.3f;
    public static final float FONTSIZE_MIN_PHONE_50 = 0.1f;
    public static final float FONTSIZE_MAX_PHONE_50 = 0.25f;
    public static final float FONTSIZE_MIN_PAD_70 = 0.15f;
    public static final float FONTSIZE_MAX_PAD_70 = 0.4f;
    public static final float FONTSIZE_MIN_PAD_10 = 0.15f;
    public static final float FONTSIZE_MAX_PAD_10 = 0.4f;
    /**
     * Ridge widths per screen class, copied by the constructor into mMiddleRidgeWidth.
     */
    public static final int RIDGE_WIDTH_PHONE_35 = 20;
    public static final int RIDGE_WIDTH_PHONE_50 = 25;
    public static final int RIDGE_WIDTH_PAD_70 = 30;
    public static final int RIDGE_WIDTH_PAD_100 = 40;

    public boolean mIsVLayout;
    public ReadLayout mRead_Layout;
    /**
     * Empty until the first instance is constructed, then replaced on every construction; load()
     * reads them as defaults and fallbacks.
     */
    public static String mDefaultLayoutFile = "";
    public static String mDefaultStyleFile = "";
    public static String mDefaultThemeFile = "";

    /**
     * Persisted by name under ReadMode, with Read as the default when nothing is stored.
     */
    public enum ReadMode {
        Read, Scroll, Select, Edit, AutoScroll
    }

    /**
     * Maps the 16 one-based font-size levels to pixel sizes and converts legacy pixel sizes back
     * to levels.
     */
    public static class FontSizeLevels {

        public static final int DEFAULT_LEVEL = 6;

        public static final Boolean ENABLED = true;

        /**
         * 字号档位列表
         */
        public static final int[] LEVELS = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
        /**
         * 字号列表
         */
        public static final int[] FONT_SIZES = new int[]{39, 42, 45, 48, 51, 54, 57, 60, 63, 66, 75, 86, 97, 108, 119, 130};

        /**
         * 获取档位对应字号
         * @param level 档位
         * @return 字号
         */
        public static int getFontSizeForLevel(@IntRange(from = 1, to = 16) int level) {
            // Level 1 gives 39 and level 16 gives 130. A level outside 1..16 throws
            // ArrayIndexOutOfBoundsException, because @IntRange is only a lint hint.
            return FONT_SIZES[level - 1];
        }

        /**
         * 根据原字号获取档位
         * @param oldFontSize 原字号
         * @return 档位
         */
        public static int getLevelForFontSize(int oldFontSize) {
            // 如果小于最小值，就直接跟第一档对应
            if (oldFontSize <= FONT_SIZES[0]) {
                // Every size up to the smallest entry, for example 20 or 39, maps to level 1.
                return 1;
            }
            // 如果大于最大值，就直接跟最后一档对应
            if (oldFontSize >= FONT_SIZES[FONT_SIZES.length - 1]) {
                // Every size from the largest entry upwards, for example 130 or 200, maps to level
                // 16.
                return 16;
            }

            // 二分查找
            int start = 0;
            int end = FONT_SIZES.length - 1;
            // Keeps FONT_SIZES[start] < oldFontSize < FONT_SIZES[end] until the indices are
            // adjacent or an exact hit ends the loop. For 70: m=7 (60) gives start=7, m=11 (86)
            // gives end=11, m=9 (66) gives start=9, and m=10 (75) gives end=10, which stops with
            // the neighbours 66 and 75.
            while (start != end - 1) {
                int m = (start + end) / 2;
                if (FONT_SIZES[m] > oldFontSize) end = m;
                else if (FONT_SIZES[m] == oldFontSize) {
                    // On an exact hit both indices point at the match, so the midpoint test below
                    // returns that entry's level: 54 gives (54+54+1)/2 = 54, which returns level
                    // 6.
                    start = m;
                    end = m;
                    break;
                } else start = m;
            }
            // 两侧比较：超过两档中点取右侧档位，否则取左侧档位
            if (oldFontSize >= (FONT_SIZES[start] + FONT_SIZES[end] + 1) / 2) {
                // The integer threshold is the midpoint rounded up. Between 66 and 75 it is
                // (66+75+1)/2 = 71, so 70 maps to level 10 and 71 to level 11.
                return end + 1;
            } else {
                return start + 1;
            }
        }

    }

    /**
     * Read from EnableOpenGL and persisted by enableOpenGL(); getEnableFlag() sets the OpenGL bit
     * without consulting it.
     */
    public boolean mEnableOpenGL;
    public boolean mAutoTurnPage = false;
    public boolean mEnableChmZoom;
    public boolean mEnableShowAnnotation;
    /**
     * Also set by changeReadProgStyleTo, which keeps it true exactly when the progress style is 1.
     */
    public boolean mEnableShowPositionByPage;
    public boolean mEnableShowTopInfobar;
    public boolean mEnableShowBottomInfobar;
    public boolean mEnableShowBatteryNumber;
    public boolean mEnableFullScreenNextPage;
    public boolean mEnablePullUpBack;
    public boolean mEnableShowSysBar;
    public boolean mEnableShowImmersive;
    public boolean mEnableRealBook;
    public boolean mEnableTwoPage;
    public boolean mEnableVolumeKey;
    public boolean mEnableCustomLightUp;
    public boolean mEnableRestMind;
    public boolean mEnableShowLastLine;
    public boolean mEnableEpubChangeFont;
    /**
     * Runs from 1 to 16 and indexes FontSizeLevels.FONT_SIZES after subtracting 1.
     */
    public int mFontSizeLevel; // 字号档位
    public int mCustomReadProgStyle;
    public int mEbk3CacheChapLen;
    public int mCartoonReadMode;
    public boolean mCartoonDoubleClickZoomable;
    public boolean mCartoonNetAlertEnable;
    public boolean mCartoonBottomInfoEnable;
    public boolean mCartoonSensorEnable;

    /* comic mode config */
    public int mComicReadMode;
    /**
     * Defaults to 10 when the key BookLordeTiaMode is absent.
     */
    public int mBookLordeTiaMode;
    public int mAlignment;
    public boolean mEnableAutoCloud;
    // translate
    public boolean mLanguage;
    /**
     * Always false after load(), whatever KEY_PROTECT_EYES_MODE holds; changeProtectEyes still
     * persists it.
     */
    public boolean mProtectEyes;
    public int mProtectEyesColor;
    public int mProtectEyesIntensity;
    public int mProtectEyesDim;
    public boolean mProtectEyesPop;
    public int mCustomLightUpTime;
    /**
     * Night style file name, defaulting to theme_bg_yejian7 when KEY_READ_NIGHT_PATH is absent.
     */
    public String mReadNightStyleFile;
    public boolean mEnableAutoScroll;
    public boolean mEnableIndent;
    public boolean mEnableAutoBrightness;
    /**
     * Set by the constructor to the same "ReadSetting" file that load() reads; every persisting
     * mutator writes through it.
     */
    public SharedPreferences mSharedPrefRead;
    public int mBookEffectMode;
    public int mAutoScrollMode;
    public int mAutoScrollSpeed;
    public int mTTSMode;
    public int mTTSSpeed;
    public String mTTSVoiceL;
    public String mTTSVoiceO;
    /**
     * Defaults to 90, and is forced back to 90 in memory while limited mode is on.
     */
    public int mRestMindTime;
    public int mTTSRestMindTime;
    public int mTTSExitTimeout;
    /**
     * After load() this may be DEFAULT_USER_FILE_THEME, when the stored name had no matching file;
     * changeThemeTo sets it to the new name.
     */
    public String mUseTheme;
    public String mUseStyle;
    public String mUseLayout;
    /**
     * Holds a ReadMode constant's name, not the enum itself.
     */
    public String mReadMode;
    public int mScreenDirection = 0;
    /**
     * Legacy size, read only when no FontSizeLevel is stored; otherwise it stays 0.
     */
    public float mFontSize;
    public int mDefaultFontSizeLevel = 6;
    /**
     * Screen-class default size from the constructor, in the same unit as the FONTSIZE_DEF_*
     * constants.
     */
    public float mDefaultFontSize;
    /**
     * Chosen per screen class by the constructor from the RIDGE_WIDTH_* constants.
     */
    public int mMiddleRidgeWidth;
    /**
     * Loaded from IndentChar, falling back to the current style's indentWidth; only
     * setIndentLength changes it afterwards.
     */
    public float mIndentLength;
    /**
     * Defaults to 0.5 when Brightness was never saved.
     */
    public float mBrightness;
    /**
     * Changed in place by changeBgColor, changeBgImage and changeFontColor, and replaced by
     * changeThemeTo; isNightMode and save() read it without a null check.
     */
    public ReadTheme mRead_Theme;

    public ReadStyle mRead_Style;
    public String mFontFamily;
    public String mFontEnFamily;
    public String mFontThFamily;
    /***别的语言字体所用字体*/
    public String mFontOtherFamily;
    /**
     * -1 when no other-language font type has been stored; it is always passed to
     * RenderConfig.setFont together with mFontOtherFamily.
     */
    public int mFontOtherType;
}
