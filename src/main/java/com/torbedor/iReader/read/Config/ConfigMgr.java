/*
 * Holds the reader's process-wide settings: a single lazily created instance loads the reading and
 * general configs and builds three ordered maps of theme, style and layout entries from the
 * shared-preference files on disk. Theme scanning goes through APP.execute, while the two configs
 * load directly in the constructor, so the maps may still be filling when getInstance first
 * returns. Each preference file whose name starts with "theme" can add one entry to any of the
 * three lists. The lists are then sorted and copied into LinkedHashMaps keyed by file name. Colour
 * getters let night mode override the theme colours.
 */
package com.torbedor.iReader.read.Config;

import android.content.SharedPreferences;

import themes.ThemeInfo;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import em.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigMgr {
    /**
     * The one shared instance; getInstance creates it on the first call and hands back the same
     * object afterwards.
     */
    public static ConfigMgr instance;
    /**
     * Filled by loadThemes and keyed by preference file name without extension; the LinkedHashMap
     * keeps the sorted insertion order, so iteration follows ThemeInfo's ordering.
     */
    public final Map<String, ThemeInfo> themes = new LinkedHashMap();
    public final Map<String, ThemeInfo> styles = new LinkedHashMap();
    public final Map<String, ThemeInfo> layouts = new LinkedHashMap();
    public Config_Read readConfig;
    public boolean loaded;
    public Config_General generalConfig;
    /** Set while a settings backup runs. */
    public boolean backingUp;

    public ConfigMgr() {
        init();
    }

    public static ConfigMgr getInstance() {
        if (instance == null) {
            instance = new ConfigMgr();
        }
        return instance;
    }

    /**
     * The retry runs at most once, and whatever the second load produces is kept, even an empty
     * list. Clearing first matters because loadThemes only adds to the maps.
     */
    private void initThemes() {
        loadThemes();
        // Reload once when any of the theme, style or layout lists came up empty
        if (this.themes.size() == 0 || this.styles.size() == 0 || this.layouts.size() == 0) {
            this.themes.clear();
            this.styles.clear();
            this.layouts.clear();
            loadThemes();
        }
    }

    /**
     * Used as a FilenameFilter only for its side effects: it always returns false, so File.list
     * yields no names, and the real output is what gets added to the three lists. A file named
     * "theme_user.xml" adds one shared custom entry to all three lists with sort order -1000.
     * Other "theme" files are opened as preference files and add an entry to each list whose name
     * key they hold. Names not starting with "theme" add nothing.
     */
    public static boolean acceptThemeFile(ArrayList themeList, ArrayList styleList, ArrayList layoutList, File dir, String filename) {
        if (filename.startsWith("theme")) {
            ThemeInfo obj;
            if ("theme_user".equals(FILE.getNameNoPostfix(filename))) {
                obj = new ThemeInfo();
                obj.fileName = FILE.getNameNoPostfix(filename);
                obj.name = "@string/custom";
                obj.label = "";
                obj.sortOrder = 0 - 1000;
                themeList.add(obj);
                styleList.add(obj);
                layoutList.add(obj);
                return false;
            }
            // If opening the preference file throws, the stack trace is printed and the file is
            // skipped.
            SharedPreferences preferences = null;
            try {
                preferences = APP.getAppContext().getSharedPreferences(FILE.getNameNoPostfix(filename), APP.getPreferenceMode());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (preferences == null) {
                return false;
            }
            // The three keys are checked independently, so one file can add a theme, a style and a
            // layout entry that share one fileName; a missing weight key gives sort order 0.
            if (preferences.contains("DayThemeName")) {
                obj = new ThemeInfo();
                obj.fileName = FILE.getNameNoPostfix(filename);
                obj.name = preferences.getString("DayThemeName", "@string/custom");
                obj.label = preferences.getString("DayThumb", "");
                obj.sortOrder = preferences.getInt("ThemeWeight", 0);
                themeList.add(obj);
            }
            if (preferences.contains("StyleName")) {
                obj = new ThemeInfo();
                obj.fileName = FILE.getNameNoPostfix(filename);
                obj.name = preferences.getString("StyleName", "@string/custom");
                obj.label = preferences.getString("StyleThumb", "");
                obj.sortOrder = preferences.getInt("StyleWeight", 0);
                styleList.add(obj);
            }
            if (preferences.contains("LayoutName")) {
                obj = new ThemeInfo();
                obj.fileName = FILE.getNameNoPostfix(filename);
                obj.name = preferences.getString("LayoutName", "@string/custom");
                obj.sortOrder = preferences.getInt("LayoutWeight", 0);
                layoutList.add(obj);
            }
        }
        return false;
    }

    /**
     * Night mode takes precedence, returning the night colour resource without consulting the read
     * config's theme.
     */
    public int getReadBackColor() {
        if (getGeneralConfig().mEnableNight) {
            return APP.getResColor(R.color.color_setting_bg_change_night);
        }
        return getReadConfig().getReadBackColorByThemeName();
    }

    /**
     * Synchronized so two loads cannot interleave their writes to the maps. The maps are not
     * cleared here, so a repeated call replaces entries with the same file name and keeps all
     * others. A re-put key keeps its earlier position in the LinkedHashMap.
     */
    public final synchronized void loadThemes() {
        ArrayList themeList = new ArrayList();
        ArrayList styleList = new ArrayList();
        ArrayList layoutList = new ArrayList();
        // The returned name array is discarded; if the directory cannot be listed, File.list
        // returns null without calling the filter, and all three lists stay empty.
        new File(PATH.getSharedPrefsDir()).list((dir, filename) -> acceptThemeFile(themeList, styleList, layoutList, dir, filename));
        Collections.sort(themeList);
        int size = themeList.size();
        for (int i = 0; i < size; i++) {
            ThemeInfo theme = (ThemeInfo) themeList.get(i);
            if (theme != null) {
                this.themes.put(theme.fileName, theme);
            }
        }
        Collections.sort(styleList);
        size = styleList.size();
        for (int i2 = 0; i2 < size; i2++) {
            ThemeInfo style = (ThemeInfo) styleList.get(i2);
            if (style != null) {
                this.styles.put(style.fileName, style);
            }
        }
        Collections.sort(layoutList);
        size = layoutList.size();
        for (int i3 = 0; i3 < size; i3++) {
            ThemeInfo layout = (ThemeInfo) layoutList.get(i3);
            if (layout != null) {
                this.layouts.put(layout.fileName, layout);
            }
        }
    }

    /**
     * Zips the read settings, custom theme and general settings preference files into outfile. Any
     * exception from zipping, such as a missing file, becomes a false result instead of
     * propagating.
     */
    public boolean exportSettings(String outfile) {
        List fileList = new ArrayList();
        fileList.add(PATH.getSharedPrefsDir() + "ReadSetting.xml");
        fileList.add(PATH.getSharedPrefsDir() + "theme_user.xml");
        fileList.add(PATH.getSharedPrefsDir() + "GeneralSetting.xml");
        try {
            ZipUtils.zip(fileList, outfile);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * init normally loads this already; a null field is loaded here on demand.
     */
    public Config_General getGeneralConfig() {
        if (this.generalConfig == null) {
            initGeneralConfig();
        }
        return this.generalConfig;
    }

    public Config_Read getReadConfig() {
        if (this.readConfig == null) {
            initReadConfig();
        }
        return this.readConfig;
    }

    /**
     * Theme scanning is handed to APP.execute, while both configs are loaded before the
     * constructor returns.
     */
    public void init() {
        APP.execute(() -> initThemes());
        initReadConfig();
        initGeneralConfig();
    }

    public void reserved() {
    }

    /**
     * Returns the live map, not a copy, so later loads are visible through it and callers' changes
     * affect everyone.
     */
    public Map<String, ThemeInfo> getThemes() {
        return this.themes;
    }

    /**
     * Same precedence as getReadBackColor: night mode uses its own colour resource, otherwise the
     * read config's theme decides.
     */
    public int getWindowBackColor() {
        if (getGeneralConfig().mEnableNight) {
            return APP.getResColor(R.color.color_setting_theme_night);
        }
        return getReadConfig().getWindowBackByThemeName();
    }

    public Map<String, ThemeInfo> getLayouts() {
        return this.layouts;
    }

    public final void initGeneralConfig() {
        this.generalConfig = Config_General.load();
    }

    public final void initReadConfig() {
        this.readConfig = Config_Read.load();
    }

    /**
     * Reads both configs again from their stored settings.
     */
    public void refresh() {
        initReadConfig();
        initGeneralConfig();
    }

    public Map<String, ThemeInfo> getStyles() {
        return this.styles;
    }
}
