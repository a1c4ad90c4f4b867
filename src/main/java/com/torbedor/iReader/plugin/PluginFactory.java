/*
 * Creates and opens plugins. createPlugin keeps one AbsPlugin per id in a static map and chooses
 * the concrete class from the id, with PluginWeb as the default. loadSearchPlugin loads the web
 * search plugin, then registers its APK with the plugin host manager and launches the given
 * intent. openPluginView sends every plugin-type open to the chat story activity. openSearchFrom
 * starts the search screen from the current activity and records where the search came from.
 */
package com.torbedor.iReader.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.ChatStory.ChatStoryMainActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.fragment.PluginIntent;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.ui.activity.SearchFragmentActivity;

import java.util.HashMap;

import pluginframe.PluginLoadListener;
import pluginframe.PluginDict;

import app.deeplink.AnalyticsHelper;

public class PluginFactory {
    /**
     * Type codes compared with AbsPlugin.getType(); PluginInstaller treats type 1 as the PDF
     * plugin when it stores the version and the uninstall flag.
     */
    public static final int TYPE_READ = 1;
    public static final int TYPE_BOOK = 2;
    public static final int TYPE_STORY = 11;
    //存储所有创建的插件，缓存起来
    public static HashMap<String, AbsPlugin> plugins = new HashMap<String, AbsPlugin>();
    /**
     * Passed to the search activity as "not_use_cache"; nothing in this class changes it.
     */
    public static boolean notUseCache = true;
    /** Cleared when the language changes, so that plugins load again. */
    public static boolean isLoaded;

    public static void openPlugin(Context context, int plugType, Bundle bundle) {
        openPluginView(context, plugType, bundle, null);
    }

    public static void openPluginView(Context context, int plugType, Bundle bundle, View fromViews) {
        // Type 1 opens a chat story's detail, type 2 the chat story user page.
        context.startActivity(new Intent(context, ChatStoryMainActivity.class).putExtra("type", plugType).putExtra("param", bundle));
    }

    /**
     * The cast holds because createPlugin builds a PluginWeb for any id outside its explicit list.
     */
    public static void loadSearchPlugin(final Context context, final PluginIntent pluginIntent) {
        ((PluginWeb) createPlugin("pluginweb_search")).loadPlugin(new PluginLoadListener() {
            @Override
            public void onPluginLoaded(Class<?> pluginClass) {
                // Registers the APK path before launching, so the host manager can resolve the
                // plugin's classes; this registration repeats on every load.
                pluginhost.PluginManager.getInstance(APP.getAppContext())
                        .register("pluginweb_search", PluginUtil.getAPKPath("pluginweb_search"));
                pluginhost.PluginManager.getInstance(APP.getAppContext()).launch(context, pluginIntent);
            }

            // Only onPluginLoaded acts; the other progress callbacks are left empty.
            @Override
            public void onStartLoad() {
            }

            @Override
            public void onInitSdk() {
            }

            @Override
            public void onUnlock() {
            }

            @Override
            public void onSkipDownload() {
            }

            @Override
            public void onLoadComplete() {
            }
        });
    }

    /**
     * A cached instance is returned first, so two calls with "plugin_tts" give the same object. If
     * a constructor throws, null is returned and nothing is cached, so the next call tries again.
     */
    public static AbsPlugin createPlugin(String pluginId) {
        AbsPlugin plugin = null;
        try {
            plugin = plugins.get(pluginId);
            if (plugin != null) {
                return plugin;
            }

            if ("plugin_pdf".equals(pluginId)) {
                plugin = new PluginPDF(pluginId);
            } else if ("plugin_tts".equals(pluginId)) {
                plugin = new PluginTTS(pluginId);
            } else if ("plugin_dict".equals(pluginId)) {
                plugin = new PluginDict(pluginId);
            } else if ("plugin_office".equals(pluginId)) {
                plugin = new PluginOffice(pluginId);
            } else {
                plugin = new PluginWeb(pluginId);
            }
            plugins.put(pluginId, plugin);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return plugin;
    }

    public static void openSearch(final Context context) {
        openSearchFrom(context, "");
    }

    public static void openSearchFrom(final Context context, String from) {
        // Starting the activity needs a current activity; without one the call returns with no
        // effect.
        if (APP.getCurrActivity() == null) {
            return;
        }
        Intent intent = new Intent(context, SearchFragmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("search_key", "");
        bundle.putString("search_from", from);
        bundle.putBoolean("not_use_cache", notUseCache);
        intent.putExtras(bundle);
        // A negative request code means no result is delivered back, so this behaves like a plain
        // start.
        safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(APP.getCurrActivity(), intent, -1);
        Util.overridePendingTransition(APP.getCurrActivity());

        // An empty source, as passed by openSearch, records no analytics event.
        if (!TextUtils.isEmpty(from)) {
            AnalyticsHelper.INSTANCE.trackPairs("search_bar_click", new Object[]{"source", from});
        }
    }

    /**
     * Logs the call and ignores a null intent before starting the activity for a result.
     */
    public static void safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(Activity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
