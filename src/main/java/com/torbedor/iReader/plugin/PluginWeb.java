/*
 * Installs, prunes, loads and uninstalls one web plugin packaged as an APK. An install either
 * renames a downloaded zip into place or copies the bundled asset APK. It then extracts native
 * libraries and reads the plugin meta before it persists the new path info and registers the
 * version with PluginManager. Every install attempt stamps mPathInfo with the current time, and
 * each failure resets it from the persisted record. The installing and assetInstalling flags let
 * clearOldPlugin skip its pruning while files are being written. The load methods run install and
 * prepare steps on a new thread and report through a PluginLoadCallback.
 */
package com.torbedor.iReader.plugin;

import android.text.TextUtils;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;

import em.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import download.DownloadManager;

import vk.NovelPlatform;
import vk.PluginMeta;
import pluginbase.PluginLoadCallback;

public class PluginWeb extends PluginTTS {
    /**
     * True only while install runs. clearOldPlugin checks it so that it does not delete files in
     * the middle of an install.
     */
    public boolean installing = false;
    /**
     * True only inside the locked part of installAssetPlugin, for the same reason as installing.
     */
    public boolean assetInstalling = false;
    /**
     * Guards loadPlugin, so a second call made while a load thread is still running returns at
     * once.
     */
    public boolean loading = false;

    public PluginWeb(String pluginPackage) {
        super(pluginPackage);
    }

    public String getPathInfoNoCache() {
        return PluginUtil.getPathInfo(mPluginId);
    }

    /**
     * Runs under the same monitor as install and the locked block of installAssetPlugin, so it
     * cannot overlap them on this object.
     */
    public synchronized void clearOldPlugin() {
        if (getPathInfo() == null || assetInstalling || installing) {
            return;
        }
        // Each installed version sits in the plugin dir as "<pathInfo>.jar" or ".apk", with a
        // sibling directory of the same base name and a dex cache file.
        File file = new File(PluginUtil.getPlugDir(mPluginId));
        // Compares against the persisted path info, not the in-memory mPathInfo, which an install
        // may have moved to a new timestamp that is not yet written.
        String currentPathInfo = getPathInfoNoCache();
        if (TextUtils.isEmpty(currentPathInfo)) {
            return;
        }
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            for (File tmpFile : files) {
                String name = tmpFile.getName();
                if (name.endsWith(".jar") || name.endsWith(".apk")) {
                    name = name.substring(0, name.lastIndexOf("."));
                    // Example: with files 100.apk and 200.apk and a current path info of "200",
                    // only 100.apk, its directory "100" and the dex cache for "100" are removed.
                    // The match ignores case.
                    if (!name.equalsIgnoreCase(currentPathInfo)) {
                        tmpFile.delete();
                        FILE.deleteDirectory(new File(tmpFile.getParent() + "/" + name));
                        File dexFile = new File(PluginUtil.getDexCacheFilePath(name));
                        if (dexFile.exists()) {
                            dexFile.delete();
                        }
                    }
                }
            }
        }
    }

    @Override
    public synchronized boolean install() {
        installing = true;
        PluginUtil.createDir(PluginUtil.getPlugDir(mPluginId));
        // Each install writes into a new timestamped slot. The previous slot stays until
        // clearOldPlugin prunes it.
        mPathInfo = String.valueOf(System.currentTimeMillis());

        // With no downloaded zip, both pending download tasks are dropped. A diff-type web plugin
        // then fails, because it has nothing to install. Any other plugin falls back to its
        // bundled asset APK.
        if (!FILE.isExist(PluginUtil.getZipPath(mPluginId))) {
            DownloadManager.getInstance().removeTask(PluginUtil.getZipPath(mPluginId), true);
            DownloadManager.getInstance().removeTask(PluginUtil.getDiffZipPath(mPluginId), true);
            if (PluginUtil.isWebPluginDiff(mPluginId)) {
                installing = false;
                mPathInfo = getPathInfoNoCache();
                return false;
            } else {
                // The call nests safely because Java monitors are reentrant, and
                // installAssetPlugin locks the same object that install already holds.
                boolean assetResult = installAssetPlugin();
                installing = false;
                return assetResult;
            }
        } else {
            // Moves the downloaded zip to the APK path. The download tasks are removed whether or
            // not the rename succeeds.
            boolean writeResult = FILE.rename(PluginUtil.getZipPath(mPluginId), getAPKPath(mPluginId));
            DownloadManager.getInstance().removeTask(PluginUtil.getZipPath(mPluginId), true);
            DownloadManager.getInstance().removeTask(PluginUtil.getDiffZipPath(mPluginId), true);
            if (!writeResult) {
                installing = false;
                // Each failure path restores mPathInfo from disk, so the in-memory value keeps
                // pointing at the last version that installed fully.
                mPathInfo = getPathInfoNoCache();
                return false;
            }
        }

        boolean readSuccess = extractNativeLibs(mPathInfo, PluginUtil.getCpuArchitecture());
        if (!readSuccess) {
            installing = false;
            mPathInfo = getPathInfoNoCache();
            return false;
        }
        // A missing meta means the APK is unusable, so the APK is deleted before the method
        // reports failure.
        PluginMeta pluginMetaRoot = getPluginMeta();
        if (pluginMetaRoot == null) {
            FILE.deleteFileSafe(new File(getAPKPath(mPluginId)));
            mPathInfo = getPathInfoNoCache();
            installing = false;
            return false;
        }
        // The path info is persisted only after the native libraries and the meta have both been
        // read. A failure before this leaves the old version active.
        boolean success = PluginUtil.writePathInfo(mPluginId, mPathInfo);
        if (!success) {
            installing = false;
            mPathInfo = getPathInfoNoCache();
            return false;
        }

        // The version is parsed from the meta string with Double.valueOf. A value that is not
        // numeric would throw here.
        PluginManager.addInstalledPlugin(mPluginId, Double.valueOf(pluginMetaRoot.version));
        installing = false;
        return true;
    }

    public boolean installAssetPlugin() {
        PluginMeta pluginMeta = null;
        synchronized (this) {
            assetInstalling = true;
            Double defaultVer = PluginManager.getDefaultPlugin().get(mPluginId);

            // 已经安装最新版本
            if (isInstall(defaultVer, false)) {
                assetInstalling = false;
                return true;
            }

            PluginUtil.createDir(PluginUtil.getPlugDir(mPluginId));
            mPathInfo = String.valueOf(System.currentTimeMillis());

            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = IreaderApplication.getInstance().getAssets().open(mPluginId + ".apk");
                String apkPath = getAPKPath(mPluginId);
                FILE.createDirWithFile(apkPath);
                File dstFile = new File(apkPath);
                boolean written = true;
                if (!dstFile.exists()) {
                    written = dstFile.createNewFile();
                }
                if (written) {
                    fos = new FileOutputStream(dstFile, false);
                } else {
                    assetInstalling = false;
                    mPathInfo = getPathInfoNoCache();
                    return false;
                }

                byte[] buf = new byte[2048];
                int count;
                while ((count = is.read(buf)) > 0) {
                    fos.write(buf, 0, count);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mPathInfo = getPathInfoNoCache();
                assetInstalling = false;
                return false;
            } finally {
                Util.close(is);
                Util.close(fos);
            }

            boolean retSuccess = true;
            // These three plugin ids skip the native-library extraction. Every other plugin must
            // extract successfully before its meta is read.
            if (!"pluginwebdiff_movie".equals(mPluginId) && !"pluginweb_search".equals(mPluginId) && !"pluginweb_chatstory".equals(mPluginId)) {
                retSuccess = extractNativeLibs(mPathInfo, PluginUtil.getCpuArchitecture());
            }
            if (retSuccess) {
                pluginMeta = getPluginMeta();
                if (pluginMeta == null) {
                    FILE.deleteFileSafe(new File(getAPKPath(mPluginId)));
                    assetInstalling = false;
                    mPathInfo = getPathInfoNoCache();
                    return false;
                }
            } else {
                assetInstalling = false;
                mPathInfo = getPathInfoNoCache();
                return false;
            }
            boolean success = PluginUtil.writePathInfo(mPluginId, mPathInfo);
            if (!success) {
                assetInstalling = false;
                mPathInfo = getPathInfoNoCache();
                return false;
            }
            assetInstalling = false;
        }
        // Registration happens outside the lock. pluginMeta is non-null here, because every null
        // case returned earlier.
        PluginManager.addInstalledPlugin(mPluginId, Double.valueOf(pluginMeta.version));
        return true;
    }

    @Override
    public void loadMainClass(final NovelPlatform path, final PluginLoadCallback book) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (book != null) {
                            book.onStart();
                        }
                    }
                });
                Double defaultVer = PluginManager.getDefaultPlugin().get(mPluginId);
                // A plugin that has a bundled default version is installed from assets when
                // needed. The result of that install is ignored, because preparePlugin decides
                // whether the load goes on. A plugin with no default entry must already be
                // installed, or the callback receives onNotInstalled.
                if (null != defaultVer) {
                    if (!isInstall(defaultVer, false)) {
                        installAssetPlugin();
                    }
                } else {
                    if (!isInstall(0.0d, false)) {
                        if (book != null) {
                            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    book.onEnd();
                                    book.onNotInstalled();
                                }
                            });
                        }
                        return;
                    }
                }
                boolean canLoadSuccess = preparePlugin();
                if (!canLoadSuccess) {
                    if (book != null) {
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                book.onEnd();
                                book.onLoadFailed();
                            }
                        });
                    }
                    return;
                }
                try {
                    PluginMeta pluginMetaRoot = getPluginMeta();
                    // The main class named in the meta is resolved through the class loader of the
                    // plugin's application context.
                    ClassLoader classLoader = path.getAPPContext().getClassLoader();
                    final Class mainClass = classLoader.loadClass(pluginMetaRoot.mainClass);
                    if (book != null) {
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                book.onSuccess(mainClass);
                            }
                        });
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    if (book != null) {
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                book.onEnd();
                                book.onError();
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Unlike loadMainClass, this method calls the callbacks directly on the worker thread rather
     * than posting them.
     */
    public void loadPlugin(final PluginLoadCallback book) {
        if (loading) {
            return;
        }
        loading = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // When the platform already reports the plugin as ready, the install and prepare
                // steps are skipped and onSuccess(null) follows at once.
                if (!NovelPlatform.isReadyLoad(mPluginId)) {
                    Double defaultVer = PluginManager.getDefaultPlugin().get(mPluginId);
                    if (null != defaultVer) {
                        if (!isInstall(defaultVer, false)) {
                            installAssetPlugin();
                        }
                    } else {
                        if (!isInstall(0.0d, false)) {
                            // fail
                            if (book != null) {
                                // Failure paths clear the loading flag, which lets a later call
                                // try again.
                                book.onError();
                            }
                            loading = false;
                            return;
                        }
                    }
                    boolean canLoadSuccess = preparePlugin();
                    if (!canLoadSuccess) {
                        if (book != null) {
                            book.onLoadFailed();
                        }
                        loading = false;
                        return;
                    }
                }
                if (book != null) {
                    book.onSuccess(null); // 总是回调
                }
                loading = false;
            }
        }).start();
    }

    /**
     * Binds the plugin context for the installed apk. True once the plugin is ready to load.
     */
    public boolean preparePlugin() {
        // Constructing NovelPlatform and asking it for its app context is the step that binds the
        // plugin. Readiness is then read back from NovelPlatform.
        if (getPluginMeta() == null) {
            return false;
        }
        new NovelPlatform(mPluginId).getAPPContext();
        return NovelPlatform.isReadyLoad(mPluginId);
    }

    @Override
    public String readMetaFile(String cfgName) {
        // The parameter is used as the plugin id for the APK path. The meta is the
        // "assets/plugin.meta" entry inside that APK.
        return ZipUtils.readEntry(getAPKPath(cfgName), "assets/plugin.meta");
    }

    @Override
    public boolean uninstall() {
        try {
            // The plugin is unregistered before its directory is deleted. The finally block clears
            // its cached context even when deletion throws, and in that case the method returns
            // false.
            PluginManager.unInstalledPlugin(mPluginId);
            PluginUtil.deleteDirectory(new File(PluginUtil.getPlugDir(mPluginId)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            NovelPlatform.clearPluginContext(mPluginId);
        }
        return true;
    }
}
