/*
 * Takes reader setting changes through ConfigListener and the other public setters and writes them
 * into the read or general config held by ConfigMgr, into a RenderConfig built at construction, or
 * both. Many layout values are also saved, in inches or as raw values, in the "theme_user" shared
 * preferences. When a LayoutCore was given, display changes are pushed to it with setConfig calls,
 * then applyConfigChange and usually onRefreshPage; without one, only configs, preferences and
 * analytics change. Toggles kept in the read config's enable flag share applyEnableFlag to copy
 * the whole flag to the engine. Theme changes also refresh ReadThemeColors and send a synchronous
 * local broadcast.
 */
package com.torbedor.iReader.read.Config;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import bl.ConfigListener;
import bl.LayoutHelper;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.UI.ActivityAllFont;
import com.torbedor.iReader.read.Core.RenderConfig;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import language.LanguageUtil;

import jn.ReadThemeColors;

import app.deeplink.AnalyticsHelper;

public class ConfigChanger implements ConfigListener
{
    /**
     * Constructor for use with an engine, so display changes are forwarded to core. The render
     * config is built from the current read config once, and most setters then edit this one
     * instance in place.
     */
    public ConfigChanger(LayoutCore core)
    {
        this.layoutCore = core;
        this.renderConfig = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();

        try
        {
            // Opens the "theme_user" preferences in the app's mode; if this throws, the stack
            // trace is printed and preferences stays null, and later Util.setSetting calls receive
            // it as is.
            this.preferences = APP.getAppContext().getSharedPreferences("theme_user", APP.getSharedPrefsMode());
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Constructor without an engine: layoutCore stays null, so every layoutCore null check and
     * applyEnableFlag skip their engine calls, leaving only config, preference and analytics
     * updates.
     */
    public ConfigChanger()
    {
        this.renderConfig = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();

        try
        {
            this.preferences = APP.getAppContext().getSharedPreferences("theme_user", APP.getSharedPrefsMode());

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * The read config receives this.renderConfig along with the new mode; no engine call follows
     * here, so the engine sees the change only through a later push.
     */
    public void changeDisplayMode(int layoutMode)
    {
        this.getRenderConfig();
        ConfigMgr.getInstance().getReadConfig().changeLayoutModeTo(layoutMode, this.renderConfig);
    }

    public void setOpenGlEnabled(boolean enabled)
    {
        ConfigMgr.getInstance().getReadConfig().enableOpenGL(enabled);
        this.applyEnableFlag();
    }

    /**
     * Sets both horizontal margins to one pixel value, then saves it in inches under keys chosen
     * by layoutMode: 0 uses the One keys, 1 the Two keys, 3 the Scroll keys, and any other mode,
     * for example 2, saves nothing.
     */
    public void setMarginLeftRight(int paging, int layoutMode)
    {
        this.renderConfig.setMarginLeft(paging);
        this.renderConfig.setMarginRight(paging);
        this.refreshPage(true);

        float marginLRIn = Util.pixelToIn(APP.getAppContext(), paging);
        switch (layoutMode)
        {
            case 0:
                Util.setSetting(this.preferences, "MarginLOne", marginLRIn);
                Util.setSetting(this.preferences, "MarginROne", marginLRIn);
                break;

            case 1:
                Util.setSetting(this.preferences, "MarginLTwo", marginLRIn);
                Util.setSetting(this.preferences, "MarginRTwo", marginLRIn);
                break;

            case 3:
                Util.setSetting(this.preferences, "MarginLScroll", marginLRIn);
                Util.setSetting(this.preferences, "MarginRScroll", marginLRIn);
                break;
        }
    }

    @Override
    public void setPaddingTopBottom(int value)
    {
        // Top and bottom padding get one value and are always saved under the One keys, whatever
        // the layout mode; the engine then gets the whole render config applied for
        // LayoutHelper.currentLayoutMode().
        this.getRenderConfig();
        this.renderConfig.setPaddingTop(value);
        this.renderConfig.setPaddingBottom(value);

        Util.setSetting(this.preferences, "PaddingTOne", Util.pixelToIn(APP.getAppContext(), value));
        Util.setSetting(this.preferences, "PaddingBOne", Util.pixelToIn(APP.getAppContext(), value));

        if (this.layoutCore != null)
        {
            LayoutHelper.applyRenderConfig(this.layoutCore, this.renderConfig, LayoutHelper.currentLayoutMode());
            this.layoutCore.applyConfigChange();
            this.layoutCore.onRefreshPage(true);
        }
    }

    /**
     * Same pattern as setMarginLeftRight for top and bottom: the pixel value goes into the render
     * config and the inch value into the key pair for layout mode 0, 1 or 3; other modes save
     * nothing.
     */
    public void setMarginTopBottom(int paging, int layoutMode)
    {
        this.renderConfig.setMarginTop(paging);
        this.renderConfig.setMarginBottom(paging);
        this.refreshPage(true);

        float marginTBIn = Util.pixelToIn(APP.getAppContext(), paging);
        switch (layoutMode)
        {
            case 0:
                Util.setSetting(this.preferences, "MarginTOne", marginTBIn);
                Util.setSetting(this.preferences, "MarginBOne", marginTBIn);
                break;

            case 1:
                Util.setSetting(this.preferences, "MarginTTwo", marginTBIn);
                Util.setSetting(this.preferences, "MarginBTwo", marginTBIn);
                break;

            case 3:
                Util.setSetting(this.preferences, "MarginTScroll", marginTBIn);
                Util.setSetting(this.preferences, "MarginBScroll", marginTBIn);
                break;
        }
    }

    public void setAutoScrollEffect(int effect)
    {
        ConfigMgr.getInstance().getReadConfig().changeAutoScrollEffectTo(effect);
    }

    public void setAutoScrollSpeed(int speed)
    {
        ConfigMgr.getInstance().getReadConfig().changeAutoScrollSpeedTo(speed);
    }

    public void setPullUpBack(boolean enabled)
    {
        ConfigMgr.getInstance().getReadConfig().enablePullUpBack(enabled);
    }

    public void changeScrollMode(Config_Read.ReadMode readMode)
    {
        ConfigMgr.getInstance().getReadConfig().changeReadModeTo(readMode);
    }

    public void setGeneralSetting(boolean isChecked)
    {
        ConfigMgr.getInstance().getGeneralConfig().setGeneralSetting(isChecked);
    }

    @Override
    public void changeLanguage(boolean isFanti)
    {
        // The flag is stored in the read config, the render config and the "KEY_LANGUAGE"
        // preference before the engine is told.
        this.getRenderConfig();
        ConfigMgr.getInstance().getReadConfig().changeLanguage(isFanti);
        this.renderConfig.setFanti(isFanti);
        Util.setSetting(this.preferences, "KEY_LANGUAGE", isFanti);
        if (this.layoutCore != null)
        {
            // The engine language code depends on APP.isMultiLanguage(): true for isFanti is 1
            // either way, while false is 2 when it returns true and 0 otherwise; e.g. isFanti
            // false with multi-language gives 2.
            if (APP.isMultiLanguage())
            {
                this.layoutCore.setConfigLanguage(isFanti ? 1 : 2);
            }
            else
            {
                this.layoutCore.setConfigLanguage(isFanti ? 1 : 0);
            }
            this.layoutCore.applyConfigChange();
            this.layoutCore.onRefreshPage(true);
        }
    }

    public void setSkinName(String skin)
    {
        ConfigMgr.getInstance().getGeneralConfig().setSkinName(skin);
    }

    @Override
    public void setFontStyle(String fontPath, int languageScript)
    {
        // Routes the font by languageScript: 0 changes the main family and pushes the typeface; 1
        // the English family; 5 the Th family; any other value the other-language family for that
        // script. Every non-zero branch ends with the same engine push.
        this.getRenderConfig();
        if (languageScript == 0)
        {
            ConfigMgr.getInstance().getReadConfig().changeFontFamilyTo(fontPath, this.renderConfig);
            if (this.layoutCore != null)
            {
                this.layoutCore.setConfigFontFamily(this.renderConfig.getTypeface());
                this.layoutCore.applyConfigChange();
                this.layoutCore.onRefreshPage(true);
            }
        }
        else
        {
            if (languageScript == 1) {
                ConfigMgr.getInstance().getReadConfig().changeFontEnFamilyTo(fontPath, this.renderConfig);
                // 俄语环境下其它语言字体使用系统字体
                if (LanguageUtil.getLanguageCode().startsWith("ru")) {
                    // Calls changeFontOtherFamilyTo with script -1 and the system font name, so in
                    // a Russian locale choosing an English font also resets the other-language
                    // family.
                    ConfigMgr.getInstance().getReadConfig().changeFontOtherFamilyTo(-1, ActivityAllFont.systemFontName, this.renderConfig);
                }
            } else if (languageScript == 5) {
                ConfigMgr.getInstance().getReadConfig().changeFontThFamilyTo(fontPath, this.renderConfig);
            } else {
                ConfigMgr.getInstance().getReadConfig().changeFontOtherFamilyTo(languageScript, fontPath, this.renderConfig);
                // 俄语环境下英文字体使用系统字体
                if (LanguageUtil.getLanguageCode().startsWith("ru")) {
                    ConfigMgr.getInstance().getReadConfig().changeFontEnFamilyTo(ActivityAllFont.systemFontName, this.renderConfig);
                }
            }
            if (this.layoutCore != null) {
                // The engine holds only the main and the English family, so it gets the English
                // family as changed above (script 1, or the Russian fallback); other scripts leave it.
                this.layoutCore.setConfigFontEnFamily(this.renderConfig.getFontName());
                this.layoutCore.applyConfigChange();
                this.layoutCore.onRefreshPage(true);
            }
        }

        // Feature task 5 and the font analytics event are recorded for every script, including 0,
        // and also when layoutCore is null.
        TaskMgr.getInstance().addFeatureTask(5);
        AnalyticsHelper.INSTANCE.trackPairs("font_style_adjustment", "font_name", fontPath);
    }

    @Override
    public void enableAutoBrightness(boolean enabled)
    {
        ConfigMgr.getInstance().getReadConfig().enableAutoBrightness(enabled);
    }

    public void enableNightMode(boolean enabled, boolean isFineBook)
    {
        // Same as applyNightMode with isAnim false.
        this.applyNightMode(enabled, isFineBook, false);
    }

    public void enableShowImmersive(boolean isMiui)
    {
        // The argument goes to enableShowImmersive as is; like the other enable-flag toggles,
        // applyEnableFlag then copies the whole flag to the engine.
        ConfigMgr.getInstance().getReadConfig().enableShowImmersive(isMiui);
        this.applyEnableFlag();
    }

    @Override
    public void enableShowSysBar(boolean enabled)
    {
        ConfigMgr.getInstance().getReadConfig().enableShowSysBar(enabled);
        this.applyEnableFlag();
    }

    public void setFullScreenNextPage(boolean enabled)
    {
        ConfigMgr.getInstance().getReadConfig().enableFullScreenNextPage(enabled);
        this.applyEnableFlag();
    }

    public void setGeneralType(int generalType)
    {
        ConfigMgr.getInstance().getGeneralConfig().setGeneralType(generalType);
    }

    public void setGeneralOptionF(boolean isChecked)
    {
        ConfigMgr.getInstance().getGeneralConfig().setGeneralOptionF(isChecked);
    }

    public void setVerticalLayout(boolean isVerticalLayout)
    {
        // Orientation goes to the read config and the engine; reloadTurnEffect runs after
        // applyConfigChange and before the refresh, so the turn effect is reloaded once the engine
        // holds the new orientation and before the page is redrawn.
        Config_Read readConfig = ConfigMgr.getInstance().getReadConfig();
        readConfig.changeHVLayout(isVerticalLayout);

        if (this.layoutCore != null)
        {
            this.layoutCore.setConfigIsVerticalLayout(isVerticalLayout);
            this.layoutCore.applyConfigChange();
            this.layoutCore.reloadTurnEffect();
            this.layoutCore.onRefreshPage(true);
        }
    }

    /**
     * Shared by toggles kept as bits of the read config's enable flag: it reads the whole flag
     * after the caller has changed one setting and pushes it, so calling it before the ConfigMgr
     * change would send the old bits. Without layoutCore it does nothing.
     */
    public final void applyEnableFlag()
    {
        if (this.layoutCore != null)
        {
            int flag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
            this.layoutCore.setConfigEnableFlag(flag);
            this.layoutCore.applyConfigChange();
            this.layoutCore.onRefreshPage(true);
        }
    }

    public void setIndent(boolean isIndent)
    {
        // Indent goes only to the render config and the read config; no engine call or preference
        // write happens here.
        this.renderConfig.setIndentEnabled(isIndent);
        ConfigMgr.getInstance().getReadConfig().enableIndent(isIndent);
    }

    public void setRestMindTime(int timing)
    {
        ConfigMgr.getInstance().getReadConfig().changeRestMindTimeTo(timing);
    }

    public RenderConfig getRenderConfig()
    {
        return renderConfig;
    }

    @Override
    public void setBackgroundImage(String BackgroundImagePath)
    {
        // changeThemeTo updates the read config and this render config from the theme path;
        // ReadThemeColors is refreshed and the synchronous local broadcast runs its receivers
        // before this method continues, so they see the new theme before the engine does.
        this.getRenderConfig();
        ConfigMgr.getInstance().getReadConfig().changeThemeTo(BackgroundImagePath, this.renderConfig);
        ReadThemeColors.INSTANCE.refresh();
        Intent intent = new Intent();
        intent.setAction("msg_read_theme_change");
        LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcastSync(intent);

        if (this.layoutCore != null)
        {
            // The engine gets background, font colour and the current enable flag together, then
            // one applyConfigChange and a refresh.
            this.layoutCore.setConfigBg(this.renderConfig.getBgColor(), this.renderConfig.getBgImgPath(), this.renderConfig.isUseBgImage());
            this.layoutCore.setConfigFontColor(this.renderConfig.getFontColor());
            int flag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
            this.layoutCore.setConfigEnableFlag(flag);
            this.layoutCore.applyConfigChange();
            this.layoutCore.onRefreshPage(true);
        }
        // Reports the image path when an image is used, else the colour as hex. For an int colour
        // such as 0xFFF5E6C8, widening to long sign-extends it, giving FFFFFFFFFFF5E6C8 once
        // upper-cased; removing the first FFFFFFFF leaves FFF5E6C8.
        AnalyticsHelper.INSTANCE.trackPairs("background_color_adjustment", "background_color", this.renderConfig.isUseBgImage() ? this.renderConfig.getBgImgPath() : Long.toHexString(this.renderConfig.getBgColor()).toUpperCase().replaceFirst("FFFFFFFF", ""));
    }

    public void changeReadProgStyle(int style)
    {
        ConfigMgr.getInstance().getReadConfig().changeReadProgStyleTo(style);
    }

    public void setEbk3CacheChapLen(int len)
    {
        ConfigMgr.getInstance().getReadConfig().changeEbk3CacheChapLen(len);

    }

    public void setScreenDirection(int word)
    {
        ConfigMgr.getInstance().getReadConfig().changeScreenDirctionTo(word);
    }

    public void setShowPositionByPage(boolean isVip)
    {
        ConfigMgr.getInstance().getReadConfig().enableShowPositionByPage(isVip);
    }

    @Override
    public void setDayUseBgImage(boolean use)
    {
        // Only the render config and the "DayUseBgImg" preference change here; the read config is
        // not touched.
        this.getRenderConfig();
        this.renderConfig.setUseBgImage(use);
        this.refreshPage(false);
        Util.setSetting(this.preferences, "DayUseBgImg", use);
    }

    @Override
    public void setParagraphSpacing(int mode)
    {
        // Stores mode as the day font colour in the read config, the render config and the
        // "DayFontColor" preference, then pushes only the font colour to the engine.
        this.getRenderConfig();
        ConfigMgr.getInstance().getReadConfig().changeFontColor(mode);
        this.renderConfig.setFontColor(mode);
        Util.setSetting(this.preferences, "DayFontColor", mode);
        if (this.layoutCore != null)
        {
            ConfigMgr.getInstance().getReadConfig().isNightMode();
            this.layoutCore.setConfigFontColor(this.renderConfig.getFontColor());
            this.layoutCore.applyConfigChange();
            this.layoutCore.onRefreshPage(true);
        }
    }

    public void setTopInfoBar(boolean isVip)
    {
        this.renderConfig.setBold(isVip);
        ConfigMgr.getInstance().getReadConfig().enableShowTopInfoBar(isVip);
        this.applyEnableFlag();
    }

    public void setGeneralOptionI(boolean isChecked)
    {
        ConfigMgr.getInstance().getGeneralConfig().setGeneralOptionI(isChecked);
    }

    public void setTwoPage(boolean isVip)
    {
        ConfigMgr.getInstance().getReadConfig().enableTwoPage(isVip);
        this.applyEnableFlag();
    }

    public void setBottomInfoBar(boolean isVip)
    {
        // The bottom bar flag goes to both the render config and the read config before the enable
        // flag is pushed.
        this.renderConfig.setBottomInfoBar(isVip);
        ConfigMgr.getInstance().getReadConfig().enableShowBottomInfoBar(isVip);
        this.applyEnableFlag();
    }

    public void setShowReadProgress(boolean isChecked)
    {
        ConfigMgr.getInstance().getGeneralConfig().setShowReadProgress(isChecked);
    }

    @Override
    public void setExtraOptionB(boolean isChecked)
    {
    }

    public void setTtsExitTimeout(int value)
    {
        ConfigMgr.getInstance().getReadConfig().changeTTSExitTimeout(value);
    }

    public void setTtsMode(int mode)
    {
        ConfigMgr.getInstance().getReadConfig().changeTTSModeTo(mode);
    }

    public void setAutoCloud(boolean isEnable)
    {
        ConfigMgr.getInstance().getReadConfig().changeAutoCloud(isEnable);
    }

    public void setTtsRestMindTime(int value)
    {
        ConfigMgr.getInstance().getReadConfig().changeTTSRestMindTime(value);
    }

    @Override
    public void setReadStyle(String fileName)
    {
        Config_Read readConfig = ConfigMgr.getInstance().getReadConfig();
        // oldstyle holds the line space from before changeStyleTo replaces it, so the analytics
        // event can say "add_line" when the new value is larger and "reduce_line" otherwise,
        // including when both are equal.
        float oldstyle = readConfig.mRead_Style.lineSpace;
        readConfig.changeStyleTo(fileName, this.renderConfig);

        if (this.layoutCore != null)
        {
            int flag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
            // Inner line spacing is half the line space, e.g. 1.6 gives 0.8, while inner section
            // spacing equals the section space.
            this.layoutCore.setConfigLineSpacePer(this.renderConfig.getLineSpace());
            this.layoutCore.setConfigLineSpaceInnerPer(this.renderConfig.getLineSpace() * 0.5f);
            this.layoutCore.setConfigSectSpacePer(this.renderConfig.getSectionSpace());
            this.layoutCore.setConfigSectSpaceInnerPer(this.renderConfig.getSectionSpace());
            this.layoutCore.setConfigEnableFlag(flag);
            LOG.E("LOG", "LineSpace:" + this.renderConfig.getLineSpace() + ",SectSpace:" + this.renderConfig.getSectionSpace());
            this.layoutCore.applyConfigChange();
        }
        AnalyticsHelper.INSTANCE.trackPairs("space_adjustment", "space_value", String.valueOf(this.renderConfig.getLineSpace()), "space_set", this.renderConfig.getLineSpace() > oldstyle ? "add_line" : "reduce_line");
    }

    public void setTtsSpeed(int value)
    {
        ConfigMgr.getInstance().getReadConfig().changeTTSSpeedTo(value);
    }

    public void setGeneralOptionN(boolean isChecked)
    {
        ConfigMgr.getInstance().getGeneralConfig().setGeneralOptionN(isChecked);
    }

    @Override
    public void setExtraOptionA(boolean isChecked)
    {

    }

    @Override
    public void setPaddingLeftRight(int paddingHTwo)
    {
        // Same as setPaddingTopBottom for left and right: both sides get one value, the One
        // preference keys are always used, and the engine gets the full render config for the
        // current layout mode.
        this.getRenderConfig();
        this.renderConfig.setPaddingLeft(paddingHTwo);
        this.renderConfig.setPaddingRight(paddingHTwo);

        Util.setSetting(this.preferences, "PaddingLOne", Util.pixelToIn(APP.getAppContext(), paddingHTwo));
        Util.setSetting(this.preferences, "PaddingROne", Util.pixelToIn(APP.getAppContext(), paddingHTwo));

        if (this.layoutCore != null)
        {
            LayoutHelper.applyRenderConfig(this.layoutCore, this.renderConfig, LayoutHelper.currentLayoutMode());
            this.layoutCore.applyConfigChange();
            this.layoutCore.onRefreshPage(true);
        }
    }

    public void setTtsVoiceLocal(String opt)
    {
        ConfigMgr.getInstance().getReadConfig().changeTTSVoiceLocalTo(opt);
    }

    public void setGeneralShin(boolean isChecked)
    {
        ConfigMgr.getInstance().getGeneralConfig().setGeneralShin(isChecked);
    }

    public void setTtsVoiceOnline(String opt)
    {
        ConfigMgr.getInstance().getReadConfig().changeTTSVoiceOnlineTo(opt);
    }

    public void setRealBook(boolean isRealBook)
    {
        // As in the read config, the layout must allow real-book mode too.
        this.renderConfig.setRealBookMode(ConfigMgr.getInstance().getReadConfig().mRead_Layout.realBookEnabled & isRealBook);
        // The read config receives isRealBook unchanged, while the render config above gets it
        // only combined with realBookEnabled; e.g. true with realBookEnabled false leaves the
        // render mode off.
        ConfigMgr.getInstance().getReadConfig().enableRealBook(isRealBook);
        this.applyEnableFlag();
    }

    @Override
    public void setLineSpace(float lineSpace)
    {
        // Line space goes to the render config and the "LineSpace" preference, not the read
        // config; the engine gets the value and half of it as inner spacing, e.g. 1.5 and 0.75.
        this.getRenderConfig();
        this.renderConfig.setLineSpace(lineSpace);
        Util.setSetting(this.preferences, "LineSpace", lineSpace);
        if (this.layoutCore != null)
        {
            this.layoutCore.setConfigLineSpacePer(this.renderConfig.getLineSpace());
            this.layoutCore.setConfigLineSpaceInnerPer(this.renderConfig.getLineSpace() * 0.5f);
            this.layoutCore.applyConfigChange();
            this.layoutCore.onRefreshPage(true);
        }
    }

    public void applyNightMode(boolean enabled, boolean isFineBook, boolean isAnim)
    {
        // Night mode state lives in the general config and is set first, with isAnim passed
        // through; the engine then reloads chapter patch items and redraws before the theme is
        // swapped.
        ConfigMgr.getInstance().getGeneralConfig().setNightMode(enabled, isAnim);
        if (this.layoutCore != null)
        {
            this.layoutCore.reloadChapterPatchItem(true);
            this.layoutCore.onRefreshPage(true);
        }
        // The inner else belongs to if (enabled) and the final else to if (!isFineBook). Ordinary
        // books switch theme through setBackgroundImage, with the night style file or the default
        // theme, which also broadcasts and pushes to the engine.
        if (!isFineBook)
            if (enabled)
            {
                this.setBackgroundImage(ConfigMgr.getInstance().getReadConfig().mReadNightStyleFile);
            }
            else
            {
                this.setBackgroundImage(ConfigMgr.getInstance().getGeneralConfig().defaultThemeName);
            }
        else
        {
            // Fine books change the theme without the broadcast or the ReadThemeColors refresh,
            // and only when layoutCore is set; with no engine, nothing in this branch changes the
            // theme.
            this.getRenderConfig();
            if (this.layoutCore != null)
            {
                if (enabled)
                {
                    ConfigMgr.getInstance().getReadConfig().changeThemeTo(ConfigMgr.getInstance().getReadConfig().mReadNightStyleFile, this.renderConfig);
                }
                else
                {
                    ConfigMgr.getInstance().getReadConfig().changeThemeTo(ConfigMgr.getInstance().getGeneralConfig().defaultThemeName, this.renderConfig);
                }
                // clear bit 0x2 and set bits 0x10, 0x20 and 0x100 of the enable flag
                int flag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
                flag = flag & (~2);
                flag |= 0x10 | 0x20 | 0x100;
                // A fresh RenderConfig is built from the read config for the colours sent to the
                // engine; this local shadows the field, so this.renderConfig is not the object
                // read on the next lines.
                RenderConfig renderConfig = ConfigMgr.getInstance().getReadConfig().buildRenderConfig();
                this.layoutCore.setConfigBg(renderConfig.getBgColor(), renderConfig.getBgImgPath(), renderConfig.isUseBgImage());
                this.layoutCore.setConfigFontColor(renderConfig.getFontColor());

                this.layoutCore.setConfigEnableFlag(flag);
                this.layoutCore.applyConfigChange();
                this.layoutCore.onRefreshPage(true);
            }
        }
        // Sent on both paths, with enabled as the text "true" or "false".
        AnalyticsHelper.INSTANCE.trackPairs("night_mode_adjustment", "whether_open", String.valueOf(enabled));
    }

    public void setShowLastLine(boolean isVip)
    {
        ConfigMgr.getInstance().getReadConfig().enableShowLastLine(isVip);
    }

    public void setAnnotation(boolean isVip)
    {
        ConfigMgr.getInstance().getReadConfig().enableAnnotation(isVip);
    }

    public void changeTurnPageMode(int param)
    {
        // mBookEffectMode is read before changeTurnBookEffectTo is called, so feature task 12 is
        // added only when the chosen mode differs from the current one; picking the current mode
        // again adds nothing.
        if (param != ConfigMgr.getInstance().getReadConfig().mBookEffectMode)
        {
            TaskMgr.getInstance().addFeatureTask(12);
        }
        ConfigMgr.getInstance().getReadConfig().changeTurnBookEffectTo(param);
    }

    @Override
    public void decreaseFontSize()
    {
        this.getRenderConfig();
        // Steps the size level down by one from the render config, e.g. level 5 becomes 4; this
        // method checks no lower bound and hands the level to changeFontSizeTo as computed.
        int sizeLevel = this.renderConfig.getFontSizeLevel() - 1;
        ConfigMgr.getInstance().getReadConfig().changeFontSizeTo(sizeLevel, this.renderConfig);

        if (this.layoutCore != null)
        {
            // The new size is applied before the refresh.
            this.layoutCore.setConfigFontSize(this.renderConfig.getFontSize());
            this.layoutCore.applyConfigChange();
            this.layoutCore.onRefreshPage(true);
        }

    }

    @Override
    public void setBgImage(String imgName)
    {
        // A null imgName means no image: use flag false and path null, in both the render config
        // and the "DayBgImgPath" and "DayUseBgImg" preferences.
        this.getRenderConfig();
        ConfigMgr.getInstance().getReadConfig().changeBgImage(imgName);
        this.renderConfig.setUseBgImage(imgName != null);
        this.renderConfig.setBgImgPath(imgName);

        Util.setSetting(this.preferences, "DayBgImgPath", imgName);
        Util.setSetting(this.preferences, "DayUseBgImg", imgName != null);

        if (this.layoutCore != null)
        {
            // The engine gets only the background and a refresh with false; applyConfigChange is
            // not called on this path.
            this.layoutCore.setConfigBg(this.renderConfig.getBgColor(), this.renderConfig.getBgImgPath(), this.renderConfig.isUseBgImage());
            this.layoutCore.onRefreshPage(false);
        }


    }

    public void setGeneralOptionR(boolean isChecked)
    {
        ConfigMgr.getInstance().getGeneralConfig().setGeneralOptionR(isChecked);
    }

    @Override
    public void setBackgroundColor(int backgroundColor)
    {
        this.getRenderConfig();
        // isNightNode is read before changeBgColor so the method can tell whether that call
        // changed night mode; applyConfigChange runs only in that case, otherwise the engine just
        // gets the new background and a refresh.
        boolean isNightNode = ConfigMgr.getInstance().getReadConfig().isNightMode();

        ConfigMgr.getInstance().getReadConfig().changeBgColor(backgroundColor);
        // A plain colour always turns the background image off, in the render config and in
        // "DayUseBgImg".
        this.renderConfig.setUseBgImage(false);
        this.renderConfig.setBgColor(backgroundColor);

        Util.setSetting(this.preferences, "DayBgColor", backgroundColor);
        Util.setSetting(this.preferences, "DayUseBgImg", false);

        if (this.layoutCore != null)
        {
            int flag = ConfigMgr.getInstance().getReadConfig().getEnableFlag();
            boolean nightMode = ConfigMgr.getInstance().getReadConfig().isNightMode();
            this.layoutCore.setConfigEnableFlag(flag);
            this.layoutCore.setConfigBg(this.renderConfig.getBgColor(), this.renderConfig.getBgImgPath(), this.renderConfig.isUseBgImage());
            if (nightMode != isNightNode)
            {
                this.layoutCore.applyConfigChange();
            }
            this.layoutCore.onRefreshPage(false);
        }
        // Same hex form as in setBackgroundImage: the sign-extended leading FFFFFFFF is removed,
        // leaving eight digits for an opaque colour.
        AnalyticsHelper.INSTANCE.trackPairs("background_color_adjustment", "background_color", Long.toHexString(this.renderConfig.getBgColor()).toUpperCase().replaceFirst("FFFFFFFF", ""));
    }

    @Override
    public void setMargin(int gear)
    {

    }

    @Override
    public void setCustomStyle(String opt, int layoutMode, boolean styleChanged)
    {
        this.getRenderConfig();
        // changeLayoutTo receives opt and layoutMode, while the engine update below uses
        // LayoutHelper.currentLayoutMode().
        ConfigMgr.getInstance().getReadConfig().changeLayoutTo(opt, layoutMode, this.renderConfig);

        if (this.layoutCore != null)
        {
            LayoutHelper.applyRenderConfig(this.layoutCore, this.renderConfig, LayoutHelper.currentLayoutMode());

            this.layoutCore.applyConfigChange();
        }
    }

    @Override
    public void sizeTo(int sizeLevel)
    {
        this.getRenderConfig();
        // Sets an absolute size level, unlike decreaseFontSize and reset, which step by one;
        // analytics reports the resulting font size, not the level.
        ConfigMgr.getInstance().getReadConfig().changeFontSizeTo(sizeLevel, this.renderConfig);

        if (this.layoutCore != null)
        {
            this.layoutCore.setConfigFontSize(this.renderConfig.getFontSize());
            this.layoutCore.applyConfigChange();
            this.layoutCore.onRefreshPage(true);
        }
        AnalyticsHelper.INSTANCE.trackPairs("font_size_adjustment", "font_size", this.renderConfig.getFontSize());
    }

    @Override
    public void setSectionSpace(float sectSpace)
    {
        this.getRenderConfig();
        // Section spacing goes to the render config and the "SectSpace" preference; the engine
        // gets the same value as both outer and inner section spacing.
        this.renderConfig.setSectionSpace(sectSpace);
        Util.setSetting(this.preferences, "SectSpace", sectSpace);

        if (this.layoutCore != null)
        {
            this.layoutCore.setConfigSectSpacePer(this.renderConfig.getSectionSpace());
            this.layoutCore.setConfigSectSpaceInnerPer(this.renderConfig.getSectionSpace());
            this.layoutCore.applyConfigChange();
            this.layoutCore.onRefreshPage(true);
        }
    }

    @Override
    public void reset()
    {
        this.getRenderConfig();
        // Steps the size level up by one, e.g. 5 becomes 6, with no upper bound checked in this
        // method.
        int sizeLevel = this.renderConfig.getFontSizeLevel() + 1;
        ConfigMgr.getInstance().getReadConfig().changeFontSizeTo(sizeLevel, this.renderConfig);

        if (this.layoutCore != null)
        {
            this.layoutCore.setConfigFontSize(this.renderConfig.getFontSize());
            this.layoutCore.applyConfigChange();
            this.layoutCore.onRefreshPage(true);
        }
    }

    public void setChmZoom(boolean isVip)
    {
        ConfigMgr.getInstance().getReadConfig().enableChmZoom(isVip);
    }

    @Override
    public void setIndentWidth(float indentCount)
    {
        this.getRenderConfig();
        // The indent width is kept in the render config and saved under "IndentChar"; the read
        // config is not changed here.
        this.renderConfig.setIndentWidth(indentCount);
        this.refreshPage(true);
        Util.setSetting(this.preferences, "IndentChar", indentCount);
    }

    public void setRestMind(boolean isVip)
    {
        ConfigMgr.getInstance().getReadConfig().enableRestMind(isVip);
    }

    public void setTraditionalChinese(boolean isTraditionalChinese)
    {
        // Same storage as changeLanguage; the engine code comes from one expression: true gives 1,
        // false gives 2 when APP.isMultiLanguage() is true and 0 otherwise.
        ConfigMgr.getInstance().getReadConfig().changeLanguage(isTraditionalChinese);
        this.renderConfig.setFanti(isTraditionalChinese);
        Util.setSetting(this.preferences, "KEY_LANGUAGE", isTraditionalChinese);
        if (this.layoutCore != null)
        {
            this.layoutCore.setConfigLanguage((isTraditionalChinese ? 1 : (APP.isMultiLanguage() ? 2 : 0)));
            this.layoutCore.applyConfigChange();
            this.layoutCore.onRefreshPage(true);
        }
    }

    public void setCustomLightUp(boolean isVip)
    {
        ConfigMgr.getInstance().getReadConfig().enableCustomLightUp(isVip);
    }

    public void setVolumeKey(boolean isVip)
    {
        ConfigMgr.getInstance().getReadConfig().enableVolumeKey(isVip);
        this.applyEnableFlag();
    }

    public void setCustomLightUpTime(int timing)
    {
        ConfigMgr.getInstance().getReadConfig().changeCustomLightUpTimeTo(timing);
    }

    @Override
    public void brightnessTo(float bright)
    {
        // Brightness reaches only the read config and analytics; nothing here touches the engine
        // or the render config.
        ConfigMgr.getInstance().getReadConfig().changeBrightnessTo(bright);

        AnalyticsHelper.INSTANCE.trackPairs("brightness_adjustment", "brightness_number", bright);
    }

    public void setGeneralOptionT(boolean isChecked)
    {
        ConfigMgr.getInstance().getGeneralConfig().setGeneralOptionT(isChecked);
    }

    public void setShowBatteryNumber(boolean isVip)
    {
        ConfigMgr.getInstance().getReadConfig().enableShowBatteryNumber(isVip);
    }

    public void setGeneralOptionW(boolean isChecked)
    {
        ConfigMgr.getInstance().getGeneralConfig().setGeneralOptionW(isChecked);
    }

    public void setGeneralOptionO(boolean isChecked)
    {
        ConfigMgr.getInstance().getGeneralConfig().setGeneralOptionO(isChecked);
    }

    public final void refreshPage(boolean stayPos)
    {
    }

    /**
     * Built in the constructor and edited in place by most setters; ConfigMgr change methods
     * update it, and the values sent to the engine are read from it.
     */
    public RenderConfig renderConfig;
    /**
     * Engine to notify; null when built with the no-argument constructor, in which case all engine
     * pushes are skipped.
     */
    public LayoutCore layoutCore;
    /**
     * The "theme_user" preferences that the layout setters write to; null if opening them failed.
     */
    public SharedPreferences preferences;
}
