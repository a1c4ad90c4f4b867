/*
 * Base class for plugins: subclasses supply the version, name, install, uninstall and installed
 * checks. This class maps the plugin id to a numeric type and resolves the install path through
 * PluginUtil, caching it.
 */
package com.torbedor.iReader.plugin;

import android.text.TextUtils;

public abstract class AbsPlugin {

    public static final double NO_CHECK_VERSION = 0;
    /**
     * 插件唯一标识
     */
    public String mPluginId;
    /**
     * 插件安装路径
     */
    public String mPathInfo = "";

    public AbsPlugin(String pluginId) {
        mPluginId = pluginId;
    }

    /**
     * 获取最新版本号
     */
    public abstract double getCurrVersion();

    /**
     * 获取版本名字
     */
    public abstract String getPluginName();

    /**
     * 是否有了更新
     *
     * @param version
     * @return
     */
    public abstract boolean hasUpdate(double version);

    /**
     * 安装插件
     *
     * @return
     */
    public abstract boolean install();

    /**
     * 插件卸载前置处理
     *
     * @return
     */
    public abstract boolean uninstall();

    /**
     * 插件是否已安装
     *
     * @return true : 存在；false : 不存在
     */
    public abstract boolean isInstall(double currentVersion, boolean hasCheck);

    /**
     * @return 插件文件夹下得类型 pdf,tts
     */
    public int getType() {
        // Exact ids are tested before the pluginweb prefix, so pluginwebdiff_pdf, which also
        // starts with pluginweb, yields 1 and not 5. A null or empty id matches nothing and yields
        // -1.
        if ("pluginwebdiff_pdf".equals(mPluginId)) {//pdf插件
            return 1;
        } else if ("plugin_tts".equals(mPluginId)) {//分段朗读插件
            return 2;
        } else if ("plugin_dict".equals(mPluginId)) {//词典插件
            return 3;
        } else if ("plugin_office".equals(mPluginId)) {//office插件
            return 4;
        } else if (!TextUtils.isEmpty(mPluginId) && mPluginId.startsWith("pluginweb")) {
            return 5;
        } else {
            return -1;
        }
    }

    /**
     * 获取安装的路径，不存在则是默认路径
     *
     * @return
     */
    public String getPathInfo() {
        // mPathInfo starts as an empty string, so the first call asks PluginUtil and stores the
        // answer; if that answer is null or empty, later calls ask again.
        if (!TextUtils.isEmpty(mPathInfo)) {
            return mPathInfo;
        }
        String way = PluginUtil.getPathInfo(mPluginId);
        mPathInfo = way;
        return mPathInfo;
    }

}
