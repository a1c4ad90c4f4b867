/*
 * Installs and loads the TTS plugin package and checks whether its declared app-version range
 * covers the running app. install clears earlier plugin directories, unpacks the downloaded
 * package under a new timestamp-named path, extracts native libraries for the CPU architecture and
 * persists that path. loadMainClass runs on a background thread: it may report a pending download,
 * then checks installation and compatibility when the plugin context is not yet ready, and finally
 * loads the metadata's main class through the context's class loader. Every callback is posted
 * through the application's Handler, and loadingFlag tells those posted callbacks whether
 * onLoadStart was sent.
 */
package com.torbedor.iReader.plugin;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;

import java.io.File;

import ni.DownloadInfo;
import download.DownloadManager;

import vk.BasePlugin;
import vk.NovelPlatform;
import vk.PluginMeta;
import pluginbase.PluginLoadCallback;

/**
 * 各个App版本支持的TTS 版本中都有明确的App版本号，但是其中有个0，表示什么都适用
 */
public class PluginTTS extends BasePlugin
{

    /**
     * Set only on the path that posts onLoadStart, so onLoaded and onLoadFailed add a matching
     * onLoadEnd; it is written on the loader thread and read in callbacks posted through the
     * Handler.
     */
    public boolean loadingFlag = false;

    public PluginTTS(String pluginId)
    {
        super(pluginId);
    }



    /**
     * 依赖App的版本，判断此 插件版本是否可用
     */
    public boolean isCompatible()
    {
        // Missing metadata, a null version string or a non-numeric segment makes the method return
        // false through the catch.
        PluginMeta pluginMeta = getPluginMeta();
        if (pluginMeta == null)
        {
            return false;
        }

        try
        {
            // readArray holds the minimum and bookArray the maximum app version; a bound whose
            // segments are all zero or empty is skipped, so "0" accepts any app version.
            String[] readArray = pluginMeta.minVersion.split("\\.");
            String[] bookArray = pluginMeta.maxVersion.split("\\.");
            String[] appVersionArray = getAppVersionName().split("\\.");
            /*
             * 判断的逻辑是这样的，逐段与当前App的版本比较
             * 
             * 1、如果最小兼容版本号小于App的版本号，说明满足
             * 2、如果最小兼容版本号大于App的版本号，说明不满足，不可用    返回false
             * 3、如果前几段都相等，"最小兼容版本".长度 > App的版本号.长度 返回false
             * 最大兼容版本同理，小于App的版本号或者前几段相等而长度更短时 返回false
             */
            boolean tempValue = false;
            // read
            if (!isZeroVersion(readArray))// read 非0 .0.0
            {
                // Only the shared prefix of segments is compared.
                int len;
                if (readArray.length < appVersionArray.length)
                {
                    len = readArray.length;
                }
                else
                {
                    len = appVersionArray.length;
                }
                tempValue = true;
                // A higher minimum segment rejects at once, an equal one continues, a lower one
                // accepts the bound and stops; e.g. minimum 7.2 against app 7.3.1 accepts at the
                // second segment.
                for (int i = 0; i < len; i++)
                {
                    if (Integer.valueOf(readArray[i]) > Integer.valueOf(appVersionArray[i]))
                    {
                        return false;
                    }
                    else
                    {
                        if (Integer.valueOf(readArray[i]) >= Integer.valueOf(appVersionArray[i]))
                        {
                            continue;
                        }
                        else
                        {
                            tempValue = false;
                            break;
                        }
                    }
                }

                // tempValue is still true here only when every compared segment was equal, so a
                // longer minimum loses: 7.3.1 against app 7.3 returns false, while 7.3 against
                // 7.3.1 passes.
                if (tempValue && (readArray.length > appVersionArray.length))
                {
                    return false;
                }
            }

            // book
            if (!isZeroVersion(bookArray))// book 非0 .0.0
            {
                int len2;
                if (bookArray.length < appVersionArray.length)
                {
                    len2 = bookArray.length;
                }
                else
                {
                    len2 = appVersionArray.length;
                }

                // Mirror of the minimum check: a lower maximum segment rejects, a higher one
                // accepts and stops, and an equal one continues; maximum 7.4 against app 7.3.5
                // accepts at the second segment.
                tempValue = true;
                for (int i = 0; i < len2; i++)
                {
                    if (Integer.valueOf(bookArray[i]) >= Integer.valueOf(appVersionArray[i]))
                    {
                       
                        if (Integer.valueOf(bookArray[i]) > Integer.valueOf(appVersionArray[i]))
                        {
                            tempValue = false;
                            break;
                            
                        }
                    }
                    else
                    {
                        return false;
                    }

                }

                // When all compared segments match, a shorter maximum rejects: 7.3 against app
                // 7.3.1 returns false, but 7.3.1 against 7.3 passes.
                if (tempValue && (bookArray.length < appVersionArray.length))
                {
                    return false;
                }
            }

        } catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

        return true;

    }

    @Override
    public boolean install()
    {
        // Earlier installs are cleared whether each path holds a file or a directory; failures are
        // only printed, and the plugin context is cleared in finally even when deletion throws.
        super.install();
        try
        {
            String oldInstallNativePath = PATH.getPluginsInternalDir() + mPluginId + "/";
            File oldInstallNativePathFile = new File(oldInstallNativePath);
            if (!oldInstallNativePathFile.isDirectory())
            {
                PluginUtil.deleteFile(oldInstallNativePathFile);
            }
            else
            {
                PluginUtil.deleteDirectory(oldInstallNativePathFile);
            }

            File oldInstallNativePathFile1 = new File(PluginUtil.getPlugDir(mPluginId));
            if (!oldInstallNativePathFile1.isDirectory())
            {
                PluginUtil.deleteFile(oldInstallNativePathFile1);
            }
            else
            {
                PluginUtil.deleteDirectory(oldInstallNativePathFile1);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            NovelPlatform.clearPluginContext(mPluginId);
        }

        PluginUtil.createDir(PluginUtil.getPlugDir(mPluginId));
        // A fresh timestamp names this install's unpack path; writePathInfo stores it only after
        // unzipping and native-library extraction both succeed.
        mPathInfo = String.valueOf(System.currentTimeMillis());

        if (FILE.isExist(PluginUtil.getZipPath(mPluginId)))
        {
            if (!PluginUtil.unZipPlugin(mPluginId, mPathInfo))
            {
                return false;
            }
            else
            {
                if (!extractNativeLibs(mPathInfo, PluginUtil.getCpuArchitecture()))
                {
                    return false;
                }
            }
            PluginUtil.writePathInfo(mPluginId, mPathInfo); // 写入文件

            // Success is confirmed by isInstall; without a downloaded package the method returns
            // false after the old files have already been removed.
            if (isInstall(0, true))
            {
                return true;
            }
        }
        return false;
    }

    public void loadMainClass(final NovelPlatform pluginContext, final PluginLoadCallback callback)
    {
        new Thread(new Runnable()
        {

            @Override
            public void run()
            {
                // Reset on every load so a flag left from an earlier call does not add a stray
                // onLoadEnd.
                loadingFlag = false;

                boolean reDownload = false;

                // An existing download task for the metadata's URL in any status other than 4, 0
                // or 3 leads to onNeedDownload, and loading stops before any install check.
                if (getPluginMeta() != null && getPluginMeta().downloadUrl != null)
                {
                    DownloadInfo st = DownloadManager.getInstance()
                            .getTask(FileDownloadConfig.getPackageFilePath(getPluginMeta().downloadUrl));
                    if (st != null && st.fileInfo.status != 4
                            && st.fileInfo.status != 0
                            && st.fileInfo.status != 3)
                    {
                        reDownload = true;
                    }
                }

                if (reDownload)
                {
                    if (callback != null)
                    {
                        IreaderApplication.getInstance().getHandler().post(new Runnable()
                        {

                            @Override
                            public void run()
                            {
                                callback.onNeedDownload();
                            }
                        });
                    }
                    return;
                }
                else if (!pluginContext.isReadyLoad())
                {
                    // This branch runs only when the plugin context is not ready to load; a ready
                    // context skips the install and compatibility checks and goes straight to
                    // class loading.
                    loadingFlag = true;
                    IreaderApplication.getInstance().getHandler().post(new Runnable()
                    {

                        @Override
                        public void run()
                        {
                            if (null != callback) callback.onLoadStart();
                        }
                    });

                    /**
                     * 第一步 判断TTS是否已经安装，未安装则回调 callback.onNeedDownload()
                     */
                    boolean isDown = isInstall(0, true);
                    // Each failure below posts onLoadEnd before its outcome callback, closing the
                    // onLoadStart posted above.
                    if (!isDown)
                    {
                        if (null != callback)
                        {
                            IreaderApplication.getInstance().getHandler().post(new Runnable()
                            {

                                @Override
                                public void run()
                                {
                                    callback.onLoadEnd();
                                    callback.onNeedDownload();
                                }
                            });
                        }

                        return;
                    }
                    else
                    {
                        // 第二步 检测 TTS版本是否匹配当前App版本
                        boolean isCompatible = isCompatible();
                        if (!isCompatible)
                        {
                            if (null != callback)
                            {
                                IreaderApplication.getInstance().getHandler().post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        callback.onLoadEnd();
                                        callback.onIncompatible();
                                    }
                                });
                            }
                            return;
                        }
                    }
                }

                try
                {
                    // The metadata's mainClass is loaded through the plugin context's application
                    // class loader, and the resulting Class is handed to onLoaded on the Handler.
                    final Class<?> mainClass = pluginContext.getAPPContext().getClassLoader()
                            .loadClass(getPluginMeta().mainClass);
                    if (null != callback)
                    {
                        IreaderApplication.getInstance().getHandler().post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (loadingFlag)
                                {
                                    callback.onLoadEnd();
                                }
                                callback.onLoaded(mainClass);
                            }
                        });
                    }

                } catch (ClassNotFoundException e)
                {
                    // A missing main class is reported through onLoadFailed, preceded by onLoadEnd
                    // when onLoadStart was sent.
                    e.printStackTrace();
                    if (null != callback)
                    {
                        IreaderApplication.getInstance().getHandler().post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (loadingFlag)
                                {
                                    callback.onLoadEnd();
                                }
                                callback.onLoadFailed();
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * 获取当前App的版本名
     */
    public final String getAppVersionName()
    {
        try
        {
            // Returns null when the package lookup fails, which makes isCompatible return false
            // when it splits the name.
            PackageInfo pinfo = APP.getAppContext().getPackageManager()
                    .getPackageInfo(APP.getPackageName(), 0);
            return pinfo.versionName;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public final boolean isZeroVersion(String[] readArray)
    {
        // Null or empty arrays, and arrays whose segments are all empty or numerically zero such
        // as "0.0.0", count as zero; a non-numeric segment throws NumberFormatException to the
        // caller.
        if (readArray == null || readArray.length == 0)
        {
            return true;
        }
        for (String temp : readArray)
        {
            if (!TextUtils.isEmpty(temp) && Integer.valueOf(temp) != 0)
            {
                return false;
            }
        }

        return true;
    }

}
