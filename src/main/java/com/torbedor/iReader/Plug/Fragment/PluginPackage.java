package com.torbedor.iReader.Plug.Fragment;

import android.content.Context;

import com.torbedor.iReader.Plug.IPlatform;

/**
 * A registered plugin: its name, the path of its APK and the context its classes load through.
 */
public class PluginPackage {
    public String name;
    public String apkPath;
    public Context mContext;
    public String mPackageName;
    public IPlatform mPlatForm;

    public PluginPackage(String name, String apkPath, Context context) {
        this.name = name;
        this.apkPath = apkPath;
        this.mContext = context;
    }

    /**
     * A package registered with its platform, which serves the plugin's calls into the host.
     */
    public PluginPackage(String name, String apkPath, Context context, IPlatform platform) {
        this(name, apkPath, context);
        this.mPackageName = name;
        this.mPlatForm = platform;
    }
}
