/*
 * Drives the app's download queue on top of DownloadManager: it turns JSON feeds of timed
 * downloads and plugin updates into queued DownloadInfo tasks, decides by network type and free
 * space which tasks to start or pause, and installs downloaded plugins when their packaged version
 * beats both the installed and the bundled one. Most paths end in startDownload, which passes the
 * task's path to DownloadManager.stopNovel and then lets launchPlugin decide whether the plugin
 * screen opens. Diff plugin updates are patched in installPlugins. If patching yields no readable
 * archive, fallbackToFullUpdate swaps in a full download and runs installPlugins again.
 */
package download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginInstaller;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.plugin.PluginWeb;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.PatchUtil;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import downloadtask.LocalLoadAPI;

import launcher.PluginLauncher;

import ni.DownloadInfo;
import ni.ExtConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import yk.DownloadInfoParser;

import vk.BasePlugin;
import vk.PluginMeta;

import pm.DateUtil;
import pm.AppUtil;
import pm.StringUtil;

public class DownloadHelper {
    public static final int WIFI_SIZE_LIMIT = 10;
    /**
     * Set to true by processDownloads when it starts an automatic download; nothing in this class
     * resets it.
     */
    public static boolean autoDownloadStarted = false;

    /**
     * Looks the task up by the given save path and returns quietly when there is no app context or
     * no such task, so callers may pass any path.
     */
    public static void startDownload(String url) {
        Context con = APP.getAppContext();
        DownloadInfo lt = DownloadManager.getInstance().getTask(url);

        if (con == null || lt == null) {
            return;
        }

        // Uses the stored task's own path rather than the argument, then launchPlugin decides
        // whether the plugin screen opens.
        DownloadManager.getInstance().stopNovel(lt.fileInfo.path);
        launchPlugin(lt);
    }

    /**
     * Walks the type 25 tasks and compares three plugin versions: the installed one (os), the
     * bundled one (localOs), both -1.0 when absent, and the one inside the downloaded archive. A
     * task is removed when it was installed or is already outdated; otherwise its download is
     * started unless its status is 1.
     */
    public static void installPlugins() {
        ArrayList<DownloadInfo> list = DownloadManager.getInstance().getTasks(25);
        int size = list == null ? 0 : list.size();
        Context con = APP.getAppContext();
        if (con == null) {
            return;
        }

        boolean handle;
        for (int i = 0; i < size; i++) {
            handle = false;
            DownloadInfo lt = list.get(i);
            String saveFile = lt.getSavePath();
            double os = -1.0;
            double localOs = -1.0;
            if (PluginManager.getInstalledPlugin().containsKey(lt.fileName)) {
                os = PluginManager.getInstalledPlugin().get(lt.fileName);
            }
            if (PluginManager.getDefaultPlugin().containsKey(lt.fileName)) {
                localOs = PluginManager.getDefaultPlugin().get(lt.fileName);
            }
            // Diff update: the downloaded patch and the current APK produce a new archive at the
            // zip path, and the patch file is then deleted whether or not patching worked.
            if (!TextUtils.isEmpty(lt.callbackParams.get("isDiffUpdate"))) {
                if (FILE.isExist(saveFile)) {
                    PatchUtil.patch(PluginUtil.getAPKPath(lt.fileName), PluginUtil.getZipPath(lt.fileName), saveFile);
                    FILE.deleteFileSafe(new File(lt.getSavePath()));
                    // No archive was produced, so the task becomes a full download and the method
                    // returns, leaving the rest of this list; fallbackToFullUpdate runs
                    // installPlugins again, which rescans the remaining tasks.
                    if (!FILE.isExist(PluginUtil.getZipPath(lt.fileName))) {
                        fallbackToFullUpdate(lt);
                        return;
                    }

                    PackageInfo packageArchiveInfo = IreaderApplication.getInstance().getPackageManager()
                            .getPackageArchiveInfo(PluginUtil.getZipPath(lt.fileName),
                                    PackageManager.GET_META_DATA);

                    // An archive the package manager cannot read is deleted and handled the same
                    // way as a missing one.
                    if (packageArchiveInfo == null || packageArchiveInfo.applicationInfo == null) {
                        FILE.deleteFileSafe(new File(PluginUtil.getZipPath(lt.fileName)));
                        fallbackToFullUpdate(lt);
                        return;
                    }

                    BasePlugin cPlugin = (PluginWeb) PluginFactory.createPlugin(lt.fileName);

                    PluginMeta metal = cPlugin.getPluginMeta();
                    // Example: archive 2.1, task 2.0, bundled 1.5 and not installed (-1.0) passes
                    // all three tests and is installed, while archive 2.0 against an installed 2.0
                    // fails the strict test and the file is deleted. Double.valueOf throws on a
                    // non-numeric version, and this method does not catch it.
                    if (metal != null
                            && Double.valueOf(metal.version) >= lt.version
                            && Double.valueOf(metal.version) > localOs
                            && Double.valueOf(metal.version) > os) {
                        PluginInstaller.getInstance().install(cPlugin, lt);
                        handle = true;
                    } else {
                        FILE.deleteFileSafe(new File(saveFile));
                    }
                }
            } else {
                // A full update is installed straight from the saved file with the same three-way
                // version test.
                if (FILE.isExist(saveFile)) {
                    BasePlugin cPlugin = (PluginWeb) PluginFactory.createPlugin(lt.fileName);
                    PluginMeta metal = cPlugin.getPluginMeta();
                    if (metal != null
                            && Double.valueOf(metal.version) >= lt.version
                            && Double.valueOf(metal.version) > localOs
                            && Double.valueOf(metal.version) > os) {
                        PluginInstaller.getInstance().install(cPlugin, lt);
                        handle = true;
                    } else {
                        FILE.deleteFileSafe(new File(saveFile));
                    }

                }
            }

            // an installed or bundled plugin that is already new enough needs no download
            handle = (lt.version <= os || lt.version <= localOs) ? true : handle;
            // Example: task version 3.0 with an installed 3.0 counts as handled even when nothing
            // was installed in this pass, so the task is removed instead of downloaded.
            if (handle) {
                DownloadManager.getInstance().removeTask(lt.getSavePath(), true);
            } else {
                // Tasks already in status 1 are not started again.
                if (lt.fileInfo.status != 1) {
                    startDownload(saveFile);
                }
            }

        }
    }

    /**
     * Opens the plugin launcher on the current activity only when the callback parameters ask for
     * it and the task is not marked isSelected. addTimedDownloads, addPluginUpdates and
     * fallbackToFullUpdate set isSelected on the tasks they queue, so those never open it.
     */
    public static void launchPlugin(DownloadInfo lt) {
        ExtConfig cp = null;

        if (lt != null) {
            cp = lt.callbackParams;
        } else {
            return;
        }

        if (cp != null) {
            if (lt != null && cp.shouldOpen() && !lt.isSelected) {
                PluginLauncher.openPlugins(APP.getCurrActivity(), null);
            }
        }
    }

    /**
     * Works in three passes: it normalizes each non-null item, then pauses items or totals their
     * sizes depending on network type, and finally, on network type 3 with enough space, starts
     * each file type 1 or 7 item that has neither a saved file nor a download-path file and is not
     * in status 1.
     */
    public static void processDownloads(ArrayList<DownloadInfo> InItems) {
        ArrayList<DownloadInfo> items = new ArrayList<>();
        int size = InItems == null ? 0 : InItems.size();
        for (int i = 0; i < size; i++) {
            DownloadInfo item = InItems.get(i);
            if (item == null) {
                continue;
            }

            // For file type 1, a saved file with no file at the download path is a partial
            // download. If DownloadManager still stores that task, its size is filled from disk
            // when unknown, it is set to status 4, resumed and kept out of the later passes.
            // Otherwise it is only marked status 4. Outside that case, status 5 is rewritten to 4.
            if (item.fileType == 1) {
                String saveFilePath = FileDownloadConfig.getDownloadPath(item.fileName);
                if (!FILE.isExist(saveFilePath) && FILE.isExist(item.getSavePath())) {
                    if (DownloadManager.getInstance().findStoredTask(item.getSavePath()) != null) {
                        if (item.fileInfo.totalSize == 0) {
                            item.fileInfo.totalSize = (int) FILE.getSize(item.getSavePath());
                        }
                        item.fileInfo.status = 4;
                        DownloadManager.getInstance().resumeNovel(item.getSavePath());
                        continue;
                    } else {
                        item.fileInfo.status = 4;
                    }
                } else {
                    if (item.fileInfo.status == 5) {
                        item.fileInfo.status = 4;
                    }
                }
            }
            items.add(item);
        }
        size = items.size();
        int type = Device.getNetType();
        // -1.0 means nothing was queued for download
        double all_download_size = -1.0;
        // On network type 3 each missing item adds its parsed size, ten times over for file type
        // 1; on other networks items in status 1 are paused. Example: a type 1 item of "2m" and a
        // type 7 item of "5m", both missing, give -1 + 20 + 5 = 24.
        for (int i = 0; i < size; i++) {
            DownloadInfo item = items.get(i);
            if (type == 3 && !FILE.isExist(item.getSavePath())
                    && !FILE.isExist(FileDownloadConfig.getDownloadPath(item.fileName))) {
                all_download_size += item.fileType == 1 ? getDownloadSize(item) * 10 : getDownloadSize(item);
            } else if (item.fileInfo.status == 1) {
                DownloadManager.getInstance().pauseDownloading(item.getSavePath());
            }
        }

        boolean enoughSpace = SDCARD.hasSpaceFor(all_download_size);
        // Starting needs all three: the total moved off -1.0, network type 3, and
        // SDCARD.hasSpaceFor accepting the total.
        if (all_download_size != -1.0 && type == 3 && enoughSpace) {
            for (int i = 0; i < size; i++) {
                DownloadInfo item = items.get(i);
                if (item.fileType == 1 || item.fileType == 7) {
                    String saveFilePath = FileDownloadConfig.getDownloadPath(item.fileName);
                    if (FILE.isExist(item.getSavePath()) || FILE.isExist(saveFilePath) || item.fileInfo.status == 1) {
                        continue;
                    }
                    autoDownloadStarted = true;
                    startDownload(item.getSavePath());
                }
            }
        }
    }

    /**
     * Acts as a play/pause switch: a stored task in status 1 is paused, and anything else goes
     * through download. It is synchronized on the class together with download.
     */
    public static synchronized void toggleDownload(Context context, DownloadInfo item) {
        if (item == null) {
            return;
        }
        String saveFile = item.getSavePath();
        DownloadInfo lt = DownloadManager.getInstance().getTask(saveFile);

        if (lt != null && lt.fileInfo.status == 1) {
            DownloadManager.getInstance().pauseDownloading(saveFile);
        } else {
            download(context, item);
        }
    }

    /**
     * Handles type 1 tasks, then type 7 tasks. A non-empty stored list goes straight to
     * processDownloads. An empty one triggers an asynchronous LocalLoadAPI load on network type 3,
     * whose result reaches processDownloads through onTasksLoaded.
     */
    public static void loadPendingTasks() {
        ArrayList<DownloadInfo> list = DownloadManager.getInstance().getTasks(1);
        int size = list == null ? 0 : list.size();
        Context con = APP.getAppContext();

        if (con == null) {
            return;
        }

        if (size == 0) {
            int type = Device.getNetType();
            if (type == 3) {
                LocalLoadAPI localLoadAPI = new LocalLoadAPI(new LocalLoadAPI.Callback() {

                    @Override
                    public void onLoaded(int code, ArrayList<DownloadInfo> item) {
                        onTasksLoaded(item);
                    }
                });
                localLoadAPI.load(1);
            } else {
                // With no type 1 tasks on any other network the method ends here, so type 7 tasks
                // are not checked either.
                return;
            }
        } else {
            processDownloads(list);
        }

        list = DownloadManager.getInstance().getTasks(7);
        size = list != null ? list.size() : 0;
        if (size == 0) {
            int type = Device.getNetType();
            if (type == 3) {
                LocalLoadAPI localLoadAPI = new LocalLoadAPI(new LocalLoadAPI.Callback() {

                    @Override
                    public void onLoaded(int code, ArrayList<DownloadInfo> item) {
                        onTasksLoaded(item);
                    }
                });
                localLoadAPI.load(7);
            } else {
                return;
            }
        } else {
            processDownloads(list);
        }
    }

    /**
     * Parses a JSON array whose entries carry optional startTime and endTime, AppData and Url,
     * queues each parsed task as a background (isSelected) task, and then refreshes the queue. Any
     * exception, including a malformed array, is swallowed and stops both the remaining entries
     * and the refresh.
     */
    public static void addTimedDownloads(String msg) {
        try {
            if (StringUtil.isNullWord(msg)) {
                return;
            }
            JSONArray array = new JSONArray(msg);
            int size = array.length();
            for (int i = 0; i < size; i++) {
                JSONObject obj = array.getJSONObject(i);
                String startTime = obj.optString("startTime", "");
                String endTime = obj.optString("endTime", "");
                // skip entries outside their time window
                if (!startTime.equalsIgnoreCase("") && !endTime.equalsIgnoreCase("")) {
                    // The window is checked only when both times are present, and both ends count
                    // as inside; an entry missing either time is not time-limited.
                    long startMillis = DateUtil.parseTime(startTime);
                    long endMillis = DateUtil.parseTime(endTime);
                    long now = System.currentTimeMillis();
                    if (now < startMillis || now > endMillis) {
                        continue;
                    }
                }
                // Entries whose AppData cannot be parsed come back null and are skipped.
                DownloadInfo task = DownloadInfoParser.parseApkInfo(obj.optJSONObject("AppData"), obj.optString("Url", ""));
                if (task == null) {
                    continue;
                }
                task.isSelected = true;
                DownloadManager.getInstance().addTask(task);
            }
            refreshDownloadQueue();
        } catch (Exception e) {
        }
    }

    /**
     * A parse failure, such as non-numeric text before the unit, yields 0.0 instead of throwing,
     * so a bad size counts as nothing in space checks.
     */
    public static double getDownloadSize(DownloadInfo item) {
        double os = 0.0;
        try {
            os = parseSize(item.showSize);
        } catch (Exception e) {
        }
        return os;
    }

    public static boolean hasEnoughSpace(double all_need_size) {
        return SDCARD.getFreeSpace() > all_need_size;
    }

    /**
     * Download path for a user action: it validates the item, installs an already saved file, and
     * re-adds a task in status 1. It also turns away packages the app checks report as present.
     * Otherwise it queues the task and starts it, unless there is no network, space is short, or a
     * large download off network type 3 needs confirmation.
     */
    public static synchronized void download(Context context, DownloadInfo item) {
        if (item == null) {
            APP.showToast(context.getString(R.string.apk_download_fail));
            return;
        }
        if (item.callbackParams == null) {
            APP.showToast(context.getString(R.string.apk_download_fail));
            return;
        }

        if (FILE.isExist(item.fileInfo.path)) {
            AppUtil.installApk(context, item.fileInfo.path);
            return;
        }
        String packagrName = item.callbackParams.getPackageName();
        DownloadInfo lt = DownloadManager.getInstance().getTask(item.getSavePath());
        // The update checks run only when no task exists yet or the stored one is in status 4. If
        // AppUtil.needsUpdate reports true, the old task is removed. Otherwise, if
        // AppUtil.isAvailable reports the package, a toast is shown and nothing is queued.
        boolean can_download = lt == null || (lt.fileInfo.status == 4) ? true : false;
        // Re-added with isSelected false, so launchPlugin may open the plugin screen when
        // startDownload later reaches it; nothing is started here.
        if (lt != null && lt.fileInfo.status == 1) {
            lt.isSelected = false;
            DownloadManager.getInstance().addTask(lt);
            return;
        }
        if (lt == null && !item.isSelected) {
            APP.showToast(item.displayName + " " + context.getString(R.string.market_add_task));
        }

        if (can_download) {
            if (AppUtil.needsUpdate(context, packagrName, item.callbackParams.getVersion())) {
                DownloadManager.getInstance().removeTask(item.fileInfo.path, true);
            } else if (AppUtil.isAvailable(context, packagrName)) {
                APP.showToast(R.string.txt_tip_have_install);
                return;
            }
        }

        DownloadManager.getInstance().addTask(item);
        int type = Device.getNetType(context);
        // The task was queued before this check, so with no network (-1) it stays in the queue
        // without starting.
        if (type == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        double pg_size = getDownloadSize(item);
        boolean enoughSpace = hasEnoughSpace(pg_size);

        if (!enoughSpace) {
            APP.showDialog_OK(APP.getString(R.string.tanks_tip), APP.getString(R.string.storage_not_min_freeSpcae), null, null);
            return;
        }

        // Example: a "25m" item off network type 3 and not in status 1 exceeds 10 and opens a
        // confirmation list. Choice 2 does nothing; otherwise a true result starts the path passed
        // as the dialog data, item.fileInfo.path.
        if (type != 3 && pg_size > 10 && item.fileInfo.status != 1) {
            APP.showListDialog(APP.getString(R.string.tanks_tip),
                    APP.getString(R.string.apk_download_tips), R.array.apk_download_wifi_tips,
                    new ListenerDialogEvent() {
                        @Override
                        public void onEvent(int which, Object result, Object data, int position) {
                            if (which == 2) {

                            } else {
                                boolean isDown = (Boolean) result;
                                if (isDown) {
                                    startDownloadAfterConfirm((String) data);
                                }
                            }
                        }
                    }, item.fileInfo.path);
            return;
        }

        startDownload(item.fileInfo.path);
    }

    /**
     * Called from the dialog listener with the path given as dialog data and forwards it to
     * startDownload.
     */
    public static void startDownloadAfterConfirm(String videasJS) {
        startDownload(videasJS);
    }

    // replaces a diff update that could not be applied with a full download
    public static void fallbackToFullUpdate(DownloadInfo lt) {
        // The diff task is removed first and isDiffUpdate is cleared, so installPlugins treats the
        // rebuilt task as a full update. The new type 25 task saves to the zip path and downloads
        // from updateURL, the full URL stored by addPluginUpdates.
        DownloadManager.getInstance().removeTask(lt.getSavePath(), true);
        lt.callbackParams.remove("isDiffUpdate");
        DownloadInfo task = null;
        task = new DownloadInfo(25, PluginUtil.getZipPath(lt.fileName),
                0, lt.callbackParams.get("updateURL"), "", lt.fileName, "", "", "", "", lt.version,
                "", true, lt.callbackParams);
        task.isSelected = true;
        DownloadManager.getInstance().addTask(task);
        // Rerunning installPlugins covers the type 25 tasks the aborted pass left, and can start
        // the new full download.
        installPlugins();
    }

    /**
     * Installs ready plugins first, then handles type 6 tasks. Off network type 3 it pauses those
     * in status 1. On network type 3 it totals their sizes and starts each one that has no saved
     * file, is not in status 1, and is not reported by AppUtil.isInstalledWithVersion at its
     * version.
     */
    public static void refreshDownloadQueue() {
        installPlugins();
        ArrayList<DownloadInfo> list = DownloadManager.getInstance().getTasks(6);
        int size = list == null ? 0 : list.size();

        int type = Device.getNetType();
        double all_download_size = -1.0;
        for (int i = 0; i < size; i++) {
            DownloadInfo item = list.get(i);
            if (type != 3) {
                if (item.fileInfo.status == 1) {
                    DownloadManager.getInstance().pauseDownloading(item.getSavePath());
                }
            } else {
                all_download_size += getDownloadSize(item);
            }
        }

        boolean enoughSpace = SDCARD.hasSpaceFor(all_download_size);
        if (all_download_size != -1.0 && type == 3 && enoughSpace) {
            Context con = APP.getAppContext();
            if (con == null) {
                return;
            }
            for (int i = 0; i < size; i++) {
                DownloadInfo item = list.get(i);
                String saveFilePath = item.getSavePath();
                if (FILE.isExist(saveFilePath)) {
                    continue;
                }
                if (item.fileInfo.status == 1) {
                    continue;
                }
                if (AppUtil.isInstalledWithVersion(con, item.callbackParams.getPackageName(), item.callbackParams.getVersion())) {
                    continue;
                }
                startDownload(saveFilePath);
            }
        }
    }

    /**
     * Parses a JSON array of plugin updates (type, version, downloadType, downloadUrl, optional
     * diffUrl) into background type 25 tasks, then runs installPlugins; exceptions are swallowed
     * and end the loop.
     */
    public static void addPluginUpdates(String url) {
        try {
            if (StringUtil.isNullWord(url)) {
                return;
            }
            JSONArray mfJSONArray = new JSONArray(url);
            int size = mfJSONArray.length();
            for (int i = 0; i < size; i++) {
                JSONObject obj = mfJSONArray.getJSONObject(i);
                String plugName = obj.optString("type", "");
                // The plugin name becomes part of file paths, so names with separators or NUL, and
                // "." or "..", are skipped.
                if (!isSinglePathComponent(plugName)) {
                    continue;
                }
                String version = obj.optString("version", "");
                try {
                    Double.parseDouble(version);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    continue;
                }
                String downType = obj.optString("downloadType", "");
                String downUrl = obj.optString("downloadUrl", "");
                HashMap<String, Double> _versions = PluginManager.getInstalledPlugin();
                HashMap<String, Double> localVersions = PluginManager.getDefaultPlugin();
                // Skipped when the installed or bundled version is equal or newer. Example: with
                // 1.4 installed, an offered "1.4" is skipped and "1.5" is queued.
                if ((_versions != null && _versions.get(plugName) != null && _versions.get(plugName) >= Double.valueOf(version))
                        || (localVersions != null && localVersions.get(plugName) != null && localVersions.get(plugName) >= Double.valueOf(version))) {
                    continue;
                }
                ExtConfig params = new ExtConfig();
                params.put("downloadtype", downType);
                String saveFile = PluginUtil.getZipPath(plugName);
                String diffUpdateUrl = obj.optString("diffUrl", "");
                // With a diffUrl, the patch is downloaded to the diff path and the full URL is
                // kept in updateURL for fallbackToFullUpdate. Without one, the variable carries
                // downloadUrl and the file goes to the zip path.
                if (!TextUtils.isEmpty(diffUpdateUrl)) {
                    params.put("updateURL", downUrl);
                    saveFile = PluginUtil.getDiffZipPath(plugName);
                    params.put("isDiffUpdate", "true");
                } else {
                    diffUpdateUrl = downUrl;
                }
                FILE.createDir(PluginUtil.getPlugDir(plugName));
                DownloadInfo task = new DownloadInfo(25, saveFile,
                        0, diffUpdateUrl, "", plugName, "", "", "", "",
                        Double.valueOf(version), "", true, params);
                task.isSelected = true;
                DownloadManager.getInstance().addTask(task);

            }
            installPlugins();
        } catch (Exception e) {
        }
    }

    /**
     * Values with m or mb are taken as they are, k or kb values are divided by 1024, and any other
     * suffix or none gives 0. Example: "12.5MB" lowercases to "12.5mb", fails the m test and gives
     * 12.5, while "512k" gives 0.5. Double.parseDouble throws on bad numeric text.
     */
    public static double parseSize(String size) {
        if (StringUtil.isNullWord(size)) {
            return 0d;
        }

        double pg_size = 0d;
        size = size.toLowerCase();

        if (size.endsWith("m")) {
            pg_size = Double.parseDouble(size.substring(0, size.length() - 1));
        } else if (size.endsWith("mb")) {
            pg_size = Double.parseDouble(size.substring(0, size.length() - 2));
        } else if (size.endsWith("k")) {
            pg_size = Double.parseDouble(size.substring(0, size.length() - 1)) / 1024;
        } else if (size.endsWith("kb")) {
            pg_size = Double.parseDouble(size.substring(0, size.length() - 2)) / 1024;
        }
        return pg_size;
    }

    /**
     * LocalLoadAPI callback target; the raw list goes to processDownloads unchanged.
     */
    public static void onTasksLoaded(ArrayList list) {
        processDownloads(list);
    }

    /**
     * Accepts a name only when it is non-null, is not "." or "..", and contains no '/', '\' or NUL
     * character.
     */
    private static boolean isSinglePathComponent(String name) {
        return name != null
                && !".".equals(name)
                && !"..".equals(name)
                && name.indexOf('/') < 0
                && name.indexOf('\\') < 0
                && name.indexOf('\0') < 0;
    }
}
