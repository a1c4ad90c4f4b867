/*
 * Gives the NovelPlatform base the host application's context for the given plugin id.
 */
package com.torbedor.iReader.plugin;

import android.content.Context;

import androidx.annotation.Keep;

import com.torbedor.iReader.app.APP;

import vk.NovelPlatform;

/**
 * 一定要加这个注解，否则无法在宿主找到该类
 */
@Keep
public class PlatformTTS extends NovelPlatform {

    public PlatformTTS(String pluginId) {
        super(pluginId);
    }

    /**
     * @return 宿主的Context
     */
    @Override
    public Context getAPPContext() {
        return APP.getAppContext();
    }
}
