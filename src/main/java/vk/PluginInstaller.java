/*
 * Full install of a downloaded plugin zip. The old library and plugin folders are deleted and the
 * plugin context is cleared. The zip is then unpacked into names based on the current time in
 * milliseconds, native libraries and assets are extracted, the path is recorded and the result is
 * checked with isInstall.
 */
package vk;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.tools.FILE;

import java.io.File;

public class PluginInstaller extends BasePlugin {

	public PluginInstaller(String pluginId) {
		super(pluginId);
	}

	@Override
	public boolean install() {
		super.install();

		// 先清除目录
		try {
			String dir = PATH.getPluginLibDir() + mPluginId + "/";
			File tmp = new File(dir);
			if (!tmp.isDirectory()) {
				PluginUtil.deleteFile(tmp);
			} else {
				PluginUtil.deleteDirectory(tmp);
			}

			File tmp2 = new File(PluginUtil.getPlugDir(mPluginId));
			if (!tmp2.isDirectory()) {
				PluginUtil.deleteFile(tmp2);
			} else {
				PluginUtil.deleteDirectory(tmp2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			NovelPlatform.clearPluginContext(mPluginId);
		}

		PluginUtil.createDir(PluginUtil.getPlugDir(mPluginId));

		mPathInfo = String.valueOf(System.currentTimeMillis());
		// Without a downloaded zip, the folders are left empty and install returns false.
		if (FILE.isExist(PluginUtil.getZipPath(mPluginId))) {

			if (!PluginUtil.unZipPlugin(mPluginId, mPathInfo)) {
				return false;
			}

			// 解压so文件
			if (!extractNativeLibs(mPathInfo, PluginUtil.getCpuArchitecture())) {
				return false;
			}

			// 解压asset文件
			if (!extractAssets(mPluginId, mPathInfo)) {
				return false;
			}

			// 写路径
			PluginUtil.writePathInfo(mPluginId, mPathInfo);

			// 判断是否安装
			if (!isInstall(0, false)) {
				return false;
			}

			// Points the native core at the dictionary file of the plugin_dict plugin after each
			// successful install.
			core.setDictPath(PluginUtil.getPlugDir("plugin_dict") + "dict.utf8.xdb");

			return true;
		}
		return false;
	}
}
