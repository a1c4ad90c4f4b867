package com.torbedor.iReader.plugin;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.IreaderApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import task.TaskScheduler;

/**
 * Keeps which plugins are installed and at which version, which versions ship in the app's
 * assets (as assets/&lt;pluginId&gt;.apk), and the resources the app's screens use now.
 */
public class PluginManager {

    public static final String KEY_INSTALLED_PLUGINS = "installed_plugins";

    /** The resources in use now: the app's, with the configured skin. */
    public static Resources mNowResources = IreaderApplication.getInstance() == null
            ? null : IreaderApplication.getInstance().getResources();

    private static HashMap<String, Double> installedPlugins;

    private static HashMap<String, Double> defaultPlugins;

    public static Resources getResources() {
        mNowResources = IreaderApplication.getInstance().getResources();
        return mNowResources;
    }

    /** pluginId to installed version, kept across runs. */
    public static synchronized HashMap<String, Double> getInstalledPlugin() {
        if (installedPlugins == null) {
            installedPlugins = new HashMap<String, Double>();
            String saved = SPHelper.getInstance().getString(KEY_INSTALLED_PLUGINS, "");
            if (!TextUtils.isEmpty(saved)) {
                try {
                    JSONObject json = new JSONObject(saved);
                    Iterator<String> keys = json.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        installedPlugins.put(key, json.getDouble(key));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return new HashMap<String, Double>(installedPlugins);
    }

    public static synchronized void addInstalledPlugin(String pluginId, Double version) {
        getInstalledPlugin();
        installedPlugins.put(pluginId, version);
        saveInstalled();
    }

    public static synchronized void unInstalledPlugin(String pluginId) {
        getInstalledPlugin();
        installedPlugins.remove(pluginId);
        saveInstalled();
    }

    private static void saveInstalled() {
        SPHelper.getInstance().setString(KEY_INSTALLED_PLUGINS, new JSONObject(installedPlugins).toString());
    }

    /** pluginId to version of each plugin apk in the assets, read from its assets/plugin.meta. */
    public static synchronized HashMap<String, Double> getDefaultPlugin() {
        if (defaultPlugins == null) {
            defaultPlugins = new HashMap<String, Double>();
            try {
                AssetManager assets = IreaderApplication.getInstance().getAssets();
                String[] names = assets.list("");
                if (names != null) {
                    for (String name : names) {
                        if (!name.endsWith(PluginUtil.PLUGINWEB_APK_SUFF)) {
                            continue;
                        }
                        Double version = readAssetPluginVersion(assets, name);
                        if (version != null) {
                            defaultPlugins.put(name.substring(0, name.length() - PluginUtil.PLUGINWEB_APK_SUFF.length()), version);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new HashMap<String, Double>(defaultPlugins);
    }

    private static Double readAssetPluginVersion(AssetManager assets, String apkName) {
        ZipInputStream zip = null;
        try {
            InputStream in = assets.open(apkName);
            zip = new ZipInputStream(in);
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (!PluginUtil.PLUGINWEB_MAINIFEST_FILE.equals(entry.getName())) {
                    continue;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[2048];
                int n;
                while ((n = zip.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                JSONObject meta = new JSONObject(out.toString("UTF-8"));
                return Double.valueOf(meta.getString("version"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    /** The bundled plugins in the form the plugin sync request sends them. */
    public static JSONObject getDefaultPluginJson() {
        try {
            JSONArray array = new JSONArray();
            for (HashMap.Entry<String, Double> entry : getDefaultPlugin().entrySet()) {
                JSONObject object = new JSONObject();
                object.put("id", entry.getKey());
                object.put("version", entry.getValue());
                array.put(object);
            }
            JSONObject head = new JSONObject();
            head.put(String.valueOf(TaskScheduler.ROUTE_SEVENTEEN), array);
            return head;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isInstall(String pluginId) {
        return isInstall(pluginId, false);
    }

    public static boolean isInstall(String pluginId, boolean verify) {
        AbsPlugin plugin = PluginFactory.createPlugin(pluginId);
        return plugin != null && plugin.isInstall(0, verify);
    }

    /** Puts the newest version in place: the bundled one when it is newer than the installed. */
    public static void loadLastVersionDiffPlugin(String pluginId) {
        AbsPlugin plugin = PluginFactory.createPlugin(pluginId);
        Double defaultVersion = getDefaultPlugin().get(pluginId);
        if (plugin instanceof PluginWeb && defaultVersion != null && !plugin.isInstall(defaultVersion, false)) {
            ((PluginWeb) plugin).installAssetPlugin();
        }
    }
}
