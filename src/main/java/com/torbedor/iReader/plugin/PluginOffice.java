/*
 * Represents the office plugin as an external app named by PACKAGE_NAME rather than as downloaded
 * code. Installing passes that package to AppUtil.openAppsFlyer, and the installed state is simply
 * whether that app is available. It never reports updates and gives version 0. Uninstalling
 * removes the app, the local zip and the plugin directory.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;

import java.io.File;

import officeplugin.OfficeApp;

import pm.AppUtil;

import vk.NovelPlatform;

public class PluginOffice extends AbsPlugin {
    public static String PACKAGE_NAME = "cn.wps.moffice_eng";

    public PluginOffice(String pluginId) {
        super(pluginId);
    }

    @Override
    public boolean install() {
        AppUtil.openAppsFlyer(PACKAGE_NAME);
        // Reports success at once; whether the app really gets installed is only seen later
        // through isInstall.
        return true;
    }

    @Override
    public boolean hasUpdate(double dstVer) {
        return false;
    }

    @Override
    public boolean uninstall() {
        // If any step throws, the remaining steps are skipped and false is returned, while the
        // plugin context is still cleared in the finally block.
        try {
            AppUtil.uninstall(APP.getAppContext(), OfficeApp.getPackageName());
            FILE.delete(PluginUtil.getZipPath(mPluginId));
            PluginUtil.deleteDirectory(new File(PluginUtil.getPlugDir(mPluginId)));
            NovelPlatform.clearPluginContext(mPluginId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            NovelPlatform.clearPluginContext(mPluginId);
        }
        return true;
    }

    @Override
    public boolean isInstall(double dstVer, boolean isVerfyMD5) {
        return AppUtil.isAvailable(APP.getAppContext(), PACKAGE_NAME);
    }

    @Override
    public double getCurrVersion() {
        return 0;
    }

    @Override
    public String getPluginName() {
        return null;
    }
}
