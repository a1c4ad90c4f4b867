/*
 * Parses a splash config JSON, decides whether it has expired, and keeps its image downloaded at a
 * path in the skins directory named by the MD5 of the image URL. parse fills the fields and then
 * calls prepare, which either deletes files for an expired or URL-less config, or registers this
 * object in SplashTasks and starts download. download writes to a temp file, records the expected
 * size from the response info, and renames the temp file to the final path only if its size
 * matches. The expected size is stored in SPHelperTemp under md5Key, where 0 means none is
 * recorded.
 */
package splash;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.net.OnHttpEventListener;

import download.FileDownloader;

import vm.HttpChannel;
import http.ResponseInfo;

import java.io.Serializable;

import org.json.JSONObject;

import pm.StringUtil;
import pm.DateUtil;

/**
 * Splash config; keeps the splash image downloaded into a local file.
 */
public class SplashInfo implements Serializable {

    private static final long serialVersionUID = -7735804057137253410L;
    public static final int MAX_RETRY = 3;

    public String splashUrl;
    public String localPath;
    public String tempPath;
    public long startTime;
    public long endTime;

    public long showTime;
    public String md5Key;
    public boolean expired;
    public int retries;

    public int bookFlag;
    public String action;
    public String actionData;

    public FileDownloader downloader;

    /**
     * Parses the splash config JSON.
     *
     * @return whether the config is valid
     */
    public boolean parse(String data) {
        // Set first, so data that is empty or fails to parse counts as expired.
        expired = true;
        if (StringUtil.isNullWord(data)) {
            return false;
        }
        try {
            JSONObject jobj = new JSONObject(data);
            splashUrl = jobj.optString("splashurl", "");
            startTime = jobj.optLong("starttime", 0);
            endTime = jobj.optLong("endtime", 0);
            showTime = jobj.optLong("showtime", 0);
            String sAction = jobj.optString("action", "");
            String actionData1 = jobj.optString("data", "");
            long currentTime = DateUtil.currentTime();
            // Expired when now is past endTime or either bound is 0. A start in the future does
            // not expire it: start 100, end 200, now 50 is live, but now 250 is expired.
            expired = (currentTime > endTime || startTime == 0
                    || endTime == 0);
            // action and actionData are kept only if both are non-empty.
            if (!StringUtil.isNullWord(sAction)
                    && !StringUtil.isNullWord(actionData1)) {
                action = sAction;
                actionData = actionData1;
                LOG.I("LOG", "Splash Data Action:" + action + "ActionData:" + actionData);
            }
            md5Key = MD5.getMD5(splashUrl);
            localPath = PATH.getSkinsDir() + md5Key;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Validity ignores expiry: an expired but complete config still returns true.
        boolean validate = (startTime > 0 && endTime > 0 && !StringUtil.isNullWord(splashUrl));
        prepare();
        return validate;
    }

    public final void prepare() {
        tempPath = localPath + ".tmp";
        // Clearing the stored size too makes a later download start from a fresh temp file.
        if (expired || StringUtil.isNullWord(splashUrl)) {
            FILE.delete(localPath);
            FILE.delete(tempPath);
            SPHelperTemp.getInstance().setInt(md5Key, 0);
            return;
        }
        // No new download if one is registered for this path or the file is already there.
        if (SplashTasks.contains(localPath)) {
            return;
        }
        if (FILE.isExist(localPath)) {
            return;
        }

        SplashTasks.put(localPath, this);
        download();
    }

    public final void download() {
        // Cancels any earlier transfer first, since retries call this again on the same object.
        if (downloader != null) {
            downloader.cancel();
            downloader = null;
        }
        // Without a recorded size, any leftover temp file cannot be checked, so it is removed.
        if (SPHelperTemp.getInstance().getInt(md5Key, 0) == 0) {
            FILE.delete(tempPath);
        }

        if (FILE.isExist(localPath)) {
            return;
        }

        downloader = new FileDownloader();
        downloader.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel httpClient, int event, Object data) {
                // Event 7: a temp file is renamed only when its size equals the stored size;
                // otherwise it is deleted and the size reset. The task is deregistered either way.
                if (event == 7) {
                    // rename file
                    if (FILE.isExist(tempPath)) {
                        if ((int) FILE.getSize(tempPath) != SPHelperTemp
                                .getInstance().getInt(md5Key, 0)) {
                            // size differs from the stored one, drop the temp file
                            FILE.delete(tempPath);
                            SPHelperTemp.getInstance().setInt(md5Key, 0);
                        } else {
                            FILE.rename(tempPath, localPath);
                        }
                    }
                    SplashTasks.remove(localPath);
                } else if (event == 0) {
                    // Event 0: retries is never reset here, so this object makes at most MAX_RETRY
                    // extra attempts (4 in all) before it gives up and deregisters.
                    if (retries < MAX_RETRY) {
                        retries++;
                        download();
                    } else {
                        SplashTasks.remove(localPath);
                    }

                } else if (event == 4) {
                    // remember the expected file size
                    if (SPHelperTemp.getInstance().getInt(md5Key, 0) == 0) {
                        ResponseInfo info = (ResponseInfo) data;
                        SPHelperTemp.getInstance().setInt(md5Key, info.contentLength);
                    }
                }
            }
        });
        downloader.download(splashUrl, tempPath);
    }
}
