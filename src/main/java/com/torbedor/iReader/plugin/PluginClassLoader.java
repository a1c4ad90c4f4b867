package com.torbedor.iReader.plugin;

import java.io.File;

import dalvik.system.DexClassLoader;

/**
 * Loads a plugin's classes from its APK, with the plugin's own dex cache directory (named after the
 * plugin under the cache parent) and native library path.
 */
public class PluginClassLoader extends DexClassLoader {
    public final String pluginName;
    public final String pathInfo;

    public PluginClassLoader(String pluginName, String apkPath, String dexCacheParent, String libPath,
            String pathInfo, ClassLoader parent) {
        super(apkPath, dexCacheParent + File.separator + pluginName, libPath, parent);
        this.pluginName = pluginName;
        this.pathInfo = pathInfo;
    }
}
