/*
 * Connects app downloads on H5 pages with download-manager broadcasts and sends the results to
 * JavaScript callbacks. Page requests come in through handleJsAction and useApp. These start
 * downloads, launch apps, open pages, register a progress callback on the web view, or answer
 * status queries through checkAppStatus. Every status report is built by ApkStatus.toJson, which
 * combines a download task's state with the installed package's versionCode into one JSON object.
 * Broadcasts reach handleDownloadCallback, which throttles progress through the static time in
 * WebDownloadHelper. It sends the JSON only to the callback the web view registered, filtered by
 * that registration's package name.
 */
package webdownload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.webkit.WebView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.ui.AbsDownloadWebView;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.online.ui.ActivityWebNoTitle;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.tools.FILE;

import java.util.List;

import download.DownloadHelper;
import yk.DownloadInfoParser;

import ni.DownloadInfo;
import download.DownloadManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pm.AppUtil;
import pm.StringUtil;

/**
 * 软件下载
 *
 */

public class ApkDownloadHandler {

    /**
     * These action words are compared case-insensitively with the status argument of
     * handleAppStatus. They are instance fields, so changing one on the shared handler changes
     * what every caller must send.
     */
    public String downloadAction = "download";//下载
    public String openAction = "open";//打开
    public String installAction = "install";//安装
    public String pauseAction = "pause";//暂停
    public String uninstallAction = "uninstall";//卸载


    /**
     * 软件下载状态,java对应js
     */
    public static final class ApkStatus {
        /**
         * toJson writes these key names, and checkAppStatus reads items using the same
         * PackageName, Id and ApkName spellings.
         */
        public static final String KEY_PACKAGE_NAME = "PackageName";//包名
        public static final String KEY_ID = "Id";//id
        public static final String KEY_STATUS = "Status";//状态
        public static final String KEY_PROGRESS = "Progress";//进度
        public static final String KEY_APK_NAME = "ApkName";//文件名
        public static final String KEY_VERSION = "Version";//版本
        /**
         * Codes sent as the Status value: toJson starts at STATUS_NONE and moves to a download
         * state, or to STATUS_INSTALLED after the package check.
         */
        public static final int STATUS_NONE = 100;
        public static final int STATUS_DOWNLOADING = 200;//正在下载
        public static final int STATUS_INSTALLED = 300;//安装
        public static final int STATUS_DOWNLOADED = 400;//下载完成
        public static final int STATUS_PAUSED = 500;//暂停
        public static final int STATUS_WAITING = 600;//等待

        /**
         * packageName drives the installed check and the fallback task search, apkName selects the
         * task by file path, and apkId is only echoed back as Id.
         */
        public String packageName;//包名
        public String apkId;//apkid
        public String apkName;//文件名

        public ApkStatus(String packageName, String apkId, String apkName) {
            this.packageName = packageName;
            this.apkId = apkId;
            this.apkName = apkName;
        }

        /**
         * JSONException is swallowed, so a failed put returns the object as far as it was filled.
         */
        public JSONObject toJson(Context context) {
            JSONObject jsonObject = new JSONObject();

            double percent = 0.0;
            DownloadInfo downloadInfo = null;
            int state = STATUS_NONE;
            // Stays -1 unless the state check below reaches the package manager and the package is
            // found there.
            int version = -1;//versionCode
            try {
                String fileName = FileDownloadConfig.getPackageFilePath(apkName);
                // With no ApkName the path lookup is skipped; instead the APK tasks are scanned
                // and the first whose callbackParams package name equals packageName is taken.
                if (StringUtil.isNullWord(apkName)) { //点击时没拿到下载地址,遍历所有的APK下载任务，看看js端下载时的包名，是否跟本次查询的 包名相同
                    // Type 6 is the same fileType that WebDownloadHelper.broadcastDownloadStatus
                    // forwards; a null list is treated as empty.
                    List<DownloadInfo> list = DownloadManager.getInstance().getTasks(6);
                    int count = 0;
                    if (list != null)
                        count = list.size();
                    for (int i = 0; i < count; i++) {
                        if (list.get(i).callbackParams != null && !StringUtil.isNullWord(packageName)
                                && !StringUtil.isNullWord(list.get(i).callbackParams.getPackageName())
                                && list.get(i).callbackParams.getPackageName().equals(packageName)) {
                            downloadInfo = list.get(i);
                            break;
                        }
                    }
                }
                else
                    downloadInfo = DownloadManager.getInstance().getTask(fileName);
                if (downloadInfo != null) {
                    percent = downloadInfo.fileInfo.percent;
                    // Only these three task states map to page states. A running or paused task
                    // with isSelected set, and any other status, keeps STATUS_NONE and falls
                    // through to the installed check.
                    switch (downloadInfo.fileInfo.status) {
                        case 1://进行中
                            if (!downloadInfo.isSelected)
                                state = STATUS_DOWNLOADING;
                            break;
                        case 4://下载完成
                            // A finished task whose file is gone stays STATUS_NONE, so it is then
                            // judged only by the installed package.
                            if (FILE.isExist(downloadInfo.getFilePath())) {
                                state = STATUS_DOWNLOADED;
                            }
                            break;
                        case 2://下载暂停
                            if (!downloadInfo.isSelected) {
                                state = STATUS_PAUSED;
                            }
                            break;
                        default:
                            break;
                    }
                }
                // Installed wins over downloaded. For example, a finished task with callbackParams
                // versionCode 12 and an installed package at versionCode 12 reports 300 with
                // Version 12. If the installed code is 11, the state stays 400 and Version is 11.
                if (state == STATUS_NONE || state == STATUS_DOWNLOADED) { //下载完成，或无下载任务，根据APK的包名去判断是否安装成功
                    PackageInfo packageInfo = AppUtil.getPackageInfo(context, packageName);
                    if (packageInfo != null) {
                        version = packageInfo.versionCode;
                        if(downloadInfo != null){//有下载任务，就用下载任务的versionCode 和包管理器的versionCode进行比较，如果版本相同，就是安装成功了
                            if(downloadInfo.callbackParams != null
                                    && downloadInfo.callbackParams.getVersionCode() == packageInfo.versionCode){
                                state = STATUS_INSTALLED;
                            }
                        }
                        else{//没有下载任务，只有包名，就直接认为下载成功了
                            state = STATUS_INSTALLED;
                        }
                    }
                }
                // Every key is put even when no task or package was found, giving Status 100,
                // Version -1 and Progress 0.0.
                jsonObject.put(KEY_PACKAGE_NAME, packageName);//包名
                jsonObject.put(KEY_ID, apkId);//id
                jsonObject.put(KEY_STATUS, state);//状态
                jsonObject.put(KEY_VERSION, version);
                jsonObject.put(KEY_PROGRESS, percent);//进度
            } catch (JSONException e) {
            }
            return jsonObject;
        }
    }

    /**
     * 根据回调广播通知安装状态改变
     *
     * @param action   广播消息
     */
    public void handleDownloadCallback(CustomWebView mWebView, String action, Bundle bundle) {
        // A web view, a bundle, a FileName extra and an action are all required; if any is
        // missing, no callback is made.
        if (mWebView == null || bundle == null) {
            return;
        }
        String fileName = bundle.getString("FileName");
        if (StringUtil.isNullWord(fileName)) {
            return;
        }

        AbsDownloadWebView.RegisterApkMethod register = null;
        // Taken before the action checks because the progress throttle compares it with the shared
        // last-progress time.
        long curTime = SystemClock.uptimeMillis();
        if (StringUtil.isNullWord(action))
            return;
        String jsonStr = bundle.getString("PackageName");
        if (StringUtil.isNullWord(jsonStr))
            jsonStr = "";
        // Change broadcasts are throttled through static state shared by all web views. With
        // lastProgressTime at 1000 and the 500 ms interval, an event at 1400 is dropped (1400 <=
        // 1500). An event at 1501 passes, becomes the new mark and continues to the common path
        // below.
        if (action.equals("com.torbedor.iReader.download.Change")) { // 正在进行中,降低通知频率
            if (curTime <= WebDownloadHelper.lastProgressTime + WebDownloadHelper.PROGRESS_INTERVAL_MS) {
                return;
            }
            WebDownloadHelper.lastProgressTime = curTime;
        } else if (action.equals("com.torbedor.iReader.download.Cancel")) { //下载取消
            // The status for a cancel comes from the PackageName extra rather than a task lookup;
            // an absent extra has already become the empty string.
            ApkStatus apkStatus = null;
            apkStatus = new ApkStatus(jsonStr, "", fileName);
            register = mWebView.getRegisterApkMethod();
            if (register == null || !register.isValid()) {//没进行过注册
                return;
            }
            // A registration with a package name receives only that package's events; one without
            // a name receives every package's events.
            if (!StringUtil.isNullWord(register.packageName)) {
                if (!register.packageName.equals(jsonStr)) {
                    return;
                }
            }
            WebDownloadHelper.callJsWithString(mWebView, register.callbackName, apkStatus
                    .toJson(mWebView.getContext()).toString());
            return;
        }
        // All other actions, including a Change that passed the throttle, look up the live task by
        // file path; a task without callbackParams sends nothing.
        String filePath = FileDownloadConfig.getPackageFilePath(fileName);
        DownloadInfo downloadInfo = DownloadManager.getInstance().getTask(filePath);
        if (downloadInfo == null || downloadInfo.callbackParams == null) {
            return;
        }
        ApkStatus apkStatus = null;
        // apkName is the broadcast file name, so toJson finds this same task by path.
        apkStatus = new ApkStatus(downloadInfo.callbackParams.getPackageName(), "", fileName);
        register = mWebView.getRegisterApkMethod();
        if (register == null || !register.isValid()) {//没进行过注册
            return;
        }

        // Same package filter as the cancel branch, using the task's package name.
        if (!StringUtil.isNullWord(register.packageName)) {
            if (!register.packageName.equals(downloadInfo.callbackParams.getPackageName())) {
                return;
            }
        }
        WebDownloadHelper.callJsWithString(mWebView, register.callbackName, apkStatus
                .toJson(mWebView.getContext()).toString());
    }

    /**
     * 针对H5页面中JS访问的APP下载接口处理
     */
    public synchronized void handleJsAction(Activity activity, AbsDownloadWebView mWebView, String action, JSONObject jsonObj) {
        // Synchronized on this handler, so concurrent bridge calls on the shared instance run one
        // at a time; action names match case-insensitively and unknown ones are ignored.
        if (StringUtil.isNullWord(action) || jsonObj == null) {
            return;
        }
        if (action.equalsIgnoreCase("addSoft")) {
            addSoft(activity, jsonObj);
        } else if (action.equalsIgnoreCase("UseApp")) {//APP分发
            useApp(activity, mWebView, jsonObj);
        }
    }

    /**
     * Dispatches on AppAction. An exception from any branch is printed and dropped, so the page
     * gets no error reply. Url defaults to the empty string and is passed as is to the
     * page-opening branches.
     */
    public final void useApp(Activity activity, AbsDownloadWebView mWebView, JSONObject jsonObj) {
        try {
            String url = jsonObj.optString("Url", "");
            String appAction = jsonObj.optString("AppAction", "");
            if (appAction.equalsIgnoreCase("apkDown")) {
                downloadApk(activity, url, jsonObj.optJSONObject("AppData"));
            } else if (appAction.equalsIgnoreCase("apkPage")) {
                Online.startURL(activity, url);
            } else if (appAction.equalsIgnoreCase("CheckAppStatus")) {//查询APP安装状态
                checkAppStatus(activity, mWebView, jsonObj);
            } else if (appAction.equalsIgnoreCase("RegisterDownloadedCallback")) {//注册回调
                // android端暂不支持
            } else if (appAction.equalsIgnoreCase("BeginHtmlGame")) {
                Online.startURL(activity, url);
            } else if (appAction.equalsIgnoreCase("OpenApp")) {
                String appPackageName = jsonObj.optString("packName");
                AppUtil.launchPackage(activity, appPackageName);
            } else if (appAction.equalsIgnoreCase("RegisterProgressCallbackSingle")) {//单个注册并查询
                // Both registration actions parse the whole request into a new RegisterApkMethod
                // and replace any earlier one on the web view; handleDownloadCallback and
                // queryAppStatus read it from there.
                AbsDownloadWebView.RegisterApkMethod info = new AbsDownloadWebView.RegisterApkMethod();
                info.parse(jsonObj);
                mWebView.setRegisterApkMethod(info);
            } else if (appAction.equalsIgnoreCase("RegisterProgressCallbackBatch")) {//批量注册并查询
                // Identical to the single case; a batch also stores just one registration.
                AbsDownloadWebView.RegisterApkMethod info = new AbsDownloadWebView.RegisterApkMethod();
                info.parse(jsonObj);
                mWebView.setRegisterApkMethod(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the task from the AppData object plus the page URL and hands it to DownloadHelper; a
     * missing AppData passes null to the parser.
     */
    public final void downloadApk(Activity activity, String url, JSONObject jsonObj) {
        DownloadHelper.download(activity, DownloadInfoParser.parseApkInfo(jsonObj, url));
    }

    /**
     * 处理APP下载后的后续逻辑
     */
    public void handleAppStatus(Activity activity, String status, String payload) {
        JSONObject jsonObject;
        DownloadInfo downloadTask = null;
        try {
            // The task is parsed from the payload, with its URL taken from ApkUrl, before status
            // is checked; malformed JSON is printed and ends the call.
            jsonObject = new JSONObject(payload);
            downloadTask = DownloadInfoParser.parseApkInfo(jsonObject, jsonObject.optString("ApkUrl", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (StringUtil.isNullWord(status) || StringUtil.isNullWord(payload)) {
            return;
        }
        // open and install fall back to a fresh download when the package is not installed or the
        // APK file is missing; pause toggles the task through DownloadHelper.
        if (status.equalsIgnoreCase(downloadAction)) {//下载
            DownloadHelper.download(activity, downloadTask);
        } else if (status.equalsIgnoreCase(openAction)) {//打开
            // 检查是否已安装
            if (downloadTask.callbackParams != null
                    && AppUtil.isAvailable(activity, downloadTask.callbackParams.getPackageName())) {
                AppUtil.launchPackage(activity,
                        downloadTask.callbackParams.getPackageName());
            } else {
                //重新下载
                DownloadHelper.download(activity, downloadTask);
            }
        } else if (status.equalsIgnoreCase(installAction)) {//安装
            String filePath = downloadTask.getFilePath();
            if (FILE.isExist(filePath)) {
                AppUtil.installApk(activity, filePath);
            } else {
                //重新下载安装
                DownloadHelper.download(activity, downloadTask);
            }
        } else if (status.equalsIgnoreCase(pauseAction)) {//暂停
            DownloadHelper.toggleDownload(activity, downloadTask);
        } else if (status.equalsIgnoreCase(uninstallAction)) {//卸载
        }
    }

    /**
     * 检查APP的安装状态
     */
    public void checkAppStatus(Activity activity, final WebView mWebView, JSONObject jsonObj) {
        try {
            // Reads Callback and AppList and skips items with an empty PackageName. The reply has
            // the form {"result":[...]}, with one toJson object per remaining item.
            final String callback = jsonObj.optString("Callback", "");
            // APP信息列表
            JSONArray appJsons = jsonObj.optJSONArray("AppList");
            int appCount = 0;
            if (appJsons != null) {
                appCount = appJsons.length();
            }
            JSONObject retJsonObj = new JSONObject();
            JSONArray retJsonList = new JSONArray();
            for (int i = 0; i < appCount; i++) {
                String packageName = "";
                String apkId = "";
                String apkName = "";
                JSONObject itemObj = null;
                itemObj = appJsons.getJSONObject(i);
                // getString throws when the key is absent, which jumps to the empty catch, so no
                // reply at all is sent for that request.
                packageName = itemObj.getString("PackageName");
                apkId = itemObj.optString("Id", "");
                apkName = itemObj.optString("ApkName", "");
                if (!StringUtil.isNullWord(packageName)) {
                    JSONObject jsonObject = new ApkStatus(
                            packageName, apkId, apkName).toJson(activity);
                    if (jsonObject != null)
                        retJsonList.put(jsonObject);
                }
            }
            retJsonObj.put("result", retJsonList);
            final String jsonArrStr = retJsonObj.toString();
            // The JSON string is built on the calling thread and only the loadUrl runs on the UI
            // thread, where WebView calls belong.
            Runnable ui = new Runnable() {
                @Override
                public void run() {
                    WebDownloadHelper.callJsWithString(mWebView, callback, jsonArrStr);
                }
            };
            activity.runOnUiThread(ui);
        } catch (JSONException e) {
        }
    }

    /**
     * Unlike downloadApk, the whole request object is parsed as the download description.
     */
    public final void addSoft(Activity activity, JSONObject jsonObject) {
        DownloadHelper.download(activity, DownloadInfoParser.parseDownloadInfo(jsonObject));
    }

    /**
     * Reports one package's status to whichever callback is registered, without the package-name
     * filter applied in handleDownloadCallback.
     */
    public void queryAppStatus(CustomWebView mWebView, String packageName) {
        if (StringUtil.isNullWord(packageName)) {
            return;
        }
        ApkStatus apkStatus = null;
        apkStatus = new ApkStatus(packageName, "", "");
        AbsDownloadWebView.RegisterApkMethod register = mWebView.getRegisterApkMethod();
        if (register == null) {//没进行过注册
            return;
        }
        WebDownloadHelper.callJsWithString(mWebView, register.callbackName, apkStatus
                .toJson(mWebView.getContext()).toString());
    }

    /**
     * 打开在线页面
     */
    public void openOnlinePage(Activity activity, JSONObject jsonObj) {
        // openOnlinePage, openOnlineUrl and openFullScreenWeb all take the target from Data and do
        // nothing when it is blank; they differ only in how the page is opened.
        String url = "";
        if (jsonObj != null) {
            url = jsonObj.optString("Data", "");
        }

        if (StringUtil.isNullWord(url)) {
            return;
        }
        Online.startURL(activity, url);
    }

    /**
     * 打开APP内部链接
     */
    public void openOnlineUrl(Activity activity, JSONObject jsonObj) {
        String url = "";
        if (jsonObj != null) {
            url = jsonObj.optString("Data", "");
        }

        if (StringUtil.isNullWord(url)) {
            return;
        }
        Online.startOnlineURL(activity, url, true);
    }

    /**
     * 打开全屏webView
     */
    public void openFullScreenWeb(Activity activity, JSONObject jsonObj) {
        String url = jsonObj == null ? "" : jsonObj.optString("Data", "");
        if (activity == null || StringUtil.isNullWord(url)) {
            return;
        }
        Intent intent = new Intent(activity, ActivityWebNoTitle.class);
        intent.putExtra("url", url);
        // Started for a result with Online.REQUEST_CODE_WEB so the calling activity gets the
        // return from the full-screen page.
        activity.startActivityForResult(intent, Online.REQUEST_CODE_WEB);
    }


}
