/*
 * Reacts to download status changes: it checks a finished file, runs the install step its file
 * type needs and then informs the UI and web listeners. onStatusChanged is the entry point. When
 * the record's own status is 4, it notifies any callback URL, rejects files whose size differs
 * from the expected total, and itself handles update packages (type 6) and plugins (types 17 and
 * 25). Other types fall through to a switch on the reported status, which calls installSkin or
 * installFont. The plugin types return early, so they skip the final handler message and
 * broadcast.
 */
package download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.bridge.FontManager;

import com.torbedor.iReader.JNI.reflect.TypefaceManager;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginInstaller;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.read.Font.FontException;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.PatchUtil;
import com.torbedor.read.R;

import font.FontNameReader;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import webdownload.WebDownloadHelper;

import ni.DownloadInfo;
import ni.ExtConfig;
import update.SoftUpdate;
import pm.AppUtil;
import pm.StringUtil;

public class DownloadStatusHandler implements DownloadStatusListener {
    public java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
    public final java.util.LinkedHashMap<String, Integer> pendingTasks = null;

    /**
     * Posts the info to the current UI handler as MSG_FILE_DOWNLOAD_STATUS; when there is no
     * current handler, the update is dropped.
     */
    public static void notifyHandler(DownloadInfo info) {
        android.os.Handler handler = com.torbedor.iReader.app.APP.getCurrHandler();
        if (handler == null) {
            return;
        }
        android.os.Message obtainMessage = handler.obtainMessage();
        obtainMessage.what = MSG.MSG_FILE_DOWNLOAD_STATUS;
        obtainMessage.obj = info;
        handler.sendMessage(obtainMessage);
    }

    public final void updateStatus(DownloadInfo info, int status) {
        com.torbedor.iReader.app.APP.getAppContext();
    }

    /**
     * Moves a finished download into the skin folder named after displayName, as zy.skin. If the
     * rename fails, the record is reset, handed back to DownloadManager and a failure toast is
     * shown. If the downloaded file is missing, nothing happens.
     */
    public final void installSkin(DownloadInfo info) {
        if (info.fileInfo.status != 4) {
            return;
        }
        if (FILE.isExist(info.getFilePath())) {
            java.lang.String skinDir = com.torbedor.iReader.fileDownload.FileDownloadConfig.getSkinFilePath(info.displayName) + java.io.File.separator;
            com.torbedor.iReader.tools.FILE.createDir(skinDir);
            java.lang.String skinPath = skinDir + "zy.skin";
            if (com.torbedor.iReader.tools.FILE.rename(info.getFilePath(), skinPath)) {
                com.torbedor.iReader.app.APP.showToast(com.torbedor.iReader.app.APP.getString(R.string.download_text_success));
                return;
            }
            info.fileInfo.reset();
            DownloadManager.getInstance().addNovel(info);
            com.torbedor.iReader.app.APP.showToast(R.string.plugin_extract_fail);
        }
    }

    /**
     * Acts only on finished downloads whose file still exists on disk.
     */
    public final void installFont(DownloadInfo info) {
        if (info.fileInfo.status != 4) {
            return;
        }
        int fontType = FontManager.toFontType(info.fileType);
        String fontPath;
        String srcPath;
        String cacheDir;
        FontNameReader parser;
        if (FILE.isExist(info.getFilePath())) {
            fontPath = com.torbedor.iReader.fileDownload.FileDownloadConfig.getFontFilePath(info.fileName);
            srcPath = info.getFilePath();
            cacheDir = com.torbedor.iReader.app.PATH.getCacheDir();
            cacheDir += info.fileName + ".tmp";
            // The file is first copied to a temporary cache name, then renamed onto the font path,
            // and only after that is the downloaded source deleted.
            com.torbedor.iReader.tools.FILE.copyByNIO(new java.io.File(srcPath), new java.io.File(cacheDir));
            com.torbedor.iReader.tools.FILE.rename(cacheDir, fontPath);
            com.torbedor.iReader.tools.FILE.delete(srcPath);
            parser = new FontNameReader();
            try {
                // The font's internal name decides registration: a name FontManager already knows
                // is not added again, and title is left unchanged.
                String fontName = parser.readFontName(fontPath);
                if (!FontManager.getInstance().hasFont(fontName)) {
                    // add new font into font manager
                    com.torbedor.iReader.JNI.reflect.TypefaceManager.getInstance().addNewFont(fontPath);
                    FontManager.getInstance().addFont(fontName, fontPath, fontType);
                    info.title = fontName;
                }
            } catch (com.torbedor.iReader.read.Font.FontException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * The plugin object is built from the file name; a name PluginFactory cannot map yields null,
     * and nothing is installed.
     */
    public final void installPlugin(DownloadInfo info) {
        if (info.fileInfo.status != 4) {
            return;
        }
        AbsPlugin createPlugin = PluginFactory.createPlugin(info.fileName);
        if (createPlugin != null) {
            PluginInstaller.getInstance().install(createPlugin, info);
        }
    }

    @Override
    public void onStatusChanged(DownloadInfo info, int status) {
        if (info == null) {
            return;
        }
        if (info.fileInfo.status == 4) {
            android.content.Context appContext = com.torbedor.iReader.app.APP.getAppContext();
            ExtConfig ext = info.callbackParams;
            String callbackUrl;
            if (ext == null) {
                callbackUrl = "";
            } else {
                callbackUrl = ext.get("callback_url");
            }
            // The callback URL comes from the record's callback parameters and is notified before
            // the size check, so it fires even for a download that then fails that check.
            if (!StringUtil.isEmpty(callbackUrl)) {
                ExtConfig.notifyCallback(callbackUrl, "download");
            }
            long size = FILE.getSize(info.getFilePath());
            zh.DownloadInfo progress = info.fileInfo;
            // A finished file whose size on disk differs from totalSize is reset and goes no
            // further; only entries not marked isSelected get the size-error toast.
            if (size != progress.totalSize) {
                progress.reset();
                if (!info.isSelected) {
                    APP.showToast(R.string.file_download_size_error);
                }
                return;
            }
            // Type 6 installs an app update: a nonempty isDiffUpdate value selects
            // applyDownloadedUpdate, otherwise installUpdate runs. When shouldInstall is false, a
            // patch entry not marked isSelected is passed to installApk. With null callback
            // parameters nothing is installed. Processing then continues to the switch and the
            // notifications.
            if (info.fileType == 6) {
                if (info.callbackParams != null) {
                    com.torbedor.iReader.tools.LOG.I("LOG", "----ext.mFinshInstall:" + info.callbackParams.shouldInstall());
                    if (info.callbackParams.shouldInstall()) {
                        if (!TextUtils.isEmpty(info.callbackParams.get("isDiffUpdate"))) {
                            SoftUpdate.applyDownloadedUpdate(appContext);
                        } else {
                            SoftUpdate.installUpdate(appContext);
                        }
                    } else if (info.callbackParams.isPatch() && !info.isSelected) {
                        AppUtil.installApk(appContext, info.fileInfo.path);
                    }
                }
            } else if (info.fileType == 17) {
                installPlugin(info);
                BEvent.event("down_plugin_done", info.displayName);
                return;
            } else if (info.fileType == 25) {
                if (info.callbackParams != null && !TextUtils.isEmpty(info.callbackParams.get("isDiffUpdate"))) {
                    if (FILE.isExist(info.getFilePath()) && FILE.isExist(PluginUtil.getAPKPath(info.fileName))) {
                        // patch apk
                        PatchUtil.patch(PluginUtil.getAPKPath(info.fileName), PluginUtil.getZipPath(info.fileName), info.getFilePath());
                        // 差分包删除
                        FILE.deleteFileSafe(new File(info.getFilePath()));
                        // check PatchApk
                        if (!FILE.isExist(PluginUtil.getZipPath(info.fileName))) {
                            DownloadHelper.fallbackToFullUpdate(info);
                            return;
                        }
                        PackageInfo packageArchiveInfo = IreaderApplication.getInstance().getPackageManager().getPackageArchiveInfo(PluginUtil.getZipPath(info.fileName), 128);
                        if (packageArchiveInfo == null || packageArchiveInfo.applicationInfo == null) {
                            FILE.deleteFileSafe(new File(PluginUtil.getZipPath(info.fileName)));
                            DownloadHelper.fallbackToFullUpdate(info);
                            return;
                        }
                    }
                }
                // Also reached when no diff applies, in which case the plugin is installed from
                // the downloaded file name as it is.
                installPlugin(info);
                return;
            }
        }
        switch (status) {
            case 1:
                APP.showToast(R.string.download_net_error_tips);
                break;
            case 4:
                // Status 4 routes by file type: types 1, 7 to 10, 12 and 13 install fonts, type 2
                // installs a skin, and any other type installs nothing here.
                if (info.fileType != 1) {
                    if (info.fileType == 2) {
                        installSkin(info);
                    } else if (!(info.fileType == 12 || info.fileType == 13)) {
                        switch (info.fileType) {
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                                installFont(info);
                                break;
                            default:
                                break;
                        }
                    } else {
                        installFont(info);
                    }
                    break;
                }
                installFont(info);
                break;
            default:
                break;
        }
        // Every path that reaches this point, including status 1 and unmatched types, notifies the
        // handler, then updateStatus, then the web listeners, in that order.
        notifyHandler(info);
        updateStatus(info, status);
        WebDownloadHelper.broadcastDownloadStatus(info, status);
    }
}
