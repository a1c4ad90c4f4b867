/*
 * Checks for, downloads, merges and installs app updates, keeping all update state in SPHelper
 * preferences under the KEY_ constants. A manual check (checkForUpdate) or a background check
 * (autoCheckUpdate) ends in handleUpdateResult. That method either reports the app is current,
 * opens the store for one customer ID, or gates a prompt through shouldPromptUpdate and
 * canAutoDownload. parseUpdateResponse stores the server reply in preferences, and hasNewerVersion
 * compares the stored version with the installed one. Downloads are type-6 DownloadManager tasks,
 * either a full package or a .diff patch merged against the installed APK before install.
 * refreshIfDeviceChanged runs before state is read, because a changed customer or version ID wipes
 * saved prefs and old tasks.
 */
package update;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.PatchUtil;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.List;

import download.DownloadManager;
import ni.DownloadInfo;
import ni.ExtConfig;

import dialog.DialogListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import task.CancelableTask;

import net.UrlBuilder;

import pm.AppUtil;
import pm.DateUtil;
import pm.StringUtil;

/****************************
 * 描述:软件升级的检测、下载与安装
 ****************************/
public class SoftUpdate
{ 
	/**
	 * Preference keys shared by every method here. P2 holds the last seen Device.CUSTOMER_ID and
	 * P3 the last seen Device.VERSION_ID, both written by refreshIfDeviceChanged.
	 */
	public final static String KEY_DOWNLOAD_FILE_NAME = "SoftUpdateDownloadFileNAME";
	public final static String KEY_WIFI_START_DOWNLOAD = "SoftUpdateWifiStartDownload";
	public final static String KEY_TIPS_TIME = "SoftUpdateTipstime";
	public final static String KEY_DOWNLOAD_P2 = "SoftUpdateDownloadP2";
	public final static String KEY_DOWNLOAD_VERSION = "SoftUpdateDownloadVersion";
	public final static String KEY_DOWNLOAD_FORCE = "SoftUpdateDownloadForce";
	public final static String KEY_DIFF_DOWNLOAD_URL = "SoftUpdateDiffDownloadURL";
	public final static String KEY_DOWNLOAD_URL = "SoftUpdateDownloadURL";
	public final static String KEY_BY_AUTO = "SoftUpdateByAuto";
	public final static String KEY_DOWNLOAD_P3 = "SoftUpdateDownloadP3";
	public final static String KEY_DOWNLOAD_DES = "SoftUpdateDownloadDes";

	public static CancelableTask downloadTask;

	/**
	 * Sequence number of the latest remote check; a response is handled only if its captured id
	 * still matches, and onDownloadCancelled bumps it to drop in-flight replies.
	 */
	private static int checkRequestId;

	/**
	 * Callers treat the result as -1 (error toast), 1 (downloading) or 4 (package ready); anything
	 * else means nothing is usable yet.
	 */
	public static int getUpdateState(Context context)
	{
		int state = 0;
		refreshIfDeviceChanged();  
		String path = getDownloadFileName();
		// An existing full package wins outright; only without it is the download task's status
		// consulted, with 0 when no task exists.
		boolean fileExist = FILE.isExist(path);
		if(!fileExist){
			DownloadInfo task = DownloadManager.getInstance().getTask(path);
			state = task != null ? task.fileInfo.status : 0;
			// A task that reports 4 but whose file is gone is downgraded to 0, so the package is
			// downloaded again instead of installed.
			if(state == 4 && !FILE.isExist(path))//更新文件不存在
			{
				state = 0;
			}
		}else{
			state = 4;//更新文件存在
		}
		return state;
	}


	/**
	 * 后台自动下载
	 */
	public static boolean canAutoDownload()
	{
		if (!isDownloading())
		{
			if (isAutoUpdateEnabled())
			{
				if (isWifiDownloadEnabled())
				{
					if (!FILE.isExist(getDownloadFileName()))
					{
						//wifi 网络才自动下载
						if (Device.getNetType() == 3)
						{
							startDownloadTask(true);

							return true;
						}
					}
					return false;
				}
				return false;
			}
			else
			{
				return false;
			}
		}
		else
			return true;

	}

	/**
	 * A manual check (KEY_BY_AUTO false) always prompts. An automatic one prompts only once the
	 * last prompt time has expired, or when the update is forced.
	 */
	public static boolean shouldPromptUpdate()
	{
		if (!isAutoUpdateEnabled())
		{
			return true;
		}

		return DateUtil.isExpired(SPHelper.getInstance().getLong(KEY_TIPS_TIME, 0)) || SPHelper.getInstance().getBoolean(
				KEY_DOWNLOAD_FORCE, false);
	}

	public static boolean isAutoUpdateEnabled()
	{
		return SPHelper.getInstance().getBoolean(KEY_BY_AUTO, false);
	}

	/**
	 * Checks both the full-package task and the .diff task, since startDownloadTask may have
	 * queued either one.
	 */
	public static boolean isDownloading()
	{
		String path = getDownloadFileName();

		DownloadInfo task = DownloadManager.getInstance().getTask(path);
		//判断diff包是否在下载中
		String diffPath = getDiffFileName();
		DownloadInfo diffTask = DownloadManager.getInstance().getTask(diffPath);
		return ((task != null && task.fileInfo.status == 1) || (diffTask != null && diffTask.fileInfo.status == 1)) ? true : false;
	}

	/**
	 * 获取存储安装包的文件路径
	 */
	public static String getDownloadFileName()
	{
		// With no stored file name, "iReader_new.apk" is used, so the path is never built from an
		// empty name.
		String fName = SPHelper.getInstance().getString(KEY_DOWNLOAD_FILE_NAME, "");
		return FileDownloadConfig.getPackageFilePath(TextUtils.isEmpty(fName) ? "iReader_new.apk" : fName);
	}

	/**
	 * 更新安装包
	 */
	public static void installUpdate(Context context)
	{
		String fname = getDownloadFileName();

		DownloadInfo node = DownloadManager.getInstance().getTask(fname);
		// isSelected is true only for tasks queued while auto update and Wi-Fi download were both
		// enabled (see startDownloadTask); those go back through handleUpdateResult instead of
		// installing directly.
		boolean isDone = node != null && node.isSelected;
		if (isDone)
		{
			handleUpdateResult();
		}
		else
		{
			if (getUpdateState(context) == -1)
			{
				APP.showToast(R.string.update_apk_error);
				return;
			}
			else
			{ 
				AppUtil.installApk(context, fname);
			}
		}
	}

	/**
	 * Compares dot-separated numeric segments of the stored server version against the installed
	 * version name. For example, "7.10.1" vs "7.9" returns true at the second segment (10 > 9).
	 * "7.9.0" vs "7.9" returns false, because the extra segment is 0. "7.9.1" vs "7.9" returns
	 * true. Any non-numeric segment throws and the method returns false.
	 */
	public static boolean hasNewerVersion()
	{
		//已下载安装包的版本
		String downnloadedVersion = SPHelper.getInstance().getString(KEY_DOWNLOAD_VERSION, "");
		String downloadURL = SPHelper.getInstance().getString(KEY_DOWNLOAD_URL, "");
		String diffDownLoadURL = SPHelper.getInstance().getString(KEY_DIFF_DOWNLOAD_URL, "");
		String downloadFileName = SPHelper.getInstance().getString(KEY_DOWNLOAD_FILE_NAME, "");
		// A missing version, a missing file name, or having neither a full nor a diff URL all mean
		// there is no usable update record.
		if (StringUtil.isNullWord(downnloadedVersion) || (StringUtil.isNullWord(downloadURL) && StringUtil.isNullWord(diffDownLoadURL)) || StringUtil.isNullWord(downloadFileName))
		{
			return false;
		}
		try
		{
			String[] available = downnloadedVersion.split("\\.");
			String c = AppUtil.getVersionName(APP.getAppContext());//获取当前客户端版本
			String[] current = c.split("\\.");
			int length = Math.min(available.length, current.length);
			for (int i = 0; i < length; i++)
			{
				int availableVer = Integer.parseInt(available[i]);
				int currentVer = Integer.parseInt(current[i]);

				if (availableVer < currentVer)
				{
					return false;
				}
				else if (availableVer > currentVer)
				{
					return true;
				}
			}
			// Extra trailing segments count only on the server side; a longer installed version
			// that matched so far gives false.
			for (int i = length; i < available.length; i++)
			{
				if (Integer.parseInt(available[i]) > 0)
				{
					return true;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return false;
	}

	public static boolean isWifiDownloadEnabled()
	{
		return SPHelper.getInstance().getBoolean(KEY_WIFI_START_DOWNLOAD, false);
	}

	public static boolean isForceUpdate()
	{
		return SPHelper.getInstance().getBoolean(KEY_DOWNLOAD_FORCE, false);
	}

	public static String getDiffFileName()
	{
		// The diff patch always sits next to the full package, with ".diff" appended to its path.
		return getDownloadFileName() + ".diff";
	}

	/**
	 * 安装已下载的安装包,只有差分包时先合并
	 */
	public static void installDownloadedApk(Context context)
	{
		// A downloaded full package is installed as is. Only when just the diff exists is the full
		// package rebuilt from the installed APK plus the patch.
		if (FILE.isExist(getDownloadFileName()))
		{
			AppUtil.installApk(context, getDownloadFileName());
		}
		else if (FILE.isExist(getDiffFileName()))
		{
			PatchUtil.patch(context.getPackageCodePath(), getDownloadFileName(), getDiffFileName());
			FILE.deleteFileSafe(new File(getDiffFileName()));
			// Parsing the merged file as an archive validates the patch result; an unparsable
			// merge is deleted rather than installed.
			PackageInfo info = IreaderApplication.getInstance().getPackageManager()
					.getPackageArchiveInfo(getDownloadFileName(), PackageManager.GET_META_DATA);
			if (info != null && info.applicationInfo != null)
			{
				AppUtil.installApk(context, getDownloadFileName());
			}
			else
			{
				FILE.deleteFileSafe(new File(getDownloadFileName()));
			}
		}
	}

	/**
	 * Runs when the user taps download: -1 and 1 only show a toast, 4 installs, and any other
	 * state starts a download once storage and network checks pass.
	 */
	public static void handleDownloadClick(Context context)
	{
		int updateState = getUpdateState(context);
		if (updateState == -1)
		{
			APP.showToast(R.string.update_apk_error);
			return;
		}
		else if (updateState == 1)
		{
			APP.showToast(R.string.update_downloading_msg);
			return;
		}
		else if (updateState != 4)
		{ 
			boolean isSdCardMont = SDCARD.isMounted();
			boolean isSpaceOK = SDCARD.hasEnoughSpace();

			if (!isSdCardMont)
			{
				APP.showToast(R.string.tip_sdcard_error);
				return;
			}

			if (!isSpaceOK)
			{
				APP.showToast(R.string.storage_not_min_freeSpcae);
				return;
			}
			if (Device.getNetType() == -1)
			{
				APP.showToast(R.string.tip_net_error);
				return;
			}

			// Begin to download new apk
			APP.showToast(R.string.apk_download_tip);
			// Marking the check as manual before queuing makes startDownloadTask set isSelected to
			// false, so the finished package installs directly.
			setAutoUpdate(false);
			startDownloadTask(true); 

		}
		else//下载完毕
		{
			installDownloadedApk(context);
		} 
	}

	public static void showUpToDateDialog()
	{
		APP.showDialog_OK(APP.getString(R.string.tanks_tip), APP.getString(R.string.updated), null, null);
	}

	/**
	 * Re-checks both the full and the diff task, because a running download must not trigger a
	 * second prompt; the toast shows only for manual checks.
	 */
	public static void checkAndShowUpdate(boolean isAuto)
	{

		String path = getDownloadFileName();
		DownloadInfo task = DownloadManager.getInstance().getTask(path);

		String diffPath = getDiffFileName();
		DownloadInfo diffTask = DownloadManager.getInstance().getTask(diffPath);

		if ((task != null && task.fileInfo.status == 1) || (diffTask != null && diffTask.fileInfo.status == 1))//下载进行中
		{
			if (!isAuto)
				APP.showToast(R.string.soft_update_downloading_status);
		}
		else
		{
			if (shouldPromptUpdate())
			{
				// A prompt message goes out only when no background Wi-Fi download was started or
				// was already running.
				if (!canAutoDownload())
				{
					//发送升级提示消息
					APP.sendEmptyMessage(MSG.MSG_SOFT_UPDATE_HAVE);
				}
			}
		}

	}

	/**
	 * 重置下载状态
	 */
	public static void resetDownloadState()
	{
		//重置保存的渠道号
		SPHelper.getInstance().setString(KEY_DOWNLOAD_P2, "0");
		//重置保存的版本
		SPHelper.getInstance().setString(KEY_DOWNLOAD_P3, "0");
		//重置默认下载属性
		resetDownloadPrefs();
		//清理旧任务
		cleanOldDownloads();
	}

	/**
	 * 清理被遗弃的无效的旧任务
	 */
	public static void cleanOldDownloads()
	{
		try
		{
			resetDownloadPrefs();

			// Type 6 is the task type startDownloadTask creates. Only entries whose callback
			// params report isIreaderEnabled are deleted along with their files, and any exception
			// is printed and ignored.
			List<DownloadInfo> taskNodes = DownloadManager.getInstance().getTasks(6);
			if (taskNodes != null && taskNodes.size() > 0)
			{
				for (DownloadInfo taskNode : taskNodes)
				{
					ExtConfig callbackParams = taskNode.callbackParams;
					if (callbackParams != null && callbackParams.isIreaderEnabled())
					{
						//任务节点所对应的本地文件路径
						String foleName = taskNode.fileInfo.path;

						//删除本地文件
						FILE.delete(foleName); 
						//删除下载任务记录
						DownloadManager.getInstance().removeTask(foleName, true); 
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 检查插件是否比当前版本新,过旧的插件会被删除
	 * @param context 当前的上下文
	 * @param pluginPath 插件保存路径 
	 */
	public static boolean isPluginStale(Context context, String pluginPath) {
		boolean isStale = true;
		try {
			String dexOutputDir = context.getApplicationInfo().dataDir;
			boolean blexist = FILE.isExist(pluginPath);
			if(!blexist){
				return false;
			}
			// The app's data directory serves as the optimized-dex output folder, and the system
			// class loader is the parent, so the plugin's Device class is loaded from the plugin
			// rather than from the running app.
			DexClassLoader loader = new DexClassLoader(pluginPath, dexOutputDir, null, ClassLoader.getSystemClassLoader());    
			Class<?> clazz = loader.loadClass("com.torbedor.iReader.app.Device");  
			Object pInstance = clazz.newInstance();
			int pluginVersionCode = Integer.parseInt((String) clazz.getField("APP_UPDATE_VERSION").get(pInstance));
			int oldsionCode = Integer.parseInt(Device.VERSION_ID);
			if(pluginVersionCode <= oldsionCode){
				//删除本地过旧的插件.
				resetDownloadState();
				FILE.delete(pluginPath);
				isStale = false;
			}
		} catch (Throwable e){
			e.printStackTrace();
		}
		return isStale;
	}

	/**
	 * 检测是否有新版本
	 */
	public static void checkForUpdate()
	{
		// Runs first so that a changed customer or version ID clears stale update records before
		// they are read below.
		refreshIfDeviceChanged();

		String path = getDownloadFileName();
		DownloadInfo task = DownloadManager.getInstance().getTask(path);
		// Only the full-package task is checked here, unlike isDownloading, which also looks at
		// the diff task.
		boolean downloading = task != null && task.fileInfo.status == 1;

		if (downloading)//正在下载
		{
			APP.showToast(R.string.soft_update_downloading_status);
			return;
		}

		setAutoUpdate(false);

		// An update record already saved from an earlier check is handled locally, without a
		// network request.
		if (hasNewerVersion())//检查过并且有新版本
		{
			handleUpdateResult();
		}
		else
		{
			//判断网络
			int net = Device.getNetType();
			if (net == -1)
			{
				showNetError();
				return;
			}

			//过程加载对话框
			APP.showCancelableProgress(APP.getString(R.string.request_software_update), new DialogListener()
			{
				@Override
				public void onEvent(Object obj)
				{
					onDownloadCancelled();
				}
			}, null);

			//检测是否有新版本
			checkUpdateRemote();
		}
	}

	/**
	 * Stamps the prompt time read by shouldPromptUpdate, which holds back automatic prompts until
	 * DateUtil reports it expired.
	 */
	public static void updateTipsTime()
	{
		SPHelper.getInstance().setLong(KEY_TIPS_TIME, DateUtil.currentTime());
	}

	/**
	 * 取消升级提示任务
	 */
	public static void cancelDownloadTask()
	{
		if (downloadTask != null)
		{
			downloadTask.cancel();
			downloadTask = null;
		}
	}

	/**
	 * Records the prompt time before showing, so automatic checks stay quiet while the dialog is
	 * pending.
	 */
	public static void showUpdateDialog(Activity activity)
	{
		String filePath = getDownloadFileName();
		String urlDes = SPHelper.getInstance().getString(KEY_DOWNLOAD_DES, "");
		String version = SPHelper.getInstance().getString(KEY_DOWNLOAD_VERSION, "");

		updateTipsTime();

		//显示对话框
		UpdateDesDialog.showDialog(activity, filePath, urlDes, version);
	}

	public static void refreshAndDownload(Context content)
	{
		//更新提示时间
		updateTipsTime();

		//开启下载
		handleDownloadClick(content);
	}

	/**
	 * 合并差分包并安装新版本
	 */
	public static void applyDownloadedUpdate(Context context)
	{
		String path = getDownloadFileName();

		String diffPath = getDiffFileName();

		PatchUtil.patch(context.getPackageCodePath(), path, diffPath);

		//删除补丁包
		FILE.deleteFileSafe(new File(diffPath));

		PackageManager packageManager = IreaderApplication.getInstance().getPackageManager();
		PackageInfo info = packageManager.getPackageArchiveInfo(path, PackageManager.GET_META_DATA);

		if (info != null && info.applicationInfo != null)
		{
			// The selection flag is read from the diff task here, since that is the task this
			// merge came from.
			DownloadInfo node = DownloadManager.getInstance().getTask(diffPath);
			boolean isDone = node != null && node.isSelected;
			if (isDone)
			{
				handleUpdateResult();
			}
			else
			{
				if (getUpdateState(context) == -1)
				{
					APP.showToast(R.string.update_apk_error);
					return;
				}
				else
				{
					AppUtil.installApk(context, path);
				}
			}
		}
		else
		{
			//合并后的安装包校验失败
			FILE.deleteFileSafe(new File(path));
			DownloadManager.getInstance().removeTask(diffPath, true);
			DownloadManager.getInstance().removeTask(path, true);
			//重新启动下载
			startDownloadTask(false);
		}
	}

	/**
	 * 清空保存的升级信息
	 */
	public static void resetDownloadPrefs()
	{
		// Clearing the version, file name and URLs makes hasNewerVersion return false until a new
		// server reply is stored.
		SPHelper.getInstance().setBoolean(KEY_WIFI_START_DOWNLOAD, false);
		SPHelper.getInstance().setBoolean(KEY_DOWNLOAD_FORCE, false);
		SPHelper.getInstance().setString(KEY_DOWNLOAD_VERSION, "");
		SPHelper.getInstance().setString(KEY_DOWNLOAD_DES, "");
		SPHelper.getInstance().setString(KEY_DOWNLOAD_FILE_NAME, "");
		SPHelper.getInstance().setString(KEY_DOWNLOAD_URL, "");
		SPHelper.getInstance().setString(KEY_DIFF_DOWNLOAD_URL, "");
	}

	/**
	 * 开始下载升级文件
	 */
	public static void startDownloadTask(boolean isDiff)
	{
		String path = getDownloadFileName();
		DownloadInfo node = DownloadManager.getInstance().getTask(path);
		if (node != null && node.fileInfo.status == 1)//下载中
		{
			return;
		}

		// Despite its name, this variable holds the full-package URL; it stays the download URL
		// when no diff is used.
		String diffUpdateURL = SPHelper.getInstance().getString(KEY_DOWNLOAD_URL, "");

		String diffDownloadURL = SPHelper.getInstance().getString(KEY_DIFF_DOWNLOAD_URL, "");
		ExtConfig params = new ExtConfig();
		String downloadURL = diffUpdateURL;

		//是否支持差分包下载:
		if (isDiff && !TextUtils.isEmpty(diffDownloadURL))
		{
			params.put("isDiffUpdate", "true");
			params.put("updateURL", diffUpdateURL);

			path = getDiffFileName();
			downloadURL = diffDownloadURL;
		}

		String updateDes = SPHelper.getInstance().getString(KEY_DOWNLOAD_DES, "");
		String updateVersion = SPHelper.getInstance().getString(KEY_DOWNLOAD_VERSION, "");

		String updateFileName = SPHelper.getInstance().getString(KEY_DOWNLOAD_FILE_NAME, "iReader_new.apk");
		// The download counts as automatic only when auto update and Wi-Fi download are both on;
		// the node's isSelected is the opposite of isManual.
		boolean isManual = !(isAutoUpdateEnabled() && isWifiDownloadEnabled());

		String iconURL = UrlBuilder.getIconUrl(updateVersion);

		// The size text and the maximum byte count are fixed values; the real size is not known
		// when the task is queued.
		String sizeTxt = "17M";
		double maxBytes = 0;

		node = new DownloadInfo(//
				6, path, //
				downloadURL, "", updateFileName, //
				sizeTxt, maxBytes, "iReader", true);
		node.isSelected = !isManual;

		params.setInfo(iconURL, "", updateVersion, -1, true, true, false);

		node.callbackParams = params;
		node.introduce = updateDes;

		//添加下载任务
		DownloadManager.getInstance().addTask(node);

		//暂停此下载
		DownloadManager.getInstance().stopNovel(node.fileInfo.path);
	}

	/**
	 * Decides what follows a check. It does nothing for an automatic check with no update, shows
	 * the up-to-date dialog for a manual one, and for an available update either opens the store
	 * (customer "120161") or runs the prompt logic.
	 */
	public static void handleUpdateResult()
	{
		refreshIfDeviceChanged();

		boolean available = hasNewerVersion();//服务器版本是否高于当前客户端

		boolean isAuto = isAutoUpdateEnabled();//当前是否为自动检测

		if (!available)
		{
			if (!isAuto)
			{
				//当前已经是最新版本
				showUpToDateDialog();
			}
		}
		else
		{
			//说明有版本更新
			try
			{
				if (Device.CUSTOMER_ID.equals("120161"))
				{
					runCustomerUpdate();
				}
				else
					checkAndShowUpdate(isAuto);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				checkAndShowUpdate(isAuto);
			}
		}
	}

	public static void showNetError()
	{
		APP.showToast(R.string.tip_net_error);
	}

	public static void runCustomerUpdate() throws Exception
	{
		AppUtil.openStore();
	}

	/**
	 * Compares the stored customer and version IDs with the running ones. On first run the stored
	 * defaults are "0", so a real ID triggers one cleanup. After an app upgrade the version change
	 * drops the old update record and its tasks.
	 */
	public static void refreshIfDeviceChanged()
	{
		//先前保存的渠道号
		String previousCarrier = SPHelper.getInstance().getString(KEY_DOWNLOAD_P2, "0");
		//先前保存的版本
		String previousState = SPHelper.getInstance().getString(KEY_DOWNLOAD_P3, "0");
		String currentCarrier = Device.CUSTOMER_ID;
		String currentState = Device.VERSION_ID;
		//渠道号或版本发生变化
		if (!currentState.equals(previousState) || !currentCarrier.equals(previousCarrier))
		{
			SPHelper.getInstance().setString(KEY_DOWNLOAD_P2, currentCarrier);
			SPHelper.getInstance().setString(KEY_DOWNLOAD_P3, currentState);

			//清理旧下载任务
			cleanOldDownloads();
		}
	}

	public static void checkUpdateRemote()
	{
		cancelDownloadTask();
		// Pre-incrementing gives this request a unique id that the callback captures; a later
		// check or cancel makes the id stale.
		final int requestId = ++checkRequestId;
		String url = URL.getUpdateUrl();
		RequestUtil.onGetData(false, url, new OnHttpsEventCacheListener()
		{
			@Override
			public void onHttpEvent(boolean isCache, int event, Object obj)
			{
				if (requestId != checkRequestId)
				{
					return;
				}
				// Event 0 is handled as a network failure and event 5 as a successful response;
				// both hide the progress dialog first.
				if (event == 0)
				{
					APP.hideProgressDialog();
					onNetError();
				}
				if (event == 5)
				{
					APP.hideProgressDialog();
					// Remote checks always pass false, so a reply to a user-started check is
					// processed as manual.
					parseUpdateResponse((String) obj, false);
				}
			}
		}); 
	}

	public static void onNetError()
	{
		showNetError();
	}

	/**
	 * 处理服务器返回的升级结果文本
	 */
	public static void parseUpdateResponse(String respBody, boolean isAuto)
	{
		setAutoUpdate(isAuto);

		if (!StringUtil.isNullWord(respBody) && !respBody.equalsIgnoreCase("\"ok\""))
		{
			try
			{
				JSONObject root = new JSONObject(respBody);
				// Fields may sit either at the top level or inside a "body" object; the nested one
				// is preferred when present.
				JSONObject body = root.optJSONObject("body");
				if (body != null)
				{
					root = body;
				}

				/**
				 * 获取到服务器返回信息，保存数据.
				 */
				String updateVersion = root.optString("VesionId", "");

				String updateFileName = root.optString("FileName", "");
				if (TextUtils.isEmpty(updateFileName))
				{
					// Without a FileName the name is built from the version, e.g. version "7.10"
					// gives "ireader_7.10.apk".
					updateFileName = "ireader_" + updateVersion + ".apk";
				}

				String downloadUrl = root.optString("UpdateUrl", "");

				String diffDownloadURL = root.optString("diffFileUrl", "");

				// A blank full-package URL counts as a parse failure even when a diff URL is
				// present, so nothing is saved.
				if (StringUtil.isBlank(downloadUrl) || StringUtil.isBlank(updateFileName))
				{
					throw new JSONException("---JSON Parser Fail---");
				}

				JSONArray updateDes = root.optJSONArray("Updateinfo");

				//磁盘下载文件名称
				String fileName = FileDownloadConfig.getDownloadName(updateFileName);

				//是否是强制更新
				boolean isForceUpdate = root.optBoolean("Force", false);
				//是否接受wifi自动下载
				boolean isWifiAuto = root.optBoolean("IsWIFIAuth", false);
				String newFileName = SPHelper.getInstance().getString(KEY_DOWNLOAD_FILE_NAME, "");
				// A different stored file name means a different release, so earlier downloads and
				// state are cleared before the new values are written.
				if (!StringUtil.isNullWord(newFileName) && !newFileName.equals(fileName))
				{
					//重置下载状态
					resetDownloadState();
				}

				//保存属性:
				SPHelper.getInstance().setBoolean(KEY_WIFI_START_DOWNLOAD, isWifiAuto);

				SPHelper.getInstance().setBoolean(KEY_DOWNLOAD_FORCE, isForceUpdate);

				SPHelper.getInstance().setString(KEY_DOWNLOAD_FILE_NAME, updateFileName);

				SPHelper.getInstance().setString(KEY_DOWNLOAD_VERSION, updateVersion);

				// The description is saved as the JSON array's text, and UpdateDesDialog parses it
				// back as a JSONArray.
				SPHelper.getInstance().setString(KEY_DOWNLOAD_DES, updateDes == null ? "" : updateDes.toString()); 

				SPHelper.getInstance().setString(KEY_DOWNLOAD_URL, downloadUrl);

				SPHelper.getInstance().setString(KEY_DIFF_DOWNLOAD_URL, diffDownloadURL);//差分包

			}
			catch (Exception e)
			{ 
				e.printStackTrace();
				refreshIfDeviceChanged();
			}
		}
		else
		{
			//重置请求状态
			refreshIfDeviceChanged();
		}

		//对结果进行处理
		handleUpdateResult();
	}

	/**
	 * 设置自动更新类型
	 */
	public static void setAutoUpdate(boolean auto)
	{
		// KEY_BY_AUTO changes prompt gating, auto download, the isSelected flag of queued tasks,
		// and whether handleUpdateResult shows the up-to-date dialog.
		SPHelper.getInstance().setBoolean(KEY_BY_AUTO, auto);
	}

	/**
	 * 后台自动检查更新
	 */
	public static void autoCheckUpdate()
	{
		setAutoUpdate(true);
		refreshIfDeviceChanged();


		boolean availabel = hasNewerVersion();//判断是否有新版本

		if (!availabel)
		{
			return;
		}

		//判断是否正在下载
		boolean downloading = isDownloading();
		if (downloading)
		{
			return;
		}

		if (shouldPromptUpdate())
		{
			if (!canAutoDownload())
			{
				//发送升级提示消息
				APP.sendEmptyMessage(MSG.MSG_SOFT_UPDATE_HAVE);
			}
		}
	}

	/**
	 * Invalidates any pending remote check by bumping its id, then cancels downloadTask.
	 */
	public static void onDownloadCancelled()
	{
		checkRequestId++;
		cancelDownloadTask();
	} 
}
