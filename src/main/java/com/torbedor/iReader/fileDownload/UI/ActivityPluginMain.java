/*
 * Shows the plugin catalog passed in by intent as a SlideRow, and binds each row through an
 * ItemHolder to its download record in DownloadManager, keyed by the package file path built from
 * the plugin name. loadPluginList filters the catalog and then starts or restores tasks for the
 * paths in downloads. updateStatusView and resolveState combine a record with the plugin's install
 * and update state to produce the status number the row shows. Taps toggle, start, install or
 * upgrade tasks, long taps open item actions, and download callbacks refresh the one visible row
 * whose path matches. setupHeader must run before loadPluginList or onResume, because both use the
 * adapter it creates.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginInstaller;
import com.torbedor.iReader.plugin.PluginOffice;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import ni.DownloadInfo;
import ni.DownloadTask;
import download.DownloadManager;

import ext.PropertyExt;

import BitmapCache.BitmapUtil;

import launcher.PluginLauncher;

import pm.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import language.LanguageUtil;

import slide.SlideRow;
import slide.SlideRowChild;

import update.SoftUpdate;

public class ActivityPluginMain extends ActivityPluginBase {
    /**
     * Created in setupHeader and null until then. onResume, onCancelDownload and loadPluginList
     * all call it, so each of them relies on onCreate having run setupHeader first.
     */
    public PluginAdapter adapter;

    /**
     * SPHelperTemp keys under which savePluginVersion stores, as floats, the catalog version last
     * recorded for the dict, tts and pdf plugins.
     */
    public static final String DICT_PLUG_VERSION = "dict_plug_version";
    public static final String TTS_PLUG_VERSION = "tts_plug_version";
    public static final String PDF_NEW_PLUG_VERSION = "pdf_new_plug_version";
    
    /**
     * Only records with status 0 to 3 are handled. An installed plugin that has a newer published
     * version gets its task un-cancelled and stored again at status 4. A plugin that is not
     * installed has its record removed. An installed plugin without an update keeps its record
     * unchanged, and only the event and the redraw happen.
     */
    @Override
    public void onCancelDownload(View v, DownloadInfo info) {
        if (info == null) return;
        if (info.fileInfo.status != 0
                && info.fileInfo.status != 1
                && info.fileInfo.status != 2
                && info.fileInfo.status != 3) {
            return ;
        }
    	// The plugin object is created from the record's file name, which is the same key used for
    	// the catalog name everywhere else in this class.
    	final AbsPlugin resPlugin = PluginFactory.createPlugin(info.fileName);
        if (resPlugin.isInstall(0.0, false)) {
            if (resPlugin.hasUpdate(PluginUtil.getPluginNewestVersion(info.fileName))) {
                DownloadManager.getInstance().setCancelled(info.getFilePath(), false);
                info.fileInfo.status = 4;
                DownloadManager.getInstance().putNovel(info);
            }
        } else {
        	DownloadManager.getInstance().removeNovel(info.getFilePath(), true);
        }
        // 监听
        BEvent.event("down_plugin_undo", info.displayName);
        
        // Rebinds every visible row so that the changed or removed record is shown at once.
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the list head from three views: a blank spacer, the font-management row, and a second
     * spacer. It then attaches a new PluginAdapter. The header views are added before setAdapter,
     * which older platform versions of ListView require.
     */
    public final void setupHeader() {
        Context context = getApplicationContext();
        // A 10dp height converted to pixels, used as the height of both blank spacer views.
        int padding = Util.dipToPixel2(context, 10);

        final View localHeader;
        localHeader = android.view.View.inflate(context, R.layout.plugin_center_head, null);
        localHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the header opens font management instead of any plugin row.
                PluginLauncher.openAllFonts(ActivityPluginMain.this, null, 0);//字体管理
            }
        });
        ((TextView) localHeader.findViewById(R.id.plugin_tv)).setText(R.string.title_font);
        ((ImageView) localHeader.findViewById(R.id.plugin_iv)).setImageResource(R.drawable.plugin_font_icon);
        Util.setContentDesc(localHeader, "font_button");
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

        Context appContext = getApplicationContext();

        View header1 = new View(appContext);
        header1.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding));
        View footer = new View(appContext);
        footer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding));
        // The order of these calls fixes the top of the list as spacer, font row, spacer. None of
        // these views has a tag, so onDownloadUpdate skips them.
        listView.addHeaderView(header1);
        listView.addHeaderView(localHeader);
        listView.addHeaderView(footer);
        adapter = new PluginAdapter();
        listView.setAdapter(adapter);
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    
    /**
     * setupHeader has to come first, because loadPluginList fills and notifies the adapter that
     * setupHeader creates.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupHeader();
        loadPluginList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on every resume lets install or download changes made while the screen was
        // hidden show up. Each rebind runs updateStatusView for every visible row.
        adapter.notifyDataSetChanged();
        BEvent.gaSendScreen("ActivityPluginMain");
    }

    /**
     * Only records of fileType 17, the type buildDownloadTask creates, are handled. The loop finds
     * the visible row whose holder path equals the record's path and rebinds just that row from
     * DownloadManager, stopping at the first match. Rows that are off screen are updated later,
     * when getView binds them again.
     */
    @Override
    public void onDownloadUpdate(DownloadInfo info) {
        if (info != null && info.fileType != 17) {
            return;
        }
        int childCount = listView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Plugin rows carry their ItemHolder as the view tag, set in getView. Spacer and
            // header views carry none and are skipped.
            Object tag = listView.getChildAt(i).getTag();
            if (tag != null) {
                ItemHolder holder = (ItemHolder) tag;
                if (holder.item != null && holder.filePath.equals(info.fileInfo.path)) {
                    holder.refreshFromLocal();
                    return;
                }
            }
        }
    }

    /**
     * Registers a new download record of type 17 for a catalog entry and returns the record held
     * by the task that DownloadManager creates. The record's path comes from
     * getPackageFilePath(name), and it carries the entry's id, icon URL, name, applyVersion,
     * extInfo and title.
     */
    public final DownloadInfo buildDownloadTask(SlideRowChild children) {
        try {
            // The version parses as a double, such as "2.5"; an empty or non-numeric one is stored
            // as 0. Any other exception and a null downloader both make this return null.
            double version = 0;
            try {
                if (!TextUtils.isEmpty(children.version)) {
                    version = Double.parseDouble(children.version);
                }
            } catch (NumberFormatException e) {
            }
            DownloadInfo info = new DownloadInfo(17, FileDownloadConfig.getPackageFilePath(children.name), 0,
                    children.id, children.iconUrl, children.name, "", children.applyVersion, children.extInfo, "",
                    version, children.title, true, null);
            // extInfo is used both as a constructor argument and as the crc.
            info.crc = children.extInfo;
            // The task's own info is returned rather than the local object, so callers work with
            // the record the manager keeps.
            DownloadTask downloader = DownloadManager.getInstance().putNovel(info);
            if (downloader != null) {
                return downloader.info;
            }
        } catch (Exception e) {}
        return null;
    }

    /**
     * Only a plugin record (type 17) at status 4 is uninstalled. Delete requests in any other
     * state are ignored.
     */
    @Override
    public void onDeleteClick(View v, DownloadInfo info) {
        if (info.fileType == 17 && info.fileInfo.status == 4) {
            AbsPlugin plugin = PluginFactory.createPlugin(info.fileName);
            PluginInstaller.getInstance().unInstall(plugin, info);
            BEvent.event("unload_plugin", info.displayName);
        }
    }
    
    /**
     * Per-row view cache stored as the row view's tag. Rows are recycled, so item and filePath
     * change on every bindData, and the click and long-click listeners always act on whatever
     * entry is bound at that moment.
     */
    public class ItemHolder {
        public ImageView iconView;
        public TextView nameView;
        public UIDownloadStatuTextView statusView;
        public SlideRowChild item;
        public String filePath;
        
        /**
         * Must run once for each freshly inflated row, before bindData. The status text and the
         * whole row share one click listener, so a tap on either does the same thing.
         */
        public final void findViews(View sub) {
            iconView = (ImageView) sub.findViewById(R.id.download_item_Icon);
            nameView = (TextView) sub.findViewById(R.id.download_item_Name);
            statusView = (UIDownloadStatuTextView) sub.findViewById(R.id.download_item_Status);
            statusView.init();

            statusView.setOnClickListener(clickListener);
            sub.setOnClickListener(clickListener);
            sub.setOnLongClickListener(longClickListener);
        }
        
        /**
         * A null entry keeps the previously bound item and path, so the holder redraws its old
         * entry.
         */
        public final void bindData(SlideRowChild data) {
            if (data != null) {
                item = data;
                filePath = FileDownloadConfig.getPackageFilePath(data.name);
            }
            
            // A local drawable chosen by plugin name is shown as the background while the remote
            // icon loads. Any name not listed here falls back to module_lack.
            int temp = R.drawable.module_lack;
            
            if (item.name.equalsIgnoreCase("pluginwebdiff_pdf")) {
                temp = R.drawable.module_pdf;
            }else if (item.name.equalsIgnoreCase("plugin_tts")) {
                temp = R.drawable.module_tts;
            }else if (item.name.equalsIgnoreCase("plugin_dict")) {
                temp = R.drawable.module_dict;
            }else if (item.name.equalsIgnoreCase("plugin_office")) {
                temp = R.drawable.module_office;
            }

        	// Clears the bitmap left from the row's previous binding, so a recycled row does not
        	// briefly show another plugin's icon.
        	iconView.setImageBitmap(null);
        	iconView.setBackgroundResource(temp);
            
            nameView.setText(item.title);

            // The icon is fetched from the entry's URL and cached under a key derived from the
            // plugin name. The same key is checked again when the response arrives.
            VolleyLoader.getInstance().get(item.iconUrl, FileDownloadConfig.getDownloadFullIconPathHashCode(item.name),
                    new ImageListener() {

                        @Override
                        public void onErrorResponse(ErrorVolley error) {
                        }

                        @Override
                        public void onResponse(ImageContainer response,
                                               boolean isImmediate) {
                            if (BitmapUtil.isNullOrRecycled(response.bitmap)) {
                                return;
                            }
                            // By the time the image arrives the holder may be bound to another
                            // plugin. A response whose cache key differs from the current item's
                            // key is dropped.
                            if (!response.cacheKey.equals(FileDownloadConfig.getDownloadFullIconPathHashCode(item.name))){
                                return;
                            }

                            // The height is divided by 81 as an integer before scaling. For
                            // example, a 162px-high bitmap gives 162/81 = 2, then 2*2/3.0 ≈ 1.333.
                            // With an activity density of 2.0, the bitmap density becomes
                            // (int)(2.0*160*1.333) = 426.
                            float density = response.bitmap.getHeight() / 81 * 2 / 3.0f;
                            response.bitmap.setDensity((int) (ActivityPluginMain.this.density * 160.0F * density));
                            iconView.setImageBitmap(response.bitmap);
                            iconView.postInvalidate();
                        }
                    });
         
            // The record may be null here. updateStatusView then decides whether to create one.
            DownloadInfo info = DownloadManager.getInstance().getNovelInfo(filePath);
            updateStatusView(info);
        }
        
        /**
         * Works out the status number and progress fraction for the status view, defaulting to 0
         * and 0. With no record, an old-version zip is first renamed to the current path if only
         * the old one exists. A record stored at status 4 is then created if the plugin is
         * installed or the zip is on disk.
         */
        public final void updateStatusView(DownloadInfo info) {
            double percent = 0;
            int status = 0;
            if (info == null) {
                // 如果存在旧版本的插件下载包
                if (!FILE.isExist(filePath)
                        && FILE.isExist(PluginUtil.getOldVersionZipPath(item.name))) {
                    FILE.rename(PluginUtil.getOldVersionZipPath(item.name), filePath);
                }
            
                final AbsPlugin resPlugin = PluginFactory.createPlugin(item.name);
                final boolean isInstall = resPlugin.isInstall(0.0, false);
                // 如果已安装就下达下载任务，更新该下任务。如果该zip包存在，则下达下载任务。
                if (isInstall || FILE.isExist(filePath)) {
                    info = buildDownloadTask(item);
                    // Status 4 is set both on the returned object and through putNovelWithStatus,
                    // so the row and the manager agree.
                    info.fileInfo.status = 4;
                    DownloadManager.getInstance().putNovelWithStatus(info, 4);
                }
            }
            
            if (info != null) {
                percent = zh.DownloadInfo.fraction(info.fileInfo.totalSize, info.fileInfo.currentSize);
                status = info.fileInfo.status;
                // Only statuses 4 and 5 are derived again from the plugin's state. Statuses 0 to 3
                // are shown exactly as stored.
                if (status == 4
                        || status == 5) {
                    status = resolveState(info);
                }
				AbsPlugin plugin= PluginFactory.createPlugin(item.name);
				// For a plugin of type 4, being installed overrides any stored or resolved status
				// with 6.
				if(plugin.getType() == 4){
					if (plugin.isInstall(0.0, false)) {  // 完成态
						status = 6;
					}
				}
            }
            statusView.setDownloadStatus(status, percent, false);
        }
        
		/**
		 * 解析状态
		 */
        public final int resolveState(DownloadInfo info) {

            double newVersion = -1.0;
            try {
                if (!TextUtils.isEmpty(item.version)) {
                    newVersion = Double.parseDouble(item.version);
                }
            } catch (NumberFormatException e) {
            }
            if (info != null && info.isFileReady()) {
                AbsPlugin resPlugin = PluginFactory.createPlugin(info.fileName);
                if (resPlugin != null) {
                    if (resPlugin.hasUpdate(newVersion)) { // 有新版本
                        // The stored record is moved to status 4 before the shown status is
                        // chosen. The row can therefore display 5, 6 or 7 while the manager holds
                        // 4.
                        markStatusReady(info);
                        if (PluginInstaller.getInstance().isInstalling(resPlugin)) {
                            return 5;
                        }

                        // 已保存的插件版本号
                        float savedVersion = 0.0F;
                        if (info.fileName.equalsIgnoreCase("pluginwebdiff_pdf")) {
                            savedVersion = SPHelperTemp.getInstance().getFloat(PDF_NEW_PLUG_VERSION, 0.0F);
                        } else if (info.fileName.equalsIgnoreCase("plugin_dict")) {
                            savedVersion = SPHelperTemp.getInstance().getFloat(DICT_PLUG_VERSION, 0.0F);
                        } else if (info.fileName.equalsIgnoreCase("plugin_tts")) {
                            savedVersion = SPHelperTemp.getInstance().getFloat(TTS_PLUG_VERSION, 0.0F);
                        }

                        PropertyExt propertyExtString = new PropertyExt();
                        if (savedVersion < (float) newVersion) {
                            propertyExtString.trialStatus = 0;
                        } else {
                            propertyExtString.trialStatus = -1;
                        }
                        return 7;
                    }
                    if (resPlugin.isInstall(0.0, false)) {
                        markStatusReady(info);
                        return 6;
                    }
                    // zip包存在的情况
                    if (FILE.isExist(FileDownloadConfig.getPackageFilePath(info.fileName))) {
                        // 已经下载的动态插件可以重新安装
                        if (resPlugin.getType() == 4) {
                            return 4;
                        }
                        //非动态插件，点击安装
                        PluginInstaller.getInstance().install(resPlugin, info);
                        return 5;
                    }
                    // The record is cleared and the row redrawn from it before falling through to
                    // 0.
                    info.fileInfo.reset();
                    updateStatusView(info);
                }
            }
			return 0;
        }

        /**
         * The record is written back to the manager only when its status actually changes.
         * Repeated binds of a ready row therefore do not store it again, and null is ignored.
         */
        public final void markStatusReady(DownloadInfo info) {
            if (info == null) return;

            if (info.fileInfo.status != 4) {
                info.fileInfo.status = 4;
                DownloadManager.getInstance().putNovel(info);
            }
        }

        /**
         * Keeps the catalog version as a float under the key for the pdf, dict or tts plugin.
         * Other names store nothing. For example, 2.5 is stored as 2.5f.
         */
        public final void savePluginVersion(String fileName,double newVersion) {
            if ("pluginwebdiff_pdf".equalsIgnoreCase(fileName)) {
                SPHelperTemp.getInstance().seFloat(PDF_NEW_PLUG_VERSION, (float) newVersion);
            } else if ("plugin_dict".equalsIgnoreCase(fileName)) {
                SPHelperTemp.getInstance().seFloat(DICT_PLUG_VERSION, (float) newVersion);
            } else if ("plugin_tts".equalsIgnoreCase(fileName)) {
                SPHelperTemp.getInstance().seFloat(TTS_PLUG_VERSION, (float) newVersion);
            }
        }

        /**
         * Used by onDownloadUpdate to redraw the row from the manager's current record for this
         * path.
         */
        public final void refreshFromLocal() {
            DownloadInfo info = DownloadManager.getInstance().getNovelInfo(filePath);

            updateStatusView(info);
        }

        /**
         * First compares the host app's version code with the entry's applyVersion. If the host is
         * older, the user gets a toast and an update check, the catalog version is saved, and the
         * tap ends. The action then depends on the stored record. With no record, a task is
         * started. Status 5 is ignored. Status 0 starts the download. Status 4 upgrades or
         * installs. Any other status toggles the task after a network check.
         */
        public View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DownloadInfo info = null;
                // Example: version code "120" and applyVersion "130" give 120 < 130, so the update
                // prompt is shown and nothing is downloaded.
                int currentPluginVersion = Integer.parseInt(Device.versionCode);
                int requiredVersion = 0;
                try {
                    if (!TextUtils.isEmpty(item.applyVersion)) {
                        requiredVersion = Integer.parseInt(item.applyVersion);
                    }
                    // 插件依赖的主版本号大于当前版本号
                    if (currentPluginVersion < requiredVersion) {
                        APP.showToast(R.string.plugin_update_software);
                        SoftUpdate.checkForUpdate();
                        // 保存插件的版本号
                        savePluginVersion(item.name,Double.parseDouble(item.version));
                        return;
                    }
                } catch (Exception e) {}
                
                info = DownloadManager.getInstance().getNovelInfo(filePath);
                if (info != null) {
                    
                    // While the record is at status 5, taps do nothing. The long-click listener
                    // also hides the item actions in that state.
                    if (info.fileInfo.status == 5) {
                        return;
                    }
                    
                    if (info.fileInfo.status == 0) {
                        // The office entry never downloads here; it hands off through
                        // AppUtil.openAppsFlyer to its package instead.
                        if (item.name.equals("plugin_office")) {
                            AppUtil.openAppsFlyer(PluginOffice.PACKAGE_NAME);
                            return;
                        }
                        // A network type of -1 is treated as offline and shown with tip_net_error.
                        if (-1 == DeviceInfor.getNetType(APP.getAppContext())) {
                            APP.showToast(APP.getString(R.string.tip_net_error));
                            return;
                        }
                        // 开启下载前检查是否有对应包名文件夹
                        if (!ensurePluginDir(info.fileName)) {
                            APP.showToast(R.string.create_folder_fail);
                        } else {
                            DownloadManager.getInstance().toggleTask(filePath);
                            BEvent.event("down_plugin", info.displayName);
                        }
                        return;
                    }

                    if (info.fileInfo.status == 4) {
                        //安装完后点击判断是否有固定升级逻辑
                        final AbsPlugin resPlugin = PluginFactory.createPlugin(info.fileName);
                        if (resPlugin == null) {
                            APP.showToast(APP.getString(R.string.install_fail_and_update));
                            return;
                        }
                        // For an installed plugin with a newer catalog version, the old record is
                        // removed and a fresh task is built. stopNovel is then called on the new
                        // path, the same sequence startDownload uses, and the version is saved so
                        // the row rebinds. An uninstalled plugin of type 4 is installed from the
                        // stored record. Other uninstalled plugins are left alone.
                        if (resPlugin.isInstall(0.0, false)) {
                            double newVersion = -1.0;
                            try {
                            	if (!TextUtils.isEmpty(item.version)) {
                            	    newVersion = Double.parseDouble(item.version);
                            	}
                        	} catch (NumberFormatException e) {
                        	}

                            if (resPlugin.hasUpdate(newVersion)) { // 有新版本
                            	DownloadManager.getInstance().removeNovel(filePath, true);
                                info = buildDownloadTask(item);
                                if (info != null) {
								    DownloadManager.getInstance().stopNovel(info.getFilePath());
                                }
                                savePluginVersion(item.name,newVersion);
                                adapter.notifyDataSetChanged();
                            }
                        } else if (resPlugin.getType() == 4) {
                        	PluginInstaller.getInstance().install(resPlugin, info);
					    }
                        return;
                    }

                    if (-1 == DeviceInfor.getNetType(APP.getAppContext())) {
                        APP.showToast(APP.getString(R.string.tip_net_error));
                        return;
                    }
                    // Status 1 is logged as a suspend event and any other remaining status as a
                    // continue event, before the task is toggled.
                    if (info.fileInfo.status == 1) {
                        BEvent.event("suspend_down_plugin", info.displayName);
                    } else {
                        // 监听恢复下载
                        BEvent.event("continue_down_plugin", info.displayName);
                    }
                    if (ensurePluginDir(info.fileName)) {
                        DownloadManager.getInstance().toggleTask(filePath);
                        // The status is read again from the same record object after toggleTask
                        // has run.
                        if (info.fileInfo.status == 1 && "plugin_tts".equalsIgnoreCase(info.fileName)) {
                            BEvent.gaEvent("ActivityPluginMain", "button_press", "TTS_click_stop", null);
                        }
                    } else {
                        APP.showToast(R.string.create_folder_fail);
                    }
                } else {
                    // 不存在的时候新建任务即可
                    int netType = DeviceInfor.getNetType(APP.getAppContext());
                    if (-1 == netType) {
                        APP.showToast(APP.getString(R.string.tip_net_error));
                        return;
                    }

                    if ((netType != 3) && (item != null) && ("plugin_tts".equalsIgnoreCase(item.name))) {
                        APP.showDialog_custom(
                                getString(R.string.tanks_tip),
                                getString(R.string.tts_down_mobile_net_tip),
                                R.array.alert_btn_d, new ListenerDialogEvent() {
                                    @Override
                                    public void onEvent(int whichButton, Object templete, Object obj, int position) {
                                        if (whichButton == 2)
                                            return;

                                        if ((Boolean)templete) {
                                            startDownload();
                                        }

                                    }
                                }, false, null);
                    }else{
                        startDownload();
                    }
                }
            }

        };

        /**
         * 创建插件目录，返回目录是否存在
         *
         * @param pluginName
         */
        public final boolean ensurePluginDir(String pluginName) {
            if (TextUtils.isEmpty(pluginName)) {
                return false;
            }
            String dir = PluginUtil.getPlugDir(pluginName);
            FILE.createDir(dir);
            if (!FILE.isDirExist(dir)) {
                return false;
            }
            return true;
        }

        /**
         * The office entry opens its external package instead. Otherwise a task is built, and a
         * null task and a directory failure both show create_folder_fail. On success, stopNovel is
         * called on the new path, the event is logged with the entry's title, and tts shows a wait
         * notice.
         */
        public final void startDownload() {
            if (item.name.equals("plugin_office")) {
                AppUtil.openAppsFlyer(PluginOffice.PACKAGE_NAME);
                return;
            }
            DownloadInfo info = ActivityPluginMain.this.buildDownloadTask(item);
            if (info == null || !ensurePluginDir(info.fileName)) {
                APP.showToast(R.string.create_folder_fail);
            } else {
                DownloadManager.getInstance().stopNovel(info.getFilePath());
                // 监听
                BEvent.event("down_plugin", item.title);

                if ("plugin_tts".equalsIgnoreCase(info.fileName)) {
                    BEvent.gaEvent("ActivityPluginMain", "button_press", "TTS_click_download", null);
                    APP.showToast(R.string.tts_download_wait_tip);
                }
            }

        }

        /**
         * Always consumes the long press, even when no record exists and nothing is shown.
         */
        public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                DownloadInfo info = null;
                info = DownloadManager.getInstance().getNovelInfo(filePath);
                if (info != null) {
                final AbsPlugin plugin = PluginFactory.createPlugin(item.name);
                // For a type 4 plugin that is not installed, records at status 4 or 0 open no
                // actions.
                if(plugin.getType() == 4){
					if (!plugin.isInstall(0.0, false)){
					    if ((info.fileInfo.status == 4)
                                || (info.fileInfo.status == 0)) {
                            return true;
                        }
                    }

					if (plugin.isInstall(0.0, false)) {
						// The status is changed only on this in-memory record, not stored through
						// putNovel, so only this showItemActions call and later readers of the
						// same object see status 4.
						info.fileInfo.status = 4;
					}
				}

				// Every status except 5 opens the item actions and logs the press.
				if (info.fileInfo.status != 5) {
					showItemActions(v, info);
					// 监听
					BEvent.event("press_plugin", info.displayName);
					}
				}
				return true;
			}
		};

    }

    /**
     * Feeds the catalog entries to the list with a single row layout. Recycled rows reuse the
     * ItemHolder kept in their tag, and positions double as item ids.
     */
    public class PluginAdapter extends BaseAdapter {
        public ArrayList<SlideRowChild> items;

        @Override
        public int getCount() {
            // Before setItems runs, items is null and the list shows no plugin rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View root = null;
            ItemHolder holder = null;
            // New rows are inflated and their holder wired once. Recycled rows skip this and
            // rebind only through bindData.
            if (convertView == null) {
                root = android.view.View.inflate(ActivityPluginMain.this.getApplicationContext(),
                        R.layout.download_list_status_item_layout1, null);
                holder = new ItemHolder();
                holder.findViews(root);
                root.setTag(holder);
            } else {
                root = convertView;
                holder = (ItemHolder) root.getTag();
            }
            SlideRowChild item = (SlideRowChild) getItem(position);
            holder.bindData(item);
            return root;
        }

        /**
         * Keeps the given list itself, so later edits to that list show up after the next
         * notifyDataSetChanged.
         */
        public final void setItems(ArrayList<SlideRowChild> itemList) {
            items = itemList;
        }
    }

    /**
     * Reads the SlideRow under the "SliedeRow" extra and closes the screen if it is missing. The
     * catalog is pruned in place: pdf and office are always hidden, and tts is hidden when the
     * language does not start with "zh-". The method then creates or restores tasks for the paths
     * in downloads.
     */
    public final void loadPluginList() {
        Intent intent = getIntent();
        SlideRow brow = null;
        if (intent != null && intent.hasExtra("SliedeRow")) {
            brow = (SlideRow) intent.getSerializableExtra("SliedeRow");
        }
        if (brow == null) {
            finish();
            return;
        }

        setPageTitle(APP.getString(R.string.home_found_plugin));

        //不加载显示的插件：PDF、OFFICE
        ArrayList<SlideRowChild> list = brow.plugins;
        if (list != null && !list.isEmpty()) {
            for (Iterator<SlideRowChild> iterator = list.iterator(); iterator
                    .hasNext();) {
                SlideRowChild p = iterator.next();
                if ("pluginwebdiff_pdf".equalsIgnoreCase(p.name)
                        || "plugin_office".equalsIgnoreCase(p.name)) {
                    iterator.remove();
                } else if(!LanguageUtil.getLanguage().startsWith("zh-") && "plugin_tts".equalsIgnoreCase(p.name)) {
                    iterator.remove();
                    break;
                }
            }
        }
        adapter.setItems(brow.plugins);
        adapter.notifyDataSetChanged();
        int bookIndex = 0;
        // downloads comes from the base activity. When it is null, the loop below does not run.
        int bookCounts = downloads == null ? 0 : downloads.length;
        SlideRowChild plugin = null;
        int pluginCounts = adapter.getCount();
        // downloads are matched against each entry's full file path. The first name without a
        // matching entry ends the whole method, and the names after it are not processed.
        while (bookIndex < bookCounts) {
            String book = downloads[bookIndex];
            for (int pluginIndex = 0; pluginIndex < pluginCounts; ++pluginIndex) {
                plugin = adapter.items.get(pluginIndex);
                if (FileDownloadConfig.getPackageFilePath(plugin.name).equals(book)) {
                    break;
                }
                plugin = null;
            }
            if (plugin == null) {
                return;
            } else {
                // With no record for the path, any old-version zip is renamed first. For
                // "/x/y/name", lastIndexOf gives 4, so lastSepPos is 5 and dst is "name". A path
                // with no separator gives 0 and uses the whole string.
                DownloadInfo info = DownloadManager.getInstance().getNovelInfo(book);
                if (info == null) {
                    int lastSepPos = 0;
                    try {
                        lastSepPos = book.lastIndexOf(File.separator) + 1;
                        String dst = book.substring(lastSepPos);
                        if (!FILE.isExist(book)
                                && FILE.isExist(PluginUtil.getOldVersionZipPath(dst))) {
                            FILE.rename(PluginUtil.getOldVersionZipPath(dst), book);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                    // A zip already on disk is registered at status 4 and not downloaded again.
                    if (FILE.isExist(FileDownloadConfig.getPackageFilePath(plugin.name))) {
                        info = buildDownloadTask(plugin);
                        info.fileInfo.status = 4;
                        DownloadManager.getInstance().putNovelWithStatus(info, 4);
                    } else {
                        // 不存在的时候新建任务即可
                        // 连接网络情况判断
                        int netType = DeviceInfor.getNetType(APP.getAppContext());
                        // When offline, the toast is shown and the whole method ends, so the
                        // remaining paths are not processed.
                        if (-1 == netType) {
                            APP.showToast(APP.getString(R.string.tip_net_error));
                            return;
                        } else {

                            // tts on a network type other than 3 waits for the confirmation
                            // dialog. The method returns at once, so later paths are not processed
                            // on this pass.
                            if ((netType != 3) && ("plugin_tts".equalsIgnoreCase(plugin.name))) {
                                final SlideRowChild pluginItem = plugin;
                                APP.showDialog_custom(
                                        getString(R.string.tanks_tip),
                                        getString(R.string.tts_down_mobile_net_tip),
                                        R.array.alert_btn_d, new ListenerDialogEvent() {
                                            @Override
                                            public void onEvent(int whichButton, Object templete, Object obj, int position) {
                                                if (whichButton == 2)
                                                    return;

                                                if ((Boolean)templete) {
                                                    buildDownloadTask(pluginItem);
                                                    DownloadManager.getInstance().stopNovel(book);
                                                }
                                            }
                                        }, false, null);
                                return;
                            }else{
                                // On network type 3, or for any plugin other than tts, the task is
                                // built and stopNovel is called on its path straight away.
                                info = buildDownloadTask(plugin);
                                DownloadManager.getInstance().stopNovel(book);
                                if("plugin_tts".equalsIgnoreCase(plugin.name)) {
                                    APP.showToast(R.string.tts_download_wait_tip);
                                }
                            }
                        }
                    }
                } else {
					final AbsPlugin plugin2 = PluginFactory.createPlugin(info.fileName);
                    int status = info.fileInfo.status;
                    // An existing record is rebuilt when its status is 0, or when it is at 4 and a
                    // newer published version exists. The old record is removed, and stopNovel
                    // runs only if the new build succeeded.
                    if (status == 0 || (status == 4 && plugin2 != null
                            && plugin2.hasUpdate(PluginUtil.getPluginNewestVersion(info.fileName)))) {
                        DownloadManager.getInstance().removeNovel(book, true);
                        if (ActivityPluginMain.this.buildDownloadTask(plugin) != null) {
                            DownloadManager.getInstance().stopNovel(book);
                        }
                    }
                }
            }
            // Moves on to the next download path.
            ++bookIndex;
        }
    }
}
