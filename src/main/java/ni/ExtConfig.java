/*
 * Holds the extra settings of a DownloadInfo as a string map: package name, version name and code,
 * install and manager flags, reader-package flag and a callback URL. fromJson and set fill the
 * map, typed getters parse values back out, and toJson writes it for DownloadInfo.toJson.
 * notifyInstalled, given an installed package name, finds the matching status-4 task through
 * DownloadManager, deletes its file and reports the install through sendCallback, which sends an
 * HTTP request with the callback type appended.
 */
package ni;

import android.text.TextUtils;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.OnHttpEventListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import download.DownloadManager;
import pm.StringUtil;
import vm.HttpChannel;

public class ExtConfig implements Serializable
{
    /** 是否安装 */
    public static final String KEY_IS_INSTALL = "IsInstall";

    /** APK包名 */
    public static final String KEY_APK_PACKAGE_NAME = "ApkPackageName";

    /** 是否支持应用宝 */
    public static final String KEY_IS2_MANAGER = "Is2Manager";

    /** 版本名称 */
    public static final String KEY_VERSION = "version";

    /** 版本号 */
    public static final String KEY_VERSION_CODE = "versioncode";

    /** 是否是阅读客户端安装包  */
    public static final String KEY_IREADER = "ireader";

    /** 安装成功上报Url  */
    public static final String KEY_CALLBACK_URL = "callback_url";

    /** 上报地址 */
    public static final String KEY_REPORT_URL = "callback_url";

    /**
     * Every setting is kept as text; IsInstall and Is2Manager hold "1"/"0" while ireader holds
     * "true"/"false", matching how each getter compares them. KEY_CALLBACK_URL and KEY_REPORT_URL
     * share one string, so they name the same entry.
     */
    public HashMap<String, String> values = new HashMap<String, String>();

    /**
     * 捕获Json数据，并加载到ExtConfig里面
     */
    public static ExtConfig fromJson(JSONObject json)
    {
        // A null argument yields an empty config rather than null; after a parse failure the
        // config holds whatever was put before the exception.
        ExtConfig config = new ExtConfig();
        if (json == null)
        {
            return config;
        }
        try
        {
            // 捕获json数据
            String isInstalled = json.optString(KEY_IS_INSTALL, "1"); // 是否安装            
            String packageName = json.optString(KEY_APK_PACKAGE_NAME, "");// 包名
            String managerEnabled = json.optString(KEY_IS2_MANAGER, "");// 是否支持应用宝
            String version = json.optString(KEY_VERSION);// 版本名称
            // Missing fields take defaults: IsInstall "1", version "", version code 0 stored as
            // "0", ireader false stored as "false".
            int versionCode = json.optInt(KEY_VERSION_CODE);// 版本号
            boolean ireaderEnabled = json.optBoolean(KEY_IREADER, false);//是否是阅读客户端安装包 
            String callbackUrl = json.optString(KEY_CALLBACK_URL, "");// 上报地址
            
            // 差量更新相关信息
            String isDiffUpdate = json.optString("isDiffUpdate");
            // The diff-update pair is copied only when isDiffUpdate is non-empty, so its absence
            // leaves both keys out of the map.
            if (!TextUtils.isEmpty(isDiffUpdate))
            {
                config.put("isDiffUpdate", isDiffUpdate);
                config.put("updateURL", json.optString("updateURL"));
            }

            // 写入到ExtConfig里
            config.put(KEY_IS_INSTALL, isInstalled);
            config.put(KEY_APK_PACKAGE_NAME, packageName);
            config.put(KEY_IS2_MANAGER, managerEnabled);
            config.put(KEY_VERSION, version);
            config.put(KEY_VERSION_CODE, String.valueOf(versionCode));
            config.put(KEY_VERSION, version);
            config.put(KEY_IREADER, String.valueOf(ireaderEnabled));
            config.put(KEY_CALLBACK_URL, callbackUrl);
            return config;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return config;
    }

    /**
     * 通知客户端安装成功，进行垃圾包清理工作
     */
    public static void notifyInstalled(final String packageName)
    {
        // Returns at once for a null-word package name; otherwise the scan is handed to
        // vm.TaskExecutor.execute.
        if (StringUtil.isNullWord(packageName))
        {
            return;
        }

        vm.TaskExecutor.execute(new Runnable()
        { 
            @Override
            public void run()
            {
                try
                {
                    // 遍历状态为4的任务，找到符合要求的文件，进行删除
                    ArrayList<DownloadTask> list = DownloadManager.getInstance().getNovelsByStatus(4);
                    int len = list == null ? 0 : list.size();
                    for (int i = 0; i < len; i++)
                    {
                        DownloadTask downloadTask = list.get(i);                        
                        
                        DownloadInfo downloadInfor = downloadTask.info;  
                        if (downloadInfor == null)
                        {
                            continue;
                        }
                        
                        ExtConfig config = downloadInfor.callbackParams;
                        if (config == null)
                        {
                            continue;
                        }
                        String packageName2 = config.getApkPackageName();
                        if (StringUtil.isBlank(packageName2))
                        {
                            continue;
                        }

                        // Only the first status-4 task with a matching package name is handled:
                        // its file is deleted, the install callback is sent if the task has a
                        // callback URL, and the scan ends in both cases.
                        if (packageName2.equals(packageName))
                        {
                            // 删除下载的文件
                            FILE.delete(downloadTask.info.fileInfo.path);
                            // 安装成功，进行清理工作并上报
                            String callbackUrl = downloadTask.info.callbackParams
                                    .get(KEY_CALLBACK_URL);
                            if (StringUtil.isNullWord(callbackUrl))
                            {
                                return;
                            }
                            sendCallback(callbackUrl, "install");
                            break;
                        }
                    }
                }
                catch (Exception e)
                {                    
                }
            }
        });
    }

    /**
     * 进行上报工作
     */
    public static void sendCallback(final String url, final String type)
    {
        // A null-word URL sends nothing. Otherwise the type is appended as an extra query
        // parameter, so url must already carry a query: x?a=1 with type install becomes
        // x?a=1&app_callback_type=install before URL.buildUrl.
        if (StringUtil.isNullWord(url))
        {
            return;
        }

        // 转成callback
        String callbackURL = url + "&app_callback_type=" + type;

        // 发送上报请求
        vm.HttpChannel conn = new vm.HttpChannel();

        // The listener ignores every event, so the outcome of the request is not observed.
        conn.setListener(new OnHttpEventListener()
        {
            /**
             * 上报结果
             */
            @Override
            public void onHttpEvent(HttpChannel protocol, int event, Object param)
            {
            }
        });
        conn.requestUrl(URL.buildUrl(callbackURL));
    }

    public static void notifyCallback(String url, String type)
    {
        sendCallback(url, type);
    }

    public String getPackageName()
    {
        return getApkPackageName();
    }

    public void put(String key, String value)
    {
        values.put(key, value);
    }

    /**
     * Returns the empty string for a blank key or a missing entry, so callers need no null check
     * unless a null value was put.
     */
    public String get(String key)
    {
        if (StringUtil.isBlank(key))
        {
            return "";
        }

        if (values.containsKey(key))
        {
            return values.get(key);
        }

        return "";
    }

    public void remove(String key)
    {
        values.remove(key);
    }

    public boolean isInstalled()
    {
        // Only the exact string "1" counts as installed; a missing entry gives false.
        if (values.containsKey(KEY_IS_INSTALL))
        {
            return values.get(KEY_IS_INSTALL).equals("1");
        }
        return false;
    }

    /** Whether the file is to be installed or opened once downloaded. */
    public boolean shouldOpen()
    {
        return isInstalled();
    }

    public boolean shouldInstall()
    {
        return isInstalled();
    }

    /** Whether the package is this reader app's own. */
    public boolean isPatch()
    {
        return isIreaderEnabled();
    }

    public int getVersion()
    {
        return getVersionCode();
    }

    public int getVersionCode()
    {
        // Integer.parseInt throws NumberFormatException when the stored text is not a whole
        // number, e.g. an empty string put directly; set and fromJson store text formatted from an
        // int.
        if (values.containsKey(KEY_VERSION_CODE))
        {
            return Integer.parseInt(values.get(KEY_VERSION_CODE));
        }
        return 0;
    }


    public boolean isManagerEnabled()
    {
        if (values.containsKey(KEY_IS2_MANAGER))
        {
            return values.get(KEY_IS2_MANAGER).equals("1");
        }
        return false;
    }
    
    public boolean isIreaderEnabled()
    {
        if (values.containsKey(KEY_IREADER))
        {
            // Compares without case, so "TRUE" counts; set and fromJson store String.valueOf of a
            // boolean.
            return values.get(KEY_IREADER).equalsIgnoreCase("true");
        }
        return false;
    }
     
    public String getApkPackageName()
    {
        if (values.containsKey(KEY_APK_PACKAGE_NAME))
        {
            return values.get(KEY_APK_PACKAGE_NAME);
        }
        return "";
    } 
    
    /**
     * Copies each entry as a string property into a new object; an empty map gives an empty
     * object, and null is returned only if a put throws.
     */
    public JSONObject toJson()
    {
    	try
		{
			JSONObject json = new JSONObject();
			if (values !=null && !values.isEmpty())
			{
				for (Map.Entry<String, String> entry : values.entrySet())
				{
					json.put(entry.getKey(), entry.getValue());
				}
				return json;
			}
			return json;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
    	return null;
    }

    public final void setInfo(String mCallBackURL, String mPackageName, String mVersionName,
            int mVersionCode, boolean mIsIreader, boolean mFinshInstall, boolean mTomanager)
    {
        set(mCallBackURL, mPackageName, mVersionName, mVersionCode, mIsIreader, mFinshInstall, mTomanager);
    }

    /**
     * Overwrites the main keys in one call; the diff-update keys and any others already in the map
     * are kept.
     */
    public final void set(String mCallBackURL, String mPackageName, String mVersionName,
            int mVersionCode, boolean mIsIreader, boolean mFinshInstall, boolean mTomanager)
    {
        put(KEY_IS_INSTALL, mFinshInstall ? "1" : "0");
        put(KEY_APK_PACKAGE_NAME, mPackageName);
        put(KEY_IS2_MANAGER, mTomanager ? "1" : "0");
        put(KEY_VERSION, mVersionName);
        put(KEY_VERSION_CODE, String.valueOf(mVersionCode));
        put(KEY_VERSION, mVersionName);
        put(KEY_IREADER, String.valueOf(mIsIreader));
        put(KEY_CALLBACK_URL, mCallBackURL);
    }

}
