package com.torbedor.iReader.plugin.fragment;

import android.content.Intent;

/**
 * Intent that carries the package name of a target plugin and, where one is given, the target class
 * as its component. The public field, getter and setter share one value.
 */
public class PluginIntent extends Intent {

    public String pluginPackage;

    public String getPluginPackage() {
        return pluginPackage;
    }

    public void setPluginPackage(String pluginPackage) {
        this.pluginPackage = pluginPackage;
    }

    public PluginIntent() {
    }

    public PluginIntent(String pluginPackage) {
        this.pluginPackage = pluginPackage;
    }

    public PluginIntent(String pluginPackage, String sourceClassName) {
        this.pluginPackage = pluginPackage;
        setClassName(pluginPackage, sourceClassName);
    }

    public PluginIntent(String pluginPackage, Class<?> source) {
        this.pluginPackage = pluginPackage;
        setClassName(pluginPackage, source.getName());
    }
}
