/*
 * Serves resources from the application object and builds the activity theme from the plugin
 * resources currently published in PluginManager.mNowResources. The resources seen at first attach
 * are kept as the origin set, falling back to the application resources if none were recorded.
 * getTheme creates a new plugin theme whenever the published resources object differs from the one
 * last used, and copies the base theme's attributes into it on every call; the base theme is
 * returned only while no plugin resources have ever been seen.
 */
package com.torbedor.iReader.app.ui;

import android.content.Context;
import android.content.res.Resources;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.plugin.PluginManager;

public class FragmentPluginActivityBase extends FragmentActivityBase {

    public Resources.Theme pluginTheme = null;
    public Resources pluginResources = null;
    public Resources originResources = null;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Only the first attach is recorded; later attaches keep the earlier value.
        if (originResources == null) originResources = newBase.getResources();
    }
    
    @Override
    public Resources getOriginResources() {
        return originResources == null ? getResources() : originResources;
    }
    
    @Override
    public Resources getResources() {
        return IreaderApplication.getInstance().getResources();
    }
    
    /**
     * 重写getTheme(),Theme取自插件当前的Resources
     */
    @Override
    public Resources.Theme getTheme() {
        Resources mNowRes = PluginManager.mNowResources;
        if (null != mNowRes) {
            if (pluginTheme == null || (null != pluginTheme && pluginResources != mNowRes)) {
                pluginTheme = mNowRes.newTheme();
                pluginResources = mNowRes;
            }
        }
        
        if (null != pluginTheme) {
            Resources.Theme superTheme = super.getTheme();
            pluginTheme.setTo(superTheme);
            return pluginTheme;
        }
        return super.getTheme();
    }
}
