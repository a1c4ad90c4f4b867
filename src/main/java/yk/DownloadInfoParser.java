/*
 * Builds DownloadInfo records of type 6 for app packages from JSON objects, JSON strings, an
 * Android Bundle and a link URI. Each builder places the file at getDownloadPath and makes an
 * ExtConfig holding the callback URL, package name, version data, and install and manager flags.
 * It attaches that config either through the DownloadInfo constructor or by setting
 * callbackParams. The builders catch the parsing failures they expect and return null, parseUrl
 * returns an empty string, and openLink hands a complete record straight to
 * DownloadHelper.download.
 */
package yk;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;

import ni.ExtConfig;
import ni.DownloadInfo;

import download.DownloadHelper;
import webdownload.WebDownloadHelper;

import pm.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadInfoParser {
    /**
     * Every builder here gets its local file location through this single delegate to
     * FileDownloadConfig.
     */
    public static String getDownloadPath(String fileName) {
        return FileDownloadConfig.getPackageFilePath(fileName);
    }

    /**
     * Maps an app record to a DownloadInfo, with every key optional. Install defaults to true
     * because IsInstall defaults to "1", while the manager flag is true only when Is2Manager is
     * exactly "1"; "0" or an absent key both give false. A null appData raises
     * NullPointerException, and the method returns null.
     */
    public static DownloadInfo parseApkInfo(JSONObject appData, String url) {
        try {
            String apkName = appData.optString("ApkName", "");
            String showName = appData.optString("ShowName", "");
            String iconUrl = appData.optString("IconUrl", "");
            String apkSize = appData.optString("ApkSize", "");
            int versionCode = appData.optInt("versioncode");
            String packageName = appData.optString("ApkPackageName", "");
            String isInstall = appData.optString("IsInstall", "1");
            boolean toManager = true;
            boolean install = isInstall.equals("1");
            String is2Manager = appData.optString("Is2Manager", "");
            String id = appData.optString("id", "");
            String version = appData.optString("version");
            String downloadPath = getDownloadPath(apkName);
            String callbackUrl = WebDownloadHelper.buildAppDownloadUrl(id);
            if (!is2Manager.equals("1")) {
                toManager = false;
            }
            ExtConfig downloadConfig = new ExtConfig();
            downloadConfig.set(callbackUrl, packageName, version, versionCode, false, install, toManager);
            return new DownloadInfo(6, downloadPath, 0, url, iconUrl, apkName, apkSize, "", "", "", versionCode, showName, true, downloadConfig);
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Returns the "url" field of a JSON string. Empty input, invalid JSON or a missing key all
     * give an empty string, and parse errors are only printed.
     */
    public static String parseUrl(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        String url = "";
        try {
            url = new JSONObject(data).optString("url", "");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Reads a JSON string with the keys url, file, pk, name, icon, size and appid. url and file
     * must both be non-empty and not blank, or the result is null. The config asks for install and
     * manager handoff, with an empty version and code 0.
     */
    public static DownloadInfo parseFileInfo(String data) {
        if (!StringUtil.isNullWord(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String url = jsonObject.optString("url");
                String fileName = jsonObject.optString("file");
                String packageName = jsonObject.optString("pk");
                String name = jsonObject.optString("name");
                String icon = jsonObject.optString("icon");
                String size = jsonObject.optString("size");
                String appId = jsonObject.optString("appid");
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fileName)) {
                    if (StringUtil.isBlank(url) || StringUtil.isBlank(fileName)) {
                        return null;
                    }
                    String downloadPath = getDownloadPath(fileName);
                    String callbackUrl = WebDownloadHelper.buildAppDownloadUrl(appId);
                    ExtConfig downloadConfig = new ExtConfig();
                    downloadConfig.set(callbackUrl, packageName, "", 0, false, true, true);
                    // This constructor form takes no config, so the ExtConfig is attached
                    // afterwards through callbackParams.
                    DownloadInfo downloadFile = new DownloadInfo(6, downloadPath, url, icon, fileName, size, 0.0d, name, true);
                    downloadFile.callbackParams = downloadConfig;
                    return downloadFile;
                }
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            } catch (NullPointerException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * downloadurl and filename_apk are required: getString throws when either is missing, and the
     * catch returns null. The other keys fall back to empty strings or 0, and the config sets both
     * install and manager handoff to true.
     */
    public static DownloadInfo parseDownloadInfo(JSONObject json) {
        try {
            String downloadUrl = json.getString("downloadurl");
            String apkFileName = json.getString("filename_apk");
            String softName = json.optString("softname");
            String packageName = json.optString("packagename");
            int versionCode = json.optInt("versioncode");
            String softIcon = json.optString("softicon");
            String size = json.optString("size");
            String introduce = json.optString("introduce");
            String callbackUrl = json.optString("callback_url");
            String version = json.optString("version");
            ExtConfig downloadConfig = new ExtConfig();
            downloadConfig.set(callbackUrl, packageName, version, versionCode, false, true, true);
            return new DownloadInfo(6, getDownloadPath(apkFileName), 0, downloadUrl, softIcon, apkFileName, size, "", "", introduce, versionCode, softName, true, downloadConfig);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds the record from Bundle extras keyed URL, FileName, PackageName, ShowName, IconURL,
     * ApkSize and Id. A null bundle, or a blank URL or FileName, gives null. On
     * NullPointerException it returns whatever was built before the failure, or null if nothing
     * was.
     */
    public static DownloadInfo fromBundle(Bundle bundle) {
        DownloadInfo downloadFile = null;
        if (bundle == null) {
            return null;
        }
        try {
            String url = bundle.getString("URL");
            String fileName = bundle.getString("FileName");
            String packageName = bundle.getString("PackageName");
            String showName = bundle.getString("ShowName");
            String iconUrl = bundle.getString("IconURL");
            String apkSize = bundle.getString("ApkSize");
            String id = bundle.getString("Id");
            if (!StringUtil.isBlank(url) && !StringUtil.isBlank(fileName)) {
                String downloadPath = getDownloadPath(fileName);
                String callbackUrl = WebDownloadHelper.buildAppDownloadUrl(id);
                ExtConfig downloadConfig = new ExtConfig();
                downloadConfig.set(callbackUrl, packageName, "", 0, false, true, true);
                downloadFile = new DownloadInfo(6, downloadPath, url, iconUrl, fileName, apkSize, 0.0d, showName, true);
                downloadFile.callbackParams = downloadConfig;
                return downloadFile;
            }
            return null;
        } catch (NullPointerException e) {
            return downloadFile;
        }
    }

    /**
     * Acts on a link whose query carries the app data. type 1 opens the URL.fail page online
     * instead of downloading; any other type needs both appurl and filename, or the link is
     * ignored. The manager flag is set only for type 2, so "?type=2&appurl=u&filename=a.apk"
     * downloads a.apk with versionCode -1 and the flag on, while type=3 does the same with the
     * flag off. A missing or non-numeric type throws NumberFormatException, which is swallowed, so
     * no download starts.
     */
    public static void openLink(Activity activity, String linkUrl) {
        if (!StringUtil.isNullWord(linkUrl)) {
            try {
                Uri uri = Uri.parse(linkUrl);
                boolean toManager = false;
                String id = uri.getQueryParameter("id");
                String type = uri.getQueryParameter("type");
                String appUrl = uri.getQueryParameter("appurl");
                String appName = uri.getQueryParameter("appname");
                String fileName = uri.getQueryParameter("filename");
                String packageName = uri.getQueryParameter("packagename");
                String softIcon = uri.getQueryParameter("softicon");
                String versionCodeText = uri.getQueryParameter("versionCode");
                int linkType = Integer.parseInt(type);
                if (linkType == 1) {
                    Online.startOnlineURL(activity, URL.fail, true);
                } else if (TextUtils.isEmpty(appUrl) || TextUtils.isEmpty(fileName)) {
                } else {
                    String downloadPath = getDownloadPath(fileName);
                    int versionCode = -1;
                    DownloadInfo downloadFile = new DownloadInfo(6, downloadPath, appUrl, softIcon, fileName, "", -1.0d, appName, true);
                    String callbackUrl = WebDownloadHelper.buildAppDownloadUrl(id);
                    ExtConfig downloadConfig = new ExtConfig();
                    // versionCode stays -1 when the parameter is absent or a null word; a
                    // non-numeric value aborts the whole link through the catch.
                    if (!StringUtil.isNullWord(versionCodeText)) {
                        versionCode = Integer.parseInt(versionCodeText);
                    }
                    if (linkType == 2) {
                        toManager = true;
                    }
                    downloadConfig.set(callbackUrl, packageName, "", versionCode, false, true, toManager);
                    downloadFile.callbackParams = downloadConfig;
                    // The record reaches DownloadHelper only after callbackParams is set, so the
                    // download carries the config.
                    DownloadHelper.download(activity, downloadFile);
                }
            } catch (NullPointerException e) {
            } catch (NumberFormatException e) {
            }
        }
    }
}
