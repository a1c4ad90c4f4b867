/*
 * Context wrapper that lets plugin code run inside the host app. init fills in the plugin's
 * package path, library folder, path info and meta. The getters then lazily build plugin-specific
 * assets, resources, theme and class loader from those paths, and cache them in public fields.
 * Assets, resources and the class loader fall back to the host's objects when building fails.
 */
package vk;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.torbedor.iReader.plugin.PluginClassLoader;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginUtil;

import java.lang.reflect.Method;

/**
 * 插件 Context
 *
 */
public class PluginContext extends ContextWrapper {

	public Context hostContext;
	public String apkPath;
	public String pluginName;
	public String libDir;
	public String pathInfo;
	public PluginMeta pluginMeta;

	public PluginContext(Context base) {
		super(base);
		hostContext = base;
	}

	public AssetManager assetManager = null;

	@Override
	public AssetManager getAssets() {
		if (assetManager == null) {
			try {
				// An AssetManager is created by reflection and pointed at the plugin package
				// through addAssetPath. On failure the host assets are returned and the next call
				// tries again.
				AssetManager assetManager2 = AssetManager.class.newInstance();
				Method addAssetPath = assetManager2.getClass().getMethod("addAssetPath", String.class);
				addAssetPath.invoke(assetManager2, apkPath);
				assetManager = assetManager2;
			} catch (Exception e) {
				e.printStackTrace();
				return hostContext.getAssets();
			}
		}
		return assetManager;
	}

	public Resources resources = null;

	@Override
	public Resources getResources() {
		if (resources == null) {
			try {
				resources = new Resources(getAssets(), hostContext.getResources().getDisplayMetrics(), hostContext
						.getResources().getConfiguration());
			} catch (Exception e) {
				e.printStackTrace();
				return hostContext.getResources();
			}
		} else {
			// Cached resources follow the host's configuration, so a configuration change on the
			// host updates them in place.
			if (hostContext.getResources().getConfiguration() != null
					&& !hostContext.getResources().getConfiguration().equals(resources.getConfiguration())) {
				try {
					resources.updateConfiguration(hostContext.getResources().getConfiguration(), hostContext
							.getResources().getDisplayMetrics());
				} catch (Exception e) {
					e.printStackTrace();
					return hostContext.getResources();
				}
			}
		}
		return resources;
	}

	public Resources.Theme theme = null;

	@Override
	public Resources.Theme getTheme() {
		if (theme == null) {
			// Builds the theme from the plugin resources, creating them if needed.
			theme = getResources().newTheme();
			// The host theme's attributes are copied into the plugin theme only once, when it is
			// first built.
			theme.setTo(hostContext.getTheme());
		}
		return theme;
	}

	public PluginClassLoader pluginClassLoader = null;

	@Override
	public ClassLoader getClassLoader() {
		if (classLoader == null) {
			return createClassLoader();
		}
		return classLoader;
	}

	public void init(String mPluginName) {
		this.pluginName = mPluginName;
		apkPath = PluginUtil.getAPKPath(mPluginName);
		libDir = PluginUtil.getLibFileInside(mPluginName);
		pathInfo = PluginUtil.getPathInfo(mPluginName);

		BasePlugin installer = (BasePlugin) PluginFactory.createPlugin(mPluginName);
		pluginMeta = installer.getPluginMeta();

	}

	public ClassLoader classLoader = null;

	public ClassLoader createClassLoader() {
		try {
			String ps = System.getProperty("path.separator", ":");
			// Native libraries are searched in the plugin's lib folder and then in the host's lib
			// dir, joined by the platform path separator.
			String libpath = libDir + ps + hostContext.getDir("lib", 0);
			pluginClassLoader = new PluginClassLoader(pluginName, apkPath, PluginUtil.getDexCacheParentDirectPath(),
					libpath, pathInfo, hostContext.getClassLoader());

			// Asks the plugin loader first and the host loader only when that returns null; an
			// exception from the plugin loader propagates.
			classLoader = new ClassLoader(hostContext.getClassLoader()) {
				@Override
				public Class<?> loadClass(String className) throws ClassNotFoundException {
					Class<?> clazz = PluginContext.getPluginClassLoader(PluginContext.this).loadClass(className);
					if (clazz == null) {
						clazz = getParent().loadClass(className);
					}

					if (clazz == null) {
						throw new ClassNotFoundException(className);
					}
					return clazz;
				}
			};
			return classLoader;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On failure the host class loader is returned and nothing is cached, so the next call
		// retries.
		return hostContext.getClassLoader();
	}

	public static PluginClassLoader getPluginClassLoader(PluginContext pluginContext) {
		return pluginContext.pluginClassLoader;
	}

}
