/*
 * Runs plugin install and uninstall on background threads and stops the same action from running
 * twice at once for one plugin. The installs map holds marker keys made of the plugin id plus
 * "install" or "uninstall", guarded by the class lock. Each marker is added before the thread
 * starts and removed in a finally block. Install marks the download as status 4 and notifies
 * observers, then either completes or resets the status through applyInstallState. Uninstall shows
 * a progress dialog, calls plugin.uninstall off the UI path, and always posts the cleanup back
 * through the application handler.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import java.util.HashMap;

import ni.DownloadInfo;
import download.DownloadManager;

public class PluginInstaller {
    public static PluginInstaller instance;
    /**
     * Keys such as "plugin_pdfinstall" are only markers; install and uninstall keys differ, so
     * both actions can be in progress for one plugin.
     */
    public HashMap<String, Object> installs = new HashMap<String, Object>();

    public static PluginInstaller getInstance() {
        if (instance == null) {
            synchronized (PluginInstaller.class) {
                if (instance == null) {
                    instance = new PluginInstaller();
                }
            }
        }
        return instance;
    }

    /**
     * Null arguments are ignored, and a call made while the same plugin's install is running
     * returns at once.
     */
    public void install(final AbsPlugin plugin, final DownloadInfo property) {
        if (plugin == null || property == null) {
            return;
        }
        synchronized (PluginInstaller.class) {
            if (installs.get(plugin.mPluginId + "install") != null) {
                return;
            }
            installs.put(plugin.mPluginId + "install", new Object());
        }
        // The status is set before the thread starts so observers see it immediately.
        property.fileInfo.status = 4;
        DownloadManager.getInstance().notifyChanged(property);

        new Thread("plugin_install") {
            @Override
            public void run() {
                try {
                    // With no downloaded zip, a web plugin's download task is removed, while any
                    // other plugin is reset and reported as failed.
                    if (!FILE.isExist(PluginUtil.getZipPath(property.fileName))) {
                        if (PluginUtil.isWebPlugin(property.fileName)) {
                            // 没有下载
                            DownloadManager.getInstance().removeTask(property.getFilePath(), true);
                        } else {
                            applyInstallState(plugin, property);
                        }
                    } else if (!plugin.install()) {
                        applyInstallState(plugin, property);
                    } else {
                        property.fileInfo.status = 4;
                        // Type 1 stores its current version as a float under
                        // "pdf_new_plug_version"; types 4 and 5 take no extra step.
                        int mType = plugin.getType();
                        if (mType == 4 || mType == 5) {
                        } else if (mType == 1) {
                            SPHelperTemp.getInstance().seFloat("pdf_new_plug_version", (float) plugin.getCurrVersion());
                        }
                        DownloadManager.getInstance().notifyChanged(property);
                    }
                } catch (Exception e) {
                    applyInstallState(plugin, property);
                } finally {
                    // Removing the marker here lets a later install run even after a failure or
                    // exception.
                    synchronized (PluginInstaller.class) {
                        installs.remove(plugin.mPluginId + "install");
                    }
                }
            }
        }.start();
    }

    /**
     * Resets the status to 0, or to 7 when the plugin reports an update against the newest known
     * version. For example, if hasUpdate returns true the record ends at 7. Only non-web plugins
     * get the failure toast.
     */
    public final void applyInstallState(AbsPlugin plugin, DownloadInfo property) {
        property.fileInfo.status = 0;
        if (plugin.hasUpdate(PluginUtil.getPluginNewestVersion(plugin.mPluginId))) {
            property.fileInfo.status = 7;
        }
        if (!PluginUtil.isWebPlugin(property.fileName)) {
            APP.showToast(R.string.install_fail);
        }
        DownloadManager.getInstance().notifyChanged(property);
    }

    /**
     * Checks only the install marker, so a running uninstall is not reported here.
     */
    public boolean isInstalling(AbsPlugin plugin) {
        synchronized (PluginInstaller.class) {
            return installs.get(plugin.mPluginId + "install") != null;
        }
    }

    public void unInstall(final AbsPlugin plugin, final DownloadInfo property) {
        if (plugin == null || property == null) {
            return;
        }
        synchronized (PluginInstaller.class) {
            if (installs.get(plugin.mPluginId + "uninstall") != null) {
                return;
            }
            installs.put(plugin.mPluginId + "uninstall", new Object());
        }
        // The dialog is shown through the application handler before the worker thread starts.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                APP.showProgressDialog(APP.getString(R.string.plugin_uninstalling));
            }
        });

        new Thread("plugin_uninstall") {
            @Override
            public void run() {
                try {
                    // On success, the download task at the plugin's download path is removed with
                    // it.
                    if (plugin.uninstall()) {
                        String dstPath = FileDownloadConfig
                                .getDownloadPath(plugin.mPluginId);
                        DownloadManager.getInstance().removeTask(dstPath, true);
                    } else {
                        APP.showToast(APP.getString(R.string.uninstall_failed));
                    }
                } catch (Exception e) {
                    APP.showToast(APP.getString(R.string.uninstall_failed));
                } finally {
                    synchronized (PluginInstaller.class) {
                        installs.remove(plugin.mPluginId + "uninstall");
                    }
                    // Always runs, whether uninstall succeeded or failed: it hides the dialog,
                    // refreshes observers and, for a type 1 plugin, records the "is_unstall_pdf"
                    // flag.
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            APP.hideProgressDialog();
                            DownloadManager.getInstance().notifyChanged(property);
                            if (plugin.getType() == PluginFactory.TYPE_READ) {
                                SPHelper.getInstance().setBoolean("is_unstall_pdf", true);
                            }
                        }
                    });
                }
            }
        }.start();
    }
}
