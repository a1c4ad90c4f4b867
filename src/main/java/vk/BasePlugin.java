/*
 * Shared installed-state logic for a plugin identified by mPluginId. Its metadata is read from the
 * plugin.meta file in the plugin directory, decrypted with RsaUtil and parsed from JSON into a
 * PluginMeta. That metadata supplies the name and version and drives the check that every listed
 * file exists and, optionally, matches its expected MD5. The getPathInfo value names the unpacked
 * jar or apk and the native library subfolder. uninstall removes the zip, the library folder and
 * the plugin folder, and clears the cached plugin context in a finally block.
 */
package vk;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;

import em.RsaUtil;
import em.ZipUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import vk.PluginMeta.FileEntry;

public abstract class BasePlugin extends AbsPlugin{

	public BasePlugin(String pluginId) {
		super(pluginId);
	}

	/**
	 * Reads and decrypts the meta file again on every call; returns null when the file is missing,
	 * empty or unparsable.
	 */
	public PluginMeta getPluginMeta() {
		String metaInfo = readMetaFile(mPluginId);
		if (!TextUtils.isEmpty(metaInfo)) {
			return parseMeta(metaInfo);
		}
		return null;
	}

	@Override
	public boolean install() {
		// The base version installs nothing and reports success; PluginInstaller overrides it to
		// unpack the zip.
		return true;
	}

	@Override
	public boolean uninstall() {
		try {
			FILE.delete(PluginUtil.getZipPath(mPluginId));
			String dir = PATH.getPluginLibDir() + mPluginId + "/";
			PluginUtil.deleteDirectory(new File(dir));
			PluginUtil.deleteDirectory(new File(PluginUtil.getPlugDir(mPluginId)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Runs in finally, so the plugin context is cleared whether or not deletion throws.
			NovelPlatform.clearPluginContext(mPluginId);
		}
		return true;
	}

	@Override
	public String getPluginName() {
		PluginMeta pluginMeta = getPluginMeta();
		if (pluginMeta != null) {
			return pluginMeta.name;
		}
		return null;
	}

	public String getAPKPath(String pluginName) {
		// Web plugins and hot fixes are stored as .apk and all others as .jar, both named by the
		// current path info.
		if (PluginUtil.isWebPlugin(pluginName) || PluginUtil.isHotFix(pluginName)) {
			return PluginUtil.getPlugDir(pluginName) + getPathInfo() + ".apk";
		} else {
			return PluginUtil.getPlugDir(pluginName) + getPathInfo() + ".jar";
		}
	}

	public String getMetaFilePath(String cfgName) {
		return PluginUtil.getPlugDir(cfgName) + "plugin.meta";
	}

	@Override
	public boolean hasUpdate(double dstVer) {
		// A plugin that is not installed never reports an update; otherwise, for example,
		// installed 1.2 against dstVer 1.5 returns true.
		if (isInstall(0, false)) {
			double toVersion = getCurrVersion();
			return toVersion < dstVer;
		}
		return false;
	}

	@Override
	public double getCurrVersion() {
		double version = 0;
		if (isInstall(0, false)) {
			PluginMeta meta = getPluginMeta();
			if (meta != null) {
				version = Double.valueOf(meta.version);
			}
		}
		return version;
	}

	/**
	 * Unzips the entries that match the CPU's library pattern from the plugin package into a lib
	 * subfolder named by pathInfo.
	 */
	public boolean extractNativeLibs(String pathInfo, int cpuType) {
		String targetDir = PATH.getPluginLibDir() + mPluginId + "/" + pathInfo + "/";
		FILE.createDir(targetDir);
		String regx = PluginUtil.getLibFile(cpuType);
		return PluginUtil.unzipFileByRegForPlug(getAPKPath(mPluginId), targetDir, regx, pathInfo);
	}

	@Override
	public boolean isInstall(double dstVer, boolean isVerfyMD5) {
		// 判断是否安装
		PluginMeta meta = getPluginMeta();
		if (meta == null) {
			return false;
		}

		// A dstVer of 0 skips the version check; otherwise the installed version must be at least
		// dstVer, so dstVer 2.0 against meta version 1.5 returns false.
		if (!(dstVer == 0) && !(dstVer <= Double.parseDouble(meta.version))) {
			return false;
		}

		String libFile = PluginUtil.getLibFile(PluginUtil.getCpuArchitecture());
		String pathInfo = PATH.getPluginLibDir() + meta.cfgName + "/" + PluginUtil.getPathInfo(meta.cfgName) + "/";
		String home = PluginUtil.getPlugDir(meta.cfgName);
		if (meta.fileList != null) {
			for (FileEntry fileEntry : meta.fileList) {

				File file = null;
				// Native libraries for this CPU are looked up under their listed name first, then
				// under the name getFinalSoName derives. .apk entries map to the plugin package,
				// and all other entries map to the plugin directory.
				if (fileEntry.name.endsWith(".so") && fileEntry.name.startsWith(libFile)) {
					if (FILE.isExist(pathInfo + fileEntry.name)) {
						file = new File(pathInfo + fileEntry.name);
					} else {
						file = new File(pathInfo + PluginUtil.getFinalSoName(fileEntry.name, getPathInfo()));
					}
				} else if (fileEntry.name.endsWith(".apk")) {
					file = new File(getAPKPath(mPluginId));
				} else {
					file = new File(home + fileEntry.name);
				}

				if (isVerfyMD5) {
					if (!file.exists()) {
						return false;
					}

					// The stored fileMD5 is passed through RsaUtil with the embedded public key,
					// and the result must equal the MD5 of the file on disk. A null at any step,
					// or a mismatch, fails the check.
					byte[] publickey = MD5.getByte(fileEntry.md5);
					byte[] orignal = null;
					try {
						orignal = RsaUtil.encryptWithPublicKey(publickey,
								"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC43ybfty3yUYJylo3daJTH9CCqHp0jQBCoyb81qgo2Pkuczv0xrrn74/vml6w8l1xsU5T2CMPZvuijIA84Rkfp1bD8+8vZLRprCSSwtn+cdObkx45uIBWZj5p/JpTErwXFTNZNhi7MxoxwzpNnBK51tTOyycAeCO421FQXq4C/2wIDAQAB");
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (orignal == null) {
						return false;
					}
					byte[] md5Bytes = MD5.md5(file);
					if (md5Bytes == null) {
						return false;
					}
					String orignalMD5 = MD5.getString(md5Bytes);
					if (!orignalMD5.equals(MD5.getString(orignal))) {
						return false;
					}
				} else {
					if (!file.exists()) {
						return false;
					}
				}

			}
		}
		// Also true when the meta lists no files.
		return true;
	}

	public String readMetaFile(String cfgName) {
		String metaFile = getMetaFilePath(cfgName);
		File toMetaFile = new File(metaFile);
		if (toMetaFile.exists()) {
			InputStream fileInStream = null;
			try {
				// 读文件
				fileInStream = new FileInputStream(toMetaFile);
				ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
				int len = 0;
				int allLen = 0;
				byte[] data = new byte[512];

				// Reads the whole file in 512-byte chunks; an empty file leaves data2Str null.
				while ((len = fileInStream.read(data, 0, 512)) > 0) {
					byteArrayOutputStream.write(data, 0, len);
					allLen += len;
				}

				String data2Str = null;

				if (allLen > 0) {
					byte[] outData = byteArrayOutputStream.toByteArray();
					// The file content is UTF-8 text that decrypts into the JSON meta string.
					data2Str = RsaUtil.decryptString(new String(outData, "UTF-8"),
							"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDNf/Rpgdfom9qA+gxTKiYyKNw6BXjUAtIs9K6sFInwUw7lz+CHpFpRIfaJk4UbhpvkrGPAdqVxw9F2IFARMhbMQAgRf4Qt0h0QuozFzSEIuT2NZ7XtAVnJSKBk+VAUnHSgdZ1RGp7x3YdhW8PF2els9vn+uJ7iFlMlpfzT7r1TXQIDAQAB");
				}
				fileInStream.close();
				byteArrayOutputStream.close();
				return data2Str;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fileInStream != null) {
					try {
						fileInStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}
		return null;
	}

	public boolean extractAssets(String pluginName, String pathInfo) {
		String targetDir = PluginUtil.getPlugDir(pluginName);
		String srcJar = targetDir + pathInfo + ".jar";
		return ZipUtils.extractEntry(srcJar, targetDir, "assets");
	}

	public PluginMeta parseMeta(String metaString) {
		PluginMeta meta = new PluginMeta();
		try {
			JSONObject json = new JSONObject(metaString);
			meta.name = json.optString("name", "");
			meta.cfgName = json.optString("cfgName", "");
			meta.minVersion = json.optString("minVersion", "");
			meta.maxVersion = json.optString("maxVersion", "");
			meta.version = json.optString("version", "");
			meta.mainClass = json.optString("mainClass", "");
			meta.otherInfo = json.optString("otherInfo", "");
			// Unlike the other fields, a missing downloadUrl stays null.
			meta.downloadUrl = json.optString("downloadUrl", null);
			JSONArray array = json.optJSONArray("fileList");
			if (array != null) {
				int len = array.length();
				for (int i = 0; i < len; i++) {
					FileEntry entry = new FileEntry();
					JSONObject c = array.getJSONObject(i);
					// Null entries are skipped; any other JSON error aborts parsing and returns
					// null.
					if (c == null) {
						continue;
					}
					entry.name = array.getJSONObject(i).optString("fileName", "");
					entry.md5 = array.getJSONObject(i).optString("fileMD5", "");
					meta.fileList.add(entry);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return meta;
	}

}
