/*
 * Builds and starts a plugin from the same two extras that PluginManager.launch writes: it reads
 * the id and class name from the intent, looks up the registered package in the shared
 * PluginManager, and loads the class through that package's class loader. The new instance is cast
 * to FragmentPlugin, attached to the host activity and given onCreate. init must run first, since
 * loadPlugin depends on the fields it fills.
 */
package pluginhost;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.Plug.Fragment.FragmentPlugin;
import com.torbedor.iReader.Plug.Fragment.PluginPackage;

public class PluginLauncher {
	public Activity mActivity;
	public String mPluginId;
	public String mClass;

	public FragmentPlugin mPlugin;
	public PluginManager mPluginManager;
	public PluginPackage mPackage;

	public PluginLauncher(Activity activity) {
		mActivity = activity;
	}

	public FragmentPlugin getPlugin() {
		return mPlugin;
	}

	public void init(Intent intent) {
		mPluginId = intent.getStringExtra(PluginExtras.EXTRA_PLUGIN_ID);
		mClass = intent.getStringExtra(PluginExtras.EXTRA_CLASS);
		mPluginManager = PluginManager.getInstance(mActivity);
		// find returns null for an unregistered id; loadPlugin then fails on mPackage.mContext
		// inside its try block, so mPlugin stays null.
		mPackage = mPluginManager.find(mPluginId);
		loadPlugin(intent);
	}

	@TargetApi(14)
	public void loadPlugin(Intent intent) {
		try {
			ClassLoader classLoader = mPackage.mContext.getClassLoader();
			Class<?> localClass = (Class<?>) classLoader.loadClass(mClass);
			Object instance = localClass.newInstance();
			mPlugin = (FragmentPlugin) instance;
			mPlugin.attach(mActivity, mPackage);
			mPlugin.onCreate(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
